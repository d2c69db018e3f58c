/*
 * Carries one answer's summary text, an optional site page to link, related articles and an
 * interaction id.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.auth.applinks.CustomerSitePageEnum
import com.lorvirio.alarmmobile.android.feature.chatbot.businessobject.RelatedArticle

data class KBInfo(
    val textSummary: CharSequence,
    val navLinkPageEnum: CustomerSitePageEnum?,
    val relatedArticles: List<RelatedArticle>,
    val interactionId: String
) {
    /**
     * Looks up the page's name string resource, or returns an empty string when navLinkPageEnum is
     * null.
     */
    fun getNavLinkText(context: Context): String = navLinkPageEnum?.pageNameResourceId?.let {
        context.getString(it)
    } ?: ""
}
