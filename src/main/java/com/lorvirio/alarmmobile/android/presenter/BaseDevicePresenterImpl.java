/*
 * Base for presenters bound to one device id that routes the start, polling-start and update
 * callbacks into a single updateUI call implemented by subclasses. Subclasses also supply
 * getDialogItem, the data their updateUI can render.
 */
package com.lorvirio.alarmmobile.android.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

/**
 * base class for any presenter which corresponds to a device
 *
 * @param <V>  view interface
 * @param <C>  client interface
 * @param <I>  dialog data container type
 */
public abstract class BaseDevicePresenterImpl<V extends AlarmView, C extends AlarmClient, I>
        extends AlarmPresenterImpl<V, C> implements BaseDevicePresenter<V, C>
{
    /**
     * Set once by the constructor and not changed anywhere in this class.
     */
    protected int mDeviceId;

    public BaseDevicePresenterImpl(final AlarmApplication app,
                                   final IMultiSystemAccessManager msaManaager,
                                   final int deviceId)
    {
        // Same as the four-argument constructor, with a new RequestProcessor.
        this(app, msaManaager, new RequestProcessor(), deviceId);
    }

    public BaseDevicePresenterImpl(final AlarmApplication app,
                                   final IMultiSystemAccessManager msaManager,
                                   final IRequestProcessor processor,
                                   final int deviceId)
    {
        super(app, msaManager, processor);

        mDeviceId = deviceId;
    }

    @Override
    public void onStart()
    {
        updateUI();
    }

    @Override public void onPollingStarted(final Bundle pollingParams)
    {
        updateUI();
    }

    @Override
    public <T extends BaseResponse> void onUpdate(final T response,
                                                  @Nullable final Bundle updateParams)
    {
        // The response and its parameters are ignored: whichever request produced the update, the
        // screen is redrawn from what updateUI reads.
        updateUI();
    }

    protected abstract void updateUI();

    /**
     * CommandDevicePresenterImpl treats a null result as "no data" and dismisses the dialog.
     */
    protected abstract I getDialogItem();
}
