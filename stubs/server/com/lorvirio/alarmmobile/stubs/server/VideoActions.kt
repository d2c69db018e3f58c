package com.lorvirio.alarmmobile.stubs.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The video area of the stand-in: the system's cameras and camera groups (GetCameraList,
 * GetDoorbellCameraList, GetSettingsCameraList, UpdateCameraGroup, ReorderCameraGroups,
 * DeleteCameraGroups), the start of a live stream (GetLiveVideoStream), the saved clips
 * (GetSavedClipsHistory and its filters, GetSavedClipUrl, ProtectSavedClips, DeleteSavedClips,
 * DonateSavedClipsV2 and its terms) and the Google Nest link (none), all read from and written to
 * the system's [VideoState]; the dashboard's part of it (cameras, doorbells, groups). It also
 * serves the actions of [ImageSensorActions], [HistoryActions], [CameraInstallActions] and
 * [LiveVideoActions]. No video is streamed: a stream's reply names an endpoint on this host, and
 * the app's native players never start under the tests.
 */
object VideoActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetCameraList" to ::getCameraList,
        "GetDoorbellCameraList" to ::getDoorbellCameraList,
        "GetLiveVideoStream" to ::getLiveVideoStream,
        "GetSavedClipsHistory" to ::getSavedClipsHistory,
        "GetSavedClipsHistoryFilters" to ::getSavedClipsHistoryFilters,
        "GetSavedClipUrl" to ::getSavedClipUrl,
        "ProtectSavedClips" to ::protectSavedClips,
        "DeleteSavedClips" to ::deleteSavedClips,
        "GetVATermsAndConditions" to ::getVATermsAndConditions,
        "DonateSavedClipsV2" to ::donateSavedClips,
        "GetSettingsCameraList" to ::getSettingsCameraList,
        "GetNestProperties" to ::getNestProperties,
        "UpdateCameraGroup" to ::updateCameraGroup,
        "ReorderCameraGroups" to ::reorderCameraGroups,
        "DeleteCameraGroups" to ::deleteCameraGroups,
    ).also {
        // The dashboard carries the cameras, doorbells and camera groups its video cards show: the
        // doorbells in their own list ("dbcl"), the other cameras in "cl".
        DashboardActions.sections += { root, system ->
            root.child(camerasXml(system.video.cameras.filter { !it.isDoorbell }))
            root.child(camerasXml(system.video.cameras.filter { it.isDoorbell }, "dbcl"))
            root.child(cameraGroupsXml(system))
            // ... and the image sensors with their latest pictures, for the images card.
            root.child(ImageSensorActions.sensorsXml(system))
            root.child(ImageSensorActions.lastUploadsXml(system))
        }
    } + ImageSensorActions.actions + HistoryActions.actions + CameraInstallActions.actions +
        LiveVideoActions.actions + VideoSettingsActions.actions + TvVideoActions.actions + RecordedVideoActions.actions +
        DailySummaryActions.actions

    /**
     * Field "CameraGroup": the group as JSON (id, name, groupType, cameraIds of deviceId and
     * unitId). Id 0 creates a group, another id changes that group; a group without cameras or
     * for a camera the system does not have is refused. XML: the groups as they stand after it.
     */
    private fun updateCameraGroup(call: FormCall): Reply = call.tokenReply("pcgr") { _, system ->
        val group = runCatching { jsonAdapter.fromJson(call.field("CameraGroup").orEmpty()) as? Map<*, *> }.getOrNull()
        val cameraIds = (group?.get("cameraIds") as? List<*>).orEmpty()
            .mapNotNull { ((it as? Map<*, *>)?.get("deviceId") as? Number)?.toInt() }
        val name = (group?.get("name") as? String).orEmpty().trim()
        val id = (group?.get("id") as? Number)?.toLong() ?: 0L
        val existing = system.video.cameraGroups.firstOrNull { it.id == id }
        when {
            group == null || name.isEmpty() -> base(TokenStatus.VALID, false, "A camera group needs a name")
            cameraIds.isEmpty() || cameraIds.any { system.video.camera(it) == null } ->
                base(TokenStatus.VALID, false, "A camera group needs cameras of this system")
            id != 0L && existing == null -> base(TokenStatus.VALID, false, "This camera group does not exist")
            existing != null -> {
                existing.name = name
                existing.cameraIds.clear()
                existing.cameraIds.addAll(cameraIds)
            }
            else -> system.video.cameraGroups.add(
                CameraGroup((system.video.cameraGroups.maxOfOrNull { it.id } ?: 0L) + 1, name, cameraIds.toMutableList())
            )
        }
        xml.child(cameraGroupsXml(system))
    }

    /** Field "Ids" (joined by ","): the groups in their new order; ids the system lacks are skipped. */
    private fun reorderCameraGroups(call: FormCall): Reply = call.tokenReply("pcgr") { _, system ->
        val ids = idsOf(call)
        val ordered = ids.mapNotNull { id -> system.video.cameraGroups.firstOrNull { it.id == id } }
        val rest = system.video.cameraGroups.filter { it !in ordered }
        system.video.cameraGroups.clear()
        system.video.cameraGroups.addAll(ordered + rest)
        xml.child(cameraGroupsXml(system))
    }

    /** Field "Ids": deletes those groups. */
    private fun deleteCameraGroups(call: FormCall): Reply = call.tokenReply("pcgr") { _, system ->
        val ids = idsOf(call)
        system.video.cameraGroups.removeAll { it.id in ids }
        xml.child(cameraGroupsXml(system))
    }

    private fun idsOf(call: FormCall): List<Long> =
        call.field("Ids").orEmpty().split(",", ";").mapNotNull { it.trim().toLongOrNull() }

    /** The camera groups ("CameraGroups"), as CameraGroupListParser reads them. */
    fun cameraGroupsXml(system: CustomerSystem): XmlElement = xml("CameraGroups") {
        system.video.cameraGroups.forEach { group ->
            child("CameraGroup") {
                attr("Id", group.id)
                attr("Name", group.name)
                attr("GroupType", group.groupType)
                group.cameraIds.forEach { id -> child("Camera") { attr("DeviceId", id).attr("UnitId", system.customerId) } }
            }
        }
    }

    /** XML: root "gnpr"; the stand-in's customer has no Google Nest account linked, which the reply says by failing. */
    private fun getNestProperties(call: FormCall): Reply = call.tokenReply("gnpr") { _, _ ->
        base(TokenStatus.VALID, false, "No Google Nest account is linked")
    }

    /** JSON: the video devices of the settings screen ("CameraList"), by the names of its data model. */
    private fun getSettingsCameraList(call: FormCall): Reply = call.tokenReply("gscl") { _, system ->
        json["CameraList"] = system.video.cameras.map { camera ->
            linkedMapOf(
                "DeviceId" to camera.deviceId,
                "UnitId" to system.customerId,
                "Name" to camera.name,
                "SmallImageURL" to "",
                "MediumImageURL" to "",
                "LargeImageURL" to "",
                "Model" to camera.model,
                "MacAddress" to camera.macAddress,
                "IsAlertCamera" to false,
                "LightCameraType" to if (camera.hasLight) 1 else 0,
                "IsDoorbellCamera" to camera.isDoorbell,
                "SupportsTwoWayAudio" to camera.isDoorbell,
            )
        }
    }

    /**
     * XML: root "clr" with the cameras but the doorbells, which GetDoorbellCameraList lists ("cl",
     * one "c" each), and the camera groups, as CameraListResponseParser reads them.
     */
    private fun getCameraList(call: FormCall): Reply = call.tokenReply("clr") { _, system ->
        xml.child(camerasXml(system.video.cameras.filter { !it.isDoorbell }))
        xml.child(cameraGroupsXml(system))
    }

    /** XML: root "dclr" with the doorbell cameras alone, as DoorbellCameraListResponseParser reads it. */
    private fun getDoorbellCameraList(call: FormCall): Reply = call.tokenReply("dclr") { _, system ->
        xml.attr("stpn", true)
        xml.child(camerasXml(system.video.cameras.filter { it.isDoorbell }))
    }

    /** One "c" per camera, with the attributes CameraListItemParser reads. */
    fun camerasXml(cameras: List<Camera>, tag: String = "cl"): XmlElement = xml(tag) {
        cameras.forEach { camera ->
            child("c") {
                attr("did", camera.deviceId)
                attr("ma", camera.macAddress)
                attr("cd", camera.name)
                attr("model", camera.model)
                attr("idc", camera.isDoorbell)
                attr("SupportsWebRTC", true)
                attr("SupportsSavedClips", true)
                attr("IsLightGuardDevice", camera.hasLight)
                attr("HasSignalStrength", true)
                attr("spt", camera.supportsPanTilt)
                attr("srn", true)
                attr("sdsa", true)
                attr("susa", camera.isDoorbell)
                attr("sfd", camera.isDoorbell)
                attr("ShouldDisplayTimestamp", true)
                attr("HasRecordingDevice", camera.recordingDeviceType != 0)
            }
        }
    }

    /**
     * Fields "DeviceId" and "VideoDeviceType". XML: root "glvsr" holding the endpoint ("vsei", "st"
     * the stream protocol) of the camera, WebRTC or, for a camera that names no WebRTC endpoint,
     * RTSP; a camera the system does not have is refused.
     */
    private fun getLiveVideoStream(call: FormCall): Reply = call.tokenReply("glvsr") { _, system ->
        val deviceId = call.field("DeviceId")?.toIntOrNull()
        val camera = system.video.cameras.firstOrNull { it.deviceId == deviceId }
        if (camera == null) {
            base(TokenStatus.VALID, false, "This camera is not on the system")
            return@tokenReply
        }
        camera.liveStreamsAsked += call.field("VideoDeviceType")?.toIntOrNull() ?: -1
        xml.child("vsei") {
            if (camera.namesWebRtcEndpoint) {
                attr("st", WEB_RTC_PROTOCOL)
                child("webrtc") {
                    attr("ssu", "ws://${call.server.hostAndPort}/webrtc/${camera.macAddress}")
                }
            } else {
                attr("st", RTSP_PROTOCOL)
                child("rtsp") {
                    attr("url", "rtsp://${call.server.hostAndPort}/live/${camera.macAddress}")
                }
            }
        }
    }

    /**
     * JSON: the system's clips that are not deleted, newest first, within the filter fields
     * ("MaxNumberOfClips", "MacAddress", "IncludeOnlyProtectedClips", "ClipDescriptionFilter", and
     * "ClipTypeFilter": 0 every camera's, 1 the doorbells' only, 2 all but the doorbells').
     */
    private fun getSavedClipsHistory(call: FormCall): Reply = call.tokenReply("gsch") { _, system ->
        val limit = call.field("MaxNumberOfClips")?.toIntOrNull() ?: Int.MAX_VALUE
        val mac = call.field("MacAddress").orEmpty()
        val onlyProtected = call.field("IncludeOnlyProtectedClips") == "true"
        val description = call.field("ClipDescriptionFilter").orEmpty()
        val type = call.field("ClipTypeFilter")?.toIntOrNull() ?: 0
        val clips = system.video.savedClips
            .filter { !it.isDeleted }
            .filter { mac.isEmpty() || system.video.camera(it.cameraId)?.macAddress == mac }
            .filter { !onlyProtected || it.isProtected }
            .filter { description.isEmpty() || it.description.contains(description, ignoreCase = true) }
            .filter { type == 0 || (system.video.camera(it.cameraId)?.isDoorbell == true) == (type == 1) }
            .sortedByDescending { it.date }
            .take(limit)
        json["SavedClipsHistoryItems"] = clips.map { clip -> clipJson(call, system, clip) }
    }

    internal fun clipJson(call: FormCall, system: CustomerSystem, clip: SavedClip): Map<String, Any?> = linkedMapOf(
        "EventId" to clip.eventId,
        "CameraName" to system.video.camera(clip.cameraId)?.name.orEmpty(),
        "ClipDescription" to clip.description,
        "ClipDate" to gmt(clip.date),
        "ThumbnailUrl" to "${call.server.serverUrl}clips/${clip.eventId}.jpg",
        "PlayClipUrl" to clipUrl(call, clip),
        "ClipDurationMiliSeconds" to clip.durationSeconds * 1000,
        "StartClipAtSeconds" to 0,
        "IsProtected" to clip.isProtected,
        "IsDonated" to clip.isDonated,
        "ClassificationInfos" to emptyList<Any>(),
    )

    private fun clipUrl(call: FormCall, clip: SavedClip) = "${call.server.serverUrl}clips/${clip.eventId}.mp4"

    /**
     * JSON: the groups of filter options the clip list offers (SavedClipFilterOptionGroups): the
     * kinds of clips; none is on by default.
     */
    private fun getSavedClipsHistoryFilters(call: FormCall): Reply = call.tokenReply("gschf") { _, _ ->
        json["SavedClipFilterOptionGroups"] = listOf(
            mapOf(
                "GroupId" to 1,
                "GroupDescription" to "Clip type",
                "IsCheckbox" to true,
                "FilterOptions" to listOf(
                    mapOf("FilterOptionId" to 1, "FilterDescription" to "Motion", "FilterIsDefault" to false),
                    mapOf("FilterOptionId" to 2, "FilterDescription" to "Doorbell", "FilterIsDefault" to false),
                ),
            )
        )
    }

    /** Field "ClipId". JSON: the clip's address, or SavedClipFound false for a clip the system does not hold. */
    private fun getSavedClipUrl(call: FormCall): Reply = call.tokenReply("gscu") { _, system ->
        val clip = call.field("ClipId")?.toLongOrNull()?.let { id -> system.video.savedClips.firstOrNull { it.eventId == id && !it.isDeleted } }
        json["SavedClipFound"] = clip != null
        json["ClipUrl"] = clip?.let { clipUrl(call, it) }.orEmpty()
    }

    /** Fields "EventIds" (joined by ",") and "Protect": marks the clips protected or not. */
    private fun protectSavedClips(call: FormCall): Reply = call.tokenReply("psc") { _, system ->
        val clips = clipsOf(call, system)
        val protect = call.field("Protect") == "true"
        clips.forEach { it.isProtected = protect }
        json["SavedClipsFound"] = clips.isNotEmpty()
    }

    /**
     * Field "EventIds": deletes the clips it names, protected ones too (the app warns of those
     * before it names them).
     */
    private fun deleteSavedClips(call: FormCall): Reply = call.tokenReply("dsc") { _, system ->
        val clips = clipsOf(call, system)
        clips.forEach { it.isDeleted = true }
        json["SavedClipsFound"] = clips.isNotEmpty()
    }

    /** JSON: whether the customer accepted the terms of donating clips (HasAcceptedTerms). */
    private fun getVATermsAndConditions(call: FormCall): Reply = call.tokenReply("gvatc") { _, system ->
        json["HasAcceptedTerms"] = system.video.acceptedDonationTerms
    }

    /**
     * Fields "EventIds", "ClipQuality" (0 none, 1 poor, 2 good) and "ClipComments": the clips are
     * donated, which also accepts the terms. JSON: SavedClipFound.
     */
    private fun donateSavedClips(call: FormCall): Reply = call.tokenReply("dscv2") { _, system ->
        val clips = clipsOf(call, system)
        clips.forEach {
            it.isDonated = true
            it.donationQuality = call.field("ClipQuality")?.toIntOrNull() ?: 0
            it.donationComments = call.field("ClipComments").orEmpty()
        }
        if (clips.isNotEmpty()) {
            system.video.acceptedDonationTerms = true
        }
        json["SavedClipFound"] = clips.isNotEmpty()
    }

    private fun clipsOf(call: FormCall, system: CustomerSystem): List<SavedClip> {
        val ids = call.field("EventIds").orEmpty().split(",").mapNotNull { it.trim().toLongOrNull() }
        return system.video.savedClips.filter { it.eventId in ids && !it.isDeleted }
    }

    /** A date as the app's GMT XML dates read it. */
    fun gmt(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(date)

    private val jsonAdapter = com.squareup.moshi.Moshi.Builder().build().adapter(Any::class.java)

    /** StreamProtocolEnum's numbers of WebRTC and RTSP. */
    private const val WEB_RTC_PROTOCOL = 3
    private const val RTSP_PROTOCOL = 1
}

