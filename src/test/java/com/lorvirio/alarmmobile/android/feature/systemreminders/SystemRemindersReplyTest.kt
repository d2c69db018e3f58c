/*
 * Feeds a system reminder transition reply through its XML pull parser and checks the reminders it
 * lists. Each sri element becomes one item, whose attributes map to the id, card status, button
 * and confirmation texts, flags and a linked poll id. A second element carrying only an id and an
 * unknown status shows two things: missing attributes don't stop parsing, and an unknown status
 * maps to UNKNOWN.
 */
package com.lorvirio.alarmmobile.android.feature.systemreminders

import android.app.Application
import android.util.Xml
import com.lorvirio.alarmmobile.android.feature.systemreminders.businessobject.SystemReminderCardStatusEnum
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.parser.TransitionSystemReminderStateResponseParser
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SystemRemindersReplyTest {

    @Test
    fun replyListsRemindersWithTheirButtonsAndStatus() {
        // The pull parser is handed over still at the start of the document, with no nextTag call
        // beforehand.
        val response = TransitionSystemReminderStateResponseParser().parse(Xml.newPullParser().apply {
            setInput(StringReader(
                "<tsrsr ts=\"0\" s=\"true\"><sril>" +
                    "<sri id=\"9000000001\" rt=\"1\" cs=\"2\" ht=\"Test failed\" btn=\"Retry\" cbt=\"Start?\" sdb=\"true\" stb=\"true\" etb=\"true\" scs=\"true\" lpi=\"44\"/>" +
                    "<sri id=\"2\" cs=\"7\"/>" +
                    "</sril></tsrsr>"))
        })!!

        assertTrue(response.isSuccess)
        assertEquals(2, response.systemReminderItems.size)
        val failed = response.systemReminderItems[0]
        // 9000000001 is above Int's maximum of 2147483647, so the id only survives if it is read
        // as a Long.
        assertEquals(9000000001L, failed.reminderId)
        // cs="2" maps to FAILED.
        assertEquals(SystemReminderCardStatusEnum.FAILED, failed.cardStatus)
        assertEquals("Retry", failed.buttonText)
        assertEquals("Start?", failed.confirmationBodyText)
        assertTrue(failed.shouldShowContactSupportButtonOnFail)
        // lpi="44" becomes linkedPollId.
        assertEquals(44, failed.linkedPollId)
        // A status the app doesn't know is shown as not yet tested.
        assertEquals(SystemReminderCardStatusEnum.UNKNOWN, response.systemReminderItems[1].cardStatus)
    }
}
