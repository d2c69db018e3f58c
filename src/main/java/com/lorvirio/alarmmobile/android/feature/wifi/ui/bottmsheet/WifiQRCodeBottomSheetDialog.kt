/*
 * Shows a bottom sheet where the user picks the primary or the guest Wi-Fi network and then sees
 * that network's QR code in a child fragment. The arguments bundle holds the state: target tag,
 * request code, network list and which QR screen was last opened. getCustomView reads that bundle
 * to choose a mode: single-network mode opens the primary QR at once, a recorded QR screen is
 * reopened, and otherwise the choice list is shown. Opening a QR screen pushes a child back-stack
 * entry, and back (toolbar or system) pops it to return to the choices, or dismisses when the
 * stack is empty.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.ui.bottmsheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.WifiShareNetworkContainerBinding
import com.lorvirio.alarmmobile.android.databinding.WifiShareNetworkLayoutBinding
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.IQRouterWifiNetworkItem
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmBottomSheetDialogFragment
import com.lorvirio.alarmmobile.android.util.getHeight
import com.lorvirio.alarmmobile.android.util.second
import com.lorvirio.alarmmobile.core.dialog.DialogListener
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Presents QR code in a bottomsheet .
 */
class WifiQRCodeBottomSheetDialog: AlarmBottomSheetDialogFragment() {

