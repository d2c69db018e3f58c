/*
 * Renders one knowledge-base answer into a recycled row. For each entry in kbInfoList, render
 * inflates a child block with the summary, an optional navigation link card and an optional list
 * of related articles, then adds it to chatbotKbArticles. It also sets up the thumbs buttons and
 * the user's question header. Taps are not handled here: they go to the two listeners supplied at
 * construction, together with data captured when the row is bound.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ChatbotKbInfoViewItemBinding
import com.lorvirio.alarmmobile.android.databinding.ChatbotKbMessageViewItemBinding
import com.lorvirio.alarmmobile.android.feature.chatbot.businessobject.RelatedArticle
import com.lorvirio.alarmmobile.android.util.ScreenUtils
import unnamed.EvenGridSpacingItemDecoration

class KBMessageViewHolder(
    private val messageViewBinding: ChatbotKbMessageViewItemBinding,
    private val thumbsClickListener: ThumbsClickListener,
    private val navLinkClickListener: NavLinkClickListener
) :
    RecyclerView.ViewHolder(messageViewBinding.root) {

    fun render(userName: String, model: KBMessage) {
        with(messageViewBinding) {
            // Rows are reused, so the blocks from the message bound before are removed first;
            // otherwise old entries would pile up above the new ones.
            chatbotKbArticles.removeAllViews()

            model.kbInfoList.forEachIndexed { index, kbInfo ->
                ChatbotKbInfoViewItemBinding.inflate(
                    LayoutInflater.from(chatbotKbArticles.context),
                    chatbotKbArticles,
                    false
                ).apply {
                    // Only blocks after the first get a top gap. With three entries, the first
                    // keeps the margins from its layout, while the second and third get a top
                    // margin of ScreenUtils.dpToPixels(16F) and left, right and bottom margins of
                    // 0.
                    if (index > 0) {
                        answerMessage.apply {
                            layoutParams = (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                setMargins(
                                    0,
                                    ScreenUtils.dpToPixels(16F),
                                    0,
                                    0
                                )
                            }
                        }
                    }
                    answerMessage.text = kbInfo.textSummary

                    setupNavLinkView(this, kbInfo)
                    setupRelatedArticlesRecycler(this, kbInfo.relatedArticles)
                    messageViewBinding.chatbotKbArticles.addView(this.root)
                }
            }

            // The click handlers capture this model, so they are set again on every bind to report
            // the message now shown rather than one bound earlier.
            setupFeedback(messageViewBinding, model)
            updateFeedback(messageViewBinding, model.feedbackRate)
            thumbsUp.isVisible = true
            thumbsDown.isVisible = true

            commonMessageView.apply {
                // isBlank hides the header for empty or whitespace-only text such as "  ", though
                // the text is still assigned.
                userMessageGroup.isGone = model.userMessage.isBlank()
                userMessage.text = model.userMessage
                userProfileName.text = userName
            }
        }
    }

    private fun setupFeedback(binding: ChatbotKbMessageViewItemBinding, message: KBMessage) {
        with(binding) {
            // Both buttons send the message id plus the interactionId of every entry, in list
            // order; an empty kbInfoList sends an empty list.
            thumbsUp.setOnClickListener {
                thumbsClickListener.onThumbsUpClick(
                    message.messageId,
                    message.kbInfoList.map { it.interactionId }
                )
            }

            thumbsDown.setOnClickListener {
                thumbsClickListener.onThumbsDownClick(
                    message.messageId,
                    message.kbInfoList.map { it.interactionId }
                )
            }
        }
    }

    private fun updateFeedback(binding: ChatbotKbMessageViewItemBinding, rate: FeedbackRate) {
        with(binding) {
            // Each icon is picked from its own flag alone, so the two choices do not depend on
            // each other.
            thumbsUp.setImageDrawable(
                ContextCompat.getDrawable(
                    root.context,
                    if (rate.isThumbsUp) {
                        R.drawable.chatbot_thumbs_up_filled
                    } else {
                        R.drawable.chatbot_thumbs_up_unfilled
                    }
                )
            )

            thumbsDown.setImageDrawable(
                ContextCompat.getDrawable(
                    root.context,
                    if (rate.isThumbsDown) {
                        R.drawable.chatbot_thumbs_down_filled
                    } else {
                        R.drawable.chatbot_thumbs_down_unfilled
                    }
                )
            )
        }
    }

    private fun setupRelatedArticlesRecycler(
        ui: ChatbotKbInfoViewItemBinding,
        articles: List<RelatedArticle>
    ) {
        // With no articles the recycler keeps the visibility its layout gives it; because blocks
        // are freshly inflated on each render, no stale list carries over.
        if (articles.isEmpty()) {
            return
        }

        with(ui.relatedArticlesRecyclerView) {
            isVisible = true
            adapter = RelatedArticleRecyclerAdapter(articles)

            // The guard stops spacing decorations from stacking if the same recycler is set up
            // twice. The article count is passed as the first argument, for example 3 articles
            // with ScreenUtils.dpToPixels(8F) spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    EvenGridSpacingItemDecoration(
                        articles.size,
                        ScreenUtils.dpToPixels(8F)
                    )
                )
            }
        }
    }

    private fun setupNavLinkView(
        ui: ChatbotKbInfoViewItemBinding,
        kbInfo: KBInfo
    ) {
        // With no target page the card is hidden and gets no click listener.
        if (kbInfo.navLinkPageEnum == null) {
            ui.navLinkCard.isGone = true
            return
        }

        with(ui) {
            navLinkText.text = kbInfo.getNavLinkText(root.context)

            navLinkCard.setOnClickListener {
                navLinkClickListener.onNavLinkClick(kbInfo.navLinkPageEnum)
            }

            navLinkCard.isVisible = true
        }
    }

    companion object
}
