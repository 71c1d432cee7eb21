/*
 * Receives call-out duration results: typed entities for the duration, its packages and the apply
 * list, and a bare BaseBean as the outcome of applying for an extension or cancelling one.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.ApplyList;
import com.talromex.entity.mvpResponse.CallOutDuartionPackage;
import com.talromex.entity.mvpResponse.CallOutDuration;

public interface ICallOutView extends IBaseView {
    void callOutDuration(CallOutDuration callOutDuration);
    void getCallOutDurationPackage(CallOutDuartionPackage callOutDuartionPackage);
    void applyExtendTime(BaseBean baseBean);
    void getApplyList(ApplyList applyList);
    void cancelExtendApply(BaseBean baseBean);

}
