/*
 * Drives the add/edit payment method screen and its auto-pay switch. User actions (save, replace,
 * back, auto-pay switch, page change) read the view's input bundle and then either open dialogs or
 * send a request through the client. Both kinds of response arrive in onUpdate, which dispatches
 * on the response type. The processing flag inherited from AlarmPresenterImpl is set before each
 * request and is cleared by the response handlers or by onNoConnection; while it is set, saving is
 * ignored and back presses are consumed. A successful terms response is cached so later terms
 * requests reuse it.
 */
package com.lorvirio.alarmmobile.android.presenter.billing;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.fragment.AddEditPaymentMethodWithSetAutoPayView;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl;
import com.lorvirio.alarmmobile.android.util.BillingUtils;
import com.lorvirio.alarmmobile.android.util.PaymentMethodHelper;
import com.lorvirio.alarmmobile.android.util.PaymentMethodValidator;
import com.lorvirio.alarmmobile.android.webservice.request.AddEditPaymentMethodWithSetAutoPayRequest;
import com.lorvirio.alarmmobile.android.webservice.request.GetTermsRequest;
import com.lorvirio.alarmmobile.android.webservice.response.AddEditPaymentMethodWithSetAutoPayResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetBillingSummaryResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetTermsResponse;
import com.lorvirio.alarmmobile.android.webservice.response.PaymentMethodInfo;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

