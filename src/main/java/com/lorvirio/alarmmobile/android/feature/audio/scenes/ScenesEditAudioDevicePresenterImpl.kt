/*
 * Keeps the edit state in memory across the screen's callbacks. onCreateViewCalled records the
 * kind, the source id and edit mode, and seeds the controllers from the cached response.
 * onStartCalled then either fetches the controllers or draws them, and onUpdate fills them in when
 * the reply arrives. setControllers rebuilds the source and favorite list and then the zone rows,
 * and every change of the chosen source rebuilds the rows again, keeping each zone's checked state
 * and volume by device id. Done copies the scene's audio actions, removes the ones being replaced,
 * adds one per checked and enabled zone, and hands the same ActionSet back to the view.
 */
package com.lorvirio.alarmmobile.android.feature.audio.scenes

import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioControllerItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioFavoriteItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioScenesAdapterItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceFavoriteItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceItem
import com.lorvirio.alarmmobile.android.feature.audio.client.AudioClient
import com.lorvirio.alarmmobile.android.feature.audio.client.AudioClientImpl
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.ActionAudioZone
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Edits one audio action of a scene: play a source or favorite (3), turn off (2) or mute (30) on
 * the zones the user checks. A zone holds at most one audio action in a scene, so checking a zone
 * that has another one warns first, and Done replaces that action. Editing an existing action
 * (edit mode) first drops the scene's actions of the same kind (and, for play, the same source).
 */
