/*
 * Fixes how login replies become LoginNewResponse and SeamlessLoginNewResponse objects. XML
 * replies go through BaseLoginNewResponseParser via a small subclass rooted at the uber_login
 * element, and the JSON seamless reply goes through the shared Moshi adapter. One XML case stops
 * at the two-factor challenge. The other is a full reply with nested customer, setup, caller-ID
 * and care-receiver sections, and the JSON case covers the same sections by their JSON keys.
 */
package com.lorvirio.alarmmobile.android.webservice.parser

import android.app.Application
import android.util.Xml
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationStateEnum
import com.lorvirio.alarmmobile.android.feature.userengagement.common.businessobject.UserEngagementStateEnum
import com.lorvirio.alarmmobile.android.webservice.response.LoginNewResponse
import com.lorvirio.alarmmobile.android.webservice.response.SeamlessLoginNewResponse
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginResponseParserTest {

    /**
     * The base parser takes the root element name and asks createLoginNewResponse for the object
     * to fill, so the subclass only supplies those two.
     */
    private class LoginParser : BaseLoginNewResponseParser<LoginNewResponse>("uber_login") {
        override fun createLoginNewResponse() = LoginNewResponse()
    }

    /**
     * The pull parser is handed over at the document start, with no nextTag call, so the base
     * parser finds the root element itself.
     */
    private fun parse(xml: String): LoginNewResponse =
        LoginParser().parse(Xml.newPullParser().apply { setInput(StringReader(xml)) })

    @Test
    fun twoFactorReplyAsksForTheCodeAndKeepsTheSessionToken() {
        // This reply has no customer login section, so customerLoginInfo stays null, while the
        // session token is still returned for the code step.
        val response = parse(
            "<uber_login st=\"TOKEN\" lr=\"0\" ccr=\"true\" crnc=\"false\" tfait=\"Enter the code\"/>"
        )

        assertTrue(response.isChallengeCodeRequired)
        assertFalse(response.canRequestNewTfaCode())
        assertEquals("TOKEN", response.sessionToken)
        assertEquals("Enter the code", response.tfaInstructionsText)
        assertNull(response.customerLoginInfo)
    }

    @Test
    fun loggedInReplyCarriesTheSessionCustomerAndFeatureData() {
        // Each nested section fills its own object on the response: customer info with its
        // push-notification settings, new-user setup with its subscriptions and onboarding data,
        // the caller-ID list, and the care receiver with its permissions.
        val response = parse(
            "<uber_login st=\"TOKEN\" lr=\"9\" slt=\"SEAMLESS\" dcid=\"1001\" lid=\"55\" ms=\"1\">" +
                "<cli wst=\"WS\" wsep=\"ws://host\"><gpnsr ts=\"0\" s=\"true\" stpn=\"true\"/></cli>" +
                "<nusd ic=\"true\" minr=\"100\" maxr=\"5000\" dr=\"300\" sa=\"1 Main St\">" +
                "<nsl><ns nid=\"12\" nt=\"3\" n=\"Arming reminder\" is=\"true\" st=\"0\"/></nsl>" +
                "<aod sps=\"true\" psl=\"Message\" psbl=\"OK\"/></nusd>" +
                "<cidma><cidm pn=\"+15551234567\" d=\"Central station\"/></cidma>" +
                "<acr id=\"7\" drs=\"2\"><acrp dsa=\"true\" ga=\"false\" pdu=\"UID\"/></acr>" +
                "</uber_login>"
        )

        assertEquals(9, response.loginResult)
        assertEquals("SEAMLESS", response.seamlessLoginToken)
        assertEquals(1001, response.defaultCustomerId)
        assertEquals(55, response.loginId)
        assertEquals(UserEngagementStateEnum.ONBOARDING, response.userEngagementStateEnum)

        val info = response.customerLoginInfo!!
        assertEquals("WS", info.webSocketToken)
        assertEquals("ws://host", info.webSocketEndPoint)
        // The push settings element is nested inside the customer info element and ends up on
        // customerLoginInfo, not on the response itself.
        assertTrue(info.pushNotificationSettingsResponse!!.subscribedToPushNotifications)

        val setup = response.newUserSetupData!!
        assertTrue(setup.isCommercial)
        // A delta of 0.0 requires the radius to be exactly 300.0.
        assertEquals(300.0, setup.defaultRadius, 0.0)
        assertEquals("1 Main St", setup.streetAddress)
        val notification = setup.notificationSubscriptions.single()
        assertEquals(3, notification.notificationType)
        assertEquals(NotificationStateEnum.ACTIVE, notification.notificationState)
        // getCommandXml writes back only the id and the type, in that attribute order, dropping
        // the name and state that were read.
        assertEquals("<ns nid=\"12\" nt=\"3\"/>", notification.getCommandXml())
        assertEquals("OK", setup.analyticsOnboardingData!!.privacyButtonLabel)

        assertEquals("+15551234567", response.callerIDPhoneMapping!!.single().phoneNumber)

        val careReceiver = response.ambientCareReceiverData!!
        assertEquals(7, careReceiver.ambientCareReceiverId)
        assertEquals(2, careReceiver.deviceRegistrationStatus)
        assertTrue(careReceiver.ambientCareReceiverPermissions.dataShareAccept)
        assertEquals("UID", careReceiver.ambientCareReceiverPermissions.ambientPrimaryDeviceUid)
    }

    @Test
    fun seamlessLoginJsonReplyReadsTheFeatureData() {
        // The JSON leaves out most fields of each section, so the adapter must accept missing
        // keys; numeric enum values map to enum constants, and the same number 2 gives different
        // constants for engagement state and notification state.
        val response = JSONParser.moshi.adapter(SeamlessLoginNewResponse::class.java).fromJson(
            "{\"SessionToken\":\"TOKEN\",\"LoginResult\":0,\"UserEngagementState\":2," +
                "\"PushGeoDevices\":[{\"DeviceId\":\"D1\",\"DeviceName\":\"Phone\"}]," +
                "\"CallerIdPhoneMappings\":[{\"PhoneNumber\":\"+15551234567\"}]," +
                "\"NewUserSetupData\":{\"IsPrimaryLogin\":true,\"NotificationSubscriptions\":" +
                "[{\"NotificationId\":12,\"NotificationState\":2}]}," +
                "\"CustomerLoginInfo\":{\"PushNotificationSettingsResponse\":{\"UpdatedNotificationSubscriptions\":[]}}," +
                "\"AmbientCareReceiverData\":{\"AmbientCareReceiverPermissions\":{\"StepsAccept\":true}}}"
        )!!

        assertEquals("TOKEN", response.sessionToken)
        assertEquals(UserEngagementStateEnum.MIGRATE_READY, response.userEngagementStateEnum)
        assertEquals("Phone", response.pushGeoDevices!!.single().deviceName)
        assertEquals("+15551234567", response.callerIDPhoneMapping!!.single().phoneNumber)
        assertTrue(response.newUserSetupData!!.isPrimaryLogin)
        assertEquals(NotificationStateEnum.SUGGESTED, response.newUserSetupData!!.notificationSubscriptions.single().notificationState)
        // StepsAccept is the only permission sent, and it is read as true.
        assertTrue(response.ambientCareReceiverData!!.ambientCareReceiverPermissions.stepsAccept)
    }
}
