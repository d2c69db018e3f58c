package com.lorvirio.alarmmobile.android.presenter.billing;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.fragment.PaymentVerificationView;
import com.lorvirio.alarmmobile.android.permission.BillingViewChangePaymentMethodPermissionsChecker;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl;
import com.lorvirio.alarmmobile.android.util.BillingUtils;
import com.lorvirio.alarmmobile.android.webservice.request.GetTermsRequest;
import com.lorvirio.alarmmobile.android.webservice.request.OneTimePayWithAddEditPayMethAndSetAutoPayRequest;
import com.lorvirio.alarmmobile.android.webservice.response.GetBillingSummaryResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetTermsResponse;
import com.lorvirio.alarmmobile.android.webservice.response.OneTimePayWithAddEditPayMethAndSetAutoPayResponse;
import com.lorvirio.alarmmobile.android.webservice.response.PaymentMethodInfo;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

/**
 * The implementation for the payment verification screen.
 */
public class PaymentVerificationPresenterImpl
        extends AlarmPresenterImpl<PaymentVerificationView, PaymentVerificationClient>
        implements PaymentVerificationPresenter
{
    /**
     * Holds the last successful terms response. It is set only on success and never cleared here,
     * so later auto pay toggles show the terms without another request.
     */
    private GetTermsResponse mCachedTermsResponse;

    /**
     * Becomes true once the customer accepts the replace dialog and is never reset here. After
     * that, checking the save box skips the dialog.
     */
    private boolean mAcceptedToReplacePaymentMethod;


    /**
     * Returns a new payment verification presenter implementation.
     *
     * @param alarmApplication   The instance of the application
     * @param multiSystemManager The library for managing multiple systems
     * @param requestProcessor   The object for making webservice requests to the backend
     */
    public PaymentVerificationPresenterImpl(AlarmApplication alarmApplication,
                                            IMultiSystemAccessManager multiSystemManager,
                                            IRequestProcessor requestProcessor)
    {
        super(alarmApplication, multiSystemManager, requestProcessor);
    }


    @Override
    public void updatePaymentVerificationView()
    {
        try
        {
            // Any exception thrown in this block, such as from a null summary or selection, ends
            // in showLocalError. View changes already made before the failure stay in place.
            GetBillingSummaryResponse billingSummaryResponse = getView().getBillingSummary();
            PaymentMethodInfo selectedPaymentMethodInfo = getView().getSelectedPaymentMethodInfo();
            String currencyCode = billingSummaryResponse.getCurrencyCode();
            String amountToPay = getView().getAmountToPay();

            // With no saved method on the account, every selection counts as new.
            boolean isNewPaymentMethod = true;
            if (billingSummaryResponse.hasSavedPaymentMethod())
            {
                // A selection counts as new unless it equals the saved method according to
                // PaymentMethodInfo.equals.
                isNewPaymentMethod = !selectedPaymentMethodInfo.equals(billingSummaryResponse.getPaymentMethodInfo());
            }

            // A new method gets the save option, which depends on permission. The saved method
            // gets the auto pay option only if auto pay is not already on. Otherwise neither
            // option is shown.
            if (isNewPaymentMethod)
            {
                boolean hasPermission = hasSufficientPermissions(new BillingViewChangePaymentMethodPermissionsChecker());
                getView().showOptionToSaveNewPayment(hasPermission);
            }
            else if (!billingSummaryResponse.isAutoPayEnabled())
            {
                getView().showOptionToEnrollInAutoPay();
            }

            // Sets the amount
            getView().displayAmount(BillingUtils.formatCurrency(getView().getViewLocale(),
                                                                currencyCode,
                                                                amountToPay));

            // Sets the payment method information (0 is a bank account, 1 is a credit card)
            if (selectedPaymentMethodInfo.getPaymentMethodType() == 0)
            {
                // Only types 0 and 1 display method info. Any other type leaves that part of the
                // view unset.
                String maskedAccountNumber = BillingUtils.maskNumber(selectedPaymentMethodInfo.getAchAccountNumber(), false);
                String formattedNicknameAndNumber =
                        BillingUtils.formatPaymentMethod(selectedPaymentMethodInfo.getNickname(),
                                                         maskedAccountNumber);
                getView().displayBankAccountInfo(formattedNicknameAndNumber);
            }
            else if (selectedPaymentMethodInfo.getPaymentMethodType() == 1)
            {
                String maskedCardNumber = BillingUtils.maskNumber(selectedPaymentMethodInfo.getCreditCardNumber(), false);
                String formattedNicknameAndNumber =
                        BillingUtils.formatPaymentMethod(selectedPaymentMethodInfo.getNickname(),
                                                         maskedCardNumber);
                getView().displayCreditCardInfo(formattedNicknameAndNumber);
            }

            // Sets the payment agreement
            getView().displayPaymentAuthorization();
        }
        catch (Exception e)
        {
            getView().showLocalError();
        }
    }


    @Override
    public void savePaymentChecked()
    {
        // The replace dialog is shown only until it has been accepted once.
        if (mAcceptedToReplacePaymentMethod)
        {
            replaceSavePaymentDialogClicked();
        }
        else
        {
            getView().showReplacePaymentMethodDialog();
        }
    }


    @Override
    public void savePaymentUnchecked()
    {
        // Unchecking save also hides auto pay and turns the switch off. A new method can only be
        // enrolled in auto pay while it is being saved.
        getView().hidePaymentMethodNicknameContainerView();
        getView().hideOptionToEnrollInAutoPay();
        getView().setAutoPaySwitchChecked(false);
    }


    @Override
    public void cancelSavePaymentDialogClicked()
    {
        // Cancelling the dialog unchecks the box and leaves the accepted flag false, so the next
        // check shows the dialog again.
        getView().setSavePaymentMethodCheckBox(false);
    }


    @Override
    public void replaceSavePaymentDialogClicked()
    {
        mAcceptedToReplacePaymentMethod = true;
        getView().showPaymentMethodNicknameContainerView();
        getView().showOptionToEnrollInAutoPay();
    }


    @Override
    public boolean autoPaySwitchTouched(int alarmSystemId, boolean isChecked)
    {
        // Only get the terms and conditions if the switch is not checked and the terms must be accepted
        boolean isGettingTerms = false;
        // A true return tells the caller that terms are being shown or fetched for this touch.
        if (!isChecked && getView().getBillingSummary().mustAcceptTerms())
        {
            isGettingTerms = true;
            getTermsAndConditions(alarmSystemId);
        }

        return isGettingTerms;
    }


    /**
     * Get the terms and conditions from the server if and only if we don't already have it cached.
     *
     * @param alarmSystemId The system id for the request.
     */
    private void getTermsAndConditions(int alarmSystemId)
    {
        // The flag is set on both paths. On the cached path, handleGetTermsResponse clears it
        // again straight away.
        super.setProcessingRequest(true);
        if (!hasCachedTermsResponse())
        {
            notifyViewGetTermsRequestStarted();
            getClient().doGetTermsRequest(alarmSystemId);
        }
        else
        {
            // The cached response goes through the same handler as a fresh one, so the dialog
            // shows and the switch and flag are reset the same way.
            handleGetTermsResponse(mCachedTermsResponse);
        }
    }


    /**
     * Only a successful response is ever stored, so a null value here means the next touch fetches
     * again.
     */
    private boolean hasCachedTermsResponse()
    {
        return mCachedTermsResponse != null;
    }


    @Override
    public void confirmPaymentButtonClicked(int alarmSystemId)
    {
        // Get information out of the view and bundle it up for the client to make the web service query with later
        getView().setConfirmPaymentButtonEnabled(false);
        // The button is disabled first so repeated taps cannot queue a second payment. It is
        // re-enabled on a nickname error below or after a failed retry in onNoConnection.
        getView().hideAllInvalidInputMessages();

        GetBillingSummaryResponse billingSummaryResponse = getView().getBillingSummary();
        String currencyCode = billingSummaryResponse.getCurrencyCode();
        String amount = getView().getAmountToPay();
        PaymentMethodInfo selectedPaymentMethod = getView().getSelectedPaymentMethodInfo();

        // This is true only when a saved method exists and the selection equals it.
        boolean paymentMethodWasSelected = false;
        if (billingSummaryResponse.hasSavedPaymentMethod())
        {
            paymentMethodWasSelected = selectedPaymentMethod.equals(billingSummaryResponse.getPaymentMethodInfo());
        }

        boolean isChecked = getView().isAutoPaySwitchOn();

        // Use the saved payment method, or the new one with its nickname if it is to be saved
        boolean isSavePaymentMethodForFutureChecked;
        if (paymentMethodWasSelected)
        {
            // A selected saved method is sent as the summary's own instance and is never saved
            // again.
            selectedPaymentMethod = billingSummaryResponse.getPaymentMethodInfo();
            isSavePaymentMethodForFutureChecked = false;
        }
        else
        {
            isSavePaymentMethodForFutureChecked = getView().isSavePayMethodForFutureChecked();
            if (isSavePaymentMethodForFutureChecked)
            {
                String nickname = getView().getAccountNicknameInput();
                if (!StringUtils.isNullOrEmpty(nickname))
                {
                    // Saving a new method requires a non-empty nickname. Otherwise the method
                    // stops here, re-enables the button and sends nothing.
                    selectedPaymentMethod.setNickname(nickname);
                }
                else
                {
                    getView().showPaymentMethodNicknameIsEmpty();
                    getView().setConfirmPaymentButtonEnabled(true);
                    return;
                }
            }
        }

        // Notify the view that the request has started
        super.setProcessingRequest(true);
        notifyViewOneTimePayRequestStarted();

        // Make the web service query
        Bundle requestExtras = new Bundle();
        // These keys must match the reads in handleOneTimePaymentResponse. The response handler
        // gets its amount, method and choices only from this bundle.
        requestExtras.putParcelable("selected_payment_method_info", selectedPaymentMethod);
        requestExtras.putString("amount_to_pay", amount);
        requestExtras.putString("currency_code", currencyCode);
        requestExtras.putBoolean("save_payment_method_for_future", isSavePaymentMethodForFutureChecked);
        requestExtras.putBoolean("enroll_in_auto_pay", isChecked);
        getClient().doOneTimePayWithAddEditPayMethAndSetAutoPayRequest(alarmSystemId,
                                                                       selectedPaymentMethod,
                                                                       isChecked,
                                                                       isChecked,
                                                                       currencyCode,
                                                                       amount,
                                                                       paymentMethodWasSelected,
                                                                       isSavePaymentMethodForFutureChecked,
                                                                       requestExtras);
    }


    @Override
    public boolean handleBackButton()
    {
        // Returns true exactly while a request is marked as processing.
        return super.isProcessingRequest();
    }


    /**
     * Notifies the view that a request to get the terms and conditions has started.
     */
    private void notifyViewGetTermsRequestStarted()
    {
        getView().setAutoPaySwitchEnabled(false);
        getView().showProgressDialog();
    }


    /**
     * Notifies the view that the request to get the terms and conditions has ended.
     */
    private void notifyViewGetTermsRequestEnded()
    {
        getView().dismissActiveProgressDialog();
        getView().setAutoPaySwitchEnabled(true);
    }


    /**
     * Notifies the view that a one time pay request has started.
     */
    private void notifyViewOneTimePayRequestStarted()
    {
        getView().setConfirmPaymentButtonEnabled(false);
        getView().showProcessingPaymentDialog();
    }


    /**
     * Notifies the view that a one time pay request has ended.
     */
    private void notifyViewOneTimePayRequestEnded()
    {
        getView().dismissActiveProgressDialog();
    }

    @Override
    public <T extends BaseResponse> void onUpdate(T response, Bundle extras)
    {
        // Responses of any other type are ignored.
        if (response instanceof OneTimePayWithAddEditPayMethAndSetAutoPayResponse)
        {
            handleOneTimePaymentResponse((OneTimePayWithAddEditPayMethAndSetAutoPayResponse) response, extras);
        }
        else if (response instanceof GetTermsResponse)
        {
            handleGetTermsResponse((GetTermsResponse) response);
        }
    }


    /**
     * Handles the one time payment response from the server and shows the payment status screen.
     *
     * @param response The server response
     * @param extras   The extra key-value pairs
     */
    private void handleOneTimePaymentResponse(OneTimePayWithAddEditPayMethAndSetAutoPayResponse response, Bundle extras)
    {
        // A detached view returns here before the processing flag is cleared or the dialog is
        // dismissed.
        if (getView() == null)
        {
            return;
        }

        notifyViewOneTimePayRequestEnded();
        super.setProcessingRequest(false);
        String currencyCode = extras.getString("currency_code");
        String amountToPay = extras.getString("amount_to_pay");
        PaymentMethodInfo paymentMethodInfoToShow = (PaymentMethodInfo) extras.getParcelable("selected_payment_method_info");
        boolean savePayMethodSelected = extras.getBoolean("save_payment_method_for_future");
        boolean enrollInAutoPaySelected = extras.getBoolean("enroll_in_auto_pay");
        // Cases are checked in this order and only the first match starts a view. Overall success
        // comes first, then a failed payment, then a failed save, then a failed auto pay
        // enrollment.
        if (response.isSuccess())
        {
            startConfirmationView(true,
                                  currencyCode,
                                  response.getAmountPaid(),
                                  response.getTransactionId(),
                                  paymentMethodInfoToShow,
                                  false,
                                  "");
        }
        // If the one time payment failed, show the invalid account info to the customer.
        else if (!response.isOneTimePaymentSuccess())
        {
            // A failed payment shows the requested amount from the extras and an empty transaction
            // id, not the response's amount paid.
            startConfirmationView(false,
                                  currencyCode,
                                  amountToPay,
                                  "",
                                  paymentMethodInfoToShow,
                                  false,
                                  "");
        }
        // If the one time payment succeeded, but saving the payment method and/or enrolling in auto pay failed,
        // show that to the customer.
        else if (savePayMethodSelected && !response.isAddEditPaymentMethodSuccess())
        {
            // A failed save is checked before a failed auto pay enrollment. When both fail, this
            // branch shows the response's single error message.
            startConfirmationView(true,
                                  currencyCode,
                                  response.getAmountPaid(),
                                  response.getTransactionId(),
                                  paymentMethodInfoToShow,
                                  true,
                                  response.getErrorMessage());
        }
        else if (enrollInAutoPaySelected && !response.isSetAutoPaySuccess())
        {
            startConfirmationView(true,
                                  currencyCode,
                                  response.getAmountPaid(),
                                  response.getTransactionId(),
                                  paymentMethodInfoToShow,
                                  true,
                                  response.getErrorMessage());
        }
    }


    /**
     * Handles the response from the get terms web service request. On success, this displays the terms and conditions.
     * On an error, this displays a message describing the error.
     *
     * @param response The response from the server.
     */
    private void handleGetTermsResponse(GetTermsResponse response)
    {
        if (getView() == null)
        {
            return;
        }

        notifyViewGetTermsRequestEnded();
        super.setProcessingRequest(false);
        // A failed response leaves the cache untouched, so the next touch requests the terms
        // again.
        if (!response.isSuccess())
        {
            getView().showErrorFromServer(response.getErrorMessage());
        }
        else
        {
            mCachedTermsResponse = response;
            getView().showTermsAndConditionsDialog(response.getTermsAndConditions());
        }
    }


    /**
     * Show the appropriate confirmation view
     *
     * @param paymentSuccessful   Whether the payment was successful
     * @param currencyCode        The currency code used to format the amount given
     * @param amountPaid          The amount that was paid
     * @param transactionId       The transaction id of the payment if it was part of the payment request
     * @param paymentMethodToShow The payment method that was stored if it was part of the payment request
     * @param isAlertedOfError    Whether an error occurred after the payment was made.
     * @param errorMessage        The error message from the server if the payment was successful, but another step failed.
     */
    private void startConfirmationView(boolean paymentSuccessful,
                                       String currencyCode,
                                       String amountPaid,
                                       String transactionId,
                                       PaymentMethodInfo paymentMethodToShow,
                                       boolean isAlertedOfError,
                                       String errorMessage)
    {
        getView().startPaymentConfirmationView(paymentSuccessful,
                                               currencyCode,
                                               amountPaid,
                                               transactionId,
                                               paymentMethodToShow,
                                               isAlertedOfError,
                                               errorMessage);
    }


    /**
     * Handles when a request has failed to process or respond. This will show an alert to try the request again.
     *
     * @param request The request that failed.
     */
    @Override
    public <T extends BaseRequest> void onNoConnection(T request)
    {
        if (getView() == null)
        {
            return;
        }

        // The view is restored only once the request has already been retried. A first failure
        // leaves the progress UI up while super shows the retry alert.
        if (request.hasRetried())
        {
            if (request instanceof GetTermsRequest)
            {
                // Notify the view that the request has ended
                notifyViewGetTermsRequestEnded();
            }
            else if (request instanceof OneTimePayWithAddEditPayMethAndSetAutoPayRequest)
            {
                // Notify the view that the request has ended and let the customer confirm the payment again
                notifyViewOneTimePayRequestEnded();
                getView().setConfirmPaymentButtonEnabled(true);
            }

            super.setProcessingRequest(false);
        }

        super.onNoConnection(request);
    }


    /**
     * Handles when the customer wants the request retried.
     */
    @Override
    public void onRetryDialogConfirmed(String requestName)
    {
        if (getView() == null)
        {
            return;
        }

        // This mirrors the start notifications, putting back the processing flag and progress UI
        // that a failed attempt cleared.
        super.setProcessingRequest(true);
        if (GetTermsRequest.class.getCanonicalName().equals(requestName))
        {
            notifyViewGetTermsRequestStarted();
        }
        else if (OneTimePayWithAddEditPayMethAndSetAutoPayRequest.class.getCanonicalName().equals(requestName))
        {
            notifyViewOneTimePayRequestStarted();
        }
    }


    @Override
    protected PaymentVerificationClient createClient()
    {
        // The client receives this presenter as its listener, so responses arrive in onUpdate and
        // onNoConnection.
        return new PaymentVerificationClientImpl(mAlarmApplication, mRequestProcessor, this);
    }
}
