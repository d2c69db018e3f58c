/*
 * Gives typed access to the fragment_settings_mock_gps view tree: a switch, a text view and a seek
 * bar under a LinearLayout root. Both inflate overloads build the tree and pass its root to bind.
 * bind finds the three children in order and only then calls the private constructor.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

public final class FragmentSettingsMockGpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch switchShowAllFences;

  @NonNull
  public final TextView mockDelayValue;

  @NonNull
  public final SeekBar mockLocationDelay;

  /**
   * The constructor is reached only from bind, after all three lookups have returned non-null
   * views.
   */
  private FragmentSettingsMockGpsBinding(@NonNull LinearLayout rootView, @NonNull Switch switchShowAllFences, @NonNull TextView mockDelayValue, @NonNull SeekBar mockLocationDelay) {
    this.rootView = rootView;
    this.switchShowAllFences = switchShowAllFences;
    this.mockDelayValue = mockDelayValue;
    this.mockLocationDelay = mockLocationDelay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsMockGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsMockGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so the parent only provides layout parameters. Attaching is
    // done by hand, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_settings_mock_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsMockGpsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookups run in the order switch, text, seek bar. If the switch and the text view exist
      // but mock_location_delay does not, the third break fires with id equal to
      // R.id.mock_location_delay.
      id = R.id.switch_show_all_fences;
      Switch switchShowAllFences = ViewBindings.findChildViewById(rootView, id);
      if (switchShowAllFences == null) {
        break missingId;
      }

      id = R.id.mock_delay_value;
      TextView mockDelayValue = ViewBindings.findChildViewById(rootView, id);
      if (mockDelayValue == null) {
        break missingId;
      }

      id = R.id.mock_location_delay;
      SeekBar mockLocationDelay = ViewBindings.findChildViewById(rootView, id);
      if (mockLocationDelay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSettingsMockGpsBinding((LinearLayout) rootView, switchShowAllFences, mockDelayValue, mockLocationDelay);
    }
    // The id left by the failing step is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
