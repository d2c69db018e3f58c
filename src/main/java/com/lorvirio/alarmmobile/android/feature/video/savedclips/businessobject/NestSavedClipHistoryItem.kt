/*
 * Adapts a Nest camera event session to the SavedClip contract, exposing its private fields
 * through the interface getters. clipDescription turns the raw event trait names into a short
 * readable label. equals and hashCode both cover all seven constructor fields. Parcelable support
 * writes and reads those fields in one fixed order through writeToParcel and CREATOR. The
 * secondary constructor builds an item from a notification and leaves the device name, events and
 * URLs empty.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject

import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.NotificationContent
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import java.util.Date
import java.util.Locale

class NestSavedClipHistoryItem(
    private val deviceName: String = "",
    private val eventSessionId: String = "",
    private val startTime: String = "",
    private val endTime: String = "",
    private val events: List<String> = emptyList(),
    private val previewUrl: String = "",
    private val manifestUrl: String = ""
) : SavedClip {
    /**
     * A null session id becomes an empty string. Start and end both take the notification date, so
     * the item spans no time.
     */
    constructor(
        notificationContent: NotificationContent
    ) : this(
        eventSessionId = notificationContent.cloudEventSessionId ?: "",
        startTime = notificationContent.date,
        endTime = notificationContent.date
    )

    /**
     * Fixed at -1, so callers identify this clip through eventIdString.
     */
    override val eventId: Long
        get() = -1

    /**
     * The date comes from startTime only; endTime is not used here.
     */
    override fun getClipDateParsed(): Date = BaseDateUtils.parseGmtXmlDate(startTime)

    override val eventIdString: String
        get() = eventSessionId

    override val cameraName: String
        get() = deviceName

    override val thumbnailUrl: String
        get() = previewUrl

    // Readable trait names without unknown ones, preferring non-motion traits, limited to two distinct entries
    override val clipDescription: String
        get() = events.map {
            // Example: events ["a.Motion", "a.PersonDetected", "a.Unknown"] map to "Motion",
            // "Person Detected" and "Unknown". The unknown entry is dropped, then the motion
            // entry, which leaves "Person Detected". The regex only splits a lowercase letter
            // followed by an uppercase one, so "HTTPServer" stays as it is.
            it.substringAfterLast(".")
                .let { trait -> if (trait == "Chime") "Doorbell" else trait }
                .let { trait ->
                    Regex("([a-z])([A-Z])").replace(trait) { match ->
                        "${match.groupValues[1]} ${match.groupValues[2]}"
                    }
                }
        }.filterNot { it.lowercase(Locale.ENGLISH).contains("unknown") }
            .let { traitsWithMotion ->
                traitsWithMotion.filterNot { it.lowercase(Locale.ENGLISH).contains("motion") }
                    .ifEmpty { traitsWithMotion }
            }
            .let { event ->
                if (event.size > 1) {
                    // Keeps the first label plus the first later one that differs from it. So
                    // ["Person", "Person", "Doorbell"] gives "Person, Doorbell", joined with the
                    // default ", ". Empty events give an empty string.
                    mutableListOf(event.first()).apply {
                        event.firstOrNull { it != first() }?.let { add(it) }
                    }
                } else {
                    event
                }
            }.joinToString()

    override val playClipUrl: String
        get() = manifestUrl

    override fun getType() = SavedClipsType.NEST_CLIP_ITEM

    override fun getStringClipDate(): String = startTime

    /**
     * Compares every constructor field, and hashCode below combines the same seven fields so that
     * equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NestSavedClipHistoryItem) return false

        if (deviceName != other.deviceName) return false
        if (eventSessionId != other.eventSessionId) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (events != other.events) return false
        if (previewUrl != other.previewUrl) return false
        if (manifestUrl != other.manifestUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceName.hashCode()
        result = 31 * result + eventSessionId.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + events.hashCode()
        result = 31 * result + previewUrl.hashCode()
        result = 31 * result + manifestUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "NestSavedClipHistoryItem(" +
                "deviceName=$deviceName, " +
                "eventSessionId=$eventSessionId, " +
                "startTime=$startTime, " +
                "endTime=$endTime, " +
                "events=$events, " +
                "previewUrl=$previewUrl, " +
                "manifestUrl=$manifestUrl" +
                ")"
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in CREATOR, or fields land in the wrong
     * properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceName)
        dest.writeString(eventSessionId)
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeStringList(events)
        dest.writeString(previewUrl)
        dest.writeString(manifestUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NestSavedClipHistoryItem> {
            // Each !! throws if a null is read. writeToParcel only writes the non-null constructor
            // fields, so a parcel it produced reads back fully.
            override fun createFromParcel(parcel: Parcel) = NestSavedClipHistoryItem(
                deviceName = parcel.readString()!!,
                eventSessionId = parcel.readString()!!,
                startTime = parcel.readString()!!,
                endTime = parcel.readString()!!,
                events = parcel.createStringArrayList()!!,
                previewUrl = parcel.readString()!!,
                manifestUrl = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<NestSavedClipHistoryItem>(size)
        }
    }
}
