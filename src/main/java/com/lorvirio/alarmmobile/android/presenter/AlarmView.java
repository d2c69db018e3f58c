package com.lorvirio.alarmmobile.android.presenter;

import android.content.Context;

import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;

import java.util.Locale;

public interface AlarmView<P extends AlarmPresenter>
{
    <T extends BaseRequest<?>> void onNoConnection(T request);

    /**
     * Read by the presenter in onViewCreated to tag the client's metrics.
     */
    String getViewMetricLocation();

    Context getViewContext();

    Locale getViewLocale();

    P createPresenter();
}
