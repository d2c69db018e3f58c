/*
 * Shows the customer's scenes (action sets) as pages of icon tiles in a ViewPager2 card. Data
 * arrives either as a cached response checked by shouldRefreshCard or as a live update through
 * doHandleUpdate. Both store it in lastResponse, which updateUI then splits into width-sized
 * chunks, one pager page per chunk. Tapping a tile opens an action sheet or a confirmation dialog.
 * A positive result in onDialogFinished rebinds the current page with the scene id as a payload,
 * which briefly pulses that scene's icon.
 */
package com.lorvirio.alarmmobile.android.feature.scenes.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardActionSetsContentPageBinding
import com.lorvirio.alarmmobile.android.databinding.CardActionSetsLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.CardActionSingleItemBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.common.view.BaseCardAdapter
import com.lorvirio.alarmmobile.android.feature.common.view.CardPagerPage
import com.lorvirio.alarmmobile.android.feature.common.view.ViewPagerCardViewHolder
import com.lorvirio.alarmmobile.android.feature.scenes.actionsheet.ScenesActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.scenes.actionsheet.ScenesActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.scenes.util.getActionSetImageColor
import com.lorvirio.alarmmobile.android.fragment.ActionSetDashboardCard
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.fragment.dialog.ExecuteActionSetDialogFragment
import com.lorvirio.alarmmobile.android.util.ActionsUtils
import com.lorvirio.alarmmobile.android.util.GlyphConstantsConverter
import com.lorvirio.alarmmobile.android.util.ScreenUtils
import com.lorvirio.alarmmobile.android.util.getWidth
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.ActionSetsRequest
import com.lorvirio.alarmmobile.android.webservice.request.ExecuteActionSetRequest
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet
import com.lorvirio.alarmmobile.android.webservice.response.GetActionSetsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.animation.ProgressPulseAnimation
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import kotlin.math.min

/**
 * The card is built from the activity, application and dashboard card rather than the standard
 * view constructors, so the lint check for those constructors is silenced.
 */
