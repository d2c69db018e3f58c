/*
 * Builds the light colour screen in code from the light held in LightManager, which onCreate
 * replaces with the light in its arguments when one is given. For RGB lights each recent colour
 * becomes a tinted row that sends that colour when tapped; for white lights a 0 to 100 slider
 * sends its position when the user lets go. Every control is disabled without write permission,
 * and each send queues a colour request and logs a Lights analytics event with the location
 * argument.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem
import com.lorvirio.alarmmobile.android.manager.LightManager
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.webservice.request.SetLightColorRequest

/**
 * The colour screen of a colour light: the light's recent RGB colours to pick from, and a white
 * temperature slider for lights that take whites. Without write permission it only shows them.
 * The light being edited is kept in LightManager.
 */
class LightColorOptionsFragment : AlarmFragment() {

    /**
     * False when the argument is missing, so the controls default to disabled.
     */
    private val hasWritePermission: Boolean
        get() = arguments?.getBoolean(HAS_WRITE_PERMISSION) == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The light is put into the shared LightManager, where onCreateView reads it; with no
        // light argument, whatever light LightManager already holds is shown.
        @Suppress("DEPRECATION")
        arguments?.getParcelable<LightItem>(LIGHT_ITEM)?.let { LightManager.getInstance().lightItem = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // With no light held, the screen is an empty layout.
        val light = LightManager.getInstance().lightItem ?: return layout
        setActionBarText(light.lightName)

        if (light.supportsRGBColorControl()) {
            light.rgbPresetHistoryColors.orEmpty().forEach { color ->
                layout.addView(TextView(context).apply {
                    // Masking drops the alpha byte, so an opaque red 0xFFFF0000 shows as #FF0000.
                    text = String.format("#%06X", 0xFFFFFF and color)
                    setBackgroundColor(color)
                    isEnabled = hasWritePermission
                    // The sent value is the same six hex digits without the # sign, for example
                    // FF0000.
                    setOnClickListener { sendColor(light, String.format("%06X", 0xFFFFFF and color)) }
                }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
        }
        if (light.supportsWhiteLightColorControl()) {
            layout.addView(SeekBar(context).apply {
                // The slider's 0 to 100 scale is the same one as kelvinPercentage, which it starts
                // from and writes back.
                max = 100
                progress = light.kelvinPercentage
                isEnabled = hasWritePermission
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    // Sends only when the drag ends, not on every step, and updates the held light
                    // so a redraw starts from the new value.
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        light.kelvinPercentage = seekBar.progress
                        sendColor(light, seekBar.progress.toString())
                    }
                })
            })
        }
        return layout
    }

    override fun getTitleResource(): Int = R.string.menu_lights

    private fun sendColor(light: LightItem, colorValue: String) {
        // The light's colour format is sent with the value, which is six hex digits from a colour
        // row or a 0 to 100 number from the slider.
        queueBaseModelRequest(SetLightColorRequest(selectedCustomerId, light.lightId, colorValue, light.lightColorFormat))
        ADCAnalyticsUtilsActions.feature("Lights", arguments?.getString(LOCATION).orEmpty(), "Change Color")
    }

    companion object {
        private const val HAS_WRITE_PERMISSION = "HAS_WRITE_PERMISSION"
        private const val LOCATION = "LOCATION"
        private const val LIGHT_ITEM = "LIGHT_ITEM"

        @JvmStatic
        fun newInstance(hasWritePermission: Boolean, location: String, lightItem: LightItem): LightColorOptionsFragment =
            LightColorOptionsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(HAS_WRITE_PERMISSION, hasWritePermission)
                    putString(LOCATION, location)
                    putParcelable(LIGHT_ITEM, lightItem)
                }
            }
    }
}
