/*
 * Shows the details of one Wi-Fi network as a list and reports how the user left the screen
 * through a fragment result. newInstance stores the WiFiNetworkProperties parcelable in the
 * arguments, and createPresenter reads it back and pairs it with localized labels to build the
 * presenter. The presenter drives the screen through updateNetworkDetails, updateToolbarTitle and
 * closeViewAndForgetNetwork. Between onStart and onStop a connectivity callback forwards
 * link-property changes to the presenter. The back arrow posts result code 0, and
 * closeViewAndForgetNetwork posts 1865 together with the SSID.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.FragmentWifiNetworkDetailsBinding
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiNetworkDetailsStrings
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiNetworkProperties
import com.lorvirio.alarmmobile.android.feature.paneltablet.presenter.WiFiNetworkDetailsPresenter
import com.lorvirio.alarmmobile.android.feature.paneltablet.presenter.WiFiNetworkDetailsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.adapter.WiFiNetworkDetailsAdapter
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class WiFiNetworkDetailsFragment :
    AlarmMvpFragment<AlarmNoClient, WiFiNetworkDetailsView, WiFiNetworkDetailsPresenter>(),
    WiFiNetworkDetailsView {

    companion object {
        /**
         * The arguments key must match the one read in createPresenter. Arguments are kept when
         * the system recreates the fragment with its no-argument constructor.
         */
        fun newInstance(wiFiNetworkProperties: WiFiNetworkProperties): WiFiNetworkDetailsFragment {
            val args = Bundle()
            args.putParcelable("EXTRA_WIFI_NETWORK_DETAILS", wiFiNetworkProperties)
            val fragment = WiFiNetworkDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view is not held after it is
     * destroyed. Calls made while it is null do nothing.
     */
    private var viewBinding: FragmentWifiNetworkDetailsBinding? = null
    /**
     * Stays null if there is no context in onCreate. Registering and unregistering the callback
     * are then skipped without an error.
     */
    private var connectivityManager: ConnectivityManager? = null

    /**
     * Created once per fragment instance, so it outlives view recreation and is attached again in
     * onViewCreated.
     */
    private val detailsRecyclerViewAdapter = WiFiNetworkDetailsAdapter()

    /**
     * Empty because the visible title is set through updateToolbarTitle.
     */
    override fun getTitleString() = ""

    override fun hasTitle() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        connectivityManager = context?.getSystemService(ConnectivityManager::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentWifiNetworkDetailsBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.let { binding ->
            binding.detailsRecyclerView.layoutManager = LinearLayoutManager(binding.detailsRecyclerView.context)
            binding.detailsRecyclerView.adapter = detailsRecyclerViewAdapter
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so each registration is paired with one
        // removal and callbacks only arrive while the fragment is started.
        registerNetworkCallback()
    }

    override fun onStop() {
        super.onStop()
        unregisterNetworkCallback()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_wifi_network_details, menu)

        // If the menu has no such item, no listener is set. Returning true marks the click as
        // handled.
        menu.findItem(R.id.menuForget)?.let { menuForget ->
            menuForget.setOnMenuItemClickListener { _ ->
                presenter.onClickToolbarActionForget()
                true
            }
        }
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateNetworkDetails(presentableProperties: List<Any>) {
        // post runs the update on the view's UI thread, so this may be called from other threads.
        // If the binding is already null, the update is dropped.
        viewBinding?.detailsRecyclerView?.post {
            detailsRecyclerViewAdapter.items = presentableProperties
            // The whole list is replaced, so a full refresh is used instead of item-level
            // notifications.
            detailsRecyclerViewAdapter.notifyDataSetChanged()
        }
    }

    override fun handleBackArrow(): Boolean {
        // Result code 0 tells the caller that nothing is to be forgotten. The same key carries
        // 1865 in closeViewAndForgetNetwork.
        val resultBundle = Bundle()
        resultBundle.putInt(
            "RESULT_KEY_WIFI_DETAILS",
            0
        )
        setFragmentResults(resultBundle)

        finishFragment()

        return true
    }

    override fun closeViewAndForgetNetwork(ssid: String) {
        val resultBundle = Bundle()
        resultBundle.putInt(
            "RESULT_KEY_WIFI_DETAILS",
            1865
        )
        // The SSID is only included with the forget result, and it is what the caller receives to
        // act on.
        resultBundle.putString("EXTRA_WIFI_SSID", ssid)
        setFragmentResults(resultBundle)

        finishFragment()
    }

    override fun updateToolbarTitle(title: String) {
        val activity = activity
        // The title is only shown when the host activity implements WiFiConfigurationBaseView;
        // otherwise the call is ignored. The given title is inserted into the formatted string
        // resource.
        if (activity is WiFiConfigurationBaseView) {
            val toolbarTitle = getString(R.string.wifi_network_details_fragment_title, title)
            activity.updateToolbarTitle(toolbarTitle)
        }
    }

    override fun createPresenter(): WiFiNetworkDetailsPresenterImpl {
        val multiSystemAccessManager = MultiSystemAccessManager()
        val requestProcessor = RequestProcessor()
        // This is null if the fragment was not created through newInstance, and the presenter
        // receives it as nullable.
        val dataModel: WiFiNetworkProperties? =
            arguments?.getParcelable("EXTRA_WIFI_NETWORK_DETAILS")
        // The labels are positional, so reordering them would swap the captions in the presenter's
        // rows.
        val strings = WiFiNetworkDetailsStrings(
            getString(R.string.wifi_network_details_label_network_speed),
            getString(R.string.camera_installations_security),
            getString(R.string.skybell_wifi_ip_address_hint),
            getString(R.string.wifi_network_details_label_ipv6_address),
            getString(R.string.wifi_network_details_label_mac_address),
            getString(R.string.wifi_network_details_label_gateway),
            getString(R.string.wifi_network_details_label_dns)
        )

        return WiFiNetworkDetailsPresenterImpl(
            alarmApplication,
            multiSystemAccessManager,
            requestProcessor,
            dataModel,
            strings
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * Register simple callback for notifying the presenter of changes in connectivity.
     */
    private fun registerNetworkCallback() {
        BaseLogger.d("registerNetworkCallback")

        // On Nougat and later, only the system default network is tracked. Before that, any
        // network with internet capability triggers the callback.
        if (BaseVersionUtils.isVersionAtLeastNougat()) {
            connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        } else {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager?.registerNetworkCallback(request, networkCallback)
        }
    }

    private fun unregisterNetworkCallback() {
        connectivityManager?.let {
            BaseLogger.d("unregisterNetworkCallback")
            it.unregisterNetworkCallback(networkCallback)
        }
    }

    /**
     * The same object must be passed to both register and unregister, so a single instance is kept
     * in this field.
     */
    private var networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            BaseLogger.pd("The default network is now: $network")
        }

        override fun onLost(network: Network) {
            BaseLogger.pd("The application no longer has a default network. The last default network was $network")
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            BaseLogger.pd("The default network changed capabilities: $networkCapabilities")
        }

        // Only this override reaches the presenter; the others just log. It passes the network's
        // current list of link addresses so the displayed IP rows can be refreshed.
        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            BaseLogger.pd("The default network changed link properties: $linkProperties")
            presenter.onUpdateLinkAddresses(linkProperties.linkAddresses)
        }
    }
}
