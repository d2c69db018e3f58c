/*
 * Shows the Noonlight dashboard card in one of several states, such as get started, active, active
 * session, not in the US, use this device, pending alarm and manage subscription, by swapping a
 * child view inside one container. The presenter decides which show method to call, and every
 * click in those views goes back to the presenter. The active state, active session, not-in-US and
 * use-this-device bindings are kept in fields, so later update...ForLocation and
 * update...ForNoLocation calls can show or hide their permission error section. Those update calls
 * do nothing unless the matching show call has already created the binding. A location mode
 * receiver is registered in onCreate and released in onDestroy, which also clears the kept
 * bindings.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardNoonlightFragmentBinding
import com.lorvirio.alarmmobile.android.databinding.DashboardCardHeaderBinding
import com.lorvirio.alarmmobile.android.databinding.NoonlightCardActiveSessionViewBinding
import com.lorvirio.alarmmobile.android.databinding.NoonlightCardActiveStateViewBinding
import com.lorvirio.alarmmobile.android.databinding.NoonlightCardGetStartedViewBinding
import com.lorvirio.alarmmobile.android.databinding.NoonlightCardManageSubscriptionViewBinding
import com.lorvirio.alarmmobile.android.databinding.NoonlightCardNotInUsStateViewBinding
import com.lorvirio.alarmmobile.android.databinding.NoonlightCardPendingAlarmViewBinding
import com.lorvirio.alarmmobile.android.databinding.NoonlightCardPermissionErrorViewBinding
import com.lorvirio.alarmmobile.android.databinding.NoonlightCardUseThisDeviceViewBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestFragmentHelper
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.fragment.HelpIsOnTheWayFragment
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.fragment.NoonlightButtonFragment
import com.lorvirio.alarmmobile.android.feature.noonlight.core.location.LocationModeChangedReceiver
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.NoonlightDashboardCard
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.presenter.NoonlightCardPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.ui.model.PermissionErrorViewModel
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.ui.view.NoonlightCardView
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatusListResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.fragment.NoonlightSubscriptionFragment
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.NoonlightSetupActivity
import com.lorvirio.alarmmobile.android.feature.notifications.util.NotificationPermissionHelper
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.util.applyBackgroundColor
import com.lorvirio.alarmmobile.android.util.applyTextColor
import com.lorvirio.alarmmobile.android.util.disableClick
import com.lorvirio.alarmmobile.android.util.setTint
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

/**
 * The lint check for standard view constructors is suppressed because this layout takes the
 * activity, application and card as arguments, so it can only be built in code, not inflated from
 * XML.
 */
