/*
 * Handles the count reply for UnitAdapter.autoLoadContacts. When the server's user total differs
 * from the rows stored locally for the unit, it posts a main-thread runnable. That runnable
 * switches the row to its progress control and, unless a download was already running at bind
 * time, asks the adapter's listener to download. Equal counts, network failures and non-success
 * replies change nothing on screen.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.app.Activity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.bean.UpdateNumberBean;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.util.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class CheckCountCallback implements Callback {
    final UnitAdapter adapter;
    final String entId;
    final ConstraintLayout startLayout;
    final ConstraintLayout downloadLayout;
    /**
     * Captured at bind time; it is not re-read when the reply arrives.
     */
    final boolean downloading;
    final String deptCode;
    final int position;

    CheckCountCallback(UnitAdapter adapter, String id, ConstraintLayout startLayout, ConstraintLayout downloadLayout, boolean downloading, String deptcode, int position) {
        this.adapter = adapter;
        this.entId = id;
        this.startLayout = startLayout;
        this.downloadLayout = downloadLayout;
        this.downloading = downloading;
        this.deptCode = deptcode;
        this.position = position;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtil.logDebug("times", "");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            String responseJson = response.body().string();
            Gson gson = new Gson();
            UpdateNumberBean updateNumberResult = gson.fromJson(responseJson, UpdateNumberBean.class);

            // Runs on the OkHttp thread and reads the adapter's loginUser without a null check.
            long count = MyApplication.getInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where(CorphInfoBeanDao.Properties.LocalUserId.eq(adapter.loginUser.getCorphbInfo().getUserId()), CorphInfoBeanDao.Properties.EntId.eq(entId)).count();
            long userTotalCount = updateNumberResult.getUserTotalCount();

            // local contacts differ from the server's count: start loading them
            if ((count != userTotalCount)) {
                if (userTotalCount != 0) {

                    ((Activity) adapter.context).runOnUiThread(new ShowCompleteRunnable(this));

                } else {
                    ((Activity) adapter.context).runOnUiThread(new ShowCompleteFallbackRunnable(this));

                }

            }
        } else {
            LogUtil.logDebug("times", "");
            response.close();
        }
    }
}
