package com.lorvirio.alarmmobile.android.webservice

import android.app.Application
import android.os.Looper
import com.lorvirio.alarmmobile.android.AlarmMobileSettings
import com.lorvirio.alarmmobile.android.RequestProcessorFactory
import com.lorvirio.alarmmobile.android.feature.auth.login.webservice.request.UberLoginRequest
import com.lorvirio.alarmmobile.android.microapi.webservice.request.GetMicroApiInfoRequest
import com.lorvirio.alarmmobile.android.microapi.webservice.response.GetMicroApiInfoResponse
import com.lorvirio.alarmmobile.android.util.AlarmBuildConfig
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest
import com.lorvirio.alarmmobile.android.webservice.request.EndSessionRequest
import com.lorvirio.alarmmobile.android.webservice.request.SubmitTwoFactorChallengeCodeRequest
import com.lorvirio.alarmmobile.android.webservice.request.di.BaseTokenRequestDependencyProviderImpl
import com.lorvirio.alarmmobile.android.webservice.response.EndSessionResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.android.webservice.response.LoginNewResponse
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.client.RequestProcessorClient
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.core.webservice.request.RequestListener
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.SubmitTwoFactorChallengeCodeResponse
import com.lorvirio.alarmmobile.stubs.server.StandInServer
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start's requests, queued through the app's own request processor, reach the stand-in of the
 * web service, and what the app's parsers make of its replies reaches each request's listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartRequestsTest {

    /**
     * Started fresh in each setUp and closed in tearDown, so changes to customer state don't carry
     * across tests.
     */
    private lateinit var server: StandInServer
    private lateinit var processor: IRequestProcessor

    @Before
    fun setUp() {
        server = StandInServer().start()
        val context = RuntimeEnvironment.getApplication()
        AlarmMobileSettings.init(context)
        AlarmMobileSettings.setServerUrl(server.serverUrl)
        // BaseTokenRequest needs its dependency provider before any token request is built or
        // sent.
        BaseTokenRequest.init(BaseTokenRequestDependencyProviderImpl)
        // requestProcessor is a getter, not a stored value, because processor is assigned only
        // after this object exists; reading the lateinit field before that assignment would throw
        // UninitializedPropertyAccessException.
        val client = object : RequestProcessorClient {
            override val shouldDeferRequest = false
            override val buildConfigHelper: BuildConfigHelper = AlarmBuildConfig()
            override val requestProcessor: IRequestProcessor get() = processor
        }
        processor = RequestProcessorFactory(context, AlarmMobileSettings.getServerUrl(), client).buildAsyncRequestProcessor()
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun loginWithTheRightPasswordOpensASessionThatServesTheSystem() {
        // Only the password differs between the accepted and the refused login; loginResult 0 here
        // contrasts with 1 in the wrong-password test.
        val login = send<LoginNewResponse>(loginRequest(server.customer.password)).response!!
        assertEquals(0, login.loginResult)
        val system = login.customerPermissions!!.single()
        assertEquals(CUSTOMER_ID, system.customerId)
        assertTrue(system.permissions.any { it.permissionEnumValue == PermissionEnum.REMOTE_ARMING.value })
        assertEquals(server.customer.defaultSystem.branding.dealerName, login.customerLoginInfo!!.dealerBrandingResponse!!.dealerName)
        // Requests after login carry the session token held on the processor, so it is set here
        // before the dashboard call.
        processor.sessionToken = login.sessionToken

        // This is changed on the server after login, so reading back false shows the dashboard is
        // built from server state when it is requested.
        server.customer.defaultSystem.dashboardCards.first().isSelected = false
        val dashboard = send<GetDashboardResponse>(DashboardRequest(CUSTOMER_ID, false)).response!!
        assertEquals(0, dashboard.tokenStatus)
        assertFalse(dashboard.dashboardCardSettings.first().isSelected)
    }

    @Test
    fun microApiInfoGivesTheRoutesAndTokensOfTheSystem() {
        processor.sessionToken = send<LoginNewResponse>(loginRequest(server.customer.password)).response!!.sessionToken
        // Adding this value to the system's micro APIs before the request makes a route for it
        // appear in the reply; single fails if the route is missing or appears twice.
        server.customer.defaultSystem.microApis += MicroApiEnum.Noonlight.value

        val info = send<GetMicroApiInfoResponse>(GetMicroApiInfoRequest(CUSTOMER_ID)).response!!
        val endpoints = info.selectedCustomerPermissions!!.availableEndpoints
        val route = endpoints.availableApis.single { it.microApiEnum == MicroApiEnum.Noonlight.value }
        assertEquals(server.apiHostAndPort, route.baseApiEndpoint)
        assertTrue(route.encodedJwtToken.isNotEmpty())
        assertTrue(route.jwtExpirationTimeUtc!!.after(Date()))
    }

    @Test
    fun wrongPasswordIsRefusedAsBadCredentials() {
        // A refused login comes back as a normal reply, not a failure, and it carries no session
        // token.
        val login = send<LoginNewResponse>(loginRequest("not-the-password")).response!!
        assertEquals(1, login.loginResult)
        assertNull(login.sessionToken)
    }

    @Test
    fun sessionServesNothingUntilTheRightTwoFactorCode() {
        // Set before login, so the login reply asks for a code; the session token still comes back
        // and is held on the processor.
        server.customer.twoFactorRequired = true
        val login = send<LoginNewResponse>(loginRequest(server.customer.password)).response!!
        assertTrue(login.isChallengeCodeRequired)
        processor.sessionToken = login.sessionToken

        // Until the code is accepted, the same token gets tokenStatus 1. A wrong code gives
        // twoFactorStatus 1 and the server's code gives 0, after which the unchanged token is
        // served with tokenStatus 0.
        assertEquals(1, send<GetDashboardResponse>(DashboardRequest(CUSTOMER_ID, false)).response!!.tokenStatus)
        assertEquals(1, send<SubmitTwoFactorChallengeCodeResponse>(SubmitTwoFactorChallengeCodeRequest(CUSTOMER_ID, "000000")).response!!.getTwoFactorStatus())
        val code = server.customer.twoFactorCode
        assertEquals(0, send<SubmitTwoFactorChallengeCodeResponse>(SubmitTwoFactorChallengeCodeRequest(CUSTOMER_ID, code)).response!!.getTwoFactorStatus())
        assertEquals(0, send<GetDashboardResponse>(DashboardRequest(CUSTOMER_ID, false)).response!!.tokenStatus)
    }

    @Test
    fun endedSessionIsRefused() {
        processor.sessionToken = send<LoginNewResponse>(loginRequest(server.customer.password)).response!!.sessionToken

        // Ending the session succeeds under the token, and the same token is then refused with
        // tokenStatus 1.
        assertEquals(0, send<EndSessionResponse>(EndSessionRequest(CUSTOMER_ID)).response!!.tokenStatus)
        assertEquals(1, send<GetDashboardResponse>(DashboardRequest(CUSTOMER_ID, false)).response!!.tokenStatus)
    }

    @Test
    fun serverAndClientErrorsReachTheListenerAsFailures() {
        processor.sessionToken = send<LoginNewResponse>(loginRequest(server.customer.password)).response!!.sessionToken

        server.failNext("GetDashboard", 500)
        val serverError = send<GetDashboardResponse>(DashboardRequest(CUSTOMER_ID, false))
        // A 500 reaches notifyHttpRequestFailed with no response, and its failure is not a
        // ClientException.
        assertNull(serverError.response)
        assertFalse(serverError.failure is HttpException.ClientException)

        server.failNext("GetDashboard", 403, "Not allowed for this login")
        // The cast fails the test if a 403 is not reported as a ClientException; the server's text
        // comes through as serverErrorMessage.
        val clientError = send<GetDashboardResponse>(DashboardRequest(CUSTOMER_ID, false)).failure as HttpException.ClientException
        assertEquals(403, clientError.errorCode)
        assertEquals("Not allowed for this login", clientError.errorMessage!!.serverErrorMessage)
    }

    private fun loginRequest(password: String) =
        UberLoginRequest(server.customer.loginName, password, 1, "en-US", 0, true, "tfa-uid", "device-uid")

    /**
     * Holds the parsed reply or the failure, whichever the listener heard; a caller never sees
     * both null, because send throws on timeout.
     */
    private class Outcome<R>(val response: R?, val failure: Throwable?)

    /**
     * Queues the request and runs the main looper until its listener hears how it ended. R is the
     * request's response type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <R> send(request: BaseRequest<*>): Outcome<R> {
        // Written from the listener callbacks, which run while send idles the main looper below.
        var outcome: Outcome<R>? = null
        (request as BaseRequest<Any>).listener = object : RequestListener<Any> {
            override fun notifyHttpRequestComplete(response: Any?) {
                // The cast is unchecked because R is erased; a wrong R shows up only as a
                // ClassCastException where the caller uses the value.
                outcome = Outcome(response as R?, null)
            }

            override fun notifyHttpRequestFailed(throwable: Throwable) {
                outcome = Outcome(null, throwable)
            }

            override fun notifyOutageReported(outageMessage: String?) {
                // An outage report becomes a failure, so callers see a null response instead of
                // waiting out the deadline.
                outcome = Outcome(null, IllegalStateException("Outage: $outageMessage"))
            }
        }
        processor.queueRequest(request)
        // Waits up to ten seconds, idling the main looper every 10 ms so that posted listener
        // calls run while the request proceeds asynchronously.
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A timeout names the request's class, so the failed call can be identified.
        return outcome ?: throw AssertionError("No reply reached the listener of " + request.javaClass.simpleName)
    }

    private companion object {
        const val CUSTOMER_ID = 1001
    }
}
