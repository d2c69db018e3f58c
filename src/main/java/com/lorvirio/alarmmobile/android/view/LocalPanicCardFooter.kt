/*
 * Builds a card's panic-button footer as a CardFooter, made of a collapsed header tab and an
 * expanded content panel, both inflated once in init. updateUi runs for each response. It hides
 * both views when the response is null or the item list is empty. Otherwise it shows them,
 * rebuilds the button grid through LocalPanicHelper and sets the press-and-hold message.
 * activateHeader and deactivateHeader keep the TalkBack announcement and action hint in step with
 * whether the footer is open. The progress-bar listener is passed straight to the helper, which
 * also receives the shared progress bar and message view when buttons are built.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CardSecurityFooterPanicButtonTabLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.PanicButtonContentLayoutBinding
import com.lorvirio.alarmmobile.android.util.LocalPanicHelper
import com.lorvirio.alarmmobile.android.webservice.response.PanicItem
import com.lorvirio.alarmmobile.android.webservice.response.PanicItemListResponse
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription

class LocalPanicCardFooter(private val context: Context, footerHeaderLayout: ViewGroup) : CardFooter {

    private val localPanicHelper: LocalPanicHelper
    /**
     * Holds the last non-null list received, so a response whose list is null reuses the previous
     * items instead of clearing them.
     */
    private var panicItems: ArrayList<PanicItem> = ArrayList()

    private var panicButtonTabbedViewBinding: CardSecurityFooterPanicButtonTabLayoutBinding
    private var panicButtonContentViewBinding: PanicButtonContentLayoutBinding

    init {
        // Panic button container when collapsed
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false, so the parent only supplies layout params and the
        // header is handed out through the header property.
        panicButtonTabbedViewBinding = CardSecurityFooterPanicButtonTabLayoutBinding.inflate(layoutInflater, footerHeaderLayout, false)
        panicButtonTabbedViewBinding.footerHeaderFrameLayout.contentDescription = context.getString(R.string.accessibility_panic_button_options)
        panicButtonTabbedViewBinding.footerHeaderFrameLayout.setTalkBackActionDescription(context.getString(R.string.accessibility_display_panic_buttons))

        //panic button container when expanded
        panicButtonContentViewBinding = PanicButtonContentLayoutBinding.inflate(layoutInflater)
        localPanicHelper = LocalPanicHelper(context)
    }

    fun updateUi(responseData: PanicItemListResponse?, maxPanicButtonsPerRow: Int, unitDisplayName: String?, hasValidInstaller: Boolean) {
        if (responseData == null) {
            hidePanicButtonFooter()
            return
        }

        responseData.panicItemList?.let { panicItems = it }
        if (panicItems.isEmpty()) {
            // Hide panic button footer when response contains an empty list
            hidePanicButtonFooter()
            return
        }

        //if panicbutton is available, then display the container
        panicButtonTabbedViewBinding.panicTabHeader.visibility = View.VISIBLE
        // Both views are made visible again here because an earlier call may have set them to
        // GONE.
        panicButtonContentViewBinding.panicButtonLinearLayout.visibility = View.VISIBLE

        // add panic button views to container and
        // set the message
        with(panicButtonContentViewBinding) {
            // Clearing first stops repeated updates from stacking duplicate buttons; addViews is
            // given the per-row limit for laying them out.
            customArrangeTableLayout.customArrangeTableLayout.removeAllViews()
            customArrangeTableLayout.customArrangeTableLayout.addViews(buildPanicButtonViews(hasValidInstaller), maxPanicButtonsPerRow)

            // Set the text for the press and hold message
            cardSecurityPressHoldText.text = if (hasValidInstaller) {
                context.getString(R.string.panic_button_press_hold_initiate_standalone, unitDisplayName)
            } else {
                context.getString(R.string.panic_button_press_hold_initiate, unitDisplayName)
            }
        }
    }

    /**
     * Reads the current panicItems, so updateUi must assign them first; every button the helper
     * builds shares the same progress bar and message view.
     */
    private fun buildPanicButtonViews(hasValidInstaller: Boolean): ArrayList<View> {
        return localPanicHelper.buildPanicButtonViews(panicItems,
            panicButtonContentViewBinding.cardSecurityPanicButtonProgressBar, panicButtonContentViewBinding.cardSecurityPressHoldText, hasValidInstaller)
    }

    private fun hidePanicButtonFooter() {
        panicButtonTabbedViewBinding.panicTabHeader.visibility = View.GONE
        panicButtonContentViewBinding.panicButtonLinearLayout.visibility = View.GONE
    }

    override val header: View
        get() = panicButtonTabbedViewBinding.panicTabHeader

    /**
     * Always openable, and onOpen has nothing to do because the content is already prepared in
     * updateUi.
     */
    override fun canOpen() = true

    override fun onOpen() {
        // nothing to do
    }

    override val content: View
        get() = panicButtonContentViewBinding.panicButtonLinearLayout

    override fun activateHeader() {
        //announce that the panic buttons have been displayed when opening
        with(panicButtonTabbedViewBinding.panicButtonFooterTabTitleText) {
            announceForAccessibility(context.getString(R.string.accessibility_panic_buttons_displayed))
            // While open, the hint switches to the hide text; deactivateHeader restores the
            // display text that init also sets.
            panicButtonTabbedViewBinding.footerHeaderFrameLayout.setTalkBackActionDescription(context.getString(R.string.accessibility_hide_panic_buttons))
        }
    }

    override fun deactivateHeader() {
        //announce that the panic buttons have been hidden when closing
        with(panicButtonTabbedViewBinding.panicButtonFooterTabTitleText) {
            announceForAccessibility(context.getString(R.string.accessibility_panic_buttons_hidden))
            panicButtonTabbedViewBinding.footerHeaderFrameLayout.setTalkBackActionDescription(context.getString(R.string.accessibility_display_panic_buttons))
        }
    }

    /**
     * Forwards to the helper created in init.
     */
    fun setPanicProgressBarAnimEndListener(panicProgressBarAnimEndListener: LocalPanicHelper.PanicProgressBarAnimEndListener) {
        localPanicHelper.setPanicProgressBarAnimEndListener(panicProgressBarAnimEndListener)
    }
}
