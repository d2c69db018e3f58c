/*
 * Builds a paged arming action sheet with one page per partition. Each page has a device header, a
 * toggle row for each arming option and one button per allowed arming state. The options chosen on
 * each partition live in selectedArmingOptions, keyed by partition id. That map is seeded from
 * server defaults when a page is first built, changed by CheckedChangeListener, and read both to
 * enable or disable buttons and to send a command. A button press either opens
 * BypassSensorsFragment, when selective bypass is chosen, or sends an arming command through the
 * ArmingClient and dismisses the sheet. A security system list update or the start of polling
 * rebuilds every page through view.refresh.
 */
package com.lorvirio.alarmmobile.android.feature.security.actionsheet

import android.content.Context
import android.os.Bundle
import android.widget.CompoundButton
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetSimpleDeviceModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetSingleTextModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.AbstractActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.ActionSheetSingleTextAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.PartitionPresentable
import com.lorvirio.alarmmobile.android.feature.security.adapter.CardSecurityOverlayAdapter
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum
import com.lorvirio.alarmmobile.android.feature.security.bypasssensors.BypassSensorsFragment
import com.lorvirio.alarmmobile.android.feature.security.client.ArmingClient
import com.lorvirio.alarmmobile.android.feature.security.client.ArmingClientImpl
import com.lorvirio.alarmmobile.android.feature.security.permission.ArmingWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.security.util.SecurityUtils
import com.lorvirio.alarmmobile.android.feature.security.util.SensorsForBypassFragmentLogic
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.android.webservice.response.SensorStatusItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * currentItemIndex is the page shown first. armingStateItems is also read by page index in
 * CheckedChangeListener to check that a toggle still belongs to the visible partition.
 */
