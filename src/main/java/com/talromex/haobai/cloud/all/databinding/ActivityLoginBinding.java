/*
 * Builds a typed holder for the login screen's views: inflate turns the activity_login layout into
 * a view tree, optionally attaches it to a parent, and passes its root to bind. bind looks up each
 * of the 26 child views by resource ID, stops at the first one that is absent, and calls the
 * private constructor only when all are found, which stores them in final public fields. Callers
 * then reach those views through the fields and the LinearLayout root through getRoot. A missing
 * view surfaces as a NullPointerException naming the resource, so this class and the layout must
 * declare the same IDs.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.ClickEditText;
import com.yunqu.modules_basic.widget.TimingButton;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout there and returned as-is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeBack;

  /**
   * Bound from R.id.and.
   */
  @NonNull
  public final TextView andText;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ClickEditText cetCode;

  @NonNull
  public final ClickEditText cetExtension;

  @NonNull
  public final ClickEditText cetExtensionCode;

  @NonNull
  public final ClickEditText cetPassword;

  @NonNull
  public final TextView chineseText;

  @NonNull
  public final TextView englishText;

  @NonNull
  public final TimingButton getCodeButton;

  /**
   * Bound from R.id.iv_agree_check_box, while checkBox below comes from R.id.iv_check_box; both
   * are ImageViews, so a mix-up between them compiles without error.
   */
  @NonNull
  public final ImageView agreeCheckBox;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView topImage;

  /**
   * Bound from R.id.ll.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout agreeLayout;

  @NonNull
  public final LinearLayout agreeClickLayout;

  /**
   * Bound from R.id.ll_remenber_password; the ID keeps that spelling, and the field name does not
   * match it.
   */
  @NonNull
  public final LinearLayout rememberPasswordLayout;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final TextView loginWayText;

  /**
   * Bound from R.id.rl.
   */
  @NonNull
  public final RelativeLayout mainRelativeLayout;

  @NonNull
  public final RelativeLayout cetCodeLayout;

  @NonNull
  public final RelativeLayout loginByCodeLayout;

  @NonNull
  public final RelativeLayout loginByPwdLayout;

  @NonNull
  public final TextView serviceContractText;

  @NonNull
  public final TextView loginText;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so all fields are set and
   * none is null. Arguments are positional and many share a type, such as TextView or ImageView,
   * so a reordered argument in the call from bind still compiles but wires a field to the wrong
   * view.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeBack,
      @NonNull TextView andText, @NonNull ImageView bottomImage, @NonNull ClickEditText cetCode,
      @NonNull ClickEditText cetExtension, @NonNull ClickEditText cetExtensionCode,
      @NonNull ClickEditText cetPassword, @NonNull TextView chineseText,
      @NonNull TextView englishText, @NonNull TimingButton getCodeButton,
      @NonNull ImageView agreeCheckBox, @NonNull ImageView checkBox, @NonNull ImageView logoImage,
      @NonNull ImageView topImage, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout agreeLayout, @NonNull LinearLayout agreeClickLayout,
      @NonNull LinearLayout rememberPasswordLayout, @NonNull LinearLayout titleBarLayout,
      @NonNull TextView loginWayText, @NonNull RelativeLayout mainRelativeLayout,
      @NonNull RelativeLayout cetCodeLayout, @NonNull RelativeLayout loginByCodeLayout,
      @NonNull RelativeLayout loginByPwdLayout, @NonNull TextView serviceContractText,
      @NonNull TextView loginText) {
    this.rootView = rootView;
    this.agreeBack = agreeBack;
    this.andText = andText;
    this.bottomImage = bottomImage;
    this.cetCode = cetCode;
    this.cetExtension = cetExtension;
    this.cetExtensionCode = cetExtensionCode;
    this.cetPassword = cetPassword;
    this.chineseText = chineseText;
    this.englishText = englishText;
    this.getCodeButton = getCodeButton;
    this.agreeCheckBox = agreeCheckBox;
    this.checkBox = checkBox;
    this.logoImage = logoImage;
    this.topImage = topImage;
    this.contentLayout = contentLayout;
    this.agreeLayout = agreeLayout;
    this.agreeClickLayout = agreeClickLayout;
    this.rememberPasswordLayout = rememberPasswordLayout;
    this.titleBarLayout = titleBarLayout;
    this.loginWayText = loginWayText;
    this.mainRelativeLayout = mainRelativeLayout;
    this.cetCodeLayout = cetCodeLayout;
    this.loginByCodeLayout = loginByCodeLayout;
    this.loginByPwdLayout = loginByPwdLayout;
    this.serviceContractText = serviceContractText;
    this.loginText = loginText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the inflated root gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false here, and attaching happens in the next step; with true,
    // LayoutInflater would return the parent rather than the layout's own root, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException before
    // any binding takes place.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root has already been added to the parent, if requested, when bind runs, so a missing
    // view throws only after the tree has been attached.
    return bind(root);
  }

  /**
   * Works on any view tree built from activity_login, not only one from inflate; findViewById
   * searches the given view and all of its descendants.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's ID.
    int id;
    missingId: {
      // Lookups run in a fixed order, and the first missing one ends the search, so only that ID
      // is reported. For example, if both agree_back and tv_login are absent, the exception names
      // agree_back. Each cast assumes the layout's view type; a view of another type throws
      // ClassCastException rather than the missing-view error.
      id = R.id.agree_back;
      TextView agreeBack = (TextView) rootView.findViewById(id);
      if (agreeBack == null) {
        break missingId;
      }

      id = R.id.and;
      TextView andText = (TextView) rootView.findViewById(id);
      if (andText == null) {
        break missingId;
      }

      id = R.id.bottom_iv;
      ImageView bottomImage = (ImageView) rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.cet_code;
      ClickEditText cetCode = (ClickEditText) rootView.findViewById(id);
      if (cetCode == null) {
        break missingId;
      }

      id = R.id.cet_extension;
      ClickEditText cetExtension = (ClickEditText) rootView.findViewById(id);
      if (cetExtension == null) {
        break missingId;
      }

      id = R.id.cet_extension_code;
      ClickEditText cetExtensionCode = (ClickEditText) rootView.findViewById(id);
      if (cetExtensionCode == null) {
        break missingId;
      }

      id = R.id.cet_password;
      ClickEditText cetPassword = (ClickEditText) rootView.findViewById(id);
      if (cetPassword == null) {
        break missingId;
      }

      id = R.id.chinese;
      TextView chineseText = (TextView) rootView.findViewById(id);
      if (chineseText == null) {
        break missingId;
      }

      id = R.id.english;
      TextView englishText = (TextView) rootView.findViewById(id);
      if (englishText == null) {
        break missingId;
      }

      id = R.id.get_code;
      TimingButton getCodeButton = (TimingButton) rootView.findViewById(id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.iv_agree_check_box;
      ImageView agreeCheckBox = (ImageView) rootView.findViewById(id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_check_box;
      ImageView checkBox = (ImageView) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoImage = (ImageView) rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView topImage = (ImageView) rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout agreeLayout = (LinearLayout) rootView.findViewById(id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.ll_agree_click;
      LinearLayout agreeClickLayout = (LinearLayout) rootView.findViewById(id);
      if (agreeClickLayout == null) {
        break missingId;
      }

      id = R.id.ll_remenber_password;
      LinearLayout rememberPasswordLayout = (LinearLayout) rootView.findViewById(id);
      if (rememberPasswordLayout == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout titleBarLayout = (LinearLayout) rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.login_way;
      TextView loginWayText = (TextView) rootView.findViewById(id);
      if (loginWayText == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout mainRelativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (mainRelativeLayout == null) {
        break missingId;
      }

      id = R.id.rl_cet_code;
      RelativeLayout cetCodeLayout = (RelativeLayout) rootView.findViewById(id);
      if (cetCodeLayout == null) {
        break missingId;
      }

      id = R.id.rl_login_by_code;
      RelativeLayout loginByCodeLayout = (RelativeLayout) rootView.findViewById(id);
      if (loginByCodeLayout == null) {
        break missingId;
      }

      id = R.id.rl_login_by_pwd;
      RelativeLayout loginByPwdLayout = (RelativeLayout) rootView.findViewById(id);
      if (loginByPwdLayout == null) {
        break missingId;
      }

      id = R.id.service_contract;
      TextView serviceContractText = (TextView) rootView.findViewById(id);
      if (serviceContractText == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView loginText = (TextView) rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The root itself is cast to LinearLayout, so a
      // root of another type fails here with ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, agreeBack, andText, bottomImage,
          cetCode, cetExtension, cetExtensionCode, cetPassword, chineseText, englishText,
          getCodeButton, agreeCheckBox, checkBox, logoImage, topImage, contentLayout, agreeLayout,
          agreeClickLayout, rememberPasswordLayout, titleBarLayout, loginWayText, mainRelativeLayout,
          cetCodeLayout, loginByCodeLayout, loginByPwdLayout, serviceContractText, loginText);
    }
    // Reached only by a break, with id holding the first absent view's ID. getResourceName turns
    // that int into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, matching the @NonNull contract on every field, rather than
    // returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
