/*
 * Checks how ImageUrl builds image addresses from the server URL in AlarmMobileSettings. Before
 * each test the settings are initialized and the server URL is set; afterwards the URL is cleared
 * so no other test inherits it.
 */
package com.lorvirio.alarmmobile.android.util

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.lorvirio.alarmmobile.android.AlarmMobileSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageUrlTest {

    @Before
    fun pointAtServer() {
        AlarmMobileSettings.init(RuntimeEnvironment.getApplication())
        AlarmMobileSettings.setServerUrl("http://localhost:8080/web")
    }

    @After
    fun reset() {
        AlarmMobileSettings.setServerUrl(null)
    }

    @Test
    fun pathsWithoutSchemeAreReadRelativeToTheServer() {
        // A path starting with a slash is appended to the server URL and a full https address is
        // kept as is; with the flag true, a path without a leading slash comes back unchanged.
        assertEquals("http://localhost:8080/web/img/cam.png", ImageUrl.getCameraModelImage("/img/cam.png").url)
        assertEquals("https://cdn.example.com/a.png", ImageUrl.getGenericImage("https://cdn.example.com/a.png").url)
        assertEquals("img/a.png", ImageUrl.getGenericThumbnailUrl("img/a.png", true).url)
    }

    @Test
    fun eventAndClipFramesCarryTheirParameters() {
        // The query parameters follow the argument order after the leading null: customer, event,
        // frame index and the thumbnail flag.
        assertEquals(
            "http://localhost:8080/web/ImageSensorEventImage?customerId=7&eventId=42&frameIndex=3&thumbnail=false",
            ImageUrl.getImageSensorEventUrl(null, 7, 42L, 3, false).url
        )
        // Only a true flag adds transform=true; with false the frame path is simply joined to the
        // server URL.
        assertEquals(
            "http://localhost:8080/web/clip.jpg?transform=true",
            ImageUrl.getVideoClipFrameUrl(null, 7, "clip.jpg", true).url
        )
        assertEquals("http://localhost:8080/web/clip.jpg", ImageUrl.getVideoClipFrameUrl(null, 7, "clip.jpg", false).url)
    }
}
