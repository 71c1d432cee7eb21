/*
 * Binds the views of a contact-details fragment layout to fields of a ContatcInfoFragement and
 * sends taps on a set of rows to its single onViewClicked method. The constructor runs once
 * against the inflated view hierarchy. It looks up every id as a required view, casts it to the
 * declared widget type and assigns it to the fragment. For each clickable row it also keeps its
 * own reference and attaches a debounced listener. unbind later reverses this: it nulls every
 * fragment field, then uses those kept references to remove the listeners, and the target plus the
 * twenty-nine kept Views are valid only between construction and the first unbind.
 */
package com.talromex.hb.cloud.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.WrapContentRecyclerView;

/**
 * As an Unbinder its only lifecycle hook is unbind. One instance serves one target and one source
 * hierarchy, and it cannot be reused after unbind because target then stays null.
 */
public class ContatcInfoFragement_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is non-null from the constructor until unbind,
   * which sets it to null and uses that null to reject a second call. The click listeners capture
   * the constructor parameter instead, so clearing this field alone does not stop clicks.
   */
  private ContatcInfoFragement target;

  /**
   * Raw reference to the rl_phone row, kept only so unbind can remove its click listener. The
   * matching fragment field is already null by then, so without this copy the listener, and the
   * fragment it captures, would stay attached to the view. Every View field below follows this
   * pattern for one clickable id, and each needs a matching pair of lines in unbind.
   */
  private View viewRlPhone;

  private View viewRlSlinephone;

  private View viewRlOtherPhone;

  private View viewRlFromen;

  /**
   * Unlike the other kept views this one is an ImageView (iv_more_button). It is stored as a plain
   * View because unbind only needs setOnClickListener.
   */
  private View viewIvMoreButton;

  private View viewRlPersonalMsgPhone;

  private View viewRlPersonalMsgOnlineNumber;

  private View viewRlPersonalMsgExtensionNumber;

  private View viewRlPersonalMsgPhoneNumber;

  private View viewRlCustomPhone;

  private View viewRlCustomAllphone;

  private View viewRlCustomSlinephone;

  private View viewRlPersonalMsgPhone2;

  private View viewRlPersonalMsgPhone3;

  /**
   * The rl_message_one, rl_message_two and rl_message_three rows each get their own reference even
   * though none of their text is bound here; only their clicks matter to this class.
   */
  private View viewRlMessageOne;

  private View viewRlMessageTwo;

  private View viewRlMessageThree;

  /**
   * The rl_message, rl_message2 and rl_message3 rows are separate views from the
   * rl_message_one/two/three rows kept above, and all six are clickable.
   */
  private View viewRlMessage;

  private View viewRlMessage2;

  private View viewRlMessage3;

  /**
   * Kept for rl_phone2, and the next field for rl_phone3. They sit beside viewRlPhone but are
   * independent views with their own listeners.
   */
  private View viewRlPhone2;

  private View viewRlPhone3;

  private View viewRlPersonalPhone1;

  private View viewRlPersonalPhone2;

  private View viewRlPersonalMsgOfficePhone;

  private View viewRlOfficePhone;

  /**
   * Backs the rl_binding_phone row, whose fragment field is spelled rlbindingPhone with a
   * lowercase b. The two names must not be confused when editing.
   */
  private View viewRlBindingPhone;

  private View viewRlCustomPhone2;

  private View viewRlCustomPhone3;

  /**
   * Requires that source already contains every id below, each of the declared widget type. The
   * first missing or mistyped id throws an IllegalStateException whose message carries the quoted
   * field description, and construction ends there. Because the steps run in order, a failure
   * part-way leaves the earlier fragment fields set and the earlier listeners attached, and no
   * binding object exists to undo them.
   */
  @UiThread
  public ContatcInfoFragement_ViewBinding(final ContatcInfoFragement target, View source) {
    // Stored first so unbind has the fragment to clear. The lookups below use the parameter
    // directly, not this field.
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call. iv_phone is only displayed,
    // so no reference is kept for listener removal.
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    // Scratch variable reused by every clickable lookup. The untyped View is needed both for the
    // cast into the fragment field and for the kept reference, so finding it once avoids looking
    // the id up twice.
    View view;
    // The description names both the field and the method because this view feeds both. If
    // rl_phone is absent, the exception message says which field and handler were being bound.
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout and fails with the field name if the
    // layout declares another type.
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    // Saved before the listener is attached, so every view that gets a listener from this class
    // also has a kept reference.
    viewRlPhone = view;
    // A debounced listener ignores a click that arrives while an earlier one is still being
    // handled. In ButterKnife the enabled flag is shared by all such listeners and is reset by a
    // post to the main thread, so quick taps on two different rows also produce a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class ends up here with itself as v. The View passed in is
        // therefore the only thing onViewClicked has to tell rl_phone apart from the other
        // twenty-eight rows.
        target.onViewClicked(v);
      }
    });
    // The icon and number text of the rl_slinephone row are bound for display only. The listener
    // goes on the enclosing RelativeLayout, not on these children.
    target.ivSlinephone = Utils.findRequiredViewAsType(source, R.id.iv_slinephone, "field 'ivSlinephone'", ImageView.class);
    target.tvSlinePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_sline_phone_number, "field 'tvSlinePhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_slinephone, "field 'rlSlinephone' and method 'onViewClicked'");
    target.rlSlinephone = Utils.castView(view, R.id.rl_slinephone, "field 'rlSlinephone'", RelativeLayout.class);
    viewRlSlinephone = view;
    // Same route as rl_phone: one debounced listener per row, all calling the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivOtherPhone = Utils.findRequiredViewAsType(source, R.id.iv_other_phone, "field 'ivOtherPhone'", ImageView.class);
    target.tvFroment = Utils.findRequiredViewAsType(source, R.id.tv_froment, "field 'tvFroment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_other_phone, "field 'rlOtherPhone' and method 'onViewClicked'");
    target.rlOtherPhone = Utils.castView(view, R.id.rl_other_phone, "field 'rlOtherPhone'", RelativeLayout.class);
    viewRlOtherPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rl_fromen row is laid out the same way: icon and text first, then the clickable
    // container.
    target.ivRlFromen = Utils.findRequiredViewAsType(source, R.id.iv_rl_fromen, "field 'ivRlFromen'", ImageView.class);
    target.tvOtherPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_other_phone_number, "field 'tvOtherPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fromen, "field 'rlFromen' and method 'onViewClicked'");
    target.rlFromen = Utils.castView(view, R.id.rl_fromen, "field 'rlFromen'", RelativeLayout.class);
    viewRlFromen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The one clickable ImageView. castView checks the ImageView type, and its listener is removed
    // through viewIvMoreButton, not through the fragment field.
    view = Utils.findRequiredView(source, R.id.iv_more_button, "field 'ivMoreButton' and method 'onViewClicked'");
    target.ivMoreButton = Utils.castView(view, R.id.iv_more_button, "field 'ivMoreButton'", ImageView.class);
    viewIvMoreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to ScrollView, so the layout must declare rl_noCard as a ScrollView or a subclass of
    // it. Any other type fails here at bind time.
    target.rlNoCard = Utils.findRequiredViewAsType(source, R.id.rl_noCard, "field 'rlNoCard'", ScrollView.class);
    // The four personal-message rows that follow are phone, online number, extension number and
    // phone number. Each binds an icon, a text and a clickable container, in that order.
    target.ivPersonalMsgPhone = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_phone, "field 'ivPersonalMsgPhone'", ImageView.class);
    target.tvPersonalMsgPhone = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_phone, "field 'tvPersonalMsgPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_msg_phone, "field 'rlPersonalMsgPhone' and method 'onViewClicked'");
    target.rlPersonalMsgPhone = Utils.castView(view, R.id.rl_personal_msg_phone, "field 'rlPersonalMsgPhone'", RelativeLayout.class);
    viewRlPersonalMsgPhone = view;
    // The view passed to the handler is the row container, not tvPersonalMsgPhone. The number text
    // is reachable only through the fragment field bound just above.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPersonalMsgOnlineNumber = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_online_number, "field 'ivPersonalMsgOnlineNumber'", ImageView.class);
    target.tvPersonalMsgOnlineNumber = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_online_number, "field 'tvPersonalMsgOnlineNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_msg_online_number, "field 'rlPersonalMsgOnlineNumber' and method 'onViewClicked'");
    target.rlPersonalMsgOnlineNumber = Utils.castView(view, R.id.rl_personal_msg_online_number, "field 'rlPersonalMsgOnlineNumber'", RelativeLayout.class);
    viewRlPersonalMsgOnlineNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Extension-number row: the same three steps. Its container is found untyped first, so one
    // lookup serves both the field and the kept reference.
    target.ivPersonalMsgExtensionNumber = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_extension_number, "field 'ivPersonalMsgExtensionNumber'", ImageView.class);
    target.tvPersonalMsgExtensionNumber = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_extension_number, "field 'tvPersonalMsgExtensionNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_msg_extension_number, "field 'rlPersonalMsgExtensionNumber' and method 'onViewClicked'");
    target.rlPersonalMsgExtensionNumber = Utils.castView(view, R.id.rl_personal_msg_extension_number, "field 'rlPersonalMsgExtensionNumber'", RelativeLayout.class);
    viewRlPersonalMsgExtensionNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPersonalMsgPhoneNumber = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_phone_number, "field 'ivPersonalMsgPhoneNumber'", ImageView.class);
    target.tvPersonalMsgPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_phone_number, "field 'tvPersonalMsgPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_msg_phone_number, "field 'rlPersonalMsgPhoneNumber' and method 'onViewClicked'");
    target.rlPersonalMsgPhoneNumber = Utils.castView(view, R.id.rl_personal_msg_phone_number, "field 'rlPersonalMsgPhoneNumber'", RelativeLayout.class);
    viewRlPersonalMsgPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here through the address row, rows are bound as plain RelativeLayouts with no listener.
    // Taps on the sex, birthday, weixin, mailbox, fax, web, zip code or address rows therefore
    // never reach onViewClicked through this class. None of these rows has a kept reference or an
    // unbind pair.
    target.ivPersonalMsgSex = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_sex, "field 'ivPersonalMsgSex'", ImageView.class);
    target.tvPersonalMsgSex = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_sex, "field 'tvPersonalMsgSex'", TextView.class);
    target.rlPersonalMsgSex = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_sex, "field 'rlPersonalMsgSex'", RelativeLayout.class);
    target.ivPersonalMsgBirthday = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_birthday, "field 'ivPersonalMsgBirthday'", ImageView.class);
    target.tvPersonalMsgBirthday = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_birthday, "field 'tvPersonalMsgBirthday'", TextView.class);
    target.rlPersonalMsgBirthday = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_birthday, "field 'rlPersonalMsgBirthday'", RelativeLayout.class);
    target.ivPersonalMsgWeixin = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_weixin, "field 'ivPersonalMsgWeixin'", ImageView.class);
    target.tvPersonalMsgWeixin = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_weixin, "field 'tvPersonalMsgWeixin'", TextView.class);
    target.rlPersonalMsgWeixin = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_weixin, "field 'rlPersonalMsgWeixin'", RelativeLayout.class);
    target.ivPersonalMsgMailbox = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_mailbox, "field 'ivPersonalMsgMailbox'", ImageView.class);
    target.tvPersonalMsgMailbox = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_mailbox, "field 'tvPersonalMsgMailbox'", TextView.class);
    target.rlPersonalMsgMailbox = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_mailbox, "field 'rlPersonalMsgMailbox'", RelativeLayout.class);
    target.ivPersonalMsgFax = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_fax, "field 'ivPersonalMsgFax'", ImageView.class);
    target.tvPersonalMsgFax = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_fax, "field 'tvPersonalMsgFax'", TextView.class);
    target.rlPersonalMsgFax = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_fax, "field 'rlPersonalMsgFax'", RelativeLayout.class);
    target.ivPersonalMsgWeb = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_web, "field 'ivPersonalMsgWeb'", ImageView.class);
    target.tvPersonalMsgWeb = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_web, "field 'tvPersonalMsgWeb'", TextView.class);
    target.rlPersonalMsgWeb = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_web, "field 'rlPersonalMsgWeb'", RelativeLayout.class);
    target.ivPersonalMsgZipCope = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_zip_cope, "field 'ivPersonalMsgZipCope'", ImageView.class);
    target.tvPersonalMsgZipCope = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_zip_cope, "field 'tvPersonalMsgZipCope'", TextView.class);
    target.rlPersonalMsgZipCope = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_zip_cope, "field 'rlPersonalMsgZipCope'", RelativeLayout.class);
    target.ivPersonalMsgAddress = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_address, "field 'ivPersonalMsgAddress'", ImageView.class);
    target.tvPersonalMsgAddress = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_address, "field 'tvPersonalMsgAddress'", TextView.class);
    target.rlPersonalMsgAddress = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_address, "field 'rlPersonalMsgAddress'", RelativeLayout.class);
    target.svPersonalMsgInfo = Utils.findRequiredViewAsType(source, R.id.sv_personal_msg_info, "field 'svPersonalMsgInfo'", ScrollView.class);
    // The custom-section rows mirror the personal ones. The custom phone, all-phone and
    // sline-phone rows are clickable, while the other-phone row below is not.
    target.ivCustomPhone = Utils.findRequiredViewAsType(source, R.id.iv_custom_phone, "field 'ivCustomPhone'", ImageView.class);
    target.tvCustomPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_custom_phone_number, "field 'tvCustomPhoneNumber'", TextView.class);
    // viewRlCustomPhone is the kept reference for this row. Its unbind pair follows the
    // personal-message entries in the same order as the fields are declared.
    view = Utils.findRequiredView(source, R.id.rl_custom_phone, "field 'rlCustomPhone' and method 'onViewClicked'");
    target.rlCustomPhone = Utils.castView(view, R.id.rl_custom_phone, "field 'rlCustomPhone'", RelativeLayout.class);
    viewRlCustomPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCustomAllphone = Utils.findRequiredViewAsType(source, R.id.iv_custom_allphone, "field 'ivCustomAllphone'", ImageView.class);
    target.tvCustomAllPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_custom_all_phone_number, "field 'tvCustomAllPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_custom_allphone, "field 'rlCustomAllphone' and method 'onViewClicked'");
    target.rlCustomAllphone = Utils.castView(view, R.id.rl_custom_allphone, "field 'rlCustomAllphone'", RelativeLayout.class);
    viewRlCustomAllphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCustomSlinephone = Utils.findRequiredViewAsType(source, R.id.iv_custom_slinephone, "field 'ivCustomSlinephone'", ImageView.class);
    target.tvCustomSlinePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_custom_sline_phone_number, "field 'tvCustomSlinePhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_custom_slinephone, "field 'rlCustomSlinephone' and method 'onViewClicked'");
    target.rlCustomSlinephone = Utils.castView(view, R.id.rl_custom_slinephone, "field 'rlCustomSlinephone'", RelativeLayout.class);
    viewRlCustomSlinephone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCustomOtherPhone = Utils.findRequiredViewAsType(source, R.id.iv_custom_other_phone, "field 'ivCustomOtherPhone'", ImageView.class);
    target.tvCustomOtherPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_custom_other_phone_number, "field 'tvCustomOtherPhoneNumber'", TextView.class);
    // Unlike the three custom rows above, no listener is attached here. rlCustomOtherPhone
    // therefore has no kept View field and nothing to remove in unbind.
    target.rlCustomOtherPhone = Utils.findRequiredViewAsType(source, R.id.rl_custom_other_phone, "field 'rlCustomOtherPhone'", RelativeLayout.class);
    target.svCustom = Utils.findRequiredViewAsType(source, R.id.sv_custom, "field 'svCustom'", ScrollView.class);
    // From company through card position, each row binds icon, text and container for display
    // only.
    target.ivRlCampeny = Utils.findRequiredViewAsType(source, R.id.iv_rl_campeny, "field 'ivRlCampeny'", ImageView.class);
    target.tvCampeny = Utils.findRequiredViewAsType(source, R.id.tv_campeny, "field 'tvCampeny'", TextView.class);
    target.rlCampeny = Utils.findRequiredViewAsType(source, R.id.rl_campeny, "field 'rlCampeny'", RelativeLayout.class);
    target.ivRlDuty = Utils.findRequiredViewAsType(source, R.id.iv_rl_duty, "field 'ivRlDuty'", ImageView.class);
    target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tvDuty'", TextView.class);
    target.rlDuty = Utils.findRequiredViewAsType(source, R.id.rl_duty, "field 'rlDuty'", RelativeLayout.class);
    // These LinearLayout holders are reached only through the fragment; this class never reads
    // them after assigning them.
    target.llCustomAllPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_custom_all_phone_number, "field 'llCustomAllPhoneNumber'", LinearLayout.class);
    target.llCustomSlinePhoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_custom_sline_phone_number, "field 'llCustomSlinePhoneNumber'", LinearLayout.class);
    target.llCustomOtherPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_custom_other_phone_number, "field 'llCustomOtherPhoneNumber'", LinearLayout.class);
    target.llPersonalMsgMailbox = Utils.findRequiredViewAsType(source, R.id.ll_personal_msg_mailbox, "field 'llPersonalMsgMailbox'", LinearLayout.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.l2 = Utils.findRequiredViewAsType(source, R.id.l2, "field 'l2'", LinearLayout.class);
    target.l3 = Utils.findRequiredViewAsType(source, R.id.l3, "field 'l3'", LinearLayout.class);
    target.l4 = Utils.findRequiredViewAsType(source, R.id.l4, "field 'l4'", LinearLayout.class);
    target.ivRlPosition = Utils.findRequiredViewAsType(source, R.id.iv_rl_position, "field 'ivRlPosition'", ImageView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.l5 = Utils.findRequiredViewAsType(source, R.id.l5, "field 'l5'", LinearLayout.class);
    target.rlPosition = Utils.findRequiredViewAsType(source, R.id.rl_position, "field 'rlPosition'", RelativeLayout.class);
    target.l6 = Utils.findRequiredViewAsType(source, R.id.l6, "field 'l6'", LinearLayout.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.ivDepartment = Utils.findRequiredViewAsType(source, R.id.iv_department, "field 'ivDepartment'", ImageView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.rlDepartment = Utils.findRequiredViewAsType(source, R.id.rl_department, "field 'rlDepartment'", RelativeLayout.class);
    target.ivPositionCard = Utils.findRequiredViewAsType(source, R.id.iv_position_card, "field 'ivPositionCard'", ImageView.class);
    target.tvPositionCard = Utils.findRequiredViewAsType(source, R.id.tv_position_card, "field 'tvPositionCard'", TextView.class);
    target.rlPositionCard = Utils.findRequiredViewAsType(source, R.id.rl_position_card, "field 'rlPositionCard'", RelativeLayout.class);
    // The second and third personal phone rows repeat the clickable pattern. Their kept references
    // are viewRlPersonalMsgPhone2 and viewRlPersonalMsgPhone3.
    target.ivPersonalMsgPhone2 = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_phone2, "field 'ivPersonalMsgPhone2'", ImageView.class);
    target.tvPersonalMsgPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_phone2, "field 'tvPersonalMsgPhone2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_msg_phone2, "field 'rlPersonalMsgPhone2' and method 'onViewClicked'");
    target.rlPersonalMsgPhone2 = Utils.castView(view, R.id.rl_personal_msg_phone2, "field 'rlPersonalMsgPhone2'", RelativeLayout.class);
    viewRlPersonalMsgPhone2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPersonalMsgPhone3 = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_phone3, "field 'ivPersonalMsgPhone3'", ImageView.class);
    target.tvPersonalMsgPhone3 = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_phone3, "field 'tvPersonalMsgPhone3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_msg_phone3, "field 'rlPersonalMsgPhone3' and method 'onViewClicked'");
    target.rlPersonalMsgPhone3 = Utils.castView(view, R.id.rl_personal_msg_phone3, "field 'rlPersonalMsgPhone3'", RelativeLayout.class);
    viewRlPersonalMsgPhone3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Number texts for the rl_phone2 and rl_phone3 rows. The rows themselves are clickable
    // containers found further down.
    target.tvPhoneNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_phone_number2, "field 'tvPhoneNumber2'", TextView.class);
    target.tvPhoneNumber3 = Utils.findRequiredViewAsType(source, R.id.tv_phone_number3, "field 'tvPhoneNumber3'", TextView.class);
    // Eight clickable rows follow with no text bound between them: rl_message_one/two/three,
    // rl_message/2/3, then rl_phone2 and rl_phone3. Each still needs its own description string so
    // that a missing id names the right field.
    view = Utils.findRequiredView(source, R.id.rl_message_one, "field 'rlMessageOne' and method 'onViewClicked'");
    target.rlMessageOne = Utils.castView(view, R.id.rl_message_one, "field 'rlMessageOne'", RelativeLayout.class);
    viewRlMessageOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_message_two repeats the rl_message_one block apart from the id, the field name and the
    // kept reference. Copying a block without changing all three would overwrite another row's
    // kept reference and leave this one null, and unbind would then dereference that null.
    view = Utils.findRequiredView(source, R.id.rl_message_two, "field 'rlMessageTwo' and method 'onViewClicked'");
    target.rlMessageTwo = Utils.castView(view, R.id.rl_message_two, "field 'rlMessageTwo'", RelativeLayout.class);
    viewRlMessageTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_three, "field 'rlMessageThree' and method 'onViewClicked'");
    target.rlMessageThree = Utils.castView(view, R.id.rl_message_three, "field 'rlMessageThree'", RelativeLayout.class);
    viewRlMessageThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    viewRlMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message2, "field 'rlMessage2' and method 'onViewClicked'");
    target.rlMessage2 = Utils.castView(view, R.id.rl_message2, "field 'rlMessage2'", RelativeLayout.class);
    viewRlMessage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message3, "field 'rlMessage3' and method 'onViewClicked'");
    target.rlMessage3 = Utils.castView(view, R.id.rl_message3, "field 'rlMessage3'", RelativeLayout.class);
    viewRlMessage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_phone2 and rl_phone3 go through the same onViewClicked as rl_phone; the handler sees
    // three distinct View objects.
    view = Utils.findRequiredView(source, R.id.rl_phone2, "field 'rlPhone2' and method 'onViewClicked'");
    target.rlPhone2 = Utils.castView(view, R.id.rl_phone2, "field 'rlPhone2'", RelativeLayout.class);
    viewRlPhone2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone3, "field 'rlPhone3' and method 'onViewClicked'");
    target.rlPhone3 = Utils.castView(view, R.id.rl_phone3, "field 'rlPhone3'", RelativeLayout.class);
    viewRlPhone3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The company row is display-only, while the two personal-phone rows that follow are
    // clickable. Their texts are bound after the listeners, which has no effect because nothing
    // reads them during construction.
    target.rlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_phone1, "field 'rlPersonalPhone1' and method 'onViewClicked'");
    target.rlPersonalPhone1 = Utils.castView(view, R.id.rl_personal_phone1, "field 'rlPersonalPhone1'", RelativeLayout.class);
    viewRlPersonalPhone1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPersonalPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_personal_phone1, "field 'tvPersonalPhone1'", TextView.class);
    // The rl_personal_phone2 row is found before its text tvPersonalPhone2. The order only decides
    // which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.rl_personal_phone2, "field 'rlPersonalPhone2' and method 'onViewClicked'");
    target.rlPersonalPhone2 = Utils.castView(view, R.id.rl_personal_phone2, "field 'rlPersonalPhone2'", RelativeLayout.class);
    viewRlPersonalPhone2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPersonalPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_personal_phone2, "field 'tvPersonalPhone2'", TextView.class);
    target.rlPersonalMsgAddress2 = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_address2, "field 'rlPersonalMsgAddress2'", RelativeLayout.class);
    target.tvPersonalMsgAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_address2, "field 'tvPersonalMsgAddress2'", TextView.class);
    target.ivPersonalPhone1 = Utils.findRequiredViewAsType(source, R.id.iv_personal_phone1, "field 'ivPersonalPhone1'", ImageView.class);
    target.ivPersonalPhone2 = Utils.findRequiredViewAsType(source, R.id.iv_personal_phone2, "field 'ivPersonalPhone2'", ImageView.class);
    // The office-phone text is bound before its row. rl_office_phone is a separate clickable row,
    // and both rows route to onViewClicked.
    target.tvPersonalMsgOfficePhone = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_office_phone, "field 'tvPersonalMsgOfficePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_msg_office_phone, "field 'rlPersonalMsgOfficePhone' and method 'onViewClicked'");
    target.rlPersonalMsgOfficePhone = Utils.castView(view, R.id.rl_personal_msg_office_phone, "field 'rlPersonalMsgOfficePhone'", RelativeLayout.class);
    viewRlPersonalMsgOfficePhone = view;
    // rl_personal_msg_office_phone and rl_office_phone are distinct views with separate kept
    // references, so both must be listed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_office_phone, "field 'rlOfficePhone' and method 'onViewClicked'");
    target.rlOfficePhone = Utils.castView(view, R.id.rl_office_phone, "field 'rlOfficePhone'", RelativeLayout.class);
    viewRlOfficePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOfficePhone = Utils.findRequiredViewAsType(source, R.id.tv_office_phone, "field 'tvOfficePhone'", TextView.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.ivPhone2 = Utils.findRequiredViewAsType(source, R.id.iv_phone2, "field 'ivPhone2'", ImageView.class);
    // The fields phoneNumber1 and phoneNumber2 come from the ids tv_phone_number_1 and
    // tv_phone_number_2. The description string uses the field name, so a missing id is reported
    // by field, not by id.
    target.phoneNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_1, "field 'phoneNumber1'", TextView.class);
    target.phoneNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_2, "field 'phoneNumber2'", TextView.class);
    target.tvOtherPhoneNumberTip = Utils.findRequiredViewAsType(source, R.id.tv_other_phone_number_tip, "field 'tvOtherPhoneNumberTip'", TextView.class);
    target.tvPositionTip = Utils.findRequiredViewAsType(source, R.id.tv_position_tip, "field 'tvPositionTip'", TextView.class);
    target.tvFromentTip = Utils.findRequiredViewAsType(source, R.id.tv_froment_tip, "field 'tvFromentTip'", TextView.class);
    target.tvEmailTip = Utils.findRequiredViewAsType(source, R.id.tv_email_tip, "field 'tvEmailTip'", TextView.class);
    // Both department lists are cast to WrapContentRecyclerView, so the layout must use that class
    // or a subclass of it. A plain RecyclerView there fails the cast.
    target.cardDeptList = Utils.findRequiredViewAsType(source, R.id.card_dept_list, "field 'cardDeptList'", WrapContentRecyclerView.class);
    target.noCardDeptList = Utils.findRequiredViewAsType(source, R.id.no_card_dept_list, "field 'noCardDeptList'", WrapContentRecyclerView.class);
    // The fax, web, postcode, address and sex rows of this block are display-only, bound as text
    // plus container with no listener.
    target.tvFax = Utils.findRequiredViewAsType(source, R.id.tv_fax, "field 'tvFax'", TextView.class);
    target.rlFax = Utils.findRequiredViewAsType(source, R.id.rl_fax, "field 'rlFax'", RelativeLayout.class);
    target.tvWeb = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tvWeb'", TextView.class);
    target.rlWeb = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rlWeb'", RelativeLayout.class);
    target.tvPostcode = Utils.findRequiredViewAsType(source, R.id.tv_postcode, "field 'tvPostcode'", TextView.class);
    target.rlPostcode = Utils.findRequiredViewAsType(source, R.id.rl_postcode, "field 'rlPostcode'", RelativeLayout.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.rlAddr = Utils.findRequiredViewAsType(source, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // The field name rlbindingPhone differs in case from its kept reference viewRlBindingPhone.
    // The description string follows the field.
    view = Utils.findRequiredView(source, R.id.rl_binding_phone, "field 'rlbindingPhone' and method 'onViewClicked'");
    target.rlbindingPhone = Utils.castView(view, R.id.rl_binding_phone, "field 'rlbindingPhone'", RelativeLayout.class);
    viewRlBindingPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBindingPhone = Utils.findRequiredViewAsType(source, R.id.tv_binding_phone, "field 'tvBindingPhone'", TextView.class);
    // The field rlWx is filled from the id rl_wx_no_card, so renaming either side means changing
    // this id argument too.
    target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx_no_card, "field 'rlWx'", RelativeLayout.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    // The custom phone 2 and 3 rows bind their text before the clickable container. This is the
    // reverse of the icon-first order used for the first custom phone row.
    target.tvCustomPhoneNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_custom_phone_number_2, "field 'tvCustomPhoneNumber2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_custom_phone_2, "field 'rlCustomPhone2' and method 'onViewClicked'");
    target.rlCustomPhone2 = Utils.castView(view, R.id.rl_custom_phone_2, "field 'rlCustomPhone2'", RelativeLayout.class);
    viewRlCustomPhone2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCustomPhoneNumber3 = Utils.findRequiredViewAsType(source, R.id.tv_custom_phone_number_3, "field 'tvCustomPhoneNumber3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_custom_phone_3, "field 'rlCustomPhone3' and method 'onViewClicked'");
    target.rlCustomPhone3 = Utils.castView(view, R.id.rl_custom_phone_3, "field 'rlCustomPhone3'", RelativeLayout.class);
    viewRlCustomPhone3 = view;
    // Last listener attached in the constructor; after this only display-only views are bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCustomDepartment = Utils.findRequiredViewAsType(source, R.id.tv_custom_department, "field 'tvCustomDepartment'", TextView.class);
    target.rlCustomDepartment = Utils.findRequiredViewAsType(source, R.id.rl_custom_department, "field 'rlCustomDepartment'", RelativeLayout.class);
    target.tvCustomEmail = Utils.findRequiredViewAsType(source, R.id.tv_custom_email, "field 'tvCustomEmail'", TextView.class);
    target.rlCustomEmail = Utils.findRequiredViewAsType(source, R.id.rl_custom_email, "field 'rlCustomEmail'", RelativeLayout.class);
    // Last lookup. Only once it returns has the whole layout been checked and every listener
    // attached, so the binding is complete only when the constructor returns normally.
    target.extraList = Utils.findRequiredViewAsType(source, R.id.extra_list, "field 'extraList'", WrapContentRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the fragment can still be cleared after this.target is set to
    // null.
    ContatcInfoFragement target = this.target;
    // A second call finds target null and throws with this message, so callers must not unbind
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched. If a later step threw, a repeated call would be
    // rejected rather than run half of this again.
    this.target = null;

    // Every fragment field set in the constructor is nulled, so the fragment no longer references
    // the view tree. Fragment code that reads these fields after unbind gets null, and a field
    // added to the constructor needs a line here too.
    target.ivPhone = null;
    target.rlPhone = null;
    target.ivSlinephone = null;
    target.tvSlinePhoneNumber = null;
    target.rlSlinephone = null;
    target.ivOtherPhone = null;
    target.tvFroment = null;
    target.rlOtherPhone = null;
    target.ivRlFromen = null;
    target.tvOtherPhoneNumber = null;
    target.rlFromen = null;
    target.ivMoreButton = null;
    target.rlNoCard = null;
    target.ivPersonalMsgPhone = null;
    target.tvPersonalMsgPhone = null;
    target.rlPersonalMsgPhone = null;
    target.ivPersonalMsgOnlineNumber = null;
    target.tvPersonalMsgOnlineNumber = null;
    target.rlPersonalMsgOnlineNumber = null;
    target.ivPersonalMsgExtensionNumber = null;
    target.tvPersonalMsgExtensionNumber = null;
    target.rlPersonalMsgExtensionNumber = null;
    target.ivPersonalMsgPhoneNumber = null;
    target.tvPersonalMsgPhoneNumber = null;
    target.rlPersonalMsgPhoneNumber = null;
    // Display-only rows are cleared just like clickable ones; only the clickable ones also appear
    // in the listener section below.
    target.ivPersonalMsgSex = null;
    target.tvPersonalMsgSex = null;
    target.rlPersonalMsgSex = null;
    target.ivPersonalMsgBirthday = null;
    target.tvPersonalMsgBirthday = null;
    target.rlPersonalMsgBirthday = null;
    target.ivPersonalMsgWeixin = null;
    target.tvPersonalMsgWeixin = null;
    target.rlPersonalMsgWeixin = null;
    target.ivPersonalMsgMailbox = null;
    target.tvPersonalMsgMailbox = null;
    target.rlPersonalMsgMailbox = null;
    target.ivPersonalMsgFax = null;
    target.tvPersonalMsgFax = null;
    target.rlPersonalMsgFax = null;
    target.ivPersonalMsgWeb = null;
    target.tvPersonalMsgWeb = null;
    target.rlPersonalMsgWeb = null;
    target.ivPersonalMsgZipCope = null;
    target.tvPersonalMsgZipCope = null;
    target.rlPersonalMsgZipCope = null;
    target.ivPersonalMsgAddress = null;
    target.tvPersonalMsgAddress = null;
    target.rlPersonalMsgAddress = null;
    target.svPersonalMsgInfo = null;
    target.ivCustomPhone = null;
    target.tvCustomPhoneNumber = null;
    target.rlCustomPhone = null;
    target.ivCustomAllphone = null;
    target.tvCustomAllPhoneNumber = null;
    target.rlCustomAllphone = null;
    target.ivCustomSlinephone = null;
    target.tvCustomSlinePhoneNumber = null;
    target.rlCustomSlinephone = null;
    target.ivCustomOtherPhone = null;
    target.tvCustomOtherPhoneNumber = null;
    target.rlCustomOtherPhone = null;
    target.svCustom = null;
    target.ivRlCampeny = null;
    target.tvCampeny = null;
    target.rlCampeny = null;
    target.ivRlDuty = null;
    target.tvDuty = null;
    target.rlDuty = null;
    target.llCustomAllPhoneNumber = null;
    target.llCustomSlinePhoneNumber = null;
    target.llCustomOtherPhoneNumber = null;
    target.llPersonalMsgMailbox = null;
    target.tvPhoneNumber = null;
    target.l2 = null;
    target.l3 = null;
    target.l4 = null;
    target.ivRlPosition = null;
    target.tvPosition = null;
    target.l5 = null;
    target.rlPosition = null;
    target.l6 = null;
    target.ivName = null;
    target.tvName = null;
    target.rlName = null;
    target.ivDepartment = null;
    target.tvDepartment = null;
    target.rlDepartment = null;
    target.ivPositionCard = null;
    target.tvPositionCard = null;
    target.rlPositionCard = null;
    target.ivPersonalMsgPhone2 = null;
    target.tvPersonalMsgPhone2 = null;
    target.rlPersonalMsgPhone2 = null;
    target.ivPersonalMsgPhone3 = null;
    target.tvPersonalMsgPhone3 = null;
    target.rlPersonalMsgPhone3 = null;
    target.tvPhoneNumber2 = null;
    target.tvPhoneNumber3 = null;
    target.rlMessageOne = null;
    target.rlMessageTwo = null;
    target.rlMessageThree = null;
    target.rlMessage = null;
    target.rlMessage2 = null;
    target.rlMessage3 = null;
    target.rlPhone2 = null;
    target.rlPhone3 = null;
    target.rlCompany = null;
    target.tvCompany = null;
    target.rlPersonalPhone1 = null;
    target.tvPersonalPhone1 = null;
    target.rlPersonalPhone2 = null;
    target.tvPersonalPhone2 = null;
    target.rlPersonalMsgAddress2 = null;
    target.tvPersonalMsgAddress2 = null;
    target.ivPersonalPhone1 = null;
    target.ivPersonalPhone2 = null;
    target.tvPersonalMsgOfficePhone = null;
    target.rlPersonalMsgOfficePhone = null;
    target.rlOfficePhone = null;
    target.tvOfficePhone = null;
    target.rlEmail = null;
    target.tvEmail = null;
    target.ivPhone2 = null;
    target.phoneNumber1 = null;
    target.phoneNumber2 = null;
    target.tvOtherPhoneNumberTip = null;
    target.tvPositionTip = null;
    target.tvFromentTip = null;
    target.tvEmailTip = null;
    target.cardDeptList = null;
    target.noCardDeptList = null;
    target.tvFax = null;
    target.rlFax = null;
    target.tvWeb = null;
    target.rlWeb = null;
    target.tvPostcode = null;
    target.rlPostcode = null;
    target.tvAddr = null;
    target.rlAddr = null;
    target.rlSex = null;
    target.tvSex = null;
    target.rlbindingPhone = null;
    target.tvBindingPhone = null;
    target.rlWx = null;
    target.tvWx = null;
    target.tvCustomPhoneNumber2 = null;
    target.rlCustomPhone2 = null;
    target.tvCustomPhoneNumber3 = null;
    target.rlCustomPhone3 = null;
    target.tvCustomDepartment = null;
    target.rlCustomDepartment = null;
    target.tvCustomEmail = null;
    target.rlCustomEmail = null;
    target.extraList = null;

    // Listeners are removed through the kept references because the fragment fields were nulled
    // above. Each removed anonymous listener held the fragment, so a view that outlives the
    // fragment no longer keeps it reachable.
    viewRlPhone.setOnClickListener(null);
    // Clearing the kept reference drops this binding's hold on the view as well. Once all pairs
    // have run, the binding references neither the fragment nor any view.
    viewRlPhone = null;
    viewRlSlinephone.setOnClickListener(null);
    viewRlSlinephone = null;
    viewRlOtherPhone.setOnClickListener(null);
    viewRlOtherPhone = null;
    viewRlFromen.setOnClickListener(null);
    viewRlFromen = null;
    // The ImageView listener is removed the same way as the rows' listeners.
    viewIvMoreButton.setOnClickListener(null);
    viewIvMoreButton = null;
    viewRlPersonalMsgPhone.setOnClickListener(null);
    viewRlPersonalMsgPhone = null;
    viewRlPersonalMsgOnlineNumber.setOnClickListener(null);
    viewRlPersonalMsgOnlineNumber = null;
    viewRlPersonalMsgExtensionNumber.setOnClickListener(null);
    viewRlPersonalMsgExtensionNumber = null;
    viewRlPersonalMsgPhoneNumber.setOnClickListener(null);
    viewRlPersonalMsgPhoneNumber = null;
    viewRlCustomPhone.setOnClickListener(null);
    viewRlCustomPhone = null;
    viewRlCustomAllphone.setOnClickListener(null);
    viewRlCustomAllphone = null;
    viewRlCustomSlinephone.setOnClickListener(null);
    viewRlCustomSlinephone = null;
    viewRlPersonalMsgPhone2.setOnClickListener(null);
    viewRlPersonalMsgPhone2 = null;
    viewRlPersonalMsgPhone3.setOnClickListener(null);
    viewRlPersonalMsgPhone3 = null;
    viewRlMessageOne.setOnClickListener(null);
    viewRlMessageOne = null;
    viewRlMessageTwo.setOnClickListener(null);
    viewRlMessageTwo = null;
    viewRlMessageThree.setOnClickListener(null);
    viewRlMessageThree = null;
    viewRlMessage.setOnClickListener(null);
    viewRlMessage = null;
    viewRlMessage2.setOnClickListener(null);
    viewRlMessage2 = null;
    viewRlMessage3.setOnClickListener(null);
    viewRlMessage3 = null;
    viewRlPhone2.setOnClickListener(null);
    viewRlPhone2 = null;
    viewRlPhone3.setOnClickListener(null);
    viewRlPhone3 = null;
    viewRlPersonalPhone1.setOnClickListener(null);
    viewRlPersonalPhone1 = null;
    viewRlPersonalPhone2.setOnClickListener(null);
    viewRlPersonalPhone2 = null;
    viewRlPersonalMsgOfficePhone.setOnClickListener(null);
    viewRlPersonalMsgOfficePhone = null;
    viewRlOfficePhone.setOnClickListener(null);
    viewRlOfficePhone = null;
    viewRlBindingPhone.setOnClickListener(null);
    viewRlBindingPhone = null;
    viewRlCustomPhone2.setOnClickListener(null);
    viewRlCustomPhone2 = null;
    viewRlCustomPhone3.setOnClickListener(null);
    // Last of the twenty-nine pairs, matching the twenty-nine listeners attached in the
    // constructor. A clickable view added there without a pair here keeps its listener and the
    // fragment it captured.
    viewRlCustomPhone3 = null;
  }
}
