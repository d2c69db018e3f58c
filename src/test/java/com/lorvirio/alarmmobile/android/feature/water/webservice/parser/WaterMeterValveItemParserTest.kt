/*
 * Parses one water device element through WaterMeterValveItemParser and checks the fields and
 * nested issues it yields. The attributes of the wmv element give the id, the status and the
 * valve, meter and calibration flags. Each wi child becomes one water issue with its description
 * and trouble condition type.
 */
package com.lorvirio.alarmmobile.android.feature.water.webservice.parser

import android.app.Application
import android.util.Xml
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterMeterValveItem
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaterMeterValveItemParserTest {

    /**
     * The pull parser is passed in still at the document start.
     */
    private fun parse(xml: String): WaterMeterValveItem =
        WaterMeterValveItemParser().parse(Xml.newPullParser().apply { setInput(StringReader(xml)) })

    @Test
    fun valveWithLeakReadsItsStateAndIssues() {
        val item = parse(
            "<wmv wid=\"7\" cid=\"3\" wn=\"Main valve\" ws=\"3\" isv=\"true\" ism=\"false\" rcs=\"true\">" +
                "<wi ides=\"Leak detected\" ds=\"2026-01-02T03:04:05\" tct=\"12\"/>" +
                "</wmv>"
        )

        assertEquals(7, item.id)
        // ws="3" becomes itemStatus.
        assertEquals(3, item.itemStatus)
        assertTrue(item.isValve)
        // isv and ism set the valve and meter flags independently.
        assertFalse(item.isMeter)
        assertTrue(item.requiresCalibrationSetup)
        // The single wi child gives exactly one issue; its ds date isn't checked.
        assertEquals(1, item.waterIssues.size)
        assertEquals("Leak detected", item.waterIssues[0].issueDescription)
        assertEquals(12, item.waterIssues[0].troubleConditionType)
    }
}