@SuppressLint("ViewConstructor")
class NoonlightCardLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: NoonlightDashboardCard
) :
    AlarmMvpCardLayout<NoonlightClient, NoonlightCardView, NoonlightCardPresenter, NoonlightDashboardCard>(
        mainActivity,
        alarmApplication,
        dashboardCard
    ),
    NoonlightCardView {

    /**
     * init receives the content view and binds it as noonlightCardViewBinding; the root of that
     * binding is the container that every show method clears and refills.
     */
    override val contentLayoutResource = R.layout.card_noonlight_fragment
    /**
     * lateinit, so init must run before any show or update call; otherwise the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var noonlightCardViewBinding: CardNoonlightFragmentBinding
    /**
     * These kept bindings stay null until their show method first runs, and onDestroy sets them
     * back to null, so the next show inflates them again.
     */
    private var activeStateViewBinding: NoonlightCardActiveStateViewBinding? = null
    private var activeSessionViewBinding: NoonlightCardActiveSessionViewBinding? = null
    private var notInUsStateViewBinding: NoonlightCardNotInUsStateViewBinding? = null
    /**
     * Nullable so that onCreate registers only once and onDestroy unregisters only a receiver that
     * was actually created.
     */
    private var locationModeChangedReceiver: LocationModeChangedReceiver? = null
    private var useThisDeviceViewBinding: NoonlightCardUseThisDeviceViewBinding? = null
    override fun init(content: View) {
        noonlightCardViewBinding = CardNoonlightFragmentBinding.bind(content)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The guard stops a second onCreate before onDestroy from creating a second receiver, and
        // the first one would never be unregistered.
        if (locationModeChangedReceiver == null) {
            locationModeChangedReceiver =
                LocationModeChangedReceiver(presenter::onLocationModeChanged).apply {
                    registerReceiver(context)
                }
        }
    }

    override fun shouldRefreshCard(): Boolean {
        return presenter.shouldRefreshCard()
    }

    override fun showGetStartedView() {
        // Each show method starts by removing all views, so the container holds only the state
        // view being shown.
        noonlightCardViewBinding.root.removeAllViews()

        // Inflated with attachToRoot true and not kept, so each call creates a new view and sets
        // its button listener again.
        val itemView = NoonlightCardGetStartedViewBinding.inflate(
            LayoutInflater.from(context), noonlightCardViewBinding.root, true
        )
        itemView.getStartedButton.setOnClickListener {
            presenter.onGetStartedButtonClicked()
        }
        updateCardViewColors(
            R.color.standard_card_background_color, R.color.dashboard_card_header_text_color
        )
        // The header is nullable; when it is absent, no header click is wired.
        mainHeaderLayer?.setOnClickListener {
            presenter.onCardHeaderClicked()
        }
    }

    /**
     * Sets no click listeners itself; the root and header clicks are wired by
     * updateActiveStateViewForLocation, or disabled by updateActiveStateViewForNoLocation.
     */
    override fun showActiveStateView() {
        noonlightCardViewBinding.root.removeAllViews()

        if (activeStateViewBinding == null) {
            // Inflated with attachToRoot false and kept, so a later call can add the same view
            // again after removeAllViews, with its permission error state and listeners intact.
            activeStateViewBinding = NoonlightCardActiveStateViewBinding.inflate(
                LayoutInflater.from(context), noonlightCardViewBinding.root, false
            )
        }
        activeStateViewBinding?.let {
            noonlightCardViewBinding.root.addView(it.root)
        }
        updateCardViewColors(
            R.color.standard_card_background_color, R.color.dashboard_card_header_text_color
        )
    }

    override fun showActiveSessionView() {
        noonlightCardViewBinding.root.removeAllViews()

        if (activeSessionViewBinding == null) {
            activeSessionViewBinding = NoonlightCardActiveSessionViewBinding.inflate(
                LayoutInflater.from(getContext()), noonlightCardViewBinding.root, false
            )
        }
        activeSessionViewBinding?.let { noonlightCardViewBinding.root.addView(it.root) }

        // The active session uses a blue background with gray header text and arrow, unlike the
        // standard colors of the other states.
        updateCardViewColors(R.color.adc_accent_blue, com.lorvirio.alarmmobile.commonui.R.color.gray_0)
    }

    override fun showNotInUsErrorStateView() {
        noonlightCardViewBinding.root.removeAllViews()

        // Unlike the other kept bindings, this one is inflated again on each call and replaces the
        // field, so any permission error shown earlier is lost until updateNotUSStateView... runs
        // again.
        notInUsStateViewBinding = NoonlightCardNotInUsStateViewBinding.inflate(
            LayoutInflater.from(context), noonlightCardViewBinding.root, true
        ).apply {
            root.setOnClickListener {
                presenter.onNotInUsErrorStateCardClicked()
            }
        }
        updateCardViewColors(
            R.color.standard_card_background_color, R.color.dashboard_card_header_text_color
        )

        mainHeaderLayer?.setOnClickListener {
            presenter.onCardHeaderClicked()
        }
    }

    override fun showUseThisDeviceView() {
        // The container is cleared before the kept root is added, so the view is never added
        // twice.
        noonlightCardViewBinding.root.removeAllViews()

        // The button listener is set only when the binding is first created. Later calls re-add
        // the cached root, and the header listener is set on every call.
        if (useThisDeviceViewBinding == null) {
            useThisDeviceViewBinding = NoonlightCardUseThisDeviceViewBinding.inflate(
                LayoutInflater.from(context), noonlightCardViewBinding.root, false
            ).apply {
                useThisDeviceButton.setOnClickListener {
                    presenter.onUseThisDeviceButtonClicked()
                }
            }
        }

        mainHeaderLayer?.setOnClickListener {
            presenter.onCardHeaderClicked()
        }

        // Added after the header listener is set; the binding is non-null here because it was
        // created above if it was missing.
        useThisDeviceViewBinding?.let {
            noonlightCardViewBinding.root.addView(it.root)
        }
        updateCardViewColors(
            R.color.standard_card_background_color, R.color.dashboard_card_header_text_color
        )
    }

    override fun showPendingNoonlightAlarmView() {
        noonlightCardViewBinding.root.removeAllViews()

        val itemView = NoonlightCardPendingAlarmViewBinding.inflate(
            LayoutInflater.from(context), noonlightCardViewBinding.root, true
        )
        // The pending alarm view's refresh button reports to onPendingAlarmButtonClicked.
        itemView.refreshButton.setOnClickListener {
            presenter.onPendingAlarmButtonClicked()
        }
        updateCardViewColors(
            R.color.standard_card_background_color, R.color.dashboard_card_header_text_color
        )
        mainHeaderLayer?.setOnClickListener {
            presenter.onCardHeaderClicked()
        }
    }

    override fun showManageSubscriptionView() {
        noonlightCardViewBinding.root.removeAllViews()

        val itemView = NoonlightCardManageSubscriptionViewBinding.inflate(
            LayoutInflater.from(context), noonlightCardViewBinding.root, true
        )
        itemView.manageSubscriptionButton.setOnClickListener {
            presenter.onManageSubscriptionButtonClicked()
        }
        updateCardViewColors(
            R.color.standard_card_background_color, R.color.dashboard_card_header_text_color
        )
        mainHeaderLayer?.setOnClickListener {
            presenter.onCardHeaderClicked()
        }
    }

    /**
     * Hides the permission error section and restores the root and header click listeners that the
     * no-location variant disabled; it does nothing if showActiveStateView has not run since
     * creation or onDestroy.
     */
    override fun updateActiveStateViewForLocation() {
        activeStateViewBinding?.let {
            it.permissionErrorView.root.visibility = View.GONE
            it.root.setOnClickListener {
                presenter.onActiveStateCardClicked()
            }
            mainHeaderLayer?.setOnClickListener {
                presenter.onCardHeaderClicked()
            }
        }
    }

    override fun updateActiveStateViewForNoLocation(model: PermissionErrorViewModel) {
        // update makes the error section visible with its own click listener, and then
        // disableClick is called on the card root and the header.
        activeStateViewBinding?.let { noonlightCardActiveStateViewBinding ->
            update(
                noonlightCardActiveStateViewBinding.permissionErrorView, model
            )
            noonlightCardActiveStateViewBinding.root.disableClick()
            mainHeaderLayer?.disableClick()
        }
    }

    override fun updateActiveSessionViewForLocation() {
        activeSessionViewBinding?.let {
            // Same pattern as the active state, but a root click goes to
            // onActiveSessionCardClicked.
            it.permissionErrorView.root.visibility = View.GONE
            it.root.setOnClickListener {
                presenter.onActiveSessionCardClicked()
            }
            mainHeaderLayer?.setOnClickListener {
                presenter.onCardHeaderClicked()
            }
        }
    }

    override fun updateActiveSessionViewForNoLocation(model: PermissionErrorViewModel) {
        activeSessionViewBinding?.let {
            update(it.permissionErrorView, model)
            it.root.disableClick()
            mainHeaderLayer?.disableClick()
        }
    }

    /**
     * Only switches error visibility; the root click listener set in showNotInUsErrorStateView
     * stays in place in both cases.
     */
    override fun updateNotUSStateViewForLocation() {
        notInUsStateViewBinding?.let {
            it.permissionErrorView.root.visibility = View.GONE
        }
    }

    override fun updateNotUSStateViewForNoLocation(model: PermissionErrorViewModel) {
        notInUsStateViewBinding?.let { update(it.permissionErrorView, model) }
    }

    override fun shouldShowRequestNotificationPermissionRationale(): Boolean {
        // Delegates to the helper, using the main activity as the context for the rationale check.
        return NotificationPermissionHelper.shouldShowRequestNotificationPermissionRationale(
            mainActivity
        )
    }

    override fun showNotificationPermissionRequestDialog() {
        // Requests only the first entry of the helper's required permissions, under request code
        // 1001; the list must be non-empty or the index throws.
        requestPermission(
            1001,
            NotificationPermissionHelper.getRequiredPermissions()[0]
        )
    }

    override fun showSystemNotificationsDisabledDialog() {
        showFragmentDialog(NotificationPermissionHelper.getSystemNotificationsDisabledDialog(this))
    }

    override fun goToNoonlightSetupActivity(showReactivateProfile: Boolean) {
        val intent = Intent(context, NoonlightSetupActivity::class.java)
        // The extra key must match the key NoonlightSetupActivity reads; the flag chooses whether
        // setup opens on the reactivate profile screen.
        intent.putExtra("SHOW_REACTIVATE_PROFILE", showReactivateProfile)
        context.startActivity(intent)
        // Android 14 added overrideActivityTransition; older versions fall back to
        // overridePendingTransition, with the same slide-up animation and an empty exit animation.
        if (BaseVersionUtils.isVersionAtLeast14()) {
            mainActivity.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                R.anim.slide_up_and_fade_in,
                R.anim.empty
            )
        } else {
            mainActivity.overridePendingTransition(
                R.anim.slide_up_and_fade_in, R.anim.empty
            )
        }
    }

    override fun goToNoonlightButtonFragment() {
        startNewFragment(NoonlightButtonFragment(), true)
    }

    override fun goToHelpIsOnTheWayFragment() {
        startNewFragment(HelpIsOnTheWayFragment(), true)
    }

    /**
     * Opens the system location source settings through ContextCompat with no launch options
     * bundle.
     */
    override fun goToLocationSettingsScreen() {
        ContextCompat.startActivity(
            context,
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
            null
        )
    }

    override fun goToSettingsScreen() {
        // The intent comes from the location request helper, built for the current context.
        ContextCompat.startActivity(
            context,
            (LocationRequestFragmentHelper.getGoToAndroidSettingsIntent(context)),
            null,
        )
    }

    override fun goToNotificationsSettingsScreen() {
        ContextCompat.startActivity(
            context,
            NotificationPermissionHelper.getSystemNotificationSettingsIntent(context),
            null
        )
    }

    override fun goToNoonlightNotInUsErrorFragment() {
        startNewFragment(NoonlightNotInUsErrorFragment(), true)
    }

    override fun goToNoonlightSubscriptionFragment() {
        startNewFragment(NoonlightSubscriptionFragment(), true)
    }

    override fun refreshDashboard() {
        // Asks the main activity to run a dashboard request with the fixed argument 2 instead of
        // refreshing this card alone.
        mainActivity.performDashboardRequest(2)
    }

    override fun createPresenter(): NoonlightCardPresenter {
        // The card model builds the presenter with the application, so the presenter's
        // dependencies come from the card, not from this view.
        return dashboardCard.createPresenter(alarmApplication)
    }

    override fun doRefreshCard() {
        // The base refresh runs first, and then the presenter is told that a refresh took place.
        super.doRefreshCard()

        presenter.doRefreshCalled()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Passes whether the incremental dashboard debug flag is enabled, together with the
        // account status response type, to the base class check; makeIncrementalCardRequest below
        // is the override this card supplies for that request.
        makeIncrementalCardRequestIfNeeded(
            DebugFeatureFlags.incrementalDashboardPreferences
                .isEnabled(47),
            NoonlightAccountStatusListResponse::class.java
        )
    }

    override fun makeIncrementalCardRequest() {
        // An incremental request is handled as an empty cache, so the presenter loads the data
        // itself.
        presenter.onCacheEmpty()
    }

    override fun usesCardOverlay(): Boolean {
        // This card does not use the base class card overlay.
        return false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clearing the bindings drops their views and listeners, which refer to the presenter.
        activeStateViewBinding = null
        activeSessionViewBinding = null
        notInUsStateViewBinding = null
        useThisDeviceViewBinding = null
        // The null check and the reset mean unregisterReceiver runs at most once for each receiver
        // created in onCreate, which avoids the IllegalArgumentException for an unregistered
        // receiver.
        locationModeChangedReceiver?.let {
            context.unregisterReceiver(it)
            locationModeChangedReceiver = null
        }
        // super.onDestroy runs last, after this layout has released its own state.
        super.onDestroy(owner)
    }

    /**
     * Updates a noonlightCardPermissionErrorViewBinding with a given [PermissionErrorViewModel].
     *
     * @param noonlightCardPermissionErrorViewBinding The
     *  [com.lorvirio.alarmmobile.android.databinding.NoonlightCardPermissionErrorViewBinding] to
     *  update.
     * @param viewModel The [PermissionErrorViewModel] to update values from.
     */
    private fun update(
        noonlightCardPermissionErrorViewBinding: NoonlightCardPermissionErrorViewBinding,
        viewModel: PermissionErrorViewModel
    ) {
        // Shows the error section and sends its clicks to onNoLocationViewClicked, so it stays
        // usable even when the card root and header clicks are disabled.
        noonlightCardPermissionErrorViewBinding.root.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                presenter.onNoLocationViewClicked()
            }
        }
        noonlightCardPermissionErrorViewBinding.permissionIcon.apply {
            setImageResource(viewModel.permissionIconResId)
            // The icon is tinted with the same color as the error text, so both follow the model's
            // text color.
            setTint(viewModel.textColor)
        }
        noonlightCardPermissionErrorViewBinding.permissionError.apply {
            setText(viewModel.errorMessageId)
            applyTextColor(viewModel.textColor)
        }
        noonlightCardPermissionErrorViewBinding.permissionSettings.apply {
            // The link string resource is parsed as HTML in compact mode, so any markup in it,
            // such as underline tags, shows as styling and not as literal text.
            text = Html.fromHtml(
                getString(viewModel.permissionSettingsLinkTextId),
                Html.FROM_HTML_MODE_COMPACT
            )
            // The link uses its own color, separate from the error message color.
            applyTextColor(viewModel.underlinedTextColor)
        }
    }

    /**
     * Updates the card view colors.
     *
     * @param backgroundColorResId The background color resource id.
     * @param headerTextColorResId The header text color resource id.
     */
    private fun updateCardViewColors(
        @ColorRes backgroundColorResId: Int, @ColorRes headerTextColorResId: Int
    ) {
        // Both the container and the header binding are nullable; a missing one is skipped and
        // keeps its current colors.
        cardContainer?.applyBackgroundColor(backgroundColorResId)

        baseCardHeaderBinding?.let { binding ->
            binding.cardText.applyTextColor(headerTextColorResId)
            // The header arrow is tinted with the header text color, so both always switch
            // together between states.
            binding.cardArrow.setTint(headerTextColorResId)
        }
    }

    companion object
}
