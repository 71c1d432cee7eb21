/*
 * Wraps an inflated dialog_four_choice layout so callers reach its LinearLayout root and seven
 * TextView children as typed fields. inflate builds the view tree and passes it to bind, which
 * resolves every child by id and only then calls the private constructor. A tree lacking any child
 * makes bind throw instead of yielding a partial binding, and the instance keeps no other state.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talromex.hunan.cloud.all.R;

public final class DialogFourChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every child field is final and set once by the private constructor, so a binding exists only
   * after bind has found all seven views.
   */
  @NonNull
  public final TextView tvChooseZero;

  @NonNull
  public final TextView tvDialogCancle;

  @NonNull
  public final TextView tvFirstChoose;

  @NonNull
  public final TextView tvFiveChoice;

  @NonNull
  public final TextView tvFourthChoice;

  @NonNull
  public final TextView tvSecondChoice;

  @NonNull
  public final TextView tvThirdChoice;

  private DialogFourChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChooseZero,
      @NonNull TextView tvDialogCancle, @NonNull TextView tvFirstChoose,
      @NonNull TextView tvFiveChoice, @NonNull TextView tvFourthChoice,
      @NonNull TextView tvSecondChoice, @NonNull TextView tvThirdChoice) {
    this.rootView = rootView;
    this.tvChooseZero = tvChooseZero;
    this.tvDialogCancle = tvDialogCancle;
    this.tvFirstChoose = tvFirstChoose;
    this.tvFiveChoice = tvFiveChoice;
    this.tvFourthChoice = tvFourthChoice;
    this.tvSecondChoice = tvSecondChoice;
    this.tvThirdChoice = tvThirdChoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFourChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params while the binding
    // decides separately whether to add the view; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_four_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFourChoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the last id tried names the missing view.
    int id;
    missingId: {
      // For example, if tv_choose_zero and tv_dialog_cancle resolve but tv_first_choose does not,
      // id still holds R.id.tv_first_choose when the break fires, and the remaining four lookups
      // never run.
      id = R.id.tv_choose_zero;
      TextView tvChooseZero = (TextView) rootView.findViewById(id);
      if (tvChooseZero == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancle;
      TextView tvDialogCancle = (TextView) rootView.findViewById(id);
      if (tvDialogCancle == null) {
        break missingId;
      }

      id = R.id.tv_first_choose;
      TextView tvFirstChoose = (TextView) rootView.findViewById(id);
      if (tvFirstChoose == null) {
        break missingId;
      }

      id = R.id.tv_five_choice;
      TextView tvFiveChoice = (TextView) rootView.findViewById(id);
      if (tvFiveChoice == null) {
        break missingId;
      }

      id = R.id.tv_fourth_choice;
      TextView tvFourthChoice = (TextView) rootView.findViewById(id);
      if (tvFourthChoice == null) {
        break missingId;
      }

      id = R.id.tv_second_choice;
      TextView tvSecondChoice = (TextView) rootView.findViewById(id);
      if (tvSecondChoice == null) {
        break missingId;
      }

      id = R.id.tv_third_choice;
      TextView tvThirdChoice = (TextView) rootView.findViewById(id);
      if (tvThirdChoice == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout; any other root type fails
      // here with a ClassCastException after all children were found.
      return new DialogFourChoiceBinding((LinearLayout) rootView, tvChooseZero, tvDialogCancle,
          tvFirstChoose, tvFiveChoice, tvFourthChoice, tvSecondChoice, tvThirdChoice);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception
    // message names the layout child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
