/*
 * Reads a noise sensor item with the app's shared Moshi instance and maps its integer state
 * through NoiseSensorState.fromInt. A full reply must equal the expected item even when it carries
 * an extra field. A reply without SensorState must fail with JsonDataException rather than yield
 * an item.
 */
package com.lorvirio.alarmmobile.android.feature.noisemonitor

import android.app.Application
import com.lorvirio.alarmmobile.android.feature.noisemonitor.model.NoiseSensorItem
import com.lorvirio.alarmmobile.android.feature.noisemonitor.model.NoiseSensorState
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoiseSensorJsonTest {

    private val adapter = JSONParser.moshi.adapter(NoiseSensorItem::class.java)

    @Test
    fun sensorReadsFromItsJsonAndMapsItsState() {
        // The unknown "Extra" key is skipped rather than treated as an error, as the equality
        // below requires.
        val item = adapter.fromJson(
            "{\"DeviceId\":5,\"Name\":\"Living room\",\"SensorState\":1,\"LastActivatedDateUtc\":\"2026-01-02T03:04:05\",\"Extra\":true}")!!

        assertEquals(NoiseSensorItem(5, "Living room", 1, "2026-01-02T03:04:05"), item)
        assertEquals(NoiseSensorState.ACTIVE, NoiseSensorState.fromInt(item.sensorState))
        // A state code with no match, such as 9, maps to UNKNOWN.
        assertEquals(NoiseSensorState.UNKNOWN, NoiseSensorState.fromInt(9))
    }

    @Test(expected = JsonDataException::class)
    fun sensorWithoutItsStateIsRefused() {
        // Only SensorState is left out here; every other key is present.
        adapter.fromJson("{\"DeviceId\":5,\"Name\":\"Living room\",\"LastActivatedDateUtc\":\"\"}")
    }
}
