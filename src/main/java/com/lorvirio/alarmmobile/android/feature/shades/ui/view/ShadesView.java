package com.lorvirio.alarmmobile.android.feature.shades.ui.view;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ShadePresentable;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;
import com.lorvirio.alarmmobile.android.presenter.AlarmView;

import java.util.ArrayList;

/**
 * An interface which defines the capabilities of an implementation which supports a list of shades.
 *
 */
public interface ShadesView<S extends AlarmPresenter> extends AlarmView<S> {

    /**
     * Given a list of {@link ShadePresentable} instances, update the user
     * interface.
     * @param shadePresentables the {@link ArrayList} of {@link ShadePresentable} instances.
     */
    void updateAdapter(final ArrayList<ShadePresentable> shadePresentables);

    /**
     * Given an updated {@link ShadePresentable} instance, reflect it in the user interface.
     * @param shadePresentable the newly updated {@link ShadePresentable}.
     */
    void updateDevicePresentable(final ShadePresentable shadePresentable);

    /**
     * Speaks the command that was sent (accessibility).
     *
     * @param state The state of the shade that was set, that determines the text that is spoken to the user.
     */
    void speakCommand(final int state);

    /**
     * Show the refresh progress indicator.
     */
    void showProgressIndicator();
}
