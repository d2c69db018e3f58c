package com.lorvirio.alarmmobile.stubs.server

import java.net.URLEncoder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * The app's web pages. GetWebViewUrl answers (<gwvur url>, as GetWebViewUrlResponseParser reads it)
 * with the address of the page of one WebViewItemEnum value (WebViewItemId) and item (SpecificId),
 * GetTroubleUrl (<gtur url>) with that of a device's troubleshooting page, both for the caller's
 * session. The stand-in serves the page itself ([page]): a plain HTML page built from the system
 * the session is on, whose button closes the screen through the app's "AlarmApp" JavaScript
 * interface with app code 1 (close).
 */
object WebViewActions : ActionArea {

    /** The path the pages are served under. */
    const val PATH = "webview"

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetWebViewUrl" to ::getWebViewUrl,
        "GetTroubleUrl" to ::getTroubleUrl,
    )

    private fun getWebViewUrl(call: FormCall): Reply = call.tokenReply("gwvur") { session, _ ->
        xml.attr("url", pageUrl(call, call.field("WebViewItemId").orEmpty(), call.field("SpecificId").orEmpty(), session))
    }

    /** The troubleshooting page of one device (DeviceId) and trouble condition (TroubleType). */
    private fun getTroubleUrl(call: FormCall): Reply = call.tokenReply("gtur") { session, _ ->
        val item = "trouble " + call.field("TroubleType").orEmpty()
        xml.attr("url", pageUrl(call, item, call.field("DeviceId").orEmpty(), session))
    }

    private fun pageUrl(call: FormCall, item: String, specificId: String, session: Session): String =
        call.server.serverUrl + PATH + "?item=" + encode(item) + "&id=" + encode(specificId) + "&session=" + encode(session.token)

    /**
     * The page for a GET of [PATH], or null for any other request. A session that is not open is
     * refused with 401, as the service does when the page's session has ended.
     */
    fun page(request: RecordedRequest, customer: Customer): Reply? {
        val url = request.requestUrl ?: return null
        if (request.method != "GET" || url.encodedPath != "/$PATH") {
            return null
        }
        val session = customer.sessions[url.queryParameter("session").orEmpty()]?.takeIf { it.twoFactorPassed }
            ?: return Reply.ClientError(401, "The page's session is not open")
        val system = customer.system(session.customerId) ?: return Reply.ClientError(404, "No such system")
        return Html(
            "<!DOCTYPE html><html><head><title>" + escape(system.unitDescription) + "</title></head><body>" +
                "<h1>" + escape(system.unitDescription) + "</h1>" +
                "<p id=\"item\">Page " + escape(url.queryParameter("item").orEmpty()) +
                " for " + escape(url.queryParameter("id").orEmpty()) + "</p>" +
                "<button id=\"close\" onclick=\"window.AlarmApp.close(1)\">Close</button>" +
                "</body></html>"
        )
    }

    /** An HTML page. */
    class Html(private val body: String) : Reply() {
        override fun toMockResponse(): MockResponse = MockResponse()
            .setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody(body)
    }

    private fun encode(text: String): String = URLEncoder.encode(text, "UTF-8")

    private fun escape(text: String): String = text
        .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
