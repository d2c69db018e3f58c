/*
 * Builds the security section of a scene editor row. It binds the security layout inside the
 * content layout from the base class and maps each arming option to its checkbox. It makes visible
 * the arming buttons whose states appear in the given list. The bypass label and an optional
 * reason text can be changed after construction.
 */
package com.lorvirio.alarmmobile.android.view.holder

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ScenesEditSecurityLayoutBinding
import com.lorvirio.alarmmobile.android.feature.scenes.ui.SceneActionButtonResources
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithValidArmingOptions
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum

class SecurityViewHolder(
    view: LinearLayout,
    armAwayText: String,
    armingOptions: List<ArmingStateWithValidArmingOptions>?,
    sceneActionButtonResources: SceneActionButtonResources
) : ScenesViewHolder(view, sceneActionButtonResources) {

    /**
     * Property initializers run in order, so this binding must stay above checkBoxes, which reads
     * its views.
     */
    private val viewBinding = ScenesEditSecurityLayoutBinding.bind(mmContentLayout)

    @JvmField
    var checkBoxes: HashMap<ArmingOptionEnum, CheckBox> = hashMapOf(
        ArmingOptionEnum.SILENT_ARMING to viewBinding.silentArming,
        ArmingOptionEnum.NO_ENTRY_DELAY to viewBinding.noEntryDelay,
        ArmingOptionEnum.BYPASS to viewBinding.bypass,
        ArmingOptionEnum.NIGHT_ARMING to viewBinding.nightArming
    )

    override fun getLayoutResource(): Int = R.layout.scenes_edit_security_layout

    override fun getInflateId(): Int = R.id.scenes_edit_security_layout

    init {
        // A null list changes no buttons. A state listed twice only repeats the same assignment.
        // States other than the three handled here are logged and skipped.
        armingOptions?.forEach {
            when (it.armingState) {
                ArmingStateEnum.DISARM -> {
                    viewBinding.armingButtonsLayout.armingDisarmButton.visibility = View.VISIBLE
                }
                ArmingStateEnum.ARM_STAY -> {
                    viewBinding.armingButtonsLayout.armingArmStayButton.visibility = View.VISIBLE
                }
                ArmingStateEnum.ARM_AWAY -> {
                    viewBinding.armingButtonsLayout.armingArmAwayButton.visibility = View.VISIBLE
                    // Only the arm-away button takes caller-supplied text.
                    viewBinding.armingButtonsLayout.armingButtonArmAwayText.text = armAwayText
                }
                else -> BaseLogger.e("Encountered unrecognized ArmingStateEnum: ${it.armingState}")
            }
        }
    }

    /**
     * A null option shows the bypass checkbox with no label.
     */
    fun setForceBypassOptionText(option: String?) {
        viewBinding.bypass.apply {
            text = option
        }
    }

    fun setAndShowForceBypassOptionalText(
        @StringRes optionalReasonResStringId: Int,
        display: Boolean
    ) {
        viewBinding.scenesBypassOptionalText.apply {
            setText(optionalReasonResStringId)
            // GONE rather than INVISIBLE, so the hidden text takes no space in the layout.
            visibility = if (display) View.VISIBLE else View.GONE
        }
    }
}
