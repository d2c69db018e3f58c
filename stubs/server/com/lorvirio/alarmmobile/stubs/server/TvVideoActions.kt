package com.lorvirio.alarmmobile.stubs.server

/**
 * The commands of the TV camera wall on the stand-in: the resolution a camera streams at
 * (SetCameraResolution) and the moves of a pan/tilt camera (CenterCamera, PanTiltPreset), which
 * change the camera's state in its [VideoState]. No video is streamed.
 */
object TvVideoActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "SetCameraResolution" to ::setCameraResolution,
        "CenterCamera" to ::centerCamera,
        "PanTiltPreset" to ::panTiltPreset,
    )

    private fun camera(call: FormCall, system: CustomerSystem): Camera? =
        system.video.cameras.firstOrNull { it.macAddress == call.field("MacAddress") }

    /** Fields "MacAddress" and "Resolution": the camera streams at that resolution from now on. */
    private fun setCameraResolution(call: FormCall): Reply = call.tokenReply("scrr") { _, system ->
        val camera = camera(call, system)
        val resolution = call.field("Resolution")?.toIntOrNull()
        if (camera == null || resolution == null) {
            base(TokenStatus.VALID, false, "This camera is not on the system")
        } else {
            camera.resolution = resolution
        }
    }

    /** Fields "MacAddress", "X" and "Y" (0-100): a pan/tilt camera turns to centre that point. */
    private fun centerCamera(call: FormCall): Reply = call.tokenReply("ccr") { _, system ->
        val camera = camera(call, system)?.takeIf { it.supportsPanTilt }
        val x = call.field("X")?.toIntOrNull()
        val y = call.field("Y")?.toIntOrNull()
        if (camera == null || x == null || y == null) {
            base(TokenStatus.VALID, false, "This camera can't pan or tilt")
        } else {
            camera.panTiltMoves += "center $x,$y"
        }
    }

    /** Fields "MacAddress" and "PresetName": a pan/tilt camera turns to the named preset. */
    private fun panTiltPreset(call: FormCall): Reply = call.tokenReply("ptpr") { _, system ->
        val camera = camera(call, system)?.takeIf { it.supportsPanTilt }
        val preset = call.field("PresetName").orEmpty()
        if (camera == null || preset.isEmpty()) {
            base(TokenStatus.VALID, false, "This camera can't pan or tilt")
        } else {
            camera.panTiltMoves += "preset $preset"
        }
    }
}
