/*
 * Runs DSManager with real Android views under Robolectric and one listener object that records
 * each callback as a string. The test loads a one-scene playlist, prepends another, plays index 0
 * and checks the VideoView placed in the FrameLayout and the seek bar's maximum. It then passes an
 * empty scene list and compares the full ordered record.
 */
package com.lorvirio.alarmmobile.dailysummary

import android.app.Application
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.VideoView
import org.robolectric.RuntimeEnvironment
import com.lorvirio.alarmmobile.dailysummary.listeners.DSErrorListener
import com.lorvirio.alarmmobile.dailysummary.listeners.DSPlayListListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The daily summary plays the events of the playlist it is given, an earlier day in front, and
 * reports a playlist it can't read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DSManagerTest {

    private val events = mutableListOf<String>()

    /**
     * One object serves as both playlist and error listener, so both kinds of callback land in
     * events in the order they fire.
     */
    private val listener = object : DSPlayListListener, DSErrorListener {
        override fun onPlayListProcessed() { events += "processed" }
        override fun onPlayListStarted() { events += "started" }
        override fun onPlayListEnded() { events += "ended" }
        override fun onEventStarted(index: Int) { events += "event$index" }
        override fun onEventEnded(index: Int) { events += "end$index" }
        override fun onEventSelected() { events += "selected" }
        override fun onPlayPressed() { events += "play" }
        override fun onPausePressed() { events += "pause" }
        override fun onScrollStarted() { events += "scroll" }
        override fun onError(errorCode: DSErrorListener.ErrorCode?, sceneIndex: Int) { events += "error:$errorCode:$sceneIndex" }
    }

    @Test
    fun earlierDayPlaysFirstAndUnreadablePlaylistIsReported() {
        val context = RuntimeEnvironment.getApplication()
        val player = FrameLayout(context)
        val scrubber = SeekBar(context)
        val manager = DSManager()
        manager.initialize(
            """{"scenes":[{"url":"http://127.0.0.1/today.mp4","title":"Front door"}]}""",
            player, scrubber, listener, listener, Bundle()
        )
        // The prepended playlist comes first, which is why playing index 0 loads yesterday.mp4
        // rather than today.mp4.
        manager.prependPlaylist("""{"scenes":[{"url":"http://127.0.0.1/yesterday.mp4"}]}""")
        manager.play(0)

        val videoView = player.getChildAt(0) as VideoView
        assertEquals("http://127.0.0.1/yesterday.mp4", shadowOf(videoView).videoPath)
        assertEquals(1, scrubber.max)

        manager.setPlayList("""{"scenes":[]}""")
        // Two processed entries come before started and event0, then the empty scene list is
        // reported as PLAYLIST_PARSING_ERROR with scene index -1 rather than adding a third
        // processed.
        assertEquals(listOf("processed", "processed", "started", "event0", "error:PLAYLIST_PARSING_ERROR:-1"), events)
    }
}
