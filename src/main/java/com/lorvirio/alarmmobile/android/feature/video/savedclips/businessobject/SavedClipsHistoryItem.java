/*
 * Holds one clip saved by the alarm service from the saved clips history. Moshi fills it from
 * JSON, and it can also be rebuilt from a Parcel. The Parcel constructor and writeToParcel must
 * keep the same field order. The getters marked @NonNull turn null strings and a null
 * classification list into empty ones. Its type is fixed as ALARM_CLIP_ITEM, so the BaseSavedClip
 * default isAlarmSavedClip returns true for it.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.lorvirio.alarmmobile.core.util.BaseDateUtils;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One clip the alarm service saved for the customer, as the saved clips history lists it. Moshi fills
 * the fields by their JSON names; the clip date is the GMT XML date the server sends.
 */
public class SavedClipsHistoryItem implements SavedClip {

    /**
     * Stays zero until Moshi or a parcel sets it; getEventIdString renders it as text, so 48213
     * becomes "48213".
     */
    @Json(name = "EventId")
    private long eventId;

    /**
     * The empty-string defaults hold only for a freshly built item; a null read from a parcel can
     * leave null here, which the getters map back to "".
     */
    @Json(name = "CameraName")
    private String cameraName = "";

    @Json(name = "ClipDescription")
    private String clipDescription = "";

    @Json(name = "ClipDate")
    private String clipDate = "";

    @Json(name = "ThumbnailUrl")
    private String thumbnailUrl = "";

    @Json(name = "PlayClipUrl")
    private String playClipUrl = "";

    /**
     * The units differ: the clip length here is in milliseconds, so 15000 means 15 s, while the
     * start offset below is in seconds.
     */
    @Json(name = "ClipDurationMiliSeconds")
    private int clipDurationMiliSeconds;

    @Json(name = "StartClipAtSeconds")
    private int startClipAtSeconds;

    @Json(name = "IsProtected")
    private boolean isProtected;

    @Json(name = "IsDonated")
    private boolean isDonated;

    @Json(name = "ClassificationInfos")
    private List<SavedClipsClassificationInfo> classificationInfos = new ArrayList<>();

    public SavedClipsHistoryItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; swapping two reads of the
     * same kind, such as two strings, would put values into the wrong fields without any error.
     */
    protected SavedClipsHistoryItem(Parcel in) {
        eventId = in.readLong();
        cameraName = in.readString();
        clipDescription = in.readString();
        clipDate = in.readString();
        thumbnailUrl = in.readString();
        playClipUrl = in.readString();
        clipDurationMiliSeconds = in.readInt();
        startClipAtSeconds = in.readInt();
        // Booleans travel as ints: writeToParcel writes 1 or 0, and any nonzero value reads back
        // as true.
        isProtected = in.readInt() != 0;
        isDonated = in.readInt() != 0;
        // The classification infos are not parcelled; a clip read from a parcel has none.
    }

    @Override
    public long getEventId() {
        return eventId;
    }

    @NonNull
    @Override
    public String getEventIdString() {
        return String.valueOf(eventId);
    }

    @NonNull
    @Override
    public String getCameraName() {
        return cameraName == null ? "" : cameraName;
    }

    @NonNull
    @Override
    public String getClipDescription() {
        return clipDescription == null ? "" : clipDescription;
    }

    @NonNull
    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl == null ? "" : thumbnailUrl;
    }

    @NonNull
    @Override
    public String getPlayClipUrl() {
        return playClipUrl == null ? "" : playClipUrl;
    }

    @Override
    public int getClipDurationMiliSeconds() {
        return clipDurationMiliSeconds;
    }

    @Override
    public int getStartClipAtSeconds() {
        return startClipAtSeconds;
    }

    @Override
    public boolean isProtected() {
        return isProtected;
    }

    public void setIsProtected(boolean isProtected) {
        this.isProtected = isProtected;
    }

    @Override
    public boolean isDonated() {
        return isDonated;
    }

    public void setIsDonated(boolean isDonated) {
        this.isDonated = isDonated;
    }

    @NonNull
    @Override
    public List<SavedClipsClassificationInfo> getClassificationInfos() {
        // Returns a new empty list when the field is null, so callers never receive null.
        return classificationInfos == null ? new ArrayList<>() : classificationInfos;
    }

    @Override
    public SavedClipsType getType() {
        return SavedClipsType.ALARM_CLIP_ITEM;
    }

    @Override
    public String getStringClipDate() {
        return clipDate;
    }

    @Override
    public Date getClipDateParsed() {
        // The stored string is parsed again on every call, and nothing is cached.
        return BaseDateUtils.parseGmtXmlDate(clipDate);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(eventId);
        dest.writeString(cameraName);
        dest.writeString(clipDescription);
        dest.writeString(clipDate);
        dest.writeString(thumbnailUrl);
        dest.writeString(playClipUrl);
        dest.writeInt(clipDurationMiliSeconds);
        dest.writeInt(startClipAtSeconds);
        dest.writeInt(isProtected ? 1 : 0);
        dest.writeInt(isDonated ? 1 : 0);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild items from a parcel; newArray
     * returns an array of nulls of the given size.
     */
    public static final Creator<SavedClipsHistoryItem> CREATOR = new Creator<SavedClipsHistoryItem>() {
        @Override
        public SavedClipsHistoryItem createFromParcel(Parcel in) {
            return new SavedClipsHistoryItem(in);
        }

        @Override
        public SavedClipsHistoryItem[] newArray(int size) {
            return new SavedClipsHistoryItem[size];
        }
    };
}
