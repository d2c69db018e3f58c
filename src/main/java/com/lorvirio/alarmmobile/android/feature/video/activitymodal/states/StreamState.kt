package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import android.os.Parcel
import android.os.Parcelable

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener

import java.util.Date

/***
 * Base class for defining the multiple stream states.
 * All the state transactions are handled within this class and its subclasses.
 */
open class StreamState(val managerListener: IPlaybackListener? = null) : Parcelable {

    /***
     * Update UI.
     */
    open fun updateStreamStateUI() {
        // Both shown subclasses call this first, so every state change hides the scrubber seeking
        // date.
        managerListener?.onHideScrubberSeekingDate()
    }

    /***
     * Update playback time
     */
    open fun onUpdateVideoPlaybackTime(dateString: String) {}

    /**
     * Restoring only reapplies the playback time. The base implementation of that is empty, so a
     * plain StreamState restores nothing.
     */
    open fun restoreStreamStateUI(dateString: String) {
        onUpdateVideoPlaybackTime(dateString)
    }

    /***
     * Update Scrubber scrolling interaction
     */
    open fun onScrubberScrolling(scrolledTime: String) {
        managerListener?.run {
            disableAllGestures()
            onHideOpenCloseActivityHistory()
            onShowScrubberSeekingDate(scrolledTime)
        }
    }

    /***
     * Update Custom OSD layout
     */
    open fun onUpdateCustomOsdLayout(dateTime: Date) {}

    /**
     * Evaluates to null when there is no listener. Clears every overlay a state may have shown
     * before the new camera loads.
     */
    fun onUserCameraSelected() = managerListener?.run {
        onHideScrubberSeekingDate()
        onHideReplay()
        onHideVideoNoRecordings()
        onHideTroubleshoot()
        onHideGoToLiveVideo()
        onHideNoPermissionLayout()
    }

    /**
     * Nothing is written to the parcel. A restored instance is always a base StreamState with a
     * null listener, so its UI calls do nothing.
     */
    internal companion object CREATOR : Parcelable.Creator<StreamState> {
        override fun createFromParcel(parcel: Parcel) = StreamState()
        override fun newArray(size: Int) = arrayOfNulls<StreamState>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {}
}
