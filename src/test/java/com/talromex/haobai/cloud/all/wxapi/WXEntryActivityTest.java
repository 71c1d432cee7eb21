/*
 * Drives WXEntryActivity with share results built the way the WeChat Open SDK delivers them.
 * shareResult packs a SendMessageToWX.Resp into a bundle, sends it with MMessageActV2 and returns
 * the intent Robolectric recorded as started. toastFor launches the screen with that intent,
 * checks that the screen finishes and returns the latest toast. The tests check that the intent
 * resolves to WXEntryActivity, the toast text for four error codes, and that an intent not from
 * WeChat closes the screen with no toast.
 */
package com.talromex.haobai.cloud.all.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    /** The share result as WeChat sends it back to <package>.wxapi.WXEntryActivity through its SDK channel. */
    private Intent shareResult(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = "miniProgram1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // MMessageActV2.send delivers by starting an activity. Under Robolectric that start is
        // only recorded, so the intent is read back from the shadow application.
        return shadowOf(app).getNextStartedActivity();
    }

    private String toastFor(int errCode) {
        WXEntryActivity screen = Ui.launch(WXEntryActivity.class, shareResult(errCode));
        assertTrue(screen.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void shareResultShowsToastAndCloses() {
        Intent result = shareResult(BaseResp.ErrCode.ERR_OK);
        ResolveInfo target = app.getPackageManager().resolveActivity(result, 0);
        // targetActivity is set only when an activity-alias matched. The SDK's intent therefore
        // reaches WXEntryActivity through an alias that points at this class.
        assertEquals(WXEntryActivity.class.getName(), target.activityInfo.targetActivity);
        assertEquals("分享成功", toastFor(BaseResp.ErrCode.ERR_OK));
    }

    @Test
    public void otherResultsAndForeignIntents() {
        assertEquals("取消分享", toastFor(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("分享被拒绝", toastFor(BaseResp.ErrCode.ERR_AUTH_DENIED));
        assertEquals("发送返回", toastFor(BaseResp.ErrCode.ERR_SENT_FAILED));
        // Clears the toasts from the three launches above, so the null check below can see only
        // what the foreign intent produced.
        ShadowToast.reset();
        // an intent that does not come from WeChat closes the screen without a word
        WXEntryActivity screen = Ui.launch(WXEntryActivity.class, new Intent(app, WXEntryActivity.class));
        assertTrue(screen.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
