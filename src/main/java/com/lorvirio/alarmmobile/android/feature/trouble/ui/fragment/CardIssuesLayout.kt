/*
 * Shows the alarm system's trouble conditions on a dashboard card by merging the system trouble
 * items from the cached security system list with the locally generated trouble items, and it
 * removes the card when that merged list is empty. updateIssues draws a header row into the card
 * header and, when needed, a trouble beeps settings row. The individual issue rows are inflated
 * lazily by ensureIssuesAdded only when the list is first expanded or was left open.
 * shouldRefreshCard caches the last status response and local issues, so a redraw happens only
 * when either one changes. Each issue click opens a fragment or starts an intent, depending on the
 * item.
 */
package com.lorvirio.alarmmobile.android.feature.trouble.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.CardIssueItemBinding
import com.lorvirio.alarmmobile.android.databinding.CardIssueRowBinding
import com.lorvirio.alarmmobile.android.databinding.CardIssuesLayoutBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.builder.DeviceSettingFrameworkBuilder
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.feature.trouble.businessobject.LocalTroubleItem
import com.lorvirio.alarmmobile.android.feature.trouble.businessobject.LocalTroubleItemHelper
import com.lorvirio.alarmmobile.android.feature.trouble.client.CardIssuesClient
import com.lorvirio.alarmmobile.android.feature.trouble.permission.CanAckTroubleBeepsPermissionChecker
import com.lorvirio.alarmmobile.android.feature.trouble.permission.CanSilenceTroubleBeepsReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.trouble.permission.CanSilenceTroubleBeepsWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.trouble.permission.TroubleBeepsPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.trouble.presenter.CardIssuesPresenter
import com.lorvirio.alarmmobile.android.feature.trouble.presenter.CardIssuesPresenterImpl
import com.lorvirio.alarmmobile.android.feature.trouble.ui.view.CardIssuesView
import com.lorvirio.alarmmobile.android.feature.trouble.webservice.response.TroubleItem
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.fragment.PowerOutageMapFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.SlideUpDownAnimationHelper
import com.lorvirio.alarmmobile.android.webservice.response.GetCurrentStatusNewResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.lorvirio.alarmmobile.core.view.RtlImageView
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import java.util.LinkedList

/**
 * The dashboard card for issues. init must bind the layout before updateIssues, expandIssues or
 * ensureIssuesAdded run, because they all use the lateinit binding.
 */
