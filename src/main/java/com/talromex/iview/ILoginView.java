/*
 * Receives the LoginUser produced by both a login and changeEnt.
 */
package com.talromex.iview;

import com.talromex.entity.LoginUser;

public interface ILoginView extends IBaseView {
    void login(LoginUser loginUser);

    void changeEnt(LoginUser loginUser);

}
