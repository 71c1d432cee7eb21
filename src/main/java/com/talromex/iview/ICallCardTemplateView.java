/*
 * Screen that saves a call-card SMS template: gets the save reply.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;

public interface ICallCardTemplateView extends IBaseView {
    void addResult(BaseBean baseBean);
}
