package com.lorvirio.alarmmobile.stubs.server

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.mockwebserver.RecordedRequest

/**
 * The image sensors of the stand-in (motion sensors that take pictures): the sensors and their
 * latest uploads (ImageSensorCameraList), the pictures they uploaded (ImageSensorGallery,
 * ImageSensorUploadEventHistory), a peek-in that makes a sensor take pictures now
 * (ImageSensorPeek), the upload of an event's full pictures (ImageSensorUpload) and its deletion
 * (DeleteImageSensorEvent), all on the system's [VideoState]; the pictures themselves are a GET
 * of [IMAGE_PATH] ([image]).
 */
object ImageSensorActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "ImageSensorCameraList" to ::cameraList,
        "ImageSensorGallery" to ::eventHistory,
        "ImageSensorUploadEventHistory" to ::eventHistory,
        "ImageSensorPeek" to ::peek,
        "ImageSensorUpload" to ::upload,
        "DeleteImageSensorEvent" to ::delete,
    )

    /** Event type of an image sensor upload in the event history. */
    private const val IMAGE_UPLOAD_EVENT = 86

    /** XML: root "isclr" with the sensors ("iscl") and their latest upload each ("liul"). */
    private fun cameraList(call: FormCall): Reply = call.tokenReply("isclr") { _, system ->
        xml.child(sensorsXml(system))
        xml.child(lastUploadsXml(system))
    }

    /** "liul": the latest upload of each sensor, newest first. */
    fun lastUploadsXml(system: CustomerSystem): XmlElement = xml("liul") {
        system.video.imageSensors.mapNotNull { sensor ->
            system.video.imageUploads.filter { it.sensorId == sensor.deviceId && !it.isDeleted }.maxByOrNull { it.date }
        }.sortedByDescending { it.date }.forEach { child(uploadXml(system, it, "liu")) }
    }

    fun sensorsXml(system: CustomerSystem): XmlElement = xml("iscl") {
        system.video.imageSensors.forEach { sensor ->
            child("isc") {
                attr("did", sensor.deviceId)
                attr("dd", sensor.name)
                attr("spi", sensor.supportsPeekIn)
            }
        }
    }

    /** Fields "DeviceId" (one sensor, else all) and "MaxEvents". XML: root "isehr", the events in "ehl". */
    private fun eventHistory(call: FormCall): Reply = call.tokenReply("isehr") { _, system ->
        val deviceId = call.field("DeviceId")?.toIntOrNull()
        val max = call.field("MaxEvents")?.toIntOrNull() ?: Int.MAX_VALUE
        xml.child("ehl") {
            system.video.imageUploads
                .filter { !it.isDeleted && (deviceId == null || it.sensorId == deviceId) }
                .sortedByDescending { it.date }
                .take(max)
                .forEach { child(uploadXml(system, it, "ehi")) }
        }
    }

    private fun uploadXml(system: CustomerSystem, upload: ImageUpload, tag: String): XmlElement = xml(tag) {
        attr("ed", VideoActions.gmt(upload.date))
        attr("eti", IMAGE_UPLOAD_EVENT)
        attr("edesc", "Images uploaded")
        attr("did", upload.sensorId)
        attr("dd", system.video.imageSensors.firstOrNull { it.deviceId == upload.sensorId }?.name.orEmpty())
        attr("eid", upload.eventId)
        attr("uf", (0 until upload.frames).joinToString(";"))
    }

    /**
     * Fields "DeviceId" and "Duration": a sensor that can peek takes pictures now (1), which adds an
     * upload, or at its next motion (0); any other is refused. XML: root "ispr", "isps" 0 sent.
     */
    private fun peek(call: FormCall): Reply = call.tokenReply("ispr") { _, system ->
        val sensor = system.video.imageSensors.firstOrNull { it.deviceId == call.field("DeviceId")?.toIntOrNull() }
        if (sensor == null || !sensor.supportsPeekIn) {
            base(TokenStatus.VALID, false, "This sensor cannot take pictures on request")
            return@tokenReply
        }
        if (call.field("Duration") == "0") {
            // Pictures at the sensor's next motion.
            sensor.peekAtNextMotion = true
        } else {
            val eventId = (system.video.imageUploads.maxOfOrNull { it.eventId } ?: 7000L) + 1
            system.video.imageUploads.add(ImageUpload(eventId, sensor.deviceId, java.util.Date(), 3))
        }
        xml.attr("isps", 0)
    }

    /** Field "EventId": asks for the event's full pictures. XML: root "isur", "iess" 1 requested. */
    private fun upload(call: FormCall): Reply = call.tokenReply("isur") { _, system ->
        val upload = uploadOf(call, system)
        if (upload == null) {
            base(TokenStatus.VALID, false, "This image event does not exist")
            return@tokenReply
        }
        upload.fullUploadRequested = true
        xml.attr("iess", 1)
    }

    /** Field "EventId": deletes the event's pictures. XML: root "disr". */
    private fun delete(call: FormCall): Reply = call.tokenReply("disr") { _, system ->
        val upload = uploadOf(call, system)
        if (upload == null) {
            base(TokenStatus.VALID, false, "This image event does not exist")
            return@tokenReply
        }
        upload.isDeleted = true
    }

    /** The path of an upload's picture (ImageUrl.getImageSensorEventUrl). */
    private const val IMAGE_PATH = "ImageSensorEventImage"

    /** A plain slate-blue picture in 4:3, the same for every frame: the stand-in has no camera. */
    private val PLACEHOLDER_PICTURE: ByteArray by lazy {
        val image = BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, 160, 120, IntArray(160 * 120) { 0x5C6B7A }, 0, 160)
        ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /**
     * The picture for a GET of [IMAGE_PATH] with "customerId", "eventId" and "frameIndex" (and
     * "thumbnail"), or null for any other request: a frame of an upload that is not deleted.
     */
    fun image(request: RecordedRequest, customer: Customer): Reply? {
        val url = request.requestUrl ?: return null
        if (request.method != "GET" || url.pathSegments.lastOrNull() != IMAGE_PATH) {
            return null
        }
        val system = url.queryParameter("customerId")?.toIntOrNull()?.let { customer.system(it) }
            ?: return Reply.ClientError(404, "No such system")
        val upload = system.video.imageUploads.firstOrNull { it.eventId == url.queryParameter("eventId")?.toLongOrNull() && !it.isDeleted }
        val frame = url.queryParameter("frameIndex")?.toIntOrNull()
        if (upload == null || frame == null || frame !in 0 until upload.frames) {
            return Reply.ClientError(404, "No such picture")
        }
        return Reply.Bytes("image/png", PLACEHOLDER_PICTURE)
    }

    private fun uploadOf(call: FormCall, system: CustomerSystem): ImageUpload? {
        val id = call.field("EventId")?.toLongOrNull()
        return system.video.imageUploads.firstOrNull { it.eventId == id && !it.isDeleted }
    }
}

/** A motion sensor that takes pictures; some take them on request (peek-in). */
class ImageSensor(val deviceId: Int, var name: String, var supportsPeekIn: Boolean) {
    /** A peek-in waits for the sensor's next motion. */
    var peekAtNextMotion: Boolean = false
}

/** Pictures a sensor uploaded for one event. */
class ImageUpload(
    val eventId: Long,
    val sensorId: Int,
    val date: java.util.Date,
    val frames: Int,
    var fullUploadRequested: Boolean = false,
    var isDeleted: Boolean = false,
)
