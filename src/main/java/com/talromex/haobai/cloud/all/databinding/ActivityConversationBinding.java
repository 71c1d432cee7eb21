/*
 * Binds the activity_conversation layout to typed, final fields so callers can reach its 39 child
 * views without their own lookups. inflate builds the view tree from the layout, optionally adds
 * it to a parent, and passes the root to bind. bind finds every required child by id, in field
 * order, and either builds the holder or throws with the name of the first id it could not find.
 * getRoot then returns the same root view that bind received.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talromex.hunan.cloud.all.R;

/**
 * The constructor is private, so instances come only from bind, and each view reference is set
 * once and never changes.
 */
public final class ActivityConversationBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts its argument to RelativeLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConversationCallback;

  @NonNull
  public final ImageView ivConversationCallbackType;

  @NonNull
  public final ImageView ivConversationRing;

  @NonNull
  public final ImageView ivConversationRingType;

  @NonNull
  public final ImageView ivConversationRingType2;

  @NonNull
  public final ImageView ivConversationRingType3;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llConversationBack;

  /**
   * Declared as RelativeLayout, and bind assigns the generic findViewById result to that type, so
   * the view with id ll_conversation_ring_phone1 must be a RelativeLayout or bind throws
   * ClassCastException; the same holds for the phone2 and phone3 fields.
   */
  @NonNull
  public final RelativeLayout llConversationRingPhone1;

  @NonNull
  public final RelativeLayout llConversationRingPhone2;

  @NonNull
  public final RelativeLayout llConversationRingPhone3;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlConversationCallback;

  @NonNull
  public final RelativeLayout rlConversationCallbackType;

  @NonNull
  public final RelativeLayout rlConversationRing;

  @NonNull
  public final RelativeLayout rlConversationSms;

  @NonNull
  public final RelativeLayout rlConversationTitle;

  @NonNull
  public final RelativeLayout rlTypeZhenlin;

  /**
   * Typed as the platform android.widget.Switch, so the view with id switch_sms must be that class
   * or a subclass of it.
   */
  @NonNull
  public final Switch switchSms;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvCallback;

  @NonNull
  public final TextView tvConversationCallback;

  @NonNull
  public final TextView tvConversationCallbackType;

  @NonNull
  public final TextView tvConversationRing;

  @NonNull
  public final TextView tvConversationSms;

  @NonNull
  public final TextView tvRingP1;

  @NonNull
  public final TextView tvRingP2;

  @NonNull
  public final TextView tvRingP3;

  @NonNull
  public final TextView tvRingPhone1;

  @NonNull
  public final TextView tvRingPhone2;

  @NonNull
  public final TextView tvRingPhone3;

  @NonNull
  public final TextView tvRingRing;

  @NonNull
  public final TextView tvSmsSms;

  @NonNull
  public final View viewConversationCall;

  @NonNull
  public final View viewConversationRing;

  @NonNull
  public final View viewConversationRing2;

  @NonNull
  public final View viewConversationRing3;

  private ActivityConversationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivConversationCallback, @NonNull ImageView ivConversationCallbackType,
      @NonNull ImageView ivConversationRing, @NonNull ImageView ivConversationRingType,
      @NonNull ImageView ivConversationRingType2, @NonNull ImageView ivConversationRingType3,
      @NonNull View line, @NonNull View line1, @NonNull LinearLayout llConversationBack,
      @NonNull RelativeLayout llConversationRingPhone1,
      @NonNull RelativeLayout llConversationRingPhone2,
      @NonNull RelativeLayout llConversationRingPhone3, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlConversationCallback,
      @NonNull RelativeLayout rlConversationCallbackType,
      @NonNull RelativeLayout rlConversationRing, @NonNull RelativeLayout rlConversationSms,
      @NonNull RelativeLayout rlConversationTitle, @NonNull RelativeLayout rlTypeZhenlin,
      @NonNull Switch switchSms, @NonNull TextView tv, @NonNull TextView tvCallback,
      @NonNull TextView tvConversationCallback, @NonNull TextView tvConversationCallbackType,
      @NonNull TextView tvConversationRing, @NonNull TextView tvConversationSms,
      @NonNull TextView tvRingP1, @NonNull TextView tvRingP2, @NonNull TextView tvRingP3,
      @NonNull TextView tvRingPhone1, @NonNull TextView tvRingPhone2,
      @NonNull TextView tvRingPhone3, @NonNull TextView tvRingRing, @NonNull TextView tvSmsSms,
      @NonNull View viewConversationCall, @NonNull View viewConversationRing,
      @NonNull View viewConversationRing2, @NonNull View viewConversationRing3) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivConversationCallback = ivConversationCallback;
    this.ivConversationCallbackType = ivConversationCallbackType;
    this.ivConversationRing = ivConversationRing;
    this.ivConversationRingType = ivConversationRingType;
    this.ivConversationRingType2 = ivConversationRingType2;
    this.ivConversationRingType3 = ivConversationRingType3;
    this.line = line;
    this.line1 = line1;
    this.llConversationBack = llConversationBack;
    this.llConversationRingPhone1 = llConversationRingPhone1;
    this.llConversationRingPhone2 = llConversationRingPhone2;
    this.llConversationRingPhone3 = llConversationRingPhone3;
    this.rl = rl;
    this.rlConversationCallback = rlConversationCallback;
    this.rlConversationCallbackType = rlConversationCallbackType;
    this.rlConversationRing = rlConversationRing;
    this.rlConversationSms = rlConversationSms;
    this.rlConversationTitle = rlConversationTitle;
    this.rlTypeZhenlin = rlTypeZhenlin;
    this.switchSms = switchSms;
    this.tv = tv;
    this.tvCallback = tvCallback;
    this.tvConversationCallback = tvConversationCallback;
    this.tvConversationCallbackType = tvConversationCallbackType;
    this.tvConversationRing = tvConversationRing;
    this.tvConversationSms = tvConversationSms;
    this.tvRingP1 = tvRingP1;
    this.tvRingP2 = tvRingP2;
    this.tvRingP3 = tvRingP3;
    this.tvRingPhone1 = tvRingPhone1;
    this.tvRingPhone2 = tvRingPhone2;
    this.tvRingPhone3 = tvRingPhone3;
    this.tvRingRing = tvRingRing;
    this.tvSmsSms = tvSmsSms;
    this.viewConversationCall = viewConversationCall;
    this.viewConversationRing = viewConversationRing;
    this.viewConversationRing2 = viewConversationRing2;
    this.viewConversationRing3 = viewConversationRing3;
  }

  /**
   * Returns the view bind was given, not a fresh lookup, so it stays the same object for the life
   * of this binding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters from the XML are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; null together with true reaches
   * parent.addView and throws NullPointerException.
   */
  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false, even when a parent is given, so the returned view is the
    // layout root that bind must cast, not the parent; the parent is still used to create the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    // Attaching after inflation adds the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView in a fixed order and stops at the first one that is absent.
   * Example: if every view through rl_type_zhenlin is found but switch_sms is not, the block
   * breaks with id equal to R.id.switch_sms, and the thrown message ends with its resource name,
   * in the form package:id/switch_sms. Only the first missing id is reported, even when several
   * are absent.
   */
  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // A break from anywhere in this labeled block skips the constructor call and falls through to
    // the exception code below, with id still holding the failed lookup's id.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_conversation_callback;
      ImageView ivConversationCallback = rootView.findViewById(id);
      if (ivConversationCallback == null) {
        break missingId;
      }

      id = R.id.iv_conversation_callback_type;
      ImageView ivConversationCallbackType = rootView.findViewById(id);
      if (ivConversationCallbackType == null) {
        break missingId;
      }

      id = R.id.iv_conversation_ring;
      ImageView ivConversationRing = rootView.findViewById(id);
      if (ivConversationRing == null) {
        break missingId;
      }

      id = R.id.iv_conversation_ring_type;
      ImageView ivConversationRingType = rootView.findViewById(id);
      if (ivConversationRingType == null) {
        break missingId;
      }

      id = R.id.iv_conversation_ring_type2;
      ImageView ivConversationRingType2 = rootView.findViewById(id);
      if (ivConversationRingType2 == null) {
        break missingId;
      }

      id = R.id.iv_conversation_ring_type3;
      ImageView ivConversationRingType3 = rootView.findViewById(id);
      if (ivConversationRingType3 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // This id is taken from butterknife.R rather than the app's R; the lookup still searches
      // this root for whichever view carries that integer id.
      id = butterknife.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_conversation_back;
      LinearLayout llConversationBack = rootView.findViewById(id);
      if (llConversationBack == null) {
        break missingId;
      }

      id = R.id.ll_conversation_ring_phone1;
      RelativeLayout llConversationRingPhone1 = rootView.findViewById(id);
      if (llConversationRingPhone1 == null) {
        break missingId;
      }

      id = R.id.ll_conversation_ring_phone2;
      RelativeLayout llConversationRingPhone2 = rootView.findViewById(id);
      if (llConversationRingPhone2 == null) {
        break missingId;
      }

      id = R.id.ll_conversation_ring_phone3;
      RelativeLayout llConversationRingPhone3 = rootView.findViewById(id);
      if (llConversationRingPhone3 == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_conversation_callback;
      RelativeLayout rlConversationCallback = rootView.findViewById(id);
      if (rlConversationCallback == null) {
        break missingId;
      }

      id = R.id.rl_conversation_callback_type;
      RelativeLayout rlConversationCallbackType = rootView.findViewById(id);
      if (rlConversationCallbackType == null) {
        break missingId;
      }

      id = R.id.rl_conversation_ring;
      RelativeLayout rlConversationRing = rootView.findViewById(id);
      if (rlConversationRing == null) {
        break missingId;
      }

      id = R.id.rl_conversation_sms;
      RelativeLayout rlConversationSms = rootView.findViewById(id);
      if (rlConversationSms == null) {
        break missingId;
      }

      id = R.id.rl_conversation_title;
      RelativeLayout rlConversationTitle = rootView.findViewById(id);
      if (rlConversationTitle == null) {
        break missingId;
      }

      // The view found here is a RelativeLayout because the assignment forces that type; any other
      // widget class with this id throws ClassCastException.
      id = R.id.rl_type_zhenlin;
      RelativeLayout rlTypeZhenlin = rootView.findViewById(id);
      if (rlTypeZhenlin == null) {
        break missingId;
      }

      id = R.id.switch_sms;
      Switch switchSms = rootView.findViewById(id);
      if (switchSms == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_callback;
      TextView tvCallback = rootView.findViewById(id);
      if (tvCallback == null) {
        break missingId;
      }

      id = R.id.tv_conversation_callback;
      TextView tvConversationCallback = rootView.findViewById(id);
      if (tvConversationCallback == null) {
        break missingId;
      }

      id = R.id.tv_conversation_callback_type;
      TextView tvConversationCallbackType = rootView.findViewById(id);
      if (tvConversationCallbackType == null) {
        break missingId;
      }

      id = R.id.tv_conversation_ring;
      TextView tvConversationRing = rootView.findViewById(id);
      if (tvConversationRing == null) {
        break missingId;
      }

      id = R.id.tv_conversation_sms;
      TextView tvConversationSms = rootView.findViewById(id);
      if (tvConversationSms == null) {
        break missingId;
      }

      id = R.id.tv_ring_p1;
      TextView tvRingP1 = rootView.findViewById(id);
      if (tvRingP1 == null) {
        break missingId;
      }

      id = R.id.tv_ring_p2;
      TextView tvRingP2 = rootView.findViewById(id);
      if (tvRingP2 == null) {
        break missingId;
      }

      id = R.id.tv_ring_p3;
      TextView tvRingP3 = rootView.findViewById(id);
      if (tvRingP3 == null) {
        break missingId;
      }

      id = R.id.tv_ring_phone1;
      TextView tvRingPhone1 = rootView.findViewById(id);
      if (tvRingPhone1 == null) {
        break missingId;
      }

      id = R.id.tv_ring_phone2;
      TextView tvRingPhone2 = rootView.findViewById(id);
      if (tvRingPhone2 == null) {
        break missingId;
      }

      id = R.id.tv_ring_phone3;
      TextView tvRingPhone3 = rootView.findViewById(id);
      if (tvRingPhone3 == null) {
        break missingId;
      }

      id = R.id.tv_ring_ring;
      TextView tvRingRing = rootView.findViewById(id);
      if (tvRingRing == null) {
        break missingId;
      }

      id = R.id.tv_sms_sms;
      TextView tvSmsSms = rootView.findViewById(id);
      if (tvSmsSms == null) {
        break missingId;
      }

      id = R.id.view_conversation_call;
      View viewConversationCall = rootView.findViewById(id);
      if (viewConversationCall == null) {
        break missingId;
      }

      id = R.id.view_conversation_ring;
      View viewConversationRing = rootView.findViewById(id);
      if (viewConversationRing == null) {
        break missingId;
      }

      id = R.id.view_conversation_ring2;
      View viewConversationRing2 = rootView.findViewById(id);
      if (viewConversationRing2 == null) {
        break missingId;
      }

      id = R.id.view_conversation_ring3;
      View viewConversationRing3 = rootView.findViewById(id);
      if (viewConversationRing3 == null) {
        break missingId;
      }

      // Reached only when all 39 lookups have found a view; the cast of rootView is the only type
      // check on the root itself.
      return new ActivityConversationBinding((RelativeLayout) rootView, ivBack,
          ivConversationCallback, ivConversationCallbackType, ivConversationRing,
          ivConversationRingType, ivConversationRingType2, ivConversationRingType3, line, line1,
          llConversationBack, llConversationRingPhone1, llConversationRingPhone2,
          llConversationRingPhone3, rl, rlConversationCallback, rlConversationCallbackType,
          rlConversationRing, rlConversationSms, rlConversationTitle, rlTypeZhenlin, switchSms, tv,
          tvCallback, tvConversationCallback, tvConversationCallbackType, tvConversationRing,
          tvConversationSms, tvRingP1, tvRingP2, tvRingP3, tvRingPhone1, tvRingPhone2, tvRingPhone3,
          tvRingRing, tvSmsSms, viewConversationCall, viewConversationRing, viewConversationRing2,
          viewConversationRing3);
    }
    // getResourceName turns the stored integer id into a readable name, and it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view becomes a NullPointerException with a named id, so a layout mismatch fails
    // here rather than as a null reference later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
