/*
 * The "privacy policy" link inside the first-run consent text: a LinkSpan (blue, not underlined)
 * opening the policy page in WebActivity (English page when English was chosen).
 */
package com.talromex.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.talromex.hb.cloud.WebActivity;
import com.talromex.http.ApiUrls;
import com.talromex.util.CloudPrefs;
import com.talromex.view.LinkSpan;

public class PrivacyClickSpan extends LinkSpan {

    private final Context context;

    public PrivacyClickSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(@NonNull View widget) {
        String language = CloudPrefs.getLanguage(context);
        String url = language == null || "chinese".equals(language) ? ApiUrls.privacyPolicyUrl : ApiUrls.privacyPolicyEnUrl;
        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", url));
    }
}
