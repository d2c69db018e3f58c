package com.lorvirio.alarmmobile.android.feature.chatbot.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.adapter.composite.CompositeAdapter
import com.lorvirio.alarmmobile.android.databinding.ChatbotChatFragmentBinding
import com.lorvirio.alarmmobile.android.feature.auth.applinks.CustomerSitePageEnum
import com.lorvirio.alarmmobile.android.feature.chatbot.ChatbotStrings
import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.commandmessage.CommandMessageAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage.KBMessageAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage.ThumbsClickListener
import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.simplemessage.SimpleMessageAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.chatbot.client.ChatbotClient
import com.lorvirio.alarmmobile.android.feature.chatbot.presenter.ChatbotPresenter
import com.lorvirio.alarmmobile.android.feature.chatbot.presenter.ChatbotPresenterImpl
import com.lorvirio.alarmmobile.android.feature.chatbot.ui.view.ChatbotView
import com.lorvirio.alarmmobile.android.feature.chatbot.util.ChatbotHost
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * The assistant's chat: the conversation so far, a box to type a question and the send button.
 * Questions go to the AI coordinator through [ChatbotPresenter]; its answers (knowledge-base
 * articles, light commands, errors) come back into the list. A link in an answer opens its page
 * through the host, or as an app link of the main screen.
 */
class ChatbotChatFragment : AlarmMvpFragment<ChatbotClient, ChatbotView, ChatbotPresenter>(R.layout.chatbot_chat_fragment),
    ChatbotView {

    private var binding: ChatbotChatFragmentBinding? = null

    private var chatAdapter: CompositeAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewBinding = ChatbotChatFragmentBinding.bind(view)
        binding = viewBinding
        val userName = getString(R.string.chatbot_user_name)
        val thumbsClickListener = object : ThumbsClickListener {
            override fun onThumbsUpClick(messageId: Int, interactionIds: List<String>) {
                presenter.thumbsUpButtonClicked(messageId, interactionIds)
            }

            override fun onThumbsDownClick(messageId: Int, interactionIds: List<String>) {
                presenter.thumbsDownButtonClicked(messageId, interactionIds)
            }
        }
        val adapter = CompositeAdapter.Builder()
            .add(SimpleMessageAdapterDelegate(userName))
            .add(KBMessageAdapterDelegate(userName, thumbsClickListener, presenter))
            .add(CommandMessageAdapterDelegate(userName))
            .build()
        chatAdapter = adapter
        viewBinding.chatbotChatRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.chatbotChatRecyclerView.adapter = adapter
        viewBinding.sendButton.setOnClickListener { sendMessage() }
        // The presenter replays the history once the view is set up.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        chatAdapter = null
        super.onDestroyView()
    }

    private fun sendMessage() {
        val viewBinding = binding ?: return
        val message = viewBinding.inputBox.text?.toString().orEmpty().trim()
        if (message.isEmpty()) {
            return
        }
        presenter.sendButtonClicked(message)
    }

    override fun createPresenter(): ChatbotPresenter = ChatbotPresenterImpl(
        alarmApplication,
        MultiSystemAccessManager(),
        RequestProcessor(),
        ChatbotStrings(
            getString(R.string.chatbot_initial_message),
            getString(R.string.chatbot_message_send_error)
        )
    )

    override fun getTitleResource(): Int = R.string.menu_chatbot

    // ChatbotView

    override fun showMessageSendingProgress() {
        val viewBinding = binding ?: return
        viewBinding.sendButton.visibility = View.INVISIBLE
        viewBinding.sendSpinner.visibility = View.VISIBLE
        viewBinding.inputBox.isEnabled = false
    }

    override fun updateChatHistory(chatView: List<Any>) {
        val viewBinding = binding ?: return
        viewBinding.sendSpinner.visibility = View.GONE
        viewBinding.sendButton.visibility = View.VISIBLE
        viewBinding.inputBox.isEnabled = true
        viewBinding.inputBox.text?.clear()
        chatAdapter?.submitList(chatView.toList()) {
            viewBinding.chatbotChatRecyclerView.scrollToPosition(chatView.size - 1)
        }
    }

    override fun updateChatHistoryFeedbackClicked(chatView: List<Any>) {
        // The rated message is a changed copy only in its rating, so the list is handed on again.
        chatAdapter?.submitList(chatView.toList())
        chatAdapter?.notifyDataSetChanged()
    }

    override fun hideKeyboard() {
        val viewBinding = binding ?: return
        val inputMethodManager = requireContext().getSystemService(InputMethodManager::class.java)
        inputMethodManager?.hideSoftInputFromWindow(viewBinding.inputBox.windowToken, 0)
    }

    override fun updateRecyclerHeight(recyclerHeightPx: Int, maxHeightPx: Int) {
        val recycler = binding?.chatbotChatRecyclerView ?: return
        recycler.layoutParams = recycler.layoutParams.apply { height = recyclerHeightPx }
        recycler.setPadding(recycler.paddingLeft, recycler.paddingTop, recycler.paddingRight, maxHeightPx)
    }

    /**
     * A host that shows the chat beside its own screens opens the page itself; otherwise the main
     * screen opens it as it opens an app link's page.
     */
    override fun openInAppNavLink(pageEnum: CustomerSitePageEnum) {
        val host = activity as? ChatbotHost
        if (host != null) {
            host.handleInAppLink(pageEnum)
            return
        }
        val context = context ?: return
        startActivity(
            Intent(context, MainActivity::class.java)
                .putExtra(MainActivity.EXTRA_ACTIVITY_TO_LAUNCH, pageEnum.appLinkActionCode)
                .putExtra(MainActivity.EXTRA_DASHBOARD_REQUEST_WAS_MADE, true)
        )
    }

    /**
     * Minimising leaves the chat; its history stays with the presenter until the chat opens again.
     */
    override fun minimizeChatbot() {
        val host = activity as? ChatbotHost
        if (host != null) {
            host.minimizeChatbot()
        } else {
            finishFragment()
        }
    }
}
