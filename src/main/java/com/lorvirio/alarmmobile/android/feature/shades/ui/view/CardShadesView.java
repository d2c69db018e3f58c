package com.lorvirio.alarmmobile.android.feature.shades.ui.view;

import com.lorvirio.alarmmobile.android.feature.shades.presenter.CardShadesPresenter;

/**
 * The dashboard's shades card: the first shades of the system, and a "see all" link to the
 * shades screen when the system has more.
 */
public interface CardShadesView extends ShadesView<CardShadesPresenter> {

    void launchShadesFragment();

    void showSeeAll(boolean isShow);
}