@SuppressLint("ViewConstructor")
class CardActionSetsLayout(
    mainActivity: MainActivity, alarmApplication: AlarmApplication, dashboardCard: ActionSetDashboardCard
) : AlarmCardLayout<ActionSetDashboardCard>(
    mainActivity, alarmApplication, dashboardCard
) {

    /**
     * Copy of the list in the last displayed response; updateUI clears and refills it on every
     * redraw.
     */
    private val actionSets = arrayListOf<ActionSet>()

    /**
     * Shared by shouldRefreshCard, doHandleUpdate and updateUI; init resets it to null so the next
     * cache check always reports a change.
     */
    private var lastResponse: GetActionSetsResponse? = null
    /**
     * Starts at 4 and is recomputed by updateUI before any page is built; pages read it to decide
     * how many placeholder tiles to add.
     */
    private var numItemsPerPage = 4

    override val contentLayoutResource: Int = R.layout.card_action_sets_layout

    /**
     * Each ActionSetList chunk becomes one ActionSetPagerPage.
     */
    private inner class ActionSetsPagerAdapter(listOfItems: List<ActionSetList>) : BaseCardAdapter<ActionSetPagerPage, ActionSetList>(listOfItems) {

        override fun createPageForItem(context: Context, item: ActionSetList): ActionSetPagerPage {
            return ActionSetPagerPage(item.actionSetsList)
        }

        /**
         * Binds the page and pulses the icon of every scene whose id is passed as a [Long] payload
         */
        override fun onBindViewHolder(holder: ViewPagerCardViewHolder, position: Int, payloads: MutableList<Any>) {
            val context = holder.itemView.context
            val page = getPageForItem(context, position) as ActionSetPagerPage
            holder.onBindViewHolder(page, position)
            // An empty payload list means a plain bind; Long payloads come only from
            // startScenePulsingAnimation.
            for (payload in payloads) {
                if (payload is Long) {
                    val actionSetId = payload
                    for (item in page.items) {
                        if (item.actionSetId == actionSetId) {
                            // The pulse runs for one second, and the loop stops at the first tile
                            // whose id matches.
                            val progressPulse = ProgressPulseAnimation(item.actionSetIcon, item.actionSetName, false, false)
                            progressPulse.startForXSeconds(1f)
                            break
                        }
                    }
                }
            }
        }

        // Binding is done in the overload with payloads
        override fun onBindViewHolder(holder: ViewPagerCardViewHolder, position: Int) {}

        /**
         * Only the page currently shown is rebound. If the scene sits on another page no tile
         * matches and nothing pulses, and with no pager nothing happens at all.
         */
        fun startScenePulsingAnimation(sceneId: Long) {
            val pager = viewPager2
            if (pager != null) {
                notifyItemChanged(pager.currentItem, sceneId)
            }
        }
    }

    private inner class ActionSetPagerPage(actionSets: List<ActionSet>) : CardPagerPage<ActionSetList> {

        private val page: LinearLayout

        val items = arrayListOf<ActionSetView>()

        /**
         * Tiles for real scenes come first, followed by invisible placeholders up to
         * numItemsPerPage, so a short last page keeps the same tile layout. For example, 7 scenes
         * at 4 per page gives a second page with 3 tiles plus 1 placeholder.
         */
        init {
            val layoutInflater = LayoutInflater.from(context)
            page = CardActionSetsContentPageBinding.inflate(
                layoutInflater, viewPager2, false
            ).root
            for (actionSet in actionSets) {
                val actionSetViewBinding = CardActionSingleItemBinding.inflate(
                    LayoutInflater.from(page.context), page, false
                )
                items.add(ActionSetView(actionSet, actionSetViewBinding))
                page.addView(actionSetViewBinding.root)
            }
            if (actionSets.size < numItemsPerPage) {
                for (i in 0 until numItemsPerPage - actionSets.size) {
                    val actionSetViewBinding = CardActionSingleItemBinding.inflate(
                        LayoutInflater.from(page.context), page, false
                    )
                    items.add(ActionSetView(null, actionSetViewBinding))
                    page.addView(actionSetViewBinding.root)
                }
            }
        }

        override fun refresh() {}

        /**
         * Rebuilds the tiles from the new chunk; unlike init, it adds no placeholder tiles.
         */
        override fun refresh(actionSetList: ActionSetList) {
            items.clear()
            page.removeAllViews()
            for (actionSet in actionSetList.actionSetsList) {
                val actionSetViewBinding = CardActionSingleItemBinding.inflate(
                    LayoutInflater.from(page.context), page, false
                )
                items.add(ActionSetView(actionSet, actionSetViewBinding))
                page.addView(actionSetViewBinding.root)
            }
        }

        override fun getPage(): View {
            return page
        }

        /**
         * A null scene makes an invisible placeholder that keeps id 0 and gets no click listener.
         */
        inner class ActionSetView(actionSet: ActionSet?, actionSetViewBinding: CardActionSingleItemBinding) {

            val actionSetIcon: ImageView
            val actionSetName: TextView
            var actionSetId: Long = 0
                private set

            init {
                val mainLayout: LinearLayout = actionSetViewBinding.actionSetLayoutItem
                actionSetIcon = actionSetViewBinding.actionSetIcon
                actionSetName = actionSetViewBinding.actionSetName
                // View changes are posted to the UI thread, while the id and click listener below
                // are set at once.
                mainActivity.runOnUiThread {
                    if (actionSet == null) {
                        actionSetViewBinding.root.visibility = View.INVISIBLE
                        actionSetName.text = ""
                    } else {
                        mainLayout.isFocusable = true
                        actionSetIcon.setImageResource(
                            GlyphConstantsConverter.GlyphConstantFromName(actionSet.actionSetImage)
                        )
                        // The icon is tinted with the colour the scene itself defines.
                        setGlyphTintColor(actionSetIcon, actionSet.getActionSetImageColor(context))
                        actionSetName.text = actionSet.actionSetName
                    }
                }
                if (actionSet != null) {
                    actionSetId = actionSet.actionSetId
                    actionSetViewBinding.root.setOnClickListener {
                        // shouldShowActionSheet picks between the action sheet and the confirm
                        // dialog, and the choice is made at click time, not when the tile is
                        // built.
                        val dialog: DialogFragment =
                            if (shouldShowActionSheet()) {
                                createActionSheet(actionSet)
                            } else {
                                createConfirmDialog(actionSet)
                            }

                        showFragmentDialog(dialog)
                    }
                }
            }
        }
    }

    // Container for the actionsets list
    private class ActionSetList(val actionSetsList: List<ActionSet>)

    /**
     * The pager and page-indicator views are handed to the base class, which uses them in
     * initViewPager2.
     */
    override fun init(content: View) {
        val binding = CardActionSetsLayoutBinding.bind(content)
        viewPager2 = binding.cardActionSetsPager
        pageIconLayout = binding.cardActionSetsPageIndicatorLayout
        lastResponse = null
    }


    /**
     * Returns false when nothing is cached and true on the first cached response. After that it is
     * true only when the cached response differs (by !=) from the previous one. lastResponse is
     * replaced in every case where a response exists.
     */
    override fun shouldRefreshCard(): Boolean {
        val response = getCachedResponse(GetActionSetsResponse::class.java) ?: return false

        return if (lastResponse == null) {
            lastResponse = response
            true
        } else {
            val isMoreRecentThanLastUpdate = lastResponse != response
            lastResponse = response
            isMoreRecentThanLastUpdate
        }
    }

    /**
     * A null response returns at once. An empty list clears actionSets but leaves the existing
     * pages untouched.
     */
    private fun updateUI() {
        val actionSets = lastResponse?.actionSets ?: return
        this.actionSets.clear()
        if (actionSets.isNotEmpty()) {
            this.actionSets.addAll(actionSets)

            // Tiles per page is the count of 80dp tiles fitting in the width minus 16dp, capped at
            // the scene count. For example, at 3px per dp a 1080px width gives (1080-48)/240 =
            // 4.3, which truncates to 4, and with 3 scenes the result is min(4, 3) = 3. chunked
            // requires at least 1.
            numItemsPerPage =
                min(
                    ((mainActivity.getWidth() - ScreenUtils.dpToPixels(16)) / ScreenUtils.dpToPixels(80)).toInt(),
                    this.actionSets.size
                )

            // For example, 10 scenes at 4 per page gives chunks of 4, 4 and 2, so three pages.
            val actionSetList = this.actionSets.chunked(numItemsPerPage)
                .map { actionSetsList ->
                    ActionSetList(actionSetsList)
                }
                .toList()

            // An existing adapter is refreshed in place; a new one is created only the first time.
            val actionSetAdapter: ActionSetsPagerAdapter? = (viewPager2?.adapter as? ActionSetsPagerAdapter)
            if (actionSetAdapter != null) {
                actionSetAdapter.refreshPages(actionSetList)
            } else {
                initViewPager2(ActionSetsPagerAdapter(actionSetList))
            }
        }

    }

    override fun doRefreshCard() {
        updateUI()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Whether a request is made depends on the incremental-dashboard debug preference for this
        // card.
        makeIncrementalCardRequestIfNeeded(
            DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(14),
            GetActionSetsResponse::class.java
        )
    }

    /**
     * The listener is attached before queueing so the response can be routed back through the base
     * class.
     */
    override fun makeIncrementalCardRequest() {
        val request = ActionSetsRequest(alarmApplication.selectedCustomerId)
        val listener = BaseModelRequestListener(request, alarmApplication)
        request.listener = listener
        queueRequest(request)
    }

    /**
     * Live responses skip shouldRefreshCard's comparison and redraw straight away; other response
     * types are ignored.
     */
    override fun <T : BaseResponse?> doHandleUpdate(response: T, bundle: Bundle?) {
        if (response is GetActionSetsResponse) {
            lastResponse = response
            doRefreshCard()
        }
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent) {
        // The card's delegate runs the scene the dialog or sheet confirmed.
        super.onDialogFinished(requestCode, resultCode, data)
        // Without the args bundle there is nothing to check, so no pulse happens and the progress
        // indicator is left as it is.
        val dialogArgs = data.getBundleExtra("extra_args") ?: return
        if (ActionsUtils.isPositiveScenesDialogResult(requestCode, resultCode) ||
            ActionsUtils.isPositiveScenesActionSheetResult(requestCode, resultCode, dialogArgs)) {
            // getLong yields 0 when the key is absent, which matches no real tile.
            val actionSetId = dialogArgs.getLong("SCENE_ID")
            val actionSetAdapter = viewPager2?.adapter as? ActionSetsPagerAdapter
            actionSetAdapter?.startScenePulsingAnimation(actionSetId)

            // The progress indicator is hidden only after a positive result.
            showProgressIndicator(false)
        }
    }

    /**
     * Both executing a scene and fetching the scene list count as updates for this card.
     */
    override fun isUpdateRelevant(requestClass: String): Boolean {
        return (requestClass == ExecuteActionSetRequest::class.java.canonicalName ||
                requestClass == ActionSetsRequest::class.java.canonicalName)
    }

    private fun createConfirmDialog(actionSet: ActionSet): AlarmDialogFragmentNew {
        return ExecuteActionSetDialogFragment.newInstance(this, 11001, actionSet)
    }

    /**
     * The sheet's presenter gets the request processor and multi-system access manager it needs to
     * run the scene.
     */
    private fun createActionSheet(actionSet: ActionSet): DialogFragment {
        return ScenesActionSheetFactory(alarmApplication, listenerTag, 10007)
            .getActionSheetDialog(ScenesActionSheetPresenter(alarmApplication, multiSystemAccessManager, requestProcessor, actionSet))
    }

    /**
     * This card is drawn without the shared card overlay.
     */
    override fun usesCardOverlay(): Boolean {
        return false
    }

    companion object {}
}
