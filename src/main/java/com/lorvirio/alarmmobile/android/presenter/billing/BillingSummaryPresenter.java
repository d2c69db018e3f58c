package com.lorvirio.alarmmobile.android.presenter.billing;

import com.lorvirio.alarmmobile.android.fragment.BillingSummaryView;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;
import com.lorvirio.alarmmobile.android.webservice.response.GetBillingSummaryResponse;

/**
 * Presenter of the billing summary: the balance, the payment method and auto pay.
 */
public interface BillingSummaryPresenter extends AlarmPresenter<BillingSummaryView, BillingSummaryClient> {

    /**
     * Shows the cached summary, and asks the server for it when there is none or when
     * forceHttpRequest is set.
     */
    void getBillingSummary(int dealerId, boolean forceHttpRequest);

    boolean hasCachedResponse();

    GetBillingSummaryResponse getCachedResponse();
}
