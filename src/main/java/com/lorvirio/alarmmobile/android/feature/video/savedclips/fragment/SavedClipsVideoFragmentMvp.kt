/*
 * Displays a list of saved video clips and acts as the passive view for a presenter. User input is
 * forwarded to the presenter: item taps, checkboxes, toolbar menu items, scrolling, dialog,
 * permission and sign-in results. The presenter then calls back into the show, hide and start
 * methods here to change menu items, the list, progress and empty states, dialogs, snackbars and
 * screens. The filter type read from the arguments bundle does several jobs: it builds the
 * presenter and its repository, it sets the presenter cache key, and it switches the title and
 * settings handling for the doorbell-only case. Menu items are created in onCreateOptionsMenu and
 * held in nullable fields, so presenter calls that arrive before the menu is built leave them
 * untouched. A one-time layout listener on the filtered-results bar measures the scroll threshold
 * that is sent to the presenter with every scroll event.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.animation.CollapseAnimation
import com.lorvirio.alarmmobile.android.animation.ExpandAnimation
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.businessobject.ParcelableMenuItem
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.SavedClipsVideoFragmentBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.video.businessobject.ClipQualityFeedbackEnum
import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleSignInManager
import com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties.NestPropertiesManager
import com.lorvirio.alarmmobile.android.feature.video.savedclips.DownloadSavedClipHelper
import com.lorvirio.alarmmobile.android.feature.video.savedclips.SavedClipsVideoDownloadListener
import com.lorvirio.alarmmobile.android.feature.video.savedclips.adapter.SavedClipsAdapter
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClipItem
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClip
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.VideoEventTypeFilterEnum
import com.lorvirio.alarmmobile.android.feature.video.savedclips.client.SavedClipsVideoClient
import com.lorvirio.alarmmobile.android.feature.video.savedclips.dependencyprovider.SavedClipsPresenterDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.savedclips.presenter.SavedClipsVideoPresenter
import com.lorvirio.alarmmobile.android.feature.video.savedclips.presenter.SavedClipsVideoPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.savedclips.repository.SavedClipsVideoRepositoryManagerImpl
import com.lorvirio.alarmmobile.android.feature.video.settings.main.view.VideoSettingsFragment
import com.lorvirio.alarmmobile.android.fragment.BaseVideoFragmentMvp
import com.lorvirio.alarmmobile.android.fragment.DoorbellTabsFragment
import com.lorvirio.alarmmobile.android.fragment.VideoSettingsOldFragment
import com.lorvirio.alarmmobile.android.permission.VideoSettingsRedesignPermissionChecker
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.BundleUtils
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.android.view.ListDividerDecorator
import com.lorvirio.alarmmobile.android.webservice.listener.UrlBuilderImpl
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.util.intent.createOpenSettingsIntent
import java.util.ArrayList

/**
 * Implements both the view contract the presenter drives and the download listener that
 * SavedClipExoPlaybackFragment is given, so a download started from the player reaches
 * presenter?.setCurrentlySavedClipId through this fragment.
 */
