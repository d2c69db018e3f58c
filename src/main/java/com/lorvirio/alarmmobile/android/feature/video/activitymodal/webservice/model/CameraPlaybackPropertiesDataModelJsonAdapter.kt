/*
 * Reads and writes CameraPlaybackPropertiesDataModel as a JSON object with seven capitalized keys,
 * using Moshi adapters fetched once in the constructor and reused on every call. fromJson walks
 * the object's keys and matches each one by index against the options table. It keeps each parsed
 * value in a local and builds the model only after the whole object is consumed, so key order in
 * the input does not matter. The two date strings, the thumbnail URL and the timestamp flag may be
 * null or absent, while the speed list and the two trailing flags must be present and non-null.
 * toJson writes the same seven keys in options order.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class CameraPlaybackPropertiesDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CameraPlaybackPropertiesDataModel>() {
    /**
     * Each name's position is the number the when in fromJson matches on, so inserting or
     * reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("EarliestRecordingDateUtc", "LatestRecordingDateUtc", "LiveFrameThumbnailUrl",
            "ShouldDisplayTimestamp", "SupportedPlaybackSpeeds", "IsResponding", "SupportsDownstreamAudio")

    /**
     * One nullable adapter serves all three string keys; a JSON null or an absent key leaves the
     * field null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "earliestRecordingDateUtc")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "shouldDisplayTimestamp")

    /**
     * Built with Types.newParameterizedType so the element type survives erasure and each entry is
     * parsed as SupportedPlaybackSpeedDataModel.
     */
    private val listOfSupportedPlaybackSpeedDataModelAdapter: JsonAdapter<List<SupportedPlaybackSpeedDataModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SupportedPlaybackSpeedDataModel::class.java), emptySet(),
            "supportedPlaybackSpeeds")

    /**
     * Shared by IsResponding and SupportsDownstreamAudio, both of which fromJson treats as
     * required.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isResponding")

    override fun toString(): String = "GeneratedJsonAdapter(" + "CameraPlaybackPropertiesDataModel" + ')'

    override fun fromJson(reader: JsonReader): CameraPlaybackPropertiesDataModel? {
        var earliestRecordingDateUtc: String? = null
        var latestRecordingDateUtc: String? = null
        var liveFrameThumbnailUrl: String? = null
        var shouldDisplayTimestamp: Boolean? = null
        var supportedPlaybackSpeeds: List<SupportedPlaybackSpeedDataModel>? = null
        var isResponding: Boolean? = null
        var supportsDownstreamAudio: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> earliestRecordingDateUtc = nullableStringAdapter.fromJson(reader)
                1 -> latestRecordingDateUtc = nullableStringAdapter.fromJson(reader)
                2 -> liveFrameThumbnailUrl = nullableStringAdapter.fromJson(reader)
                3 -> shouldDisplayTimestamp = nullableBooleanAdapter.fromJson(reader)
                // A present key holding JSON null fails here with unexpectedNull, before the
                // missing-key check after the loop ever runs.
                4 -> supportedPlaybackSpeeds = listOfSupportedPlaybackSpeedDataModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("supportedPlaybackSpeeds", "SupportedPlaybackSpeeds", reader)
                5 -> isResponding = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isResponding", "IsResponding", reader)
                6 -> supportsDownstreamAudio = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportsDownstreamAudio",
                        "SupportsDownstreamAudio", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1 for a key outside the options table, e.g. "Foo":
                    // {"a": 1}; skipValue discards the whole nested value so the loop resumes at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local still null here means its key never appeared, so missingProperty is
        // thrown; for example {"SupportedPlaybackSpeeds": [], "IsResponding": true} fails on
        // supportsDownstreamAudio, while absent string and timestamp keys just stay null.
        return CameraPlaybackPropertiesDataModel(
                earliestRecordingDateUtc = earliestRecordingDateUtc,
                latestRecordingDateUtc = latestRecordingDateUtc,
                liveFrameThumbnailUrl = liveFrameThumbnailUrl,
                shouldDisplayTimestamp = shouldDisplayTimestamp,
                supportedPlaybackSpeeds = supportedPlaybackSpeeds ?: throw Util.missingProperty("supportedPlaybackSpeeds",
                        "SupportedPlaybackSpeeds", reader),
                isResponding = isResponding ?: throw Util.missingProperty("isResponding", "IsResponding", reader),
                supportsDownstreamAudio = supportsDownstreamAudio ?: throw Util.missingProperty("supportsDownstreamAudio",
                        "SupportsDownstreamAudio", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CameraPlaybackPropertiesDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written unconditionally; for nullable fields the name is followed by a null
        // value, which the writer keeps or drops according to its serializeNulls setting.
        writer.beginObject()
        writer.name("EarliestRecordingDateUtc")
        nullableStringAdapter.toJson(writer, value_.earliestRecordingDateUtc)
        writer.name("LatestRecordingDateUtc")
        nullableStringAdapter.toJson(writer, value_.latestRecordingDateUtc)
        writer.name("LiveFrameThumbnailUrl")
        nullableStringAdapter.toJson(writer, value_.liveFrameThumbnailUrl)
        writer.name("ShouldDisplayTimestamp")
        nullableBooleanAdapter.toJson(writer, value_.shouldDisplayTimestamp)
        writer.name("SupportedPlaybackSpeeds")
        listOfSupportedPlaybackSpeedDataModelAdapter.toJson(writer, value_.supportedPlaybackSpeeds)
        writer.name("IsResponding")
        booleanAdapter.toJson(writer, value_.isResponding)
        writer.name("SupportsDownstreamAudio")
        booleanAdapter.toJson(writer, value_.supportsDownstreamAudio)
        writer.endObject()
    }
}
