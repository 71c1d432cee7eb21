/*
 * Receives the BaseBean outcome of a language change.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;

public interface IChangeLanView extends IBaseView {
    void changeLan(BaseBean baseBean);
}
