// Stand-in of the app's web service, for tests and local runs: not the real service.
package com.lorvirio.alarmmobile.stubs.server

import java.io.Closeable
import java.net.InetAddress
import java.net.URLDecoder
import java.util.Collections
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * A stand-in of the app's web service on free loopback ports, serving one in-memory [Customer].
 * The app sends each form POST to serverUrl + action; the stand-in answers it through the handler
 * that an [ActionArea] registers for that action, with the XML or JSON that the app's parsers read.
 * The WebSocket of live events is on the same port; the micro-API routes are on a second one,
 * over HTTPS (see [MicroApiTls]). Each feature area adds its handlers to [AREAS] or
 * [MICRO_API_AREAS].
 *
 * Start it, point the app's server URL at [serverUrl], and close it when done:
 *
 *     val server = StandInServer().start()
 *     AlarmMobileSettings.setServerUrl(server.serverUrl)
 */
class StandInServer(val customer: Customer = Customer.sample()) : Closeable {

    private val server = MockWebServer()

    /** Serves the micro-API routes over HTTPS, as the app calls them. */
    private val apiServer = MockWebServer()

    private val actions: Map<String, (FormCall) -> Reply> = AREAS.flatMap { it.actions.entries }
        .associate { it.key to it.value }

    /** Actions that fail once with an HTTP error (as the service does when it breaks), by name. */
    private val failures = LinkedHashMap<String, Reply>()

    /** The base URL the app's requests go to; it ends with "/". */
    val serverUrl: String
        get() = "http://$hostAndPort/"

    /** Host and port of the form actions and the WebSocket. */
    val hostAndPort: String
        get() = "127.0.0.1:${server.port}"

    /** Host and port of the micro-API routes, as GetMicroApiInfo gives their base endpoint. */
    val apiHostAndPort: String
        get() = "127.0.0.1:${apiServer.port}"

    /** The actions received so far, oldest first. */
    val receivedActions: MutableList<String> = Collections.synchronizedList(ArrayList())

