/*
 * onCreateView only makes an empty container. onStart fills it from the cached
 * GetAudioControllersResponse and queues a fresh GetAudioControllersRequest, and doHandleUpdate
 * redraws from each new response. showControllers rebuilds the whole container and stores the list
 * in controllers, which onDialogFinished uses to find the zone's controller when the options sheet
 * returns. Play/pause, volume, mute and the options sheet queue their commands through a new
 * RequestProcessor, with listeners built here, and their effect reaches the screen only through
 * later updates.
 */
package com.lorvirio.alarmmobile.android.feature.audio.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioControllerItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioFavoriteItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceFavoriteItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioZoneItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.SourceDetailsDialogOutcomeEnum
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.SourcePlayStateEnum
import com.lorvirio.alarmmobile.android.feature.audio.permission.AudioWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.audio.ui.dialog.AudioOptionsBottomSheetDialogFragment
import com.lorvirio.alarmmobile.android.feature.audio.ui.view.AudioVolumeView
import com.lorvirio.alarmmobile.android.feature.audio.ui.view.AudioZoneViewItem
import com.lorvirio.alarmmobile.android.feature.audio.ui.view.AudioZoneVolumeAdapterItem
import com.lorvirio.alarmmobile.android.feature.audio.util.AudioUtils
import com.lorvirio.alarmmobile.android.feature.audio.webservice.listener.ActivateFavoriteRequestListener
import com.lorvirio.alarmmobile.android.feature.audio.webservice.listener.AdjustAudioVolumeRequestListener
import com.lorvirio.alarmmobile.android.feature.audio.webservice.listener.ChangeAudioSourceRequestListener
import com.lorvirio.alarmmobile.android.feature.audio.webservice.listener.ChangeSourcePlayStateRequestListener
import com.lorvirio.alarmmobile.android.feature.audio.webservice.listener.MuteAudioZonesRequestListener
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.ActivateFavoriteRequest
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.AdjustAudioVolumeRequest
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.ChangeAudioSourceRequest
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.ChangeSourcePlayStateRequest
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.MuteAudioZonesRequest
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The audio screen: the zones of every audio controller, each with the source it plays, its
 * play/pause button, its volume and mute (AudioVolumeView), and the controller's sources and
 * favorites, each of which opens the play options sheet (AudioOptionsBottomSheetDialogFragment).
 * It shows the cached controller list at once and asks for a fresh one; each command updates the
 * cached list and polls, whose reply redraws the screen.
 */
class AudioPlaybackFragment : AlarmFragment() {

    /**
     * Null until onCreateView runs; showControllers does nothing while it is null.
     */
    private var zonesContainer: LinearLayout? = null

    /**
     * The list last drawn. onDialogFinished looks up a zone's controller here, so a result for a
     * controller that is no longer listed is dropped.
     */
    private var controllers: List<AudioControllerItem> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        zonesContainer = list
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun onStart() {
        super.onStart()
        // The cached list shows at once, before the request queued next returns.
        getCachedResponse(GetAudioControllersResponse::class.java)?.let { showControllers(it) }
        queueBaseModelRequest(GetAudioControllersRequest(selectedCustomerId))
    }

    override fun getTitleResource(): Int = R.string.menu_audio

