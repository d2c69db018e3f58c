/*
 * Lists the voice feature's missing permissions in a RecyclerView and handles the requests each
 * row leads to. The presenter pushes the current list through updateUI, and an empty list switches
 * the screen to its success state and schedules the fragment's own removal. Requests are routed by
 * kind: microphone through the helper, notifications through the permissions delegate or a dialog,
 * and full-screen intent through a dialog. Dialog outcomes return through onDialogFinished and are
 * forwarded to the presenter by request and result code. A coroutine scope lives from onCreateView
 * to onDestroyView and bounds the delayed removal.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.CompositeAdapter
import com.lorvirio.alarmmobile.android.databinding.VoiceTroubleItemsFragmentBinding
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.MicrophonePermissionPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.VoiceMissingPermissionsPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.VoiceMissingPermissionsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.VoiceMissingPermissionAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.VoicePermissionRowClickListener
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.VoicePermissionRowItem
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.VoiceMissingPermissionsView
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceDialogFactory
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceInjectorUtils
import com.lorvirio.alarmmobile.android.feature.notifications.presenter.NotificationPermissionPresenter
import com.lorvirio.alarmmobile.android.feature.notifications.util.NotificationPermissionHelper
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidMultiplePermissionsDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The injector defaults to a fresh instance and is used only to supply the coroutine scope in
 * onCreateView.
 */
