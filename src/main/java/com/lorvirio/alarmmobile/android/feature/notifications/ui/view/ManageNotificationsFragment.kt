/*
 * Lists the user's notification subscriptions in a sectioned list that has pull-to-refresh, a
 * progress bar, an error message and an add button. onCreateView binds the views and wraps a
 * NotificationSubscriptionAdapter inside a SimpleSectionedRecyclerViewAdapter that draws section
 * headers. The presenter drives the screen through the view callbacks. It toggles loading with
 * showProgressBar, fills the list with addNotificationsToAdapter, shows errors, and reveals the
 * add button. Refresh requests go to presenter.refreshPage, and clearRefreshing notifies the
 * presenter after the base class has handled it.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.SimpleSectionedRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.feature.notifications.NotificationSettingsViewProperties
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscriptionAdapterItem
import com.lorvirio.alarmmobile.android.feature.notifications.client.NotificationSettingsClient
import com.lorvirio.alarmmobile.android.feature.notifications.presenter.ManageNotificationsPresenter
import com.lorvirio.alarmmobile.android.feature.notifications.presenter.ManageNotificationsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.notifications.ui.adapter.ManageNotificationSubscriptionItemViewHolder
import com.lorvirio.alarmmobile.android.feature.notifications.ui.adapter.NotificationSubscriptionAdapter
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.WebViewAddNotificationFragment
import com.lorvirio.alarmmobile.android.fragment.WebViewEditNotificationFragment
import com.lorvirio.alarmmobile.android.permission.AddNotificationPermissionsChecker
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.PushNotificationManagerImpl
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.view.BrandedAnimatedFloatingActionButton
import com.lorvirio.alarmmobile.android.view.ListDividerDecorator
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * shouldShowBackArrow defaults to true, but showBackArrow still returns true when it is false if
 * bottom navigation is active.
 */
