/*
 * Binds LocalCallHistoryFragment's view fields and routes clicks from twenty views to its single
 * onViewClicked(View) method, which must tell the views apart by the View it is passed. Each
 * clickable view is also kept in a private field of this binding so unbind can detach its listener
 * later. Seven of them are also stored in fragment fields, while the keypad keys and the close
 * icon are held only here. Every lookup is required, so a missing id or a wrong type throws
 * IllegalStateException. unbind clears the fragment's fields first and then removes the listeners,
 * and it may run only once.
 */
package com.talromex.hb.cloud.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class LocalCallHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private LocalCallHistoryFragment fragment;

  /**
   * The clickable views are held here only so unbind can remove their listeners. chooseCallView is
   * the same object as fragment.rlChooseCall; the other pairs work the same way.
   */
  private View chooseCallView;

  private View deleteView;

  private View callZongjiView;

  private View callFenjiView;

  private View callBenjiView;

  private View bohaoView;

  private View changeCallView;

  /**
   * Keypad keys and the close icon have no fragment field, so these references are the only way
   * unbind can reach their listeners.
   */
  private View text1View;

  private View text2View;

  private View text3View;

  private View text4View;

  private View text5View;

  private View text6View;

  private View text7View;

  private View text8View;

  private View text9View;

  private View textStarView;

  private View text0View;

  private View textWellView;

  private View callCloseView;

  /**
   * The fragment is final so the anonymous listeners can capture it; each listener keeps the
   * fragment reachable until unbind removes it.
   */
  @UiThread
  public LocalCallHistoryFragment_ViewBinding(final LocalCallHistoryFragment fragment, View source) {
    this.fragment = fragment;

    // Only a reference to the list is bound; no click handling for its items is attached in this
    // class.
    fragment.localCallList = Utils.findRequiredViewAsType(source, R.id.local_call_list, "field 'localCallList'", ListView.class);
    // A shared temporary reused for each clickable lookup, so the raw View can be both cast into a
    // fragment field and saved for unbind.
    View view;
    // Lookup and cast are split here, unlike findRequiredViewAsType, so the uncast View can be
    // saved for unbind. The message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_choose_call, "field 'rlChooseCall' and method 'onViewClicked'");
    fragment.rlChooseCall = Utils.castView(view, R.id.rl_choose_call, "field 'rlChooseCall'", RelativeLayout.class);
    chooseCallView = view;
    // Butterknife's DebouncingOnClickListener ignores a click that comes right after an earlier
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, so all twenty bindings can share one handler that tells
        // them apart by the view it receives.
        fragment.onViewClicked(p0);
      }
    });
    // Bound as TextView although the id is et_phone_num; an EditText also passes this check
    // because it is a TextView subclass.
    fragment.phoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'phoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    fragment.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_zongji, "field 'llCallZongji' and method 'onViewClicked'");
    fragment.llCallZongji = Utils.castView(view, R.id.ll_call_zongji, "field 'llCallZongji'", LinearLayout.class);
    callZongjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_fenji, "field 'llCallFenji' and method 'onViewClicked'");
    fragment.llCallFenji = Utils.castView(view, R.id.ll_call_fenji, "field 'llCallFenji'", LinearLayout.class);
    callFenjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_benji, "field 'llCallBenji' and method 'onViewClicked'");
    fragment.llCallBenji = Utils.castView(view, R.id.ll_call_benji, "field 'llCallBenji'", LinearLayout.class);
    callBenjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bohao, "field 'llBohao' and method 'onViewClicked'");
    fragment.llBohao = Utils.castView(view, R.id.ll_bohao, "field 'llBohao'", LinearLayout.class);
    bohaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    // zj and fenji are display-only here; they get no listener, so unbind only nulls them.
    fragment.zj = Utils.findRequiredViewAsType(source, R.id.zj, "field 'zj'", TextView.class);
    fragment.fenji = Utils.findRequiredViewAsType(source, R.id.fenji, "field 'fenji'", TextView.class);
    // The field name changeCall differs from the id iv_change_call; any error message uses the
    // field name given in the quoted text.
    view = Utils.findRequiredView(source, R.id.iv_change_call, "field 'changeCall' and method 'onViewClicked'");
    fragment.changeCall = Utils.castView(view, R.id.iv_change_call, "field 'changeCall'", ImageView.class);
    changeCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    // From here on the ids have only a method binding: the message leaves out any field, and no
    // fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_text_1, "method 'onViewClicked'");
    text1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_2, "method 'onViewClicked'");
    text2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_3, "method 'onViewClicked'");
    text3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_4, "method 'onViewClicked'");
    text4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_5, "method 'onViewClicked'");
    text5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_6, "method 'onViewClicked'");
    text6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_7, "method 'onViewClicked'");
    text7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_8, "method 'onViewClicked'");
    text8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_9, "method 'onViewClicked'");
    text9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_star, "method 'onViewClicked'");
    textStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_0, "method 'onViewClicked'");
    text0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_well, "method 'onViewClicked'");
    textWellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    // Like the keys, the close icon forwards to onViewClicked and is reachable only through
    // callCloseView.
    view = Utils.findRequiredView(source, R.id.iv_call_close, "method 'onViewClicked'");
    callCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the binding forget the fragment before any clearing, so an exception
    // partway still leaves a second call to fail at the guard.
    LocalCallHistoryFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Only fragment fields bound in the constructor are nulled; keypad and close views never had
    // one.
    fragment.localCallList = null;
    fragment.rlChooseCall = null;
    fragment.phoneNum = null;
    fragment.ivDelete = null;
    fragment.llCallZongji = null;
    fragment.llCallFenji = null;
    fragment.llCallBenji = null;
    fragment.llBohao = null;
    fragment.zj = null;
    fragment.fenji = null;
    fragment.changeCall = null;

    // Removing each listener stops a view that outlives the fragment from calling onViewClicked on
    // a fragment whose fields are now null, and drops the listener's hold on the fragment. Every
    // view saved in the constructor needs a matching pair of lines here.
    chooseCallView.setOnClickListener(null);
    chooseCallView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    callZongjiView.setOnClickListener(null);
    callZongjiView = null;
    callFenjiView.setOnClickListener(null);
    callFenjiView = null;
    callBenjiView.setOnClickListener(null);
    callBenjiView = null;
    bohaoView.setOnClickListener(null);
    bohaoView = null;
    changeCallView.setOnClickListener(null);
    changeCallView = null;
    text1View.setOnClickListener(null);
    text1View = null;
    text2View.setOnClickListener(null);
    text2View = null;
    text3View.setOnClickListener(null);
    text3View = null;
    text4View.setOnClickListener(null);
    text4View = null;
    text5View.setOnClickListener(null);
    text5View = null;
    text6View.setOnClickListener(null);
    text6View = null;
    text7View.setOnClickListener(null);
    text7View = null;
    text8View.setOnClickListener(null);
    text8View = null;
    text9View.setOnClickListener(null);
    text9View = null;
    textStarView.setOnClickListener(null);
    textStarView = null;
    text0View.setOnClickListener(null);
    text0View = null;
    textWellView.setOnClickListener(null);
    textWellView = null;
    // callCloseView is the last view saved in the constructor, so it is the last one released
    // here.
    callCloseView.setOnClickListener(null);
    callCloseView = null;
  }
}