/** The video devices of one system and what they recorded. */
class VideoState(
    val cameras: MutableList<Camera> = mutableListOf(),
    val cameraGroups: MutableList<CameraGroup> = mutableListOf(),
    val savedClips: MutableList<SavedClip> = mutableListOf(),
    /** The image sensors and what they uploaded, see ImageSensorActions. */
    val imageSensors: MutableList<ImageSensor> = mutableListOf(),
    val imageUploads: MutableList<ImageUpload> = mutableListOf(),
    /** Whether the customer accepted the terms of donating clips for video analytics. */
    var acceptedDonationTerms: Boolean = false,
    /** The camera each device (a sensor, a lock...) is linked to, by the device's id (see HistoryActions). */
    val linkedCameras: MutableMap<Int, Int> = mutableMapOf(),
) {
    fun camera(deviceId: Int): Camera? = cameras.firstOrNull { it.deviceId == deviceId }

    companion object {
        /** The card type numbers of the dashboard's video and doorbell cards. */
        const val VIDEO_CARD = 2
        const val DOORBELL_CARD = 18
        /** The card type number of the daily summary card (DailySummaryDashboardCard). */
        const val DAILY_SUMMARY_CARD = 29

        /** Ids of the app's PermissionEnum that the video area uses, with the level the sample grants. */
        val PERMISSIONS: Map<Int, Int> = linkedMapOf(
            1121 to PermissionLevel.READ_WRITE, // VIEW_LIVE_VIDEO
            1125 to PermissionLevel.READ_WRITE, // VIEW_SAVED_VIDEO_CLIPS
            1126 to PermissionLevel.READ_WRITE, // NAME_AND_PROTECT_VIDEO_CLIPS
            1127 to PermissionLevel.READ_WRITE, // DELETE_SAVED_VIDEO_CLIPS
            1131 to PermissionLevel.READ_WRITE, // VIEW_CHANGE_CAMERA_SETTINGS
            1623 to PermissionLevel.READ, // VIDEO_SETTINGS_REDESIGN_PERMISSION
            1605 to PermissionLevel.READ, // SVR_TO_SD_CARD_MIGRATION (SVR and SD recordings play in the video modal)
            1243 to PermissionLevel.READ_WRITE, // VIEW_CLIPS_FROM_NVR
            1633 to PermissionLevel.READ_WRITE, // VIEW_FOOTAGE_FROM_SD
            6003 to PermissionLevel.READ_WRITE, // ALLOW_CUSTOMER_DEVICE_INSTALL_IN_APP
            1337 to PermissionLevel.READ_WRITE, // USE_DOORBELL_CAMERA
            1413 to PermissionLevel.READ_WRITE, // MOBILE_CAMERA_GROUPS
            1607 to PermissionLevel.READ_WRITE, // MANAGE_MANUAL_CAMERA_SIREN
            2031 to PermissionLevel.READ, // VIEW_SYSTEM_HISTORY
            1395 to PermissionLevel.READ, // VIEW_DAILY_SUMMARY
            1637 to PermissionLevel.READ, // CAN_VIEW_ACTIVITY_LINKED_DEVICES
            1639 to PermissionLevel.READ_WRITE, // CAN_ASSOCIATE_DEVICE_WITH_VIDEO_DEVICE
            1394 to PermissionLevel.READ_WRITE, // CAN_DONATE_SAVED_CLIPS
            1150 to PermissionLevel.READ_WRITE, // VIEW_IMAGE_SENSOR_IMAGES
            1154 to PermissionLevel.READ_WRITE, // DELETE_IMAGE_SENSOR_IMAGES
            1310 to PermissionLevel.READ_WRITE, // REQUEST_IMAGE_SENSOR_PEEK_IN
            1149 to PermissionLevel.READ_WRITE, // REQUEST_IMAGE_SENSOR_UPLOAD
        )

        /**
         * Two cameras and a doorbell, two groups, a few clips and image uploads of the last three
         * hours: yesterday's or today's (UTC) for the daily summary of any request in the day after.
         */
        fun sample(): VideoState {
            val day = System.currentTimeMillis() - 3 * 3600_000L
            return VideoState(
                cameras = mutableListOf(
                    Camera(4101, "00:0F:7C:10:00:01", "Driveway", model = "Outdoor Camera", hasLight = true, hasSiren = true)
                        .apply { recordingDeviceType = RecordedVideoActions.SVR; recordingSince = day - 24L * 3600 * 1000 },
                    Camera(4102, "00:0F:7C:10:00:02", "Living Room", model = "Indoor Camera", supportsPanTilt = true),
                    Camera(4103, "00:0F:7C:10:00:03", "Front Door Bell", model = "Doorbell Camera", isDoorbell = true)
                        .apply { recordingDeviceType = RecordedVideoActions.SD; recordingSince = day - 24L * 3600 * 1000 },
                ),
                cameraGroups = mutableListOf(
                    CameraGroup(1, "Outside", mutableListOf(4101, 4103)),
                    CameraGroup(2, "Inside", mutableListOf(4102)),
                ),
                savedClips = mutableListOf(
                    SavedClip(9301, 4101, "Motion on the driveway", Date(day), 20),
                    SavedClip(9302, 4103, "Someone at the door", Date(day + 3600_000), 15),
                    SavedClip(9303, 4102, "Motion in the living room", Date(day + 7200_000), 30),
                ),
                imageSensors = mutableListOf(ImageSensor(5001, "Hallway Motion", supportsPeekIn = true), ImageSensor(5002, "Basement Motion", supportsPeekIn = false)),
                imageUploads = mutableListOf(ImageUpload(7001, 5001, Date(day), 3), ImageUpload(7002, 5002, Date(day + 1800_000), 2)),
            )
        }
    }
}

