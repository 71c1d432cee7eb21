/*
 * Shows WeChat share results and sends a mini-program share card through the WeChat open SDK.
 * onCreate builds the IWXAPI for appId, registers it and hands the launching intent to it, and
 * onNewIntent does the same for later intents; both close the screen when the SDK does not accept
 * the intent. Accepted responses arrive in onResp, which shows a toast for the error code and then
 * finishes. The share path runs from the two view handlers into shareMiniProgram, which fills the
 * message, attaches a PNG thumbnail from bitmapToPngBytes and a time-based transaction id, and
 * sends it through the same wxApi.
 */
package com.talromex.haobai.cloud.all.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.talromex.base.BasicActivity;
import com.talromex.hunan.cloud.all.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WXEntryActivity extends BasicActivity implements IWXAPIEventHandler{


    /**
     * Application id passed both to createWXAPI and to registerApp in onCreate.
     */
    private String appId = "YOUR_WECHAT_APP_ID";
    /**
     * Set only in onCreate, while onNewIntent and shareMiniProgram read it, so those two depend on
     * onCreate having run first.
     */
    private IWXAPI wxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxentry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already on the window when the base class
        // runs; the window's content is then kept out of screenshots and non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, appId, false);
        wxApi.registerApp(appId);
        // handleIntent returns false when the SDK cannot parse the intent, and then nothing
        // arrives in onReq or onResp, so the screen closes instead of staying open and empty.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that first
        // started the activity.
        setIntent(intent);

        if (!wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Fallback text, kept for any error code other than the three handled below.
        String result = "发送返回";

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "分享成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "取消分享";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "分享被拒绝";
                break;
        }

        // Every response ends the screen after its toast, so one share round trip shows exactly
        // one message.
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        finish();
    }

    public void shareWXSceneSession(View v) {
        shareMiniProgram(ShareScene.Type_WXSceneSession);
    }

    public void shareWXSceneTimeline(View v) {
        shareMiniProgram(ShareScene.Type_WXSceneTimeline);
    }


    /**
     * 分享小程序到微信
     *
     * @param shareScene 分享的场景
     */
    private void shareMiniProgram(ShareScene shareScene) {

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

        miniProgramObj.webpageUrl = "https://www.qq.com";

        miniProgramObj.miniprogramType = 1;

        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id

        miniProgramObj.path = "/pages/share";            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

        msg.title = "云总机";

        msg.description = "名片分享";

        Bitmap thumb = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_hunan);

        // Passing true recycles thumb right after it is compressed, because this method does not
        // use the bitmap again.
        msg.thumbData = bitmapToPngBytes(thumb, true);


        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = createTransactionId("miniProgram");

        req.message = msg;

        // 场景固定为 0，不随 shareScene 变化
        req.scene = 0;

        wxApi.sendReq(req);
    }

    /**
     * 根据类型，生成对应的唯一标志
     *
     * @param type 类型标志
     * @return String 唯一标志
     */
    private String createTransactionId(String type) {
        // Appends the current millisecond count to type, so type "a" at 12345 ms gives "a12345"
        // and a null type gives just "12345". Two calls with the same type in the same millisecond
        // produce the same id.
        final String transactionId;
        if (type == null)
            transactionId = String.valueOf(System.currentTimeMillis());
        else
            transactionId = type + System.currentTimeMillis();
        return transactionId;
    }

    /**
     * 将Bitmap压缩为PNG格式的byte[]
     *
     * @param bmp 要转换的Bitmap
     * @param needRecycle 为true时转换后回收bmp
     * @return PNG字节数组
     */
    public static byte[] bitmapToPngBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality value 100. compress writes the
        // encoded bytes into output before any recycle happens.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling here does not change the result, because the encoded bytes already live in
            // output and not in the bitmap.
            bmp.recycle();
        }

        byte[] result = output.toByteArray();

        try {
            // Closing a ByteArrayOutputStream has no effect on data already copied out, and any
            // failure here is only printed.
            output.close();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }

    /**
     * Chat or timeline target, passed from the two share handlers into shareMiniProgram.
     */
    enum ShareScene {
        Type_WXSceneSession, Type_WXSceneTimeline
    }
}
