package com.lorvirio.alarmmobile.android.feature.audio.scenes

import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioScenesAdapterItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceFavoriteItem
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet

/**
 * The scene editor screen for one audio action (play, turn off or mute) on a set of zones.
 */
interface ScenesEditAudioDeviceView : AlarmView<ScenesEditAudioDevicePresenter> {

    fun showProgressIndicatorForZones()

    /**
     * Play action: shows the source row; [enabled] is whether a source or favorite can be chosen.
     */
    fun showTurnOnZonesView(enabled: Boolean)

    fun showTurnOffZonesView()

    fun showMuteZonesView()

    fun showSelectSourceOrFavoriteDialog(uniqueId: String?, items: ArrayList<AudioScenesAdapterItem>)

    fun showNoSelectedSourceOrFavoriteDialog()

    /**
     * The zone at [position] already has an audio action ([sourceName]) in the scene.
     */
    fun showZoneActionExistWarningDialog(zoneName: String, sourceName: String, position: Int)

    fun updateSelectedSourceOrFavorite(item: AudioSourceFavoriteItem)

    fun setAudioZonesAdapter(audioZoneItems: List<AudioZoneAdapterItem>)

    fun updateAudioZonesAdapterItem(position: Int)

    fun showNoConnectionView()

    /**
     * Hands the edited scene back; [isFinal] is true when the editor was opened from the scene
     * itself, false when it was reached through the add-action screens.
     */
    fun finishFragment(isFinal: Boolean, actionSet: ActionSet)
}