class Camera(
    val deviceId: Int,
    val macAddress: String,
    var name: String,
    val model: String = "Camera",
    val isDoorbell: Boolean = false,
    val hasLight: Boolean = false,
    val supportsPanTilt: Boolean = false,
    val hasSiren: Boolean = false,
) {
    /** The kind of device ("VideoDeviceType") of each live stream the app asked for, oldest first. */
    val liveStreamsAsked = mutableListOf<Int>()
    /** Whether its live stream's properties name a WebRTC endpoint; without one they name its RTSP stream. */
    var namesWebRtcEndpoint = true
    var lightOn = false
    var sirenOn = false
    /** When a started siren stops (UTC millis). */
    var sirenEndsAt = 0L
    /** Network and state as its settings show them (see VideoSettingsActions). */
    var isWireless = true
    var signalStrength = 78
    var isOnline = true
    /** The resolution it streams at, as the TV camera wall set it (see TvVideoActions); 0 until set. */
    var resolution = 0
    /** The pan/tilt moves asked of it, oldest first. */
    val panTiltMoves = mutableListOf<String>()
    /** Where it keeps its recordings (see RecordedVideoActions): 0 none, 1 an SVR, 2 its SD card. */
    var recordingDeviceType = 0
    /** When its recording began (UTC millis). */
    var recordingSince = 0L
    /** The requests for its recording that the app made (their actions, oldest first). */
    val playbackRequests = mutableListOf<String>()
}

/** A camera group; group type 1 is the service's own (not selectable), 2 the customer's. */
class CameraGroup(val id: Long, var name: String, val cameraIds: MutableList<Int>, val groupType: Int = 2)

class SavedClip(
    val eventId: Long,
    val cameraId: Int,
    var description: String,
    val date: Date,
    val durationSeconds: Int,
    var isProtected: Boolean = false,
    var isDonated: Boolean = false,
    var isDeleted: Boolean = false,
) {
    /** What the customer said of a donated clip's quality (0 none, 1 poor, 2 good), and their comments. */
    var donationQuality = 0
    var donationComments = ""
}
