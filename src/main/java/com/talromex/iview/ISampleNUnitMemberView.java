/*
 * Success and error callbacks both carry the same json string and boolean flag; only success adds
 * a GlobalContact.
 */
package com.talromex.iview;

import com.talromex.entity.mvpResponse.GlobalContact;

public interface ISampleNUnitMemberView extends IBaseView {
    void getSampleNUnitMembers(GlobalContact globalContact,String json,boolean flag);
    void getSampleNUnitMembersError(String json,boolean flag);

}
