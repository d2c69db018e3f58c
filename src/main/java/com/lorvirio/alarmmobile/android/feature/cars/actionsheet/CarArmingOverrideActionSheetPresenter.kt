/*
 * Presents a paged action sheet with one page per car that supports an arming state, each page
 * offering one arm or disarm button. getActionSheetModels filters the cars and turns them into
 * presentables with CarArmingOverrideBuilder. It also records, in viewPagerIndexes, which carItems
 * position each page came from. getInitialPageIndex and prepareIntent read that list to convert
 * between carItems positions and page positions. Both therefore depend on the models having been
 * built first. A button press sends the new state through the client, shows a confirmation
 * snackbar and dismisses the sheet.
 */
package com.lorvirio.alarmmobile.android.feature.cars.actionsheet

import android.content.Context
import android.content.Intent

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.AbstractActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.BaseActionSheetView
import com.lorvirio.alarmmobile.android.feature.cars.client.CarArmingOverrideClient
import com.lorvirio.alarmmobile.android.feature.cars.client.CarArmingOverrideClientImpl
import com.lorvirio.alarmmobile.android.feature.cars.permission.CarsWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.cars.ui.presentable.CarArmingOverridePresentable
import com.lorvirio.alarmmobile.android.feature.cars.util.CarArmingOverrideBuilder
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarArmingStateEnum
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

class CarArmingOverrideActionSheetPresenter(
    private val alarmApplication: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val carItems: ArrayList<CarItem>,
    private val currentItemIndex: Int
) : AbstractActionSheetPresenter<CarArmingOverrideClient>(alarmApplication, msaManager, requestProcessor) {

    override fun getAccessibilityTitlePair(): Pair<Int, Int> {
        return Pair(R.string.accessibility_car_arming_action_sheet_title, R.string.accessibility_car_arming_action_dialog_title)
    }

    override fun getActionSheetModels(): List<ActionSheetModel> {
        return getActionSheetModels(carItems)
    }

    private fun getActionSheetModels(items: ArrayList<CarItem>): List<ActionSheetModel> {
        // Remember which car positions become pages, since only cars supporting arming are shown
        viewPagerIndexes.clear()
        // This uses the same predicate as the filter below, so entry n is the carItems position of
        // the nth shown car. For example, with four cars where only positions 1 and 3 support
        // arming, the list becomes [1, 3].
        items.forEachIndexed { index, carItem -> if (carItem.supportsArmingState()) viewPagerIndexes.add(index) }
        return items
            .filter { it.supportsArmingState() }
            .let {
                // The view may be null here. Its context is then passed to getCarArmingResources
                // as null.
                val view: BaseActionSheetView<*>? = getView() as BaseActionSheetView<*>?
                return@let CarArmingOverrideBuilder.getPresentable(it,
                    mAlarmApplication.selectedCustomerId,
                    mMsaManager.hasSufficientPermissions(CarsWritePermissionChecker()),
                    ItemResourceUtils.getCarArmingResources(view?.viewContext))
            }
            .map {
                // Each presentable becomes one page. The page's item list holds only that car, and
                // its buttons come from the car's current arming state.
                ActionSheetModel(
                    actionSheetItems = getActionSheetItems(it),
                    actionSheetButtons = getActionSheetFeatureSpecificButtonModels(it.armingState, it.id,
                        it.deviceDescription.toString())
                )
            }
    }

    private fun getActionSheetItems(carArmingOverridePresentable: CarArmingOverridePresentable): List<Any> {
        return listOf(carArmingOverridePresentable)
    }

    private fun getActionSheetFeatureSpecificButtonModels(armingState: CarArmingStateEnum, deviceId: Int, deviceName: String): List<ActionSheetButtonModel> {
        val view: BaseActionSheetView<*>? = getView() as BaseActionSheetView<*>?
        val context: Context = view?.viewContext ?: return emptyList()

        val carArmingButtonModels = arrayListOf<ActionSheetButtonModel>()

        // A DISARMED car gets an arm button and an ARMED car gets a disarm button. Any other state
        // gets no button.
        when(armingState) {
            CarArmingStateEnum.DISARMED -> carArmingButtonModels.add(
                createArmedButtonModel(context, deviceId, R.string.accessibility_arming_car, deviceName))
            CarArmingStateEnum.ARMED -> carArmingButtonModels.add(
                createDisarmedButtonModel(context, deviceId, R.string.accessibility_disarming_car, deviceName))
            else -> { }
        }

        return carArmingButtonModels
    }

    private fun createArmedButtonModel(context: Context, deviceId: Int, commandConfirmationResource: Int,
                                       deviceName: String): ActionSheetButtonModel {
        return ActionSheetButtonModel(
            text = context.getString(R.string.car_arm_button),
            textColor = getButtonTextColor(context, android.R.color.white),
            backgroundColor = getButtonBackgroundTint(context, R.color.car_armed_state),
            closeOnClick =  true,
            action = {
                client?.updateCarArmedDisarmedState(alarmApplication.selectedCustomerId, deviceId, CarArmingStateEnum.ARMED.value)
                (view as BaseActionSheetView<CarArmingOverrideClient>?)?.apply {
                    // The accessibility string resource is used as the confirmation message
                    // together with the car's description.
                    displayConfirmationSnackbar(commandConfirmationResource, deviceName)
                    dismiss()
                }
            }
        )
    }

    private fun createDisarmedButtonModel(context: Context, deviceId: Int, commandConfirmationResource: Int,
                                          deviceName: String): ActionSheetButtonModel {
        return ActionSheetButtonModel(
            text = context.getString(R.string.car_disarm_button),
            textColor = getButtonTextColor(context, android.R.color.white),
            backgroundColor = getButtonBackgroundTint(context, R.color.car_disarmed_state),
            closeOnClick =  true,
            action = {
                client?.updateCarArmedDisarmedState(alarmApplication.selectedCustomerId, deviceId, CarArmingStateEnum.DISARMED.value)
                (view as BaseActionSheetView<CarArmingOverrideClient>?)?.apply {
                    displayConfirmationSnackbar(commandConfirmationResource, deviceName)
                    dismiss()
                }
            }
        )
    }

    override fun getAdapterDelegates(): List<AdapterDelegate<*, *>> {
        // The car delegate is appended to the base delegates so that CarArmingOverridePresentable
        // items can be rendered.
        return super.getAdapterDelegates() + listOf(CarArmingOverrideAdapterDelegate())
    }

    override fun getInitialPageIndex(): Int {
        // This maps a carItems position to a page. With [1, 3] and currentItemIndex 3 the result
        // is page 1. If the current car does not support arming, indexOf yields -1.
        return viewPagerIndexes.indexOf(currentItemIndex)
    }

    override fun prepareIntent(intent: Intent, pageIndex: Int?) {
        // This maps a page back to a carItems position before handing it to super. With [1, 3],
        // page 1 becomes index 3, and a null page stays null.
        val itemIndex = if (pageIndex != null) viewPagerIndexes[pageIndex] else null
        super.prepareIntent(intent, itemIndex)
    }

    private val viewPagerIndexes = arrayListOf<Int>()

    override fun createClient(): CarArmingOverrideClient {
        return CarArmingOverrideClientImpl(mAlarmApplication, mRequestProcessor, this)
    }
}