class SecurityActionSheetPresenter(
    private val alarmApplication: AlarmApplication,
    private val msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val armingStateItems: ArrayList<ArmingStateItem>,
    private val sensors: List<SensorStatusItem>,
    private val currentItemIndex: Int
) : AbstractActionSheetPresenter<ArmingClient>(
    alarmApplication, msaManager, requestProcessor
) {
    /**
     * Maps a partition id to the options chosen for it. getActionSheetItems creates an entry the
     * first time a page is built, and sendRequest resets it to an empty set after a command is
     * sent. Entries are never removed, so choices outlive page rebuilds.
     */
    private val selectedArmingOptions = HashMap<Int, HashSet<ArmingOptionEnum>>()

    override fun createClient(): ArmingClient {
        // The presenter passes itself as the third argument to the client it creates.
        return ArmingClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun getAccessibilityTitlePair(): Pair<Int, Int> {
        return Pair(
            R.string.accessibility_security_action_sheet_title,
            R.string.accessibility_security_action_dialog_title
        )
    }

    /**
     * Always builds from the list given to the constructor, not from the cached server response
     * that onUpdate uses.
     */
    override fun getActionSheetModels(): List<ActionSheetModel> {
        return getActionSheetModels(armingStateItems)
    }

    /**
     * For each partition, the current state comes from its deviceStatus. From that state come the
     * arming states it may move to, and from those the option map, in which each option is flagged
     * true when it starts selected. The option map fills the rows and the state list fills the
     * buttons.
     */
    private fun getActionSheetModels(systems: ArrayList<ArmingStateItem>): List<ActionSheetModel> {
        return getPartitionPresentableList(systems).map {
            val item = it.item
            val armingStates = item.armingStatesWithValidOptions
            val currentArmingState = ArmingStateEnum.fromInt(it.deviceStatus.toInt())
            val armingStateChoices = SecurityUtils.getArmingStateChoices(armingStates, currentArmingState)
            val armingOptionsChoices = SecurityUtils.getArmingOptionChoices(item.armingStatesWithValidOptions, armingStateChoices)

            ActionSheetModel(
                getActionSheetItems(it, armingStateChoices, armingOptionsChoices),
                getActionSheetFeatureSpecificButtonModels(armingStateChoices, it)
            )
        }
    }

    private fun getPartitionPresentableList(systems: ArrayList<ArmingStateItem>): ArrayList<PartitionPresentable> {
        // Checked once per build; the same flag goes into the presentable params and into the
        // choice of list creator.
        val hasSufficientPermissions = msaManager.hasSufficientPermissions(ArmingWritePermissionChecker())

        // The arming resources depend on whether the cached security system list marks the panel
        // as an EBS communicator; view context may be null here.
        val presentableParams = PresentableParams(
            hasSufficientPermissions,
            null,
            null,
            null,
            ItemResourceUtils.getArmingResources(
                view?.viewContext,
                SecurityUtils.isPanelEbsCommunicator(
                    alarmApplication.getCachedResponse(
                        GetSecuritySystemListResponse::class.java
                    )
                )
            ),
            false,
            null,
            false
        )

        // The number of systems is passed so the factory can pick a creator suited to single or
        // multiple partitions.
        return PresentableFactoryUtils.getPartitionPresentableListCreator(
            alarmApplication, hasSufficientPermissions, systems.count()
        ).createPresentableList(systems, presentableParams)
    }

    override fun getInitialPageIndex(): Int {
        return currentItemIndex
    }

    /**
     * SecurityAdapterDelegate renders the SecurityModel toggle rows, and
     * ActionSheetSingleTextAdapterDelegate renders the force bypass footer text.
     */
    override fun getAdapterDelegates(): List<AdapterDelegate<*, *>> {
        return super.getAdapterDelegates() + listOf(
            SecurityAdapterDelegate(), ActionSheetSingleTextAdapterDelegate()
        )
    }

    private fun getActionSheetItems(
        partitionPresentable: PartitionPresentable,
        armingStateChoices: List<ArmingStateEnum>,
        armingOptionsChoices: HashMap<ArmingOptionEnum, Boolean>
    ): List<Any> {
        // getOrPut seeds the defaults only once per partition, from the options flagged true. For
        // example, {NO_ENTRY_DELAY=true, SILENT_ARMING=false} seeds {NO_ENTRY_DELAY}. Later
        // rebuilds keep whatever the user toggled, even if server defaults change.
        val selectedOptions = selectedArmingOptions.getOrPut(partitionPresentable.id) {
            armingOptionsChoices.filterValues { it }.keys.toHashSet()
        }
        // The header comes first, then option rows in the fixed ORDERED_ARMING_OPTIONS order,
        // keeping only options present as keys in the choice map, whatever their flag.
        return listOf(
            ActionSheetSimpleDeviceModel(partitionPresentable)
        ) + CardSecurityOverlayAdapter.ORDERED_ARMING_OPTIONS
            .filter { (armingOptionsChoices as Map<*, *>).containsKey(it) }
            .map {
                val armingOptionName = when (it) {
                    // The bypass row uses the partition's alternate force bypass text when it is
                    // non-empty and falls back to the default string otherwise.
                    ArmingOptionEnum.BYPASS ->
                        partitionPresentable.item.alternateForceBypassText.let { alternateForceBypassText ->
                            if (alternateForceBypassText.isNullOrEmpty()) {
                                resources.getString(R.string.arming_dialog_arming_bypass_open_zones)
                            } else {
                                partitionPresentable.item.alternateForceBypassText
                            }
                        }
                    ArmingOptionEnum.NO_ENTRY_DELAY ->
                        resources.getString(R.string.arming_dialog_arming_no_delay_checkbox)
                    ArmingOptionEnum.SILENT_ARMING ->
                        resources.getString(R.string.arming_dialog_silent_arming_checkbox)
                    ArmingOptionEnum.NIGHT_ARMING ->
                        resources.getString(R.string.arming_dialog_night_arming_checkbox)
                    ArmingOptionEnum.SELECTIVELY_BYPASS_SENSORS ->
                        resources.getString(R.string.arming_dialog_selectively_bypass_sensors)
                }
                // The checked state comes from the stored selection rather than the default flags,
                // so a rebuilt page shows what the user last chose.
                SecurityModel(
                    armingOptionName,
                    isChecked = selectedOptions.contains(it),
                    CheckedChangeListener(
                        it, partitionPresentable, armingStateChoices
                    )
                )
            }.let { securityModels ->
                if (partitionPresentable.item.isHideForceBypass && armingOptionsChoices.isNotEmpty()) {
                    securityModels + ActionSheetSingleTextModel(R.string.force_bypass_description)
                } else securityModels
            }
    }

    private fun getActionSheetFeatureSpecificButtonModels(
        armingStateChoices: List<ArmingStateEnum>,
        partitionPresentable: PartitionPresentable
    ):
            List<ActionSheetButtonModel> {

        // Without a view context no buttons can be labelled, so the page gets none.
        val context = view?.viewContext ?: return emptyList()

        // Hidden partitions ignore the computed state choices and always get the same three
        // buttons, enabled only by arm permission.
        if (partitionPresentable.isHidden) {
            return getHiddenStatusButtons(
                context, partitionPresentable, msaManager
                    .hasSufficientPermissions(ArmingWritePermissionChecker())
            )
        }

        // One button per allowed state, in the order of armingStateChoices; mapNotNull drops
        // UNKNOWN.
        return armingStateChoices.mapNotNull {
            // The invalid states depend on the current selection for this partition. Toggling an
            // option and calling updateButtons can therefore enable or disable buttons.
            val invalidArmingStateChoices = SecurityUtils.getInvalidArmingStateChoices(
                partitionPresentable.armingStatesWithValidOptions,
                partitionPresentable.armingStatesWithInvalidOptions,
                selectedArmingOptions[partitionPresentable.id] ?: emptySet()
            )
            when (it) {
                ArmingStateEnum.ARM_STAY -> {
                    ActionSheetButtonModel(
                        context.getString(R.string.arming_button_arm_stay),
                        getButtonTextColor(context, android.R.color.white),
                        getButtonBackgroundTint(context, R.color.system_armed_stay),
                        isEnabled = getArmingButtonState(invalidArmingStateChoices, it),
                        action = {
                            sendRequest(
                                ArmingStateEnum.ARM_STAY, partitionPresentable,
                                R.string.accessibility_arming
                            )
                        })
                }
                ArmingStateEnum.ARM_AWAY -> {
                    ActionSheetButtonModel(
                        context.getString(
                            if (partitionPresentable.isPanelEbsCommunicator) {
                                R.string.arming_button_arm
                            } else {
                                R.string.arming_button_arm_away
                            }),
                        getButtonTextColor(context, android.R.color.white),
                        getButtonBackgroundTint(context, R.color.system_armed_away),
                        isEnabled = getArmingButtonState(invalidArmingStateChoices, it),
                        action = {
                            sendRequest(
                                ArmingStateEnum.ARM_AWAY, partitionPresentable,
                                R.string.accessibility_arming
                            )
                        })
                }
                ArmingStateEnum.ARM_NIGHT -> {
                    ActionSheetButtonModel(
                        context.getString(R.string.arming_button_arm_night),
                        getButtonTextColor(context, android.R.color.white),
                        getButtonBackgroundTint(context, R.color.system_armed_night),
                        isEnabled = getArmingButtonState(invalidArmingStateChoices, it),
                        action = {
                            sendRequest(
                                ArmingStateEnum.ARM_NIGHT, partitionPresentable,
                                R.string.accessibility_arming
                            )
                        })
                }
                ArmingStateEnum.DISARM -> {
                    ActionSheetButtonModel(
                        context.getString(R.string.arming_button_disarm),
                        getButtonTextColor(context, android.R.color.white),
                        getButtonBackgroundTint(context, R.color.system_disarmed),
                        isEnabled = getArmingButtonState(invalidArmingStateChoices, it),
                        action = {
                            sendRequest(
                                ArmingStateEnum.DISARM, partitionPresentable,
                                R.string.accessibility_disarming
                            )
                        })
                }
                // UNKNOWN gets no button, and mapNotNull removes the null.
                ArmingStateEnum.UNKNOWN -> {
                    null
                }
            }
        }
    }

    /**
     * The order is disarm, stay, then away, and every button sends its own state for the
     * partition.
     */
    private fun getHiddenStatusButtons(
        context: Context, presentableObject: PartitionPresentable, hasArmPermissions: Boolean
    ): List<ActionSheetButtonModel> {
        return listOf(
            ActionSheetButtonModel(
                context.getString(R.string.arming_button_disarm),
                getButtonTextColor(context, android.R.color.white),
                getButtonBackgroundTint(context, R.color.system_disarmed),
                isEnabled = hasArmPermissions,
                action = {
                    sendRequest(
                        ArmingStateEnum.DISARM,
                        presentableObject, R.string.accessibility_disarming
                    )
                }),
            ActionSheetButtonModel(
                context.getString(R.string.arming_button_arm_stay),
                getButtonTextColor(context, android.R.color.white),
                getButtonBackgroundTint(context, R.color.system_armed_stay),
                isEnabled = hasArmPermissions,
                action = {
                    sendRequest(
                        ArmingStateEnum.ARM_STAY,
                        presentableObject, R.string.accessibility_arming
                    )
                }),
            ActionSheetButtonModel(
                context.getString(R.string.arming_button_arm_away),
                getButtonTextColor(context, android.R.color.white),
                getButtonBackgroundTint(context, R.color.system_armed_away),
                isEnabled = hasArmPermissions,
                action = {
                    sendRequest(
                        ArmingStateEnum.ARM_AWAY,
                        presentableObject, R.string.accessibility_arming
                    )
                })
        )
    }

    private fun getArmingButtonState(
        invalidTypes: List<ArmingStateEnum>,
        armingStateEnum: ArmingStateEnum
    ): Boolean {
        // A button is enabled unless its state appears in the invalid list.
        return !invalidTypes.contains(armingStateEnum)
    }

    private fun sendRequest(
        requestedType: ArmingStateEnum, partitionPresentable: PartitionPresentable,
        resId: Int
    ) {
        val partitionId = partitionPresentable.id

        // With no stored entry, the command goes out with an empty option set.
        val armingOptions = selectedArmingOptions[partitionId] ?: hashSetOf()
        // When the bypass fragment takes over, no command is sent here and the selection is not
        // cleared.
        if (shouldGoToBypassSensorsFragment(armingOptions, requestedType, partitionPresentable)) {
            return
        }
        // The command targets only this partition. When client is null nothing is sent, but the
        // selection is still cleared and the sheet still dismisses.
        client?.sendArmingCommand(
            mAlarmApplication.selectedCustomerId, requestedType,
            armingOptions,
            arrayListOf(partitionId),
            "Dashboard"
        )
        // Resetting to an empty set instead of removing the key stops getOrPut from reseeding the
        // defaults, so a later rebuild shows every option unchecked.
        selectedArmingOptions[partitionId] = hashSetOf() //clear all data
        // The snackbar names the partition with the accessibility string for arming or disarming,
        // then the sheet closes with a positive result of true.
        view?.apply {
            displayConfirmationSnackbar(resId, partitionPresentable.deviceDescription)
            sendPositiveResultAndDismiss(true)
        }
    }

    private fun shouldGoToBypassSensorsFragment(
        armingOptions: java.util.HashSet<ArmingOptionEnum>,
        requestedType: ArmingStateEnum,
        partitionPresentable: PartitionPresentable
    ): Boolean {
        // Selective bypass moves the choice of sensors to BypassSensorsFragment. All sensors from
        // the constructor are handed over, with the partition item, the requested state and the
        // option values as an int array.
        if (armingOptions.contains(ArmingOptionEnum.SELECTIVELY_BYPASS_SENSORS)) {
            view?.apply {
                val sensorBypassParams = SensorsForBypassFragmentLogic
                    .getSensorsForBypassSensorsFragment(sensors, false)

                val partitionFragment = BypassSensorsFragment.newInstance(
                    false, requestedType, sensorBypassParams,
                    arrayListOf(partitionPresentable.item), armingOptions.map { it.value }.toIntArray()
                )
                startNewFragment(partitionFragment, true)
                // The sheet closes with false here, unlike the true after a direct command in
                // sendRequest.
                sendPositiveResultAndDismiss(false)
            }
            return true
        }
        return false
    }

    /**
     * Only a security system list update causes a rebuild. It reads the cached response rather
     * than updateTypeData itself, and if nothing is cached the sheet is left as is.
     */
    override fun <T : BaseResponse?> onUpdate(updateTypeData: T, extras: Bundle?) {
        super.onUpdate(updateTypeData, extras)
        when (updateTypeData) {
            is GetSecuritySystemListResponse -> {
                val updatedResponse = alarmApplication.getCachedResponse(
                    GetSecuritySystemListResponse::class.java)
                if (null != updatedResponse) {
                    view?.refresh(getActionSheetModels(updatedResponse.armingStateItems))
                }
            }
        }
    }

    override fun onPollingStarted(extras: Bundle?) {
        super.onPollingStarted(extras)
        // Rebuilds from the constructor's list; stored selections survive because of getOrPut.
        view?.refresh(getActionSheetModels())
    }

    /**
     * Inner, so it can reach selectedArmingOptions, armingStateItems and the view. Each toggle row
     * gets its own instance, bound to one option and one partition.
     */
    private inner class CheckedChangeListener(
        private val armingOption: ArmingOptionEnum,
        private val partitionPresentable: PartitionPresentable,
        private val armingStateChoices: List<ArmingStateEnum>
    ) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            val partitionId = partitionPresentable.id
            // With no view there is no page index to check against, so the toggle is dropped.
            val currentPageIndex = view?.getCurrentPageIndex() ?: return

            // For example, a toggle bound to partition 12 that fires while page 1 holds partition
            // 15 changes nothing.
            if (partitionPresentable.id != armingStateItems[currentPageIndex].id) {
                // System has moved on, ignore any updates
                return
            }
            if (isChecked) {
                // Creates the entry if it is missing, although getActionSheetItems normally
                // creates it first.
                if (!selectedArmingOptions.containsKey(partitionId)) {
                    selectedArmingOptions[partitionId] = hashSetOf()
                }
                selectedArmingOptions[partitionId]?.add(armingOption)
            } else {
                selectedArmingOptions[partitionId]?.remove(armingOption)
            }
            // Only the buttons are rebuilt, since a toggle can change which arming states are
            // invalid; the rows keep their own checked state.
            view?.updateButtons(getActionSheetFeatureSpecificButtonModels(armingStateChoices, partitionPresentable))
        }
    }
}
