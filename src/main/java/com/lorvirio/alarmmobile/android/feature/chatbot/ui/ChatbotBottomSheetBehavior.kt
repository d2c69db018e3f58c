package com.lorvirio.alarmmobile.android.feature.chatbot.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The bottom-sheet behaviour of the chatbot panel; collapsing it minimises the chat to its handle.
 */
class ChatbotBottomSheetBehavior(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<View>(context, attrs) {

    fun setChatbotCollapsed() {
        state = STATE_COLLAPSED
    }
}