class ManageNotificationsFragment(private val shouldShowBackArrow: Boolean = true) :
    AlarmMvpFragment<NotificationSettingsClient, ManageNotificationsView, ManageNotificationsPresenter>(),
    ManageNotificationsView {

    /**
     * These lateinit views are assigned only in onCreateView. Any presenter callback that touches
     * them before then throws UninitializedPropertyAccessException.
     */
    private lateinit var swipeRefreshView: SwipeRefreshLayout
    private lateinit var pushSettingsProgressBar: ProgressBar
    private lateinit var pushSettingsErrorText: TextView
    private lateinit var pushSettingsContainer: View
    private lateinit var addNotificationFab: BrandedAnimatedFloatingActionButton

    private lateinit var simpleSectionedRecyclerViewAdapter: SimpleSectionedRecyclerViewAdapter
    private lateinit var notificationSubscriptionAdapter: NotificationSubscriptionAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.manage_notifications_fragment, container, false)

        swipeRefreshView = view.findViewById(R.id.swipe_refresh_view)
        pushSettingsProgressBar = view.findViewById(R.id.push_settings_progress_bar)
        pushSettingsErrorText = view.findViewById(R.id.push_settings_error)
        pushSettingsContainer = view.findViewById(R.id.push_settings_container)
        addNotificationFab = view.findViewById(R.id.add_notification_fab)

        // The adapter is built inside execWithPermissionsManager so that the view-holder factory
        // lambda can call hasSufficientPermissions. The permission check runs each time the lambda
        // is invoked, not once here, and the result decides whether each holder allows adding
        // notifications.
        notificationSubscriptionAdapter = MultiSystemAccessManager().execWithPermissionsManager {
            NotificationSubscriptionAdapter(
                presenter,
                { parent, onNotificationSubscriptionInteractListener ->
                    val canAddNotifications =
                        hasSufficientPermissions(AddNotificationPermissionsChecker())
                    ManageNotificationSubscriptionItemViewHolder(
                        parent,
                        canAddNotifications,
                        onNotificationSubscriptionInteractListener
                    )
                }
            )
        }

        // Header rows use the given layout, and their text is set on the view with the given id.
        // Section positions refer to indexes in the wrapped adapter's list.
        simpleSectionedRecyclerViewAdapter = SimpleSectionedRecyclerViewAdapter(
            R.layout.notification_subscription_header,
            R.id.notification_subscription_header,
            notificationSubscriptionAdapter
        )

        val recyclerView = view.findViewById<RecyclerView>(R.id.notification_subscriptions_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = simpleSectionedRecyclerViewAdapter
        recyclerView.addItemDecoration(ListDividerDecorator(alarmActivity))
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // its parent.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)

        return view
    }

    override fun createPresenter(): ManageNotificationsPresenter {
        return ManageNotificationsPresenterImpl(alarmApplication, PushNotificationManagerImpl)
    }

    override fun getTitleResource(): Int {
        return R.string.push_manage_notifications
    }

    override fun getMenuTitleResource(): Int {
        return R.string.menu_push
    }

    override fun canRefresh(): Boolean {
        return true
    }

    override fun doRefresh() {
        presenter.refreshPage(true)
    }

    override fun getRefreshableView(): SwipeRefreshLayout {
        return swipeRefreshView
    }

    /**
     * The base class clears the refresh state first, and then the presenter is told that
     * refreshing has ended.
     */
    override fun clearRefreshing() {
        super.clearRefreshing()
        presenter.onClearRefreshing()
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun showBackArrow(): Boolean {
        return shouldShowBackArrow || Utils.isBottomNavActive()
    }

    override fun showHistory(): Boolean {
        return false
    }

    override fun provideViewProperties(): NotificationSettingsViewProperties {
        return NotificationSettingsViewProperties(alarmActivity, alarmApplication.context,
            notificationSubscriptionAdapter)
    }

    override fun showPlayServicesOutdatedError() {
        showError(R.string.play_services_error_not_available)
    }

    override fun showProgressBar(show: Boolean) {
        // Swipe refresh is disabled while the progress bar shows, so a pull cannot start another
        // load during one already in progress.
        pushSettingsProgressBar.visibility = if (show) View.VISIBLE else View.GONE
        swipeRefreshView.isEnabled = !show
    }

    override fun startWebViewEditNotificationFragment(editUrl: String) {
        startNewFragment(WebViewEditNotificationFragment.newInstance(editUrl), true)
    }

    /**
     * The list is flattened into one item list plus header positions, in the map's key order. Each
     * key is a string resource id. For example, with {A: [a1, a2], B: [b1]} the list becomes [a1,
     * a2, b1] and the sections sit at 0 and 2. A null map yields an empty list and no sections,
     * yet the container is still shown.
     */
    override fun addNotificationsToAdapter(notificationSubscriptions: Map<Int, List<NotificationSubscriptionAdapterItem>>?) {
        val list = mutableListOf<NotificationSubscriptionAdapterItem>()
        val sectionList = mutableListOf<SimpleSectionedRecyclerViewAdapter.Section>()
        notificationSubscriptions?.keys?.forEach {
            sectionList.add(SimpleSectionedRecyclerViewAdapter.Section(list.size, getString(it)))
            // A key with a null list still gets a header. That header shares its position with the
            // next section, since no items were added between them.
            list.addAll(notificationSubscriptions[it] ?: listOf())
        }
        notificationSubscriptionAdapter.notificationSubscriptionList = list
        simpleSectionedRecyclerViewAdapter.sections = sectionList
        pushSettingsErrorText.visibility = View.GONE
        pushSettingsContainer.visibility = View.VISIBLE
    }

    override fun showNoConnectionError() {
        showError(R.string.push_settings_error)
    }

    override fun showAddNotificationFab() {
        addNotificationFab.visibility = View.VISIBLE
        // Each tap logs an analytics feature event and then opens the add-notification web view.
        addNotificationFab.setOnClickListener {
            ADCAnalyticsUtilsActions.feature(
                "Push Notifications",
                "Notification Settings",
                "Add Notification"
            )
            startNewFragment(WebViewAddNotificationFragment.newInstance(), true)
        }
    }

    /**
     * The error replaces the list container. Calling clearRefreshing also reaches
     * presenter.onClearRefreshing, so a failed load ends the refresh state too.
     */
    private fun showError(@StringRes stringId: Int) {
        pushSettingsContainer.visibility = View.GONE
        pushSettingsErrorText.visibility = View.VISIBLE
        pushSettingsErrorText.setText(stringId)
        clearRefreshing()
    }

    companion object {
        /**
         * These are string resource ids of the kind addNotificationsToAdapter receives as map keys
         * and turns into header text with getString.
         */
        val ACTIVE_NOTIFICATIONS_SECTION_HEADER: Int = R.string.active_notifications_section_header
        val INCOMPLETE_NOTIFICATIONS_SECTION_HEADER: Int = R.string.incomplete_notifications_section_header
        val INACTIVE_NOTIFICATIONS_SECTION_HEADER: Int = R.string.inactive_notifications_section_header
    }
}
