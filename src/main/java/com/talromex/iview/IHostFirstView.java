/*
 * Manager home page: extension allocation and the black-list entries waiting for audit.
 */
package com.talromex.iview;

import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.ExtPhoneAllocationInfo;

public interface IHostFirstView extends IBaseView {
    void getExtPhoneAllocationInfo(ExtPhoneAllocationInfo extPhoneAllocationInfo);

    void getWaitBlackList(BlackList blackList);
}
