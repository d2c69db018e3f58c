package com.lorvirio.alarmmobile.android.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.adapter.ButtonsAdapter;
import com.lorvirio.alarmmobile.android.businessobject.CommandButton;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable;
import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.CommandDevicePresenter;
import com.lorvirio.alarmmobile.android.view.CommandDeviceView;
import com.lorvirio.alarmmobile.android.view.DevicePresentableStateAdapter;
import com.lorvirio.alarmmobile.android.view.SimpleDeviceView;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;

/**
 * A device's command dialog: the device's state on top and its command buttons below. A button
 * press goes to the presenter (a CommandDevicePresenter) with the button's id; the presenter sends
 * the command and drives the state and buttons back through the CommandDeviceView methods below,
 * which a subclass's view interface (extending the raw CommandDeviceView) takes from here.
 *
 * @param <C> the device's client
 * @param <V> the dialog's view interface
 * @param <P> the presenter type a subclass works with (its createPresenter decides)
 * @param <A> the adapter that builds the command buttons
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class CommandDeviceDialogFragment<C extends AlarmClient, V extends CommandDeviceView, P, A extends ButtonsAdapter>
        extends BaseDeviceDialogFragment {

    /**
     * Passes button presses to the presenter, looked up at press time.
     */
    protected final CommandControlActionListener<CommandButton> mCommandButtonActionHandler = button -> {
        final Object presenter = getPresenter();
        if (presenter instanceof CommandDevicePresenter) {
            ((CommandDevicePresenter) presenter).onCommandButtonPress(button.getControlPosition());
        }
    };

    protected A mButtonsAdapter;

    /**
     * Holds the command controls under the device's state; subclasses may add more controls to it.
     */
    protected LinearLayout mControlsLayout;

    /**
     * Builds the command buttons; called once while the dialog's view is built.
     */
    public abstract A getButtonsAdapter();

    /**
     * A command dialog is dark, as the state and option labels its resources give are white: its
     * header's title and word and its Close show light on it too.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawableResource(R.color.command_device_dialog_background_color);
        for (int id : new int[]{R.id.device_dialog_title, R.id.device_dialog_header_glyph_label, R.id.device_dialog_close}) {
            ((TextView) dialog.findViewById(id)).setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        }
        return dialog;
    }

    @Override
    protected DevicePresentableStateAdapter getDeviceStateAdapter() {
        return new DevicePresentableStateAdapter(new SimpleDeviceView(getActivity(), SimpleDeviceView.ViewStyle.DIALOG), null);
    }

    /**
     * The device's view (its name and state light on the dark dialog) with the controls layout
     * (holding the command buttons) below it.
     */
    @Override
    protected View getDeviceLayout() {
        final LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final View deviceView = super.getDeviceLayout();
        if (deviceView instanceof SimpleDeviceView) {
            ((SimpleDeviceView) deviceView).setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        }
        layout.addView(deviceView);

        mControlsLayout = new LinearLayout(getContext());
        mControlsLayout.setOrientation(LinearLayout.VERTICAL);
        mButtonsAdapter = getButtonsAdapter();
        mControlsLayout.addView(mButtonsAdapter.getButtonsView());
        layout.addView(mControlsLayout);
        return layout;
    }

    public void updateDevicePresentable(DevicePresentable presentable) {
        if (mDeviceStateAdapter != null) {
            mDeviceStateAdapter.setItemAndUpdate(presentable);
        }
    }

    public void updateButtons(int desiredState, boolean hasWritePermission, boolean hideDisabledButtons) {
        if (mButtonsAdapter != null) {
            mButtonsAdapter.setWritePermission(hasWritePermission);
            mButtonsAdapter.enableDisableButtons(desiredState, hideDisabledButtons);
        }
    }

    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * The base class is extended raw, so its onNoConnection is seen erased here; declaring it once
     * more, non-generic, gives subclasses and their view interfaces (ReaderDialogView) one method to
     * match.
     */
    @Override
    public void onNoConnection(BaseRequest request) {
        super.onNoConnection(request);
    }
}
