package com.lorvirio.alarmmobile.android.feature.shades.presenter;

import android.content.Context;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ShadePresentable;
import com.lorvirio.alarmmobile.android.feature.shades.permissions.ShadesWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.shades.ui.view.ShadesFragmentView;
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.GetShadesListResponse;
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.ShadeItem;
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.model.feature.shades.SingleShadeCommand;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The shades feature's implementation of the {@link ShadesFragmentPresenter}.
 */
public class ShadesFragmentPresenterImpl extends BaseShadesPresenterImpl<ShadesFragmentView> implements ShadesFragmentPresenter {

    /*
    The last, unique state of all of the shades. We can only use it if there is an "All Off" or "All On" device presentable.
     */
    private int mLastAllOnOffStatus;

    /**
     * Creates a new instance of {@link ShadesFragmentPresenterImpl}.
     *
     * @param alarmApplication the {@link AlarmApplication} instance.
     */
    public ShadesFragmentPresenterImpl(AlarmApplication alarmApplication) {
        super(alarmApplication);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A cached list, if any, is drawn first so the screen is not empty while the refresh below
        // runs. It is null when nothing has been cached yet.
        final GetShadesListResponse response = mAlarmApplication.getCachedResponse(GetShadesListResponse.class);
        if (response != null) {
            handleGetShadesListResponse(response);
        }

        // A fresh request always goes out, even when cached data was just shown.
        doRefreshCalled();
    }

    @Override
    public void doRefreshCalled() {
        super.doRefreshCalled();
        // Reloaded shades may no longer share one state, so the All row's remembered state is
        // cleared. 0 means there is no shared state to show.
        mLastAllOnOffStatus = 0;
        if (getClient() != null) {
            getClient().getShadesList();
        }
    }

    /**
     * This is a no-op while the view is detached.
     */
    private void showProgressIndicator() {
        if (getView() == null) {
            return;
        }
        getView().showProgressIndicator();
    }

    @Override
    protected ArrayList<ShadePresentable> getDevicePresentables(final ArrayList<ShadeItem> shadeItemArrayList) {
        ArrayList<ShadePresentable> devicePresentables = super.getDevicePresentables(shadeItemArrayList);

        // The All row appears only when there are two or more shades. With 0 or 1 shade the list
        // is returned unchanged. For example, 3 shades give 4 presentables, with the All row at
        // index 0.
        if (devicePresentables.size() < 2 ) {
            return devicePresentables;
        }

        devicePresentables.add(0, getAllOnOffPresentable());
        return devicePresentables;
    }

    @Override
    public void updateUi() {
        super.updateUi();

        if (getView() == null) {
            return;
        }

        // The All row is added only when there are at least two shades, so a size of 0 here means
        // there are no shades at all.
        if (mShadePresentables.size() == 0) {
            getView().showNoDevices();
        } else {
            getView().hideNoDevices();
        }
    }

    /**
     * Returns a {@link ShadePresentable} for the "All On"/"All Off", which is used to
     * handle the case where a customer wants to open or close all shades at once.
     *
     * @return A {@link ShadePresentable} with dummy {@link ShadeItem} data handled with custom logic.
     *
     * @see #setAllShadeStates(int)
     * @see #doOpenCloseShades(int)
     */
    private ShadePresentable getAllOnOffPresentable() {
        final ShadeItem allOnOff = new ShadeItem();
        // Id -1 marks this row as the All row. Every handler checks for it, and it is filtered out
        // before commands are built. So a real shade must never have id -1.
        allOnOff.setId(-1);
        allOnOff.setCustomerId(mAlarmApplication.getSelectedCustomerId());
        allOnOff.setShadeName(mAlarmApplication.getContext().getString(R.string.all));
        // This shows the last bulk state, or 0 once it has been cleared by a refresh or a
        // single-shade action.
        allOnOff.setShadeState(mLastAllOnOffStatus);
        allOnOff.setSupportsMultilevel(false);

        // The view's context is preferred for resources. The application context is used when no
        // view is attached.
        final Context context = getView() != null ? getView().getViewContext() : mAlarmApplication.getContext();
        // The All row's controls follow the same write-permission check as the other rows.
        boolean isAllowedToControlShades = mMsaManager.hasSufficientPermissions(new ShadesWritePermissionChecker());
        final PresentableParams shadePresentableParams = new PresentableParams(isAllowedToControlShades, ItemResourceUtils.getShadeResources(context));

        return new ShadePresentable(mAlarmApplication.getSelectedCustomerId(), mAlarmApplication.getUberPollingManager(), allOnOff, mAlarmApplication.getContext(), shadePresentableParams);
    }

