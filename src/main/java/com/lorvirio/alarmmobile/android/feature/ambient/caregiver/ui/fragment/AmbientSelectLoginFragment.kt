/*
 * Lets the user pick one of the care receiver logins offered by the presenter, or create a new one
 * when none are offered. The presenter from createPresenter drives the screen through the view
 * callbacks below, and the recycler adapter gets that same presenter as its row listener, so row
 * taps and action-button clicks both go back to it. Lists are applied by diffing against what the
 * adapter already shows, and the one action button is switched between "next" and "create new
 * login" by the callback the presenter calls.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientSelectLoginFragmentBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientEligibleCareReceiverLoginsClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientSelectLoginListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientSelectLoginPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientSelectLoginPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.AmbientExistingLoginsRecyclerAdapter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.callback.AmbientExistingLoginsDiffCallback
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientSelectLoginView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientEligibleCareReceiverLoginItem
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment

class AmbientSelectLoginFragment : AlarmMvpFragment<AmbientEligibleCareReceiverLoginsClient, AmbientSelectLoginView, AmbientSelectLoginPresenter>(), AmbientSelectLoginView {

    /**
     * Set in onCreateView and cleared in onDestroyView; every later use goes through a safe call,
     * so presenter callbacks that arrive while no view exists leave the screen unchanged.
     */
    private var viewBinding: AmbientSelectLoginFragmentBinding? = null
    /**
     * Assigned only inside the recycler-view block of onCreateView, while showEligibleLoginsView
     * and updateSelectedLogin read it directly, so those callbacks must not run before the view is
     * created or Kotlin throws for the uninitialized property.
     */
    private lateinit var existingLoginsRecyclerViewAdapter: AmbientExistingLoginsRecyclerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewBinding = AmbientSelectLoginFragmentBinding.inflate(LayoutInflater.from(context), container, false)
        viewBinding?.existingLoginsRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // Row taps reach the same presenter that fills the list; the cast throws if that
            // presenter does not implement AmbientSelectLoginListener.
            existingLoginsRecyclerViewAdapter = AmbientExistingLoginsRecyclerAdapter(presenter as AmbientSelectLoginListener)
            recyclerView.adapter = existingLoginsRecyclerViewAdapter
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    recyclerView.context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
        return viewBinding?.root
    }

    override fun onStart() {
        super.onStart()
        showToolBarCancelButtonWithTitle(true)
        // Set again on every start, so cancel always closes this fragment without going through
        // the presenter.
        toolBarCancelButton.setOnClickListener { finishFragment() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun showEligibleLoginsView(eligibleCareReceiverLoginItems: List<AmbientEligibleCareReceiverLoginItem>, selectedLoginName: String?) {
        hideLoadingBar()
        viewBinding?.noEligibleLoginsErrorMessage?.visibility = View.GONE
        // Set before the diff is dispatched so rows rebound by the update already see the new
        // selection.
        existingLoginsRecyclerViewAdapter.setSelectedLoginName(selectedLoginName)
        // The diff is taken against the adapter's current list before setItems replaces it, so the
        // dispatched changes describe the step from the old list to the new one rather than a full
        // reload.
        val loginsDiffCallback = AmbientExistingLoginsDiffCallback(existingLoginsRecyclerViewAdapter.items, eligibleCareReceiverLoginItems)
        val loginsDiffResult = DiffUtil.calculateDiff(loginsDiffCallback)
        existingLoginsRecyclerViewAdapter.setItems(eligibleCareReceiverLoginItems)
        loginsDiffResult.dispatchUpdatesTo(existingLoginsRecyclerViewAdapter)
    }

    override fun showCreateNewLoginView() {
        hideLoadingBar()
        viewBinding?.let { viewBinding ->
            viewBinding.noEligibleLoginsErrorMessage.visibility = View.VISIBLE
            // Same setup as enableNextButton except for the label; both send clicks to
            // onActionButtonClicked, leaving the presenter to decide what a click means in each
            // state.
            viewBinding.actionButton.apply {
                alpha = 1.0f
                isClickable = true
                text = getString(R.string.ambient_create_new_login)
                setOnClickListener { presenter.onActionButtonClicked() }
            }
        }
    }

    override fun showLoading() {
        showLoadingBar()
    }

    override fun navigateToAddRecipientFragment(name: String?, phoneNumber: String?) {
        startNewFragment(AmbientCareGiverAddLoginInfoFragment.newInstance(name, phoneNumber), true)
    }

    override fun updateSelectedLogin(selectedLoginName: String?) {
        // Only the selection marker changes; the list stays as the last showEligibleLoginsView
        // left it.
        existingLoginsRecyclerViewAdapter.updateSelectedLogin(selectedLoginName)
    }

    override fun enableNextButton() {
        viewBinding?.actionButton?.apply {
            alpha = 1.0f
            isClickable = true
            text = getString(R.string.ambient_next)
            setOnClickListener { presenter.onActionButtonClicked() }
        }
    }

    override fun createPresenter(): AmbientSelectLoginPresenter = AmbientSelectLoginPresenterImpl(alarmApplication)
    override fun hasTitle(): Boolean = true
    override fun showHistory(): Boolean = false
    override fun getTitleResource(): Int = R.string.ambient_select_login
}
