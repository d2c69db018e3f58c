/*
 * Keeps the chat transcript in memory and turns user actions and web service results into view
 * updates. Sending a message shows progress and asks the client to post it, numbered by the
 * current history size. The reply arrives in onUpdate, where it becomes a knowledge-base, command
 * or fallback message appended to the history, and then the whole list is pushed to the view and
 * the keyboard is hidden. Failed or offline sends append an error entry instead. Feedback clicks
 * send one request per interaction id, and a successful feedback response marks the matching
 * knowledge-base message.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.presenter

import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import com.lorvirio.alarmmobile.android.feature.auth.applinks.CustomerSitePageEnum
import com.lorvirio.alarmmobile.android.feature.chatbot.ChatbotStrings
import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.ChatbotMessage
import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.commandmessage.ChatbotCommand
import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.commandmessage.CommandMessage
import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage.ChatbotCustomTagHandler
import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage.CustomLineHeightByFactor
import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage.KBInfo
import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage.KBMessage
import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.simplemessage.SimpleMessage
import com.lorvirio.alarmmobile.android.feature.chatbot.client.ChatbotClient
import com.lorvirio.alarmmobile.android.feature.chatbot.client.ChatbotClientImpl
import com.lorvirio.alarmmobile.android.feature.chatbot.client.FeedbackRequestInfo
import com.lorvirio.alarmmobile.android.feature.chatbot.ui.view.ChatbotView
import com.lorvirio.alarmmobile.android.feature.chatbot.util.toLightChatbotCommands
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.request.AiCoordinatorRequest
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.AiCoordinatorResponse
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.AiFeedbackResponse
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.KbResponse
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.commandresponse.CommandResponse
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.commandresponse.LightCommandResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class ChatbotPresenterImpl(
    application: AlarmApplication?,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val chatbotStrings: ChatbotStrings
) : AlarmPresenterImpl<ChatbotView, ChatbotClient>(
    application,
    msaManager,
    requestProcessor
), ChatbotPresenter {

    /**
     * Set on the first resize call: true when a handle size above zero was reported then, meaning
     * the captured height already includes the handle, so no later handle size is subtracted.
     */
    private var originalHeightIncludesHandle = false
    /**
     * Starts with one greeting entry numbered 0, so the first sent message gets number 1 from
     * messageHistory.size; the list outlives view recreation and is handed whole to the view on
     * each update.
     */
    private var messageHistory = mutableListOf<ChatbotMessage>(
        SimpleMessage(0, "", chatbotStrings.initialMessage)
    )
    /**
     * -1 means not yet captured; onRecyclerHeightChange stores the first reported values and
     * scales from them afterward.
     */
    private var originalRecyclerHeight = -1
    private var originalRecyclerBottomPadding = -1

    companion object {
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Reset so a recreated view's first resize callback captures fresh base dimensions instead
        // of scaling stale ones.
        originalRecyclerHeight = -1
        originalRecyclerBottomPadding = -1
        // Replays the kept history, including the greeting, into the newly created view.
        view?.updateChatHistory(messageHistory)
    }

    override fun createClient(): ChatbotClientImpl {
        // Passes this presenter as the client's callback, which is how onUpdate and the failure
        // hooks get called.
        return ChatbotClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun <T : BaseResponse> onUpdate(response: T, originRequestBundle: Bundle?) {
        super.onUpdate(response, originRequestBundle)
        when (response) {
            is AiCoordinatorResponse -> processAiCoordinatorResponse(response)
            is AiFeedbackResponse -> if (response.status == "Success") {
                // The response's rq is matched against the messageId of KBMessage entries; the
                // first match wins, and with no match nothing is marked but the view is still
                // refreshed.
                val selectedMessage =
                    messageHistory.firstOrNull { it is KBMessage && it.messageId == response.rq } as? KBMessage
                // Sets the two flags as opposites, so a rate of true gives thumbs up only and
                // false gives thumbs down only.
                selectedMessage?.feedbackRate?.let {
                    it.isThumbsUp = response.rate
                    it.isThumbsDown = !response.rate
                }
                view?.updateChatHistoryFeedbackClicked(messageHistory)
            }
        }
    }

    /**
     * Only chat message requests produce an error entry; a feedback request lost offline leaves
     * the history unchanged.
     */
    override fun <T : BaseRequest<*>?> onNoConnection(request: T) {
        if (request is AiCoordinatorRequest) {
            addMessageSendError(request)
        }
    }

    /**
     * Same handling as onNoConnection, so the user sees the send error whatever the HTTP failure
     * was.
     */
    override fun <T : BaseRequest<*>?> onRequestFailed(request: T, httpException: HttpException?) {
        if (request is AiCoordinatorRequest) {
            addMessageSendError(request)
        }
    }

    // region ChatbotPresenter
    override fun sendButtonClicked(message: String) {
        view?.showMessageSendingProgress()
        // Passes messageHistory.size as the request's number; with just the greeting present that
        // is 1.
        client?.sendChatMessageRequest(messageHistory.size, message)
    }

    override fun thumbsUpButtonClicked(originRequestId: Int, interactionIds: List<String>) {
        // One feedback request per interaction id, all sharing the same message id, so three ids
        // send three requests and an empty list sends none.
        for (interactionId in interactionIds) {
            client?.sendFeedbackRequest(
                FeedbackRequestInfo(
                    messageId = originRequestId,
                    interactionId = interactionId,
                    rate = true,
                    helpful = true,
                    accurate = true
                )
            )
        }
    }

    /**
     * Mirror of thumbsUpButtonClicked with every flag false and an empty trailing argument.
     */
    override fun thumbsDownButtonClicked(originRequestId: Int, interactionIds: List<String>) {
        for (interactionId in interactionIds) {
            client?.sendFeedbackRequest(
                FeedbackRequestInfo(
                    messageId = originRequestId,
                    interactionId = interactionId,
                    rate = false,
                    helpful = false,
                    accurate = false,
                    ""
                )
            )
        }
    }

    override fun onRecyclerHeightChange(
        heightRatio: Float,
        originalRecyclerHeight: Int,
        bottomPadding: Int,
        handleSize: Int
    ) {
        // Capture happens once per view creation: either field still at -1 means onViewCreated has
        // reset them.
        if (this.originalRecyclerHeight == -1 || originalRecyclerBottomPadding == -1) {
            this.originalRecyclerHeight = originalRecyclerHeight
            this.originalRecyclerBottomPadding = bottomPadding
            originalHeightIncludesHandle = handleSize > 0
        }
        // Example: ratio 0.5, captured height 1000, handle not included in that height and handle
        // 40 gives 500 - 40 = 460; had the handle been included, the result is 500.
        val recyclerResizedHeight =
            (heightRatio * this.originalRecyclerHeight).toInt() - if (originalHeightIncludesHandle) {
                0
            } else {
                handleSize
            }
        // Padding scales by the same ratio, e.g. 0.5 times a captured 48 gives 24, truncated
        // toward zero by toInt.
        val recyclerResizedBottomPadding = (heightRatio * originalRecyclerBottomPadding).toInt()
        view?.updateRecyclerHeight(recyclerResizedHeight, recyclerResizedBottomPadding)
    }

    override fun onNavLinkClick(navLinkPageEnum: CustomerSitePageEnum?) {
        // Minimises the chat first, then opens the page only when the link resolved to a known
        // page; a null link still minimises.
        view?.minimizeChatbot()
        navLinkPageEnum?.let { view?.openInAppNavLink(it) }
    }
    // endregion

    // region OnUpdate helper functions
    private fun processAiCoordinatorResponse(response: AiCoordinatorResponse) {
        // Branches are exclusive and ordered: knowledge-base results win over commands, and a
        // response with neither falls back to a plain message listing every response group.
        when {
            response.kbResponses.isNotEmpty() -> {
                val kbInfoList = mutableListOf<KBInfo>()
                // Each KB response becomes one KBInfo, so one KBMessage can hold several answers;
                // an unrecognised nav link becomes null.
                for (kbResponse in response.kbResponses) {
                    kbInfoList.add(
                        KBInfo(
                            textSummary = getKbResponseMessageText(kbResponse),
                            navLinkPageEnum = getNavLinkEnum(kbResponse.navLink),
                            relatedArticles = kbResponse.allArticles,
                            interactionId = kbResponse.interactionId
                        )
                    )
                }
                messageHistory.add(
                    KBMessage(
                        messageId = response.requestNumber,
                        userMessage = response.originalMessage,
                        kbInfoList
                    )
                )
            }

            response.commandResponses.isNotEmpty() -> {
                // Keeps the first response for each llmParams value, so repeated commands with
                // equal parameters are built once.
                val commandListWithDuplicatesRemoved =
                    response.commandResponses.distinctBy { commandResponse ->
                        commandResponse.llmParams
                    }

                val commandsByLlmParam = mutableListOf<List<ChatbotCommand>>()
                for (commandResponse in commandListWithDuplicatesRemoved) {
                    // A null result, for a response that is neither an error nor a light command,
                    // is skipped.
                    createChatbotCommand(commandResponse)?.let { commandsByLlmParam.add(it) }
                }

                messageHistory.add(
                    if (commandsByLlmParam.isNotEmpty()) {
                        CommandMessage(
                            messageId = response.requestNumber,
                            userMessage = response.originalMessage,
                            commandsByLlmParam.flatten()
                        )
                    } else {
                        getSimpleErrorMessage(response.originalMessage)
                    }
                )
            }

            else -> {
                // Shows a dump of all response lists as the answer text.
                messageHistory.add(
                    SimpleMessage(
                        messageId = response.requestNumber,
                        userMessage = response.originalMessage,
                        answerMessage = getDebugMessageText(response)
                    )
                )
            }
        }

        updateChatHistoryAndCloseKeyboard()
    }

    private fun getKbResponseMessageText(response: KbResponse): SpannableString {
        // A non-empty error text wins over the summary and is shown as plain text.
        return if (response.errorResponse.rsp.isNotEmpty()) {
            SpannableString(response.errorResponse.rsp)
        } else {
            val summaryContent = response.summaryContent
            val customTagHandler = ChatbotCustomTagHandler()
            // List tags are renamed to custom tags so ChatbotCustomTagHandler handles them rather
            // than the built-in list handling; ol tags with attributes are matched by regex, while
            // ul and li are renamed only when written without attributes.
            val contentWithoutLists = summaryContent
                .replace("<ul>", "<custom_ul>")
                .replace("</ul>", "</custom_ul>")
            val contentWithoutOrderedLists = contentWithoutLists
                .replace("<ol[^>]*>".toRegex(), "<custom_ol>")
                .replace("</ol>", "</custom_ol>")
                .replace("<li>", "<custom_li>")
                .replace("</li>", "</custom_li>")
                .replace("&nbsp;", " ")
            val content = Html.fromHtml(
                contentWithoutOrderedLists,
                Html.FROM_HTML_MODE_LEGACY,
                null,
                customTagHandler
            )
            val spannableStringContent = SpannableString(content)
            // Shrink the blank line between consecutive line breaks
            for (i in 1 until content.length - 1) {
                // The loop skips index 0 and the last index; for a text like "a\n\nb" only index 2
                // gets the 0.75 line height span, shrinking the empty line.
                if (content[i] == '\n' && content[i - 1] == '\n') {
                    val span = CustomLineHeightByFactor(0.75f)
                    spannableStringContent.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            if (spannableStringContent.isNotEmpty() && spannableStringContent.last() == '\n') {
                // When the text ends in a newline, up to two trailing newlines are removed, for
                // example a closing double line break.
                SpannableString(spannableStringContent.subSequence(0, spannableStringContent.length - 1).removeSuffix("\n"))
            } else {
                spannableStringContent
            }
        }
    }

    /**
     * Builds text from each list's string form separated by blank lines; it is used only for
     * responses with no KB or command results.
     */
    private fun getDebugMessageText(response: AiCoordinatorResponse): String {
        val kbResponses = response.kbResponses
        val commandResponses = response.commandResponses
        val reportResponses = response.reportResponse
        val errorResponses = response.errorResponses
        val confirmationRequiredResponses = response.confirmationRequiredResponses

        return "KB responses: $kbResponses\n\n" +
                "Command responses: $commandResponses\n\n" +
                "Report response: $reportResponses\n\n" +
                "Error response: $errorResponses\n\n" +
                "Confirmation response: $confirmationRequiredResponses"
    }

    private fun createChatbotCommand(commandResponse: CommandResponse<*>): List<ChatbotCommand>? {
        var commands: List<ChatbotCommand>? = null

        // An error text takes precedence and becomes a single command with a null first argument
        // carrying that text.
        if (commandResponse.errorResponse.rsp.isNotEmpty()) {
            commands = listOf(ChatbotCommand(null, commandResponse.errorResponse.rsp))
        } else if (commandResponse is LightCommandResponse) {
            // Uses the cached lights list, or an empty list when none is cached, to build the
            // light commands.
            val lightsListResponse =
                mAlarmApplication.getCachedResponse(GetLightsListResponse::class.java)
            val lightsList = lightsListResponse?.lightsList ?: listOf()

            commands = commandResponse.toLightChatbotCommands(
                cachedLightItems = lightsList,
                context = mAlarmApplication.context
            )
        }
        // Null for any other command response type without an error.
        return commands
    }

    /**
     * Numbered by the history size at the time, not by the response's request number.
     */
    private fun getSimpleErrorMessage(
        textRequest: String
    ) = SimpleMessage(
        messageHistory.size,
        textRequest,
        "Error to be updated later"
    )

    // region Handle Request Errors
    private fun addMessageSendError(request: AiCoordinatorRequest) {
        // The user's text is read back from the request body's msg entry; if missing or not a
        // String, an empty user message is shown.
        messageHistory.add(
            SimpleMessage(
                messageHistory.size,
                request.requestBody["msg"] as? String ?: "",
                chatbotStrings.messageSendError
            )
        )
        updateChatHistoryAndCloseKeyboard()
    }
    // endregion

    private fun updateChatHistoryAndCloseKeyboard() {
        // Hides the keyboard before pushing the full list, for both replies and send errors.
        view?.hideKeyboard()
        view?.updateChatHistory(messageHistory)
    }

    private fun getNavLinkEnum(navLinkName: String): CustomerSitePageEnum? {
        val navLinkEnum = CustomerSitePageEnum.getPageEnum(navLinkName)
        // UNKNOWN is turned into null so callers can treat an unrecognised link as no link, as
        // onNavLinkClick does.
        return if (navLinkEnum == CustomerSitePageEnum.UNKNOWN) {
            null
        } else {
            navLinkEnum
        }
    }
    // endregion
}
