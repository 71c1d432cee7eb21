/*
 * Screens that report usage statistics: gets the statistic reply.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;

public interface IStasticView extends IBaseView {
    void stastic(BaseBean baseBean);
}
