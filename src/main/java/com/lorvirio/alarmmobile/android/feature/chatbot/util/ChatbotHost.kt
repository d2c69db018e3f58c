/*
 * Callbacks the chatbot hands to its host, to open an in-app page or to minimize itself.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.util

import com.lorvirio.alarmmobile.android.feature.auth.applinks.CustomerSitePageEnum

interface ChatbotHost {

    fun handleInAppLink(pageEnum: CustomerSitePageEnum)

    fun minimizeChatbot()
}
