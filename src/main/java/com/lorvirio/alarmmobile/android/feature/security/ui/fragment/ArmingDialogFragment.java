/*
 * Arming dialog built on the command-device dialog: the base supplies the device-state row and the
 * command buttons, and this class adds a strip of arming-option checkboxes and passes the
 * presenter's view calls on to the two adapters. Setup runs in a fixed order: onCreate wraps the
 * presenter in a checkbox action handler, then getCustomView builds the checkbox adapter around
 * that handler and inserts its view. The checkbox methods can only run after that, because
 * mArmingCheckBoxesAdapter is assigned nowhere else and is null until then. Button updates go to
 * mButtonsAdapter, which the base class holds.
 */
package com.lorvirio.alarmmobile.android.feature.security.ui.fragment;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.adapter.CommandCheckBoxActionHandler;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.PartitionPresentable;
import com.lorvirio.alarmmobile.android.feature.security.adapter.ArmingButtonsAdapter;
import com.lorvirio.alarmmobile.android.feature.security.adapter.ArmingCheckBoxesAdapter;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum;
import com.lorvirio.alarmmobile.android.feature.security.client.ArmingClient;
import com.lorvirio.alarmmobile.android.feature.security.presenter.ArmingPresenter;
import com.lorvirio.alarmmobile.android.feature.security.presenter.ArmingPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.security.ui.view.ArmingView;
import com.lorvirio.alarmmobile.android.fragment.dialog.BaseDialogFragment;
import com.lorvirio.alarmmobile.android.fragment.dialog.CommandDeviceDialogFragment;
import com.lorvirio.alarmmobile.android.presenter.CommandCheckBoxPresenter;
import com.lorvirio.alarmmobile.android.view.CommandButtonsView;
import com.lorvirio.alarmmobile.android.view.CommandCheckBoxesView;
import com.lorvirio.alarmmobile.android.view.PartitionPresentableStateAdapter;
import com.lorvirio.alarmmobile.android.view.SimpleDeviceView;

import java.util.Set;

public class ArmingDialogFragment <V extends ArmingView<P>, P extends ArmingPresenter<V>> extends CommandDeviceDialogFragment<ArmingClient, V, P,
        ArmingButtonsAdapter> implements ArmingView {

    /**
     * Created in onCreate from the presenter cast to CommandCheckBoxPresenter, and handed to the
     * checkbox adapter, so checkbox actions reach the presenter through it; it must be set before
     * getCheckBoxesAdapter is called.
     */
    private CommandCheckBoxActionHandler<ArmingPresenter> mCommandCheckBoxActionHandler;
    private ArmingCheckBoxesAdapter mArmingCheckBoxesAdapter;

    /**
     * Packs the position, label id, title id and tutorial key into the fragment arguments with the
     * shared base helper. createPresenter later reads the device id back from these arguments, so
     * an instance made with the bare constructor would have no arguments to read.
     */
    public static ArmingDialogFragment newInstance(int devicePosition, String buttonImageLabelId, int dialogTitleId, String tutorialKey) {
        ArmingDialogFragment f = new ArmingDialogFragment();
        Bundle args = BaseDialogFragment.buildBasicHomeViewDialogArguments(devicePosition, buttonImageLabelId, dialogTitleId, tutorialKey);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the handler wraps whatever getPresenter returns once the
        // base setup is done.
        mCommandCheckBoxActionHandler = new CommandCheckBoxActionHandler<>((CommandCheckBoxPresenter) getPresenter());
    }

    @Override
    public View getCustomView(Bundle savedInstanceState) {
        View v = super.getCustomView(savedInstanceState);
        // The adapter is kept in a field because the show, check, enable and text methods below
        // all act on this one instance.
        mArmingCheckBoxesAdapter = getCheckBoxesAdapter();
        // Index 0 puts the checkboxes ahead of every child the base dialog has already placed in
        // mControlsLayout.
        mControlsLayout.addView(mArmingCheckBoxesAdapter.getView(), 0);
        return v;
    }

    @Override
    public P createPresenter() {
        // Built from the application object and the device id that newInstance stored in the
        // arguments.
        return (P) new ArmingPresenterImpl(getAlarmApplication(), getDeviceIdFromArguments());
    }

    @Override
    protected int getTitleStringResId() {
        return R.string.dialog_security;
    }

    @Override
    public PartitionPresentableStateAdapter getDeviceStateAdapter() {
        // The device row uses the dialog style of SimpleDeviceView.
        return new PartitionPresentableStateAdapter(new SimpleDeviceView(getActivity(), SimpleDeviceView.ViewStyle.DIALOG), null);
    }

    @Override
    public ArmingButtonsAdapter getButtonsAdapter() {
        // Button taps are routed through mCommandButtonActionHandler, which comes from the base
        // class.
        return new ArmingButtonsAdapter(getActivity(), new CommandButtonsView(getActivity()), mCommandButtonActionHandler);
    }

    public ArmingCheckBoxesAdapter getCheckBoxesAdapter() {
        return new ArmingCheckBoxesAdapter(getContext(), new CommandCheckBoxesView(getContext()), mCommandCheckBoxActionHandler);
    }

    @Override
    public void showHideCheckBoxes(SparseBooleanArray showHideMap) {
        mArmingCheckBoxesAdapter.showHideControls(showHideMap);
    }

    @Override
    public void checkUnCheckCheckBoxes(SparseBooleanArray checkUncheckMap) {
        mArmingCheckBoxesAdapter.setBoxesChecked(checkUncheckMap);
    }

    @Override
    public void enableDisableCheckboxes(SparseBooleanArray checkBoxMap) {
        mArmingCheckBoxesAdapter.enableDisableControls(checkBoxMap, false);
    }

    @Override
    public void updateForceBypassText(String text) {
        // Only the BYPASS option's text is replaced; the other checkboxes keep their current
        // labels.
        mArmingCheckBoxesAdapter.setSpecificArmingOptionText(ArmingOptionEnum.BYPASS, text);
    }

    @Override
    public void enableDisableButtons(int buttonCommandNumber, boolean enabled, Set buttonsToEnableDisable, PartitionPresentable partitionPresentable, boolean isLevelXArming) {
        // Forwards every argument unchanged to the buttons adapter.
        mButtonsAdapter.enableDisableButtons(buttonCommandNumber, enabled,
                buttonsToEnableDisable, partitionPresentable, isLevelXArming);
    }
}
