/*
 * Connects the views of a MainActivity layout to the activity's fields and sends clicks on
 * twenty-four views into the activity's single onViewClicked(View) method. The constructor looks
 * up each view by id inside the given root, casts it to the declared type and stores it on the
 * target. Where a click handler is needed, it also attaches a debouncing click listener. Each
 * clickable view is kept in a private field here so that unbind() can later detach its listener.
 * The constructor must run on the UI thread after the layout exists, and unbind() may be called
 * only once, since a second call throws.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.widget.CircleImageView;
import com.talromex.hunan.cloud.all.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared first in unbind(), which is
   * how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Each View field from here down holds one clickable view only so that unbind() can remove its
   * click listener; none of them is read anywhere else in this class.
   */
  private View silenceView;

  private View numberPadView;

  private View backOutCallView;

  private View outCallHfView;

  private View outCallDialView;

  private View outCallMuteView;

  private View callBackView;

  /**
   * The rl_text views and the views declared after them have no matching field on the activity.
   * They are looked up only to receive a click listener, so this class holds the only bound
   * reference to them.
   */
  private View rlText1View;

  private View rlText2View;

  private View rlText3View;

  private View rlText4View;

  private View rlText5View;

  private View rlText6View;

  private View rlText7View;

  private View rlText8View;

  private View rlText9View;

  private View rlTextXinView;

  private View rlText0View;

  private View rlTextJinView;

  private View outCallHandUpView;

  private View hideOutCallView;

  private View cancelView;

  private View immCallBackView;

  private View nextCallBackView;

  /**
   * Every view is looked up here at once, so a missing id or a view of the wrong type fails
   * immediately with an IllegalStateException. The exception names the field or method given in
   * the description string, instead of leaving a null field to fail later.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: the view is found, cast onto the activity's field if it has
    // one, saved to its private field and given a listener, and then the variable is reassigned to
    // the next view.
    View view;
    target.outCallIn = Utils.findRequiredViewAsType(source, R.id.out_call_in, "field 'outCallIn'", ConstraintLayout.class);
    target.extraCallPress = Utils.findRequiredViewAsType(source, R.id.extra_call_press, "field 'extraCallPress'", TextView.class);
    target.extraLayout = Utils.findRequiredViewAsType(source, R.id.extra_layout, "field 'extraLayout'", ConstraintLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.outCallName = Utils.findRequiredViewAsType(source, R.id.out_call_name, "field 'outCallName'", TextView.class);
    target.tvOutCallNumber = Utils.findRequiredViewAsType(source, R.id.tv_out_call_number, "field 'tvOutCallNumber'", TextView.class);
    target.outCallTime = Utils.findRequiredViewAsType(source, R.id.out_call_time, "field 'outCallTime'", TextView.class);
    // findRequiredView and castView are called separately because the uncast View is what gets
    // stored for unbind() and receives the listener, while the cast one goes onto the activity.
    view = Utils.findRequiredView(source, R.id.silence, "field 'silence' and method 'onViewClicked'");
    target.silence = Utils.castView(view, R.id.silence, "field 'silence'", ImageView.class);
    silenceView = view;
    // DebouncingOnClickListener ignores any debounced click, on any view, until the main thread
    // has run the re-enable task posted by the first one. A fast double tap on silence therefore
    // reaches onViewClicked once. Every listener passes the tapped view through, so onViewClicked
    // must tell the buttons apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor parameter captured by the listener. Clearing this.target
        // in unbind() does not affect it, which is why unbind() must also detach each listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_pad, "field 'numberPad' and method 'onViewClicked'");
    target.numberPad = Utils.castView(view, R.id.number_pad, "field 'numberPad'", ImageView.class);
    numberPadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.outCallLayout = Utils.findRequiredViewAsType(source, R.id.out_call_layout, "field 'outCallLayout'", ConstraintLayout.class);
    target.outCallOut = Utils.findRequiredViewAsType(source, R.id.out_call_out, "field 'outCallOut'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.back_out_call, "field 'backOutCall' and method 'onViewClicked'");
    target.backOutCall = Utils.castView(view, R.id.back_out_call, "field 'backOutCall'", TextView.class);
    backOutCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.standardFunLayout = Utils.findRequiredViewAsType(source, R.id.c_standard, "field 'standardFunLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.out_call_hf, "field 'outCallHf' and method 'onViewClicked'");
    target.outCallHf = Utils.castView(view, R.id.out_call_hf, "field 'outCallHf'", TextView.class);
    outCallHfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_call_dial, "field 'outCallDial' and method 'onViewClicked'");
    target.outCallDial = Utils.castView(view, R.id.out_call_dial, "field 'outCallDial'", TextView.class);
    outCallDialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_call_mute, "field 'outCallMute' and method 'onViewClicked'");
    target.outCallMute = Utils.castView(view, R.id.out_call_mute, "field 'outCallMute'", TextView.class);
    outCallMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // callBack is bound as a ConstraintLayout, so the whole layout area acts as the button, not a
    // single text view.
    view = Utils.findRequiredView(source, R.id.call_back, "field 'callBack' and method 'onViewClicked'");
    target.callBack = Utils.castView(view, R.id.call_back, "field 'callBack'", ConstraintLayout.class);
    callBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.callBackLayout = Utils.findRequiredViewAsType(source, R.id.call_back_layout, "field 'callBackLayout'", ConstraintLayout.class);
    target.backCallSelect = Utils.findRequiredViewAsType(source, R.id.back_call_select, "field 'backCallSelect'", ConstraintLayout.class);
    // Field names and ids differ in places: setSucTip comes from set_tip, standardFunLayout from
    // c_standard, and badNetBCall and badNetACall from the before-call and after-call ids.
    target.setSucTip = Utils.findRequiredViewAsType(source, R.id.set_tip, "field 'setSucTip'", TextView.class);
    target.oneSignal = Utils.findRequiredViewAsType(source, R.id.one_signal, "field 'oneSignal'", TextView.class);
    target.twoSignal = Utils.findRequiredViewAsType(source, R.id.two_signal, "field 'twoSignal'", TextView.class);
    target.threeSignal = Utils.findRequiredViewAsType(source, R.id.three_signal, "field 'threeSignal'", TextView.class);
    target.fourSignal = Utils.findRequiredViewAsType(source, R.id.four_signal, "field 'fourSignal'", TextView.class);
    target.fiveSignal = Utils.findRequiredViewAsType(source, R.id.five_signal, "field 'fiveSignal'", TextView.class);
    target.badNetBCall = Utils.findRequiredViewAsType(source, R.id.bad_network_before_call, "field 'badNetBCall'", TextView.class);
    target.badNetACall = Utils.findRequiredViewAsType(source, R.id.bad_network_after_call, "field 'badNetACall'", TextView.class);
    // From here on only onViewClicked is wired, so the description string names just the method.
    // That string is what appears in the exception if rl_text_1 is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_text_1, "method 'onViewClicked'");
    rlText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_2, "method 'onViewClicked'");
    rlText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_3, "method 'onViewClicked'");
    rlText3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_4, "method 'onViewClicked'");
    rlText4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_5, "method 'onViewClicked'");
    rlText5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_6, "method 'onViewClicked'");
    rlText6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_7, "method 'onViewClicked'");
    rlText7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_8, "method 'onViewClicked'");
    rlText8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_9, "method 'onViewClicked'");
    rlText9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_xin, "method 'onViewClicked'");
    rlTextXinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_0, "method 'onViewClicked'");
    rlText0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_jin, "method 'onViewClicked'");
    rlTextJinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_call_hand_up, "method 'onViewClicked'");
    outCallHandUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_out_call, "method 'onViewClicked'");
    hideOutCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imm_call_back, "method 'onViewClicked'");
    immCallBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_call_back, "method 'onViewClicked'");
    nextCallBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before any field work means every later call fails at the check above.
    this.target = null;

    // After this point, any code in MainActivity that reads these fields gets null. The views can
    // then be collected even while the activity object is still referenced.
    target.outCallIn = null;
    target.extraCallPress = null;
    target.extraLayout = null;
    target.avatar = null;
    target.outCallName = null;
    target.tvOutCallNumber = null;
    target.outCallTime = null;
    target.silence = null;
    target.numberPad = null;
    target.outCallLayout = null;
    target.outCallOut = null;
    target.backOutCall = null;
    target.standardFunLayout = null;
    target.outCallHf = null;
    target.outCallDial = null;
    target.outCallMute = null;
    target.callBack = null;
    target.callBackLayout = null;
    target.backCallSelect = null;
    target.setSucTip = null;
    target.oneSignal = null;
    target.twoSignal = null;
    target.threeSignal = null;
    target.fourSignal = null;
    target.fiveSignal = null;
    target.badNetBCall = null;
    target.badNetACall = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // holds the activity. The view field is then dropped, so this object keeps no views either.
    silenceView.setOnClickListener(null);
    silenceView = null;
    numberPadView.setOnClickListener(null);
    numberPadView = null;
    backOutCallView.setOnClickListener(null);
    backOutCallView = null;
    outCallHfView.setOnClickListener(null);
    outCallHfView = null;
    outCallDialView.setOnClickListener(null);
    outCallDialView = null;
    outCallMuteView.setOnClickListener(null);
    outCallMuteView = null;
    callBackView.setOnClickListener(null);
    callBackView = null;
    rlText1View.setOnClickListener(null);
    rlText1View = null;
    rlText2View.setOnClickListener(null);
    rlText2View = null;
    rlText3View.setOnClickListener(null);
    rlText3View = null;
    rlText4View.setOnClickListener(null);
    rlText4View = null;
    rlText5View.setOnClickListener(null);
    rlText5View = null;
    rlText6View.setOnClickListener(null);
    rlText6View = null;
    rlText7View.setOnClickListener(null);
    rlText7View = null;
    rlText8View.setOnClickListener(null);
    rlText8View = null;
    rlText9View.setOnClickListener(null);
    rlText9View = null;
    rlTextXinView.setOnClickListener(null);
    rlTextXinView = null;
    rlText0View.setOnClickListener(null);
    rlText0View = null;
    rlTextJinView.setOnClickListener(null);
    rlTextJinView = null;
    outCallHandUpView.setOnClickListener(null);
    outCallHandUpView = null;
    hideOutCallView.setOnClickListener(null);
    hideOutCallView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    immCallBackView.setOnClickListener(null);
    immCallBackView = null;
    nextCallBackView.setOnClickListener(null);
    nextCallBackView = null;
  }
}
