/*
 * Shows a two-row settings list for one device, and tapping a row opens a web view screen for that
 * device. The fragment reads the device id from its arguments and builds the adapter from two
 * string-resource titles. The adapter binds each title to a holder and maps the row position to a
 * WebViewItemEnum. The holder only sets the text and the click action.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.LightguardSettingsHubFragmentBinding
import com.lorvirio.alarmmobile.android.databinding.LightguardSettingsHubItemBinding
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * The device id travels in the arguments, so the fragment the system recreates (on rotation or
 * restore) through the no-argument constructor keeps it.
 */
class LightGuardSettingsHubFragment() : AlarmFragment() {
    constructor(deviceId: Int) : this() {
        arguments = bundleOf(EXTRA_DEVICE_ID to deviceId)
    }

    /**
     * Read from the arguments on every access. requireArguments throws if no arguments were set,
     * and getInt returns 0 when the key is absent.
     */
    private val deviceId: Int
        get() = requireArguments().getInt(EXTRA_DEVICE_ID)

    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    private lateinit var viewBinding: LightguardSettingsHubFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToParent false, because the fragment framework attaches the returned
        // root itself.
        viewBinding =
            LightguardSettingsHubFragmentBinding.inflate(LayoutInflater.from(context), container, false)
        with(viewBinding) {
          with(lightGuardSettingsHubRecyclerview) {
              // The order of these titles must match the position branches in onBindViewHolder:
              // index 0 is motion, index 1 is activation rules.
              adapter = LightGuardSettingsHubAdapter(
                  items = listOf(
                      getString(R.string.light_guard_settings_motion_title),
                      getString(R.string.light_guard_settings_activation_rules_title)
                  ),
                  deviceId = deviceId
              )
              layoutManager = LinearLayoutManager(context)
              // Draws a vertical-list divider between the rows.
              addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
        }

        return viewBinding.root
    }

    /**
     * Declared inner so its click handlers can call the enclosing fragment's startNewFragment.
     */
    inner class LightGuardSettingsHubAdapter(
        private val items: List<String>,
        val deviceId: Int
    ) : RecyclerView.Adapter<LightGuardSettingsViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LightGuardSettingsViewHolder {
            return LightGuardSettingsViewHolder(LayoutInflater
                .from(parent.context)
                .inflate(R.layout.lightguard_settings_hub_item, parent, false))
        }

        override fun onBindViewHolder(holder: LightGuardSettingsViewHolder, position: Int) {
            holder.update(items[position]) {
                // Only positions 0 and 1 have an action, so a third title added above would show
                // but do nothing when tapped.
                when (position) {
                    0 -> launchWebViewFragment(WebViewItemEnum.LIGHT_GUARD_MOTION_DETECTION_SETTINGS, deviceId)
                    1 -> launchWebViewFragment(WebViewItemEnum.LIGHT_GUARD_TRIGGER_SETTINGS, deviceId)
                }
            }
        }

        /**
         * The id is handed over as text, so device 42 becomes "42".
         */
        fun launchWebViewFragment(wvie: WebViewItemEnum, deviceId: Int) {
            startNewFragment(
                EmberWebViewFragment.newInstance(
                    wvie,
                    deviceId.toString(),
                    R.string.empty_string,
                    true
                ),
                true
            )
        }
    }

    inner class LightGuardSettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val viewBinding: LightguardSettingsHubItemBinding = LightguardSettingsHubItemBinding.bind(itemView)

        fun update(title: String, onItemClicked: () -> Unit) {
            with(viewBinding) {
                lightguardHubItemTitle.text = title
                // Set again on every bind, so a recycled row view runs the action of the row it
                // now shows.
                root.setOnClickListener { onItemClicked() }
            }
        }
    }

    companion object {
        private const val EXTRA_DEVICE_ID = "DEVICE_ID"
    }
}