    /**
     * Primary QR uses the first element and guest QR the element from second(), so it must be
     * assigned before either launch runs. newInstance assigns it and getCustomView re-reads it
     * from the arguments, which also covers a re-created instance.
     */
    private lateinit var networkList : ArrayList<IQRouterWifiNetworkItem>
    /**
     * Created on first access from the fragment's inflater; the unsynchronized lazy mode assumes
     * access only from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WifiShareNetworkContainerBinding.inflate(layoutInflater)
    }

    /**
     * Sets the bottom sheet height to 90% of the activity height.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null){
            val layoutParams = bottomSheet.layoutParams
            // 90% of the activity height, e.g. 2000 px gives (2000 * 0.9).toInt() = 1800 px; with
            // no activity attached the height becomes 0.
            layoutParams.height = ((activity?.getHeight() ?: 0) * 0.9).toInt()
            bottomSheet.layoutParams = layoutParams
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Copying the arguments keeps FRAGMENT_LAUNCHED, which launchFragment writes into the
        // arguments, in the saved state.
        outState.putAll(arguments)
        super.onSaveInstanceState(outState)
    }

    override fun getCustomView(): View? {
        arguments?.let {
            // get returns a boxed value, and the equality against 200 compares it by value.
            if (it.get(REQUEST_CODE) == REQUEST_CODE_SINGLE_WIFI_DIALOG) {
                it.getParcelableArrayList<IQRouterWifiNetworkItem>(NETWORKS_LIST)?.let { list ->
                    networkList = list
                }
                binding.closeButton.setOnClickListener { dismiss() }
                // launchPrimaryQr sets the back-arrow icon, so the updateNav call below must come
                // after it to replace the arrow with the close icon.
                launchPrimaryQr()
                val title = resources.getText(R.string.iq_router_primary)
                updateNav(title, R.drawable.icn_close)
            } else {
                arguments?.getParcelableArrayList<IQRouterWifiNetworkItem>(NETWORKS_LIST)?.let {
                    networkList = it
                }
                // FRAGMENT_LAUNCHED defaults to 0 when absent, which matches neither QR constant,
                // so setupView falls through to the choice list.
                setupView(arguments?.getInt(FRAGMENT_LAUNCHED))
            }
        }?: setChoicesView()
        return binding.root
    }

    override fun getTargetFragmentTag(): String? {
        return arguments?.getString(TARGET_FRAGMENT)
    }

    override fun getRequestCode(): Int {
       // 0 when there are no arguments, which never equals the single-network code 200.
       return arguments?.getInt(REQUEST_CODE) ?: 0
    }

    private fun setChoicesView() {
        setupPrimaryNetwork(binding.wifiGroups)
        setupGuestNetwork(binding.wifiGroups)
        binding.wifiGroups.root.visibility = View.VISIBLE
        // On the choice list the back stack is empty, so this close button dismisses the dialog.
        binding.closeButton.setOnClickListener {
            handleBackButtonClicked()
        }
    }

    private fun  setupView(query: Int?) {
        when (query) {
            QR_GUEST -> launchGuestQr()
            QR_PRIMARY -> launchPrimaryQr()
            else -> {
                setChoicesView()
            }
        }
        // Set after the branch so that, even after a QR screen is opened, the close button returns
        // to the choices instead of dismissing.
        binding.closeButton.setOnClickListener { handleBackButtonClicked() }
    }

    private fun launchPrimaryQr() {
        val title = resources.getText(R.string.iq_router_primary)
        launchFragment(QR_PRIMARY, networkList.first())
        updateNav(title)
    }

    private fun launchGuestQr() {
        val title = resources.getText(R.string.iq_router_guest)
        launchFragment(QR_GUEST, networkList.second())
        updateNav(title)
    }

    private fun launchFragment(qrRequirement: Int, network: IQRouterWifiNetworkItem?) {
        // Hides the choice list so only the fragment container is visible.
        binding.wifiGroups.root.visibility = View.GONE
        val fm: FragmentManager = childFragmentManager
        // Adds nothing when the container already holds a fragment, e.g. one the child fragment
        // manager restored after re-creation, so QR screens don't stack.
        if (fm.findFragmentById(binding.fragmentContainer.id) == null) {
            val fragment: Fragment = QRCodeFragment.newInstance(qrRequirement, network)
            val tag: String = fragment.javaClass.name
            val ft: FragmentTransaction = fm.beginTransaction()
            ft.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                com.lorvirio.alarmmobile.commonui.R.anim.exit_to_right
            )
            ft.add(binding.fragmentContainer.id, fragment, tag)
            // The back-stack entry makes backStackEntryCount non-zero, which
            // handleBackButtonClicked uses to pop instead of dismiss.
            ft.addToBackStack(tag)
            ft.commit()
        }
        // Recorded in the arguments so setupView can reopen the same QR screen after the state is
        // restored.
        arguments?.putInt(FRAGMENT_LAUNCHED, qrRequirement)
    }

    /**
     * Updates the title and the close button icon in the navigation bar.
     */
    private fun updateNav(title: CharSequence, resource: Int = R.drawable.icn_toolbar_arrow_back) {
        binding.shareWifiTitle.text = title
        // Callers that omit the resource get the back arrow, which marks a screen that back will
        // leave for the choices.
        binding.closeButton.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                resource
            )
        )
        BaseBrandingUtils.setImageViewTint(
            binding.closeButton,
            ContextCompat.getColor(requireContext(), com.lorvirio.alarmmobile.commonui.R.color.black_80)
        )
    }

    /**
     * Permits the back button to dismiss this dialog, if nothing in the fragment stack.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Subclassed only to route system back through the same logic as the toolbar button.
        return object : BottomSheetDialog(requireContext(), theme) {
            /**
             * System back follows the same path as the toolbar button: it dismisses in
             * single-network mode and otherwise returns to the choices first.
             */
            override fun onBackPressed() {
                if (getRequestCode() == REQUEST_CODE_SINGLE_WIFI_DIALOG) {
                    this@WifiQRCodeBottomSheetDialog.dismiss()
                } else {
                    handleBackButtonClicked()
                }
            }
        }
    }

    private fun handleBackButtonClicked() {
        // An empty stack means the choice list is showing, so back closes the dialog.
        if (childFragmentManager.backStackEntryCount == 0) {
            dismiss()
        } else {
            val title = resources.getText(R.string.iq_router_share_wifi)
            updateNav(title, R.drawable.icn_close)
            // Passing null with the inclusive flag pops every entry, leaving the container empty
            // for the next launchFragment.
            childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // Cleared so a later re-creation shows the choices rather than reopening the closed QR
            // screen.
            arguments?.remove(FRAGMENT_LAUNCHED)
            // Called after updateNav, so it replaces the close listener with one that goes back to
            // handleBackButtonClicked.
            setChoicesView()
        }
    }

    /**
     * Setups the opening of a fragment containing the primary network qr code.
     */
    private fun setupPrimaryNetwork(binding: WifiShareNetworkLayoutBinding) {
        val primary = binding.primaryWifi
        primary.title.text = resources.getText(R.string.iq_router_primary)
        primary.description.text = resources.getString(R.string.iq_router_primary_network_text)
        primary.image.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.icn_wifi_secure))
        BaseBrandingUtils.setImageViewTint(
            primary.image,
            ContextCompat.getColor(requireContext(), R.color.action_icon_purple)
        )
        // Tapping the row hides the list and pushes the primary QR fragment.
        primary.root.setOnClickListener { launchPrimaryQr() }
        primary.root.contentDescription = resources.getString(R.string.iq_router_primary_network_text)
    }

    /**
     * Setups the opening of a fragment containing the guest network qr code.
     */
    private fun setupGuestNetwork(binding: WifiShareNetworkLayoutBinding) {
        val guest = binding.guestWifi
        guest.title.text = resources.getText(R.string.iq_router_guest)
        guest.description.text = resources.getString(R.string.iq_router_guest_network_text)
        guest.image.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.icn_wifi))
        BaseBrandingUtils.setImageViewTint(
            guest.image,
            ContextCompat.getColor(requireContext(), R.color.blue)
        )
        // Same flow as the primary row, but it passes the guest QR code and network.
        guest.root.setOnClickListener { launchGuestQr() }
        guest.root.contentDescription = resources.getString(R.string.iq_router_guest_network_text)
    }

    companion object {
        /**
         * A request code of 200 selects single-network mode. The two QR codes are passed to
         * QRCodeFragment and stored under FRAGMENT_LAUNCHED.
         */
        private const val REQUEST_CODE_SINGLE_WIFI_DIALOG = 200
        private const val QR_GUEST = 2001
        private const val QR_PRIMARY = 2002
        private const val TARGET_FRAGMENT = "TARGET_FRAGMENT"
        private const val REQUEST_CODE = "REQUEST_CODE"
        private const val NETWORKS_LIST = "NETWORKS_LIST"
        private const val FRAGMENT_LAUNCHED = "FRAGMENT_LAUNCHED"

        /**
         * Creates an instance of [WifiQRCodeBottomSheetDialog]
         *
         * @param listener [DialogListener] to be called back
         * @param requestCode Request code for dialog identification
         * @param networks Alarm system networks
         * @return [WifiQRCodeBottomSheetDialog]
         */
        fun newInstance(
            listener: DialogListener,
            requestCode: Int,
            networks: ArrayList<IQRouterWifiNetworkItem>
        ): WifiQRCodeBottomSheetDialog {
            val frag = WifiQRCodeBottomSheetDialog()
            // Assigned directly for this instance, and also put in the arguments so that a
            // re-created instance, which does not run this method, still gets the list.
            frag.networkList = networks
            val args = Bundle()
            // The listener's tag is returned by getTargetFragmentTag.
            args.putString(TARGET_FRAGMENT, listener.listenerTag)
            args.putParcelableArrayList(NETWORKS_LIST, networks)
            args.putInt(REQUEST_CODE, requestCode)
            frag.arguments = args
            return frag
        }
    }
}
