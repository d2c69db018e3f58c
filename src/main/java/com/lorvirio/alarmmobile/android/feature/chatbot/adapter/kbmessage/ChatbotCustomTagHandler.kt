/*
 * Turns custom list tags met by Html.fromHtml into plain-text lists: ordered items get running
 * number prefixes, unordered items get a bullet, and every item ends with a blank line. A stack of
 * ListInfo entries tracks nesting, so items must sit inside an opened list, and a nested list gets
 * a left margin when it closes.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import java.util.Stack
import org.xml.sax.XMLReader

class ChatbotCustomTagHandler : Html.TagHandler {

    private data class ListInfo(
        val isOrderedList: Boolean,
        var counter: Int,
        val start: Int
    )

    private val listStack = Stack<ListInfo>()

    override fun handleTag(
        opening: Boolean,
        tag: String,
        output: Editable,
        xmlReader: XMLReader?
    ) { when (tag) {
        "custom_ol", "custom_ul" -> if (opening) {
            val parent = listStack.isNotEmpty()
            if (parent) {
                output.append("\n\n")
            }
            val isOl = tag == "custom_ol"
            listStack.push(
                ListInfo(
                    isOrderedList = isOl,
                    counter = 0,
                    start = if (output.isNotEmpty()) output.length - 1 else 0
                )
            )
        } else {
            val list = listStack.pop()
            // Only nested lists get indented
            if (listStack.size > 0) {
                // A 64-pixel indent from the recorded start up to, but not including, the final
                // character.
                output.setSpan(
                    LeadingMarginSpan.Standard(64),
                    list.start, output.length - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Each list item ends with a blank line
        "custom_li" -> if (!opening) {
            // Appends until the text ends in two newlines: text ending "a" gets two, "a\n" gets
            // one, "a\n\n" gets none.
            while (output.length < 2 || output[output.length - 2] != '\n' || output[output.length - 1] != '\n') {
                output.append("\n")
            }
        } else processListItem(output)

        else -> { }
    } }

    private fun processListItem(editable: Editable) {
        // Stack.peek throws EmptyStackException if an item arrives outside any list.
        val list = listStack.peek()
        list.counter++
        val prefix = if (list.isOrderedList) {
            "${list.counter}. "
        } else {
            "\u2022 "
        }
        editable.append(prefix)
    }

    companion object
}
