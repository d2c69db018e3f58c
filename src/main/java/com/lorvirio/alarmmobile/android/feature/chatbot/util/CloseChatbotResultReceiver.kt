/*
 * Collapses the chatbot bottom sheet whenever a result arrives, ignoring the result code and data;
 * the handler is built on the main looper, so the collapse runs on the UI thread.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.util

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import com.lorvirio.alarmmobile.android.feature.chatbot.ui.ChatbotBottomSheetBehavior
import java.lang.ref.WeakReference

/**
 * Holds the behavior weakly so a pending receiver does not keep it alive; once it is collected, a
 * result does nothing.
 */
class CloseChatbotResultReceiver(private val chatbotBottomSheetBehaviorReference: WeakReference<ChatbotBottomSheetBehavior>) :
    ResultReceiver(Handler(Looper.getMainLooper())) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        super.onReceiveResult(resultCode, resultData)
        chatbotBottomSheetBehaviorReference.get()?.setChatbotCollapsed()
    }
}
