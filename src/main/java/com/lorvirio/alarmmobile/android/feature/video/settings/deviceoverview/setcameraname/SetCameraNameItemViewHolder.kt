/*
 * Binds the camera name text field: fills it with the initial name, validates each change and the
 * keyboard done action, and reports the outcome through the item's callbacks. A valid name clears
 * the field error and calls onCameraNameChanged. A blank, too long or unchanged name sets an error
 * message and calls onError. The done action calls onDoneAction only when the field shows no error
 * after it is revalidated.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.setcameraname

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsSetCameraNameItemBinding
import kotlin.text.isBlank

class SetCameraNameItemViewHolder(private val binding: VideoSettingsSetCameraNameItemBinding)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * binds the setCameraNameItem to the corresponding setCameraNameDeviceNameEditText view
     *
     * this method incorporates textChangeListeners, editorActionListeners, and custom error handling
     */

    fun bind(setCameraNameItem: SetCameraNameItem) {
        // initialize setCameraNameDeviceNameEditText
        binding.setCameraNameDeviceNameEditText.setText(setCameraNameItem.initialCameraName)

        // validate the device name on every change
        binding.setCameraNameDeviceNameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Null text is ignored; any other text is validated on every keystroke.
            override fun onTextChanged(changedCameraName: CharSequence?, p1: Int, p2: Int, p3: Int) {
                changedCameraName?.let { handleCameraNameChanged(it.toString(), setCameraNameItem) }
            }
        })

        // OnEditorActionListener powers triggering reactions to user pressing "done" on keyboard
        binding.setCameraNameDeviceNameEditText.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            val androidImeActionDone = 6
            // Revalidating here sets or clears the error from the current text before the check
            // below reads it.
            if (actionId == androidImeActionDone) {
                handleCameraNameChanged(binding.setCameraNameDeviceNameEditText.text.toString(), setCameraNameItem)
            }
            // When there is an error, handled stays false and onDoneAction is skipped, leaving the
            // event to default handling.
            if (actionId == androidImeActionDone && binding.setCameraNameDeviceNameEditText.error == null) {
                setCameraNameItem.onDoneAction()
                handled = true
            }
            return@setOnEditorActionListener handled
        }
    }

    /**
     * Updates input error if the name is blank, too long or the same as the initial name
     */
    private fun handleCameraNameChanged(changedCameraName: String, setCameraNameItem: SetCameraNameItem) {
        val nameMaxLength = 16
        // Checks run in order and the first match wins: twenty spaces get the empty error, not the
        // length error, and a seventeen-character initial name gets the length error, not the
        // same-name error.
        when {
            changedCameraName.isBlank() -> {
                handleError(R.string.video_settings_device_overview_set_camera_name_empty_error, setCameraNameItem)
            }
            changedCameraName.length > nameMaxLength -> {
                handleError(R.string.video_settings_device_overview_set_camera_name_max_length_error, setCameraNameItem)
            }
            changedCameraName == setCameraNameItem.initialCameraName -> {
                handleError(R.string.video_settings_device_overview_set_camera_name_same_error, setCameraNameItem)
            }
            else -> {
                // reset any previous error text
                binding.setCameraNameDeviceNameEditText.error = null
                // For example, changing "Garage" to "Garage 2" passes all three checks at 8
                // characters and reaches this call.
                setCameraNameItem.onCameraNameChanged(changedCameraName)
            }
        }
    }

    private fun handleError(errorId: Int, setCameraNameItem: SetCameraNameItem) {
        binding.setCameraNameDeviceNameEditText.error = binding.root.context.getString(errorId)
        setCameraNameItem.onError()
    }

    companion object
}
