/*
 * Binds the views of the personal-information screen to fields of a PersonalMsgActivity and wires
 * two click handlers, using Butter Knife's runtime helpers. The constructor looks up each view by
 * resource id in the supplied root view, casts it to the field's declared type and stores it
 * directly on the activity, so those activity fields must be visible from this package. Two rows,
 * the name card and the email row, forward debounced clicks to the activity's onViewClicked.
 * unbind reverses the work: it may run only once after construction, nulls every bound field and
 * detaches both listeners.
 */
package com.talromex.hb.cloud.me;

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
import com.talromex.widget.RoundedImageView;
import com.talromex.widget.WrapContentRecyclerView;

/**
 * Implementing Unbinder lets the caller keep only an Unbinder reference and release every binding
 * through unbind without knowing this concrete class.
 */
public class PersonalMsgActivity_ViewBinding implements Unbinder {
  /**
   * Target of the bindings; non-null from construction until unbind, which sets it to null so that
   * a second unbind call can be detected.
   */
  private PersonalMsgActivity activity;

  /**
   * Name card row, kept only so unbind can remove the click listener attached in the constructor.
   */
  private View nameCardView;

  /**
   * Email row, held for the same reason as nameCardView; no activity field receives this view, so
   * this is the binding's only handle on it for detaching the listener.
   */
  private View emailView;

