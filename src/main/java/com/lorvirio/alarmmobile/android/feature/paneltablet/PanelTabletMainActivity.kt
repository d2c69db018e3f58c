/*
 * Adapts the main activity to the panel tablet. It swaps in its own layout binding, fixes every
 * screen to landscape, and puts a trouble-conditions badge in the toolbar that opens a dialog
 * whose result can attach a new fragment. A partition's security screen is replaced by the keypad
 * arming activity, and settings lead through a chain of Wi-Fi fragments reached via the
 * WiFiConfigurationBaseView callbacks. Trouble items, partition states and the entry/exit delay
 * are read from responses cached in alarmApplication. On creation the delay is requested only when
 * no response for it is cached.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.MainActivityBinding
import com.lorvirio.alarmmobile.android.databinding.MainActivityPanelTabletBinding
import com.lorvirio.alarmmobile.android.databinding.MenuItemTroubleConditionsBinding
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.ArmingDelay
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiNetworkProperties
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.activity.SendArmingCommandActivity
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.WiFiConfigurationFragment
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.TroubleConditionsDialogFragment
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.WiFiConfigurationBaseView
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.WiFiConnectFragment
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.WiFiNetworkDetailsFragment
import com.lorvirio.alarmmobile.android.feature.paneltablet.webservice.GetEntryExitDelayRequest
import com.lorvirio.alarmmobile.android.feature.paneltablet.webservice.GetEntryExitDelayResponse
import com.lorvirio.alarmmobile.android.feature.trouble.webservice.response.TroubleItem
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.BitmapUtils
import com.lorvirio.alarmmobile.android.util.BrandedDrawables
import com.lorvirio.alarmmobile.android.util.LazyFragmentInitializer
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.response.GetCurrentStatusNewResponse

class PanelTabletMainActivity : MainActivity(), WiFiConfigurationBaseView {

    companion object {

        /**
         * Request code given to the trouble conditions dialog; onDialogFinished acts only on
         * results that carry it.
         */
        private const val TROUBLE_CALLBACK = 1025

        /**
         * Fully qualified class name that openFeatureScreen compares against to divert the
         * partition arming screen to the keypad.
         */
        private const val SECURITY_SCREEN = "com.lorvirio.alarmmobile.android.feature.security.fragment.AdtSecurityFragment"

    }

    /**
     * Set in createBindingInstance; because it is lateinit, reading it earlier, for example
     * through getBindingRootView, throws.
     */
    private lateinit var viewBinding: MainActivityPanelTabletBinding

    /**
     * Holds the resized toolbar logo, filled on first use by resizedLogoDrawable.
     */
    private var logoDrawable: Drawable? = null

    override fun getLandscapeTabletDrawerWidth(): Int {
        return resources.getDimension(R.dimen.navigation_drawer_tablet_glyph_width).toInt()
    }

    override fun getBindingRootView(): View {
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetches the entry/exit delay at start-up unless a response is already cached.
        doGetExitDelayRequestIfNeeded()
    }

    @Suppress("MagicNumber")
    override fun createBindingInstance() {
        // The base class works through MainActivityBinding, so the panel tablet layout is inflated
        // and its root is bound again as that type; both bindings share one root view.
        viewBinding = MainActivityPanelTabletBinding.inflate(layoutInflater)
        setMainActivityBinding(MainActivityBinding.bind(viewBinding.root))
    }

    private fun showToolBarBackArrow(shouldShow: Boolean) {
        // Screens that want a back arrow get the tinted arrow, and all others show the panel
        // tablet logo in its place.
        viewBinding.toolbarLayout.toolbar.navigationIcon =
            if (shouldShow)
                backArrowDrawable
            else
                resizedLogoDrawable
    }

    override fun createTroubleConditionsMenuItem(menu: Menu) {
        // Group 0, item id 52, order 1; the action view set below stands in for the plain title so
        // that the count badge is shown.
        val troubleItem = menu.add(0, 52, 1, R.string.cars_trouble_conditions)
        // The count is read once here, from the cached status response as it is when the menu is
        // built.
        val menuItemTroubleConditions = getMenuItemTroubleConditions(troubleConditionsList.size)
        troubleItem.actionView = menuItemTroubleConditions
        troubleItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // The listener sits on the action view itself, because taps on a custom action view are
        // handled by that view rather than by the menu item.
        menuItemTroubleConditions.setOnClickListener {
            showTroubleConditionsDialog()
        }
    }

    @Suppress("MagicNumber")
    private fun getMenuItemTroubleConditions(troubleItemCount: Int): View {
        val itemBinding = MenuItemTroubleConditionsBinding.inflate(LayoutInflater.from(this))

        itemBinding.apply {
            numberText.text = troubleItemCount.toString()
            // A count of 0 hides the number: 0 gives GONE, while 3 shows "3".
            numberText.visibility = if (troubleItemCount == 0) View.GONE else View.VISIBLE
        }

        return itemBinding.root
    }

    override fun updateForFragmentProperties(alarmFragment: AlarmFragment) {

        super.updateForFragmentProperties(alarmFragment)

        // Fullscreen fragments leave the navigation icon as it is.
        if (!alarmFragment.isFullscreen) {
            showToolBarBackArrow(alarmFragment.showBackArrow())
        }
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onDialogFinished(requestCode, resultCode, data)

        // Only result code 4 from the trouble dialog leads to a new screen. The extras carry a
        // LazyFragmentInitializer and its bundle, and the fragment it produces is attached as an
        // AlarmFragment.
        if (requestCode == TROUBLE_CALLBACK && resultCode == 4) {
            // If "extra_args" is absent nothing happens. Inside it, the non-null casts throw when
            // the initializer is missing or when exec returns something other than an
            // AlarmFragment.
            data?.getBundleExtra("extra_args")?.let { args ->
                (args.getSerializable("ARG_FRAGMENT_TO_LAUNCH") as LazyFragmentInitializer).exec(
                    args.getBundle("ARG_FRAGMENT_BUNDLE")
                ).let { attachFragment(it as AlarmFragment, true, true) }
            }
        }
    }

    override fun shouldCreateTroubleConditionsMenuItem(): Boolean {
        // The menu item is created only while the cached status response lists at least one
        // trouble item.
        return troubleConditionsList.isNotEmpty()
    }

    override fun shouldShowMultiSystemAccessView() = false

    private fun showTroubleConditionsDialog() {
        // The activity's listener tag and TROUBLE_CALLBACK mark where the dialog's result goes,
        // and onDialogFinished filters on that request code.
        val callback = listenerTag

        val title = getString(R.string.card_issues_issues)
        val dialog = TroubleConditionsDialogFragment.newInstance(callback, TROUBLE_CALLBACK, title)
        showFragmentDialog(dialog)
    }

    private val troubleConditionsList: List<TroubleItem>
        get() {
            // Read afresh on each access; both a missing cached response and missing trouble items
            // yield an empty list.
            val response = alarmApplication.getCachedResponse<GetCurrentStatusNewResponse>(GetCurrentStatusNewResponse::class.java)
            return response?.troubleItems ?: emptyList()
        }

    override fun getOrientationForFragment(fragment: AlarmFragment): Int {

        // Panel Tablet is always shown in landscape
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun updateToolbarTitle(title: String) {
        setActionBarText(title)
    }

    override fun shouldUseToolbarBrandingImage(useToolbarBrandingImage: Boolean): Boolean {
        // The argument is ignored and the branding image is never used here, since the logo is
        // drawn as the navigation icon instead.
        return false
    }

    override fun getVisibilityForDrawer(lockSameStation: Boolean, hasSingleCustomer: Boolean, featureHidesDrawer: Boolean,
                                        isSingleLayer: Boolean): Int {
        // the Panel Tablet only hides the drawer for single layer screens
        return if (isSingleLayer) View.GONE else View.VISIBLE
    }

    /**
     * The panel tablet arms and disarms at its keypad: a partition's arming screen opens the
     * keypad, to arm away a disarmed partition (with the exit delay) or to disarm an armed one
     * with a code. Other screens open as on the phone.
     */
    override fun openFeatureScreen(fragmentClassName: String, args: Bundle?) {
        // Missing args and a missing key both give -1, which counts as no partition.
        val partitionId = args?.getInt("EXTRA_DEVICE_ID", -1) ?: -1
        if (fragmentClassName != SECURITY_SCREEN || partitionId < 0) {
            super.openFeatureScreen(fragmentClassName, args)
            return
        }
        // The partition's current state comes from the cached security system list, matched by
        // device id.
        val partition = alarmApplication.getCachedResponse(GetSecuritySystemListResponse::class.java)
            ?.armingStateItems?.firstOrNull { it.deviceId == partitionId }
        // For example, partition 2 cached as DISARM, or absent from the cache, opens the keypad to
        // ARM_AWAY; cached in any other state, it opens to DISARM.
        val armingState = if (partition == null || partition.armingState == ArmingStateEnum.DISARM) {
            ArmingStateEnum.ARM_AWAY
        } else {
            ArmingStateEnum.DISARM
        }
        // No arming options are selected, and a default-constructed ArmingDelay is sent along with
        // the partition and the target state.
        startActivity(
            Intent(this, SendArmingCommandActivity::class.java)
                .putExtra("EXTRA_SELECTED_PARTITION", partitionId)
                .putExtra("EXTRA_ARMING_STATE", armingState.value)
                .putExtra("EXTRA_SELECTED_ARMING_OPTIONS", intArrayOf())
                .putExtra("EXTRA_ARMING_DELAY", ArmingDelay())
        )
    }

    /**
     * The panel tablet's settings are its own Wi-Fi connection.
     */
    override fun settingsMenuClicked() {
        attachFragment(WiFiConfigurationFragment.newInstance(), true, true)
    }

    /**
     * WiFiConfigurationBaseView callback that shows the given network's details as a new fragment.
     */
    override fun launchWiFiNetworkDetailsView(wiFiNetworkProperties: WiFiNetworkProperties) {
        attachFragment(WiFiNetworkDetailsFragment.newInstance(wiFiNetworkProperties), true, true)
    }

    /**
     * WiFiConfigurationBaseView callback that opens the connect screen for the given network the
     * same way.
     */
    override fun launchWiFiConnectView(wiFiNetworkProperties: WiFiNetworkProperties) {
        val fragment = WiFiConnectFragment.newInstance(wiFiNetworkProperties)

        attachFragment(fragment, true, true)
    }

    private val resizedLogoDrawable: Drawable
        get() {
            // Built only once: the logo is scaled into a square bitmap of the button glyph size
            // and kept in logoDrawable for later calls.
            if (logoDrawable == null) {
                val drawable = ContextCompat.getDrawable(this, R.drawable.icn_logo_panel_tablet)

                val dimension = resources.getDimension(com.lorvirio.alarmmobile.commonui.R.dimen.glyph_size_button).toInt()

                @Suppress("MagicNumber")
                val bitmap = BitmapUtils.drawableToBitmap(drawable, dimension, dimension)

                logoDrawable = BitmapDrawable(resources, bitmap)
            }

            // Non-null here because the branch above assigns it whenever it was null.
            return logoDrawable as Drawable
        }


    private val backArrowDrawable: Drawable
        get() = BrandedDrawables.tintDrawable(this, R.drawable.icn_toolbar_arrow_back,
            alarmApplication.brandingManager.getToolbarTextColor(this))

    private fun doGetExitDelayRequestIfNeeded() {

        val response = alarmApplication.getCachedResponse(GetEntryExitDelayResponse::class.java)

        // only make the request if we don't have the info already
        if (response == null) {
            val request = GetEntryExitDelayRequest(alarmApplication.selectedCustomerId)

            // The request carries the selected customer id and is queued with a
            // BaseModelRequestListener on a new RequestProcessor.
            request.listener = BaseModelRequestListener(request, alarmApplication)
            RequestProcessor().queueRequest(request)
        }
    }
}
