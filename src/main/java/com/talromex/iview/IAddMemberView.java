/*
 * Screen that adds a member: gets the add-member reply and a generated random password.
 */
package com.talromex.iview;

import com.talromex.entity.mvpResponse.AddMember;
import com.talromex.entity.mvpResponse.RandomPassword;

public interface IAddMemberView extends IBaseView {
    void addMember(AddMember addMember);

    void getRandomPassword(RandomPassword randomPassword);
}
