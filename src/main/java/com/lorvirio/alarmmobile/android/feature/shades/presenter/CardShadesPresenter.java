/*
 * Declares the shades card presenter's contract: the "see all" action, a check on whether the
 * cached list changed, and a fresh list request.
 */
package com.lorvirio.alarmmobile.android.feature.shades.presenter;

import com.lorvirio.alarmmobile.android.feature.shades.client.ShadesClient;
import com.lorvirio.alarmmobile.android.feature.shades.ui.view.CardShadesView;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;

/**
 * Drives the dashboard's shades card from the cached shades list.
 */
public interface CardShadesPresenter extends AlarmPresenter<CardShadesView, ShadesClient> {

    void seeAllButtonClicked();

    boolean shouldRefreshCard();

    void doShadesListRequest();
}
