/*
 * Turns billing summary replies into calls on the view. getBillingSummary either replays the kept
 * reply or asks the client, and the client's response comes back through onUpdate. Only a
 * successful reply is kept, so a server error leaves the previous one in place. showBillingSummary
 * formats the balance and dates and picks the due or past-due balance. It also chooses the payment
 * method cards by permission and method type, sets the auto pay state, and then reveals the cards.
 * hasCachedResponse and getCachedResponse expose the kept reply.
 */
package com.lorvirio.alarmmobile.android.presenter.billing;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.fragment.BillingSummaryView;
import com.lorvirio.alarmmobile.android.permission.BillingViewChangePaymentMethodPermissionsChecker;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl;
import com.lorvirio.alarmmobile.android.util.BillingUtils;
import com.lorvirio.alarmmobile.android.webservice.response.GetBillingSummaryResponse;
import com.lorvirio.alarmmobile.android.webservice.response.PaymentMethodInfo;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.text.ParseException;
import java.util.Locale;

/**
 * Drives the billing summary from the GetBillingSummary reply: the balance (due or past due), the
 * saved payment method, and auto pay with its next payment date. The last reply is kept, for the
 * payment screens this one opens.
 */
public class BillingSummaryPresenterImpl
        extends AlarmPresenterImpl<BillingSummaryView, BillingSummaryClient>
        implements BillingSummaryPresenter
{
    /**
     * The last successful summary, or null until one arrives; error replies never overwrite it.
     */
    private GetBillingSummaryResponse mCachedResponse;

    public BillingSummaryPresenterImpl(AlarmApplication alarmApplication,
                                       IMultiSystemAccessManager msaManager,
                                       IRequestProcessor requestProcessor)
    {
        super(alarmApplication, msaManager, requestProcessor);
    }

    @Override
    protected BillingSummaryClient createClient()
    {
        // The presenter is passed as the listener, so responses to the client's requests arrive in
        // onUpdate below.
        return new BillingSummaryClientImpl(mAlarmApplication, mRequestProcessor, this);
    }

    @Override
    public void getBillingSummary(int dealerId, boolean forceHttpRequest)
    {
        // Example: with a kept reply and forceHttpRequest false, the view is redrawn from memory
        // and no request is sent; with forceHttpRequest true, a request is sent even when a reply
        // is kept.
        if (!forceHttpRequest && mCachedResponse != null)
        {
            showBillingSummary(mCachedResponse);
            return;
        }
        getClient().doGetBillingSummaryRequest(dealerId);
    }

    @Override
    public boolean hasCachedResponse()
    {
        return mCachedResponse != null;
    }

    @Override
    public GetBillingSummaryResponse getCachedResponse()
    {
        return mCachedResponse;
    }

    @Override
    public <T extends BaseResponse> void onUpdate(T response, Bundle extras)
    {
        // Responses of other types, and any that arrive while no view is attached, are dropped
        // without being cached, so a later getBillingSummary sends a new request.
        if (!(response instanceof GetBillingSummaryResponse) || getView() == null)
        {
            return;
        }
        GetBillingSummaryResponse summary = (GetBillingSummaryResponse) response;
        if (!summary.isSuccess())
        {
            getView().showErrorFromServer(summary.getErrorMessage());
            return;
        }
        // Cached only after the success check, so a failed refresh keeps the earlier summary for
        // getCachedResponse.
        mCachedResponse = summary;
        showBillingSummary(summary);
    }

    private void showBillingSummary(GetBillingSummaryResponse summary)
    {
        BillingSummaryView view = getView();
        // The cached path in getBillingSummary reaches this without checking for a view, hence the
        // check here.
        if (view == null)
        {
            return;
        }
        String balance = BillingUtils.formatCurrency(Locale.getDefault(), summary.getCurrencyCode(), summary.getBalanceDue());
        String dueDate;
        String nextPaymentDate;
        try
        {
            // An empty date string skips parsing and shows as empty text; a date the view cannot
            // parse ends the whole display with a local error before any balance or card is set.
            dueDate = summary.getDueDate().isEmpty() ? "" : view.formatDueDateUtc(summary.getDueDate());
            nextPaymentDate = summary.getNextPaymentDate().isEmpty() ? "" : view.formatDueDateUtc(summary.getNextPaymentDate());
        }
        catch (ParseException e)
        {
            view.showLocalError();
            return;
        }

        if (summary.isPastDue())
        {
            view.displayBalancePastDue(balance, dueDate);
        }
        else
        {
            view.displayBalanceDue(balance, dueDate);
        }

        // The payment method cards show only to those who may change the method.
        PaymentMethodInfo method = summary.getPaymentMethodInfo();
        if (!hasSufficientPermissions(new BillingViewChangePaymentMethodPermissionsChecker()))
        {
            view.hideEditPaymentMethodCards();
        }
        else if (method == null)
        {
            view.showNoPaymentMethodCard();
        }
        else
        {
            view.showPaymentSettingsCard();
        }
        // 0 is a bank account, 1 a credit card.
        if (method != null && method.getPaymentMethodType() == 1)
        {
            // The payment method details are filled in even when the permission check hid the edit
            // cards, and a type other than 0 or 1 shows neither; the card number is masked before
            // it reaches the view.
            view.displayCreditCardInfo(BillingUtils.formatPaymentMethod(method.getNickname(),
                    BillingUtils.maskNumber(method.getCreditCardNumber(), false)), "");
        }
        else if (method != null && method.getPaymentMethodType() == 0)
        {
            view.displayBankAccountInfo(method.getNickname(), BillingUtils.maskNumber(method.getAchAccountNumber(), false));
        }

        // Both branches pass the next payment date; only the date row's visibility follows the
        // auto pay flag.
        if (summary.isAutoPayEnabled())
        {
            view.displayAutoPayOn(nextPaymentDate);
            view.showAutoPayDate();
        }
        else
        {
            view.displayAutoPayOff(nextPaymentDate);
            view.hideAutoPayDate();
        }
        // Reached only when both dates parsed, so after a parse error this call never shows the
        // cards.
        view.showCardViews();
    }
}
