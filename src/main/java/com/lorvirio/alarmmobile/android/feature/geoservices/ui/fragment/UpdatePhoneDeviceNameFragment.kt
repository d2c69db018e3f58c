/*
 * Renames this phone in a text field that is prefilled from the fragment's arguments. On save, the
 * trimmed name is queued as an UpdatePhoneDeviceNameRequest for the selected customer. The save
 * button stays disabled until doHandleUpdate gets the matching response. isUpdateRelevant lets
 * through only updates for that request class. Create the fragment through newInstance so the
 * current name reaches onCreateView.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.UpdatePhoneDeviceNameRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.UpdatePhoneDeviceNameResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Renames this phone as the system lists it among its geo devices. Saving sends
 * UpdatePhoneDeviceName; when the service takes it the screen closes, otherwise its message shows.
 */
class UpdatePhoneDeviceNameFragment : AlarmFragment() {

    /**
     * Both views are nulled in onDestroyView, and every use goes through a safe call. A reply that
     * arrives after the view is gone therefore skips the field and button updates.
     */
    private var nameField: EditText? = null
    private var saveButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.update_phone_device_name_fragment, container, false)
        nameField = root.findViewById<EditText>(R.id.phone_device_name_field).apply {
            // The field is prefilled only on first creation. On recreation, the EditText's own
            // restored text, meaning what the user typed, is kept. A missing or null argument
            // gives an empty field.
            if (savedInstanceState == null) setText(arguments?.getString(ARG_DEVICE_NAME).orEmpty())
        }
        saveButton = root.findViewById<Button>(R.id.phone_device_name_save).apply {
            setOnClickListener { save() }
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        nameField = null
        saveButton = null
    }

    private fun save() {
        // Surrounding blanks are trimmed first, so "  " counts as empty and is rejected with the
        // field error, and no request is queued.
        val name = nameField?.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) {
            nameField?.error = getString(R.string.phone_device_name_empty)
            return
        }
        hideKeyboard()
        // Disabled so a second tap cannot queue a duplicate request while one is pending;
        // doHandleUpdate re-enables it.
        saveButton?.isEnabled = false
        queueBaseModelRequest(UpdatePhoneDeviceNameRequest(alarmApplication.selectedCustomerId, name))
    }

    override fun isUpdateRelevant(className: String?): Boolean =
        UpdatePhoneDeviceNameRequest::class.java.canonicalName == className

    override fun <T : BaseResponse?> doHandleUpdate(response: T, extras: Bundle?) {
        if (response !is UpdatePhoneDeviceNameResponse) return
        saveButton?.isEnabled = true
        if (response.isSuccess) {
            showToastFromBackground(R.string.phone_device_name_saved)
            finishFragment()
        } else {
            // A null or empty server message falls back to the generic failure text. The button is
            // already enabled again, so the user can edit the name and retry.
            nameField?.error = response.errorMessage?.takeIf { it.isNotEmpty() }
                ?: getString(R.string.alert_dialog_request_failed)
        }
    }

    override fun getTitleResource(): Int = R.string.phone_device_name_title

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    companion object {
        private const val ARG_DEVICE_NAME = "ARG_DEVICE_NAME"

        /**
         * The name is stored under ARG_DEVICE_NAME even when it is null; onCreateView then shows
         * an empty field.
         */
        fun newInstance(deviceName: String?): UpdatePhoneDeviceNameFragment =
            UpdatePhoneDeviceNameFragment().apply {
                arguments = Bundle().apply { putString(ARG_DEVICE_NAME, deviceName) }
            }
    }
}
