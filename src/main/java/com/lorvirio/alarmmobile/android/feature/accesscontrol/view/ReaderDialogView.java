package com.lorvirio.alarmmobile.android.feature.accesscontrol.view;

import com.lorvirio.alarmmobile.android.presenter.BaseDevicePresenter;
import com.lorvirio.alarmmobile.android.view.CommandDeviceView;

/**
 * The reader command dialog, driven by ReaderPresenterImpl, which closes it once a command is
 * sent.
 */
@SuppressWarnings("rawtypes")
public interface ReaderDialogView extends CommandDeviceView<BaseDevicePresenter> {

    void dismissDialog();
}
