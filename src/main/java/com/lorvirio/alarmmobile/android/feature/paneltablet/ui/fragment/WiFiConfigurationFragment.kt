/*
 * Runs a Wi-Fi network picker screen whose state is driven by a presenter. The fragment passes
 * clicks, lifecycle events and permission results to the presenter, and the presenter calls back
 * through the view methods to toggle the headers, the network list, the continue button and the
 * error layout. On each resume, a pending result from the connect or details screen is handled
 * first, and a fresh scan starts only when there is none. The binding and adapter exist only
 * between onViewCreated and onDestroyView, so each view method uses safe calls and does nothing
 * outside that window.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.FragmentWifiConfigurationBinding
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.AlarmWifiManagerApi27
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiConfigurationStrings
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiNetworkProperties
import com.lorvirio.alarmmobile.android.feature.paneltablet.presenter.WiFiConfigurationPresenter
import com.lorvirio.alarmmobile.android.feature.paneltablet.presenter.WiFiConfigurationPresenterImpl
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.activity.WiFiConfigurationActivity
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.adapter.WiFiNetworkAdapter
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkItemPresentable
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkPresentable
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.animateShortFadeIn
import com.lorvirio.alarmmobile.android.util.setVisibilityVisibleOrInvisible
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class WiFiConfigurationFragment : AlarmMvpFragment<AlarmNoClient, WiFiConfigurationView, WiFiConfigurationPresenter>(),
    WiFiConfigurationView, View.OnClickListener {

    companion object {
        /**
         * Builds the fragment with an empty argument bundle; nothing in this class reads from its
         * arguments.
         */
        fun newInstance() : WiFiConfigurationFragment {
            val args = Bundle()
            val fragment = WiFiConfigurationFragment()

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Cleared in onDestroyView, so view callbacks the presenter makes after the view is gone find
     * null and do nothing.
     */
    private var viewBinding: FragmentWifiConfigurationBinding? = null
    /**
     * Created in onViewCreated and cleared with the binding, so list updates outside the view's
     * lifetime are dropped rather than applied to a stale adapter.
     */
    private var wiFiNetworkAdapter: WiFiNetworkAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets this in onCreate, before onResume can trigger the first scan, so the presenter
        // already knows whether WiFiConfigurationActivity hosts it when scanning begins.
        presenter.setIsInitialWiFiConfiguration(activity is WiFiConfigurationActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentWifiConfigurationBinding.inflate(inflater, container, false)

        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.apply {
            wifiRecyclerView.apply {
                layoutManager = LinearLayoutManager(viewContext)
                // Item taps go through a function reference to onClickNetworkItem, while the
                // add-network row uses the fragment itself as its View.OnClickListener, which
                // lands in onClick.
                wiFiNetworkAdapter = WiFiNetworkAdapter(
                    onClickNetworkItemListener = this@WiFiConfigurationFragment::onClickNetworkItem,
                    onClickNetworkAddListener = this@WiFiConfigurationFragment,
                )
                adapter = wiFiNetworkAdapter
            }

            btnContinue.setOnClickListener {
                presenter.onClickContinueButton()
            }

            errorLayout.btnRetry.setOnClickListener {
                // Reads the permission state at click time, so a grant made since the last scan is
                // passed to the retry.
                presenter.onClickRetryButton(hasFineLocationPermissionGranted())
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Gives a returning result priority: if the connect or details screen left a result,
        // handling it replaces the scan for this resume.
        if (!checkForFragmentResults()) {
            presenter.scanForNetworks(hasFineLocationPermissionGranted())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewBinding = null
        wiFiNetworkAdapter = null
    }

    /**
     * The strings are positional constructor arguments, so reordering them changes which text the
     * presenter shows for each header and error state.
     */
    override fun createPresenter() = WiFiConfigurationPresenterImpl(
        application = alarmApplication,
        multiSystemAccessManager = MultiSystemAccessManager(),
        requestProcessor = RequestProcessor(),
        alarmWifiManager = AlarmWifiManagerApi27(viewContext),
        wifiConfigurationStrings = WiFiConfigurationStrings(
            getString(R.string.wifi_config_title_activity),
            getString(R.string.wifi_config_title_secondary_searching),
            getString(R.string.wifi_config_title_activity),
            getString(R.string.wifi_config_title_secondary_select),
            getString(R.string.wifi_config_title_activity),
            getString(R.string.wifi_config_title_secondary_connecting),
            getString(R.string.wifi_config_title_primary_connected),
            getString(R.string.wifi_config_title_secondary_connected_to_network),
            getString(R.string.wifi_config_error_unable_to_find_network),
            getString(R.string.wifi_config_error_disconnected_secondary),
            getString(R.string.wifi_config_error_disconnected),
            getString(R.string.wifi_config_error_disconnected_secondary),
            getString(R.string.wifi_config_error_connected_no_internet),
            getString(R.string.wifi_config_error_connected_no_internet_secondary),
            getString(R.string.wifi_config_error_unable_to_connect_to_network),
            getString(R.string.wifi_config_error_unable_to_connect_to_network_secondary),
        ),
    )

    /*
        Listener Implementations
     */

    private fun onClickNetworkItem(presentable: WiFiNetworkItemPresentable) {
        presenter.onClickWiFiNetworkItemPresentable(presentable)
    }

    /**
     * Ignores the clicked view: in this class only the adapter's add-network listener is wired to
     * this method, so every call means "add network".
     */
    override fun onClick(v: View?) {
        presenter.onClickAddNetwork()
    }

    /*
        Override Methods
     */

    override fun canRefresh() = true

    /**
     * The presenter decides whether the toolbar title is shown.
     */
    override fun hasTitle() = presenter.showToolbarTitle()

    override fun getTitleString(): String = getString(R.string.menu_panel_tablet_settings_wifi)

    override fun showBackArrow() = true

    /**
     * The presenter decides whether the back press is consumed here.
     */
    override fun handleBackButton() = presenter.shouldHandleBackButton()

    fun shouldSendAnalyticsStartTimeEventFeatureScreenRefresh() = false

    /**
     * Uses a non-null assertion, so calling it before onCreateView or after onDestroyView throws.
     */
    override fun getRefreshableView(): SwipeRefreshLayout = viewBinding!!.swipeToRefreshLayout

    /*
        Helper Methods
     */

    private fun checkForFragmentResults(): Boolean {
        // Returns false when no results are pending, which lets onResume start a scan.
        val fragmentResults = getFragmentResults() ?: return false
        // Checks the connect key first, so if both keys were present only the connect result would
        // be handled. Any matched key returns true, even when its code is neither known value, and
        // the scan is then skipped.
        return when {
            fragmentResults.containsKey("RESULT_KEY_WIFI_CONNECT") -> {
                handleWifiConnectCase(fragmentResults, this)
                true
            }
            fragmentResults.containsKey("RESULT_KEY_WIFI_DETAILS") -> {
                handleWifiDetailsCase(fragmentResults, this)
                true
            }
            else -> false
        }
    }

    // 1923: connect to the chosen network, 0: canceled
    private fun handleWifiConnectCase(bundle: Bundle, wiFiConfigFragment: WiFiConfigurationFragment) {
        // The key is known to exist here, so getInt reads the stored code. A code other than the
        // two handled ones, for example 5, matches no branch and does nothing, while
        // checkForFragmentResults still reports the result as handled.
        when (bundle.getInt("RESULT_KEY_WIFI_CONNECT")) {
            1923 -> {
                // If the bundle lacks the network properties, the connect request is silently
                // dropped.
                bundle.getParcelable<WiFiNetworkProperties>("EXTRA_WIFI_NETWORK_PROPERTIES")?.let {
                    wiFiConfigFragment.presenter.connectToNetwork(it)
                }
            }
            0 -> {
                wiFiConfigFragment.presenter.onResultCanceled()
            }
        }
    }

    // 1865: forget the network, 0: canceled
    private fun handleWifiDetailsCase(bundle: Bundle, wiFiConfigFragment: WiFiConfigurationFragment) {
        when (bundle.getInt("RESULT_KEY_WIFI_DETAILS")) {
            1865 -> {
                // A missing SSID drops the forget request. The permission state is read now so the
                // presenter can rescan with the current grant.
                bundle.getString("EXTRA_WIFI_SSID")?.let {
                    wiFiConfigFragment.presenter.onResultForgetNetwork(
                        ssid = it,
                        hasFineLocationPermission = wiFiConfigFragment.hasFineLocationPermissionGranted(),
                    )
                }
            }
            0 -> {
                wiFiConfigFragment.presenter.onResultCanceled()
            }
        }
    }

    /*
        Override View Methods
    */

    override fun showHeaders() {
        viewBinding?.apply {
            titleText.visibility = View.VISIBLE
            titleSecondaryText.visibility = View.VISIBLE
        }
    }

    override fun hideHeaders() {
        viewBinding?.apply {
            titleText.visibility = View.GONE
            titleSecondaryText.visibility = View.GONE
        }
    }

    override fun updateHeadersText(primary: String, secondary: String) {
        viewBinding?.apply {
            titleText.text = primary
            titleSecondaryText.text = secondary
        }
    }

    override fun showWiFiNetworkList() {
        viewBinding?.apply {
            wifiRecyclerView.visibility = View.VISIBLE
        }
    }

    override fun hideWiFiNetworkList() {
        viewBinding?.apply {
            wifiRecyclerView.visibility = View.GONE
        }
    }

    override fun showContinueButton() {
        viewBinding?.apply {
            // Only animates when the button is not already visible, so repeated calls from the
            // presenter do not restart the fade-in.
            if (btnContinue.visibility != View.VISIBLE) {
                btnContinue.setVisibilityVisibleOrInvisible(true)
                btnContinue.animateShortFadeIn()
            }
        }
    }

    override fun hideContinueButton() {
        viewBinding?.apply {
            btnContinue.setVisibilityVisibleOrInvisible(false)
        }
    }

    override fun showErrorView(primary: String, secondary: String) {
        // The error texts are set before the layout is shown, so it never appears with the
        // previous error's text.
        viewBinding?.errorLayout?.apply {
            errorPrimaryText.text = primary
            errorSecondaryText.text = secondary
            root.visibility = View.VISIBLE
        }
    }

    override fun hideErrorView() {
        viewBinding?.errorLayout?.apply {
            // Only the container is hidden; its texts stay until the next showErrorView call
            // overwrites them.
            root.visibility = View.GONE
        }
    }

    fun hasFineLocationPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            viewContext, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun requestFineLocationPermission() {
        // This request code must match the one checked in onRequestPermissionsResult, or a grant
        // will not trigger a scan.
        requestPermissions(2011, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A scan starts only when this request's code matches and fine location was granted.
        // Denials and other request codes go to the base class, so nothing here rescans after a
        // denial.
        if (requestCode == 2011 &&
            isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            presenter.scanForNetworks(hasFineLocationPermission = true)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateWiFiNetworkList(list: MutableList<WiFiNetworkPresentable>) {
        wiFiNetworkAdapter?.apply {
            items = list
            notifyDataSetChanged()
        }
    }

    override fun clearSwipeToRefreshView() {
        clearRefreshing()
    }

    override fun updateWiFiNetworkItem(position: Int, presentable: WiFiNetworkPresentable) {
        wiFiNetworkAdapter?.apply {
            // The position must be an index in the list last given to updateWiFiNetworkList. A
            // position outside it fails on the indexed set before any notify happens.
            items[position] = presentable
            notifyItemChanged(position)
        }
    }

    override fun closeWiFiConfigurationActivity() {
        // Finishes whichever activity hosts the fragment, not only WiFiConfigurationActivity.
        alarmActivity.finish()
    }

    override fun launchWiFiConnectView(wiFiNetworkProperties: WiFiNetworkProperties) {
        // If the host activity is null or does not implement WiFiConfigurationBaseView, the launch
        // request is silently ignored.
        activity.let {
            if (it is WiFiConfigurationBaseView) {
                it.launchWiFiConnectView(wiFiNetworkProperties)
            }
        }
    }

    override fun launchWiFiNetworkDetailsView(wiFiNetworkProperties: WiFiNetworkProperties) {
        // Navigation to the details screen is left to the host activity, which delivers the
        // outcome later as a fragment result under the details key.
        activity.let {
            if (it is WiFiConfigurationBaseView) {
                it.launchWiFiNetworkDetailsView(wiFiNetworkProperties)
            }
        }
    }

    override fun clearWiFiConfigurationFragmentResults() {
        clearFragmentResults()
    }
}
