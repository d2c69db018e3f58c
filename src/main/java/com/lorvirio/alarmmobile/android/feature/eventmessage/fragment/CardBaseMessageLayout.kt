package com.lorvirio.alarmmobile.android.feature.eventmessage.fragment

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardMessageLayoutBinding
import com.lorvirio.alarmmobile.android.feature.eventmessage.businessobject.BaseMessageItem
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.fragment.DashboardCard
import com.lorvirio.alarmmobile.android.util.AlarmExecutors
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger

/**
 * Base class for message dashboard card layouts.
 */
abstract class CardBaseMessageLayout<D : DashboardCard>(mainActivity: MainActivity, alarmApplication: AlarmApplication, dashboardCard: D) : AlarmCardLayout<D>(mainActivity, alarmApplication, dashboardCard) {

    private val contentLayout = R.layout.card_message_layout

    override val contentLayoutResource: Int
        get() = contentLayout

    private lateinit var cardMessageLayoutBinding: CardMessageLayoutBinding

    private var messageId = 0

    protected fun getMessageId(): Int {
        return messageId
    }

    override fun init(content: View) {
        val binding = CardMessageLayoutBinding.bind(content)
        binding.cardMessageDismiss.setOnClickListener { view: View? -> dismissClicked() }
        binding.root.setOnClickListener(View.OnClickListener { view: View? -> learnMoreClicked() })
        cardMessageLayoutBinding = binding
    }

    override fun shouldShowCardHeader(): Boolean {
        return false
    }

    override fun usesCardOverlay(): Boolean {
        return false
    }

    /**
     * Any ID below -1 is clamped to -1, so -1 is the only "no message" value. For example, -5
     * becomes -1 and no details request is sent. Details are requested only for a real ID.
     */
    override fun doRefreshCard() {
        messageId = updatedMessageId
        if (updatedMessageId < -1) {
            messageId = -1
        }
        if (messageId != -1) {
            sendMessageDetailsRequest()
        }
    }

    /**
     * Dismiss button click listener.
     */
    protected abstract fun dismissClicked()

    /**
     * Get the current message id before refreshing.
     *
     * @return The current eventMessageId
     */
    protected abstract val updatedMessageId: Int

    /**
     * Card click listener.
     */
    protected abstract fun learnMoreClicked()

    /**
     * Sends a message details request to the backend with the appropriate message id.
     */
    protected abstract fun sendMessageDetailsRequest()

    /**
     * Updates the card layout's view to display the new event message.
     */
    protected fun updateView(messageItem: BaseMessageItem) {
        // Requires init() to have run first, since the binding is lateinit.
        cardMessageLayoutBinding.cardMessageTitle.setText(messageItem.headerText)
        cardMessageLayoutBinding.cardMessageBody.setText(messageItem.bodyText)


        // Image has to be decoded from the byte array, Run in background since this is an expensive operation
        val binding: CardMessageLayoutBinding = cardMessageLayoutBinding
        // The binding is copied to a local so both runnables use the binding that was current when
        // this call started.
        AlarmExecutors.diskIO.execute(Runnable {
            // decodeByteArray returns null when the bytes cannot be decoded, and that case removes
            // the card below.
            val bitmap = BitmapFactory.decodeByteArray(messageItem.imageBytes, 0, messageItem.imageBytes.size)
            // View changes must run on the main thread.
            AlarmExecutors.mainThread.execute(Runnable {
                if (bitmap != null) {
                    // Only recycling previously loaded images (if present)
                    val drawable = binding.cardMessageImage.drawable
                    // Only a BitmapDrawable's bitmap is recycled, and only once a new bitmap is
                    // ready to replace it.
                    val bitmapDrawable = drawable as? BitmapDrawable
                    if (bitmapDrawable != null) {
                        bitmapDrawable.bitmap?.recycle()
                    }
                    binding.cardMessageImage.setImageBitmap(bitmap)
                } else {
                    BaseLogger.w("Message bitmap was invalid, hiding Message card")
                    // The message is cleared before the card is removed, so a later refresh does
                    // not show it again.
                    invalidateMessage()
                    notifyCardRemoved()
                }
            })
        })
    }

    /**
     * Update the card layout when the event message has been dismissed.
     *
     * @param success True if the backend returns a success response
     */
    protected fun dismissEvent(success: Boolean) {
        // If success hide card
        if (success) {
            invalidateMessage()
            notifyCardRemoved()
        }
    }

    /**
     * Open so that subclasses can also clear their cached state.
     */
    protected open fun invalidateMessage() {
        messageId = -1
    }
}
