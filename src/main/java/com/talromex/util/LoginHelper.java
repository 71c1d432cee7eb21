/*
 * Logs in again with stored credentials. When the server answers code 000, it writes the new
 * session id into the global LoginUser and calls the LoginCallback. If CloudPrefs.isLoginWay is
 * true, the getMsgToken and getMessageCode values serve as account and device id and the password
 * is empty. Otherwise the saved password is sent with an empty account and device id.
 */
package com.talromex.util;

import android.app.Activity;
import android.widget.Toast;

import com.talromex.task.LoginTask;
import com.talromex.entity.BaseResponse;
import com.talromex.entity.LoginMsg;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.HttpCallback;

public class LoginHelper {

    /**
     * Static, so each call overwrites the values left by the previous one.
     */
    private static String account;
    private static String password;
    private static String deviceId;
    public static void login(final Activity activity,LoginCallback callback) {
        final LoginCallback loginCallback = callback;
        LoginMsg loginMsg = CloudPrefs.getLoginMsg(activity);

        if(CloudPrefs.isLoginWay(activity)){
            account = CloudPrefs.getMsgToken(activity);
            deviceId = CloudPrefs.getMessageCode(activity);
            password="";
        }else {
            account="";
            password = loginMsg.getPwdm();
            deviceId="";
        }

        // Task arguments in order: switchboard, the password passed through EncryptUtil.encrypt
        // twice, extension, an empty string, device id, account.
        new LoginTask(new HttpCallback() {
            @Override
            public void onStart() {
                Toast.makeText(activity,"网络异常",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Any other response code leaves the session unchanged and skips the callback.
                if ("000".equals(response.respCode)) {
                    LoginUser loginUser = Global.getGlobal().getLoginUser();
                    loginUser.setSessionId(response.sessionId);
                    Global.getGlobal().setLoginUser(loginUser);
                    loginCallback.onLoginSuccess();
                }
            }
        }, activity, true).execute(loginMsg.getSwitchboard(), EncryptUtil.encrypt(EncryptUtil.encrypt(password)),loginMsg.getExtension(), "", deviceId,account);

    }
    public interface LoginCallback{
        void onLoginSuccess();
    }
}
