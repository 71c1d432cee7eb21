/*
 * Receives enterprise info as an EnterInfo and the outcome of modifying it as a BaseBean.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.EnterInfo;

public interface IEnterInfoView extends IBaseView {
    void getEnterInfo(EnterInfo enterInfo);
    void modifyEnterpriseInfoResult(BaseBean baseBean);
}
