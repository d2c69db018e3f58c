/*
 * Shows one care receiver's detail screen: a user info card, an optional call button and a grid of
 * tiles that does not scroll. Its presenter is built from the care receiver id in the fragment
 * arguments. The presenter pushes data through view callbacks such as updateCareReceiverInfo,
 * updateTiles and updateLocationTile, and gets clicks, resume events and microphone dialog results
 * back. The location tile's onStart, onResume, onPause and onStop are forwarded by hand from the
 * fragment's own lifecycle; the tile is looked up again each time through the adapter. The view
 * binding and the tile adapter exist only between onCreateView and onDestroyView.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.AmbientCareGiverDetailInfoFragmentBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverDetailInfoClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientTileCallback
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientCardItem
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareGiverDetailInfoPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareGiverDetailInfoPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.AmbientTilesAdapter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.callback.AmbientTilesDiffCallback
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.viewholder.AmbientLocationTileViewHolder
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientCareGiverViewHelper
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientInitialSizeModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientLocationTileModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientTileModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareReceiverDetailInfoView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets.AmbientCareGiverLocationTileView
import com.lorvirio.alarmmobile.android.feature.ambient.voice.common.VoiceIntentProvider
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.MicrophonePermissionPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.fragment.MicrophoneRequestViewHelper
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.MicrophoneRequestView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem

class AmbientCareGiverDetailInfoFragment :
    AlarmMvpFragment<AmbientCareGiverDetailInfoClient, AmbientCareReceiverDetailInfoView, AmbientCareGiverDetailInfoPresenter>(),
    AmbientCareReceiverDetailInfoView, MicrophoneRequestView {

    companion object {
        private const val CARE_RECEIVER_ID_KEY = "care_receiver_id_key"

        /**
         * Puts the id into the arguments bundle, so createPresenter can read it back when the
         * fragment is recreated.
         */
        fun newInstance(careReceiverId: Int): AmbientCareGiverDetailInfoFragment {
            return AmbientCareGiverDetailInfoFragment().apply {
                arguments = Bundle().apply {
                    putInt(CARE_RECEIVER_ID_KEY, careReceiverId)
                }
            }
        }
    }

    /**
     * Created on the first updateTiles call and nulled in onDestroyView, so a recreated view
     * starts with a fresh adapter.
     */
    private var tilesAdapter: AmbientTilesAdapter? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so presenter
     * callbacks that arrive with no view do nothing.
     */
    private var viewBinding: AmbientCareGiverDetailInfoFragmentBinding? = null
    private val microphoneRequestViewHelper = MicrophoneRequestViewHelper(this)
    /**
     * Handed to updateSingleUserCard on every info update and kept for the fragment's whole life;
     * onDestroyView does not clear it.
     */
    private var drawableCache = mutableMapOf<Int, Drawable>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view returned by super is discarded; the binding root is used instead.
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding = AmbientCareGiverDetailInfoFragmentBinding.inflate(inflater, container, false)

        viewBinding?.let {
            // The column count comes from a resource, so it can differ by device configuration.
            val spanCount = resources.getInteger(R.integer.ambient_tile_columns)
            it.tilesRecyclerView.layoutManager = AmbientTileGridLayoutManager(context, spanCount)

            // getDimension gives pixels as a float, and toInt truncates it, so 12.75 becomes 12.
            val spacingPx = resources.getDimension(R.dimen.ambient_tile_margin).toInt()
            // Each tile is padded by the spacing on all four sides, so two neighbouring tiles end
            // up twice the spacing apart.
            it.tilesRecyclerView.addItemDecoration(AmbientTileItemDecoration(spacingPx))
        }

        return viewBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // Returns null, and nothing is forwarded, when no location tile exists or its view holder
        // is not laid out.
        getLocationTile()?.onStart()
    }

    override fun onResume() {
        super.onResume()
        getLocationTile()?.onResume()
        // The presenter is notified only after the location tile has been resumed.
        presenter.onResumeCalled()
    }

    override fun onPause() {
        super.onPause()
        getLocationTile()?.onPause()
    }

    override fun onStop() {
        super.onStop()
        getLocationTile()?.onStop()
    }

    /**
     * The location tile is cleaned up before tilesAdapter and viewBinding are nulled, because
     * getLocationTile needs both of them to find the tile.
     */
    override fun onDestroyView() {
        getLocationTile()?.apply {
            clearMap()
            removeTileCallback()
        }
        tilesAdapter = null
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * Returns null when the root view is not a SwipeRefreshLayout.
     */
    override fun getRefreshableView(): SwipeRefreshLayout? {
        return view as? SwipeRefreshLayout
    }

    override fun canRefresh(): Boolean {
        return true
    }

    override fun getTitleResource(): Int {
        return R.string.ambient_my_circle
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getMenuTitleResource(): Int {
        return R.string.ambient_my_circle
    }

    override fun initOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // The cog button with order value 1 forwards its click to the presenter's profile settings
        // handler.
        initializeMenuGlyphButton(
            menu,
            R.id.settings_menu_item,
            R.string.ambient_profile_settings,
            R.string.ambient_profile_settings,
            GlyphConstants.COG,
            1
        ) { presenter.profileSettingClicked() }
    }

    override fun createPresenter(): AmbientCareGiverDetailInfoPresenter {
        // getInt returns 0 when the bundle exists but lacks the key; -1 is used only when there
        // are no arguments at all.
        val careReceiverId = arguments?.getInt(CARE_RECEIVER_ID_KEY) ?: -1
        return AmbientCareGiverDetailInfoPresenterImpl(
            application = alarmApplication,
            nickNameInitialSizeModel = AmbientInitialSizeModel(com.lorvirio.alarmmobile.commonui.R.dimen.text_size_extra_large),
            careReceiverId = careReceiverId
        )
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun showHistory(): Boolean {
        return false
    }

    /**
     * Visibility and enabled state are set independently. For example, (true, false) shows a
     * disabled button and clears any earlier click listener.
     */
    override fun updateCallButton(showCallButton: Boolean, callContact: Boolean) {
        viewBinding?.startCallButton?.let {
            it.isVisible = showCallButton
            it.isEnabled = callContact

            it.setOnClickListener(
                if (callContact) {
                    // A click starts the presenter's microphone permission flow rather than
                    // placing the call; startCall below launches the call service.
                    View.OnClickListener { presenter.startMicrophonePermissionRequestFlow() }
                } else {
                    null
                }
            )
        }
    }

    override fun startCall(calleeId: String) {
        // Skipped when the fragment is not attached to an activity.
        activity?.let { safeActivity ->
            safeActivity.startService(VoiceIntentProvider().getStartCallServiceAction(safeActivity, calleeId))
        }
    }

    override fun goToAndroidSettings() {
        microphoneRequestViewHelper.goToAndroidSettings()
    }

    override fun requestMicrophonePermissions() {
        microphoneRequestViewHelper.requestMicrophonePermissions()
    }

    override fun updateCareReceiverInfo(ambientCardItem: AmbientCardItem) {
        // The action bar title is set even when there is no view; only the card update needs the
        // binding.
        alarmActivity.setActionBarText(ambientCardItem.nickName)

        viewBinding?.let {
            AmbientCareGiverViewHelper.updateSingleUserCard(it.userInfoContainer, ambientCardItem, drawableCache)
        }
    }

    override fun showLoading() {
        super.showLoadingBar()
    }

    override fun goToActivityHistoryFragment(careReceiverId: Int, careReceiverNickname: String) {
        val activityHistoryFragment = AmbientCareGiverActivityHistoryFragment.newInstance(careReceiverId, careReceiverNickname)
        startNewFragment(activityHistoryFragment, true)
    }

    override fun goToBatteryHistoryFragment() {
        val batteryHistoryFragment = AmbientCareGiverBatteryHistoryFragment()
        startNewFragment(batteryHistoryFragment, true)
    }

    override fun goToFeelingHistoryFragment(careReceiverId: Int) {
        val feelingHistoryFragment = AmbientCareGiverFeelingHistoryFragment.newInstance(careReceiverId)
        startNewFragment(feelingHistoryFragment, true)
    }

    override fun goToLocationHistoryFragment() {
        startNewFragment(AmbientCareGiverLocationHistoryFragment(), true)
    }

    override fun goToPrimaryLocationFragment(careReceiverId: Int, nickname: String) {
        val primaryLocationFragment = AmbientPrimaryLocationFragment.newInstance(careReceiverId, nickname)
        startNewFragment(primaryLocationFragment, true)
    }

    override fun goToProfileSettings(careReceiverId: Int) {
        startNewFragment(AmbientProfileSettingsFragment.newInstance(careReceiverId), true)
    }

    override fun exitScreen() {
        finishFragment()
    }

    /**
     * The diff is computed against the adapter's current list before setTiles. The list is then
     * swapped and the updates are dispatched, so the adapter already holds the new data when the
     * notifications arrive.
     */
    override fun updateTiles(tiles: List<AmbientTileModel>) {
        val currentAdapter = tilesAdapter

        if (currentAdapter != null) {
            val oldList = currentAdapter.getTiles()
            val diffResult = DiffUtil.calculateDiff(AmbientTilesDiffCallback(oldList, tiles))
            currentAdapter.setTiles(tiles)
            diffResult.dispatchUpdatesTo(currentAdapter)
        } else {
            // The presenter must also implement AmbientTileCallback; otherwise this cast throws
            // ClassCastException.
            val newAdapter = AmbientTilesAdapter(tiles, presenter as AmbientTileCallback)
            tilesAdapter = newAdapter
            viewBinding?.tilesRecyclerView?.adapter = newAdapter
        }

        // Any tile update, first or later, ends both the loading bar and the pull-to-refresh
        // spinner.
        hideLoadingBar()
        clearRefreshing()
    }

    override fun updateLocationTile(fences: List<GeoFenceItem>) {
        // The lambda changes the location tile model in place. If fences arrive before the first
        // updateTiles, there is no adapter and they are dropped.
        tilesAdapter?.updateLocationTile { model: AmbientLocationTileModel ->
            model.geoFences = fences
            model.dynamicMapReady = true
        }
    }

    override fun onDialogFinished(dialogRequest: Int, dialogResult: Int, data: Intent?) {
        // The presenter must implement MicrophonePermissionPresenter, or this cast throws.
        microphoneRequestViewHelper.onDialogFinished(dialogRequest, dialogResult, presenter as MicrophonePermissionPresenter)
    }

    private fun getLocationTile(): AmbientCareGiverLocationTileView? {
        // Tile type 1 is the location tile
        val locationPosition = tilesAdapter?.getTiles()?.indexOfFirst { it.type == 1 } ?: -1
        // Also returns null when there is no adapter, because indexOfFirst is skipped and -1 is
        // used.
        if (locationPosition == -1) return null

        // Returns null when that position is not currently laid out. If the holder there is
        // another type, the cast throws.
        val viewHolder = viewBinding?.tilesRecyclerView?.findViewHolderForAdapterPosition(locationPosition)
        return (viewHolder as AmbientLocationTileViewHolder?)?.locationTile
    }

    /**
     * Applies the same spacing to every side of every tile, with no special case for edge tiles.
     */
    class AmbientTileItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(spacing, spacing, spacing, spacing)
        }
    }

    class AmbientTileGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {
        /**
         * Turns off vertical scrolling for the tile grid itself.
         */
        override fun canScrollVertically(): Boolean = false
    }
}