class SavedClipsVideoFragmentMvp :
    BaseVideoFragmentMvp<SavedClipsVideoClient, SavedClipsVideoView, SavedClipsVideoPresenter>(R.layout.saved_clips_video_fragment),
    SavedClipsVideoView,
    SavedClipsVideoDownloadListener {

    /**
     * True from the start to the end of an expand or collapse animation on the filter bar. Only
     * animationListener sets it, and hideFilteredResults checks it so that a collapse is not
     * started while any bar animation is running.
     */
    private var animationRunning = false
    /**
     * Created in onCreate, before onViewCreated attaches it to the RecyclerView. The same instance
     * is reattached each time a new view is created.
     */
    private lateinit var savedClipsAdapter: SavedClipsAdapter

    /**
     * Filled in onCreateOptionsMenu. Each stays null until then, so every show, hide or disable
     * call made earlier through ?. does nothing.
     */
    private var filterButton: MenuItem? = null
    private var settingsButton: MenuItem? = null
    private var playButton: MenuItem? = null
    private var deleteButton: MenuItem? = null
    private var protectButton: MenuItem? = null
    private var unprotectButton: MenuItem? = null
    private var donateButton: MenuItem? = null
    /**
     * A toolbar view supplied by the base class, not a MenuItem. Its click listener is set in
     * onCreateOptionsMenu and removed in onDestroyView.
     */
    private var cancelButton: View? = null

    /**
     * Non-null only between onCreateOptionsMenu and onDestroyView. onResume uses it to decide
     * whether a menu exists to rebuild.
     */
    private var menu: Menu? = null

    private val viewBinding by viewBinding(SavedClipsVideoFragmentBinding::bind)

    /**
     * Scroll distance in pixels sent with each scroll event. It stays 0 until the filter bar has
     * been laid out, then becomes twice the bar's height, e.g. a 48 px bar gives 96.
     */
    private var threshold = 0

    /**
     * Read from the arguments on every access rather than cached. It falls back to ALL_DEVICES
     * when there is no bundle or the key is absent.
     */
    private val videoClipFilterEnum: VideoEventTypeFilterEnum
        get() {
            val bundle = arguments ?: return VideoEventTypeFilterEnum.ALL_DEVICES
            return VideoEventTypeFilterEnum.fromInt(
                bundle.getInt(
                    VIDEO_EVENT_FILTER_TYPE_BUNDLE_KEY,
                    VideoEventTypeFilterEnum.ALL_DEVICES.value
                )
            )
        }

    /**
     * Sets the scroll threshold from the height of the filter results bar, then removes itself
     * once the bar has been laid out with a non-zero height.
     */
    private val filterResultsLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            // Checks that the fragment still has a view before touching viewBinding. A height of 0
            // means the bar has not been measured yet, so the listener waits for a later layout
            // pass.
            if (view != null && viewBinding.filteredResults.height > 0) {
                threshold = viewBinding.filteredResults.height * 2
                // Removing the listener here makes the threshold a one-time measurement. onStop
                // removes it too, covering the case where the bar never got a height.
                removeFilterLayoutOnGlobalLayoutListener()
            }
        }

    /**
     * Adapter callbacks. Each passes the row's modelItem (or the item itself) to the presenter,
     * and a null presenter drops the event.
     */
    private val savedClipListener = object : SavedClipsAdapter.SavedClipListener {

        override fun onItemClicked(item: BaseSavedClipItem.SavedClipVideoItem) {
            // With the stories flag on, a tap goes to the presenter's snapshot handling instead of
            // its saved-clip handling. getTitle switches on the same flag.
            if (DebugFeatureFlags.storiesFeatureEnabled) {
                presenter?.snapshotItemClicked(item.modelItem)
            } else {
                presenter?.savedClipItemClicked(item.modelItem)
            }
        }

        override fun onCheckBoxClicked(item: BaseSavedClipItem.SavedClipVideoItem, isChecked: Boolean) {
            presenter?.savedClipCheckBoxChanged(item.modelItem, isChecked)
        }

        override fun generateThumbnailUrlForNestSavedClip(
            item: BaseSavedClipItem.SavedClipVideoItem,
            position: Int
        ) {
            // Only items with isNestSavedClip ask the presenter for a thumbnail URL, and the row
            // position is passed along with the item.
            if (item.isNestSavedClip) {
                presenter?.generateThumbnailUrlForNestSavedClip(item, position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // selectedCustomerId is captured once, when the adapter is built. A lateinit field read
        // before this point would throw UninitializedPropertyAccessException.
        savedClipsAdapter =
            SavedClipsAdapter(
                savedClipListener,
                selectedCustomerId,
                UrlBuilderImpl()
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colors the filter bar text with the branding accent color for the current context.
        viewBinding.filteredResults.setTextColor(alarmApplication.brandingManager.getAccentColor(requireContext()))

        val layoutManager = LinearLayoutManager(context)
        val dividerDecorator = ListDividerDecorator(requireContext())

        with(viewBinding) {
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(dividerDecorator)
            recyclerView.adapter = savedClipsAdapter

            // Keeps a running vertical scroll total for this RecyclerView, reset whenever it would
            // go below zero or the list is back at its top. The presenter therefore always
            // receives a non-negative distance, together with the current threshold.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private var totalScrolled = 0
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    totalScrolled += dy

                    // Example: scrolls of +40, +30 and then -100 report 40, 70 and then 0 rather
                    // than -30. A zero scroll offset also forces 0, even if rounding left a
                    // positive total.
                    if (totalScrolled < 0 || recyclerView.computeVerticalScrollOffset() <= 0) {
                        totalScrolled = 0
                    }

                    presenter?.onRecyclerViewScrolled(totalScrolled, threshold)
                }
            })

            // Tapping the bar follows the same path as the filter menu item.
            filteredResults.setOnClickListener {
                filterMenuItemClicked()
            }

            // Registered on every new view. The listener removes itself once the bar is measured,
            // and onStop removes it otherwise.
            filteredResults.viewTreeObserver.addOnGlobalLayoutListener(filterResultsLayoutListener)
        }
    }

    /**
     * Builds the seven glyph items and stores each in a field, wires the toolbar cancel view and
     * lets the activity apply this fragment's properties. The presenter is told last, after every
     * field is set, so any show or hide call it makes in response finds the items.
     */
    override fun onCreateOptionsMenu(optionsMenu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(optionsMenu, inflater)

        menu = optionsMenu

        filterButton = createFilterButton(optionsMenu)
        settingsButton = createSettingsButton(optionsMenu)
        playButton = createPlayButton(optionsMenu)
        donateButton = createDonateButton(optionsMenu)
        protectButton = createProtectButton(optionsMenu)
        unprotectButton = createUnprotectButton(optionsMenu)
        deleteButton = createDeleteButton(optionsMenu)
        cancelButton = toolBarCancelButton

        cancelButton?.setOnClickListener { presenter?.cancelButtonClicked() }

        alarmActivity.updateForFragmentProperties(this)
        presenter?.onCreateOptionsMenu()
    }

    /**
     * Each create helper passes an id, a title, an accessibility description, a glyph and a
     * show-as-action mode to initializeMenuGlyphButton. The click lambda calls the same handler
     * that onOptionsItemSelected uses for that id.
     */
    private fun createDeleteButton(menu: Menu): MenuItem {
        val deleteMenuButton = initializeMenuGlyphButton(
            menu,
            R.id.delete_menu_item,
            R.string.saved_video_context_menu_delete,
            R.string.delete_selected_video_clips,
            GlyphConstants.TRASH,
            MenuItem.SHOW_AS_ACTION_IF_ROOM
        ) { deleteMenuItemClicked() }

        return deleteMenuButton
    }

    private fun createUnprotectButton(menu: Menu): MenuItem {
        val unprotectMenuButton = initializeMenuGlyphButton(
            menu,
            R.id.unprotect_menu_item,
            R.string.saved_video_context_menu_unprotect,
            R.string.unprotect_selected_video_clips,
            GlyphConstants.LOCK_UNLOCKED,
            MenuItem.SHOW_AS_ACTION_IF_ROOM
        ) { unprotectMenuItemClicked() }

        return unprotectMenuButton
    }

    private fun createProtectButton(menu: Menu): MenuItem {
        val protectMenuButton = initializeMenuGlyphButton(
            menu,
            R.id.protect_menu_item,
            R.string.saved_video_context_menu_protect,
            R.string.protect_selected_video_clips,
            GlyphConstants.LOCK_LOCKED,
            MenuItem.SHOW_AS_ACTION_IF_ROOM
        ) { protectMenuItemClicked() }

        return protectMenuButton
    }

    /**
     * Unlike the other items, the description here is a plural string built for a count of 1, and
     * an extra true flag is passed. setFeedbackButtonDesc later replaces that description with one
     * for the number of checked clips.
     */
    private fun createDonateButton(menu: Menu): MenuItem {
        val donateMenuButton = initializeMenuGlyphButton(
            menu,
            R.id.donate_menu_item,
            R.string.saved_video_context_menu_donate,
            resources.getQuantityString(
                R.plurals.saved_clips_accessibility_feedback_button_desc, 1,
                1
            ),
            GlyphConstants.DONATE_SAVED_CLIP,
            true,
            MenuItem.SHOW_AS_ACTION_IF_ROOM
        ) { donateMenuItemClicked() }

        return donateMenuButton
    }

    private fun createPlayButton(menu: Menu): MenuItem {
        val playMenuButton = initializeMenuGlyphButton(
            menu,
            R.id.play_menu_item,
            R.string.saved_video_context_menu_play,
            R.string.play_selected_video_clips,
            GlyphConstants.PLAY,
            MenuItem.SHOW_AS_ACTION_IF_ROOM
        ) { playMenuItemClicked() }

        return playMenuButton
    }

    private fun createSettingsButton(menu: Menu): MenuItem {
        val settingsMenuButton = initializeMenuGlyphButton(
            menu,
            R.id.settings_menu_item,
            R.string.saved_video_context_menu_settings,
            R.string.video_settings,
            GlyphConstants.COG,
            MenuItem.SHOW_AS_ACTION_IF_ROOM
        ) { settingsMenuItemClicked() }

        return settingsMenuButton
    }

    private fun createFilterButton(menu: Menu): MenuItem {
        // The glyph is chosen from presenter.isFiltered at menu build time. A null presenter or
        // false gives the plain FILTER glyph; the show and hide methods for filtered results swap
        // it later.
        val filterMenuButton = initializeMenuGlyphButton(
            menu,
            R.id.filter_menu_item,
            R.string.saved_video_context_menu_filters,
            R.string.saved_video_filters,
            if (presenter?.isFiltered == true) GlyphConstants.FILTER_ACTIVE else GlyphConstants.FILTER,
            MenuItem.SHOW_AS_ACTION_IF_ROOM
        ) { filterMenuItemClicked() }

        return filterMenuButton
    }

    private fun filterMenuItemClicked() {
        presenter?.filterMenuItemClicked()
    }

    private fun settingsMenuItemClicked() {
        // Identity comparison is sufficient because enum constants are singletons. In
        // doorbell-only mode the parent DoorbellTabsFragment handles settings; if the parent is
        // any other type, the tap does nothing.
        if (videoClipFilterEnum === VideoEventTypeFilterEnum.DOORBELL_ONLY) {
            val parentFragment = parentFragment

            if (parentFragment is DoorbellTabsFragment) {
                parentFragment.settingsMenuClickedFromSavedTab()
            }
        } else {
            // Other filters let the presenter decide, passing this fragment as its view.
            presenter?.settingsMenuItemClicked(this)
        }
    }

    private fun playMenuItemClicked() {
        presenter?.playMenuItemClicked()
    }

    private fun deleteMenuItemClicked() {
        presenter?.deleteMenuItemClicked()
    }

    private fun protectMenuItemClicked() {
        // Protect and unprotect are the only menu actions that pass selectedCustomerId to the
        // presenter.
        presenter?.protectMenuItemClicked(selectedCustomerId)
    }

    private fun unprotectMenuItemClicked() {
        presenter?.unprotectMenuItemClicked(selectedCustomerId)
    }

    private fun donateMenuItemClicked() {
        presenter?.donateMenuItemClicked()
    }

    override fun onFragmentVisibilityChanged(isVisible: Boolean) {
        super.onFragmentVisibilityChanged(isVisible)
        // Forwards the change only after the base class has handled it.
        presenter?.onFragmentVisibilityChanged(isVisible)
    }

    /**
     * Dispatches by item id to the same handlers as the glyph click lambdas. It returns false for
     * every id, handled or not.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.filter_menu_item -> {
                filterMenuItemClicked()
            }
            R.id.settings_menu_item -> {
                settingsMenuItemClicked()
            }
            R.id.play_menu_item -> {
                playMenuItemClicked()
            }
            R.id.delete_menu_item -> {
                deleteMenuItemClicked()
            }
            R.id.protect_menu_item -> {
                protectMenuItemClicked()
            }
            R.id.unprotect_menu_item -> {
                unprotectMenuItemClicked()
            }
            R.id.donate_menu_item -> {
                donateMenuItemClicked()
            }
        }
        return false
    }

    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()

        // If the menu is torn down while the cancel view is showing, this hides the cancel view so
        // it is not left on the toolbar.
        if (cancelButton != null && cancelButton!!.visibility == View.VISIBLE) {
            hideCancelButton()
        }
    }

    override fun onStart() {
        super.onStart()
        // Hands pending fragment results to the presenter, such as the sign-in refusal stored by
        // onNestedActivityResult. Clearing them afterwards keeps the next onStart from delivering
        // the same results again.
        presenter?.onStartCalled(fragmentResults)
        presenter?.setInternalStoragePath(alarmActivity.filesDir.path)
        clearFragmentResults()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the menu only when one was built earlier, so the buttons reflect any state the
        // presenter changed meanwhile.
        if (menu != null) {
            invalidateOptionsMenu()
        }
    }

    @StringRes
    override fun getMenuTitleResource(): Int {
        // Doorbell-only mode gets the doorbell title, while every other filter keeps the base
        // title. startExoPlayerFragment also copies this value into the player's arguments.
        return if (videoClipFilterEnum === VideoEventTypeFilterEnum.DOORBELL_ONLY) {
            R.string.doorbell
        } else {
            super.getMenuTitleResource()
        }
    }

    override fun getRefreshableView(): SwipeRefreshLayout {
        return viewBinding.swipeRefreshLayout
    }

    /**
     * Pull-to-refresh is always allowed at this level; setSwipeRefreshEnabled turns the layout
     * itself on or off.
     */
    override fun canRefresh(): Boolean {
        return true
    }

    override fun startReleaseAndWaiverAgreement(canAgree: Boolean) {
        // When canAgree is true, the donation web page gets an always-shown check-mark agree item;
        // otherwise it gets no extra menu item. The page title is the selected customer unit's
        // description.
        val menuItem: ParcelableMenuItem? =
            if (canAgree) ParcelableMenuItem(
                R.id.check_mark_menu_item,
                R.string.agree_string,
                R.string.agree_string,
                GlyphConstants.CHECK,
                MenuItem.SHOW_AS_ACTION_ALWAYS,
                false
            )
            else null
        val webPageTitle = MultiSystemAccessManager().getSelectedCustomerUnitDescription()

        startNewFragment(
            CustomizableMenuWebViewFragment.newInstance(
                R.string.menu_video,
                webPageTitle,
                menuItem,
                WebViewItemEnum.getClipDonationWebViewId(),
                false
            ),
            true
        )
    }

    /**
     * The animated path runs only when the bar is GONE, and it leaves the filter glyph unchanged.
     * The non-animated path sets the active glyph, rebuilds the menu and shows the bar at once. An
     * animated call while the bar is already visible does nothing.
     */
    override fun showFilteredResults(animate: Boolean) {
        with(viewBinding) {
            if (filteredResults.visibility == View.GONE && animate) {
                val animation = ExpandAnimation(filteredResults, 1f)
                animation.setAnimationListener(animationListener)
                filteredResults.startAnimation(animation)
            } else if (!animate) {
                filterButton?.run {
                    setIcon(GlyphConstants.FILTER_ACTIVE)
                    invalidateOptionsMenu()
                }
                filteredResults.visibility = View.VISIBLE
            }
        }
    }

    override fun hideFilteredResults(animate: Boolean) {
        with(viewBinding) {
            // An animated collapse needs the bar to be visible and no animation running; otherwise
            // an animated call is dropped. The non-animated path restores the plain FILTER glyph
            // and removes the bar from layout.
            if (filteredResults.visibility == View.VISIBLE && animate && !animationRunning) {
                val animation = CollapseAnimation(filteredResults)
                animation.setAnimationListener(animationListener)
                filteredResults.startAnimation(animation)
            } else if (!animate) {
                filterButton?.run {
                    setIcon(GlyphConstants.FILTER)
                    invalidateOptionsMenu()
                }
                filteredResults.visibility = View.GONE
            }
        }
    }

    override fun showClipDonationDialog(
        clipCount: Int,
        clipQualityFeedbackEnum: ClipQualityFeedbackEnum,
        clipQualityComments: String
    ) {
        // DONATE_CLIPS_DIALOG tags the result, which onDialogFinished matches. The feedback and
        // comments the user enters are read back there from the EXTRA_ARGS bundle.
        showFragmentDialog(
            DialogFactory.buildSubmitDonationClipsDialog(
                listenerTag,
                DONATE_CLIPS_DIALOG,
                clipCount,
                clipQualityFeedbackEnum,
                clipQualityComments
            )
        )
    }

    override fun showThankYouDialog() {
        val thankYouDialog = DialogFactory.buildThankYouDialogFragment()
        showFragmentDialog(thankYouDialog)
    }

    override fun showWelcomeDialog() {
        showFragmentDialog(
            DialogFactory.buildDonationClipsWelcomeDialog(
                listenerTag,
                DONATION_CLIPS_WELCOME_DIALOG
            )
        )
    }

    /**
     * The filter type goes both to the presenter and to its repository, so both work on the same
     * event type. A fresh MultiSystemAccessManager and RequestProcessor are built for each
     * presenter.
     */
    override fun createPresenter(): SavedClipsVideoPresenter {
        return SavedClipsVideoPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            GoogleSignInManager,
            NestPropertiesManager,
            videoClipFilterEnum,
            SavedClipsVideoRepositoryManagerImpl(
                alarmApplication,
                videoClipFilterEnum
            ),
            SavedClipsPresenterDependencyProvider(),
            mUiThreadHandler
        )
    }

    override fun getPresenterKey(): String {
        // Appending the enum's string form keeps one cached presenter per filter. For example, a
        // DOORBELL_ONLY fragment and an ALL_DEVICES fragment get different keys even though the
        // base key is the same.
        return super.getPresenterKey() + videoClipFilterEnum
    }

    override fun showFilterButtonWithCheck(isFiltered: Boolean) {
        // A true argument shows the filter item and a false one hides it.
        if (isFiltered) {
            showFilterButton()
        } else {
            hideFilterButton()
        }
    }

    private fun showFilterButton() {
        filterButton?.isVisible = true
    }

    override fun showSettingsButton() {
        settingsButton?.isVisible = true
    }

    override fun showProtectButton() {
        protectButton?.isVisible = true
    }

    override fun showUnprotectButton() {
        unprotectButton?.isVisible = true
    }

    override fun showDeleteButton() {
        deleteButton?.isVisible = true
    }

    override fun showPlayButton() {
        playButton?.isVisible = true
    }

    override fun showCancelButton() {
        // Cancel is a toolbar view, so it is toggled through the base class helper rather than
        // through MenuItem.isVisible.
        showToolBarCancelButton(true)
    }

    override fun showDonateButton() {
        donateButton?.isVisible = true
    }

    /**
     * The description is set on the donate item's action view, not on the MenuItem, using the
     * plural form for checkedCount. For example, 3 picks the plural form and inserts 3. Nothing
     * happens if the item or its action view is null.
     */
    override fun setFeedbackButtonDesc(checkedCount: Int) {
        donateButton?.run {
            actionView?.run {
                contentDescription = this@SavedClipsVideoFragmentMvp.resources.getQuantityString(
                    R.plurals.saved_clips_accessibility_feedback_button_desc, checkedCount,
                    checkedCount
                )
            }
        }
    }

    override fun hideFilterButton() {
        filterButton?.isVisible = false
    }

    override fun hideSettingsButton() {
        settingsButton?.isVisible = false
    }

    override fun hideProtectButton() {
        protectButton?.isVisible = false
    }

    override fun hideUnprotectButton() {
        unprotectButton?.isVisible = false
    }

    override fun hideDeleteButton() {
        deleteButton?.isVisible = false
    }

    override fun hidePlayButton() {
        playButton?.isVisible = false
    }

    override fun hideCancelButton() {
        showToolBarCancelButton(false)
    }

    override fun hideDonateButton() {
        donateButton?.isVisible = false
    }

    override fun disableDonateButton() {
        // setMenuItemEnabled takes the nullable field as it stands, so a disable call before the
        // menu exists passes null.
        setMenuItemEnabled(donateButton, false)
    }

    override fun disableSettingsButton() {
        setMenuItemEnabled(settingsButton, false)
    }

    override fun disableProtectButton() {
        setMenuItemEnabled(protectButton, false)
    }

    override fun disableDeleteButton() {
        setMenuItemEnabled(deleteButton, false)
    }

    override fun disablePlayButton() {
        setMenuItemEnabled(playButton, false)
    }

    override fun showFilterPage() {
        // Opens the filter screen for the same event type this list shows.
        startNewFragment(SavedClipsFiltersFragment.newInstance(videoClipFilterEnum), true)
    }

    override fun showDeleteDialog(clipsDeleted: Int, containsFilteredClips: Boolean) {
        // The protected-clips message takes priority over the count. Otherwise exactly 1 gets the
        // singular message, and any other count is formatted into the multiple message. For
        // example, clipsDeleted = 4 with containsFilteredClips false gives the multiple message
        // with 4 in it.
        val messageResource: String =
            when {
                containsFilteredClips -> getString(R.string.saved_video_clip_dialog_delete_protected_message)
                clipsDeleted == 1 -> getString(R.string.saved_video_clip_dialog_delete_message)
                else -> getString(R.string.saved_video_clip_dialog_delete_multiple_message, clipsDeleted)
            }

        // The answer returns to onDialogFinished as SAVED_CLIPS_DELETE_DIALOG, and only a positive
        // result deletes.
        super.showFragmentDialog(
            DialogFactory.buildDeleteDialog(
                this,
                R.string.saved_video_clip_dialog_delete_title,
                messageResource,
                SAVED_CLIPS_DELETE_DIALOG
            )
        )
    }

    override fun setSavedClipsAdapter(savedClipList: List<BaseSavedClipItem>) {
        savedClipsAdapter.submitList(savedClipList)
    }

    override fun startNestSavedClipPlaybackView(nestClip: SavedClip) {
        // Both playback entry points go through startExoPlayerFragment, so the player always
        // receives the title resource and this fragment as its download listener.
        startExoPlayerFragment(SavedClipExoPlaybackFragment.newInstance(nestClip, FEATURE_SCREEN))
    }

    override fun startSavedVideoSettingsView() {
        startNewFragment(
            if (hasSufficientPermissions((VideoSettingsRedesignPermissionChecker())))
                VideoSettingsFragment.newInstance()
            else VideoSettingsOldFragment.newInstance(),
            true
        )
    }

    override fun startSavedClipPlaybackView(selectedClipIdsArray: ArrayList<String?>) {
        startExoPlayerFragment(SavedClipExoPlaybackFragment.newInstance(selectedClipIdsArray, FEATURE_SCREEN))
    }

    private fun startExoPlayerFragment(exoFrag: SavedClipExoPlaybackFragment) {
        // Only a player fragment that already has an arguments bundle gets the title, the listener
        // and is started. With null arguments nothing happens.
        exoFrag.arguments?.run {
            putInt(MENU_TITLE_RESOURCE, menuTitleResource)
            exoFrag.savedClipsDownloadListener = this@SavedClipsVideoFragmentMvp
            startNewFragment(exoFrag, true)
        }
    }

    override fun invalidateOptionsMenu() {
        // Delegates to the hosting activity, which owns the options menu.
        alarmActivity.invalidateOptionsMenu()
    }

    override fun refreshClipHistory() {
        doRefresh()
    }

    override fun showClipsWereProtected() {
        super.showSnackbar(R.string.saved_video_clip_toast_protected)
    }

    override fun showClipsWereUnprotected() {
        super.showSnackbar(R.string.saved_video_clip_toast_unprotected)
    }

    override fun showClipsWereDeletedToast(clipsDeleted: Int) {
        super.showSnackbar(
            resources.getQuantityString(
                R.plurals.saved_video_clip_toast_deleted,
                clipsDeleted,
                clipsDeleted
            )
        )
    }

    override fun showClipsWereDonated() {
        super.showSnackbar(R.string.donate_toast_message)
    }

    override fun showProgressBar() {
        // Posted to the UI thread. showProgressBar, showNoClipsFound and showClipItemsContainer
        // each leave exactly one of the progress bar, the empty text and the swipe layout visible.
        runOnUiThread {
            with(viewBinding) {
                videoSavedClipsNoClips.visibility = View.GONE
                swipeRefreshLayout.visibility = View.GONE
                videoSavedClipsProgressBar.visibility = View.VISIBLE
            }
        }
    }

    override fun trackFlurrySession(): Boolean {
        return true
    }

    override fun showNoClipsFound(@StringRes resId: Int) {
        runOnUiThread {
            with(viewBinding) {
                videoSavedClipsProgressBar.visibility = View.GONE
                swipeRefreshLayout.visibility = View.GONE
                videoSavedClipsNoClips.visibility = View.VISIBLE
                // resId is supplied by the presenter, so the empty message can differ from case to
                // case.
                videoSavedClipsNoClips.setText(resId)
            }
        }
    }

    override fun showClipItemsContainer() {
        runOnUiThread {
            with(viewBinding) {
                videoSavedClipsProgressBar.visibility = View.GONE
                videoSavedClipsNoClips.visibility = View.GONE
                swipeRefreshLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun showProgressIndicator() {
        runOnUiThread { super.showProgressIndicator(true) }
    }

    override fun dismissProgressIndicator() {
        // On the UI thread, this makes the list visible, ends the swipe spinner and then hides the
        // base progress indicator. It does not touch the empty text or the progress bar.
        runOnUiThread {
            viewBinding.swipeRefreshLayout.visibility = View.VISIBLE
            clearRefreshing()
            super.hideProgressIndicator()
        }
    }

    override fun setSwipeRefreshEnabled(enabled: Boolean) {
        // Unlike the state methods above, this runs on the calling thread.
        viewBinding.swipeRefreshLayout.isEnabled = enabled
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent) {
        // Routes results by the request code given when each dialog was shown. The delete and
        // settings dialogs act only on DIALOG_RESULT_POSITIVE. The donate dialog forwards every
        // result code to the presenter, and the welcome dialog reports dismissal whatever the
        // result.
        when (requestCode) {
            SAVED_CLIPS_DELETE_DIALOG -> {
                if (resultCode == DIALOG_RESULT_POSITIVE) {
                    presenter?.deleteDialogDeleteButtonClicked(selectedCustomerId)
                }
            }
            DONATE_CLIPS_DIALOG -> {
                val args = data.getBundleExtra(EXTRA_ARGS)

                // The defaults are ClipQualityFeedbackEnum.NONE for the feedback and no comment
                // text, which apply when the bundle or a key is absent.
                val feedbackEnum =
                    BundleUtils.getSerializable(args, CLIP_QUALITY_FEEDBACK, ClipQualityFeedbackEnum.NONE)

                val comments = BundleUtils.getString(args, CLIP_QUALITY_COMMENTS, "")
                presenter?.handleDonateDialogFinished(
                    resultCode,
                    feedbackEnum,
                    comments
                )
            }
            DONATION_CLIPS_WELCOME_DIALOG -> presenter?.welcomeDialogDismissed()
            ON_GO_TO_DEVICE_SETTINGS_DIALOG_ID ->
                if (resultCode == DIALOG_RESULT_POSITIVE) {
                    presenter?.onPermissionPositiveClicked()
                }
        }
    }

    override fun onStop() {
        super.onStop()
        // Covers the case where the bar never reached a non-zero height, so the listener did not
        // remove itself.
        removeFilterLayoutOnGlobalLayoutListener()
    }

    override fun onDestroyView() {
        // The menu and cancel listener are cleared and the adapter is detached from the
        // RecyclerView before super runs. The adapter object stays in the field for the next view.
        menu?.clear()
        menu = null

        with(viewBinding) {
            recyclerView.adapter = null
        }

        cancelButton?.setOnClickListener(null)
        cancelButton = null

        super.onDestroyView()
    }

    /**
     * Shared by the expand and collapse animations. It only tracks whether one of them is running.
     */
    private val animationListener: AnimationListener = object : AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            animationRunning = true
        }

        override fun onAnimationEnd(animation: Animation) {
            animationRunning = false
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    override fun showSnackBarMessage(messageId: Int) {
        showSnackbar(messageId)
    }

    override fun showDownloadSuccessSnackBar(contentUri: Uri) {
        // The helper builds the success snackbar from the content URI of the downloaded clip.
        DownloadSavedClipHelper.showDownloadSuccessSnackBar(alarmActivity, contentUri)
    }

    override fun showDownloadRetrySnackBar() {
        // The retry action asks for storage write permission again, and the answer comes back
        // through onRequestPermissionsResult.
        showActionableSnackbar(R.string.saved_video_clip_download_failed, R.string.retry) { requestPermissionForDownload() }
    }

    private fun requestPermissionForDownload() {
        requestPermission(FRAGMENT_PERMISSION_REQUEST, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Other request codes are ignored here. After a grant or a denial, the presenter decides
        // what to do next, for example calling showPermissionDeniedDialog.
        if (requestCode == FRAGMENT_PERMISSION_REQUEST) {
            if (isPermissionGranted(
                    permissions,
                    grantResults,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                presenter?.onDownloadPermissionGranted()
            } else {
                presenter?.onDownloadPermissionDenied()
            }
        }
    }

    override fun showPermissionDeniedDialog() {
        // The answer arrives in onDialogFinished as ON_GO_TO_DEVICE_SETTINGS_DIALOG_ID, and a
        // positive result reaches presenter.onPermissionPositiveClicked.
        super.showFragmentDialog(
            DialogFactory.buildGoToPermissionSettingsDialogFragment(
                this,
                ON_GO_TO_DEVICE_SETTINGS_DIALOG_ID,
                R.string.saved_video_clip_need_storage_permission
            )
        )
    }

    override fun launchApplicationSettings() {
        // Builds the settings intent with the application context and starts it from this
        // fragment.
        startActivity(createOpenSettingsIntent(alarmApplication.context))
    }

    override fun onSavedClipVideoDownload(savedClipId: Long) {
        // Download listener callback. This fragment is registered as the listener in
        // startExoPlayerFragment.
        presenter?.setCurrentlySavedClipId(savedClipId)
    }

    override fun onNestedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            CODE_SIGN_IN_WITH_GOOGLE_REQUEST -> {
                // A cancelled sign-in stores a GOOGLE_SIGN_IN_REFUSED flag in fragmentResults,
                // which onStart later hands to the presenter and clears. The presenter hears about
                // the sign-in result in every case, and other request codes are ignored.
                if (resultCode == Activity.RESULT_CANCELED) {
                    val googleSignInRefusedArgs = Bundle()
                    googleSignInRefusedArgs.putBoolean(
                        GOOGLE_SIGN_IN_REFUSED,
                        true
                    )
                    fragmentResults = googleSignInRefusedArgs
                }
                presenter?.onGoogleSignInResult()
            }
        }
    }

    override fun startGoogleSignInActivity(clientId: String) {
        // Launches Google sign-in from the hosting activity with the client id the presenter
        // supplies.
        GoogleSignInManager.startGoogleSignInActivity(alarmActivity, clientId)
    }

    override fun showGoogleSignInToastError(errorId: Int) {
        showSnackbar(errorId)
    }

    override fun launchSnapshotView(snapshotItem: SavedClip) {
        // Reached from the snapshot path that item taps take when the stories flag is on.
        startNewFragment(SnapshotFragment.newInstance(snapshotItem), true)
    }

    private fun removeFilterLayoutOnGlobalLayoutListener() {
        // Suppresses the deprecation warning for this ViewTreeObserver call.
        @Suppress("DEPRECATION")
        viewBinding.filteredResults.viewTreeObserver.removeOnGlobalLayoutListener(filterResultsLayoutListener)
    }

    override fun scrollToTop() {
        // Smooth-scrolls to the first row, so scroll events arrive along the way and the reported
        // total falls back toward 0.
        viewBinding.recyclerView.smoothScrollToPosition(0)
    }

    companion object {
        /**
         * Passed to each SavedClipExoPlaybackFragment.newInstance call.
         */
        private const val FEATURE_SCREEN = "Feature Screen"

        // Dialog request codes
        private const val SAVED_CLIPS_DELETE_DIALOG = 1
        /**
         * These request codes must stay distinct within this fragment, since onDialogFinished
         * tells results apart by them alone.
         */
        private const val DONATE_CLIPS_DIALOG = 2
        private const val DONATION_CLIPS_WELCOME_DIALOG = 3
        private const val ON_GO_TO_DEVICE_SETTINGS_DIALOG_ID = 4

        /**
         * Compared with resultCode in onDialogFinished for the delete and settings dialogs.
         */
        private const val DIALOG_RESULT_POSITIVE = 1
        /**
         * Used both to request the storage permission and to match its result.
         */
        private const val FRAGMENT_PERMISSION_REQUEST = 1004
        /**
         * Matched against requestCode in onNestedActivityResult.
         */
        private const val CODE_SIGN_IN_WITH_GOOGLE_REQUEST = 777

        // Bundle keys
        private const val VIDEO_EVENT_FILTER_TYPE_BUNDLE_KEY = "video_filter_enum"
        private const val EXTRA_SHOW_BACK_ARROW = "EXTRA_SHOW_BACK_ARROW"
        /**
         * Key under which the title resource is written into the player fragment's arguments.
         */
        private const val MENU_TITLE_RESOURCE = "MENU_TITLE_RESOURCE"
        /**
         * Key of the flag placed in fragmentResults when sign-in is cancelled.
         */
        private const val GOOGLE_SIGN_IN_REFUSED = "GOOGLE_SIGN_IN_REFUSED"
        /**
         * Extra read from the donate dialog's result Intent. The two keys below are looked up
         * inside that bundle.
         */
        private const val EXTRA_ARGS = "extra_args"
        private const val CLIP_QUALITY_FEEDBACK = "CLIP_QUALITY_FEEDBACK"
        private const val CLIP_QUALITY_COMMENTS = "CLIP_QUALITY_COMMENTS"

        // Titles
        fun getTitle(context: Context): String {
            // The same stories flag switches item taps to the snapshot path.
            val stringRes = if (DebugFeatureFlags.storiesFeatureEnabled) {
                R.string.video_gallery
            } else {
                R.string.video_saved
            }
            return context.getString(stringRes)
        }

        fun newInstance(videoEventFilterType: Int, showBackArrow: Boolean): SavedClipsVideoFragmentMvp {
            // Arguments are set before removePresenterFromCacheIfPresent runs, so anything that
            // reads videoClipFilterEnum during that call, such as getPresenterKey, sees the given
            // filter type.
            val frag = SavedClipsVideoFragmentMvp()

            val newArgs = Bundle()
            newArgs.putInt(VIDEO_EVENT_FILTER_TYPE_BUNDLE_KEY, videoEventFilterType)
            newArgs.putBoolean(EXTRA_SHOW_BACK_ARROW, showBackArrow)

            frag.arguments = newArgs
            frag.removePresenterFromCacheIfPresent()
            return frag
        }
    }
}
