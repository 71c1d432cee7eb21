/*
 * Callback contract through which address-book data reaches a view. Network results arrive as one
 * response entity each: child departments and members, zongji contacts, global and unit searches,
 * unit lists and download info. getLocalContactList and the ByDb methods instead hand over lists
 * of stored CorphInfoBean or CorpFrameWorkBean rows. The unit-contact network callback and the
 * download-info callback also carry an int that comes with the result.
 */
package com.talromex.iview;

import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;

import java.util.List;

public interface IAddressBookView extends IBaseView {
    void getLocalContactList(List<CorphInfoBean> list);

    void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember);

    void getZongjiContactList(ZongjiContact zongjiContact);

    void globalCorphInfoSearch(GlobalCorphInfoContact globalContact);

    void globalSearch(GlobalContact globalContact);

    void getUnitList(UnitList unitList);

    void getUnitContactListByNetWork(UnitContact unitContact,int type);

    void getUnitContactListByDb(List<CorphInfoBean> list);

    void getDownloadUrl(DownloadInfo downloadInfo,int position);

    void getChildDeptMemberByDb(List<CorphInfoBean> corphInfoBean );

    void getChildDeptByDb(List<CorpFrameWorkBean> corpFrameWorkBean );
}
