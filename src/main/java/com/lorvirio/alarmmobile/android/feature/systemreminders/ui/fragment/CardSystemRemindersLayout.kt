/*
 * Renders the system reminders dashboard card as a passive view. init binds the views and sends
 * clicks to the presenter. The presenter calls back into the overridden setters to fill text, pick
 * which controls show, load the image, open dialogs or remove the card. The presenter is built by
 * the card object passed in, so the card descriptor also acts as the presenter factory. init must
 * run before any setter, because every view field is lateinit and setCardLayout walks
 * toggleableViews.
 */
package com.lorvirio.alarmmobile.android.feature.systemreminders.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.systemreminders.client.CardSystemRemindersClient
import com.lorvirio.alarmmobile.android.feature.systemreminders.presenter.CardSystemRemindersPresenter
import com.lorvirio.alarmmobile.android.feature.systemreminders.ui.view.CardSystemRemindersView
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.response.SystemReminderItem
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.response.TransitionSystemReminderStateResponse
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.util.getSupportWebView
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Suppresses the lint check for custom views without the standard View constructors; this layout
 * is only built with an activity, application and card, as in
 * SystemRemindersDashboardCard.provideFragment.
 */
@SuppressLint("ViewConstructor")
class CardSystemRemindersLayout(mainActivity: MainActivity, alarmApplication: AlarmApplication, dashboardCard: SystemRemindersDashboardCard)
    : AlarmMvpCardLayout<CardSystemRemindersClient, CardSystemRemindersView, CardSystemRemindersPresenter, SystemRemindersDashboardCard>(mainActivity, alarmApplication, dashboardCard), CardSystemRemindersView {

    private lateinit var headerText: TextView
    private lateinit var bodyText: TextView
    private lateinit var dismissButton: ImageView
    private lateinit var contactButton: Button
    private lateinit var transitionButton: Button
    private lateinit var image: ImageView

    /**
     * Views that resetViews hides together before each layout pass; header and body text are left
     * out because setText alone decides their visibility.
     */
    private lateinit var toggleableViews: MutableList<View>

    override val contentLayoutResource = R.layout.card_system_reminders

    override fun init(content: View) {
        headerText = content.findViewById(R.id.system_reminders_header_text)
        bodyText = content.findViewById(R.id.system_reminders_body_text)
        dismissButton = content.findViewById(R.id.card_system_reminders_dismiss)
        contactButton = content.findViewById(R.id.system_reminders_contact_button)
        transitionButton = content.findViewById(R.id.system_reminders_transition_button)
        image = content.findViewById(R.id.system_reminders_image)

        toggleableViews = mutableListOf()

        toggleableViews.add(dismissButton)
        toggleableViews.add(contactButton)
        toggleableViews.add(transitionButton)
        toggleableViews.add(image)

        // Clicks change no local state and only notify the presenter.
        dismissButton.setOnClickListener {
            presenter.dismissButtonClicked()
        }

        contactButton.setOnClickListener {
            presenter.contactSupportButtonClicked()
        }

        transitionButton.setOnClickListener {
            presenter.transitionButtonClicked()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag is checked for type 28, the same value the card uses as cardTypeEnum and for
        // supportsIncrementalLoad, and is handed to the base class together with the response type
        // the card expects.
        makeIncrementalCardRequestIfNeeded(DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(28), TransitionSystemReminderStateResponse::class.java)
    }

    /**
     * Override hook for the base class's incremental request; it asks the presenter for the full
     * reminders list.
     */
    override fun makeIncrementalCardRequest() {
        presenter.sendSystemRemindersListRequest()
    }

    override fun shouldRefreshCard(): Boolean {
        return presenter.shouldRefreshCard()
    }

    /**
     * The base refresh runs first, and only then is the presenter notified.
     */
    override fun doRefreshCard() {
        super.doRefreshCard()
        presenter.doRefreshCalled()
    }

    override fun createPresenter(): CardSystemRemindersPresenter {
        return dashboardCard.createPresenter(alarmApplication)
    }

    /**
     * setText and setCardLayout both set the transition button's visibility, so whichever of them
     * runs last decides whether it shows.
     */
    override fun setText(systemReminderItem: SystemReminderItem) {
        setTextViewText(headerText, systemReminderItem.headerText)
        setTextViewText(bodyText, systemReminderItem.bodyText)
        setTextViewText(transitionButton, systemReminderItem.buttonText)
    }

    /**
     * Null or empty text hides the view and clears it, so a reused card never keeps an earlier
     * item's string; for example, a null bodyText leaves the body GONE with no text.
     */
    private fun setTextViewText(textView: TextView?, text: String?) {
        if (textView == null) return

        if (!text.isNullOrEmpty()) {
            textView.visibility = View.VISIBLE
            textView.text = text
        } else {
            textView.visibility = View.GONE
            textView.text = ""
        }
    }

    override fun setCardLayout(showDismiss: Boolean, showTransition: Boolean, enableTransition: Boolean, showContact: Boolean, hideImage: Boolean) {

        // Every toggleable view goes to GONE and the alignment returns to inherited first, so
        // flags from an earlier call never linger; each true flag then turns its view back on.
        resetViews()

        dismissButton.visibility = if (showDismiss) View.VISIBLE else View.GONE
        contactButton.visibility = if (showContact) View.VISIBLE else View.GONE
        transitionButton.visibility = if (showTransition) View.VISIBLE else View.GONE
        // With showTransition true but enableTransition false, the button stays visible at half
        // opacity and stops taking clicks.
        transitionButton.alpha = if (enableTransition) 1.0f else 0.5f
        transitionButton.isEnabled = enableTransition

        if (!hideImage) {
            image.visibility = View.VISIBLE
        } else {
            image.visibility = View.GONE
            // Without the image, header and body are centred; the next call's resetViews puts the
            // alignment back to inherited.
            setAlignment(TextView.TEXT_ALIGNMENT_CENTER)
        }
    }

    override fun launchContactSupport() {
        mainActivity.clearBackStack()
        val fragment = EmberWebViewFragment.newInstance(getSupportWebView(), R.string.menu_support)
        startNewFragment(fragment, true)
    }

    private fun resetViews() {
        setAlignment(TextView.TEXT_ALIGNMENT_INHERIT)
        toggleableViews.forEach {
            it.visibility = View.GONE
        }
    }

    private fun setAlignment(alignment: Int) {
        headerText.textAlignment = alignment
        bodyText.textAlignment = alignment
    }

    override fun removeCard() {
        notifyCardRemoved()
    }

    override fun loadImage(url: String) {
        // Returns without loading when no presenter exists yet, since the completion callback is
        // bound to it.
        val systemReminderPresenter = presenter ?: return

        // The loader is built from the selected customer id and the URL, reports completion to the
        // presenter, cross-fades the drawable in and targets the image view.
        val drawableImageLoader = ImageUrl.getCachedImageUrl(alarmApplication, alarmApplication.selectedCustomerId, url)
                .downloadDrawableWith(context)
                .onComplete(systemReminderPresenter::onImageLoadComplete)
                .crossFade()
        with(drawableImageLoader) {
            into(image)
        }
    }

    override fun showConfirmationDialog(systemReminderItem: SystemReminderItem) {
        // The confirmation dialog passes 10016, while both dismiss-test dialogs pass the same
        // number, 10017.
        showFragmentDialog(DialogFactory.buildSystemReminderConfirmationDialog(this, 10016, systemReminderItem))
    }

    override fun showDismissTestDialog(systemReminderItem: SystemReminderItem) {
        showFragmentDialog(DialogFactory.buildSystemReminderDismissTestDialog(this, 10017, systemReminderItem))
    }

    override fun showDismissTestResultsDialog(systemReminderItem: SystemReminderItem) {
        showFragmentDialog(DialogFactory.buildSystemReminderDismissTestResultsDialog(this, 10017, systemReminderItem))
    }

    /**
     * Both hooks return false, turning off the base card header and overlay for this card.
     */
    override fun shouldShowCardHeader() = false

    override fun usesCardOverlay() = false

    companion object
}