  /**
   * Must run on the main thread, as the annotation declares, since it reads views and sets
   * listeners. Every lookup is required: if an id is missing from the hierarchy, or the view found
   * there has a different class than the one requested, Utils throws IllegalStateException whose
   * message includes the quoted description, e.g. "field 'svPersonalMsgInfo'". Construction stops
   * at the first failing lookup, leaving the fields assigned before it in place.
   */
  @UiThread
  public PersonalMsgActivity_ViewBinding(PersonalMsgActivity activity, View view) {
    // Stored before any lookup so unbind can reach the activity later; the anonymous listeners
    // below capture the parameter, not this field.
    this.activity = activity;
    // findRequiredViewAsType combines lookup and cast: the class argument must fit the activity
    // field's type or the assignment will not compile, and must fit the inflated view's real class
    // or the cast fails at runtime.
    activity.svPersonalMsgInfo = Utils.findRequiredViewAsType(view, R.id.sv_personal_msg_info, "field 'svPersonalMsgInfo'", ScrollView.class);
    activity.llPersonalMsgNocard = Utils.findRequiredViewAsType(view, R.id.ll_personal_msg_nocard, "field 'llPersonalMsgNocard'", ScrollView.class);
    // vLine is a plain View field, so the untyped findRequiredView is enough and no cast check is
    // made.
    activity.vLine = Utils.findRequiredView(view, R.id.line, "field 'vLine'");
    activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    activity.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    activity.llPersonalMsgBack = Utils.findRequiredViewAsType(view, R.id.ll_personal_msg_back, "field 'llPersonalMsgBack'", LinearLayout.class);
    activity.rlPersonalMsgTitle = Utils.findRequiredViewAsType(view, R.id.rl_personal_msg_title, "field 'rlPersonalMsgTitle'", RelativeLayout.class);
    activity.rlPersonMsgCard = Utils.findRequiredViewAsType(view, R.id.rl_person_msg_card, "field 'rlPersonMsgCard'", RelativeLayout.class);
    activity.ivPersonalMsgPhone = Utils.findRequiredViewAsType(view, R.id.iv_personal_msg_phone, "field 'ivPersonalMsgPhone'", ImageView.class);
    activity.tvPersonalMsgPhone = Utils.findRequiredViewAsType(view, R.id.tv_personal_msg_phone, "field 'tvPersonalMsgPhone'", TextView.class);
    activity.tvPersonalMsgPhone2 = Utils.findRequiredViewAsType(view, R.id.tv_personal_msg_phone_2, "field 'tvPersonalMsgPhone2'", TextView.class);
    activity.tvPersonalMsgPhone3 = Utils.findRequiredViewAsType(view, R.id.tv_personal_msg_phone_3, "field 'tvPersonalMsgPhone3'", TextView.class);
    activity.rlPersonalMsgPhone = Utils.findRequiredViewAsType(view, R.id.rl_personal_msg_phone, "field 'rlPersonalMsgPhone'", RelativeLayout.class);
    activity.ivPersonalMsgOnlineNumber = Utils.findRequiredViewAsType(view, R.id.iv_personal_msg_online_number, "field 'ivPersonalMsgOnlineNumber'", ImageView.class);
    activity.tvPersonalMsgOnlineNumber = Utils.findRequiredViewAsType(view, R.id.tv_personal_msg_online_number, "field 'tvPersonalMsgOnlineNumber'", TextView.class);
    activity.rlPersonalMsgOnlineNumber = Utils.findRequiredViewAsType(view, R.id.rl_personal_msg_online_number, "field 'rlPersonalMsgOnlineNumber'", RelativeLayout.class);
    activity.ivPersonalMsgExtensionNumber = Utils.findRequiredViewAsType(view, R.id.iv_personal_msg_extension_number, "field 'ivPersonalMsgExtensionNumber'", ImageView.class);
    activity.tvPersonalMsgExtensionNumber = Utils.findRequiredViewAsType(view, R.id.tv_personal_msg_extension_number, "field 'tvPersonalMsgExtensionNumber'", TextView.class);
    activity.rlPersonalMsgExtensionNumber = Utils.findRequiredViewAsType(view, R.id.rl_personal_msg_extension_number, "field 'rlPersonalMsgExtensionNumber'", RelativeLayout.class);
    activity.ivPersonalMsgPhoneNumber = Utils.findRequiredViewAsType(view, R.id.iv_personal_msg_phone_number, "field 'ivPersonalMsgPhoneNumber'", ImageView.class);
    activity.tvPersonalMsgPhoneNumber = Utils.findRequiredViewAsType(view, R.id.tv_personal_msg_phone_number, "field 'tvPersonalMsgPhoneNumber'", TextView.class);
    activity.rlPersonalMsgPhoneNumber = Utils.findRequiredViewAsType(view, R.id.rl_personal_msg_phone_number, "field 'rlPersonalMsgPhoneNumber'", RelativeLayout.class);
    activity.ivPersonalMsgSex = Utils.findRequiredViewAsType(view, R.id.iv_personal_msg_sex, "field 'ivPersonalMsgSex'", ImageView.class);
    activity.tvPersonalMsgSex = Utils.findRequiredViewAsType(view, R.id.tv_personal_msg_sex, "field 'tvPersonalMsgSex'", TextView.class);
    activity.rlPersonalMsgSex = Utils.findRequiredViewAsType(view, R.id.rl_personal_msg_sex, "field 'rlPersonalMsgSex'", RelativeLayout.class);
    activity.ivPersonalMsgBirthday = Utils.findRequiredViewAsType(view, R.id.iv_personal_msg_birthday, "field 'ivPersonalMsgBirthday'", ImageView.class);
    activity.tvPersonalMsgBirthday = Utils.findRequiredViewAsType(view, R.id.tv_personal_msg_birthday, "field 'tvPersonalMsgBirthday'", TextView.class);
    activity.rlPersonalMsgBirthday = Utils.findRequiredViewAsType(view, R.id.rl_personal_msg_birthday, "field 'rlPersonalMsgBirthday'", RelativeLayout.class);
    activity.ivPersonalMsgWeixin = Utils.findRequiredViewAsType(view, R.id.iv_personal_msg_weixin, "field 'ivPersonalMsgWeixin'", ImageView.class);
    activity.tvPersonalMsgWeixin = Utils.findRequiredViewAsType(view, R.id.tv_personal_msg_weixin, "field 'tvPersonalMsgWeixin'", TextView.class);
    activity.rlPersonalMsgWeixin = Utils.findRequiredViewAsType(view, R.id.rl_personal_msg_weixin, "field 'rlPersonalMsgWeixin'", RelativeLayout.class);
    activity.ivPersonalMsgMailbox = Utils.findRequiredViewAsType(view, R.id.iv_personal_msg_mailbox, "field 'ivPersonalMsgMailbox'", ImageView.class);
    activity.tvPersonalMsgMailbox = Utils.findRequiredViewAsType(view, R.id.tv_personal_msg_mailbox, "field 'tvPersonalMsgMailbox'", TextView.class);
    activity.rlPersonalMsgMailbox = Utils.findRequiredViewAsType(view, R.id.rl_personal_msg_mailbox, "field 'rlPersonalMsgMailbox'", RelativeLayout.class);
    activity.ivPersonalMsgFax = Utils.findRequiredViewAsType(view, R.id.iv_personal_msg_fax, "field 'ivPersonalMsgFax'", ImageView.class);
    activity.tvPersonalMsgFax = Utils.findRequiredViewAsType(view, R.id.tv_personal_msg_fax, "field 'tvPersonalMsgFax'", TextView.class);
    activity.rlPersonalMsgFax = Utils.findRequiredViewAsType(view, R.id.rl_personal_msg_fax, "field 'rlPersonalMsgFax'", RelativeLayout.class);
    activity.ivPersonalMsgWeb = Utils.findRequiredViewAsType(view, R.id.iv_personal_msg_web, "field 'ivPersonalMsgWeb'", ImageView.class);
    activity.tvPersonalMsgWeb = Utils.findRequiredViewAsType(view, R.id.tv_personal_msg_web, "field 'tvPersonalMsgWeb'", TextView.class);
    activity.rlPersonalMsgWeb = Utils.findRequiredViewAsType(view, R.id.rl_personal_msg_web, "field 'rlPersonalMsgWeb'", RelativeLayout.class);
    activity.ivPersonalMsgZipCope = Utils.findRequiredViewAsType(view, R.id.iv_personal_msg_zip_cope, "field 'ivPersonalMsgZipCope'", ImageView.class);
    activity.tvPersonalMsgZipCope = Utils.findRequiredViewAsType(view, R.id.tv_personal_msg_zip_cope, "field 'tvPersonalMsgZipCope'", TextView.class);
    activity.rlPersonalMsgZipCope = Utils.findRequiredViewAsType(view, R.id.rl_personal_msg_zip_cope, "field 'rlPersonalMsgZipCope'", RelativeLayout.class);
    activity.ivPersonalMsgAddress = Utils.findRequiredViewAsType(view, R.id.iv_personal_msg_address, "field 'ivPersonalMsgAddress'", ImageView.class);
    activity.tvPersonalMsgAddress = Utils.findRequiredViewAsType(view, R.id.tv_personal_msg_address, "field 'tvPersonalMsgAddress'", TextView.class);
    activity.rlPersonalMsgAddress = Utils.findRequiredViewAsType(view, R.id.rl_personal_msg_address, "field 'rlPersonalMsgAddress'", RelativeLayout.class);
    // The avatar is requested as the project's RoundedImageView, so the layout must declare that
    // class at this id; a plain ImageView there makes the cast check throw. The same holds for
    // ivCardPerson and ivAvatarCard below.
    activity.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    activity.ivArrNum1 = Utils.findRequiredViewAsType(view, R.id.iv_arr_num1, "field 'ivArrNum1'", ImageView.class);
    activity.rlPortrait = Utils.findRequiredViewAsType(view, R.id.rl_portrait, "field 'rlPortrait'", RelativeLayout.class);
    activity.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    activity.ivArrNum2 = Utils.findRequiredViewAsType(view, R.id.iv_arr_num2, "field 'ivArrNum2'", ImageView.class);
    activity.rlName = Utils.findRequiredViewAsType(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    activity.tvSex = Utils.findRequiredViewAsType(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    activity.ivArrNum3 = Utils.findRequiredViewAsType(view, R.id.iv_arr_num3, "field 'ivArrNum3'", ImageView.class);
    activity.rlSex = Utils.findRequiredViewAsType(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    activity.tvBirthday = Utils.findRequiredViewAsType(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    activity.ivArrNum4 = Utils.findRequiredViewAsType(view, R.id.iv_arr_num4, "field 'ivArrNum4'", ImageView.class);
    activity.rlBirthday = Utils.findRequiredViewAsType(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    activity.tvBindingPhone = Utils.findRequiredViewAsType(view, R.id.tv_binding_phone, "field 'tvBindingPhone'", TextView.class);
    activity.ivArrNum5 = Utils.findRequiredViewAsType(view, R.id.iv_arr_num5, "field 'ivArrNum5'", ImageView.class);
    activity.rlBindingPhone = Utils.findRequiredViewAsType(view, R.id.rl_binding_phone, "field 'rlBindingPhone'", RelativeLayout.class);
    activity.tvExtension = Utils.findRequiredViewAsType(view, R.id.tv_extension, "field 'tvExtension'", TextView.class);
    activity.ivArrNum6 = Utils.findRequiredViewAsType(view, R.id.iv_arr_num6, "field 'ivArrNum6'", ImageView.class);
    activity.rlExtension = Utils.findRequiredViewAsType(view, R.id.rl_extension, "field 'rlExtension'", RelativeLayout.class);
    activity.ivArrNum7 = Utils.findRequiredViewAsType(view, R.id.iv_arr_num7, "field 'ivArrNum7'", ImageView.class);
    activity.rlMobile = Utils.findRequiredViewAsType(view, R.id.rl_mobile, "field 'rlMobile'", RelativeLayout.class);
    activity.tvLogout = Utils.findRequiredViewAsType(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    activity.ivCardPerson = Utils.findRequiredViewAsType(view, R.id.iv_card_person, "field 'ivCardPerson'", RoundedImageView.class);
    activity.llCardDetil = Utils.findRequiredViewAsType(view, R.id.ll_card_detil, "field 'llCardDetil'", LinearLayout.class);
    activity.rlDepartment = Utils.findRequiredViewAsType(view, R.id.rl_department, "field 'rlDepartment'", RelativeLayout.class);
    activity.tvDepartment = Utils.findRequiredViewAsType(view, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    activity.tvPosition = Utils.findRequiredViewAsType(view, R.id.tv_position, "field 'tvPosition'", TextView.class);
    activity.rlPhoto = Utils.findRequiredViewAsType(view, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    activity.rlDepartmentCard = Utils.findRequiredViewAsType(view, R.id.rl_department_card, "field 'rlDepartmentCard'", RelativeLayout.class);
    activity.rlPositionCard = Utils.findRequiredViewAsType(view, R.id.rl_position_card, "field 'rlPositionCard'", RelativeLayout.class);
    // Found untyped first because this one view serves two uses: it fills rlNameCard and receives
    // a click listener. The description names both, so an error for a missing id points at either
    // use.
    View nameCard = Utils.findRequiredView(view, R.id.rl_name_card, "field 'rlNameCard' and method 'onViewClicked'");
    // castView checks the view already found against RelativeLayout and reports a mismatch as
    // IllegalStateException with the description, rather than a bare ClassCastException.
    activity.rlNameCard = Utils.castView(nameCard, R.id.rl_name_card, "field 'rlNameCard'", RelativeLayout.class);
    // Kept in the binding's own field because unbind still needs this view after it has nulled the
    // activity's rlNameCard.
    nameCardView = nameCard;
    // Butter Knife's DebouncingOnClickListener runs doClick only while a shared flag is enabled,
    // then disables it and posts a re-enable to the view's message queue, so a fast double tap
    // reaches onViewClicked once.
    nameCard.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One handler serves both clickable rows and receives the view that was tapped.
        activity.onViewClicked(v);
      }
    });
    activity.ivAvatarCard = Utils.findRequiredViewAsType(view, R.id.iv_avatar_card, "field 'ivAvatarCard'", RoundedImageView.class);
    activity.tvNameCard = Utils.findRequiredViewAsType(view, R.id.tv_name_card, "field 'tvNameCard'", TextView.class);
    activity.tvDepartmentCard = Utils.findRequiredViewAsType(view, R.id.tv_department_card, "field 'tvDepartmentCard'", TextView.class);
    activity.tvPositionCard = Utils.findRequiredViewAsType(view, R.id.tv_position_card, "field 'tvPositionCard'", TextView.class);
    // phoneList is the project's WrapContentRecyclerView; only the view is bound here, with no
    // adapter or layout manager set by this class.
    activity.phoneList = Utils.findRequiredViewAsType(view, R.id.phoneList, "field 'phoneList'", WrapContentRecyclerView.class);
    activity.tvTip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    activity.ivArrDepar = Utils.findRequiredViewAsType(view, R.id.iv_arr_depar, "field 'ivArrDepar'", ImageView.class);
    activity.ivPersonalMsgPhone2 = Utils.findRequiredViewAsType(view, R.id.iv_personal_msg_phone_2, "field 'ivPersonalMsgPhone2'", ImageView.class);
    activity.rlPersonalMsgPhone2 = Utils.findRequiredViewAsType(view, R.id.rl_personal_msg_phone_2, "field 'rlPersonalMsgPhone2'", RelativeLayout.class);
    activity.ivPersonalMsgPhone3 = Utils.findRequiredViewAsType(view, R.id.iv_personal_msg_phone_3, "field 'ivPersonalMsgPhone3'", ImageView.class);
    activity.rlPersonalMsgPhone3 = Utils.findRequiredViewAsType(view, R.id.rl_personal_msg_phone_3, "field 'rlPersonalMsgPhone3'", RelativeLayout.class);
    activity.ivPhoto = Utils.findRequiredViewAsType(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    activity.ivName = Utils.findRequiredViewAsType(view, R.id.iv_name, "field 'ivName'", ImageView.class);
    activity.ivNameArr = Utils.findRequiredViewAsType(view, R.id.iv_name_arr, "field 'ivNameArr'", ImageView.class);
    activity.ivDepartment = Utils.findRequiredViewAsType(view, R.id.iv_department, "field 'ivDepartment'", ImageView.class);
    activity.ivPosition = Utils.findRequiredViewAsType(view, R.id.iv_position, "field 'ivPosition'", ImageView.class);
    activity.ivPosiArr = Utils.findRequiredViewAsType(view, R.id.iv_posi_arr, "field 'ivPosiArr'", ImageView.class);
    activity.ivFaxArr = Utils.findRequiredViewAsType(view, R.id.iv_fax_arr, "field 'ivFaxArr'", ImageView.class);
    activity.ivWebArr = Utils.findRequiredViewAsType(view, R.id.iv_web_arr, "field 'ivWebArr'", ImageView.class);
    activity.ivPostArr = Utils.findRequiredViewAsType(view, R.id.iv_post_arr, "field 'ivPostArr'", ImageView.class);
    activity.ivAddArr = Utils.findRequiredViewAsType(view, R.id.iv_add_arr, "field 'ivAddArr'", ImageView.class);
    activity.ivArrNum9 = Utils.findRequiredViewAsType(view, R.id.iv_arr_num9, "field 'ivArrNum9'", ImageView.class);
    activity.ivArrNum10 = Utils.findRequiredViewAsType(view, R.id.iv_arr_num10, "field 'ivArrNum10'", ImageView.class);
    activity.rlPosition = Utils.findRequiredViewAsType(view, R.id.rl_position, "field 'rlPosition'", RelativeLayout.class);
    activity.root = Utils.findRequiredViewAsType(view, R.id.root, "field 'root'", RelativeLayout.class);
    activity.tvEmail = Utils.findRequiredViewAsType(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
    activity.ivArrNum11 = Utils.findRequiredViewAsType(view, R.id.iv_arr_num11, "field 'ivArrNum11'", ImageView.class);
    activity.iv = Utils.findRequiredViewAsType(view, R.id.iv, "field 'iv'", ImageView.class);
    // Reassigns the constructor parameter: after this line view is the email row, not the root, so
    // any lookup added below it would search only inside that row. No activity field is set here;
    // the row is looked up only for its click.
    view = Utils.findRequiredView(view, R.id.rl_email, "method 'onViewClicked'");
    // Saved so unbind can detach the listener set on the next line.
    emailView = view;
    // Same debounced forwarding as the name card. Both listeners share Butter Knife's debounce
    // flag, so a tap on one row arriving before the flag is re-enabled after a tap on the other is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared right away while the activity's fields below
    // remain reachable.
    PersonalMsgActivity activity = this.activity;
    // Guards against a repeated unbind; nothing in this class sets activity again, so the cleared
    // state is final and this binding cannot be reused.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference here means the binding itself no longer keeps the activity reachable.
    this.activity = null;
    // Each field the constructor assigned is set back to null so the activity stops holding its
    // views. This list must stay in step with the constructor: a field added there but missed here
    // keeps its view referenced after unbind.
    activity.svPersonalMsgInfo = null;
    activity.llPersonalMsgNocard = null;
    activity.vLine = null;
    activity.title = null;
    activity.ivBack = null;
    activity.llPersonalMsgBack = null;
    activity.rlPersonalMsgTitle = null;
    activity.rlPersonMsgCard = null;
    activity.ivPersonalMsgPhone = null;
    activity.tvPersonalMsgPhone = null;
    activity.tvPersonalMsgPhone2 = null;
    activity.tvPersonalMsgPhone3 = null;
    activity.rlPersonalMsgPhone = null;
    activity.ivPersonalMsgOnlineNumber = null;
    activity.tvPersonalMsgOnlineNumber = null;
    activity.rlPersonalMsgOnlineNumber = null;
    activity.ivPersonalMsgExtensionNumber = null;
    activity.tvPersonalMsgExtensionNumber = null;
    activity.rlPersonalMsgExtensionNumber = null;
    activity.ivPersonalMsgPhoneNumber = null;
    activity.tvPersonalMsgPhoneNumber = null;
    activity.rlPersonalMsgPhoneNumber = null;
    activity.ivPersonalMsgSex = null;
    activity.tvPersonalMsgSex = null;
    activity.rlPersonalMsgSex = null;
    activity.ivPersonalMsgBirthday = null;
    activity.tvPersonalMsgBirthday = null;
    activity.rlPersonalMsgBirthday = null;
    activity.ivPersonalMsgWeixin = null;
    activity.tvPersonalMsgWeixin = null;
    activity.rlPersonalMsgWeixin = null;
    activity.ivPersonalMsgMailbox = null;
    activity.tvPersonalMsgMailbox = null;
    activity.rlPersonalMsgMailbox = null;
    activity.ivPersonalMsgFax = null;
    activity.tvPersonalMsgFax = null;
    activity.rlPersonalMsgFax = null;
    activity.ivPersonalMsgWeb = null;
    activity.tvPersonalMsgWeb = null;
    activity.rlPersonalMsgWeb = null;
    activity.ivPersonalMsgZipCope = null;
    activity.tvPersonalMsgZipCope = null;
    activity.rlPersonalMsgZipCope = null;
    activity.ivPersonalMsgAddress = null;
    activity.tvPersonalMsgAddress = null;
    activity.rlPersonalMsgAddress = null;
    activity.ivAvatar = null;
    activity.ivArrNum1 = null;
    activity.rlPortrait = null;
    activity.tvName = null;
    activity.ivArrNum2 = null;
    activity.rlName = null;
    activity.tvSex = null;
    activity.ivArrNum3 = null;
    activity.rlSex = null;
    activity.tvBirthday = null;
    activity.ivArrNum4 = null;
    activity.rlBirthday = null;
    activity.tvBindingPhone = null;
    activity.ivArrNum5 = null;
    activity.rlBindingPhone = null;
    activity.tvExtension = null;
    activity.ivArrNum6 = null;
    activity.rlExtension = null;
    activity.ivArrNum7 = null;
    activity.rlMobile = null;
    activity.tvLogout = null;
    activity.ivCardPerson = null;
    activity.llCardDetil = null;
    activity.rlDepartment = null;
    activity.tvDepartment = null;
    activity.tvPosition = null;
    activity.rlPhoto = null;
    activity.rlDepartmentCard = null;
    activity.rlPositionCard = null;
    activity.rlNameCard = null;
    activity.ivAvatarCard = null;
    activity.tvNameCard = null;
    activity.tvDepartmentCard = null;
    activity.tvPositionCard = null;
    activity.phoneList = null;
    activity.tvTip = null;
    activity.ivArrDepar = null;
    activity.ivPersonalMsgPhone2 = null;
    activity.rlPersonalMsgPhone2 = null;
    activity.ivPersonalMsgPhone3 = null;
    activity.rlPersonalMsgPhone3 = null;
    activity.ivPhoto = null;
    activity.ivName = null;
    activity.ivNameArr = null;
    activity.ivDepartment = null;
    activity.ivPosition = null;
    activity.ivPosiArr = null;
    activity.ivFaxArr = null;
    activity.ivWebArr = null;
    activity.ivPostArr = null;
    activity.ivAddArr = null;
    activity.ivArrNum9 = null;
    activity.ivArrNum10 = null;
    activity.rlPosition = null;
    activity.root = null;
    activity.tvEmail = null;
    activity.ivArrNum11 = null;
    activity.iv = null;

    // Listeners are removed through the saved row views because the activity's rlNameCard is
    // already null and the email row has no field at all; removing them also releases the
    // anonymous listeners, which capture the activity.
    nameCardView.setOnClickListener(null);
    nameCardView = null;

    // Same for the email row; after this the binding holds neither views nor the activity.
    emailView.setOnClickListener(null);
    emailView = null;
  }
}
