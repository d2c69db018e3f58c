package com.lorvirio.alarmmobile.android.webservice

import android.app.Application
import android.os.Looper
import com.lorvirio.alarmmobile.android.AlarmMobileSettings
import com.lorvirio.alarmmobile.android.RequestProcessorFactory
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.auth.login.webservice.request.UberLoginRequest
import com.lorvirio.alarmmobile.android.util.AlarmBuildConfig
import com.lorvirio.alarmmobile.android.webservice.request.EndSessionRequest
import com.lorvirio.alarmmobile.android.webservice.request.GetWebViewUrlRequest
import com.lorvirio.alarmmobile.android.webservice.request.di.BaseTokenRequestDependencyProviderImpl
import com.lorvirio.alarmmobile.android.webservice.response.EndSessionResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetWebViewUrlResponse
import com.lorvirio.alarmmobile.android.webservice.response.LoginNewResponse
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.client.RequestProcessorClient
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.core.webservice.request.RequestListener
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.stubs.server.StandInServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The web-view screens load the page the server names for the session: GetWebViewUrl answers with
 * an address that serves the page while the session is open, and no longer once it has ended.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewUrlTest {

    private lateinit var server: StandInServer
    private lateinit var processor: IRequestProcessor

    @Before
    fun setUp() {
        server = StandInServer().start()
        val context = RuntimeEnvironment.getApplication()
        AlarmMobileSettings.init(context)
        AlarmMobileSettings.setServerUrl(server.serverUrl)
        BaseTokenRequest.init(BaseTokenRequestDependencyProviderImpl)
        val client = object : RequestProcessorClient {
            override val shouldDeferRequest = false
            override val buildConfigHelper: BuildConfigHelper = AlarmBuildConfig()
            // A getter, so it reads processor when called; the field is assigned only after this
            // object is built.
            override val requestProcessor: IRequestProcessor get() = processor
        }
        processor = RequestProcessorFactory(context, AlarmMobileSettings.getServerUrl(), client).buildAsyncRequestProcessor()
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun pageAddressServesThePageOnlyWhileTheSessionIsOpen() {
        val login = send<LoginNewResponse>(
            UberLoginRequest(server.customer.loginName, server.customer.password, 1, "en-US", 0, true, "tfa-uid", "device-uid")
        )
        // Every later request, EndSession included, runs under this token.
        processor.sessionToken = login.sessionToken

        val answer = send<GetWebViewUrlResponse>(GetWebViewUrlRequest(CUSTOMER_ID, WebViewItemEnum.MY_DEALER_PORTAL.value, "", false))
        assertEquals(0, answer.tokenStatus)
        assertTrue(answer.url.startsWith(server.serverUrl))
        // The fetch sends no session token, so access depends on the address alone; the page must
        // contain the system's unit description.
        val page = get(answer.url)
        assertEquals(200, page.first)
        assertTrue(page.second.contains(server.customer.defaultSystem.unitDescription))

        // The EndSession reply is not inspected, but send still throws if the request fails.
        send<EndSessionResponse>(EndSessionRequest(CUSTOMER_ID))
        // Once the session has ended, the same address answers 401, and a new GetWebViewUrl
        // request gets tokenStatus 1.
        assertEquals(401, get(answer.url).first)
        assertEquals(1, send<GetWebViewUrlResponse>(GetWebViewUrlRequest(CUSTOMER_ID, WebViewItemEnum.MY_DEALER_PORTAL.value, "", false)).tokenStatus)
    }

    /**
     * A synchronous call on the test thread; use closes the response after the code and body text
     * are read, and body!! throws if there is no body.
     */
    private fun get(url: String): Pair<Int, String> =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.code to it.body!!.string() }

    /** Queues the request and runs the main looper until its listener hears the reply. */
    @Suppress("UNCHECKED_CAST")
    private fun <R> send(request: BaseRequest<*>): R {
        // The listener writes these while the loop below idles the main looper.
        var reply: Any? = null
        var failure: Throwable? = null
        (request as BaseRequest<Any>).listener = object : RequestListener<Any> {
            override fun notifyHttpRequestComplete(response: Any?) {
                reply = response
            }

            override fun notifyHttpRequestFailed(throwable: Throwable) {
                failure = throwable
            }

            override fun notifyOutageReported(outageMessage: String?) {
                failure = IllegalStateException("Outage: $outageMessage")
            }
        }
        processor.queueRequest(request)
        val deadline = System.currentTimeMillis() + 10_000
        // Stops at the first reply or failure, or after ten seconds of 10 ms idle steps.
        while (reply == null && failure == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The failure is rethrown as the cause of an AssertionError, so its stack trace appears in
        // the test report.
        failure?.let { throw AssertionError(it) }
        // R is erased, so this cast is not checked here and a mismatch fails where the caller uses
        // the value; a null reply at this point means the deadline passed.
        return reply as R? ?: throw AssertionError("No reply reached the listener of " + request.javaClass.simpleName)
    }

    private companion object {
        const val CUSTOMER_ID = 1001
    }
}
