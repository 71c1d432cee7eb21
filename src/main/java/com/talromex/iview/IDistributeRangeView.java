/*
 * Screen that picks a distribution range: gets the searched departments and members.
 */
package com.talromex.iview;

import com.talromex.entity.mvpResponse.DistributeRangeInfo;

public interface IDistributeRangeView extends IBaseView {
    void getSearchCorphbList(DistributeRangeInfo distributeRangeInfo);
}
