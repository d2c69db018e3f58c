/*
 * Builds a scrolling list of one controller's zone names in code, from the controllers reply held
 * in the cache. Tapping a name records that zone's device id with the hosting activity and pops
 * this screen. The controller id and the room-or-zone title choice arrive only through the
 * arguments that newInstance sets, so the fragment must be created through that factory.
 */
package com.lorvirio.alarmmobile.android.feature.audio.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioZoneItem
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.presentation.controller.DeviceSelector

/**
 * Lists the zones (or rooms) of one audio controller from the cached controller list; the zone the
 * user picks becomes the one the audio card shows, and the screen closes.
 */
class SelectAudioZoneOrRoomFragment : AlarmFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // With no arguments the id falls back to 0. If nothing is cached, or no cached controller
        // has this id, the list stays empty and the screen shows no rows.
        val controllerId = arguments?.getInt(CONTROLLER_DEVICE_ID) ?: 0
        val controller = getCachedResponse(GetAudioControllersResponse::class.java)
            ?.audioControllersList?.firstOrNull { it.id == controllerId }
        controller?.zones?.forEach { zone ->
            list.addView(TextView(inflater.context).apply {
                text = zone.name
                setOnClickListener { selectZone(zone) }
            })
        }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun getTitleResource(): Int =
        if (arguments?.getBoolean(IS_ROOM_SELECTION) == true) R.string.audio_select_room_fragment_title else R.string.audio_select_zone

    private fun selectZone(zone: AudioZoneItem) {
        (activity as? DeviceSelector)?.setSelectedIndex(AudioZoneItem::class.java, zone.deviceId)
        parentFragmentManager.popBackStack()
    }

    companion object {
        private const val IS_ROOM_SELECTION = "IS_ROOM_SELECTION"
        private const val CONTROLLER_DEVICE_ID = "CONTROLLER_DEVICE_ID"

        /**
         * JvmStatic lets Java callers reach newInstance on the class itself.
         */
        @JvmStatic
        fun newInstance(isRoomSelection: Boolean, controllerDeviceId: Int): SelectAudioZoneOrRoomFragment =
            SelectAudioZoneOrRoomFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_ROOM_SELECTION, isRoomSelection)
                    putInt(CONTROLLER_DEVICE_ID, controllerDeviceId)
                }
            }
    }
}