public class AddEditPaymentMethodWithSetAutoPayPresenterImpl
    extends AlarmPresenterImpl<AddEditPaymentMethodWithSetAutoPayView, AddEditPaymentMethodWithSetAutoPayClient>
        implements AddEditPaymentMethodWithSetAutoPayPresenter
{
    /**
     * Set once the one-payment-method dialog has appeared and never cleared, so that dialog shows
     * at most once per presenter.
     */
    private boolean mWasOnePayMethOnlyDialogShown = false;
    /**
     * Holds only successful terms responses; when it is set, getTermsAndConditions uses it instead
     * of sending a new request.
     */
    private GetTermsResponse mCachedTermsResponse;

    public AddEditPaymentMethodWithSetAutoPayPresenterImpl(final AlarmApplication app,
                                                           final IMultiSystemAccessManager msaManager,
                                                           final IRequestProcessor requestProcessor)
    {
        super(app, msaManager, requestProcessor);
    }

    @Override
    protected AddEditPaymentMethodWithSetAutoPayClient createClient()
    {
        // Runs from the base constructor, so it may use only fields the base class has already set
        // and none of this class's own fields.
        return new AddEditPaymentMethodWithSetAutoPayClientImpl(mAlarmApplication, mRequestProcessor, this);
    }

    @Override
    public void saveMenuButtonClicked(int dealerId)
    {
        // Taps are ignored while a save or terms request is outstanding.
        if (isProcessingRequest())
        {
            return;
        }

        getView().hideAllInvalidInputMessages();

        Bundle newPaymentMethod = getView().getNewPaymentMethod();

        // The helper's result is negated into isPaymentMethodValid, so a true result from the
        // helper blocks saving.
        boolean isPaymentMethodValid = !PaymentMethodHelper.updateViewIfPaymentMethodIsInvalid(getView(),
                                                                                               newPaymentMethod);
        int userAction = getView().getUserAction();
        if (isPaymentMethodValid)
        {
            // Action 1 saves at once and action 2 shows the replace dialog with the same bundle;
            // any other value does nothing.
            if (userAction == 1)
            {
                saveNewPaymentMethod(dealerId, newPaymentMethod);
            }
            else if (userAction == 2)
            {
                getView().showReplacePaymentMethodDialog(newPaymentMethod);
            }
        }
    }

    @Override
    public void replacePaymentMethodButtonClicked(int dealerId, Bundle paymentBundle)
    {
        saveNewPaymentMethod(dealerId, paymentBundle);
    }

    private void saveNewPaymentMethod(int dealerId, Bundle newPaymentMethod)
    {
        // Marks a request as outstanding; the add/edit response handler or onNoConnection clears
        // the flag again.
        setProcessingRequest(true);
        getView().showProgressDialog();

        GetBillingSummaryResponse billingSummary = getView().getBillingSummary();

        PaymentMethodInfo paymentMethod = BillingUtils.convertToPaymentMethodInfo(newPaymentMethod);

        boolean autoPayEnabled = newPaymentMethod.getBoolean("auto_pay_enabled");

        // Example: the summary has auto-pay on and the bundle's auto_pay_enabled is false, so the
        // enrollment changed; if both are false, it did not. Bundle.getBoolean gives false when
        // the key is missing.
        boolean autoPayEnrollmentChanged = billingSummary.isAutoPayEnabled() != autoPayEnabled;

        // The response handler reads these three keys back from its bundle, so the names written
        // here must match the ones it reads.
        Bundle boundaryBundle = new Bundle();
        boundaryBundle.putBoolean("auto_pay_enrollment_changed", autoPayEnrollmentChanged);
        boundaryBundle.putParcelable("new_payment_method", paymentMethod);
        boundaryBundle.putBoolean("auto_pay_enabled", autoPayEnabled);

        getClient().doAddEditPaymentMethodWithSetAutoPayRequest(dealerId,
                                                                paymentMethod,
                                                                autoPayEnrollmentChanged,
                                                                autoPayEnabled,
                                                                boundaryBundle);
    }

    @Override
    public boolean handleBackButton()
    {
        // Returning true consumes the back press while a request is outstanding, and no dialog is
        // shown.
        if (isProcessingRequest())
        {
            return true;
        }

        boolean showUnsavedChangesDialog = false;
        Bundle newPaymentMethod = getView().getNewPaymentMethod();
        int paymentMethodType = newPaymentMethod.getInt("payment_method_type");

        // 0 = bank account, 1 = credit card
        if (paymentMethodType == 0)
        {
            showUnsavedChangesDialog = PaymentMethodValidator.bankAccountViewHasUserInput(newPaymentMethod);
        }
        else if (paymentMethodType == 1)
        {
            showUnsavedChangesDialog = PaymentMethodValidator.creditCardViewHasUserInput(newPaymentMethod);
        }

        // For a payment method type other than the two handled above, the flag stays false and
        // back goes ahead without a prompt.
        if (showUnsavedChangesDialog)
        {
            getView().showUnSavedChangesDialog();
        }

        return showUnsavedChangesDialog;
    }

    @Override
    public boolean autoPaySwitchTouched(int dealerId, boolean willAutoPayBeEnabled, int requestCode, Bundle boundary)
    {
        // The terms flow runs only when willAutoPayBeEnabled is false and the billing summary
        // requires accepting terms; otherwise the method returns false and changes nothing.
        boolean showTermsDialog = !willAutoPayBeEnabled && getView().getBillingSummary().mustAcceptTerms();

        if (showTermsDialog)
        {
            getView().setAutoPaySwitchEnabled(false, requestCode);
            getTermsAndConditions(dealerId, boundary);
        }
        return showTermsDialog;
    }

    private void getTermsAndConditions(int dealerId, Bundle appBoundary)
    {
        setProcessingRequest(true);

        // With a cached response no progress dialog is shown; handleGetTermsResponse then clears
        // the flag set just above and shows the terms dialog with this call's boundary bundle.
        if (!hasCachedTermsResponse())
        {
            getView().showProgressDialog();
            getClient().doGetTermsRequest(dealerId, appBoundary);
        }
        else
        {
            handleGetTermsResponse(mCachedTermsResponse, appBoundary);
        }
    }

    @Override
    public void pageSelected(int pagerIndex, boolean isBeingScrolled)
    {
        // Only calls with isBeingScrolled false can show the dialog.
        if (isBeingScrolled)
        {
            return;
        }

        GetBillingSummaryResponse billingSummary = getView().getBillingSummary();
        boolean showPaymentMethodOnlyDialog = billingSummary.hasSavedPaymentMethod() && !mWasOnePayMethOnlyDialogShown;
        if (showPaymentMethodOnlyDialog)
        {
            getView().showOnePaymentMethodOnlyDialog();
            mWasOnePayMethOnlyDialogShown = true;
        }
    }

    private boolean hasCachedTermsResponse()
    {
        return mCachedTermsResponse != null;
    }

    @Override
    public <T extends BaseResponse> void onUpdate(T response, @Nullable Bundle appBoundaryPart)
    {
        // Response types other than these two are ignored.
        if (response instanceof AddEditPaymentMethodWithSetAutoPayResponse)
        {
            handleAddEditPaymentMethodWithSetAutoPayResponse((AddEditPaymentMethodWithSetAutoPayResponse) response,
                                                             appBoundaryPart);
        }
        else if (response instanceof GetTermsResponse)
        {
            handleGetTermsResponse((GetTermsResponse) response, appBoundaryPart);
        }
    }

    private void handleAddEditPaymentMethodWithSetAutoPayResponse(AddEditPaymentMethodWithSetAutoPayResponse response,
                                                                  final Bundle appBoundaryPart)
    {
        // With no view attached, the handler returns before resetting the processing flag.
        if (getView() == null)
        {
            return;
        }

        getView().dismissActiveProgressDialog();

        setProcessingRequest(false);

        // Reads keys written by saveNewPaymentMethod; although onUpdate's parameter may be null,
        // the bundle must not be null here.
        boolean autoPayEnrollmentChanged = appBoundaryPart.getBoolean("auto_pay_enrollment_changed");

        GetBillingSummaryResponse billingSummary = getView().getBillingSummary();

        if (!response.isSuccess())
        {
            // The message depends on which part failed. If the payment method itself failed, the
            // text depends on whether an auto-pay enrollment change was also requested; if only
            // the auto-pay change failed, a partial-success message is shown.
            if (!response.isAddEditPaymentMethodSuccess())
            {
                if (autoPayEnrollmentChanged)
                {
                    getView().displayAddEditPaymentMethodAndSetAutoPayFailed(response.getErrorMessage());
                }
                else
                {
                    getView().displayAddEditPaymentMethodFailed(response.getErrorMessage());
                }
            }
            else if (!response.isSetAutoPaySuccess())
            {
                getView().displayAddEditPaymentMethodSucceededAndSetAutoPayFailed(response.getErrorMessage());
            }
        }
        else
        {
            PaymentMethodInfo storedPaymentMethod = appBoundaryPart.getParcelable("new_payment_method");
            // The view's billing summary object is updated in place, using the saved method taken
            // from the boundary bundle rather than from the response.
            billingSummary.setPaymentMethodInfo(storedPaymentMethod);

            if (autoPayEnrollmentChanged)
            {
                boolean autoPayIsEnabled = appBoundaryPart.getBoolean("auto_pay_enabled");
                getView().displayAddEditPaymentMethodAndSetAutoPaySucceeded();
                billingSummary.setAutoPayEnabled(autoPayIsEnabled);
                if (autoPayIsEnabled)
                {
                    // Once mustAcceptTerms is cleared, a later autoPaySwitchTouched no longer
                    // starts the terms flow for this summary.
                    billingSummary.setMustAcceptTerms(false);
                }
            }
            else
            {
                getView().displayAddEditPaymentMethodSucceeded();
            }
        }
    }

    private void handleGetTermsResponse(GetTermsResponse response, @Nullable Bundle boundaryPart)
    {
        if (getView() == null)
        {
            return;
        }

        getView().dismissActiveProgressDialog();

        setProcessingRequest(false);

        if (!response.isSuccess())
        {
            getView().handleErrorFromServer(response.getErrorMessage(), boundaryPart);
        }
        else
        {
            // Only successful responses are cached; a failure goes to the view with the boundary
            // bundle, and the next call sends a new request.
            mCachedTermsResponse = response;
            getView().showTermsAndConditionsDialog(response.getTermsAndConditions(), boundaryPart);
        }
    }

    @Override
    public <T extends BaseRequest> void onNoConnection(T requestThatFailed)
    {
        if (getView() == null)
        {
            return;
        }

        // The spinner and the flag are reset only for these two request types, and only after the
        // request has retried; the request is then always passed on to the base handler.
        if(requestThatFailed.hasRetried() && (requestThatFailed instanceof AddEditPaymentMethodWithSetAutoPayRequest
                                              || requestThatFailed instanceof GetTermsRequest
        ))
        {
            getView().dismissActiveProgressDialog();
            setProcessingRequest(false);
        }

        super.onNoConnection(requestThatFailed);
    }

    @Override
    public void onRetryDialogConfirmed(String requestClassCallback)
    {
        if (getView() == null)
        {
            return;
        }

        // Whatever request the callback names, the screen goes back into the processing state with
        // a progress dialog.
        setProcessingRequest(true);
        getView().showProgressDialog();
    }
}
