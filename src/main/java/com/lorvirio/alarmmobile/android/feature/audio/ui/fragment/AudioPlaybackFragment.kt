package com.lorvirio.alarmmobile.android.feature.audio.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The audio screen: the zones of every audio controller, each with the source it plays. It shows
 * the cached controller list at once and asks for a fresh one.
 */
class AudioPlaybackFragment : AlarmFragment() {

    private var zonesContainer: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        zonesContainer = list
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun onStart() {
        super.onStart()
        getCachedResponse(GetAudioControllersResponse::class.java)?.let { showControllers(it) }
        queueBaseModelRequest(GetAudioControllersRequest(selectedCustomerId))
    }

    override fun getTitleResource(): Int = R.string.menu_audio

    override fun isUpdateRelevant(className: String): Boolean =
        className == GetAudioControllersRequest::class.java.canonicalName

    override fun <T : BaseResponse> doHandleUpdate(response: T, extras: Bundle?) {
        super.doHandleUpdate(response, extras)
        if (response is GetAudioControllersResponse) {
            showControllers(response)
        }
    }

    private fun showControllers(response: GetAudioControllersResponse) {
        val container = zonesContainer ?: return
        container.removeAllViews()
        response.audioControllersList.forEach { controller ->
            container.addView(TextView(container.context).apply { text = controller.name })
            controller.zones.forEach { zone ->
                // A zone plays the source whose remote id it holds; a zone that is off plays none.
                val source = controller.sources.firstOrNull { it.remoteSourceId == zone.remoteSourceId }
                container.addView(TextView(container.context).apply {
                    text = if (zone.isPowered && source != null) "${zone.name}: ${source.name}" else zone.name
                })
            }
        }
    }
}
