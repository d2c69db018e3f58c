/*
 * Extension functions on NameCameraFragmentV2Binding that drive the device-naming screen: a length
 * counter, the model name and image, an inline error state, the next button and a loading swap.
 * showDeviceNameError and hideDeviceNameError are a pair that set the message's visibility and
 * text and swap the input's background drawable, so each call undoes the other. showLoading and
 * hideLoading flip nameDeviceViewGroup and loadingIcon in opposite directions, so after either
 * call one of the two is visible.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NameCameraFragmentV2Binding
import com.lorvirio.alarmmobile.android.util.disableButton
import com.lorvirio.alarmmobile.android.util.enableButton
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.bumptech.glide.Glide

/**
 * Formats the given count into a string resource, so a length of 12 shows that resource's text
 * with 12 substituted.
 */
internal fun NameCameraFragmentV2Binding.updateDeviceNameLengthCounter(length: Int) {
    deviceNameLength.text = root.context.getString(
        R.string.camera_installations_device_name_length,
        length
    )
}

internal fun NameCameraFragmentV2Binding.setModelName(modelName: String) {
    this.modelName.text = root.context.getString(R.string.camera_installations_model_name, modelName)
}

/**
 * Glide is bound to the application's context, not the fragment's, so the request follows the
 * application lifecycle rather than the screen's.
 */
internal fun NameCameraFragmentV2Binding.setModelImage(alarmApplication: AlarmApplication, imageUrl: String) {
    Glide.with(alarmApplication.context)
        .load(imageUrl)
        .into(videoDeviceImage)
}

internal fun NameCameraFragmentV2Binding.showDeviceNameError(errorMessage: String) {
    deviceNameErrorMessage.visibility = View.VISIBLE
    deviceNameErrorMessage.text = errorMessage

    // Swapping to the error background marks the input field as well as showing the message.
    deviceNameInput.background = AppCompatResources.getDrawable(
        root.context,
        R.drawable.name_video_device_error_edit_text_background
    )
}

internal fun NameCameraFragmentV2Binding.hideDeviceNameError() {
    deviceNameErrorMessage.apply {
        visibility = View.GONE
        // Clearing the text means a later showDeviceNameError never briefly shows an earlier
        // message.
        text = ""
    }

    // Restores the normal background that showDeviceNameError replaced.
    deviceNameInput.background = AppCompatResources.getDrawable(
        root.context,
        R.drawable.name_video_device_edit_text_background
    )
}

internal fun NameCameraFragmentV2Binding.disableNextButton() {
    nextButton.disableButton()
}

internal fun NameCameraFragmentV2Binding.enableNextButton() {
    nextButton.enableButton()
}

internal fun NameCameraFragmentV2Binding.showLoading() {
    nameDeviceViewGroup.visibility = View.GONE
    loadingIcon.visibility = View.VISIBLE
}

internal fun NameCameraFragmentV2Binding.hideLoading() {
    loadingIcon.visibility = View.GONE
    nameDeviceViewGroup.visibility = View.VISIBLE
}
