/*
 * Lets the user choose whether all fences are shown and set a mock delay in seconds, then reports
 * both back to the caller. Starting values come from the fragment arguments in onCreate.
 * onViewCreated shows them in a switch and a seek bar, and they are kept in two fields that the
 * listeners update. When the back arrow is handled, the fields go out as the "MockGpsSettings"
 * fragment result, under the same keys the arguments are read from.
 */
package com.lorvirio.alarmmobile.android.feature.mockgps.ui

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.FragmentSettingsMockGpsBinding
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmNoPresenterImpl
import com.lorvirio.alarmmobile.android.util.viewBinding

class MockGpsSettingsFragment : AlarmMvpFragment<AlarmNoClient, Any, AlarmNoPresenter>(R.layout.fragment_settings_mock_gps) {
  private val fragmentBinding by viewBinding(FragmentSettingsMockGpsBinding::bind)
  private var showAllFences = true
  private var mockDelaySeconds = 5

  override fun createPresenter(): AlarmNoPresenter {
    return AlarmNoPresenterImpl(alarmApplication)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With no arguments, or with a missing key, the fields keep true and 5.
    arguments?.let {
      showAllFences = it.getBoolean(SHOW_ALL_FENCES, true)
      mockDelaySeconds = it.getInt(MOCK_DELAY_SECONDS, 5)
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    fragmentBinding.apply {
      // The seek bar runs from 0 to 14 and maps to 1 to 15 seconds, so a delay of 5 sits at
      // progress 4.
      mockLocationDelay.progress = mockDelaySeconds - 1
      mockLocationDelay.max = 14
      mockDelayValue.text = getString(R.string.seconds_placeholder, mockDelaySeconds)
      switchShowAllFences.isChecked = showAllFences
      // Listeners are attached after the initial values are set, so those assignments do not write
      // back into the fields.
      switchShowAllFences.setOnCheckedChangeListener { _, isChecked ->
        showAllFences = isChecked
      }
      mockLocationDelay.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
          seekBar: SeekBar,
          progress: Int,
          fromUser: Boolean
        ) {
          mockDelaySeconds = progress + 1
          mockDelayValue.text = getString(R.string.seconds_placeholder, mockDelaySeconds)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
          // intentional no op
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
          // intentional no op
        }
      })
    }
  }

  override fun handleBackArrow(): Boolean {
    // The result is set before the superclass handles the back arrow.
    setFragmentResult(
      "MockGpsSettings",
      bundleOf(
        SHOW_ALL_FENCES to showAllFences,
        MOCK_DELAY_SECONDS to mockDelaySeconds
      )
    )
    return super.handleBackArrow()
  }

  override fun getTitleResource(): Int {
    return R.string.mock_fence_crossings_settings_title
  }

  companion object {
    private const val SHOW_ALL_FENCES = "showAllFences"
    private const val MOCK_DELAY_SECONDS = "mockDelaySeconds"
  }
}
