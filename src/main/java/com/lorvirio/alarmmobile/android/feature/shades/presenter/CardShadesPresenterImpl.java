/*
 * Presents the dashboard's shades card on top of the base shades presenter. shouldRefreshCard and
 * handleGetShadesListResponse both store the latest reply in mLastResponse, and doRefreshCalled
 * redraws from it. getDevicePresentables turns "see all" on or off and caps the rows.
 */
package com.lorvirio.alarmmobile.android.feature.shades.presenter;

import com.lorvirio.alarmmobile.android.feature.shades.ui.view.CardShadesView;
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.GetShadesListResponse;
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.ShadeItem;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ShadePresentable;
import com.lorvirio.alarmmobile.api.AlarmApplication;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The dashboard's shades card: shows the first MAX_CARD_SHADES shades of the cached list, with
 * "see all" when there are more, and sends the rows' commands.
 */
public class CardShadesPresenterImpl extends BaseShadesPresenterImpl<CardShadesView> implements CardShadesPresenter {

    /**
     * With 7 shades the card shows the first 5 and "see all"; with exactly 5 it shows all 5 and
     * hides the link.
     */
    private static final int MAX_CARD_SHADES = 5;

    /**
     * Null until shouldRefreshCard finds a cached reply or a reply is handled.
     */
    private GetShadesListResponse mLastResponse;

    public CardShadesPresenterImpl(AlarmApplication alarmApplication) {
        super(alarmApplication);
    }

    @Override
    public String getComingFrom() {
        return "Dashboard";
    }

    @Override
    public void seeAllButtonClicked() {
        if (getView() != null) {
            getView().launchShadesFragment();
        }
    }

    /**
     * True when the cached list differs from the one last shown; the cached one is kept.
     */
    @Override
    public boolean shouldRefreshCard() {
        final GetShadesListResponse response = mAlarmApplication.getCachedResponse(GetShadesListResponse.class);
        if (response == null) {
            // With no cached list this reports no change and keeps the last reply.
            return false;
        }
        final boolean changed = !Objects.equals(mLastResponse, response);
        mLastResponse = response;
        return changed;
    }

    @Override
    public void doRefreshCalled() {
        super.doRefreshCalled();
        // Before any reply is known there is nothing to redraw, so only the base refresh runs.
        if (mLastResponse != null) {
            handleGetShadesListResponse(mLastResponse);
        }
    }

    @Override
    public void doShadesListRequest() {
        // Without a client the request is dropped.
        if (getClient() != null) {
            getClient().getShadesList();
        }
    }

    @Override
    protected void handleGetShadesListResponse(GetShadesListResponse response) {
        mLastResponse = response;
        super.handleGetShadesListResponse(response);
    }

    @Override
    protected ArrayList<ShadePresentable> getDevicePresentables(final ArrayList<ShadeItem> shadeItemArrayList) {
        final ArrayList<ShadePresentable> all = super.getDevicePresentables(shadeItemArrayList);
        if (getView() != null) {
            getView().showSeeAll(all.size() > MAX_CARD_SHADES);
        }
        // The sublist is copied into a new list, so the rows are not a view tied to the full list.
        return all.size() > MAX_CARD_SHADES ? new ArrayList<>(all.subList(0, MAX_CARD_SHADES)) : all;
    }
}