@SuppressLint("ViewConstructor")
class CardIssuesLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    multiSystemAccessManager: IMultiSystemAccessManager,
    dashboardCard: IssuesDashboardCard
) : AlarmMvpCardLayout<CardIssuesClient, CardIssuesView, CardIssuesPresenter, IssuesDashboardCard>(mainActivity, alarmApplication, dashboardCard, multiSystemAccessManager), CardIssuesView {

    /**
     * Lazy, so the inflater is only taken from the context on first use, after the view exists.
     */
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * Supplies the local trouble items that are merged after the system items. Each refresh reads
     * them fresh and compares them with lastLocalIssues.
     */
    private val localTroubleItemHelper: LocalTroubleItemHelper by lazy { LocalTroubleItemHelper(alarmApplication, multiSystemAccessManager) }
    /**
     * Stays null until a header with more than one issue gets a dropdown. While it is null,
     * expandIssues does nothing.
     */
    private var animationHelper: SlideUpDownAnimationHelper? = null
    /**
     * True once ensureIssuesAdded has run for the current drawing. updateIssues and doRefreshCard
     * reset it so that the rows are rebuilt from the new data.
     */
    private var allIssuesAdded = false

    /**
     * Assigned in init. Any use before init throws.
     */
    private lateinit var cardIssuesLayoutBinding: CardIssuesLayoutBinding

    // In order to prevent refreshing the card
    // when the data hasn't changed, we'll keep a cache of the last responses.
    // The card should only be refreshed if lastResponse or lastLocalIssues does not equal the
    // cached value after getting the new values.
    private var lastResponse: GetCurrentStatusNewResponse? = null
    private var lastLocalIssues: List<TroubleItem>? = null

    /**
     * Inflated by the base card layout and later handed to init as its content view.
     */
    override val contentLayoutResource: Int
        get() = R.layout.card_issues_layout

    /**
     * Returns false, so this card draws no overlay.
     */
    override fun usesCardOverlay(): Boolean {
        return false
    }

    /**
     * Binds the inflated content and keeps the binding for every later row operation.
     */
    override fun init(content: View) {
        val root = CardIssuesLayoutBinding.bind(content)
        cardIssuesLayoutBinding = root
        cardIssuesLayoutBinding.troubleBeepsRow.root.setTalkBackActionDescription(getString(R.string.accessibility_trouble_beeps_change_trouble_beeps_settings))

        // Clearing the cache makes the next shouldRefreshCard report a change, so the card is
        // drawn at least once after init.
        lastResponse = null
        doRefresh()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The dashboard list draws the card before it is on a window, when its presenter has no view
        // yet; the issues are drawn once the presenter has it.
        presenter.doRefreshCalled()
    }

    override fun hasProgressBar(): Boolean {
        return false
    }

    /**
     * Compares the cached status response and the current local items against the last seen pair
     * by equality, then stores the new pair. With no cached status response it returns false and
     * leaves the cache untouched.
     */
    override fun shouldRefreshCard(): Boolean {
        val response = getCachedResponse(GetCurrentStatusNewResponse::class.java) ?: return false

        var shouldRefresh = false

        val localTroubleItems = localTroubleItemHelper.getLocalTroubleItems()
        // First call after init: store the pair and always refresh.
        if (lastResponse == null) {
            lastResponse = response
            lastLocalIssues = localTroubleItems
            shouldRefresh = true
        } else {
            // Example: an equal response with one new local item gives true; an equal response
            // with an equal list gives false.
            shouldRefresh = lastResponse != response || lastLocalIssues != localTroubleItems
            lastResponse = response
            lastLocalIssues = localTroubleItems
        }

        return shouldRefresh
    }

    /**
     * Resetting the flag first makes the next expand or open footer inflate rows from the new data
     * and not keep the old rows.
     */
    override fun doRefreshCard() {
        allIssuesAdded = false

        super.doRefreshCard()
        // Asks the presenter to redraw after the base refresh, the same call used when the card is
        // attached to a window.
        presenter.doRefreshCalled()
    }

    /**
     * Users with both write and acknowledge permissions get the acknowledge dialog. Users with
     * only view permission go to the trouble beep settings screen. Anyone else gets no response to
     * the click.
     */
    private fun handleTroubleBeepsSettingsRowClick() {
        if (hasSufficientPermissions(CanSilenceTroubleBeepsWritePermissionChecker()) && hasSufficientPermissions(CanAckTroubleBeepsPermissionChecker())) {
            showFragmentDialog(createAckTroubleBeepsDialog())
        } else if (canViewTroubleBeeps()) {
            val settingsFragment = DeviceSettingFrameworkBuilder.newIndividualTroubleBeepSettingInstance(resources)
            startNewFragment(settingsFragment, true)
        }
    }

    /**
     * Checks whether the trouble beeps settings may be opened read-only.
     */
    private fun canViewTroubleBeeps(): Boolean {
        return hasSufficientPermissions(TroubleBeepsPermissionsChecker())
    }

    /**
     * Opens the issue list at once with no user tap, used when the footer state says the list was
     * left open.
     */
    private fun expandIssues() {
        animationHelper?.let { helper ->
            helper.setExpanded(true, true)

            // The first child is the first issue row added by ensureIssuesAdded. If no rows were
            // added, the method stops after expanding.
            val firstIssueRow = cardIssuesLayoutBinding.cardIssuesRoot.getChildAt(0) ?: return
            val cardIssuesRow: View = CardIssueRowBinding.bind(firstIssueRow).root

            // The count in the description comes from the system trouble items in the cached
            // security system list only.
            val response = getCachedResponse(GetSecuritySystemListResponse::class.java)
            response?.troubleItems?.let { troubleItems ->
                cardIssuesRow.contentDescription = setIssueAccessibilityDescription(troubleItems.size)
                cardIssuesRow.setTalkBackActionDescription(getString(R.string.accessibility_issue_list_hide))
            }

            // Records an analytics event each time the list is expanded this way.
            ADCAnalyticsUtilsActions.feature("Home", "Dashboard", "Expand Issues")
        }
    }

    /**
     * Needs a beeper trouble condition, the read permission, and a cached status response that
     * asks for the row. A null lastResponse counts as false.
     */
    private fun canAddTroubleBeepsRow(hasBeepers: Boolean): Boolean {
        return (hasBeepers && hasSufficientPermissions(CanSilenceTroubleBeepsReadPermissionChecker())
                && lastResponse?.shouldShowTroubleBeepsRow ?: false)
    }

    /**
     * Header rows go into the card header. All other rows go into the collapsible issue list.
     */
    private fun addIssue(troubleMainText: String?, troubleItem: TroubleItem?, isHeaderRow: Boolean, troubleItems: List<TroubleItem>) {
        if (isHeaderRow) {
            addHeaderRow(troubleMainText, troubleItem, troubleItems)
        } else {
            addIssueRow(troubleMainText, troubleItem)
        }
    }

    /**
     * The header shows either the count text or the single trouble item. Only a list of more than
     * one item gets the dropdown that reveals the full list.
     */
    private fun addHeaderRow(troubleMainText: String?, troubleItem: TroubleItem?, troubleItems: List<TroubleItem>) {
        val rowBinding = CardIssueItemBinding.inflate(inflater, cardIssuesLayoutBinding.cardIssuesRoot, false)
        val issueItemRow = rowBinding.cardIssueItemAll
        val cardText = rowBinding.cardText
        val cardArrow = rowBinding.cardArrow

        setupRow(troubleMainText, troubleItem, issueItemRow, cardText, cardArrow)

        // mainHeaderLayer may be null. In that case the row is inflated but never attached.
        mainHeaderLayer?.addView(rowBinding.root)
        rowBinding.cardText.setTextColor(getColor(R.color.header_text_color))

        // Lets the header grow to fit the added row.
        mainHeaderLayer?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Only add the dropdown capability if we have more than 1 item
        if (troubleItems.size > 1) {
            setHeaderDropdown(rowBinding.cardArrow, rowBinding.cardIssueItemAll, troubleItems.size)
        }
    }

    /**
     * Adds one row to cardIssuesRoot, which updateIssues keeps hidden until the list is opened.
     */
    private fun addIssueRow(troubleMainText: String?, troubleItem: TroubleItem?) {
        val rowBinding = CardIssueRowBinding.inflate(inflater, cardIssuesLayoutBinding.cardIssuesRoot, false)

        val issueItemRow = rowBinding.cardIssueItemAll
        val cardText = rowBinding.cardText
        val cardArrow = rowBinding.cardArrow

        setupRow(troubleMainText, troubleItem, issueItemRow, cardText, cardArrow)

        // Rows are appended in list order, so system items appear before local ones.
        cardIssuesLayoutBinding.cardIssuesRoot.addView(rowBinding.root)
    }

    /**
     * A trouble item takes precedence over the main text and is also made clickable. If both are
     * null, the row's text is left as inflated.
     */
    private fun setupRow(troubleMainText: String?, troubleItem: TroubleItem?, issueItemRow: ViewGroup,
                         cardText: AlarmTextView, cardArrow: RtlImageView) {
        if (troubleItem != null) {
            cardText.text = troubleItem.troubleDescription
            setIssueClickListener(troubleItem, issueItemRow, cardArrow)
        } else if (troubleMainText != null) {
            cardText.text = troubleMainText
        }
    }

    /**
     * Turns the header into a toggle for cardIssuesRoot and stores the helper so that expandIssues
     * can open the list later.
     */
    private fun setHeaderDropdown(cardArrow: ImageView, itemAll: ViewGroup, numIssues: Int) {
        cardArrow.setImageResource(GlyphConstants.CHEVRON_DOWN)
        setGlyphTintColor(cardArrow, getColor(R.color.card_arrow_color))

        // TalkBack announces the new state only after the slide animation ends.
        val openAnimationListener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                announceForAccessibilityOnContainer(R.string.accessibility_issue_list_displayed)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        }

        val closeAnimationListener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                announceForAccessibilityOnContainer(R.string.accessibility_issue_list_hidden)
            }
            override fun onAnimationRepeat(animation: Animation) {}
        }

        // The arrow view is passed to the helper along with the list and the header.
        val animationHelper = SlideUpDownAnimationHelper(cardIssuesLayoutBinding.cardIssuesRoot, itemAll, cardArrow, null)
        animationHelper.openAnimationListener = openAnimationListener
        animationHelper.closeAnimationListener = closeAnimationListener
        itemAll.contentDescription = setIssueAccessibilityDescription(numIssues)
        itemAll.setTalkBackActionDescription(getIssueAccessibilityTalkBackActionDescription(animationHelper.isExpanded))
        // On each tap, the rows are inflated on first use, the list is animated, and the footer
        // state and action label are both set from the negation of isExpanded as read after
        // performAnimation.
        itemAll.setOnClickListener {
            ensureIssuesAdded()
            animationHelper.performAnimation()
            // The stored footer state is what updateIssues later reads to reopen the list after a
            // redraw.
            footerController.setFooterOpen(CardIssuesLayout::class.java, !animationHelper.isExpanded)
            itemAll.setTalkBackActionDescription(getIssueAccessibilityTalkBackActionDescription(!animationHelper.isExpanded))
        }
        this.animationHelper = animationHelper
    }

    /**
     * Builds the plural form of the issue count, for example the "3 issues" form for 3.
     */
    private fun setIssueAccessibilityDescription(numIssues: Int): String {
        return resources.getQuantityString(R.plurals.trouble_condition_issues, numIssues, numIssues)
    }

    /**
     * When expanded, the TalkBack action offers to hide the list; otherwise it offers to display
     * it.
     */
    private fun getIssueAccessibilityTalkBackActionDescription(isExpanded: Boolean): String {
        return getString(if (isExpanded) R.string.accessibility_issue_list_hide else R.string.accessibility_issue_list_display)
    }

    /**
     * Chooses a destination. An AC failure item opens the power outage map. An actionable local
     * item supplies its own intent and fragment. Any other actionable item opens the
     * troubleshooting web view for its device and condition type.
     */
    private fun setIssueClickListener(troubleItem: TroubleItem, cardIssueLayout: ViewGroup, cardArrow: ImageView) {
        var fragment: AlarmFragment? = null
        var intent: Intent? = null

        if (troubleItem.isACFailureTroubleCondition) {
            fragment = PowerOutageMapFragment()
        } else if (troubleItem.isActionable()) {
            if (troubleItem is LocalTroubleItem) {
                intent = troubleItem.intent
                fragment = troubleItem.fragmentToLaunch
            } else {
                fragment = TroubleshootWebViewFragment.newInstance(troubleItem.deviceId,
                        troubleItem.troubleConditionType, true)
            }
        }

        // Items with no destination keep their default arrow, description and click behaviour.
        if (fragment == null && intent == null) {
            return
        }

        // A non-empty custom description on a local item replaces the trouble description for
        // TalkBack.
        var contentDescription: CharSequence = troubleItem.troubleDescription
        if (troubleItem is LocalTroubleItem) {
            val customContentDescription = troubleItem.contentDescription
            if (customContentDescription != null && (customContentDescription.length > 0)) {
                contentDescription = customContentDescription
            }
        }
        cardIssueLayout.contentDescription = contentDescription
        cardIssueLayout.setTalkBackActionDescription(getString(R.string.accessibility_actionable_issue_activation))

        cardArrow.setImageResource(GlyphConstants.CHEVRON_RIGHT)
        setGlyphTintColor(cardArrow, getColor(R.color.card_arrow_color))

        // The destination is stored in the tag, and a fragment wins over an intent when a local
        // item supplies both.
        cardIssueLayout.tag = if (fragment == null) intent else fragment

        // Taps are ignored while mainActivity.canClick is false.
        cardIssueLayout.setOnClickListener { view ->
            if (mainActivity.canClick) {
                val tag = view.tag
                if (tag is AlarmFragment) {
                    // Cleared before navigating, so a second quick tap cannot start the fragment
                    // twice.
                    mainActivity.canClick = false
                    startNewFragment(tag, true)
                } else {
                    // Any tag that is not a fragment is passed on as an Intent, or as null if the
                    // cast fails.
                    mainActivity.startActivity(tag as? Intent)
                }
            }
        }
    }

    /**
     * The request code ties the dialog's result back to this card.
     */
    private fun createAckTroubleBeepsDialog(): AlarmDialogFragmentNew {
        return AlarmDialogFragmentNew.Builder(this, CAN_ACK_TROUBLE_BEEPS_REQUEST_CODE)
            .title(R.string.card_issues_trouble_beeps_row)
            .message(R.string.card_issues_trouble_beeps_dialog_description)
            .positiveButton(R.string.okay)
            .negativeButton(R.string.cancel)
            .build() as AlarmDialogFragmentNew
    }

    /**
     * Builds the presenter that drives updateIssues through the CardIssuesView interface.
     */
    override fun createPresenter(): CardIssuesPresenter {
        return CardIssuesPresenterImpl(alarmApplication, multiSystemAccessManager)
    }

    /**
     * Inflates one row per merged item into cardIssuesRoot, once per drawing. It also refreshes
     * the cached response and local issues from the current caches.
     */
    private fun ensureIssuesAdded() {
        if (allIssuesAdded) {
            return
        }

        // Set before the checks, so an early return also counts as done until the next reset.
        allIssuesAdded = true
        lastResponse = getCachedResponse(GetCurrentStatusNewResponse::class.java)
        lastLocalIssues = localTroubleItemHelper.getLocalTroubleItems()
        if (lastLocalIssues == null) {
            return
        }

        // With no status response and no local items, there is nothing to list.
        if (lastResponse == null && lastLocalIssues!!.isEmpty()) {
            return
        }

        // Example: 2 system items and 1 local item add 3 rows. A single item adds none, because
        // the header already shows it.
        val localTroubleItems = lastLocalIssues as List<TroubleItem>
        val troubleItems = buildTroubleItemList(localTroubleItems)

        val numItems = troubleItems.size
        if (numItems > 1) {
            for (i in 0 until numItems) {
                addIssue(null, troubleItems[i], false, troubleItems)
            }
        }
    }

    /**
     * Puts the system items first and then the local items into a new list. A missing response
     * yields just the local items.
     */
    private fun buildTroubleItemList(localTroubleItems: List<TroubleItem>) : LinkedList<TroubleItem> {
        val response = getCachedResponse(GetSecuritySystemListResponse::class.java)
        val troubleItems = response?.troubleItems ?: emptyList()
        val troubleItemsList = LinkedList(troubleItems)
        troubleItemsList.addAll(localTroubleItems)

        return troubleItemsList
    }

    /**
     * Redraws the whole card from the current caches: it clears the header and list views, draws
     * the header and the beeps row, and reopens the list if the footer was left open.
     */
    override fun updateIssues() {
        lastResponse = getCachedResponse(GetCurrentStatusNewResponse::class.java)
        lastLocalIssues = localTroubleItemHelper.getLocalTroubleItems()
        // Removes the previous header and rows, so repeated calls do not add duplicate rows.
        mainHeaderLayer?.removeAllViews()
        cardIssuesLayoutBinding.cardIssuesRoot.removeAllViews()
        allIssuesAdded = false

        // No local items from the helper means nothing is drawn, and the card is kept.
        if (lastLocalIssues == null) {
            return
        }

        // Same rule as in ensureIssuesAdded: no status response and no local items leaves the card
        // empty but keeps it.
        if (lastResponse == null && lastLocalIssues!!.isEmpty()) {
            return
        }

        // merge system trouble items and local trouble items for display
        val troubleItems = buildTroubleItemList(lastLocalIssues as List<TroubleItem>)

        // An empty merged list asks for the card to be removed, not drawn empty.
        if (troubleItems.isEmpty()) {
            notifyCardRemoved()
            return
        }

        val numItems = troubleItems.size
        // Example: 3 items give a header of "3" followed by the issues string, with a dropdown. 1
        // item gives a header showing that item itself.
        if (numItems > 1) {
            addIssue(troubleItems.size.toString() + getString(R.string.card_issues_issues), null, true, troubleItems)
        } else if (numItems == 1) {
            addIssue(null, troubleItems[0], true, troubleItems)
        }

        // check whether any trouble item is a beeper trouble condition
        var hasBeepers = false
        // hasBeepers becomes true if any merged item is a beeper trouble condition.
        for (i in 0 until numItems) {
            if (troubleItems[i].isBeeperTroubleCondition() && !hasBeepers) {
                hasBeepers = true
            }
        }

        val binding = cardIssuesLayoutBinding
        // The divider is shown and hidden together with the beeps row.
        if (canAddTroubleBeepsRow(hasBeepers)) {
            binding.troubleBeepsRow.root.visibility = VISIBLE
            binding.troubleBeepsRow.root.setOnClickListener { handleTroubleBeepsSettingsRowClick() }
            binding.cardDivider.visibility = VISIBLE
        } else {
            binding.troubleBeepsRow.root.visibility = GONE
            binding.cardDivider.visibility = GONE
        }
        // The list always starts hidden, even when rows from an earlier expand exist.
        binding.cardIssuesRoot.visibility = GONE

        // Reopens the list when its footer state was left open by the last toggle, inflating the
        // rows first so that expandIssues has a first row to describe.
        if (footerController.getFooterOpen(CardIssuesLayout::class.java)) {
            ensureIssuesAdded()
            binding.cardIssuesRoot.visibility = VISIBLE
            expandIssues()
        }
    }

    companion object {
        /**
         * Identifies the acknowledge trouble beeps dialog's result.
         */
        private const val CAN_ACK_TROUBLE_BEEPS_REQUEST_CODE = 10015
    }
}
