/*
 * Builds one action sheet page for each valve in a mixed list of water meters and valves, and
 * reacts to paging and updates. Each page gets a device row and open/close buttons that depend on
 * the valve's status. Each model build also rebuilds viewPagerIndexes, which maps pages back to
 * full-list positions. getInitialPageIndex and prepareIntent read that mapping, so models must be
 * built with a view attached before those two give useful results. A button sends the valve
 * command through the client, then shows a confirmation and dismisses the sheet with a positive
 * result.
 */
package com.lorvirio.alarmmobile.android.feature.water.actionsheet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetSimpleDeviceModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.AbstractActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.BaseActionSheetView
import com.lorvirio.alarmmobile.android.feature.water.client.WaterV2Client
import com.lorvirio.alarmmobile.android.feature.water.client.WaterV2ClientImpl
import com.lorvirio.alarmmobile.android.feature.water.permission.WaterWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterMeterValvePresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterStatusPresentable
import com.lorvirio.alarmmobile.android.feature.water.util.WaterMeterValveListBuilder
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.GetWaterListResponse
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterMeterValveItem
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class WaterActionSheetPresenter(alarmApplication: AlarmApplication,
                              msaManager: IMultiSystemAccessManager,
                              requestProcessor: IRequestProcessor,
                              private val waterMeterValveItems: List<WaterMeterValveItem>,
                              private val currentItemIndex: Int) : AbstractActionSheetPresenter<WaterV2Client>(alarmApplication, msaManager, requestProcessor) {

    /**
     * Entry i is the full-list position of the i-th valve page. For example, items [meter, valve,
     * meter, valve] give [1, 3]. It stays empty until a model build runs with a view attached.
     */
    private val viewPagerIndexes: MutableList<Int> = ArrayList()

    override fun getAccessibilityTitlePair(): Pair<Int, Int?> =
        Pair(R.string.accessibility_water_action_sheet_title, R.string.accessibility_water_action_dialog_title)

    override fun getActionSheetModels(): List<ActionSheetModel> = getActionSheetModels(waterMeterValveItems)

    private fun getActionSheetModels(waterMeterValveItems: List<WaterMeterValveItem>): List<ActionSheetModel> {
        // With no view this returns early and leaves viewPagerIndexes as it was, so the mapping
        // may describe an older list.
        val context = view?.viewContext ?: return listOf()

        // Create a map from the viewpager's index to the water meter valve list's index
        viewPagerIndexes.clear()
        // Valves are collected in the same order as the filter below, so page i and validItems[i]
        // refer to the same item.
        waterMeterValveItems.forEachIndexed { index: Int, item: WaterMeterValveItem ->
            if (item.isValve) {
                viewPagerIndexes.add(index)
            }
        }

        val validItems = waterMeterValveItems.filter { item -> item.isValve }

        val presentable = WaterStatusPresentable(null, 0, context)
        val customerId = mAlarmApplication.selectedCustomerId
        val uberPollingManager = mAlarmApplication.uberPollingManager
        // The result of the write permission check is passed to the builder as its
        // isSimpleSiteChanging flag.
        val isSimpleSiteChanging = mMsaManager.hasSufficientPermissions(WaterWritePermissionChecker())
        val resourceMap = ItemResourceUtils.getWaterMeterValveResources(view?.viewContext)
        val presentables =
                WaterMeterValveListBuilder.getPresentables(validItems, presentable, customerId,
                        uberPollingManager, isSimpleSiteChanging, resourceMap)

        // Each presentable becomes one page, pairing its device row with buttons chosen from its
        // current status.
        return presentables.map { presentable ->
            val commonItems: List<Any> = getActionSheetItems(presentable)
            val status: Int = presentable.getDeviceStatus()
            val waterMeterValveId: Int = presentable.getItem().getId()
            val deviceDescription: String = presentable.getDeviceDescription()
            val featureSpecificItems: List<ActionSheetButtonModel> = getActionSheetFeatureSpecificButtonModels(status, waterMeterValveId, deviceDescription)
            ActionSheetModel(commonItems, featureSpecificItems)
        }
    }

    /**
     * indexOf returns -1 when currentItemIndex is not a valve position. With mapping [1, 3], index
     * 3 gives page 1 and index 2 gives -1.
     */
    override fun getInitialPageIndex(): Int = viewPagerIndexes.indexOf(currentItemIndex)

    override fun createClient(): WaterV2Client {
        return WaterV2ClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun <T : BaseResponse> onUpdate(response: T?, updatedDeviceStateBundle: Bundle?) {
        super.onUpdate(response, updatedDeviceStateBundle)
        // Only a water list response rebuilds the pages from fresh data, and that also remaps the
        // page indexes to the new list. The waterMeterValveItems field is not replaced here.
        if (response is GetWaterListResponse) {
            (view as BaseActionSheetView<WaterV2Client>?)?.let {
                val waterMeterValveItems = response.waterMeterValvesList
                it.refresh(getActionSheetModels(waterMeterValveItems))
            }
        }
    }

    override fun onPollingStarted(updatedDeviceStateBundle: Bundle?) {
        super.onPollingStarted(updatedDeviceStateBundle)

        (view as BaseActionSheetView<WaterV2Client>?)?.let {
            // Rebuilds the pages from the list passed to the constructor, not from any list
            // received in onUpdate.
            it.refresh(getActionSheetModels())
        }
    }

    /**
     * Turns a pager page index back into a full-list position. A non-null currentPage must be a valid
     * page index, or the lookup throws.
     */
    override fun prepareIntent(intent: Intent, currentPage: Int?) {
        // With mapping [1, 3], page 1 becomes full-list position 3. A null page is passed on as
        // null.
        val translatedMain = currentPage?.let { viewPagerIndexes[it]}
        super.prepareIntent(intent, translatedMain)
    }

    private fun sendRequest(action: Int, waterMeterValveId: Int, deviceName: String, accessibilityRes: Int) {
        // The fixed "Dashboard" argument is passed with every command. The snackbar and dismissal
        // follow this call directly and do not depend on whether a client exists.
        client?.openCloseWaterMeterValve(waterMeterValveId, action, true, "Dashboard")
        view?.let {
            it.displayConfirmationSnackbar(accessibilityRes, deviceName)
            it.sendPositiveResultAndDismiss(true)
        }
    }

    private fun getActionSheetItems(waterMeterValvePresentable: WaterMeterValvePresentable): List<Any> {
        return listOf(ActionSheetSimpleDeviceModel(waterMeterValvePresentable))
    }

    private fun getActionSheetFeatureSpecificButtonModels(status: Int,
                                                          waterMeterValveId: Int,
                                                          deviceName: String): List<ActionSheetButtonModel> {
        // With no view, the page gets no buttons.
        val context = view?.viewContext ?: return listOf()
        val list: MutableList<ActionSheetButtonModel> = ArrayList()
        // Status 3 offers closing, status 2 offers opening, status 0 offers both
        when (status) {
            // Any status other than 3, 2 or 0 falls through, and the page gets no buttons.
            3 -> list.add(createCloseModel(context, waterMeterValveId, deviceName))
            2 -> list.add(createOpenModel(context, waterMeterValveId, deviceName))
            0 -> {
                list.add(createCloseModel(context, waterMeterValveId, deviceName))
                list.add(createOpenModel(context, waterMeterValveId, deviceName))
            }
        }
        return list
    }

    /**
     * The close button sends action 2 and announces the closing text together with the device
     * name.
     */
    private fun createCloseModel(context: Context, waterMeterValveId: Int, deviceName: String): ActionSheetButtonModel {
        val text = context.getString(R.string.water_valve_close)
        val textColor = getButtonTextColor(context, com.lorvirio.alarmmobile.commonui.R.color.gray_0)
        val backgroundColor = getButtonBackgroundTint(context, R.color.water_valve_closed)
        val function: () -> Unit = {
            sendRequest(2, waterMeterValveId, deviceName, R.string.accessibility_closing)
        }
        return ActionSheetButtonModel(text, textColor, backgroundColor, true, action = function)
    }

    /**
     * The open button sends action 3 and announces the opening text. Apart from that and its label
     * and tint, it is built the same way as the close button.
     */
    private fun createOpenModel(context: Context, waterMeterValveId: Int, deviceName: String): ActionSheetButtonModel {
        val text = context.getString(R.string.water_valve_open)
        val textColor = getButtonTextColor(context, com.lorvirio.alarmmobile.commonui.R.color.gray_0)
        val backgroundColor = getButtonBackgroundTint(context, R.color.water_valve_open)
        val function: () -> Unit = {
            sendRequest(3, waterMeterValveId, deviceName, R.string.accessibility_opening)
        }
        return ActionSheetButtonModel(text, textColor, backgroundColor, true, action = function)
    }

}
