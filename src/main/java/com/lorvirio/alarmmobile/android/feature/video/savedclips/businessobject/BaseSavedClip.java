package com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject;

import android.os.Parcelable;

import java.util.Date;

/**
 * A row of the saved clips list: a clip or the date header above the clips of one day.
 */
public interface BaseSavedClip extends Parcelable {

    SavedClipsType getType();

    /**
     * The clip's date as the web service sent it.
     */
    String getStringClipDate();

    Date getClipDateParsed();

    /**
     * True for clips saved by the alarm service, which carry the numeric event id.
     */
    default boolean isAlarmSavedClip() {
        return getType() == SavedClipsType.ALARM_CLIP_ITEM;
    }

    default boolean isNestSavedClip() {
        return getType() == SavedClipsType.NEST_CLIP_ITEM;
    }
}
