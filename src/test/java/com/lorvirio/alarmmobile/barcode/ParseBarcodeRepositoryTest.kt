/*
 * Tests the ParseBarcodeRepository object by logging every UI call of a RecordingSubscriber and
 * comparing the log's order. The first two tests call the repository in the order the screen does.
 * The screen joins with updateSubscriberUi, starts with prepareForNewRequest and leaves with
 * removeSubscriber, and the outcome arrives through requestSucceeded or requestFailed. tearDown
 * resets the object, whose state would otherwise carry into the next test. The third test sends
 * real ParseBarcodeScanRequests to a StandInServer and reads the parsed value from the XML reply.
 */
package com.lorvirio.alarmmobile.barcode

import android.app.Application
import com.lorvirio.alarmmobile.barcode.businessobjects.ParseBarcodeScanItem
import com.lorvirio.alarmmobile.barcode.businessobjects.ParseBarcodeScanType
import com.lorvirio.alarmmobile.barcode.businessobjects.ParsedBarcodeScanKey
import com.lorvirio.alarmmobile.barcode.request.ParseBarcodeScanRequest
import com.lorvirio.alarmmobile.barcode.response.ParseBarcodeScanResponse
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.request.XmlExtractor
import com.lorvirio.alarmmobile.stubs.server.StandInServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The ParseBarcodeScan reply and the repository that holds its outcome. The scanning screen leaves and rejoins the repository on every pause and resume; the outcome of
 * the parse request must reach it whenever it is back, and a failure only once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParseBarcodeRepositoryTest {

    /**
     * Records each UI call as a string in call order, logging a valid barcode with its value.
     */
    private class RecordingSubscriber : ParseBarcodeRequestSubscriber {
        val shown = mutableListOf<String>()
        override fun showBarcodeScanner() { shown += "scanner" }
        override fun showRequestInProgress() { shown += "progress" }
        override fun showRequestFailed() { shown += "failed" }
        override fun showInvalidBarcodeReceived() { shown += "invalid" }
        override fun showValidBarcodeReceived(barcodeValue: String) { shown += "valid:$barcodeValue" }
    }

    @After
    fun tearDown() = ParseBarcodeRepository.resetRepo()

    /**
     * Items are added in the order given, so a test can put an unusable item first.
     */
    private fun response(vararg items: Pair<ParsedBarcodeScanKey, String>) = ParseBarcodeScanResponse().apply {
        items.forEach { (key, value) -> this.items += ParseBarcodeScanItem(key, value) }
    }

    @Test
    fun resultArrivingWhilePausedIsShownOnResume() {
        val screen = RecordingSubscriber()
        // Joining a fresh repository shows the scanner, preparing a request shows progress, and
        // removing the subscriber stands for the screen's pause.
        ParseBarcodeRepository.updateSubscriberUi(screen)
        ParseBarcodeRepository.prepareForNewRequest(screen, ParseBarcodeScanType.Camera)
        ParseBarcodeRepository.removeSubscriber()

        // The result comes while no subscriber is attached, with an Unknown item ahead of the MAC
        // address item.
        ParseBarcodeRepository.requestSucceeded(
            response(ParsedBarcodeScanKey.Unknown to "junk", ParsedBarcodeScanKey.MacAddress to "AABBCCDDEEFF")
        )
        // Rejoining delivers the held result, using the MacAddress value and passing over the
        // Unknown one.
        ParseBarcodeRepository.updateSubscriberUi(screen)

        assertEquals(listOf("scanner", "progress", "valid:AABBCCDDEEFF"), screen.shown)
    }

    @Test
    fun failureAndUnusableBarcodeAreShownOnceThenScanningResumes() {
        val screen = RecordingSubscriber()
        // Without an earlier updateSubscriberUi, the log starts at progress rather than at
        // scanner.
        ParseBarcodeRepository.prepareForNewRequest(screen, ParseBarcodeScanType.Default)
        ParseBarcodeRepository.requestFailed()
        // The failure was already shown to the subscriber given to prepareForNewRequest, so
        // rejoining shows the scanner instead of repeating it.
        ParseBarcodeRepository.updateSubscriberUi(screen)

        ParseBarcodeRepository.prepareForNewRequest(screen, ParseBarcodeScanType.Default)
        // A reply holding only an Unknown item counts as an invalid barcode, shown once and then
        // replaced by the scanner.
        ParseBarcodeRepository.requestSucceeded(response(ParsedBarcodeScanKey.Unknown to "junk"))
        ParseBarcodeRepository.updateSubscriberUi(screen)

        assertEquals(
            listOf("progress", "failed", "scanner", "progress", "invalid", "scanner"),
            screen.shown
        )
    }

    @Test
    fun standInAnswersTheScanWithTheValueTheScreenReturns() {
        StandInServer().start().use { server ->
            fun parse(barcode: String): String? {
                val request = ParseBarcodeScanRequest(object : BuildConfigHelper {
                    override fun isDebug() = false
                }, barcode, ParseBarcodeScanType.Camera)
                val call = OkHttpClient().newCall(request.toExecutableRequest(server.serverUrl).httpRequest)
                return call.execute().use { XmlExtractor(request).doExtractResponse(it.body!!.byteStream()).parsedValue }
            }

            // The MAC address is found inside surrounding text and returned in upper case without
            // colons.
            assertEquals("AABBCCDDEEFF", parse("S/N 123;MAC:aa:bb:cc:dd:ee:ff"))
            // A value the server accepts as it stands comes back unchanged.
            assertEquals("MT:Y.K9042C00KA0648G00", parse("MT:Y.K9042C00KA0648G00"))
            // Text with nothing to parse gives a null parsedValue rather than an error.
            assertNull(parse("hello"))
        }
    }
}
