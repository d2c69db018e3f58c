/*
 * Lists the profiles that hold a subscription seat and lets the user free a seat after confirming
 * in a dialog. The presenter drives the screen through the view callbacks, which fill in the seat
 * count and list, show the dialog, toggle the loading bar, end a pull-to-refresh or go back to the
 * dashboard. Swipe-to-refresh is turned on through canRefresh and getRefreshableView. Taps on a
 * row's disable action and the dialog's result both flow back to the presenter.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightSubscriptionFragmentBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.NoonlightSubscriptionPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.NoonlightSubscriptionPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.adapter.SubscriptionProfileAdapter
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.NoonlightSubscriptionView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.android.view.ListDividerNoLineAtLastItemDecorator

class NoonlightSubscriptionFragment :
    AlarmMvpFragment<NoonlightClient, NoonlightSubscriptionView, NoonlightSubscriptionPresenter>(R.layout.noonlight_subscription_fragment),
    NoonlightSubscriptionView {

    override fun createPresenter(): NoonlightSubscriptionPresenter {
        return NoonlightSubscriptionPresenterImpl(alarmApplication)
    }

    override fun getTitleResource(): Int {
        return R.string.noonlight_card_title
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun canRefresh(): Boolean {
        return true
    }

    override fun getRefreshableView(): SwipeRefreshLayout? {
        // The safe cast yields null if the bound view is not a SwipeRefreshLayout, and in that
        // case no refreshable view is offered.
        return subscriptionFragmentViewBinding.swipeRefreshLayout as? SwipeRefreshLayout
    }

    /**
     * Only the request and result codes are passed on, and the Intent data is dropped.
     */
    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.handleConfirmationDialogResult(requestCode, resultCode)
    }

    private val subscriptionFragmentViewBinding by viewBinding(NoonlightSubscriptionFragmentBinding::bind)

    /**
     * Set in onViewCreated, so updateSubscriptionInfo must not be called before the view exists,
     * or the uninitialized lateinit property throws.
     */
    private lateinit var profileListAdapter: SubscriptionProfileAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each row's disable tap hands its item to the presenter, which is expected to answer with
        // showConfirmationDialog rather than disabling right away.
        profileListAdapter = SubscriptionProfileAdapter {
            presenter.onItemDisableClicked(it)
        }

        with(subscriptionFragmentViewBinding.profilesList) {
            addItemDecoration(ListDividerNoLineAtLastItemDecorator(context))
            adapter = profileListAdapter
        }
    }

    override fun updateSubscriptionInfo(used: Int, total: Int, activeProfileList: List<NoonlightProfileModel>) {
        subscriptionFragmentViewBinding.also {
            // The plural form is chosen by total, not used, and both numbers are passed as format
            // arguments in the order used, total. For example, used 2 and total 5 select the form
            // for quantity 5, and receive 2 and 5.
            it.subscriptionSeats.text =
                resources.getQuantityString(R.plurals.safety_button_subscription_seats, total, used, total)
        }

        profileListAdapter.submitList(activeProfileList)
    }

    /**
     * The dialog is built with this fragment and the given request code, and onDialogFinished
     * sends request codes back to the presenter, which lets it match the answer to this
     * confirmation.
     */
    override fun showConfirmationDialog(requestCode: Int, profileName: String) {
        val message = getString(R.string.safety_button_subscription_disable_dialog_description, profileName)
        showFragmentDialog(
            AlarmDialogFragmentNew.Builder(this, requestCode)
                .positiveButton(R.string.safety_button_subscription_disable)
                .negativeButton(R.string.cancel)
                .title(R.string.safety_button_subscription_disable_dialog_title)
                .message(message)
                .build()
        )
    }

    override fun goToDashboard() {
        // Clears the activity's whole back stack rather than popping only this screen, so the
        // settings screen beneath it is removed too.
        alarmActivity.clearBackStack(true)
    }

    override fun toggleLoadingBar(show: Boolean) {
        if (show) {
            showLoadingBar()
        } else {
            hideLoadingBar()
        }
    }

    /**
     * Ends the swipe-refresh spinner, which is separate from the loading bar toggled above.
     */
    override fun stopRefreshing() {
        clearRefreshing()
    }
}
