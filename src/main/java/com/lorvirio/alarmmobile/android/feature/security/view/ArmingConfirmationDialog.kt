/*
 * Builds a confirmation dialog with one checkbox row per permitted arming option, and hands the
 * chosen options back through the arguments bundle. Two factory methods fill the option maps and
 * arguments. The model-based one marks the call as coming from the security screen and pre-selects
 * the options whose map value is true. The shortcut-based one takes the starting selection from
 * flags in the caller's extra bundle. getCustomView restores or derives the shared
 * selectedArmingOptions set before it adds rows, and each row tap edits that set, prunes it
 * through updateSelectedOptions, re-syncs every row and may relabel the positive button.
 */
package com.lorvirio.alarmmobile.android.feature.security.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.MDButton
import com.afollestad.materialdialogs.internal.MDTintHelper
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CardArmingOptionRowBinding
import com.lorvirio.alarmmobile.android.databinding.DialogArmStayImpassaBinding
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.SecurityShortcutDetails
import com.lorvirio.alarmmobile.android.feature.security.adapter.CardSecurityOverlayAdapter
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingConfirmationModel
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum
import com.lorvirio.alarmmobile.android.feature.security.businessobject.InvalidArmingOption
import com.lorvirio.alarmmobile.android.feature.security.util.ArmingUtils
import com.lorvirio.alarmmobile.android.feature.security.util.deserializeArmingOptionsFromIntArray
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment
import java.util.EnumMap
import kotlin.LazyThreadSafetyMode

/** Dialog that asks for arming confirmation when the user requested arming. */
class ArmingConfirmationDialog : AlarmDialogFragmentNew() {

    /**
     * Captured once the dialog is built, so both onCreateDialog and later row taps can relabel it;
     * it stays null until then.
     */
    private var positiveButton: MDButton? = null

