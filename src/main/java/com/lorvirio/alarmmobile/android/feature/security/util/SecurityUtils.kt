package com.lorvirio.alarmmobile.android.feature.security.util

import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithInvalidArmingOptions
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithValidArmingOptions
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum

object SecurityUtils {

    /**
     * When disarmed, returns every listed state except DISARM, in list order. An empty list gives
     * no choices. In any other state, the list is ignored and only DISARM is offered.
     */
    fun getArmingStateChoices(
        armingStateWithValidOptionsList: List<ArmingStateWithValidArmingOptions>,
        currentArmingState: ArmingStateEnum
    ): List<ArmingStateEnum> {
        val choices: List<ArmingStateEnum>

        if (currentArmingState == ArmingStateEnum.DISARM) {
            // request all choices except for Disarm, since we're currently
            // disarmed
            choices = armingStateWithValidOptionsList
                    .filter { it.armingState !== ArmingStateEnum.DISARM }
                    .map { it.armingState }
        } else {
            // request only disarm as a choice
            choices = arrayListOf(ArmingStateEnum.DISARM)
        }

        return choices
    }

    /**
     * list of {@link ArmingStateEnum} obtained from {@link getArmingStateChoices}
     * hash map built from the available states using their arming option states
     * returns unique arming option list
     */
    fun getArmingOptionChoices(armingStateWithValidArmingOptionsList: List<ArmingStateWithValidArmingOptions>, armingStateChoices: List<ArmingStateEnum>)
            : HashMap<ArmingOptionEnum, Boolean> {

        val armOptionsState = HashMap<ArmingOptionEnum, Boolean>()

        // the validity of the options is not checked here, so state-dependent
        // options are listed as well
        for (asco in armingStateWithValidArmingOptionsList) {
            if (armingStateChoices.contains(asco.armingState)) {

                // add the state, or, if it already exists, OR it with what exists already,
                // so that if any are selected, the option will be checked
                for (option in asco.armingOptionsWithState) {
                    // A missing key reads as null, and `== true` treats it as false. Example: an
                    // option unselected under ARM_STAY but selected under ARM_AWAY ends up true.
                    armOptionsState[option.armingOptionEnum] =
                            armOptionsState[option.armingOptionEnum] == true
                                    || option.isSelected
                }
            }
        }

        return armOptionsState
    }

    /**
     * get list of arming states that are invalid for the selected arming options
     */
    fun getInvalidArmingStateChoices(armingStateWithValidArmingOptionsList: List<ArmingStateWithValidArmingOptions>,
                                     armingStateWithInvalidArmingOptionsList: List<ArmingStateWithInvalidArmingOptions>,
                                     selectedArmingOptions: Set<ArmingOptionEnum>)
            : List<ArmingStateEnum> {

        // For duplicate states, the last list entry wins.
        val invalidArmingStates = armingStateWithInvalidArmingOptionsList.associateBy({ it.armingState }, { it })
        val armingStateWithAsco = armingStateWithValidArmingOptionsList.associateBy({ it.armingState }, { it })

        val choiceList = mutableListOf<ArmingStateEnum>()
        // associateBy keeps insertion order, so results follow the valid-options list. Each state
        // is added at most once.
        for (armingState in armingStateWithAsco.keys) {

            val armingStateArmingOptions = armingStateWithAsco[armingState]?.armingOptions ?: emptySet()
            // the state is invalid if armingStateArmingOptions don't contain all arming
            // options that are selected
            if (!armingStateArmingOptions.containsAll(selectedArmingOptions)) {
                choiceList.add(armingState)
                continue
            }

            val invalidCombinations = invalidArmingStates[armingState]?.invalidOptions ?: emptySet()
            for (ascio in invalidCombinations) {
                // Needs exact set equality, not a subset. Selecting {A, B} does not match an
                // invalid combination {A}.
                if (selectedArmingOptions == ascio.invalidOption) {
                    choiceList.add(armingState)
                    break
                }
            }
        }

        return choiceList
    }

    @JvmStatic
    fun isPanelEbsCommunicator(response: GetSecuritySystemListResponse?): Boolean {
        if (response != null) {
            try {
                // Only the first item is read. A null list becomes empty, so first() throws, which
                // is caught below and gives false.
                return response.armingStateItems.orEmpty().first().isPanelEbsCommunicator
            } catch (e: NoSuchElementException) {
                // If the armingStateItems list is found to be empty or null by the .first()
                // call, just return false
                BaseLogger.e(e, "ArmingStateItems list is found to be null or empty")
            }
        } else {
            // log the error so we can easily find errors of this type. This is an unexpected case.
            BaseLogger.e("GetSecuritySystemListResponse is found to be null")
        }
        return false
    }

    @JvmStatic
    fun GetSecuritySystemListResponse.shouldShowSmartArming(): Boolean =
        armingStateItems?.run {
            // True only with exactly one item whose smart arming model asks for it. A null list,
            // several items or a null model all give false.
            this.count() == 1 && this.first().smartArmingStateModel?.shouldShowSmartArming == true
        } ?: false

    @JvmStatic
    fun getAndFilterForAltBypassText(list: List<ArmingStateItem>?): String =
        list?.firstOrNull { it.alternateForceBypassText?.isNotBlank() == true }?.alternateForceBypassText ?: ""

    @JvmStatic
    fun isHideForceBypass(list: List<ArmingStateItem>?): Boolean =
        list?.firstOrNull { it.isHideForceBypass }?.isHideForceBypass ?: false
}
