/*
 * Reports which page a tapped navigation link card points to; the page may be null.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage

import com.lorvirio.alarmmobile.android.feature.auth.applinks.CustomerSitePageEnum

interface NavLinkClickListener {
    fun onNavLinkClick(pageEnum: CustomerSitePageEnum?)
}
