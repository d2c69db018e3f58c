/*
 * Hosts the activity history screen. On first creation it places a timeline child fragment in its
 * container, and later forwards refreshes, permission results and scroll-to-top to that child. The
 * presenter receives menu setup and filter clicks and calls back through the view methods here.
 * Depending on the fullscreen argument, the filter button goes either into the captured options
 * menu or into a standalone toolbar glyph. Branding for that toolbar is applied at once when a
 * view exists; otherwise it is flagged and applied after the next view creation. The menu is
 * captured in initOptionsMenu and released in onDestroyView, so menu updates outside that window
 * do nothing.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ActivityHistoryFragmentBinding
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.TimelineActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.TimelineActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.businessobject.TimelineActionSheetParams
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryFiltersPreferencesAdapterHolder
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.HistoryFragmentHost
import com.lorvirio.alarmmobile.android.feature.activityhistory.client.TimelineActionSheetClient
import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.ActivityHistoryPresenter
import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.ActivityHistoryPresenterImpl
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class ActivityHistoryFragment : AlarmMvpFragment<AlarmNoClient, ActivityHistoryView, ActivityHistoryPresenter>(R.layout.activity_history_fragment), ActivityHistoryView, EventHistoryFragmentInterface {

    private val viewBinding: ActivityHistoryFragmentBinding by viewBinding(ActivityHistoryFragmentBinding::bind)

    /**
     * Set when branding is requested while no view exists. onCreateView consumes and clears it, so
     * each pending request is applied once.
     */
    private var isBrandingScheduled: Boolean = false
    /**
     * Null until initOptionsMenu captures the menu, and null again after onDestroyView.
     */
    private var menu: Menu? = null

    /**
     * Read from the arguments on every access. It defaults to true when there are no arguments or
     * no key, so an instance built without newInstance behaves as fullscreen.
     */
    private val isFullscreenFragment: Boolean
        get() = arguments?.getBoolean(EXTRA_IS_FULLSCREEN, true) ?: true

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Only on a fresh creation: after recreation the child fragment manager restores the
        // timeline fragment itself, and replacing it again would discard that restored instance.
        if (null == bundle) {
            val fragmentManager = childFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.timeline_fragment_container, ActivityHistoryTimelineFragment())
            transaction.commit()
        }
    }

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        presenter?.initOptionsMenuCalled(isFullscreenFragment)
    }

    override fun onDestroyView() {
        // Clearing drops the filter item with id 0 as well, so after the menu is captured again
        // showFiltersToolbarButton adds a fresh item instead of updating a stale one.
        menu?.clear()
        menu = null
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            if (isBrandingScheduled) {
                isBrandingScheduled = false
                // Posted so the branding runs after onCreateView has returned. The inner check
                // skips it if the view was destroyed before the posted block ran.
                view.post {
                    if (this@ActivityHistoryFragment.view != null) {
                        refreshFilterButtonBrandingHelper()
                    }
                }
            }
        }
        return view
    }

    override fun showFiltersToolbarButton(iconDrawableResId: Int) {
        // Menu mode always hides the standalone toolbar, even when the method then returns early
        // because no menu has been captured yet.
        viewBinding.activityHistoryTabletToolbar.visibility = View.GONE
        val menu = this.menu ?: return

        // Id 0 identifies the filter item added below. On repeated calls the existing item only
        // has its icon swapped, so no duplicate button is added.
        val filterMenuItem = menu.findItem(0)
        if (filterMenuItem == null) {
            initializeMenuGlyphButton(menu, 0, R.string.activity_history_filters, R.string.activity_history_filters, iconDrawableResId, android.view.MenuItem.SHOW_AS_ACTION_ALWAYS) {
                presenter?.filterButtonClicked()
            }
        } else {
            filterMenuItem.setIcon(iconDrawableResId)
        }
    }

    override fun showStandaloneToolbar(iconDrawableResId: Int) {
        // Applies or schedules the toolbar colours before the toolbar becomes visible.
        refreshFilterButtonBranding()

        viewBinding.activityHistoryTabletToolbar.visibility = View.VISIBLE
        viewBinding.activityHistoryTabletToolbarGlyph.apply {
            setImageResource(iconDrawableResId)
            setOnClickListener {
                presenter?.filterButtonClicked()
            }
        }
    }

    /**
     * Safe to call before the view exists: the work is then deferred through isBrandingScheduled
     * to the next onCreateView.
     */
    override fun refreshFilterButtonBranding() {
        if (view != null) {
            refreshFilterButtonBrandingHelper()
        } else {
            isBrandingScheduled = true
        }
    }

    /**
     * Touches viewBinding, so it must only run while a view exists; both callers check view first.
     * The toolbar background and the glyph share the toolbar colour, and the glyph is tinted with
     * the toolbar text colour.
     */
    private fun refreshFilterButtonBrandingHelper() {
        val brandingManager = alarmApplication.brandingManager
        viewBinding.activityHistoryTabletToolbar.setBackgroundColor(brandingManager.getToolbarColor(requireContext()))
        viewBinding.activityHistoryTabletToolbarGlyph.apply {
            setBackgroundColor(brandingManager.getToolbarColor(context))
            BaseBrandingUtils.setImageViewTint(this, brandingManager.getToolbarTextColor(context))
        }
    }

    override fun refresh(doReload: Boolean, showMainSpinner: Boolean) {
        // Returns silently when the container holds no fragment yet. Only an
        // ActivityHistoryTimelineFragment is refreshed.
        val fragment = timelineFragment ?: return
        if (fragment is ActivityHistoryTimelineFragment) {
            fragment.doRefresh(doReload, showMainSpinner)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so that permission requests made inside the timeline child receive their
        // results.
        timelineFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun launchSelectFiltersFragment() {
        // The feature flag picks the filter screen version; both versions receive the same
        // fullscreen flag.
        val fragmentToStart = if (Utils.isActivityFiltersV2Enabled()) {
            ActivityHistoryFiltersFragmentV2.newInstance(isFullscreenFragment)
        } else {
            ActivityHistoryFiltersFragment.newInstance(isFullscreenFragment)
        }
        // In fullscreen mode the filter screen is started normally. Otherwise it goes into the
        // host activity's history container, and nothing opens if the activity is not a
        // HistoryFragmentHost.
        if (isFullscreenFragment) {
            startNewFragment(fragmentToStart, true)
        } else {
            (activity as? HistoryFragmentHost)?.let {
                startNewFragment(fragmentToStart, it.historyFragmentContainerId, true)
            }
        }
    }

    fun showActionSheet(actionSheetParams: TimelineActionSheetParams) {
        // A new factory and presenter are built on every call, each with its own
        // MultiSystemAccessManager and RequestProcessor.
        val factory: ActionSheetFactory<TimelineActionSheetClient> = TimelineActionSheetFactory(alarmApplication)
        showFragmentDialog(factory.getActionSheetDialog(TimelineActionSheetPresenter(alarmApplication, MultiSystemAccessManager(), RequestProcessor(), actionSheetParams)))
    }

    override fun showOverlay(show: Boolean) {
        viewBinding.activityHistoryViewOverlay.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Only the fullscreen instance updates for properties. showHistory returns the opposite of
     * this flag.
     */
    override fun shouldUpdateForProperties(): Boolean = isFullscreenFragment

    override fun getTitleResource(): Int = R.string.activity_history_title

    override fun hasTitle(): Boolean = true

    override fun hasActionBarShadow(): Boolean = false

    override fun showHistory(): Boolean = !isFullscreenFragment

    override fun hideHistoryFilters(hide: Boolean) {
        // not implemented at this level
    }

    /**
     * The back arrow is shown only when bottom navigation is not active.
     */
    override fun showBackArrow(): Boolean = !Utils.isBottomNavActive()

    override fun scrollToTop() {
        (timelineFragment as? AlarmFragment)?.scrollToTop()
    }

    override fun clearAndDisplayLoadingSpinner() {
        // not implemented at this level
    }

    override fun displayNoHistory() {
        // not implemented at this level
    }

    //region EventHistoryFragmentInterface funcs

    override fun onSystemChanged(extras: Bundle?) {
        // Passes the fullscreen flag so the presenter can choose how to react to the system
        // change.
        presenter.onSystemChangedCalled(isFullscreenFragment)
    }

    override fun doRefresh(isUserRequestedRefresh: Boolean) {
        presenter.doRefreshCalled(isUserRequestedRefresh)
    }

    override fun onFiltersChanged() {
        presenter.onFiltersChangedCalled(isFullscreenFragment)
    }

    override fun toggleEnabled(isToggleEnabled: Boolean) {
        // not implemented at this level
    }

    //endregion

    //region AlarmMvpFragment funcs

    override fun createPresenter(): ActivityHistoryPresenter = ActivityHistoryPresenterImpl(
            application = alarmApplication,
            filtersProvider = ActivityHistoryFiltersPreferencesAdapterHolder.adapter
    )

    //endregion

    private val timelineFragment: Fragment?
        get() {
            // Looks up whatever fragment currently sits in the container. This can be null before
            // the asynchronous commit in onCreate has run.
            val fragmentManager = childFragmentManager
            return fragmentManager.findFragmentById(R.id.timeline_fragment_container)
        }

    companion object {

        private const val EXTRA_IS_FULLSCREEN = "EXTRA_IS_FULLSCREEN"

        /**
         * The flag is stored in the arguments bundle so that it survives fragment recreation.
         */
        fun newInstance(isFullscreenFragment: Boolean): ActivityHistoryFragment {
            val fragment = ActivityHistoryFragment()
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_IS_FULLSCREEN, isFullscreenFragment)
            fragment.arguments = bundle

            return fragment
        }
    }

}
