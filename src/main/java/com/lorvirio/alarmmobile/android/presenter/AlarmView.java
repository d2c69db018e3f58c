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

    /**
     * The locale of the view's resources; the default locale while the view has no context.
     */
    default Locale getViewLocale() {
        final Context context = getViewContext();
        return context != null ? context.getResources().getConfiguration().getLocales().get(0) : Locale.getDefault();
    }

    P createPresenter();
}
