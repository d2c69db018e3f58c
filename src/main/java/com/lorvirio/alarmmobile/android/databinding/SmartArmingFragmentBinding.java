/*
 * Binds the smart arming screen, rooted at an AlarmSwipeRefreshLayout, to its description text,
 * its scroll view and two rule rows. The goodnight and wake-up rows use the same row layout. bind
 * finds each row's top view by ID and hands it to SmartArmingRowBinding.bind, then stores the
 * nested bindings rather than raw views. inflate builds the layout and then delegates to bind.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class SmartArmingFragmentBinding implements ViewBinding {
  @NonNull
  private final AlarmSwipeRefreshLayout rootView;

  @NonNull
  public final SmartArmingRowBinding goodnightRule;

  @NonNull
  public final AlarmTextView smartArmingDescription;

  @NonNull
  public final ScrollView smartRulesScrollview;

  /**
   * The same object as the root returned by getRoot, also kept under this name.
   */
  @NonNull
  public final AlarmSwipeRefreshLayout swipeToRefreshLayout;

  @NonNull
  public final SmartArmingRowBinding wakeUpRule;

  private SmartArmingFragmentBinding(@NonNull AlarmSwipeRefreshLayout rootView,
      @NonNull SmartArmingRowBinding goodnightRule,
      @NonNull AlarmTextView smartArmingDescription, @NonNull ScrollView smartRulesScrollview,
      @NonNull AlarmSwipeRefreshLayout swipeToRefreshLayout,
      @NonNull SmartArmingRowBinding wakeUpRule) {
    this.rootView = rootView;
    this.goodnightRule = goodnightRule;
    this.smartArmingDescription = smartArmingDescription;
    this.smartRulesScrollview = smartRulesScrollview;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.wakeUpRule = wakeUpRule;
  }

  @Override
  @NonNull
  public AlarmSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartArmingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's root rather than parent.
    // Attaching, if requested, happens next, and parent must then be non-null.
    View root = inflater.inflate(R.layout.smart_arming_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartArmingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.goodnight_rule;
      View goodnightRule = ViewBindings.findChildViewById(rootView, id);
      if (goodnightRule == null) {
        break missingId;
      }
      // The nested bind checks the row's own children and throws its own NullPointerException
      // naming the row's missing ID, so that failure is not reported through this method's id.
      SmartArmingRowBinding binding_goodnightRule = SmartArmingRowBinding.bind(goodnightRule);

      id = R.id.smart_arming_description;
      AlarmTextView smartArmingDescription = ViewBindings.findChildViewById(rootView, id);
      if (smartArmingDescription == null) {
        break missingId;
      }

      id = R.id.smart_rules_scrollview;
      ScrollView smartRulesScrollview = ViewBindings.findChildViewById(rootView, id);
      if (smartRulesScrollview == null) {
        break missingId;
      }

      // Taken by cast instead of by lookup, because findChildViewById searches only below the root
      // and never the root itself. No ID check applies here, and a root of another type throws
      // ClassCastException at this line.
      AlarmSwipeRefreshLayout swipeToRefreshLayout = (AlarmSwipeRefreshLayout) rootView;

      id = R.id.wake_up_rule;
      View wakeUpRule = ViewBindings.findChildViewById(rootView, id);
      if (wakeUpRule == null) {
        break missingId;
      }
      SmartArmingRowBinding binding_wakeUpRule = SmartArmingRowBinding.bind(wakeUpRule);

      return new SmartArmingFragmentBinding((AlarmSwipeRefreshLayout) rootView,
          binding_goodnightRule, smartArmingDescription, smartRulesScrollview, swipeToRefreshLayout,
          binding_wakeUpRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
