/*
 * Feeds hand-written replies straight to the app's XML parsers and its Moshi adapter, with no
 * server, to fix how each reply field maps onto the response objects. XML text goes through xml(),
 * which places a pull parser on the root start tag, because these parsers are handed the root
 * element and not the document start.
 */
package com.lorvirio.alarmmobile.android.webservice

import android.app.Application
import android.util.Xml
import com.lorvirio.alarmmobile.android.microapi.webservice.response.GetMicroApiInfoResponse
import com.lorvirio.alarmmobile.android.webservice.parser.CustomerPermissionItemListParser
import com.lorvirio.alarmmobile.android.webservice.parser.DashboardResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.SubmitTwoFactorChallengeCodeResponseParser
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiAvailability
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebServiceRepliesTest {

    private fun xml(text: String): XmlPullParser =
        Xml.newPullParser().apply {
            setInput(StringReader(text))
            // nextTag skips the document start and any whitespace, leaving the parser on the root
            // element's START_TAG.
            nextTag()
        }

    @Test
    fun loginPermissionsCarryPermissionsAndMicroApiRoutes() {
        // One customer with one permission and one available micro API; the token version is an
        // attribute value but is kept as the string "7", not a number.
        val items = CustomerPermissionItemListParser().parse(xml(
            "<cpl><cp cid=\"1001\" ud=\"Home\" zitz=\"UTC\" aae=\"2\">" +
                "<pl><p pid=\"5\" pv=\"2\"/></pl>" +
                "<scaae tv=\"7\"><aal mae=\"1\" bae=\"api.test\" ejwt=\"JWT\" jetu=\"2030-01-01T00:00:00\"/></scaae>" +
                "</cp></cpl>"))

        val item = items.single()
        assertEquals(1001, item.customerId)
        assertEquals(5, item.permissions.single().permissionEnumValue)
        assertEquals(MicroApiAvailability.LOADED, item.apiAvailability)
        assertEquals("7", item.availableEndpoints.tokenVersion)
        assertEquals("api.test", item.availableEndpoints.availableApis.single().baseApiEndpoint)
    }

    @Test
    fun microApiInfoReplyCarriesTheRoutesInTheSelectedCustomerPermissions() {
        // Keys are the reply's PascalCase JSON names; the endpoints sit inside
        // SelectedCustomerPermissions under SelectedCustomerApiAvailableEndpoints and come out as
        // availableEndpoints, and the string "true" under Success reads as isSuccess true.
        val response = JSONParser.moshi.adapter(GetMicroApiInfoResponse::class.java).fromJson(
            "{\"Success\":\"true\",\"TokenStatus\":0,\"SelectedCustomerPermissions\":{\"CustomerId\":1001," +
                "\"UnitDescription\":\"Home\",\"UnitTimeZone\":\"UTC\",\"PermissionItems\":[],\"IsCommercial\":false," +
                "\"CustomData\":[],\"ApiAvailabilityEndpoint\":2,\"SelectedCustomerApiAvailableEndpoints\":" +
                "{\"TokenVersion\":\"7\",\"AvailableApis\":[{\"MicroApiEnum\":1,\"BaseApiEndpoint\":\"api.test\"," +
                "\"EncodedJwtToken\":\"JWT\"}]}}}")!!

        assertTrue(response.isSuccess)
        val endpoints = response.selectedCustomerPermissions!!.availableEndpoints
        assertEquals("JWT", endpoints.availableApis.single().encodedJwtToken)
    }

    @Test
    fun twoFactorCodeCountsAsAcceptedOnlyWhenTheReplySaysSo() {
        // Without the two-factor status attribute the status stays -1, even with success true;
        // only an explicit 0 in the reply gives 0.
        assertEquals(-1, SubmitTwoFactorChallengeCodeResponseParser().parse(xml("<stfccr ts=\"0\" s=\"true\"/>")).twoFactorStatus)
        assertEquals(0, SubmitTwoFactorChallengeCodeResponseParser().parse(xml("<stfccr ts=\"0\" tfs=\"0\"/>")).twoFactorStatus)
    }

    @Test
    fun dashboardReadsItsPartsAndStepsOverUnknownOnes() {
        // The unknown element comes first and has a child of its own, so the parser must skip its
        // whole subtree to still read the card settings and drones that follow.
        val response = DashboardResponseParser().parse(xml(
            "<gdr ts=\"0\" s=\"true\"><unknown><x a=\"1\"/></unknown>" +
                "<dcsl><dcs ct=\"7\" s=\"true\" ue=\"false\"/></dcsl>" +
                "<Drones><Drone DeviceId=\"5\" Name=\"D\"/></Drones></gdr>"))

        assertEquals(0, response.tokenStatus)
        assertEquals(7, response.dashboardCardSettings.single().cardType)
        assertEquals(5, response.droneList.single().deviceId)
    }
}
