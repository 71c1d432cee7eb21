/*
 * Connects the add-contact screen's layout to the fields of an AddCustomActivity and later
 * disconnects them. The constructor looks up fifteen views in the given root by id and writes each
 * into the matching activity field, so those fields are usable only after it has run. unbind
 * reverses this by nulling the same fields. No click handlers are attached here, so unbind has
 * only field references to release.
 */
package com.talromex.hb.cloud.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class AddCustomActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, and that null also marks the
     * bindings as already cleared.
     */
    private AddCustomActivity target;

    @UiThread
    public AddCustomActivity_ViewBinding(AddCustomActivity target, View source) {
        this.target = target;

        // Every lookup is required: a view missing from source, or of another type, makes the call
        // throw, and the quoted text names the field in that error. Ids and field names are not
        // spelled alike in every case, e.g. et_phone_2 feeds etPhone2 but et_phone3 feeds
        // etPhone3.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCampeny = Utils.findRequiredViewAsType(source, R.id.et_campeny, "field 'etCampeny'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etZhiwei = Utils.findRequiredViewAsType(source, R.id.et_zhiwei, "field 'etZhiwei'", EditText.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.llAddCustom = Utils.findRequiredViewAsType(source, R.id.ll_add_custom, "field 'llAddCustom'", LinearLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.llAddCustomBack = Utils.findRequiredViewAsType(source, R.id.ll_add_custom_back, "field 'llAddCustomBack'", LinearLayout.class);
        target.rlAddCustomTitle = Utils.findRequiredViewAsType(source, R.id.rl_add_custom_title, "field 'rlAddCustomTitle'", RelativeLayout.class);
        target.etPbxPhone= Utils.findRequiredViewAsType(source, R.id.et_pbx_phone, "field 'etPbxPhone'", EditText.class);
        target.etExtPhone= Utils.findRequiredViewAsType(source, R.id.et_ext_phone, "field 'etExtPhone'", EditText.class);
        target.etPhone2= Utils.findRequiredViewAsType(source, R.id.et_phone_2, "field 'etPhone2'", EditText.class);
        target.etPhone3= Utils.findRequiredViewAsType(source, R.id.et_phone3, "field 'etPhone3'", EditText.class);
        target.etDept= Utils.findRequiredViewAsType(source, R.id.et_dept, "field 'etDept'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AddCustomActivity target = this.target;
        // target is read and cleared before any field is nulled, so a second unbind fails fast
        // with this exception instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the views so the layout can
        // be released; any access to these fields after unbind sees null.
        target.etName = null;
        target.etCampeny = null;
        target.etPhone = null;
        target.etZhiwei = null;
        target.tvSave = null;
        target.llAddCustom = null;
        target.ivBack = null;
        target.llAddCustomBack = null;
        target.rlAddCustomTitle = null;
        target.etPbxPhone = null;
        target.etExtPhone = null;
        target.etPhone2 = null;
        target.etPhone3 = null;
        target.etDept = null;
        target.etEmail = null;
    }
}
