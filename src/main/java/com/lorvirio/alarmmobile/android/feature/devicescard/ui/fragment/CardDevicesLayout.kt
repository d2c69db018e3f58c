/*
 * Dashboard card layout that shows the devices card as a grid of tiles and acts as the presenter's
 * view. init binds the content view and builds a RecyclerView with a CompositeAdapter holding a
 * single tile delegate, a GridLayoutManager sized by the activity's span count and even spacing. A
 * refresh runs through shouldRefreshCard, which hands the cached settings response to the
 * presenter, then doRefreshCard, which makes the presenter build tiles and call showTiles back.
 * init must run before showTiles, since compositeAdapter is lateinit. Tapping a tile hands its
 * fragment to attachFragment, which picks where it is shown.
 */
package com.lorvirio.alarmmobile.android.feature.devicescard.ui.fragment

import android.annotation.SuppressLint
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.adapter.composite.CompositeAdapter
import com.lorvirio.alarmmobile.android.databinding.CardDevicesFragmentBinding
import com.lorvirio.alarmmobile.android.feature.devicescard.presenter.CardDevicesPresenter
import com.lorvirio.alarmmobile.android.feature.devicescard.presenter.CardDevicesPresenterImpl
import com.lorvirio.alarmmobile.android.feature.devicescard.ui.view.CardDevicesView
import com.lorvirio.alarmmobile.android.feature.devicescard.ui.view.CardTileAdapterDelegate
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.fragment.DoorbellTabsFragment
import com.lorvirio.alarmmobile.android.fragment.VideoFragmentMvp
import com.lorvirio.alarmmobile.android.permission.VideoMenuItemConfig
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardCardSettingsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

import unnamed.EvenGridSpacingItemDecoration

@SuppressLint("ViewConstructor")
class CardDevicesLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: DevicesDashboardCard
) :
    AlarmMvpCardLayout<AlarmNoClient, CardDevicesView, CardDevicesPresenter, DevicesDashboardCard>(mainActivity, alarmApplication, dashboardCard),
    CardDevicesView {

    /**
     * Set only in initRecyclerView; showTiles throws if it runs before that.
     */
    private lateinit var compositeAdapter: CompositeAdapter
    private var viewBinding: CardDevicesFragmentBinding? = null

    override val contentLayoutResource: Int = R.layout.card_devices_fragment

    override fun init(content: View) {
        viewBinding = CardDevicesFragmentBinding.bind(content)

        initRecyclerView()
    }

    /**
     * Routes a fragment opened from a tile. When the doorbell override is on, a
     * DoorbellTabsFragment goes onto the video/doorbell bottom-nav backstack and a
     * VideoFragmentMvp goes to the activity; when it is off, the video fragment goes to the
     * backstack and the doorbell one to the activity. Any other fragment is always attached
     * through mainActivity.
     */
    private fun attachFragment(fragment: AlarmFragment) {
        val shouldOverrideVideoTabWithDoorbellTab =
            VideoMenuItemConfig(MultiSystemAccessManager()).shouldOverrideVideoTabWithDoorbellTab
        val allowVideoAsASeparateTab = !shouldOverrideVideoTabWithDoorbellTab

        if (shouldAttachVideoToBottomNavTab(fragment, allowVideoAsASeparateTab) ||
            shouldAttachDoorbellToBottomNavTab(
                fragment,
                shouldOverrideVideoTabWithDoorbellTab
            )
        ) {
            backStackController.attachFragmentToBackstack(
                fragment,
                R.id.nav_video_doorbell
            )
        } else {
            mainActivity.attachFragment(fragment, true, true)
        }
    }

    private fun shouldAttachVideoToBottomNavTab(fragment: AlarmFragment, allowVideoTab: Boolean) =
        fragment is VideoFragmentMvp && allowVideoTab

    private fun shouldAttachDoorbellToBottomNavTab(fragment: AlarmFragment, shouldOverrideVideoTab: Boolean) =
        fragment is DoorbellTabsFragment && shouldOverrideVideoTab

    fun initRecyclerView() {
        // The delegate gets attachFragment as its callback, so a tile tap ends up in the routing
        // above.
        val cardTileAdapterDelegate = CardTileAdapterDelegate(this::attachFragment)

        val compositeBuilder = CompositeAdapter.Builder()
        compositeAdapter = compositeBuilder.add(cardTileAdapterDelegate).build()

        viewBinding?.apply {
            // If the binding or the RecyclerView is null, no adapter or layout manager is set, and
            // submitted tiles are never shown.
            tileRecyclerView?.apply {
                adapter = compositeAdapter
                calculateTilesDistribution(this)
            }
        }

        // Hides the shared card header, matching the false title and arrow flags below.
        mainHeaderLayer?.visibility = View.GONE
    }

    /**
     * Called once per init; each call adds another spacing decoration to the same view.
     */
    private fun calculateTilesDistribution(view: RecyclerView) {
        val numberOfGridColumns = mainActivity.devicesSpanCount

        // Column count comes from mainActivity.devicesSpanCount; spacing is the dimension
        // card_tile_spacing truncated to whole pixels.
        view.layoutManager = GridLayoutManager(context, numberOfGridColumns)

        val spacing = resources.getDimension(R.dimen.card_tile_spacing)
        view.addItemDecoration(EvenGridSpacingItemDecoration(numberOfGridColumns, spacing.toInt()))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Detaches the adapter from the RecyclerView before the base class tears down.
        viewBinding?.tileRecyclerView?.run { adapter = null }
        super.onDestroy(owner)
    }


    override fun shouldRefreshCard(): Boolean {
        // Passes the response cached for GetDashboardCardSettingsResponse; the presenter returns
        // true only when it is non-null and differs from the last one accepted.
        return presenter.shouldRefreshCard(getCachedResponse(GetDashboardCardSettingsResponse::class.java))
    }

    override fun doRefreshCard() {
        super.doRefreshCard()
        presenter.doRefreshCalled()
    }

    override fun createPresenter(): CardDevicesPresenter = CardDevicesPresenterImpl(alarmApplication)

    /**
     * Tiles are typed as Any because the composite adapter picks a delegate per item.
     */
    override fun showTiles(cardTiles: List<Any>) {
        compositeAdapter.submitList(cardTiles)
    }

    override fun shouldShowCardTitle() = false

    override fun shouldShowHeaderArrow() = false

    override fun usesCardOverlay() = false
}