    /** The WebSockets the app holds open on the stand-in now. */
    val openSockets: MutableList<WebSocket> = Collections.synchronizedList(ArrayList())

    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            openSockets.add(webSocket)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            openSockets.remove(webSocket)
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            openSockets.remove(webSocket)
        }
    }

    fun start(): StandInServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl?.encodedPath == "/" + RealTimeActions.PATH) {
                    openSocket(request)
                } else {
                    answer(request).toMockResponse()
                }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        apiServer.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answerMicroApi(request).toMockResponse()
        }
        apiServer.useHttps(MicroApiTls.sslContext.socketFactory, false)
        MicroApiTls.trustIt()
        apiServer.start(InetAddress.getByName("127.0.0.1"), 0)
        GeocoderStandIn.customer = customer
        return this
    }

    /**
     * The next request for [action] is answered with HTTP [status]: 400–415 with [detail] as the
     * service's client error, any other status with no body.
     */
    fun failNext(action: String, status: Int = 500, detail: String = "") {
        val reply = if (status in 400..415) Reply.ClientError(status, detail) else Reply.ServerError(status)
        synchronized(customer) { failures[action] = reply }
    }

    override fun close() {
        server.shutdown()
        apiServer.shutdown()
    }

    private fun answer(request: RecordedRequest): Reply {
        val action = request.requestUrl?.pathSegments?.lastOrNull().orEmpty()
        synchronized(customer) { WebViewActions.page(request, customer) }?.let { return it }
        synchronized(customer) { DailySummaryActions.video(request, customer) }?.let { return it }
        synchronized(customer) { ImageSensorActions.image(request, customer) }?.let { return it }
        if (request.method != "POST") {
            return Reply.ClientError(405, "Only POST is served: ${request.method} $action")
        }
        synchronized(customer) {
            try {
                failures.remove(action)?.let { return it }
                val handler = actions[action] ?: return Reply.ClientError(404, "Unknown action: $action")
                return handler(FormCall(action, formFields(request), customer, this))
            } finally {
                // Listed once its reply is made: a test that waits for the action finds its change made.
                receivedActions.add(action)
            }
        }
    }

    /** The WebSocket opens for a token that GetWebsocketAuthToken or the login handed out ("auth"). */
    private fun openSocket(request: RecordedRequest): MockResponse {
        val token = request.requestUrl?.queryParameter("auth")
        val known = synchronized(customer) { token in customer.webSocketTokens }
        return if (known) {
            MockResponse().withWebSocketUpgrade(socketListener)
        } else {
            Reply.ClientError(401, "The socket token is not valid").toMockResponse()
        }
    }

    /**
     * A micro-API route, for the system whose bearer token for the route's API came with it; a
     * token that GetMicroApiInfo did not hand out is refused with 401.
     */
    private fun answerMicroApi(request: RecordedRequest): Reply {
        val url = request.requestUrl ?: return Reply.ClientError(400, "No URL")
        val route = "${request.method} ${url.encodedPath.removePrefix("/")}"
        val area = MICRO_API_AREAS.firstOrNull { route in it.routes }
            ?: return Reply.ClientError(404, "Unknown route: $route")
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
        synchronized(customer) {
            val system = customer.systems.firstOrNull { area.api in it.microApis && CustomerActions.jwt(it, area.api) == token }
                ?: return Reply.ClientError(401, "The token is not valid for this API")
            val query = url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }
            val call = MicroApiCall(request.method.orEmpty(), url.encodedPath, query, request.body.readUtf8(), customer, system, this)
            return area.routes.getValue(route)(call)
        }
    }

    /** The fields of a form POST: URL-encoded, or the named parts of a multipart form (its file parts left out). */
    private fun formFields(request: RecordedRequest): Map<String, String> {
        val type = request.getHeader("Content-Type")?.toMediaTypeOrNull()
        val boundary = type?.takeIf { it.subtype == "form-data" }?.parameter("boundary")
            ?: return parseForm(request.body.readUtf8())
        val fields = LinkedHashMap<String, String>()
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                if ("filename=" !in disposition) {
                    fields[name] = part.body.readUtf8()
                }
            }
        }
        return fields
    }

    private fun parseForm(body: String): Map<String, String> = body.split('&')
        .filter { it.isNotEmpty() }
        .associate {
            val key = it.substringBefore('=')
            val value = it.substringAfter('=', "")
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    companion object {
        /** The areas whose actions the stand-in serves. */
        val AREAS: List<ActionArea> = listOf(
            AuthActions,
            CustomerActions,
            DashboardActions,
            RealTimeActions,
            BarcodeActions,
            PollingActions,
            BaaActions,
            LiveRefreshActions,
            WebViewActions,
            DeviceListActions,
            HomeDevicesActions,
            WaterActions,
            HomeDeviceCardsActions,
            SecurityActions,
            CarsPlacesActions,
            CarsActions,
            SettingsActions,
            DeviceSettingsActions,
            BillingActions,
            IntercomActions,
            EnergyActions,
            SolarActions,
            IrrigationActions,
            AmbientActions,
            AmbientCareActions,
            AmbientSettingsActions,
            VideoActions,
            SsoActions,
            PanelTabletActions,
            MobileCredentialActions,
            NoonlightActions,
            WizardActions,
            AlarmsActions,
            AlarmModeActions,
            AlarmAssessmentActions,
            CancelVerifyActions,
            HomeContentActions,
            WifiRouterActions,
            VideoNotificationActions,
            CentralStationContactsActions,
        )

        /** The micro-APIs whose routes the stand-in serves; each micro-API part adds its own. */
        val MICRO_API_AREAS: List<MicroApiArea> = listOf(
            ChatbotRoutes,
            DiscoverRoutes,
            DocumentStorageRoutes,
            NoonlightRoutes,
            AmbientVoiceRoutes,
            MatterRoutes,
        )
    }
}
