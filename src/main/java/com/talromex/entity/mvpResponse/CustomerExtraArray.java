/*
 * Holds a private list of CustomerExtra behind a getter and a setter; the list is null until set.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

import java.util.List;

public class CustomerExtraArray extends BaseBean {

    private List<CustomerExtra> extra;

    public List<CustomerExtra> getExtra() {
        return extra;
    }

    public void setExtra(List<CustomerExtra> extra) {
        this.extra = extra;
    }
}
