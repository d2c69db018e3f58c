/*
 * Base for chatbot command cards. Subclasses supply the text and sent state, while the icon and
 * its tint come from the status enum's resource ids.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.presentable

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

abstract class ChatbotCommandPresentable(
    protected val context: Context,
    private val status: ChatbotCommandStatusEnum
) {

    abstract val wasCommandSent: Boolean
    abstract val messageText: String

    abstract val messageSubtext: String?

    // Returns a Drawable, not a Glyph
    fun getIcon(): Drawable? = AppCompatResources.getDrawable(
        context,
        status.icon
    )

    /**
     * Returns a resolved color int, not the resource id stored in the status.
     */
    fun getIconColor(): Int = context.getColor(
        status.color
    )

}
