/*
 * Binds the contacts screen layout to typed view references. inflate builds the view tree from
 * R.layout.fragment_contacts and passes it to bind, which looks up each required child by ID in a
 * fixed order, fails on the first one absent, and only then constructs the binding through the
 * private constructor. The resulting object holds final references to those views and returns the
 * LinearLayout root from getRoot. The search and title includes are each found as a plain View and
 * handed to LayoutSearchBinding.bind and LayoutNormalTopBarBinding.bind before construction.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.WrapContentRecyclerView;

public final class FragmentContactsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind passes this same object here and to root, so both fields refer
   * to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout appContact;

  @NonNull
  public final TextView appContactCompany;

  @NonNull
  public final TextView appContactTxt;

  @NonNull
  public final TextView cardCase;

  @NonNull
  public final TextView custom;

  @NonNull
  public final ConstraintLayout frequentContact;

  @NonNull
  public final RecyclerView frequentContactGrid;

  @NonNull
  public final TextView frequentContactTxt;

  /**
   * line through line8 are typed as plain View, so bind checks only that each ID exists, not which
   * widget class it is.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final TextView localContact;

  @NonNull
  public final TextView noData;

  @NonNull
  public final TextView otherContactTxt;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Not a child found by ID but the bound view itself, so this reference can never be reported as
   * missing.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LayoutSearchBinding search;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final ScrollView svContact;

  @NonNull
  public final LayoutNormalTopBarBinding title;

  @NonNull
  public final TextView tvFlowTask;

  @NonNull
  public final ConstraintLayout unitContact;

  /**
   * Typed as WrapContentRecyclerView rather than RecyclerView, so the layout must declare that
   * exact class under unit_contact_list or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final WrapContentRecyclerView unitContactList;

  @NonNull
  public final TextView unitContactTxt;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view;
   * that is what the NonNull marks on the arguments rely on.
   */
  private FragmentContactsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout appContact, @NonNull TextView appContactCompany,
      @NonNull TextView appContactTxt, @NonNull TextView cardCase, @NonNull TextView custom,
      @NonNull ConstraintLayout frequentContact, @NonNull RecyclerView frequentContactGrid,
      @NonNull TextView frequentContactTxt, @NonNull View line, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull View line6,
      @NonNull View line7, @NonNull View line8, @NonNull TextView localContact,
      @NonNull TextView noData, @NonNull TextView otherContactTxt, @NonNull RelativeLayout rlSearch,
      @NonNull LinearLayout root, @NonNull LayoutSearchBinding search,
      @NonNull RecyclerView searchList, @NonNull ScrollView svContact,
      @NonNull LayoutNormalTopBarBinding title,
      @NonNull TextView tvFlowTask, @NonNull ConstraintLayout unitContact,
      @NonNull WrapContentRecyclerView unitContactList, @NonNull TextView unitContactTxt) {
    this.rootView = rootView;
    this.appContact = appContact;
    this.appContactCompany = appContactCompany;
    this.appContactTxt = appContactTxt;
    this.cardCase = cardCase;
    this.custom = custom;
    this.frequentContact = frequentContact;
    this.frequentContactGrid = frequentContactGrid;
    this.frequentContactTxt = frequentContactTxt;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.localContact = localContact;
    this.noData = noData;
    this.otherContactTxt = otherContactTxt;
    this.rlSearch = rlSearch;
    this.root = root;
    this.search = search;
    this.searchList = searchList;
    this.svContact = svContact;
    this.title = title;
    this.tvFlowTask = tvFlowTask;
    this.unitContact = unitContact;
    this.unitContactList = unitContactList;
    this.unitContactTxt = unitContactTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attaching forced off so the parent only supplies layout params, then adds the
   * view itself when attachToParent is true; in that case parent must be non-null. The new tree
   * goes straight to bind, so a layout lacking a required ID fails inside this call.
   */
  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and reports only the first missing one; the passed view must
   * be a LinearLayout, since the root cast and the constructor argument cast would otherwise throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so breaking out of this labeled block
    // leaves id naming the view that was not found; for example, if card_case is absent, the
    // checks for app_contact, app_contact_company and app_contact_txt pass, id holds
    // R.id.card_case, and the throw below reports that name.
    missingId: {
      id = R.id.app_contact;
      ConstraintLayout appContact = rootView.findViewById(id);
      if (appContact == null) {
        break missingId;
      }

      id = R.id.app_contact_company;
      TextView appContactCompany = rootView.findViewById(id);
      if (appContactCompany == null) {
        break missingId;
      }

      id = R.id.app_contact_txt;
      TextView appContactTxt = rootView.findViewById(id);
      if (appContactTxt == null) {
        break missingId;
      }

      id = R.id.card_case;
      TextView cardCase = rootView.findViewById(id);
      if (cardCase == null) {
        break missingId;
      }

      id = R.id.custom;
      TextView custom = rootView.findViewById(id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.frequent_contact;
      ConstraintLayout frequentContact = rootView.findViewById(id);
      if (frequentContact == null) {
        break missingId;
      }

      id = R.id.frequent_contact_grid;
      RecyclerView frequentContactGrid = rootView.findViewById(id);
      if (frequentContactGrid == null) {
        break missingId;
      }

      id = R.id.frequent_contact_txt;
      TextView frequentContactTxt = rootView.findViewById(id);
      if (frequentContactTxt == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = rootView.findViewById(id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = rootView.findViewById(id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = rootView.findViewById(id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.local_contact;
      TextView localContact = rootView.findViewById(id);
      if (localContact == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.other_contact_txt;
      TextView otherContactTxt = rootView.findViewById(id);
      if (otherContactTxt == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      // Cast rather than looked up, so the root field is the bound view itself; a root that is not
      // a LinearLayout throws ClassCastException at this point, after the rl_search check.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.search;
      // The include is fetched as a plain View and then handed to LayoutSearchBinding.bind, which
      // receives only this subtree rather than rootView.
      View search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }
      LayoutSearchBinding binding_search = LayoutSearchBinding.bind(search);

      id = R.id.search_list;
      RecyclerView searchList = rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.sv_contact;
      ScrollView svContact = rootView.findViewById(id);
      if (svContact == null) {
        break missingId;
      }

      id = R.id.title;
      // Same pattern as search: the title include must exist under R.id.title before
      // LayoutNormalTopBarBinding.bind receives it.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      LayoutNormalTopBarBinding binding_title = LayoutNormalTopBarBinding.bind(title);

      id = R.id.tv_flow_task;
      TextView tvFlowTask = rootView.findViewById(id);
      if (tvFlowTask == null) {
        break missingId;
      }

      id = R.id.unit_contact;
      ConstraintLayout unitContact = rootView.findViewById(id);
      if (unitContact == null) {
        break missingId;
      }

      id = R.id.unit_contact_list;
      WrapContentRecyclerView unitContactList = rootView.findViewById(id);
      if (unitContactList == null) {
        break missingId;
      }

      id = R.id.unit_contact_txt;
      TextView unitContactTxt = rootView.findViewById(id);
      if (unitContactTxt == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new FragmentContactsBinding((LinearLayout) rootView, appContact, appContactCompany,
          appContactTxt, cardCase, custom, frequentContact, frequentContactGrid, frequentContactTxt,
          line, line2, line3, line4, line5, line6, line7, line8, localContact, noData,
          otherContactTxt, rlSearch, root, binding_search, searchList, svContact, binding_title,
          tvFlowTask, unitContact, unitContactList, unitContactTxt);
    }
    // getResourceName turns the numeric id into its qualified name of the form package:id/entry,
    // so the exception message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
