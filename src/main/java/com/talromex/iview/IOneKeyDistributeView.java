/*
 * Screen that binds extensions to many users at once: gets the reply.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;

public interface IOneKeyDistributeView extends IBaseView {
    void oneKeyBindPhone(BaseBean baseBean);
}
