package com.lorvirio.alarmmobile.android.feature.audio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray

import com.lorvirio.alarmmobile.android.R

/**
 * One volume row for every zone that plays a source: the bar sets the zones' volume together and
 * the mute button mutes or unmutes them all. The changes are gathered until the row has not been
 * touched for a while, then handed over at once through [MultipleZoneVolumesListener.onVolumeViewTimeout].
 */
class MultipleZonesVolumeView(context: Context, attrs: AttributeSet?) : AudioVolumeView(context, attrs) {

    private val items = ArrayList<AudioZoneVolumeAdapterItem>()
    private val zonesToAdjustVolume = SparseIntArray()
    private val zonesToMute = ArrayList<Int>()
    private val zonesToUnmute = ArrayList<Int>()
    private var multipleZoneVolumesListener: MultipleZoneVolumesListener? = null
    private var container: AudioVolumeContainerView? = null
    private val timeoutRunnable = Runnable { onTimeout() }

    /** True when there are zones and every one of them is muted. */
    val isMuted: Boolean
        get() = items.isNotEmpty() && items.all { it.isMuted }

    init {
        setMutable(true)
        setText(context.getString(R.string.audio_muted))
        setListener(object : Listener {
            override fun onMuteClicked(isMuted: Boolean) {
                items.forEach { item ->
                    item.isMuted = isMuted
                    (if (isMuted) zonesToUnmute else zonesToMute).remove(item.deviceId)
                    (if (isMuted) zonesToMute else zonesToUnmute).add(item.deviceId)
                }
                update(aggregateItem())
                multipleZoneVolumesListener?.onZonesMuted(ArrayList(items.map { it.deviceId }), isMuted)
                restartTimeout()
            }

            override fun onSpeakerButtonClicked() {
                multipleZoneVolumesListener?.onMultipleZonesSpeakerButtonClicked()
            }

            override fun onVolumeChanged(volume: Int) {
                val changed = SparseIntArray()
                items.filter { !it.isVolumeFixed }.forEach { item ->
                    item.volume = volume
                    zonesToAdjustVolume.put(item.deviceId, volume)
                    changed.put(item.deviceId, volume)
                }
                multipleZoneVolumesListener?.onZoneVolumesChanged(changed, true)
            }

            override fun onStartTrackingVolume() {
                removeCallbacks(timeoutRunnable)
                multipleZoneVolumesListener?.onStartTrackingZoneVolumes()
            }

            override fun onStopTrackingVolume(volume: Int) {
                restartTimeout()
            }
        })
    }

    /**
     * Shows the given zones (their loudest volume; muted when all are) and hands touches on
     * [container] to this row, so that they keep it open.
     */
    fun init(zoneItems: List<AudioZoneVolumeAdapterItem>, container: AudioVolumeContainerView) {
        items.clear()
        items.addAll(zoneItems)
        this.container = container
        container.volumeView = this
        setSpeakerCount(items.size)
        update(aggregateItem())
    }

    fun setMultipleZoneVolumesListener(listener: MultipleZoneVolumesListener?) {
        multipleZoneVolumesListener = listener
    }

    /** Starts the wait after which the gathered changes are handed over. */
    fun restartTimeout() {
        removeCallbacks(timeoutRunnable)
        postDelayed(timeoutRunnable, TIMEOUT_MILLIS)
    }

    fun cancelTimeout() {
        removeCallbacks(timeoutRunnable)
    }

    fun onViewDestroyed() {
        removeCallbacks(timeoutRunnable)
        container?.volumeView = null
        container = null
    }

    private fun onTimeout() {
        val volumes = zonesToAdjustVolume.clone()
        val mute = ArrayList(zonesToMute)
        val unmute = ArrayList(zonesToUnmute)
        zonesToAdjustVolume.clear()
        zonesToMute.clear()
        zonesToUnmute.clear()
        multipleZoneVolumesListener?.onVolumeViewTimeout(volumes, mute, unmute)
    }

    private fun aggregateItem(): VolumeItem = object : VolumeItem {
        override val volume: Int = items.maxOfOrNull { it.volume } ?: 0
        override val isMuted: Boolean = this@MultipleZonesVolumeView.isMuted
        override val isVolumeFixed: Boolean = items.isNotEmpty() && items.all { it.isVolumeFixed }
    }

    interface MultipleZoneVolumesListener {
        fun onStartTrackingZoneVolumes()

        fun onZoneVolumesChanged(zoneIdsToVolumes: SparseIntArray, fromUser: Boolean)

        fun onZonesMuted(zoneDeviceIds: ArrayList<Int>, muted: Boolean)

        fun onVolumeViewTimeout(zonesToAdjustVolume: SparseIntArray, zonesToMute: ArrayList<Int>, zonesToUnmute: ArrayList<Int>)

        fun onMultipleZonesSpeakerButtonClicked()
    }

    private companion object {
        const val TIMEOUT_MILLIS = 3000L
    }
}
