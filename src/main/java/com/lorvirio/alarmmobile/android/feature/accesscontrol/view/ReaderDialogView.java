package com.lorvirio.alarmmobile.android.feature.accesscontrol.view;

import com.lorvirio.alarmmobile.android.presenter.BaseDevicePresenter;
import com.lorvirio.alarmmobile.android.view.CommandDeviceView;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;

/**
 * The reader command dialog, driven by ReaderPresenterImpl, which closes it once a command is
 * sent.
 */
@SuppressWarnings("rawtypes")
public interface ReaderDialogView extends CommandDeviceView<BaseDevicePresenter> {

    void dismissDialog();

    /**
     * Non-generic, as CommandDeviceDialogFragment declares it (its base class is extended raw), so
     * the dialog's inherited method implements it.
     */
    @Override
    void onNoConnection(BaseRequest request);
}
