/*
 * Handles the server's reply to the count request sent by UnitAdapter.startDownload. It compares
 * the server's user total for a unit with the rows stored locally for the logged-in user and that
 * unit. It turns the two into a percentage and posts a runnable that opens the adapter's confirm
 * popup on the main thread. The stored anchor view, codes, position and name travel with the
 * runnable to showUpdateDialog.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.bean.UpdateNumberBean;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.util.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {

    /**
     * Fields are package-private so ShowRateRunnable and ShowZeroRateRunnable can read them.
     */
    final UnitAdapter adapter;
    final View view;
    final String deptCode;
    final int position;
    final String deptName;
    final String entId;

    DownloadCallback(UnitAdapter adapter, String entId, View v, String deptcode, int position, String deptName) {
        this.adapter = adapter;
        this.entId = entId;
        this.view = v;
        this.deptCode = deptcode;
        this.position = position;
        this.deptName = deptName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failures are only logged, so the user sees no popup.
        LogUtil.logDebug("times", "");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            String responseJson = response.body().string();
            Gson gson = new Gson();
            UpdateNumberBean updateNumberResult = gson.fromJson(responseJson, UpdateNumberBean.class);

            // Runs on the OkHttp thread and reads the adapter's loginUser directly.
            long count = MyApplication.getInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where(CorphInfoBeanDao.Properties.LocalUserId.eq(adapter.loginUser.getCorphbInfo().getUserId()), CorphInfoBeanDao.Properties.EntId.eq(entId)).count();
            long userTotalCount = updateNumberResult.getUserTotalCount();

            // A zero server total skips the division and opens the popup at 0%.
            if (userTotalCount != 0) {
                // the larger value is used as the total so the rate stays at or below 100%
                if (userTotalCount < count) {
                    long temp = userTotalCount;
                    userTotalCount = count;
                    count = temp;

                }
                // Truncates toward zero: 45 stored of 60 gives 75; 70 stored against 60 swaps to
                // 60 of 70, which gives 85.
                int rate = Integer.valueOf(String.valueOf((int)(Double.valueOf(count) / Double.valueOf(Long.valueOf(userTotalCount)) * 100)));
                LogUtil.logDebug(DownloadCallback.class.getSimpleName(),  "比率   " + count + "  :  " + updateNumberResult.getUserTotalCount());

                ((Activity) adapter.context).runOnUiThread(new ShowRateRunnable(this, rate));

            } else {

                ((Activity) adapter.context).runOnUiThread(new ShowZeroRateRunnable(this));

            }

        } else {
            LogUtil.logDebug("times", "");
            response.close();
        }
    }
}
