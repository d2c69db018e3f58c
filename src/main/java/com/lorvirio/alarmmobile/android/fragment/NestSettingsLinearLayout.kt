/*
 * A LinearLayout that inflates the Nest settings row for doorbell settings, shows a device name
 * and forwards taps on the settings area to a DoorbellSettingsPresenter.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsPresenter

class NestSettingsLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0):
    LinearLayout(context, attrs, defStyleAttr) {

    private val deviceNameTextView: TextView
    private val deviceSettingsLayout: LinearLayout

    /**
     * View.inflate with this as root attaches the layout to this view and returns it, so the
     * lookups find the inflated children. The non-null vals must be assigned here.
     */
    init{
        View.inflate(context, R.layout.doorbell_nest_settings_layout, this).let {
            deviceNameTextView = it.findViewById(R.id.nest_settings_device_name)
            it.findViewById<TextView>(R.id.settings_title).setText(R.string.google_device_settings)
            deviceSettingsLayout = it.findViewById(R.id.google_device_settings_layout)
        }
    }

    fun setDeviceName(deviceName: String){
        deviceNameTextView.text = deviceName
    }

    /**
     * The settings area has no click listener until this runs; calling it again replaces the
     * previous presenter.
     */
    fun setupDeviceSettingsLayoutClickListener(presenter: DoorbellSettingsPresenter) {
        deviceSettingsLayout.setOnClickListener {
            presenter.nestSettingsLayoutClicked()
        }
    }
}
