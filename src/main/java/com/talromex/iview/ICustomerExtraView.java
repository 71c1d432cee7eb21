/*
 * Receives customer extra data as one CustomerExtraArray.
 */
package com.talromex.iview;

import com.talromex.entity.mvpResponse.CustomerExtraArray;

public interface ICustomerExtraView extends IBaseView {
    void getCustomerExtra(CustomerExtraArray customerExtraArray);

}
