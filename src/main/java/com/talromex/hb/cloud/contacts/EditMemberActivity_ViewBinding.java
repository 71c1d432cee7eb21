/*
 * Binds an EditMemberActivity to its layout by looking up views under a root view by resource id,
 * storing them in the activity's fields, and sending clicks on eighteen views to the activity's
 * single onViewClicked(View) method. The constructor does all the lookups and listener setup at
 * once, so a missing or wrongly typed view fails immediately rather than on first use. Two pieces
 * of state connect the constructor to unbind: the target reference and one retained reference per
 * clickable view. unbind uses them to clear the activity's fields and detach every listener, and
 * it may be called only once.
 */
package com.talromex.hb.cloud.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

/**
 * Implements ButterKnife's Unbinder so that the owner can release every binding through one
 * unbind() call.
 */
public class EditMemberActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind runs, and unbind uses a null here to detect a
     * repeated call.
     */
    private EditMemberActivity target;

    /**
     * These references exist only so that unbind can remove the click listeners later; the
     * activity has no fields for most of these views, so they cannot be reached through it.
     */
    private View viewPanelSex;
    private View viewPanelBirthday;
    private View viewPanelMail;
    private View viewPanelFax;
    private View viewPanelWebUrl;
    private View viewPanelPostCode;
    private View viewPanelAddress;
    private View viewBack;
    private View viewC1;
    private View viewC3;
    private View viewC4;
    private View viewC5;
    private View viewC6;
    private View viewC7;
    private View viewC8;
    private View viewC16;
    private View viewSave;
    private View viewIv;

    @UiThread
    public EditMemberActivity_ViewBinding(final EditMemberActivity target, View source) {
        this.target = target;

        // One local variable is reused for each clickable view, and each view is copied into its
        // own field before the variable is overwritten.
        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class, and the quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
        target.phone1 = Utils.findRequiredViewAsType(source, R.id.phone1, "field 'phone1'", TextView.class);
        target.phone2 = Utils.findRequiredViewAsType(source, R.id.phone2, "field 'phone2'", TextView.class);
        target.phone3 = Utils.findRequiredViewAsType(source, R.id.phone3, "field 'phone3'", TextView.class);
        target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", EditText.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        target.fax = Utils.findRequiredViewAsType(source, R.id.fax, "field 'fax'", EditText.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", EditText.class);
        target.postCode = Utils.findRequiredViewAsType(source, R.id.postCode, "field 'postCode'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.resetPwd = Utils.findRequiredViewAsType(source, R.id.resetPwd, "field 'resetPwd'", TextView.class);
        // The field name pwd does not match its id t15, so the error text names the field, not the
        // id; like resetPwd, this view gets no click listener here.
        target.pwd = Utils.findRequiredViewAsType(source, R.id.t15, "field 'pwd'", TextView.class);
        // A panel is both assigned to a field and made clickable, so it is looked up once as a
        // plain View and then cast with castView, which throws if the view is not a
        // ConstraintLayout.
        view = Utils.findRequiredView(source, R.id.c9, "field 'panelSex' and method 'onViewClicked'");
        target.panelSex = Utils.castView(view, R.id.c9, "field 'panelSex'", ConstraintLayout.class);
        viewPanelSex = view;
        // The anonymous listener captures target, so while a view holds this listener it keeps the
        // activity reachable; unbind breaks that link. DebouncingOnClickListener drops rapid
        // repeat clicks before doClick runs, which keeps double taps from running the handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method with the clicked view, so onViewClicked
                // must tell the sources apart, usually by v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.c10, "field 'panelBirthday' and method 'onViewClicked'");
        target.panelBirthday = Utils.castView(view, R.id.c10, "field 'panelBirthday'", ConstraintLayout.class);
        viewPanelBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.c11, "field 'panelMail' and method 'onViewClicked'");
        target.panelMail = Utils.castView(view, R.id.c11, "field 'panelMail'", ConstraintLayout.class);
        viewPanelMail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.c12, "field 'panelFax' and method 'onViewClicked'");
        target.panelFax = Utils.castView(view, R.id.c12, "field 'panelFax'", ConstraintLayout.class);
        viewPanelFax = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.c13, "field 'panelWebUrl' and method 'onViewClicked'");
        target.panelWebUrl = Utils.castView(view, R.id.c13, "field 'panelWebUrl'", ConstraintLayout.class);
        viewPanelWebUrl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.c14, "field 'panelPostCode' and method 'onViewClicked'");
        target.panelPostCode = Utils.castView(view, R.id.c14, "field 'panelPostCode'", ConstraintLayout.class);
        viewPanelPostCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.c15, "field 'panelAddress' and method 'onViewClicked'");
        target.panelAddress = Utils.castView(view, R.id.c15, "field 'panelAddress'", ConstraintLayout.class);
        viewPanelAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views are only clickable and have no activity field; each is kept in
        // this binding solely so that its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.c1, "method 'onViewClicked'");
        viewC1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.c3, "method 'onViewClicked'");
        viewC3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.c4, "method 'onViewClicked'");
        viewC4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.c5, "method 'onViewClicked'");
        viewC5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.c6, "method 'onViewClicked'");
        viewC6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.c7, "method 'onViewClicked'");
        viewC7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.c8, "method 'onViewClicked'");
        viewC8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.c16, "method 'onViewClicked'");
        viewC16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The save view follows the same pattern as the others, so a tap reaches onViewClicked
        // with no extra step here.
        view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv, "method 'onViewClicked'");
        viewIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * The CallSuper annotation requires any subclass that overrides unbind to call this
     * implementation, or the fields and listeners it clears would stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditMemberActivity target = this.target;
        // A second call, or a call after a failed construction, throws here before any view
        // reference is touched, so the views below are never dereferenced after they have been
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means that a call reaching this point a second time fails the
        // check above.
        this.target = null;

        // Nulling the activity's fields lets the activity drop its view references once the
        // bindings are cleared; code that reads these fields after unbind will find null.
        target.tvTitle = null;
        target.name = null;
        target.department = null;
        target.phone1 = null;
        target.phone2 = null;
        target.phone3 = null;
        target.position = null;
        target.sex = null;
        target.birthday = null;
        target.email = null;
        target.fax = null;
        target.web = null;
        target.postCode = null;
        target.address = null;
        target.resetPwd = null;
        target.pwd = null;
        target.panelSex = null;
        target.panelBirthday = null;
        target.panelMail = null;
        target.panelFax = null;
        target.panelWebUrl = null;
        target.panelPostCode = null;
        target.panelAddress = null;

        // Each view has its listener removed before its reference is dropped, so it no longer
        // holds a listener that captures the activity. This relies on the constructor having
        // filled every field, which it always does when it returns normally.
        viewPanelSex.setOnClickListener(null);
        viewPanelSex = null;
        viewPanelBirthday.setOnClickListener(null);
        viewPanelBirthday = null;
        viewPanelMail.setOnClickListener(null);
        viewPanelMail = null;
        viewPanelFax.setOnClickListener(null);
        viewPanelFax = null;
        viewPanelWebUrl.setOnClickListener(null);
        viewPanelWebUrl = null;
        viewPanelPostCode.setOnClickListener(null);
        viewPanelPostCode = null;
        viewPanelAddress.setOnClickListener(null);
        viewPanelAddress = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewC1.setOnClickListener(null);
        viewC1 = null;
        viewC3.setOnClickListener(null);
        viewC3 = null;
        viewC4.setOnClickListener(null);
        viewC4 = null;
        viewC5.setOnClickListener(null);
        viewC5 = null;
        viewC6.setOnClickListener(null);
        viewC6 = null;
        viewC7.setOnClickListener(null);
        viewC7 = null;
        viewC8.setOnClickListener(null);
        viewC8 = null;
        viewC16.setOnClickListener(null);
        viewC16 = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        // This is the last of the eighteen click views; a view added to the constructor needs a
        // matching field and a matching pair of lines here.
        viewIv.setOnClickListener(null);
        viewIv = null;

    }
}
