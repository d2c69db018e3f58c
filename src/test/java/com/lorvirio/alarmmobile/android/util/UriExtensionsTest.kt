/*
 * Checks that when pdfToBitmap cannot open a PDF, the error from its background coroutine is
 * logged and does not escape the thread. The test installs a default uncaught-exception handler
 * that records any error. It polls ShadowLog until the log line appears, an uncaught error is
 * recorded or five seconds pass. The previous handler is restored in finally, so other tests keep
 * theirs.
 */
package com.lorvirio.alarmmobile.android.util

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UriExtensionsTest {

    @Test
    fun aPdfPreviewThatCannotBeRenderedIsLoggedNotThrown() {
        val uncaught = AtomicReference<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, error -> uncaught.set(error) }
        // The match is on a message fragment, so any log entry containing that text counts,
        // whatever its tag.
        fun logged() = ShadowLog.getLogs().any { it.msg?.contains("Error creating PDF preview") == true }
        try {
            // The rendering runs on a background coroutine; its failure is logged there.
            Uri.fromFile(File("/no-such-folder/document.pdf")).pdfToBitmap(RuntimeEnvironment.getApplication(), 0, null) {}
            val deadline = System.currentTimeMillis() + 5_000
            // Checks every 10 ms; an uncaught error ends the wait early, so the assertion below
            // reports it instead of timing out.
            while (uncaught.get() == null && !logged() && System.currentTimeMillis() < deadline) {
                Thread.sleep(10)
            }
            assertNull(uncaught.get())
            assertTrue(logged())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
