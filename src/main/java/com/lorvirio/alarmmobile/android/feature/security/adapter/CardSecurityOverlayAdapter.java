/*
 * Builds the arming overlay for one security partition card: a button per offered arming state and
 * a checkbox per offered arming option, both derived from the partition's valid states through
 * SecurityUtils. The constructor fixes the state choices and the option map, then seeds the
 * selected-option set from options whose map value is true. getCardButtons and getCardCheckBoxes
 * rebuild and keep their lists on each call, and the position callbacks index into the lists built
 * last, so those getters must run before any click arrives. Ticking a checkbox edits the selected
 * set and calls updateButtons. A button click passes the device id, the chosen state and the live
 * selected set to the listener.
 */
package com.lorvirio.alarmmobile.android.feature.security.adapter;

import android.content.Context;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.CardOverlay;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum;
import com.lorvirio.alarmmobile.android.feature.security.util.SecurityUtils;
import com.lorvirio.alarmmobile.android.view.CardOverlayAdapter;
import com.lorvirio.alarmmobile.android.view.PartitionPresentableStateAdapter;
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CardSecurityOverlayAdapter extends CardOverlayAdapter {

    /**
     * Fixed at construction, and its order is the order of the buttons built from it.
     */
    private List<ArmingStateEnum> mArmingStateChoices;
    /**
     * A key's presence means the option is offered and gets a checkbox; its value is the default
     * tick.
     */
    private HashMap<ArmingOptionEnum, Boolean> mArmingOptionChoices;
    /**
     * Fixes both the checkbox order and which options can be seeded or shown; an option missing
     * here never gets a checkbox, even if the map holds it.
     */
    public static final ArmingOptionEnum[] ORDERED_ARMING_OPTIONS = {
            ArmingOptionEnum.SILENT_ARMING,
            ArmingOptionEnum.NO_ENTRY_DELAY,
            ArmingOptionEnum.BYPASS,
            ArmingOptionEnum.SELECTIVELY_BYPASS_SENSORS,
            ArmingOptionEnum.NIGHT_ARMING
    };


    private PartitionPresentableStateAdapter presentableStateAdapter;

    /**
     * Changed by checkbox callbacks, read when enabling buttons, and handed to the listener as the
     * same set object, not a copy.
     */
    private Set<ArmingOptionEnum> mSelectedArmingOptions;

    private SecurityOverlayClickListener mListener;
    private boolean mHideForceBypass;
    private String mAlternateForceBypassText;

    /**
     * Kept so that a position in a click callback maps back to its arming state; it is null until
     * getCardButtons has run.
     */
    private ArrayList<CardButton> mCardButtons;
    private ArrayList<CardCheckBox> mCardCheckBoxes;

    public CardSecurityOverlayAdapter(CardOverlay overlay, Context context, PartitionPresentableStateAdapter presentableStateAdapter, ArmingStateEnum inArmingState, boolean hideForceBypass, String alternateForceBypassText) {
        super(overlay, context);
        this.presentableStateAdapter = presentableStateAdapter;

        // The set holds the options shown as ticked. Map defaults that are true are added once the
        // choices are known.
        mSelectedArmingOptions = new HashSet<>();
        // SecurityUtils picks the states to offer from the panel's valid states and the current
        // state inArmingState.
        mArmingStateChoices = SecurityUtils.INSTANCE.getArmingStateChoices(presentableStateAdapter.getArmingStatesWithValidOptions(), inArmingState);
        mArmingOptionChoices = SecurityUtils.INSTANCE.getArmingOptionChoices(presentableStateAdapter.getArmingStatesWithValidOptions(), mArmingStateChoices);
        for (ArmingOptionEnum armingOption : ORDERED_ARMING_OPTIONS) {
            // Boolean.TRUE.equals counts a missing key or a null value as unticked, without
            // unboxing.
            if (Boolean.TRUE.equals(mArmingOptionChoices.get(armingOption)))
                mSelectedArmingOptions.add(armingOption);
        }
        mHideForceBypass = hideForceBypass;
        mAlternateForceBypassText = alternateForceBypassText;
    }

    public void setSecurityOverlayClickListener(SecurityOverlayClickListener listener) {
        mListener = listener;
    }

    @Override
    public ArrayList<CardButton> getCardButtons() {
        // A fresh list on each call replaces the old one, so positions always refer to the latest
        // buttons.
        mCardButtons = new ArrayList<>();

        for (ArmingStateEnum armingState : mArmingStateChoices) {
            switch (armingState) {
                case DISARM:
                    mCardButtons.add(new SecurityCardButton(armingState, getString(R.string.arming_button_disarm), getColor(R.color.system_disarmed), GlyphConstants.SYSTEM_DISARMED));
                    break;
                case ARM_STAY:
                    mCardButtons.add(new SecurityCardButton(armingState, getString(R.string.arming_button_arm_stay), getColor(R.color.system_armed_stay), GlyphConstants.SYSTEM_ARMED_STAY));
                    break;
                case ARM_AWAY:
                    mCardButtons.add(new SecurityCardButton(
                            armingState,
                            (presentableStateAdapter.isPanelEbsCommunicator())
                                    ? getString(R.string.arming_button_arm)
                                    : getString(R.string.arming_button_arm_away),
                            getColor(R.color.system_armed_away),
                            GlyphConstants.SYSTEM_ARMED_AWAY));
                    break;
                case ARM_NIGHT:
                    mCardButtons.add(new SecurityCardButton(armingState, getString(R.string.arming_button_arm_night), getColor(R.color.system_armed_night), GlyphConstants.SYSTEM_ARMED_NIGHT));
                    break;
                default:
                    // no button for other states
                    break;
            }
        }

        // Enabled states are worked out from the selected options at the time of this call.
        setButtonsEnabledDisabled(mCardButtons);

        return mCardButtons;
    }

    @Override
    public ArrayList<CardCheckBox> getCardCheckBoxes() {
        mCardCheckBoxes = new ArrayList<>();

        // Walking the fixed array, not the map, sets positions: if the map holds BYPASS and
        // SILENT_ARMING, position 0 is SILENT_ARMING and position 1 is BYPASS.
        for (ArmingOptionEnum armingOption : ORDERED_ARMING_OPTIONS) {
            if (mArmingOptionChoices.containsKey(armingOption)) {
                switch (armingOption) {
                    case BYPASS:
                        // The alternate text replaces the default label unless it is blank;
                        // isBlank is called on it, so the constructor argument must not be null.
                        mCardCheckBoxes.add(new SecurityCardCheckBox(
                                armingOption,
                                mAlternateForceBypassText.isBlank() ? getString(R.string.arming_dialog_arming_bypass_open_zones) : mAlternateForceBypassText,
                                mSelectedArmingOptions.contains(armingOption) || mArmingOptionChoices.containsKey(ArmingOptionEnum.BYPASS)
                                        && mArmingOptionChoices.get(ArmingOptionEnum.BYPASS)));
                        break;
                    case NO_ENTRY_DELAY:
                        // The ticked test reads as "in the selected set, or the map holds the key
                        // with value true", since && binds tighter than ||; the map's get is
                        // unboxed, which relies on the value not being null.
                        mCardCheckBoxes.add(new SecurityCardCheckBox(
                                armingOption,
                                getString(R.string.arming_dialog_arming_no_delay_checkbox),
                                mSelectedArmingOptions.contains(armingOption) || mArmingOptionChoices.containsKey(ArmingOptionEnum.NO_ENTRY_DELAY)
                                        && mArmingOptionChoices.get(ArmingOptionEnum.NO_ENTRY_DELAY)));
                        break;
                    case SILENT_ARMING:
                        mCardCheckBoxes.add(new SecurityCardCheckBox(
                                armingOption,
                                getString(R.string.arming_dialog_silent_arming_checkbox),
                                mSelectedArmingOptions.contains(armingOption) || mArmingOptionChoices.containsKey(ArmingOptionEnum.SILENT_ARMING)
                                        && mArmingOptionChoices.get(ArmingOptionEnum.SILENT_ARMING)));
                        break;
                    case NIGHT_ARMING:
                        mCardCheckBoxes.add(new SecurityCardCheckBox(
                                armingOption,
                                getString(R.string.arming_dialog_night_arming_checkbox),
                                mSelectedArmingOptions.contains(armingOption) || mArmingOptionChoices.containsKey(ArmingOptionEnum.NIGHT_ARMING)
                                        && mArmingOptionChoices.get(ArmingOptionEnum.NIGHT_ARMING)));
                        break;
                    case SELECTIVELY_BYPASS_SENSORS:
                        mCardCheckBoxes.add(new SecurityCardCheckBox(
                                armingOption,
                                getString(R.string.arming_dialog_selectively_bypass_sensors),
                                mSelectedArmingOptions.contains(armingOption) || mArmingOptionChoices.containsKey(ArmingOptionEnum.SELECTIVELY_BYPASS_SENSORS)
                                        && mArmingOptionChoices.get(ArmingOptionEnum.SELECTIVELY_BYPASS_SENSORS)));
                        break;
                    default:
                        break;
                }
            }
        }

        return mCardCheckBoxes;
    }

    @Override
    public CharSequence getTitleText() {
        return presentableStateAdapter.getDeviceName();
    }

    @Override
    public String deviceMalfunctionText() {
        // This overlay reports no malfunction, so there is no malfunction text.
        return null;
    }

    @Override
    public boolean shouldHideForceBypass() {
        // Returns the flag given to the constructor, unchanged.
        return mHideForceBypass;
    }

    @Override
    public boolean isDeviceInMalfunction() {
        return false;
    }

    @Override
    public CharSequence getContentDescription() {
        // With a title of "Front", this yields "Front", a newline, then the accessibility
        // arming-options string.
        return getTitleText() + "\n" + getString(R.string.accessibility_arming_options);
    }

    @Override
    public void buttonTitleClicked() {
        if (mListener != null)
            mListener.onOverlayTitleClick();
    }

    @Override
    public void buttonAtPositionClicked(int position) {
        // The cast holds because getCardButtons only adds SecurityCardButton objects; position
        // must index the list it built last.
        if (mListener != null)
            mListener.onOverlayArmingStateButtonClick(presentableStateAdapter.getDeviceId(), ((SecurityCardButton) mCardButtons.get(position)).getArmingState(), mSelectedArmingOptions);
    }

    @Override
    public void checkBoxAtPositionChecked(int position, boolean checked) {

        // Position indexes the checkbox list from the latest getCardCheckBoxes call.
        ArmingOptionEnum armingOption = ((SecurityCardCheckBox) mCardCheckBoxes.get(position)).getArmingOption();
        // Set add and remove ignore repeats, so a second check or uncheck with the same value
        // changes nothing.
        if (checked)
            mSelectedArmingOptions.add(armingOption);
        else
            mSelectedArmingOptions.remove(armingOption);

        // Called only after the set is updated, so anything it reads sees the new selection.
        updateButtons();
    }

    private void setButtonsEnabledDisabled(List<CardButton> inCardButtons) {
        // SecurityUtils returns the states that the valid and invalid option data rule out for the
        // current selection.
        List<ArmingStateEnum> invalidArmingStateChoices = SecurityUtils.INSTANCE.getInvalidArmingStateChoices(
                presentableStateAdapter.getArmingStatesWithValidOptions(),
                presentableStateAdapter.getArmingStatesWithInvalidOptions(),
                mSelectedArmingOptions
        );


        for (CardButton cardButton : inCardButtons) {
            // A button is disabled exactly when its arming state is in the invalid list.
            cardButton.setEnabled(!invalidArmingStateChoices.contains(((SecurityCardButton) cardButton).getArmingState()));
        }
    }

    /**
     * Implemented by whoever hosts the overlay; both callbacks are skipped while no listener is
     * set.
     */
    public interface SecurityOverlayClickListener {
        void onOverlayArmingStateButtonClick(
                int inDeviceId,
                ArmingStateEnum inArmingState,
                Set<ArmingOptionEnum> inArmingOptions);

        void onOverlayTitleClick();
    }

    /**
     * Ties a plain card button to the arming state it requests, so a click can be turned into a
     * state.
     */
    public class SecurityCardButton extends CardButton {
        ArmingStateEnum mmArmingState;

        public SecurityCardButton(ArmingStateEnum inArmingState, String text, int color, int glyph) {
            super(text, color, glyph);
            mmArmingState = inArmingState;
        }

        public ArmingStateEnum getArmingState() {
            return mmArmingState;
        }
    }


    /**
     * Ties a plain card checkbox to its arming option, so a tick can update the selected set.
     */
    public class SecurityCardCheckBox extends CardCheckBox {
        ArmingOptionEnum mmArmingOption;

        public SecurityCardCheckBox(ArmingOptionEnum inArmingOption, String text, boolean isChecked) {
            super(text, isChecked);
            mmArmingOption = inArmingOption;
        }


        public ArmingOptionEnum getArmingOption() {
            return mmArmingOption;
        }
    }
}
