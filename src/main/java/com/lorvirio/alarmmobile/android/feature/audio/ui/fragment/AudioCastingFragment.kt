/*
 * Builds a plain scrolling list once per view creation and neither refreshes nor requests data
 * itself, so it shows whatever GetAudioControllersResponse is cached at that moment. For each
 * controller, every source whose uniqueId equals the argument adds its name, followed by the names
 * of those zones of the same controller for which AudioUtils.zoneIsPlayingSource is true.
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
import com.lorvirio.alarmmobile.android.feature.audio.util.AudioUtils
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * The casting screen of one source (by its unique id): the source and the zones of its controller
 * that play it, from the cached controller list.
 */
class AudioCastingFragment : AlarmFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val uniqueId = arguments?.getString(SOURCE_UNIQUE_ID)
        // With no cached response the list stays empty; several controllers can each add a
        // matching source along with its zones.
        getCachedResponse(GetAudioControllersResponse::class.java)?.audioControllersList?.forEach { controller ->
            controller.sources.filter { it.uniqueId == uniqueId }.forEach { source ->
                list.addView(TextView(inflater.context).apply { text = source.name })
                controller.zones.filter { AudioUtils.zoneIsPlayingSource(it, source) }.forEach { zone ->
                    list.addView(TextView(inflater.context).apply { text = zone.name })
                }
            }
        }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun getTitleResource(): Int = R.string.audio_casting

    companion object {
        private const val SOURCE_UNIQUE_ID = "SOURCE_UNIQUE_ID"

        @JvmStatic
        fun newInstance(sourceUniqueId: String): AudioCastingFragment =
            AudioCastingFragment().apply {
                arguments = Bundle().apply { putString(SOURCE_UNIQUE_ID, sourceUniqueId) }
            }
    }
}
