/*
 * Drives the audio provisioning screen as the view side of an MVP pair. The presenter picks the
 * state and calls the show methods, and each one switches the visibility of the image, prompt,
 * progress bars, controller spinner, zone list and single action button. Spinner selections and
 * button clicks go straight back to the presenter. `onStart` hands the presenter the settings-mode
 * flag from arguments plus any web view app code left in fragment results, and `onStop` notifies
 * it before the base class stops. The launch methods move on to playback, the controller's own app
 * or the Sonos provisioning web view.
 */
package com.lorvirio.alarmmobile.android.feature.audio.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewAppCodeEnum
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.AudioProvisioningFragmentBinding
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioZoneItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.ConnectionTypeEnum
import com.lorvirio.alarmmobile.android.feature.audio.client.AudioProvisioningClient
import com.lorvirio.alarmmobile.android.feature.audio.presenter.AudioProvisioningPresenter
import com.lorvirio.alarmmobile.android.feature.audio.presenter.AudioProvisioningPresenterImpl
import com.lorvirio.alarmmobile.android.feature.audio.ui.view.AudioZoneViewItem
import com.lorvirio.alarmmobile.android.feature.audio.util.AudioUtils
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class AudioProvisioningFragment
    : AlarmMvpFragment<AudioProvisioningClient, AudioProvisioningView, AudioProvisioningPresenter>(R.layout.audio_provisioning_fragment), AudioProvisioningView
{
    companion object
    {
        // Stores the flag under the same key that `isSettingsMode` reads; a fragment built without
        // that argument always reports false.
        @JvmStatic
        fun newInstance(settingsMode: Boolean): AudioProvisioningFragment
        {
            val fragment = AudioProvisioningFragment()

            val bundle = Bundle()
            bundle.putBoolean("EXTRA_AUDIO_SETTINGS_MODE", settingsMode)
            fragment.arguments = bundle

            return fragment
        }
    }

    private val audioProvisioningBinding by viewBinding(AudioProvisioningFragmentBinding::bind)

    // False when there are no arguments or the key is absent.
    private val isSettingsMode: Boolean
        get() = arguments?.getBoolean("EXTRA_AUDIO_SETTINGS_MODE") == true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // The position is an index into the adapter that `showStartProvisioningView` installs; the
        // presenter maps it back to a controller type.
        audioProvisioningBinding.audioProvisioningDropdownSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenter.onControllerTypeSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                //do nothing
            }
        }

        // Pull-to-refresh stays off until a later state enables it: zones configured,
        // troubleshooting, or a refresh in progress.
        audioProvisioningBinding.audioSwipeRefreshLayout.isEnabled = false
    }

    override fun onStart()
    {
        super.onStart()

        // -1 is the value passed on when there are no pending results or the key is missing.
        var initialWebViewAppCode = -1
        fragmentResults?.also {
            initialWebViewAppCode = it.getInt("EXTRA_WEBVIEW_APPCODE", -1)
            // Cleared after reading so a later `onStart` does not hand the presenter the same code
            // again.
            clearFragmentResults()
        }

        presenter.onStartCalled(isSettingsMode, WebViewAppCodeEnum.fromInt(initialWebViewAppCode))
    }

    override fun onStop()
    {
        // The presenter is notified before the base class runs its own stop handling.
        presenter.onStopCalled()

        super.onStop()
    }

    override fun getTitleResource(): Int = R.string.menu_audio

    // Shown whenever the base class shows it, and also in settings mode.
    override fun showBackArrow() = super.showBackArrow() || isSettingsMode

    override fun getRefreshableView(): SwipeRefreshLayout = audioProvisioningBinding.audioSwipeRefreshLayout

    // The button here calls `tryAgainButtonClicked`, the same handler as the failure view. The
    // spinner is enabled only for more than one type: with a single type it stays preselected at
    // `selectedIndex` and cannot be changed.
    override fun showStartProvisioningView(controllerTypes: List<ConnectionTypeEnum>, selectedIndex: Int)
    {
        val binding = audioProvisioningBinding
        binding.audioSwipeRefreshLayout.isEnabled = false
        binding.audioProvisioningMainProgressBar.visibility = View.GONE
        binding.audioProvisioningProgressBar.visibility = View.GONE
        binding.audioProvisioningSpinnerContainer.visibility = View.VISIBLE
        binding.audioProvisioningZonesList.visibility = View.GONE

        setProvisioningImage(R.drawable.audio_provisioning)
        setPromptText(R.string.audio_provisioning_prompt, true)

        val buttonText = getString(R.string.audio_provisioning_button_start)
        binding.audioProvisioningButton.apply {
            visibility = View.VISIBLE
            text = buttonText
            setOnClickListener { presenter.tryAgainButtonClicked() }
        }

        // Context is null when the fragment is detached, so the spinner then gets a null adapter
        // and shows no items.
        val adapter = context?.let {
            ArrayAdapter(it, R.layout.audio_spinner_item, controllerTypes)
                .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        }
        binding.audioProvisioningDropdownSpinner.adapter = adapter
        binding.audioProvisioningDropdownSpinner.setSelection(selectedIndex)
        binding.audioProvisioningDropdownSpinner.isEnabled = controllerTypes.size > 1
    }

    override fun showFindingDevicesView()
    {
        val binding = audioProvisioningBinding
        binding.audioSwipeRefreshLayout.isEnabled = false
        binding.audioProvisioningMainProgressBar.visibility = View.GONE
        binding.audioProvisioningProgressBar.visibility = View.VISIBLE
        binding.audioProvisioningButton.visibility = View.GONE
        binding.audioProvisioningSpinnerContainer.visibility = View.GONE
        binding.audioProvisioningZonesList.visibility = View.GONE

        setProvisioningImage(R.drawable.audio_provisioning)
        setPromptText(R.string.audio_provisioning_finding_devices_prompt, true)
    }

    override fun showNoDevicesFoundView(controllerType: ConnectionTypeEnum)
    {
        // Only `LEGRAND` gets the on-network wording; every other type gets the default message.
        if (controllerType == ConnectionTypeEnum.LEGRAND) {
            showNoDevices(R.string.audio_provisioning_fail_no_device_found_on_network)
        } else {
            showNoDevices(R.string.audio_provisioning_fail_no_device_found_default)
        }
    }

    override fun showNoAvailableDevicesFoundView(dealerName: String, dealerContact: String)
    {
        showNoDevices(R.string.audio_provisioning_fail_no_available_devices_temp)
    }

    // The group hide includes the image, so `setProvisioningImage` must come after it to show the
    // image again. Prompt text and button are outside the group and are set visible here
    // explicitly.
    private fun showNoDevices(textRes: Int) {
        setAudioProvisioningGroupVisibility(View.GONE)

        setProvisioningImage(R.drawable.audio_provisioning_fail)
        setPromptText(textRes, true)

        val buttonText = getString(R.string.audio_provisioning_button_try_again)
        audioProvisioningBinding.audioProvisioningButton.apply {
            visibility = View.VISIBLE
            text = buttonText
            setOnClickListener { presenter.tryAgainButtonClicked() }
        }
    }

    // Refresh is turned on here. Both the prompt and the button label insert
    // `controllerType.toString()`, and the button opens the controller's app through the
    // presenter.
    override fun showNoAudioZonesConfiguredView(controllerType: ConnectionTypeEnum)
    {
        audioProvisioningBinding.audioSwipeRefreshLayout.isEnabled = true
        setAudioProvisioningGroupVisibility(View.GONE)

        setProvisioningImage(R.drawable.audio_provisioning_success)
        setPromptText(getString(R.string.audio_provisioning_success_without_zones, controllerType.toString()), true)

        val buttonText = getString(R.string.audio_open_app_link, controllerType.toString())
        audioProvisioningBinding.audioProvisioningButton.apply {
            visibility = View.VISIBLE
            text = buttonText
            setOnClickListener { presenter.openAppButtonClicked() }
        }
    }

    // The swipe layout's enabled state is left as the previous view set it.
    override fun showAudioZonesFoundView()
    {
        setAudioProvisioningGroupVisibility(View.GONE)

        val buttonText = getString(R.string.audio_provisioning_button_continue)
        audioProvisioningBinding.audioProvisioningButton.apply {
            visibility = View.VISIBLE
            text = buttonText
            setOnClickListener { presenter.continueButtonClicked() }
        }

        setProvisioningImage(R.drawable.audio_provisioning_success)
        setPromptText(R.string.audio_provisioning_success_with_zones, true)
    }

    // Refresh is enabled and the prompt is left-aligned for the list below it.
    override fun showAudioZonesTroubleshootingView(audioZones: List<AudioZoneItem>)
    {
        val binding = audioProvisioningBinding
        binding.audioSwipeRefreshLayout.isEnabled = true
        binding.audioProvisioningMainProgressBar.visibility = View.GONE
        binding.audioProvisioningProgressBar.visibility = View.GONE
        binding.audioProvisioningButton.visibility = View.GONE
        binding.audioProvisioningSpinnerContainer.visibility = View.GONE
        binding.audioProvisioningZonesList.visibility = View.VISIBLE

        setProvisioningImage(R.drawable.audio_provisioning)
        setPromptText(R.string.audio_provisioning_success_troubleshooting, false)

        // The list is rebuilt on each call, one `AudioZoneViewItem` per zone. An empty list leaves
        // the container visible but empty, and a null context leaves it empty too.
        binding.audioProvisioningZonesList.removeAllViews()
        context?.let { context ->
            audioZones.forEach { binding.audioProvisioningZonesList.addView(AudioZoneViewItem(context, it)) }
        }
    }

    // Unlike the other states, this also hides the image and prompt; later states restore them
    // through `setProvisioningImage` and `setPromptText`.
    override fun showMainProgressBar()
    {
        val binding = audioProvisioningBinding
        binding.audioSwipeRefreshLayout.isEnabled = false
        binding.audioProvisioningMainProgressBar.visibility = View.VISIBLE
        binding.audioProvisioningImage.visibility = View.GONE
        binding.audioProvisioningPromptText.visibility = View.GONE
        binding.audioProvisioningProgressBar.visibility = View.GONE
        binding.audioProvisioningButton.visibility = View.GONE
        binding.audioProvisioningSpinnerContainer.visibility = View.GONE
        binding.audioProvisioningZonesList.visibility = View.GONE
    }

    // Only stops the swipe refresh indicator; the main progress bar keeps whatever visibility it
    // had.
    override fun dismissProgressBar()
    {
        clearRefreshing()
    }

    override fun showRefreshProgressBar()
    {
        // Enables the layout together with setting it refreshing, since earlier states may have
        // disabled it.
        audioProvisioningBinding.audioSwipeRefreshLayout.run {
            isEnabled = true
            isRefreshing = true
        }
    }

    // Resolves the string resource and delegates to the String overload.
    private fun setPromptText(@StringRes textRes: Int, centered: Boolean)
    {
        setPromptText(getString(textRes), centered)
    }

    // Also forces the prompt visible, undoing the hide from `showMainProgressBar`.
    private fun setPromptText(text: String, centered: Boolean)
    {
        audioProvisioningBinding.audioProvisioningPromptText.apply {
            visibility = View.VISIBLE
            setText(text)
            gravity = if (centered) Gravity.CENTER else Gravity.START
        }
    }

    private fun setProvisioningImage(@DrawableRes imageRes: Int)
    {
        audioProvisioningBinding.audioProvisioningImage.apply {
            visibility = View.VISIBLE
            setImageResource(imageRes)
        }
    }

    // Leaves the prompt text, button and swipe layout untouched; callers set those themselves.
    private fun setAudioProvisioningGroupVisibility(visibility: Int)
    {
        val binding = audioProvisioningBinding
        binding.audioProvisioningImage.visibility = visibility
        binding.audioProvisioningMainProgressBar.visibility = visibility
        binding.audioProvisioningProgressBar.visibility = visibility
        binding.audioProvisioningSpinnerContainer.visibility = visibility
        binding.audioProvisioningZonesList.visibility = visibility
    }

    override fun launchAudioPlaybackFragment()
    {
        // The activity's back stack is cleared first, then this fragment is replaced by playback.
        getAlarmActivity().clearBackStack(false)
        replaceFragment(AudioPlaybackFragment())
    }

    override fun launchSecondaryApp(controllerType: ConnectionTypeEnum)
    {
        AudioUtils.launchSecondaryApp(context, controllerType)
    }

    override fun launchSonosProvisioningWebView()
    {
        startNewFragment(
            EmberWebViewFragment.newInstance(WebViewItemEnum.SONOS_PROVISIONING, R.string.menu_audio, true, true),
            true
        )
    }

    // Each call builds fresh `MultiSystemAccessManager` and `RequestProcessor` instances for the
    // presenter.
    override fun createPresenter(): AudioProvisioningPresenter =
        AudioProvisioningPresenterImpl(alarmApplication, MultiSystemAccessManager(), RequestProcessor())

    // Always true, even though the swipe layout itself is enabled or disabled per state above.
    override fun canRefresh() = true

    override fun hasTitle() = true
}
