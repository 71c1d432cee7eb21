/*
 * Forwards each emitted list of department members to the activity's getChildDeptMemberByDb, so an
 * Rx stream can deliver its results to that screen.
 */
package com.talromex.hb.cloud.contacts;

import com.talromex.dbbean.CorphInfoBean;

import io.reactivex.functions.Consumer;

import java.util.List;

class DeptMembersConsumer implements Consumer<List<CorphInfoBean>> {
    final DeptContActivity activity;

    DeptMembersConsumer(DeptContActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<CorphInfoBean> corphInfoBeans) throws Exception {
        activity.getChildDeptMemberByDb(corphInfoBeans);
    }
}
