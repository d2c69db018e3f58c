/*
 * Shows the water feature screen: a pull-to-refresh vertical list of feature cards driven by a
 * WaterV2Presenter. onCreateView inflates the layout and builds the adapter from the presenter,
 * which must also act as the feature-card, valve-card and calibration delegates. The presenter
 * then calls back through the WaterV2View methods to redraw the whole list or a single polling
 * row, open valve action sheets, show the sump pump help dialog, launch the calibration web view
 * and announce valve commands. Because the adapter reads the presenter, the presenter must already
 * exist when onCreateView runs.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.actionsheet.permission.ActionSheetPermissionChecker
import com.lorvirio.alarmmobile.android.feature.adddevice.businessobject.AddDeviceCategoryEnum
import com.lorvirio.alarmmobile.android.feature.adddevice.businessobject.AddDeviceResourceEnum
import com.lorvirio.alarmmobile.android.feature.water.actionsheet.WaterActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.water.actionsheet.WaterActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterFeatureCardAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterFeatureCardsRecyclerAdapter
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterMeterCalibrationAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterValveFeatureCardAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.water.client.WaterV2Client
import com.lorvirio.alarmmobile.android.feature.water.presenter.WaterV2Presenter
import com.lorvirio.alarmmobile.android.feature.water.presenter.WaterV2PresenterImpl
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterV2View
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterMeterValveItem
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.SumpPumpHelpDialogFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class WaterV2Fragment: AlarmMvpFragment<WaterV2Client, WaterV2View, WaterV2Presenter>(), WaterV2View {
    /**
     * These three fields are set only in onCreateView; calling getRefreshableView,
     * showFeatureCards or notifyItemPollingStarted before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: WaterFeatureCardsRecyclerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.water_v2_fragment, container, false)
        swipeRefreshLayout = rootView.findViewById(R.id.water_v2_swipe_refresh_layout)
        recyclerView = rootView.findViewById(R.id.water_v2_feature_cards_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // One presenter object serves as every delegate; each cast throws ClassCastException if
        // the presenter does not implement that interface.
        recyclerAdapter = WaterFeatureCardsRecyclerAdapter(
            this,
            presenter as WaterFeatureCardAdapterDelegate,
            presenter.waterUsageDelegate,
            presenter as WaterValveFeatureCardAdapterDelegate,
            presenter as WaterMeterCalibrationAdapterDelegate
        )
        // After the adapter is attached, change animations are switched off so a notifyItemChanged
        // from polling redraws the row in place instead of cross-fading it; the cast relies on the
        // list's animator being a SimpleItemAnimator, as the default one is.
        recyclerView.adapter = recyclerAdapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        return rootView
    }

    override fun createPresenter(): WaterV2PresenterImpl {
        // The presenter is built from the application object only; the view is not passed here.
        return WaterV2PresenterImpl(alarmApplication)
    }

    override fun launchCalibrationWebview(valveId: Int) {
        // valveId is not used; the web view always opens the add-device start flow, with the two
        // resource values joined by a comma into a single string.
        val resources = listOf(AddDeviceCategoryEnum.WATER_VALVE_METER.value, AddDeviceResourceEnum.WATER_DRAGON.value).joinToString(",")
        startNewFragment(
            EmberWebViewFragment.newInstance(
                WebViewItemEnum.ADD_DEVICE_START,
                resources,
                R.string.empty_string, "",
                R.string.empty_string, false, false, true
            ), true
        )
    }

    override fun getTitleResource(): Int {
        return R.string.menu_water
    }

    override fun getRefreshableView(): SwipeRefreshLayout {
        return swipeRefreshLayout
    }

    /**
     * Pull-to-refresh is allowed at all times on this screen.
     */
    override fun canRefresh(): Boolean {
        return true
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun shouldShowActionSheets(): Boolean {
        // The permission check runs on each call, so a permission change takes effect the next
        // time the presenter asks.
        return hasSufficientPermissions(ActionSheetPermissionChecker())
    }

    override fun showActionSheet(
        items: List<WaterMeterValveItem>,
        selectedIndex: Int
    ) {
        // A new factory and a new sheet presenter are built on every call; the sheet presenter
        // receives the valve list and the selected index, together with a fresh
        // MultiSystemAccessManager and RequestProcessor.
        val factory: ActionSheetFactory<WaterV2Client> = WaterActionSheetFactory(alarmApplication, listenerTag, 10006)
        showFragmentDialog(factory.getActionSheetDialog(
            WaterActionSheetPresenter(
                alarmApplication,
                MultiSystemAccessManager(),
                RequestProcessor(),
                items,
                selectedIndex
            )
        ))
    }

    override fun showFeatureCards() {
        // Makes the list visible and rebinds every row, for when the whole set of feature cards
        // has changed.
        recyclerView.visibility = View.VISIBLE
        recyclerAdapter.notifyDataSetChanged()
    }

    override fun notifyItemPollingStarted(position: Int) {
        // Redraws only the row at this adapter position, leaving the rest of the list untouched.
        recyclerAdapter.notifyItemChanged(position)
    }

    override fun showSumpPumpHelpDialog() {
        // The dialog is given this fragment as well as a fixed second argument.
        showFragmentDialog(
            SumpPumpHelpDialogFragment.newInstance(
                this,
                1
            )
        )
    }

    override fun speakCommand(command: Int, name: String) {
        // Both announcements are built only when accessibility is enabled; speakOpenClose picks
        // between them using command.
        if (isAccessibilityEnabled()) {
            // The valve name is inserted into both strings, so each announcement names the valve
            // the command was sent for.
            val announceOpen = getString(R.string.water_valve_open_command_sent_for, name)
            val announceClose = getString(R.string.water_valve_close_command_sent_for, name)
            speakOpenClose(command, announceOpen, announceClose)
        }
    }

    companion object
}