class VoiceMissingPermissionsFragment(
    private val voiceInjectorUtils: VoiceInjectorUtils = VoiceInjectorUtils()
) : AlarmMvpFragment<AlarmNoClient, VoiceMissingPermissionsView, VoiceMissingPermissionsPresenter>(R.layout.voice_trouble_items_fragment),
    VoiceMissingPermissionsView {

    /**
     * Binds against the voice_trouble_items_fragment layout passed to the superclass constructor.
     */
    private val voiceTroubleItemsFragmentBindingViewBinding by viewBinding(VoiceTroubleItemsFragmentBinding::bind)

    /**
     * Assigned in onViewCreated, so it must be set before the presenter's first updateUI call, or
     * the lateinit access throws.
     */
    private lateinit var voiceMissingPermissionsAdapter: CompositeAdapter

    /**
     * Holds this fragment and handles microphone requests, the settings shortcut and the "go to
     * settings" result for request code 31.
     */
    private val microphoneRequestViewHelper = MicrophoneRequestViewHelper(this)
    /**
     * Nullable and recreated per view: onCreateView assigns it and onDestroyView cancels it, and
     * safe calls skip launching when it is null.
     */
    private var coroutineScope: CoroutineScope? = null

    /**
     * The delegate's result callback passes the permission outcome and the presenter to
     * NotificationPermissionHelper.
     */
    private val androidMultiplePermissionsDelegate =
        AndroidMultiplePermissionsDelegate(this) { permissionsResult ->
            NotificationPermissionHelper.onRequestNotificationPermissionResult(permissionsResult, presenter)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new scope is needed for each view, because the previous one was cancelled in
        // onDestroyView and a cancelled scope cannot run new coroutines.
        coroutineScope = voiceInjectorUtils.provideCoroutineScope()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The composite adapter has a single delegate, which is handed the presenter.
        voiceMissingPermissionsAdapter = CompositeAdapter.Builder()
            .add(VoiceMissingPermissionAdapterDelegate(presenter))
            .build()

        setupRecyclerView()
    }

    override fun createPresenter(): VoiceMissingPermissionsPresenterImpl {
        return VoiceMissingPermissionsPresenterImpl(alarmApplication)
    }

    override fun updateUI(missingVoicePermissionList: List<VoicePermissionRowItem>) {
        voiceMissingPermissionsAdapter.submitList(missingVoicePermissionList)

        // An empty list shows the success icon and message and hides the importance text; a
        // non-empty list does the reverse.
        val allPermissionsGranted = missingVoicePermissionList.isEmpty()
        with(voiceTroubleItemsFragmentBindingViewBinding) {
            successIcon.visibility = if (allPermissionsGranted) View.VISIBLE else View.GONE
            successMessage.visibility = if (allPermissionsGranted) View.VISIBLE else View.GONE
            permissionImportanceDescription.visibility = if (!allPermissionsGranted) View.VISIBLE else View.GONE
        }

        // Reads the visibility just set above, so removal is scheduled only for an empty list, and
        // each empty update launches its own removal coroutine.
        if (voiceTroubleItemsFragmentBindingViewBinding.successIcon.isVisible) {
            removeFragmentWithAnimation()
        }
    }

    private fun removeFragmentWithAnimation() {
        // isAdded is checked before the 2000 ms wait; cancelling the scope in onDestroyView during
        // the wait stops the removal.
        coroutineScope?.launch {
            if (!isAdded) return@launch
            delay(2000)

            // Removes this fragment with the slide_down_and_fade_out exit animation, then pops the
            // back stack 200 ms after the commit.
            requireActivity().supportFragmentManager.apply {
                beginTransaction().apply {
                    setCustomAnimations(
                        R.anim.empty,
                        R.anim.slide_down_and_fade_out
                    )
                    remove(this@VoiceMissingPermissionsFragment)
                }.commit()

                delay(200)
                popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        coroutineScope?.cancel()
    }

    private fun setupRecyclerView() {
        voiceTroubleItemsFragmentBindingViewBinding.missingPermissionsRecyclerAdapter.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = voiceMissingPermissionsAdapter
        }
    }

    override fun goToAndroidSettings() {
        microphoneRequestViewHelper.goToAndroidSettings()
    }

    override fun requestMicrophonePermissions() {
        microphoneRequestViewHelper.requestMicrophonePermissions()
    }

    override fun requestNotificationPermission() {
        // The runtime request is made only on Android 13 or later when no rationale is due; older
        // versions and the rationale case get the notifications-disabled dialog.
        if (BaseVersionUtils.isVersionAtLeast13() && !shouldShowRequestNotificationPermissionRationale()) {
            androidMultiplePermissionsDelegate.requestPermissions(
                NotificationPermissionHelper.getRequiredPermissions()
            )
        } else {
            showFragmentDialog(NotificationPermissionHelper.getSystemNotificationsDisabledDialog(this))
        }
    }

    override fun requestFullScreenNotificationPermission() {
        val dialogBuilder = VoiceDialogFactory.buildEnableFullScreenIntentDialog(
            this, alarmApplication.context
        )

        showFragmentDialog(dialogBuilder)
    }

    /**
     * Unlisted request codes are ignored, as are result 3 for codes 31 and 34 and any other
     * unlisted result; only code 2 treats a dismissal like a cancel.
     */
    override fun onDialogFinished(requestCode: Int, resultCode: Int, returnedIntent: Intent?) {
        // Request codes: 31 microphone, 2 notifications, 34 full-screen intent.
        // Result codes: 0 cancel/deny, 1 go to settings, 3 dismissed.
        when (requestCode) {
            31 -> when (resultCode) {
                0 -> presenter.microphonePermissionDialogDenyClicked()
                1 -> microphoneRequestViewHelper.onDialogFinished(
                    requestCode,
                    resultCode,
                    presenter
                )
            }
            2 -> {
                if ((resultCode == 0) || (resultCode == 3)) {
                    presenter.notificationPermissionDialogCancelClicked()
                } else if (resultCode == 1) {
                    presenter.notificationPermissionDialogGoToSettingsClicked()
                }
            }
            34 -> {
                when (resultCode) {
                    1 -> presenter.showFullScreenIntentDialogGoToSettingsClicked()
                    0 -> presenter.showFullScreenIntentDialogCancelClicked()
                }
            }
        }
    }

    /**
     * This overload starts the given intent directly, while the parameterless version delegates to
     * the microphone helper.
     */
    override fun goToAndroidSettings(intent: Intent) {
        startActivity(intent)
    }

    override fun usesAndroidPermissionDelegate() = true

    /**
     * Asks NotificationPermissionHelper, passing alarmActivity, whether Android advises showing a
     * rationale before requesting notification permission.
     */
    fun shouldShowRequestNotificationPermissionRationale() =
        NotificationPermissionHelper.shouldShowRequestNotificationPermissionRationale(alarmActivity)

    companion object
}
