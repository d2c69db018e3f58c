/*
 * Base for MVP device dialogs that embed a device's view in the shared dialog content layout.
 * getCustomView first builds the parent's view, then asks the subclass for its state adapter and
 * adds that adapter's view to the device container. The device id is read from the EXTRA_DEVICE_ID
 * argument.
 */
package com.lorvirio.alarmmobile.android.fragment.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmMVPDialogFragment;
import com.lorvirio.alarmmobile.android.presenter.AlarmView;
import com.lorvirio.alarmmobile.android.presenter.BaseDevicePresenter;
import com.lorvirio.alarmmobile.android.view.DevicePresentableStateAdapter;

public abstract class BaseDeviceDialogFragment<C extends AlarmClient, V extends AlarmView<P>, P extends BaseDevicePresenter<V, C>, A extends DevicePresentableStateAdapter>
        extends AlarmMVPDialogFragment<C, V, P> {
    protected FrameLayout mDeviceContentContainer;
    protected A mDeviceStateAdapter;

    @Override
    public View getCustomView(Bundle arguments) {
        View customView = super.getCustomView(arguments);

        // The adapter must be created before getDeviceLayout, which reads its view.
        mDeviceStateAdapter = getDeviceStateAdapter();

        // This id comes from dialog_fragment_content_layout, so an override of
        // getContentLayoutResource must keep it.
        mDeviceContentContainer = customView.findViewById(R.id.home_view_device_parent_layout);
        mDeviceContentContainer.addView(getDeviceLayout());

        return customView;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.dialog_fragment_content_layout;
    }

    protected View getDeviceLayout() {
        return mDeviceStateAdapter.getView().getView();
    }

    /**
     * Assumes arguments are set; a missing key yields 0.
     */
    protected int getDeviceIdFromArguments() {
        return getArguments().getInt("EXTRA_DEVICE_ID");
    }

    protected abstract A getDeviceStateAdapter();
}
