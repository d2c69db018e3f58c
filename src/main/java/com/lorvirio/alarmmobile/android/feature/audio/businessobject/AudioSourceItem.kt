package com.lorvirio.alarmmobile.android.feature.audio.businessobject

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A source of an audio controller (a streaming service, a radio, an input), whether it plays, and
 * what it lets the app do with it.
 */
@Parcelize
class AudioSourceItem(
    var controllerDeviceId: Int = 0,
    var remoteSourceId: String = "",
    var uniqueId: String = "",
    var name: String = "",
    override var contentCreator: String? = null,
    var imageUrl: String? = null,
    var playStateValue: Int = SourcePlayStateEnum.PAUSE.value,
    var connectionTypeValue: Int = ConnectionTypeEnum.UNKNOWN.toInt(),
    var isControllable: Boolean = false,
    private val pauseSupported: Boolean = false,
    private val stopSupported: Boolean = false,
    private val playMultipleSupported: Boolean = false,
    private val roomsScreenSupported: Boolean = false
) : AudioSourceFavoriteItem, Parcelable {

    val isPlaying: Boolean
        get() = playStateValue == SourcePlayStateEnum.PLAY.value

    fun setPlayState(playState: SourcePlayStateEnum) {
        playStateValue = playState.value
    }

    fun getConnectionType(): ConnectionTypeEnum = ConnectionTypeEnum.fromInt(connectionTypeValue)

    fun canPause(): Boolean = pauseSupported

    fun canStop(): Boolean = stopSupported

    fun supportsPlayMultiple(): Boolean = playMultipleSupported

    /**
     * True for a source chosen per room, whose name then stands for the rooms it plays in.
     */
    fun supportsRoomsScreen(): Boolean = roomsScreenSupported

    /**
     * True for a source that can play in several zones at once, whose casting screen lists them.
     */
    fun supportsCastingScreen(): Boolean = playMultipleSupported

    @IgnoredOnParcel
    override val displayName: String?
        get() = name

    @IgnoredOnParcel
    override val displayImageUrl: String?
        get() = imageUrl

    @IgnoredOnParcel
    override val defaultImageRes: AudioDefaultImageEnum
        get() = AudioDefaultImageEnum.AUDIO_SOURCE_ITEM
}