    /**
     * Inflated on first access; addArmingOptionCheckboxes fills its linear layout and
     * getCustomView returns its root.
     */
    private val armingDialogBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogArmStayImpassaBinding.inflate(layoutInflater)
    }
    /**
     * One entry per row shown, in display order, so a tap can refresh every row.
     */
    private val armingOptionViewItems = mutableListOf<ArmingOptionViewItem>()
    /**
     * The options currently checked, shared by all rows; getCustomView replaces it with a fresh
     * set each time it runs.
     */
    private var selectedArmingOptions: MutableSet<ArmingOptionEnum>? = null
    private var altForceBypassText: String? = null
    private var isHideForceBypass = false

    // Set by newInstance and kept in the saved state, so each dialog, restored or not, reads its own
    private var calledFromSecurityFragment: Boolean = false
    /**
     * Options that may be offered, each mapped to whether it starts selected; only the keys decide
     * which rows appear.
     */
    private var validArmingOptions =
        EnumMap<ArmingOptionEnum, Boolean>(ArmingOptionEnum::class.java)
    /**
     * Combinations that ArmingUtils.isValidOption checks the selection against when a row is
     * tapped.
     */
    private var invalidArmingOptions: Set<InvalidArmingOption> = HashSet()

    /**
     * Everything needed to rebuild the same rows and checks is written here, because a recreated
     * fragment starts from default field values.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selectedArmingOptions?.let {
            outState.putIntArray(
                SAVED_SELECTED_ARMING_OPTIONS_KEY,
                ArmingUtils.serializeArmingOptionsToIntArray(it)
            )
        }
        altForceBypassText?.let { outState.putString(EXTRA_ALT_BYPASS_TEXT, it) }
        // Written only when true, which matches the false that getBoolean returns for an absent
        // key.
        if (isHideForceBypass) {
            outState.putBoolean(EXTRA_IS_HIDE_FORCE_BYPASS, true)
        }
        outState.putBoolean(SAVED_CALLED_FROM_SECURITY_FRAGMENT_KEY, calledFromSecurityFragment)
        // A HashMap, as a bundle written to a parcel reads any map back as one.
        outState.putSerializable(SAVED_VALID_ARMING_OPTIONS_KEY, HashMap(validArmingOptions))
        // Copied into an ArrayList because putParcelableArrayList takes only that type.
        outState.putParcelableArrayList(SAVED_INVALID_ARMING_OPTIONS_KEY, ArrayList(invalidArmingOptions))
    }

    /**
     * If the arguments are null, the dialog is built with no title, custom view or buttons, and no
     * state is restored.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialDialog.Builder(requireContext())
        val arguments = arguments
        if (arguments != null) {
            setTitle(arguments, builder)
            builder.customView(getCustomView(savedInstanceState), false)
            initButtons(arguments, builder)
        }
        return builder.build().also {
            // The positive button is looked up after build() because the dialog exists only then.
            positiveButton = it.getActionButton(DialogAction.POSITIVE)
            modifyPositiveButtonTextIfNeeded()
        }
    }

    private fun modifyPositiveButtonTextIfNeeded() {
        if (calledFromSecurityFragment) {
            // Returns before any relabel when no selection set exists yet.
            val optionsAvailable = selectedArmingOptions ?: return

            // When selective sensor bypass is checked the button reads as a continue step, and
            // otherwise it shows the normal confirmation label.
            positiveButton?.setText(
                if (optionsAvailable.contains(ArmingOptionEnum.SELECTIVELY_BYPASS_SENSORS)) {
                    R.string.continue_text
                } else {
                    R.string.arming_dialog_confirmation_button_positive
                }
            )
        }
    }

    override fun positiveButtonClicked() {
        // Writes the checked options as an int array under SELECTED_MULTI_CHOICE_ITEMS into the
        // caller's extra bundle. If there is no extra bundle, a new one is created.
        selectedArmingOptions?.let {
            val argumentsBundle = arguments?.getBundle(EXTRA_ARGS) ?: Bundle()
            argumentsBundle.putIntArray(
                SELECTED_MULTI_CHOICE_ITEMS,
                ArmingUtils.serializeArmingOptionsToIntArray(it)
            )
            // Needed when a new bundle was created above, since until this line it is not attached
            // to the arguments.
            arguments?.putBundle(EXTRA_ARGS, argumentsBundle)
        }
    }

    override fun getCustomView(savedInstanceState: Bundle?): View {
        // Reset first, so a restore without a saved array, or the shortcut path, starts from an
        // empty selection.
        selectedArmingOptions = HashSet()
        if (savedInstanceState != null) {
            savedInstanceState.getIntArray(SAVED_SELECTED_ARMING_OPTIONS_KEY)?.let {
                selectedArmingOptions = deserializeArmingOptionsFromIntArray(it)
            }
            savedInstanceState.getString(EXTRA_ALT_BYPASS_TEXT)?.let { altForceBypassText = it }
            isHideForceBypass = savedInstanceState.getBoolean(EXTRA_IS_HIDE_FORCE_BYPASS)
            calledFromSecurityFragment = savedInstanceState.getBoolean(SAVED_CALLED_FROM_SECURITY_FRAGMENT_KEY)
            @Suppress("UNCHECKED_CAST")
            val savedValidArmingOptions = savedInstanceState.getSerializable(SAVED_VALID_ARMING_OPTIONS_KEY) as? Map<ArmingOptionEnum, Boolean>
            // Entries go into the fresh EnumMap that a recreated fragment holds.
            savedValidArmingOptions?.let { validArmingOptions.putAll(it) }
            savedInstanceState.getParcelableArrayList<InvalidArmingOption>(SAVED_INVALID_ARMING_OPTIONS_KEY)
                ?.let { invalidArmingOptions = it.toSet() }
        } else {
            val arguments = arguments
            // The security-screen path reads the selection that newInstance serialized from the
            // model's true values.
            if (calledFromSecurityFragment) {
                arguments?.getIntArray(SELECTED_ARMING_OPTIONS_INITIAL)?.let {
                    selectedArmingOptions = deserializeArmingOptionsFromIntArray(it)
                }
            } else {
                // An option starts checked if the caller's flag for it is set or its map value is
                // true. For example, with {SILENT_ARMING=false, NIGHT_ARMING=true} and
                // IS_SILENT_ARMING set in the extra bundle, both start checked.
                validArmingOptions
                    .filter { getCheckedState(arguments, it.key) || it.value }
                    .run { selectedArmingOptions?.addAll(keys) }
            }

            // The bypass label and the hide flag come from the caller's extra bundle only on a
            // fresh creation.
            arguments?.getBundle(EXTRA_ARGS)?.run {
                altForceBypassText = getString(EXTRA_ALT_BYPASS_TEXT)
                isHideForceBypass = getBoolean(EXTRA_IS_HIDE_FORCE_BYPASS)
            }
        }
        // Must run after the fields above are set, because each row reads altForceBypassText and
        // the selection when it is created.
        addArmingOptionCheckboxes()

        return armingDialogBinding.root
    }

    private fun addArmingOptionCheckboxes() {
        // Rows follow the fixed adapter order, and only for options present as keys in
        // validArmingOptions, whatever their value.
        CardSecurityOverlayAdapter.ORDERED_ARMING_OPTIONS.forEach {
            if (validArmingOptions.containsKey(it)) {
                val newArmingOptionViewItem = ArmingOptionViewItem(it, altForceBypassText)
                armingOptionViewItems.add(newArmingOptionViewItem)
                armingDialogBinding.dialogArmImpassaLinearLayout.addView(
                    newArmingOptionViewItem.getRow()
                )
            }
        }
        // The force bypass description is shown only when the flag is set and at least one row
        // exists.
        if (isHideForceBypass && armingOptionViewItems.isNotEmpty()) {
            armingDialogBinding.dialogBypassOptionalText.apply {
                setText(R.string.force_bypass_description)
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Maps each option to its own boolean flag in the caller's extra bundle; a missing flag reads
     * as false.
     */
    private fun getCheckedState(bundle: Bundle?, armingOption: ArmingOptionEnum) = bundle
        ?.getBundle(EXTRA_ARGS)
        ?.let {
            when (armingOption) {
                ArmingOptionEnum.SILENT_ARMING -> it.getBoolean(IS_SILENT_ARMING)
                ArmingOptionEnum.NO_ENTRY_DELAY -> it.getBoolean(IS_NO_ENTRY_DELAY_ARMING)
                ArmingOptionEnum.BYPASS -> it.getBoolean(IS_FORCE_BYPASS_ARMING)
                ArmingOptionEnum.NIGHT_ARMING -> it.getBoolean(IS_NIGHT_ARMING)
                ArmingOptionEnum.SELECTIVELY_BYPASS_SENSORS -> {
                    it.getBoolean(EXTRA_IS_SELECTIVELY_BYPASS_ARMING)
                }
            }
        }
        // No bundle or no EXTRA_ARGS in it
        ?: false

    /** A checkbox row for a single arming option. */
    inner class ArmingOptionViewItem(
        private val armingOption: ArmingOptionEnum,
        bypassText: String?
    ) {
        /**
         * Each row inflates its own layout when it is first used, through the fragment's
         * layoutInflater.
         */
        private val armingOptionRowBinding by lazy(LazyThreadSafetyMode.NONE) {
            CardArmingOptionRowBinding.inflate(layoutInflater)
        }

        private var armingOptionCheckBox: CheckBox = armingOptionRowBinding.controlCheckbox

        init {
            when (armingOption) {
                ArmingOptionEnum.BYPASS ->
                    if (bypassText.isNullOrEmpty())
                        // A null or empty custom text falls back to the default bypass label.
                        armingOptionCheckBox.setText(R.string.arming_dialog_arming_bypass_open_zones)
                    else
                        armingOptionCheckBox.setText(bypassText)
                ArmingOptionEnum.SILENT_ARMING ->
                    armingOptionCheckBox.setText(R.string.arming_dialog_silent_arming_checkbox)
                ArmingOptionEnum.NO_ENTRY_DELAY ->
                    armingOptionCheckBox.setText(R.string.arming_dialog_arming_no_delay_checkbox)
                ArmingOptionEnum.NIGHT_ARMING ->
                    armingOptionCheckBox.setText(R.string.arming_dialog_night_arming_checkbox)
                ArmingOptionEnum.SELECTIVELY_BYPASS_SENSORS ->
                    armingOptionCheckBox.setText(R.string.arming_dialog_selectively_bypass_sensors)
                else -> Unit
            }

            // The checkbox takes the brand accent color for the current context.
            MDTintHelper.setTint(
                armingOptionCheckBox,
                alarmApplication.brandingManager.getAccentColor(requireContext())
            )

            // The box itself does not handle clicks, so the row listener is the one place that
            // toggles it and updates the set.
            armingOptionCheckBox.isClickable = false
            armingOptionRowBinding.root.setOnClickListener {
                armingOptionCheckBox.toggle()
                if (armingOptionCheckBox.isChecked) {
                    // The shared set is changed first, so updateSelectedOptions sees the tapped
                    // option's new state.
                    selectedArmingOptions?.add(armingOption)
                } else {
                    selectedArmingOptions?.remove(armingOption)
                }
                // May drop other options, or the tapped one, to keep the selection a valid
                // combination.
                updateSelectedOptions(
                    armingOption,
                    selectedArmingOptions,
                    invalidArmingOptions
                )

                // updating entire view if any of the arming options are forced
                armingOptionViewItems.forEach {
                    // Every row re-reads the set, since pruning can uncheck rows other than the
                    // tapped one.
                    it.refreshView()
                }

                modifyPositiveButtonTextIfNeeded()
            }

            // Shows the initial check state, taken from the selection that getCustomView prepared.
            refreshView()
        }

        fun refreshView() {
            // Posted, so the check state is applied after the current UI pass and reflects the set
            // at that time. Nothing changes if the set is null.
            armingOptionCheckBox.post {
                selectedArmingOptions?.let {
                    armingOptionCheckBox.isChecked = it.contains(armingOption)
                }
            }
        }

        fun getRow(): View = armingOptionRowBinding.root
    }

    /**
     * Prunes the selection in place until ArmingUtils.isValidOption accepts it, or until one
     * option is left. For example, with {SILENT_ARMING, NIGHT_ARMING, BYPASS} and BYPASS just
     * tapped, it first tries dropping SILENT_ARMING, then NIGHT_ARMING. If neither result is
     * valid, it removes the first option other than BYPASS and repeats.
     */
    fun updateSelectedOptions(
        newOption: ArmingOptionEnum,
        selectedOptions: MutableSet<ArmingOptionEnum>?,
        invalidOptions: Set<InvalidArmingOption>?
    ) {
        if (ArmingUtils.isValidOption(invalidOptions, selectedOptions)) return

        // With a single option left, newOption is removed and the search stops.
        if (selectedOptions?.size == 1) {
            selectedOptions.remove(newOption)
            return
        }

        // Try to unselect a single old option. Then return if new options are valid.
        selectedOptions?.forEach {
            // We start with every possible option in the set, then try to remove a single option
            val temp = HashSet<ArmingOptionEnum>()
            // Each candidate set is the full current selection minus one other option, so at most
            // one old option is dropped per pass.
            temp.addAll(selectedOptions)
            if (newOption != it) {
                temp.remove(it)
                if (ArmingUtils.isValidOption(invalidOptions, temp)) {
                    // Safe despite the ongoing iteration, because the method returns right after
                    // this removal.
                    selectedOptions.remove(it)
                    return
                }
            }
        }

        // Remove one other option, then check again
        selectedOptions?.firstOrNull { newOption != it }?.let {
            // No single removal gave a valid set, so one other option is removed and the next call
            // tries again on the smaller set.
            selectedOptions.remove(it)
        }

        updateSelectedOptions(newOption, selectedOptions, invalidOptions)
    }

    companion object {

        /**
         * The saved-state keys below are read back only in getCustomView, and the rest are
         * argument keys.
         */
        private const val SAVED_SELECTED_ARMING_OPTIONS_KEY = "SELECTED_ARMING_OPTIONS_ROTATE"
        private const val SELECTED_ARMING_OPTIONS_INITIAL = "SELECTED_ARMING_OPTIONS_INITIAL"
        private const val SAVED_CALLED_FROM_SECURITY_FRAGMENT_KEY = "CALLED_FROM_SECURITY_FRAGMENT"
        private const val SAVED_VALID_ARMING_OPTIONS_KEY = "VALID_ARMING_OPTIONS"
        private const val SAVED_INVALID_ARMING_OPTIONS_KEY = "INVALID_ARMING_OPTIONS"
        private const val EXTRA_ALT_BYPASS_TEXT = "EXTRA_ALT_BYPASS_TEXT"
        private const val EXTRA_IS_HIDE_FORCE_BYPASS = "EXTRA_IS_HIDE_FORCE_BYPASS"
        private const val EXTRA_IS_SELECTIVELY_BYPASS_ARMING = "EXTRA_IS_SELECTIVELY_BYPASS_ARMING"
        private const val IS_SILENT_ARMING = "IS_SILENT_ARMING"
        private const val IS_NO_ENTRY_DELAY_ARMING = "IS_NO_ENTRY_DELAY_ARMING"
        private const val IS_FORCE_BYPASS_ARMING = "IS_FORCE_BYPASS_ARMING"
        private const val IS_NIGHT_ARMING = "IS_NIGHT_ARMING"
        /**
         * Key for the caller's own bundle, which supplies the starting flags and receives the
         * result on a positive click.
         */
        private const val EXTRA_ARGS = "extra_args"
        private const val SELECTED_MULTI_CHOICE_ITEMS = "selected_multi_choice_items"
        private const val TITLE_RESOURCE_ID = "title_resource_id"
        private const val TITLE_STRING = "title_string"
        private const val TAG = "tag"
        private const val REQUEST_CODE = "request_code"

        @JvmStatic
        fun newInstance(armingConfirmationModel: ArmingConfirmationModel) =
            ArmingConfirmationDialog().apply {
                calledFromSecurityFragment = true
                // The dialog takes the model's map object itself as its option map.
                validArmingOptions = armingConfirmationModel.validArmingOptions
                invalidArmingOptions = armingConfirmationModel.invalidArmingOptions
                // Options marked true in the model become the starting selection, serialized into
                // SELECTED_ARMING_OPTIONS_INITIAL.
                val selectedArmingOptions = validArmingOptions.filter { it.value }.keys
                arguments = Bundle().apply {
                    initBundle(
                        this,
                        armingConfirmationModel.tag,
                        armingConfirmationModel.requestCode,
                        armingConfirmationModel.extraArgs,
                        selectedArmingOptions
                    )
                    // The title comes from a resource id here, while the shortcut path passes a
                    // plain string.
                    putInt(TITLE_RESOURCE_ID, armingConfirmationModel.commandMessageResourceId)
                    putInt(
                        BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID,
                        R.string.arming_dialog_confirmation_button_positive
                    )
                    putInt(
                        BaseAlarmDialogFragment.NEGATIVE_BUTTON_RESOURCE_ID,
                        R.string.arming_dialog_confirmation_button_negative
                    )
                }
            }

        @JvmStatic
        fun newInstance(
            tag: String?,
            requestCode: Int,
            titleText: String?,
            securityShortcutDetails: SecurityShortcutDetails,
            extraArgs: Bundle?
        ) = ArmingConfirmationDialog().apply {
            // Built entry by entry so that, for a repeated option, the first entry's selected
            // state wins. For example, BYPASS=true followed by BYPASS=false gives BYPASS=true.
            validArmingOptions = EnumMap<ArmingOptionEnum, Boolean>(ArmingOptionEnum::class.java)
                .apply {
                    securityShortcutDetails.validArmingOptions.armingOptionsWithState.forEach {
                        if (!containsKey(it.armingOptionEnum)) {
                            this[it.armingOptionEnum] = it.isSelected
                        }
                    }
                }
            calledFromSecurityFragment = false
            invalidArmingOptions = securityShortcutDetails.invalidArmingOptions.invalidOptions
            arguments = Bundle().apply {
                // An empty initial selection is serialized, because this path takes its starting
                // checks from getCheckedState instead.
                initBundle(this, tag, requestCode, extraArgs, emptySet())
                putString(TITLE_STRING, titleText)
                // Only a positive button label is set on this path.
                putInt(
                    BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID,
                    R.string.okay
                )
            }
        }

        /**
         * Writes the fields that both factory methods share.
         */
        private fun initBundle(
            bundle: Bundle,
            tag: String?,
            requestCode: Int,
            extraArgs: Bundle?,
            selectedArmingOptions: Set<ArmingOptionEnum>
        ) {
            bundle.run {
                // A null extraArgs is stored as null, so getCheckedState then reads every flag as
                // false.
                putBundle(EXTRA_ARGS, extraArgs)
                putString(TAG, tag)
                putInt(REQUEST_CODE, requestCode)
                putIntArray(
                    SELECTED_ARMING_OPTIONS_INITIAL,
                    ArmingUtils.serializeArmingOptionsToIntArray(selectedArmingOptions)
                )
            }
        }
    }
}