    @Override
    public void onStopTrackingTouch(ShadePresentable shadePresentable, int progress) {
        /*
        Since moving the shade means that it's no longer all on or off,
        we can't use the last status of the "All Off" or "All On" buttons.
         */
        mLastAllOnOffStatus = 0;
        super.onStopTrackingTouch(shadePresentable, progress);
        showProgressIndicator();
    }

    @Override
    public void onPositiveButtonClicked(ShadePresentable shadePresentable, int progress) {
        // On the All row, the positive button sends state 3 to every shade. The row's positive
        // glyph is taken from that same state value.
        if (shadePresentable.getId() == -1) {
            handleAllOnOffButtonClicked(shadePresentable, 3);
        } else {
            /*
            Since tapping on one shade button means that it's no longer all on or off,
            we can't use the last status of the "All Off" or "All On" buttons.
             */
            mLastAllOnOffStatus = 0;
            super.onPositiveButtonClicked(shadePresentable, progress);
        }

        showProgressIndicator();
    }

    @Override
    public void onNegativeButtonClicked(ShadePresentable shadePresentable, int progress) {
        if (shadePresentable.getId() == -1) {
            // On the All row, the negative button sends state 2, which matches the negative
            // glyph's state value.
            handleAllOnOffButtonClicked(shadePresentable, 2);
        } else {
            /*
            Since tapping on one shade button means that it's no longer all on or off,
            we can't use the last status of the "All Off" or "All On" buttons.
             */
            mLastAllOnOffStatus = 0;
            super.onNegativeButtonClicked(shadePresentable, progress);
        }
        showProgressIndicator();
    }

    /**
     * Handles the state for the "All On"/"All Off" button click.
     * This uses custom logic in order to send state changes to all
     * of the devices at once.
     *
     * @param allOnOffPresentable The {@link ShadePresentable} for the "All On"/"All Off" button.
     * @param state               The new state to set the shades to
     */
    private void handleAllOnOffButtonClicked(ShadePresentable allOnOffPresentable, int state) {
        // Each real shade is updated locally, keeping its current seek bar value. Then one batch
        // command is sent. Then the rows are redrawn and the state is remembered.
        for (final ShadePresentable shadePresentable : mShadePresentables) {
            if (shadePresentable.getId() != -1) {
                processStateLevelChange(shadePresentable, state, shadePresentable.getSeekBarValue());
            }
        }
        doOpenCloseShades(state);
        setAllShadeStates(state);
        // This is kept so the All row shows the state when it is rebuilt. It lasts until a refresh
        // or a single-shade action resets it to 0.
        mLastAllOnOffStatus = state;
        updateDevicePresentableIfNeeded(allOnOffPresentable, state);
    }

    /**
     * Sets all of the {@link ShadePresentable} states to the specified state.
     *
     * @param state the state the {@link ShadePresentable} instances should be updated to
     */
    private void setAllShadeStates(int state) {
        for (final ShadePresentable shadePresentable : mShadePresentables) {
            updateDevicePresentableIfNeeded(shadePresentable, state);
        }
    }

    /**
     * Opens or closes all shades at once depending on {@code state}
     *
     * @param state An integer representing an on or off command
     */
    private void doOpenCloseShades(int state) {
        // Without a view or client nothing is sent or spoken, but the local state changes made by
        // the caller still apply.
        if (getView() == null || getClient() == null) {
            return;
        }
        // The All row is excluded so id -1 is never sent. Each command pairs the shade's last open
        // level with the target state.
        final List<ShadePresentable> presentableList = CollectionsKt.filter(mShadePresentables, shadePresentable -> shadePresentable.getId() != -1);
        final List<SingleShadeCommand> commandList = CollectionsKt.map(presentableList, shadePresentable ->
                new SingleShadeCommand(shadePresentable.getId(), shadePresentable.getLastOpenLevel(), state));
        // The client takes an ArrayList, so the mapped list is copied into one.
        final ArrayList<SingleShadeCommand> commands = new ArrayList<>(commandList);

        getClient().doOpenCloseShades(commands, getComingFrom());
        getView().speakCommand(state);
    }

    @Override
    public String getComingFrom() {
        // This tag is sent with the batch command to identify where it came from.
        return "Feature Screen";
    }
}
