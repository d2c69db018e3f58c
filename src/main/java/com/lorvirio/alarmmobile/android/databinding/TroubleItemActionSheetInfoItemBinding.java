/*
 * Binds the trouble_item_action_sheet_info_item layout, a LinearLayout with a TintableImageView
 * icon and two AlarmTextViews for title and summary. Both inflate paths end in bind, which checks
 * icon, title and summary in that order, types each through the generic lookup and builds the
 * binding. If a child is absent, bind stops and throws NullPointerException naming it.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.commonui.view.TintableImageView;

public final class TroubleItemActionSheetInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintableImageView troubleItemIcon;

  @NonNull
  public final AlarmTextView troubleItemTitle;

  @NonNull
  public final AlarmTextView troubleItemSummary;

  private TroubleItemActionSheetInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TintableImageView troubleItemIcon,
      @NonNull AlarmTextView troubleItemTitle,
      @NonNull AlarmTextView troubleItemSummary) {
    this.rootView = rootView;
    this.troubleItemIcon = troubleItemIcon;
    this.troubleItemTitle = troubleItemTitle;
    this.troubleItemSummary = troubleItemSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TroubleItemActionSheetInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller adds the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TroubleItemActionSheetInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as this layout's LinearLayout; attaching inside
    // inflate would return parent and break the cast in bind.
    View root = inflater.inflate(R.layout.trouble_item_action_sheet_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TroubleItemActionSheetInfoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup; a break leaves it on the missing child, and the code after the
    // block turns it into a name.
    missingId: {
      id = R.id.trouble_item_icon;
      TintableImageView troubleItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (troubleItemIcon == null) {
        break missingId;
      }

      id = R.id.trouble_item_title;
      AlarmTextView troubleItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (troubleItemTitle == null) {
        break missingId;
      }

      id = R.id.trouble_item_summary;
      // For example, if only the summary is absent, the icon and title resolve, id becomes
      // trouble_item_summary, and the message ends with id/trouble_item_summary.
      AlarmTextView troubleItemSummary = ViewBindings.findChildViewById(rootView, id);
      if (troubleItemSummary == null) {
        break missingId;
      }

      return new TroubleItemActionSheetInfoItemBinding((LinearLayout) rootView, troubleItemIcon, troubleItemTitle, troubleItemSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
