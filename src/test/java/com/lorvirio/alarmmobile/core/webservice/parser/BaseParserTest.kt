/*
 * Checks, under Robolectric with Android's pull parser, how the shared parser base reads typed
 * attributes with defaults and how the list parser walks a list. ItemParser reads one element,
 * ItemListParser gathers i elements through it, and RootParser reads the root's attributes, then
 * its list, then the sibling that follows. RootParser therefore works only if the list parser
 * stops on the list's own end tag.
 */
package com.lorvirio.alarmmobile.core.webservice.parser

import android.app.Application
import android.util.Xml
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseParserTest {

    private class Item(val id: Int, val name: String, val enabled: Boolean)

    private class ItemParser : BaseParser<Item>() {
        /**
         * Each getter returns the given default when the attribute is absent or can't be read as
         * its type, as the -1, "" and false in the first test show.
         */
        override fun doParse(parser: XmlPullParser): Item =
            Item(getInteger(parser, "id", -1), getString(parser, "n", ""), getBoolean(parser, "e", false))
    }

    private class ItemListParser : ArrayListParser<Item>() {
        override fun doParseListElement(parser: XmlPullParser): Item = ItemParser().parse(parser)
        override fun getListElementName() = "i"
    }

    private class Root(val count: Long, val ratio: Double, val token: String?, val fallback: String?, val items: List<Item>, val after: String)

    /** Reads the root's attributes, then its list, then a sibling after the list, as response parsers do. */
    private class RootParser : BaseParser<Root>() {
        override fun doParse(parser: XmlPullParser): Root {
            val count = getLong(parser, "c", -1L)
            val ratio = getDouble(parser, "r", 0.5)
            val token = getAttributeValue(parser, null, "st", null)
            // The default is an Int here, yet the test expects the text "-1" back.
            val fallback = getAttributeValue(parser, null, "missing", -1)
            parser.nextTag()
            val items = ItemListParser().parse(parser)
            // Moves from </list> to the start of next, so after must read "after" only if the list
            // parser stopped on its own end tag.
            parser.nextTag()
            val after = getString(parser, "v", "")
            return Root(count, ratio, token, fallback, items, after)
        }
    }

    private fun parserFor(xml: String): XmlPullParser =
        Xml.newPullParser().apply { setInput(StringReader(xml)) }

    @Test
    fun attributesAreReadWithTheirDefaultsWhenMissingOrUnreadable() {
        val item = ItemParser().parse(parserFor("<i id=\"7\" n=\"Front Door\" e=\"TRUE\"/>"))
        assertEquals(7, item.id)
        assertEquals("Front Door", item.name)
        assertTrue(item.enabled)

        val broken = ItemParser().parse(parserFor("<i id=\"seven\" e=\"maybe\"/>"))
        assertEquals(-1, broken.id)
        assertEquals("", broken.name)
        assertFalse(broken.enabled)
        // A 1 counts as true, as does upper-case TRUE above.
        assertTrue(ItemParser().parse(parserFor("<i e=\"1\"/>")).enabled)
    }

    @Test
    fun listParserReadsItsElementsSkipsOthersAndEndsOnItsOwnEndTag() {
        val xml = "<root c=\"12345678901\" r=\"2.5\" st=\"token\">" +
            "<list>" +
            "<i id=\"1\" n=\"a\" e=\"true\"/>" +
            "<other><i id=\"99\"/></other>" +
            "<i id=\"2\" n=\"b\"><detail x=\"1\"/></i>" +
            "</list>" +
            "<next v=\"after\"/>" +
            "</root>"

        val root = RootParser().parse(parserFor(xml))

        // 12345678901 lies beyond the Int range, so getLong must read it whole.
        assertEquals(12345678901L, root.count)
        assertEquals(2.5, root.ratio, 0.0)
        assertEquals("token", root.token)
        assertEquals("-1", root.fallback)
        assertEquals(listOf(1, 2), root.items.map { it.id })
        assertEquals(listOf("a", "b"), root.items.map { it.name })
        assertEquals("after", root.after)
    }
}
