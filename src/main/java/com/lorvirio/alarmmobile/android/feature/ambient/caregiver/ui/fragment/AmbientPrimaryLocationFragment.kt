/*
 * Shows one care receiver's fences as a list so a caregiver can pick the primary location, acting
 * as the view half of an MVP pair. createPresenter builds the presenter from the care receiver id
 * in the arguments. The presenter then drives the screen through showLoading, updateFences,
 * disableFencesRecyclerView and updatePrimaryFence. While a selection change is pending, the list
 * is disabled and a progress bar is shown; the next fence update hides the bar again. updateFences
 * must run before updatePrimaryFence, because only updateFences creates the adapter that the diff
 * reads from.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientPrimaryLocationLayoutBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverFencesClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientLocationSelectedListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.OnFenceItemTouchListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientPrimaryLocationPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientPrimaryLocationPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.AmbientLocationRecyclerAdapter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.callback.AmbientFenceInfoDiffCallback
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientPrimaryLocationView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientFenceInfo
import com.lorvirio.alarmmobile.android.feature.places.ui.PlacesFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.Utils

class AmbientPrimaryLocationFragment :
    AlarmMvpFragment<AmbientCareGiverFencesClient, AmbientPrimaryLocationView, AmbientPrimaryLocationPresenter>(),
    AmbientPrimaryLocationView {

    /**
     * Assigned only in updateFences and read by updatePrimaryFence, so calling updatePrimaryFence
     * first throws UninitializedPropertyAccessException.
     */
    private lateinit var locationAdapter: AmbientLocationRecyclerAdapter
    /**
     * Null outside the span between onCreateView and onDestroyView, so presenter callbacks that
     * arrive then do nothing through the safe calls.
     */
    private var viewBinding: AmbientPrimaryLocationLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = AmbientPrimaryLocationLayoutBinding.inflate(inflater, container, false)
        viewBinding?.let { binding ->
            val nickname = arguments?.getString(KEY_NICKNAME) ?: ""
            binding.selectInstructionText.text = getString(R.string.ambient_select_primary_location_instruction, nickname)
            binding.fencesRecyclerView.layoutManager = LinearLayoutManager(binding.fencesRecyclerView.context)
            binding.fencesRecyclerView.addOnItemTouchListener(OnFenceItemTouchListener())
            // The link itself does no navigation; it only notifies the presenter.
            binding.goToPlacesLink.setOnClickListener { presenter.goToPlacesLinkClicked() }
        }
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun getTitleResource(): Int = R.string.ambient_primary_location

    override fun hasTitle() = true

    override fun showBackArrow() = true

    override fun showHistory() = false

    override fun showLoading() {
        showLoadingBar()
    }

    /**
     * Builds a fresh adapter on every call instead of diffing, with the presenter as the row
     * selection listener. The cast throws ClassCastException if the presenter does not implement
     * AmbientLocationSelectedListener. isDisabled is handed to the adapter and also disables the
     * RecyclerView itself.
     */
    override fun updateFences(fences: List<AmbientFenceInfo>, isDisabled: Boolean) {
        hideLoadingBar()
        viewBinding?.fencesRecyclerView?.let { recyclerView ->
            locationAdapter = AmbientLocationRecyclerAdapter(fences, presenter as AmbientLocationSelectedListener, isDisabled)
            recyclerView.adapter = locationAdapter
            recyclerView.isEnabled = !isDisabled
        }
        // Also clears any progress bar left visible by disableFencesRecyclerView.
        viewBinding?.selectionChangeProgressBar?.visibility = View.GONE
    }

    override fun updatePrimaryFence(fences: List<AmbientFenceInfo>) {
        // Compares the list the adapter currently holds with the new one, so only the positions
        // the callback reports as changed are notified rather than the whole list.
        val result = DiffUtil.calculateDiff(
            AmbientFenceInfoDiffCallback(
                locationAdapter.fences,
                fences
            )
        )
        // The list must be swapped before dispatching, because the adapter binds notified
        // positions from its fences field.
        locationAdapter.fences = fences
        result.dispatchUpdatesTo(locationAdapter)
        // Re-enables the list that disableFencesRecyclerView switched off while the change was
        // pending.
        viewBinding?.fencesRecyclerView?.isEnabled = true
        viewBinding?.selectionChangeProgressBar?.visibility = View.GONE
    }

    override fun goToPlaces() {
        val placesFragment = PlacesFragment()
        // With bottom navigation, Places goes onto the nav_more tab's back stack, and nothing
        // happens if backStackController is null. Otherwise Places is started as a new fragment.
        if (Utils.isBottomNavActive()) {
            backStackController?.attachFragmentToBackstack(placesFragment, R.id.nav_more)
        } else {
            startNewFragment(placesFragment, true)
        }
    }

    /**
     * Used while a primary-location change is in flight: it blocks further selections and shows
     * progress until updatePrimaryFence or updateFences restores the list.
     */
    override fun disableFencesRecyclerView() {
        viewBinding?.fencesRecyclerView?.isEnabled = false
        viewBinding?.selectionChangeProgressBar?.visibility = View.VISIBLE
    }

    override fun createPresenter(): AmbientPrimaryLocationPresenterImpl {
        // -1 only when arguments is null; Bundle.getInt returns 0 when the bundle exists but lacks
        // the key.
        val careReceiverId = arguments?.getInt(KEY_CARE_RECEIVER_ID) ?: -1
        return AmbientPrimaryLocationPresenterImpl(alarmApplication, careReceiverId = careReceiverId)
    }

    companion object {
        /**
         * Both values are read back later, the id in createPresenter and the nickname in
         * onCreateView, so instances should be built here.
         */
        fun newInstance(careReceiverId: Int, nickname: String): AmbientPrimaryLocationFragment {
            val fragment = AmbientPrimaryLocationFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_CARE_RECEIVER_ID, careReceiverId)
            bundle.putString(KEY_NICKNAME, nickname)
            fragment.arguments = bundle
            return fragment
        }

        private const val KEY_CARE_RECEIVER_ID = "care_receiver_id_key"
        private const val KEY_NICKNAME = "nickname_key"
    }
}
