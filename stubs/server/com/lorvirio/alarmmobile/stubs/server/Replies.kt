package com.lorvirio.alarmmobile.stubs.server

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse

/**
 * What the stand-in answers: the XML or JSON that the app's parsers read, or an HTTP error. Every
 * reply is built from the customer's state by a handler; nothing here holds reply text of its own.
 */
sealed class Reply {
    abstract fun toMockResponse(): MockResponse

    class Xml(private val root: XmlElement) : Reply() {
        override fun toMockResponse(): MockResponse = MockResponse()
            .setHeader("Content-Type", "text/xml; charset=utf-8")
            .setBody("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + root.render())
    }

    class Json(private val value: Any?) : Reply() {
        override fun toMockResponse(): MockResponse = MockResponse()
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(toJson(value))
    }

    /** Bytes of a file (a PDF, an image) with their content type. */
    class Bytes(private val contentType: String, private val bytes: ByteArray) : Reply() {
        override fun toMockResponse(): MockResponse = MockResponse()
            .setHeader("Content-Type", contentType)
            .setBody(okio.Buffer().write(bytes))
    }

    /** HTTP 400–415: the app reads the "detail" field of the JSON body as the error message. */
    class ClientError(private val code: Int, private val detail: String) : Reply() {
        override fun toMockResponse(): MockResponse = MockResponse()
            .setResponseCode(code)
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(toJson(mapOf("detail" to detail)))
    }

    /** 5xx: the service itself failed. */
    class ServerError(private val code: Int = 500) : Reply() {
        override fun toMockResponse(): MockResponse = MockResponse().setResponseCode(code)
    }

    companion object {
        private val anyAdapter = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

        fun toJson(value: Any?): String = anyAdapter.toJson(value)
    }
}

/** A small XML element: attributes in the order they are set, then the children. */
class XmlElement(val name: String) {
    private val attributes = LinkedHashMap<String, String>()
    private val children = ArrayList<XmlElement>()
    private var text: String? = null

    /** The element's text, written before its children. */
    fun text(value: String): XmlElement {
        text = value
        return this
    }

    /** A null value leaves the attribute out, so the parser applies its default. */
    fun attr(key: String, value: Any?): XmlElement {
        if (value != null) {
            attributes[key] = when (value) {
                is Boolean -> if (value) "true" else "false"
                else -> value.toString()
            }
        }
        return this
    }

    fun child(element: XmlElement): XmlElement {
        children.add(element)
        return this
    }

    fun child(name: String, build: XmlElement.() -> Unit = {}): XmlElement {
        val element = XmlElement(name)
        element.build()
        children.add(element)
        return element
    }

    fun render(): String {
        val out = StringBuilder("<").append(name)
        for ((key, value) in attributes) {
            out.append(' ').append(key).append("=\"").append(escape(value)).append('"')
        }
        if (children.isEmpty() && text == null) {
            return out.append("/>").toString()
        }
        out.append('>')
        text?.let { out.append(escape(it)) }
        children.forEach { out.append(it.render()) }
        return out.append("</").append(name).append('>').toString()
    }

    private fun escape(text: String): String = text
        .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}

fun xml(name: String, build: XmlElement.() -> Unit = {}): XmlElement = XmlElement(name).apply(build)
