/*
 * Shows the caregiver's list of care recipients, with a swipe-to-refresh list, an add button and
 * an empty-state message. It is the passive view of an MVP pair: list taps and the add button go
 * to the presenter, and the presenter calls back through AmbientCareRecipientsView to swap between
 * the list and the no-devices message, toggle the add button's progress state and open dialogs or
 * follow-up screens. The RecyclerView adapter is built in onCreateView and released in
 * onDestroyView, so presenter callbacks arriving outside that window reach null references and do
 * nothing.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CareRecipientsFragmentBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareRecipientsClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientCardItem
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareRecipientsPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareRecipientsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.AmbientCareRecipientsRecyclerAdapter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.dialogs.AmbientAddCareRecipientBottomSheet
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientCareGiverViewHelper
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareRecipientsView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment

class AmbientCareRecipientsFragment : AlarmMvpFragment<AmbientCareRecipientsClient, AmbientCareRecipientsView,
        AmbientCareRecipientsPresenter>(), AmbientCareRecipientsView {

    /**
     * Exists only between onCreateView and onDestroyView; every later access goes through a safe
     * call, so callbacks after the view is gone are ignored.
     */
    private var viewBinding: CareRecipientsFragmentBinding? = null

    /**
     * Built together with the view and handed the presenter, so row interactions reach the same
     * presenter as the rest of the screen.
     */
    private var careRecipientsRecyclerViewAdapter: AmbientCareRecipientsRecyclerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base call's returned view is discarded; the layout comes from the binding inflated
        // below.
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding = CareRecipientsFragmentBinding.inflate(LayoutInflater.from(context), container, false)

        viewBinding?.let { viewBinding ->
            with (viewBinding) {
                careRecipientsRecyclerView.let {
                    var recyclerView = it
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

                    // The adapter is created on every onCreateView, so a recreated view gets a
                    // fresh adapter whose items stay empty until the presenter sends the list
                    // again.
                    careRecipientsRecyclerViewAdapter = AmbientCareRecipientsRecyclerAdapter(
                        presenter
                    )

                    recyclerView.adapter = careRecipientsRecyclerViewAdapter
                }

                addCareRecipientButton.setOnClickListener {
                    // Only forwards the click; the presenter decides whether to show the add
                    // dialog, the login flow or the progress state.
                    presenter?.onAddCareRecipientButtonClicked()
                }
            }
        }

        return viewBinding?.root
    }

    override fun onDestroyView() {
        // The adapter is detached and dropped before the base teardown, so the RecyclerView holds
        // no reference to it, and so to the presenter it wraps, once the view is destroyed.
        viewBinding?.careRecipientsRecyclerView?.adapter = null
        careRecipientsRecyclerViewAdapter = null

        super.onDestroyView()
        // Cleared only after super.onDestroyView() returns; from then on every view method here is
        // a no-op through its safe calls.
        viewBinding = null
    }

    override fun onDialogFinished(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onDialogFinished(requestCode, resultCode, data)

        // Only the request and result codes are passed on; the Intent data stays with the base
        // class.
        presenter.onDialogFinished(requestCode, resultCode)
    }

    override fun getRefreshableView(): SwipeRefreshLayout? {
        // Returns null once the view is destroyed.
        return viewBinding?.swipeRefreshLayout
    }

    override fun getTitleResource(): Int {
        return R.string.ambient_my_circle
    }

    override fun getMenuTitleResource(): Int {
        return R.string.ambient_my_circle
    }

    override fun createPresenter(): AmbientCareRecipientsPresenter? {
        return AmbientCareRecipientsPresenterImpl(
            alarmApplication
        )
    }

    /**
     * Counterpart of showNoDevicesDetected: it also ends the loading bar and the refresh spinner,
     * then shows the list and hides the empty message.
     */
    override fun updateCareRecipientsList(ambientCardItems: List<AmbientCardItem>) {
        hideLoadingBar()
        // The new list replaces the adapter's items outright, and notifyDataSetChanged rebinds
        // every row, because no per-item change is worked out.
        careRecipientsRecyclerViewAdapter?.items = (ambientCardItems)
        careRecipientsRecyclerViewAdapter?.notifyDataSetChanged()
        clearRefreshing()

        // Show the Care Recipients list
        viewBinding?.noDevicesDetected?.visibility = View.GONE
        viewBinding?.careRecipientsRecyclerView?.visibility = View.VISIBLE
    }

    override fun showLoading() {
        showLoadingBar()
    }

    override fun goToCareReceiverDetailsInfoFragment(careReceiverId: Int) {
        val detailsInfoFragment = AmbientCareGiverDetailInfoFragment.newInstance(careReceiverId)
        // The true flag is passed the same way for every screen this fragment opens.
        startNewFragment(detailsInfoFragment, true)
    }

    override fun goToIMEIConfirmationScreen(imeiNumber: String) {
        val ambientDeviceImeiConfirmationFragment =
            AmbientDeviceImeiConfirmationFragment.newInstance(imeiNumber)
        startNewFragment(ambientDeviceImeiConfirmationFragment, true)
    }

    override fun showResendInviteDialog(careReceiverId: Int, careReceiverNickname: String) {
        showFragmentDialog(ResendInviteDialogFragment.newInstance(careReceiverNickname, careReceiverId))
    }

    override fun showDataSharingTurnedOffDialog(careReceiverNickname: String) {
        // This fragment is passed to the helper along with the context, so the dialog it builds is
        // tied to this screen.
        val dialog = AmbientCareGiverViewHelper.getDataSharingTurnedOffDialog(
            viewContext,
            this,
            careReceiverNickname
        )

        showFragmentDialog(dialog)
    }

    override fun showAddCareRecipientButton() {
        viewBinding?.addCareRecipientButton?.visibility = View.VISIBLE
    }

    /**
     * Opens the bottom sheet with this fragment and the request code 101; onDialogFinished hands
     * request codes to the presenter unchanged.
     */
    override fun showAddCareRecipientDialog() {
        showFragmentDialog(
            AmbientAddCareRecipientBottomSheet.newInstance(
                this,
                101
            )
        )
    }

    override fun goToLoginInfoFragment() {
        startNewFragment(AmbientCareGiverAddLoginInfoFragment(), true)
    }

    override fun showAddCareRecipientProgressBar() {
        // The button is disabled while the progress bar shows, so a second tap cannot start
        // another add; enableAddCareRecipientButton undoes both.
        viewBinding?.addCareRecipientButton?.isEnabled = false
        viewBinding?.addCareRecipientProgressBar?.visibility = View.VISIBLE
    }

    override fun enableAddCareRecipientButton() {
        viewBinding?.addCareRecipientButton?.isEnabled = true
        viewBinding?.addCareRecipientProgressBar?.visibility = View.GONE
    }

    /**
     * The reverse of updateCareRecipientsList. It also ends both the loading bar and the refresh
     * spinner.
     */
    override fun showNoDevicesDetected() {
        hideLoadingBar()
        viewBinding?.noDevicesDetected?.visibility = View.VISIBLE
        viewBinding?.careRecipientsRecyclerView?.visibility = View.GONE
        clearRefreshing()
    }

    override fun goToSelectLoginFragment() {
        startNewFragment(AmbientSelectLoginFragment(), true)
    }

    /**
     * Always true, so swipe-to-refresh stays active on this screen.
     */
    override fun canRefresh(): Boolean {
        return true
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun showHistory(): Boolean {
        return false
    }

}
