package com.lorvirio.alarmmobile.android.feature.audio.scenes

import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceFavoriteItem
import com.lorvirio.alarmmobile.android.feature.audio.client.AudioClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface ScenesEditAudioDevicePresenter : AlarmPresenter<ScenesEditAudioDeviceView, AudioClient> {

    /**
     * 3 play, 2 turn off, 30 mute.
     */
    val actionType: Int

    /**
     * [uniqueId] is the source or favorite of the play action being edited; [editMode] is true
     * when an existing action of the scene is edited.
     */
    fun onCreateViewCalled(actionType: Int, uniqueId: String?, editMode: Boolean)

    fun onStartCalled()

    /**
     * Whether the audio controllers are known, so the zones can be listed.
     */
    fun getIsReadyToDisplayZones(): Boolean

    fun onSourceOrFavoriteClicked()

    fun onSourceOrFavoriteChanged(item: AudioSourceFavoriteItem?)

    fun onZoneChecked(position: Int, checked: Boolean)

    fun onZoneVolumeChanged(position: Int, volume: Int)

    fun onZoneWarningDialogConfirmClicked(position: Int)

    fun onZoneWarningDialogCancelClicked(position: Int)

    fun onDoneMenuItemClicked()
}
