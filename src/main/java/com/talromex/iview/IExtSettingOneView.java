/*
 * Screen that binds one extension: the bind reply and the extension-number check.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CheckExtNoInfo;

public interface IExtSettingOneView extends IBaseView {
    void bindPhone(BaseBean baseBean);

    void checkExtNo(CheckExtNoInfo checkExtNoInfo);
}