    /**
     * Marks only GetAudioControllersRequest updates as relevant to this screen.
     */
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
        // Every redraw clears and rebuilds all rows, so no row view from the previous list
        // survives it.
        container.removeAllViews()
        controllers = response.audioControllersList
        // Checked once per redraw. Without it, the play/pause button and the volume view are
        // disabled and the source and favorite rows are left out.
        val canControl = hasSufficientPermissions(AudioWritePermissionChecker())
        controllers.forEach { controller ->
            container.addView(text(controller.name))
            controller.zones.forEach { zone -> addZone(container, controller, zone, canControl) }
        }
    }

    private fun addZone(container: LinearLayout, controller: AudioControllerItem, zone: AudioZoneItem, canControl: Boolean) {
        container.addView(AudioZoneViewItem(container.context, zone))
        // A zone plays the source whose remote id it holds; a zone that is off plays none.
        val source = AudioUtils.getSource(controller.sources, controller.id, zone.remoteSourceId)?.takeIf { zone.isPowered }
        // Example: a source named Radio with creator Band shows "Radio · Band"; a null creator is
        // dropped, leaving just "Radio". With no source, the press-play text shows instead.
        container.addView(text(source?.let { listOfNotNull(it.name, it.contentCreator).joinToString(" · ") }
            ?: getString(R.string.audio_zone_off_press_play)))
        source?.let {
            // A playing source shows Pause and sends PAUSE, any other shows Play and sends PLAY.
            // The button is enabled only when the user can control and the source isControllable.
            container.addView(button(if (it.isPlaying) R.string.audio_pause else R.string.audio_play, canControl && it.isControllable) {
                changePlayState(it, if (it.isPlaying) SourcePlayStateEnum.PAUSE else SourcePlayStateEnum.PLAY)
            })
        }
        container.addView(AudioVolumeView(container.context, null).apply {
            setMutable(true)
            update(AudioZoneVolumeAdapterItem(zone))
            isEnabled = canControl
            setListener(object : AudioVolumeView.Listener {
                override fun onMuteClicked(isMuted: Boolean) {
                    val ids = arrayListOf(zone.deviceId)
                    // With isMuted true the zone id goes in the first id list and the second is
                    // empty; otherwise the lists are swapped.
                    val request = MuteAudioZonesRequest(selectedCustomerId, controller.id,
                        if (isMuted) ids else arrayListOf(), if (isMuted) arrayListOf() else ids, true)
                    queue(request.apply { listener = MuteAudioZonesRequestListener(this, alarmApplication, true) })
                }

                override fun onStopTrackingVolume(volume: Int) {
                    // Volume is sent only when the drag ends, as a map from this zone's device id
                    // to the new volume.
                    val request = AdjustAudioVolumeRequest(selectedCustomerId, controller.id, SparseIntArray().apply { put(zone.deviceId, volume) }, true)
                    queue(request.apply { listener = AdjustAudioVolumeRequestListener(this, alarmApplication, true) })
                }

                // The other callbacks are left empty, so moving the bar sends nothing until
                // tracking stops and the speaker button does nothing.
                override fun onSpeakerButtonClicked() {}
                override fun onVolumeChanged(volume: Int) {}
                override fun onStartTrackingVolume() {}
            })
        })
        if (!canControl) return
        // The sources and favorites open the play options for this zone.
        controller.sources.forEach { item ->
            container.addView(row(item) { AudioOptionsBottomSheetDialogFragment.newInstance(this, REQUEST_SOURCE, zone, item) })
        }
        // Favorites need a connection type, which is taken from the controller's first source; a
        // controller with no sources lists no favorites.
        val connectionType = controller.sources.firstOrNull()?.getConnectionType()
        if (connectionType != null) {
            controller.favorites.forEach { item ->
                container.addView(row(item) { AudioOptionsBottomSheetDialogFragment.newInstance(this, REQUEST_FAVORITE, zone, item, connectionType) })
            }
        }
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onDialogFinished(requestCode, resultCode, data)
        val args = data?.getBundleExtra("EXTRA_ARGS")
        // Anything other than result code 1 with an extra-args bundle is ignored.
        if (resultCode != 1 || args == null) return
        val zone = args.getParcelable<AudioZoneItem>("AUDIO_ZONE") ?: return
        // The controller is looked up in the last drawn list by the zone's controllerDeviceId; if
        // it is missing, nothing is sent.
        val controller = controllers.firstOrNull { it.id == zone.controllerDeviceId } ?: return
        // A SELECTED_ROW that matches no outcome gives null, which falls to the single-zone case
        // below.
        val outcome = SourceDetailsDialogOutcomeEnum.values().firstOrNull { it.value == args.getInt("SELECTED_ROW") }
        // Play now: this zone alone; play with the current: this zone too; play all: every zone.
        val zoneIds = when (outcome) {
            SourceDetailsDialogOutcomeEnum.PLAY_ALL -> controller.zones.map { it.deviceId }
            // Example: zone 5 picks play with the current source while zones 3 and 4 are powered
            // on that same source, giving [3, 4, 5]; distinct keeps 5 only once when it was
            // already among them.
            SourceDetailsDialogOutcomeEnum.PLAY_MULTIPLE ->
                controller.zones.filter { it.isPowered && it.remoteSourceId == zone.remoteSourceId }.map { it.deviceId } + zone.deviceId
            else -> listOf(zone.deviceId)
        }.distinct()
        when (requestCode) {
            REQUEST_SOURCE -> args.getParcelable<AudioSourceItem>("AUDIO_SOURCE")?.let { source ->
                val request = ChangeAudioSourceRequest(selectedCustomerId, controller.id, source.remoteSourceId, zoneIds, emptyList(), true)
                queue(request.apply { listener = ChangeAudioSourceRequestListener(this, alarmApplication, true) })
            }
            REQUEST_FAVORITE -> args.getParcelable<AudioFavoriteItem>("AUDIO_FAVORITE")?.let { favorite ->
                val request = ActivateFavoriteRequest(selectedCustomerId, controller.id, favorite.remoteFavoriteId, zone.deviceId,
                    HashSet(zoneIds), outcome != SourceDetailsDialogOutcomeEnum.PLAY_ALL, true)
                queue(request.apply { listener = ActivateFavoriteRequestListener(this, alarmApplication) })
            }
        }
    }

    private fun changePlayState(source: AudioSourceItem, state: SourcePlayStateEnum) {
        // Targets the source by its controller and remote source id, not any zone.
        val request = ChangeSourcePlayStateRequest(selectedCustomerId, source.controllerDeviceId, arrayListOf(source.remoteSourceId), state, true)
        queue(request.apply { listener = ChangeSourcePlayStateRequestListener(this, alarmApplication) })
    }

    /**
     * A new RequestProcessor is created for each queued command.
     */
    private fun queue(request: BaseRequest<*>) = RequestProcessor().queueRequest(request)

    private fun text(value: String) = TextView(requireContext()).apply { text = value }

    private fun button(label: Int, enabled: Boolean, onClick: () -> Unit) = Button(requireContext()).apply {
        setText(label)
        isEnabled = enabled
        setOnClickListener { onClick() }
    }

    /** A source or favorite, by its name; a tap opens its play options. */
    private fun row(item: AudioSourceFavoriteItem, dialog: () -> AudioOptionsBottomSheetDialogFragment) = Button(requireContext()).apply {
        text = item.displayName
        // The sheet is built only on tap, from the zone and item this row was created for.
        setOnClickListener { showFragmentDialog(dialog()) }
    }

    private companion object {
        /**
         * Tell onDialogFinished whether the sheet returned an AUDIO_SOURCE or an AUDIO_FAVORITE.
         */
        const val REQUEST_SOURCE = 1
        const val REQUEST_FAVORITE = 2
    }
}