class ScenesEditAudioDevicePresenterImpl(
    alarmApplication: AlarmApplication,
    selectedActionSet: ActionSet?
) : AlarmPresenterImpl<ScenesEditAudioDeviceView, AudioClient>(alarmApplication), ScenesEditAudioDevicePresenter {

    /**
     * With no selected action set, a fresh ActionSet() is edited; either way, Done writes the
     * actions back into this object and passes it to finishFragment.
     */
    private val actionSet: ActionSet = selectedActionSet ?: ActionSet()

    /**
     * Set only by onCreateViewCalled; showZones and describeAction treat any value other than
     * ACTION_PLAY and ACTION_TURN_OFF as mute.
     */
    override var actionType: Int = ACTION_PLAY
        private set

    /**
     * The source or favorite of the action being edited (edit mode), then the one chosen.
     */
    private var selectedUniqueId: String? = null

    /**
     * The source of the action as it was when editing began. Unlike selectedUniqueId it does not
     * follow the user's choice, so Done can still drop the edited play action after the source has
     * been switched.
     */
    private var editedUniqueId: String? = null

    private var editMode = false

    /**
     * Null until a controller list is known, from the cache or from the server. onStartCalled and
     * getIsReadyToDisplayZones read null as not loaded, while an empty list counts as loaded.
     */
    private var controllers: List<AudioControllerItem>? = null

    /**
     * Built in controller order: each controller's sources (only when canShowInEditScenes() is
     * true), then its favorites.
     */
    private val sourcesAndFavorites = ArrayList<AudioScenesAdapterItem>()

    /**
     * The view reports row positions in this list to onZoneChecked, onZoneVolumeChanged and the
     * warning dialog callbacks. A rebuild replaces the row objects, so the adapter is set again
     * after each one.
     */
    private val zoneItems = ArrayList<AudioZoneAdapterItem>()

    override fun createClient(): AudioClient = AudioClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onCreateViewCalled(actionType: Int, uniqueId: String?, editMode: Boolean) {
        this.actionType = actionType
        this.editMode = editMode
        if (editMode) {
            editedUniqueId = uniqueId
        }
        // Only the first call seeds the selection, so a repeated call keeps a source the user has
        // picked since.
        if (selectedUniqueId == null) {
            selectedUniqueId = uniqueId
        }
        // Uses the cached list when this presenter has none yet, so onStartCalled can draw the
        // zones without waiting for a request.
        if (controllers == null) {
            mAlarmApplication.getCachedResponse(GetAudioControllersResponse::class.java)?.let {
                setControllers(it.audioControllersList)
            }
        }
    }

    override fun onStartCalled() {
        // Without controllers the zones wait for the GetAudioControllersResponse that onUpdate
        // handles and draws.
        if (controllers == null) {
            view?.showProgressIndicatorForZones()
            client.getAudioControllers(mMsaManager.getSelectedCustomerId())
            return
        }
        showZones()
    }

    override fun getIsReadyToDisplayZones(): Boolean = controllers != null

    override fun <T : BaseResponse> onUpdate(response: T, updateParams: Bundle?) {
        super.onUpdate(response, updateParams)
        if (response is GetAudioControllersResponse) {
            setControllers(response.audioControllersList)
            showZones()
        }
    }

    override fun <T : BaseRequest<*>?> onNoConnection(request: T) {
        super.onNoConnection(request)
        view?.showNoConnectionView()
    }

    override fun onSourceOrFavoriteClicked() {
        // A copy of the list is handed to the dialog, so the dialog does not hold this presenter's
        // own list.
        view?.showSelectSourceOrFavoriteDialog(selectedUniqueId, ArrayList(sourcesAndFavorites))
    }

    override fun onSourceOrFavoriteChanged(item: AudioSourceFavoriteItem?) {
        // A null item, or one whose id matches no entry in sourcesAndFavorites, leaves the
        // selection and the rows unchanged.
        val chosen = item?.let { findItem(it) } ?: return
        selectedUniqueId = chosen.uniqueId
        view?.updateSelectedSourceOrFavorite(chosen.sourceOrFavorite)
        // For play, which zones are enabled depends on the controller of the chosen item, so the
        // rows are rebuilt; checked states and volumes carry over by device id.
        buildZoneItems()
        view?.setAudioZonesAdapter(zoneItems)
    }

    override fun onZoneChecked(position: Int, checked: Boolean) {
        val item = zoneItems.getOrNull(position) ?: return
        // Checking a zone that holds an action of another kind or another source asks first, and
        // the row's state stays as it was until the dialog's confirm or cancel sets it.
        // Unchecking, or checking a row that is already checked, applies at once.
        if (checked && item.showWarning && !item.isChecked) {
            val existing = existingAction(item.audioZoneItem.deviceId)
            view?.showZoneActionExistWarningDialog(item.audioZoneItem.name, describeAction(existing), position)
            return
        }
        item.isChecked = checked
    }

    override fun onZoneVolumeChanged(position: Int, volume: Int) {
        zoneItems.getOrNull(position)?.volume = volume
    }

    override fun onZoneWarningDialogConfirmClicked(position: Int) {
        val item = zoneItems.getOrNull(position) ?: return
        item.isChecked = true
        view?.updateAudioZonesAdapterItem(position)
    }

    override fun onZoneWarningDialogCancelClicked(position: Int) {
        val item = zoneItems.getOrNull(position) ?: return
        item.isChecked = false
        view?.updateAudioZonesAdapterItem(position)
    }

    override fun onDoneMenuItemClicked() {
        val selected = selectedItem()
        // Turn off and mute need no source; a play with no valid selection stops here and nothing
        // is written.
        if (actionType == ACTION_PLAY && selected == null) {
            view?.showNoSelectedSourceOrFavoriteDialog()
            return
        }

        // The zones of the action being set (and, when editing, of the edited action) were listed
        // checked; they are replaced by the zones checked now.
        val actions = ArrayList(actionSet.actionAudioZones)
        // Example: when editing a play of source A after switching to B, this removes the scene's
        // play actions of B (the current group) and of A (the edited group); the checked zones are
        // then added back as plays of B.
        actions.removeAll { belongsToCurrentGroup(it) || (editMode && belongsToEditedGroup(it)) }
        // Rows disabled for play (zones of another controller) are skipped even if they were
        // checked before the source changed.
        val checkedZones = zoneItems.filter { it.isChecked && it.isEnabled }
        for (zoneItem in checkedZones) {
            val zone = zoneItem.audioZoneItem
            // One audio action per zone: the new one replaces whatever the zone had.
            actions.removeAll { it.deviceId == zone.deviceId }
            actions.add(ActionAudioZone().apply {
                deviceId = zone.deviceId
                deviceName = zone.name
                deviceType = DeviceTypeEnumForActions.AUDIO_ZONE
                setIsInMalfunction(zone.isInMalfunction)
                desiredOpenCloseStatus = actionType
                // Turn off and mute actions carry no source id and no volume.
                if (actionType == ACTION_PLAY && selected != null) {
                    uniqueId = selected.uniqueId
                    uniqueSourceId = selected.uniqueSourceId
                    zoneVolume = zoneItem.volume
                }
            })
        }
        // The list is assigned back to the action set that was passed in, so the caller's
        // ActionSet object changes in place.
        actionSet.actionAudioZones = actions

        view?.finishFragment(editMode, actionSet)
    }

    private fun setControllers(list: List<AudioControllerItem>) {
        controllers = list
        sourcesAndFavorites.clear()
        for (controller in list) {
            // Favorites are added for every controller; sources only where canShowInEditScenes()
            // allows.
            if (controller.canShowInEditScenes()) {
                controller.sources.mapTo(sourcesAndFavorites) { AudioScenesAdapterItem.fromSource(it) }
            }
            controller.favorites.mapTo(sourcesAndFavorites) { AudioScenesAdapterItem.fromFavorite(it) }
        }
        buildZoneItems()
    }

    private fun showZones() {
        when (actionType) {
            ACTION_PLAY -> {
                view?.showTurnOnZonesView(sourcesAndFavorites.isNotEmpty())
                selectedItem()?.let { view?.updateSelectedSourceOrFavorite(it.sourceOrFavorite) }
            }
            ACTION_TURN_OFF -> view?.showTurnOffZonesView()
            else -> view?.showMuteZonesView()
        }
        view?.setAudioZonesAdapter(zoneItems)
    }

    /**
     * One row per zone of every controller. For play, only the zones of the controller that owns
     * the chosen source or favorite can be checked, and none before one is chosen.
     */
    private fun buildZoneItems() {
        // Checked states and volumes the user has already set are kept by device id across
        // rebuilds; only zones without a previous row take their state from the scene.
        val previous = zoneItems.associateBy { it.audioZoneItem.deviceId }
        val selected = selectedItem()
        zoneItems.clear()
        for (controller in controllers.orEmpty()) {
            for (zone in controller.zones) {
                val existing = existingAction(zone.deviceId)
                val inGroup = existing != null && belongsToCurrentGroup(existing)
                // Example: for a play of a favorite owned by controller 7, only the zones of
                // controller 7 are enabled; with nothing chosen, no zone is enabled. Turn off and
                // mute enable every zone.
                val enabled = actionType != ACTION_PLAY || (selected != null && selected.controllerDeviceId == controller.id)
                // A zone already playing this source in the scene starts at that action's saved
                // volume, any other zone at its current volume. The !! holds because inGroup is
                // only true when existing is non-null.
                val item = AudioZoneAdapterItem(
                    audioZoneItem = zone,
                    isChecked = previous[zone.deviceId]?.isChecked ?: inGroup,
                    isEnabled = enabled,
                    showWarning = existing != null && !inGroup,
                    showVolumeOnClick = actionType == ACTION_PLAY && !zone.isVolumeFixed,
                    volume = previous[zone.deviceId]?.volume
                        ?: if (inGroup && actionType == ACTION_PLAY) existing!!.zoneVolume else zone.volume
                )
                zoneItems.add(item)
            }
        }
    }

    /**
     * The first audio action of the scene on this zone, or null when the zone has none.
     */
    private fun existingAction(zoneId: Int): ActionAudioZone? =
        actionSet.actionAudioZones.firstOrNull { it.deviceId == zoneId }

    /**
     * The scene action has the kind (and for play the source) this screen now sets.
     */
    private fun belongsToCurrentGroup(action: ActionAudioZone): Boolean =
        action.desiredOpenCloseStatus == actionType &&
            (actionType != ACTION_PLAY || action.uniqueId == selectedUniqueId)

    /**
     * Same test as belongsToCurrentGroup, but against the source the edit started with rather than
     * the one chosen now.
     */
    private fun belongsToEditedGroup(action: ActionAudioZone): Boolean =
        action.desiredOpenCloseStatus == actionType &&
            (actionType != ACTION_PLAY || action.uniqueId == editedUniqueId)

    /**
     * Null when nothing is chosen or when the id is not among the loaded sources and favorites, as
     * before the controllers arrive.
     */
    private fun selectedItem(): AudioScenesAdapterItem? =
        selectedUniqueId?.let { id -> sourcesAndFavorites.firstOrNull { it.uniqueId == id } }

    /**
     * A source is looked up by its uniqueId and a favorite by its remoteFavoriteId, each compared
     * with the adapter items' uniqueId; any other subtype gives null.
     */
    private fun findItem(item: AudioSourceFavoriteItem): AudioScenesAdapterItem? {
        val id = when (item) {
            is AudioSourceItem -> item.uniqueId
            is AudioFavoriteItem -> item.remoteFavoriteId
            else -> return null
        }
        return sourcesAndFavorites.firstOrNull { it.uniqueId == id }
    }

    /**
     * What the zone does in the scene now: the name of what it plays, or turn off / mute.
     */
    private fun describeAction(action: ActionAudioZone?): String {
        if (action == null) {
            return ""
        }
        return when (action.desiredOpenCloseStatus) {
            // A play whose source is not among the loaded items, or that has no display name, is
            // described with the unknown string.
            ACTION_PLAY -> sourcesAndFavorites.firstOrNull { it.uniqueId == action.uniqueId }
                ?.sourceOrFavorite?.displayName
                ?: resources.getString(R.string.unknown)
            ACTION_TURN_OFF -> resources.getString(R.string.audio_turn_off)
            else -> resources.getString(R.string.audio_mute)
        }
    }

    companion object {
        /**
         * There is no constant for mute: every kind other than these two is treated as mute.
         */
        private const val ACTION_PLAY = 3
        private const val ACTION_TURN_OFF = 2
    }
}
