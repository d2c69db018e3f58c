package com.lorvirio.alarmmobile.android.feature.shades.presenter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ShadePresentable;
import com.lorvirio.alarmmobile.android.feature.shades.client.ShadesClient;
import com.lorvirio.alarmmobile.android.feature.shades.client.ShadesClientImpl;
import com.lorvirio.alarmmobile.android.feature.shades.permissions.ShadesWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.shades.ui.view.ShadesView;
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.GetShadesListResponse;
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.ShadeItem;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl;
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils;
import com.lorvirio.alarmmobile.android.view.SeekBarDeviceStateAdapter;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.model.feature.shades.SingleShadeCommand;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;

/**
 * Shared logic of the shade lists (the shades screen and the dashboard card): builds one
 * {@link ShadePresentable} per shade of the list response, and turns a row's seek bar release or
 * button tap into a shade command. State 3 is open and 2 closed; a command's level is how far the
 * shade opens, in percent.
 *
 * @param <V> the list's view
 */
@SuppressWarnings("rawtypes")
public abstract class BaseShadesPresenterImpl<V extends ShadesView> extends AlarmPresenterImpl<V, ShadesClient>
        implements SeekBarDeviceStateAdapter.SeekBarChangeListener<ShadePresentable> {

    protected ArrayList<ShadePresentable> mShadePresentables = new ArrayList<>();

    public BaseShadesPresenterImpl(AlarmApplication alarmApplication) {
        super(alarmApplication);
    }

    @Override
    protected ShadesClient createClient() {
        return new ShadesClientImpl(mAlarmApplication, mRequestProcessor, this);
    }

    /**
     * Where the commands of this list are given.
     */
    public abstract String getComingFrom();

    @Override
    public <T extends BaseResponse> void onUpdate(final T response, @Nullable final Bundle updateParams) {
        super.onUpdate(response, updateParams);
        if (response instanceof GetShadesListResponse) {
            handleGetShadesListResponse((GetShadesListResponse) response);
        }
    }

    /**
     * The rows show their polling look from the polling manager, so they are redrawn.
     */
    @Override
    public void onPollingStarted(final Bundle pollingParams) {
        super.onPollingStarted(pollingParams);
        updateUi();
    }

    /**
     * Once the shades reached (or failed to reach) their commanded states, the list is loaded
     * again to show what they report.
     */
    @Override
    public <T extends BaseResponse> void onUberPollingSucceeded(final T response, final Bundle updateParams) {
        super.onUberPollingSucceeded(response, updateParams);
        requestShadesList();
    }

    @Override
    public <T extends BaseResponse> void onUberPollingTimeout(final T response, final Bundle updateParams) {
        super.onUberPollingTimeout(response, updateParams);
        requestShadesList();
    }

    private void requestShadesList() {
        if (getClient() != null) {
            getClient().getShadesList();
        }
    }

    protected void handleGetShadesListResponse(GetShadesListResponse response) {
        mShadePresentables = getDevicePresentables(response.getShadesList());
        updateUi();
    }

    /**
     * One presentable per shade, in list order, controllable only with the shades write
     * permission.
     */
    protected ArrayList<ShadePresentable> getDevicePresentables(final ArrayList<ShadeItem> shadeItemArrayList) {
        final Context context = getView() != null ? getView().getViewContext() : mAlarmApplication.getContext();
        final boolean isAllowedToControlShades = mMsaManager.hasSufficientPermissions(new ShadesWritePermissionChecker());
        final PresentableParams shadePresentableParams = new PresentableParams(isAllowedToControlShades, ItemResourceUtils.getShadeResources(context));

        final ArrayList<ShadePresentable> shadePresentables = new ArrayList<>();
        for (ShadeItem shadeItem : shadeItemArrayList) {
            shadePresentables.add(new ShadePresentable(mAlarmApplication.getSelectedCustomerId(), mAlarmApplication.getUberPollingManager(),
                    shadeItem, mAlarmApplication.getContext(), shadePresentableParams));
        }
        return shadePresentables;
    }

    /**
     * Shows the current presentables; a no-op while the view is detached.
     */
    public void updateUi() {
        if (getView() != null) {
            getView().updateAdapter(mShadePresentables);
        }
    }

    /**
     * A released seek bar moves the shade to that level: open above 0, closed at 0.
     */
    @Override
    public void onStopTrackingTouch(ShadePresentable shadePresentable, int progress) {
        sendShadeCommand(shadePresentable, progress > 0 ? 3 : 2, progress);
    }

    /**
     * Opens the shade to the bar's level, or to its last open level when the bar shows 0 (a closed
     * shade), or fully when it has none.
     */
    @Override
    public void onPositiveButtonClicked(ShadePresentable shadePresentable, int progress) {
        int level = progress > 0 ? progress : shadePresentable.getLastOpenLevel();
        sendShadeCommand(shadePresentable, 3, level > 0 ? level : 100);
    }

    @Override
    public void onNegativeButtonClicked(ShadePresentable shadePresentable, int progress) {
        sendShadeCommand(shadePresentable, 2, 0);
    }

    private void sendShadeCommand(ShadePresentable shadePresentable, int state, int level) {
        processStateLevelChange(shadePresentable, state, level);
        if (getClient() != null) {
            final ArrayList<SingleShadeCommand> commands = new ArrayList<>();
            commands.add(new SingleShadeCommand(shadePresentable.getId(), level, state));
            getClient().doOpenCloseShades(commands, getComingFrom());
        }
        if (getView() != null) {
            getView().speakCommand(state);
        }
        updateDevicePresentableIfNeeded(shadePresentable, state);
    }

    /**
     * Shows the commanded state and level on the row at once, before the shade reports them.
     */
    protected void processStateLevelChange(ShadePresentable shadePresentable, int state, int level) {
        shadePresentable.setDeviceStatus(state);
        shadePresentable.setSeekBarValue(state == 2 ? 0 : level);
    }

    /**
     * Sets the presentable's state and redraws its row while the view is attached.
     */
    protected void updateDevicePresentableIfNeeded(ShadePresentable shadePresentable, int state) {
        shadePresentable.setDeviceStatus(state);
        if (getView() != null) {
            getView().updateDevicePresentable(shadePresentable);
        }
    }
}
