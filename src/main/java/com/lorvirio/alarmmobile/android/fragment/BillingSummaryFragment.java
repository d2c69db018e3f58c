/*
 * Shows the billing summary as a set of cards and routes taps on them to payment screens.
 * onCreateView inflates the binding, hides the card container and wires four buttons. onStart then
 * asks the presenter for the summary, and the presenter fills the cards through the
 * BillingSummaryView callbacks before showCardViews reveals them. A swipe refresh repeats the
 * request with the force flag set, and any error closes the fragment and shows a dialog. The
 * payment buttons are gated by permission checkers and pass on the presenter's cached response.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.databinding.BillingSummaryFragmentBinding;
import com.lorvirio.alarmmobile.android.permission.BillingMakePaymentPermissionsChecker;
import com.lorvirio.alarmmobile.android.permission.BillingViewChangePaymentMethodPermissionsChecker;
import com.lorvirio.alarmmobile.android.presenter.billing.BillingSummaryClient;
import com.lorvirio.alarmmobile.android.presenter.billing.BillingSummaryPresenter;
import com.lorvirio.alarmmobile.android.presenter.billing.BillingSummaryPresenterImpl;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

import java.text.ParseException;

/**
 * Shows the billing summary.
 */
public class BillingSummaryFragment extends AlarmMvpFragment<BillingSummaryClient,
        BillingSummaryView, BillingSummaryPresenter> implements BillingSummaryView {

    /**
     * Created in onCreateView; every view callback writes through it, so none of them may run
     * before the view exists.
     */
    private BillingSummaryFragmentBinding mViewBinding;

    public static BillingSummaryFragment newInstance(Bundle bundle) {
        BillingSummaryFragment f = new BillingSummaryFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The base class's view is not used; the binding's root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        mViewBinding = BillingSummaryFragmentBinding.inflate(inflater, container, false);

        // Kept hidden until showCardViews so half-filled cards are not shown while the request
        // runs.
        mViewBinding.billingSummaryContainerView.setVisibility(View.GONE);

        mViewBinding.billingSummaryPayButton.setOnClickListener(((View v) -> {
            // Opens the payment amount screen with the presenter's cached summary response;
            // without the make-payment permission the tap does nothing.
            if (hasSufficientPermissions(new BillingMakePaymentPermissionsChecker())) {
                AlarmFragment f = PaymentAmountFragment
                        .newInstance(getPresenter().getCachedResponse());
                startNewFragment(f, true);
            }
        }));

        mViewBinding.billingSummaryPaymentMethodButton.setOnClickListener(v -> {
            // Needs both the permission and a cached response, since the payment-method screen is
            // built from that response; otherwise the tap is ignored.
            if (hasSufficientPermissions(new BillingViewChangePaymentMethodPermissionsChecker()) && getPresenter().hasCachedResponse()) {
                AlarmFragment f = ViewPaymentMethodFragment
                        .newInstance(getPresenter().getCachedResponse());
                startNewFragment(f, true);
            }
        });

        mViewBinding.billingSummaryNoPaymentMethodButton.setOnClickListener(v -> {
            if (hasSufficientPermissions(new BillingViewChangePaymentMethodPermissionsChecker())) {
                // Opens the add-payment-method screen, titled with the add-payment string and
                // seeded with the cached response.
                AlarmFragment f = AddEditPaymentMethodWithSetAutoPayFragment
                        .newInstance(R.string.billing_title_add_payment, getPresenter().getCachedResponse(), 1);
                startNewFragment(f, true);
            }
        });

        mViewBinding.billingSummaryTransactionHistoryButton.setOnClickListener(v -> {
            // Transaction history opens with no permission check and no cached data.
            AlarmFragment f = new TransactionHistoryFragment();
            startNewFragment(f, true);
        });

        return mViewBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The force flag comes from the "returning_from_back_stack" argument and is false when
        // that key is absent.
        boolean shouldForceHttpRequest = billingSummaryChanged();
        getPresenter().getBillingSummary(getSelectedCustomerId(), shouldForceHttpRequest);
    }

    private boolean billingSummaryChanged() {
        // Requires arguments to be set, as newInstance does; a missing key yields false.
        return getArguments().getBoolean("returning_from_back_stack", false);
    }

    @Override
    public BillingSummaryPresenter createPresenter() {
        // Each presenter gets its own MultiSystemAccessManager and RequestProcessor instances
        // along with the application.
        return new BillingSummaryPresenterImpl(getAlarmApplication(),
                new MultiSystemAccessManager(), new RequestProcessor());
    }

    @Override
    public int getTitleResource() {
        return R.string.billing_title;
    }

    @Override
    public void doRefresh() {
        // Pull-to-refresh always forces the request, unlike onStart, which forces it only when the
        // argument flag is set.
        getPresenter().getBillingSummary(getSelectedCustomerId(), true);
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    @Override
    public SwipeRefreshLayout getRefreshableView() {
        return mViewBinding.swipeRefreshLayout;
    }

    @Override
    public void showCardViews() {
        // Stops both the swipe spinner and the progress bar before revealing the filled cards.
        dismissProgressIndicator();
        mViewBinding.billingSummaryContainerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayBalanceDue(String balanceDue, String dueDateString) {
        // Balance due and past due write the same four views, so whichever the presenter calls
        // last wins; this one hides the warning glyph and uses the normal card text colour.
        mViewBinding.billingSummaryBalanceDueGlyph.setVisibility(View.GONE);
        mViewBinding.billingSummaryBalanceDueTitle.setText(R.string.billing_balance_due);
        mViewBinding.billingSummaryBalanceDueAmountText.setText(balanceDue);
        mViewBinding.billingSummaryBalanceDueAmountText.setTextColor(getColor(com.lorvirio.alarmmobile.commonui.R.color.card_text_color));
        mViewBinding.billingSummaryBalanceDueDateText.setText(dueDateString);
    }

    @Override
    public void displayBalancePastDue(String balanceDue, String dueDateString) {
        // Past due shows the warning glyph and puts the past-due colour on the amount.
        mViewBinding.billingSummaryBalanceDueGlyph.setVisibility(View.VISIBLE);
        mViewBinding.billingSummaryBalanceDueTitle.setText(R.string.billing_balance_past_due);
        mViewBinding.billingSummaryBalanceDueAmountText.setText(balanceDue);
        mViewBinding.billingSummaryBalanceDueAmountText.setTextColor(getColor(R.color.balance_past_due_color));
        mViewBinding.billingSummaryBalanceDueDateText.setText(dueDateString);

    }

    @Override
    public void displayCreditCardInfo(String lastFour, String expDate) {
        // Card and bank callbacks share the glyph and two text views: the first argument goes to
        // the main text, the second to the number line.
        mViewBinding.billingSummaryPaymentMethodGlyph.setImageResource(GlyphConstants.CREDIT_CARD);
        mViewBinding.billingSummaryPaymentMethodText.setText(lastFour);
        mViewBinding.billingSummaryPaymentMethodNumberText.setText(expDate);
    }

    @Override
    public void displayBankAccountInfo(String bankName, String lastFour) {
        mViewBinding.billingSummaryPaymentMethodGlyph.setImageResource(GlyphConstants.BANK);
        mViewBinding.billingSummaryPaymentMethodText.setText(bankName);
        mViewBinding.billingSummaryPaymentMethodNumberText.setText(lastFour);
    }

    @Override
    public void showPaymentSettingsCard() {
        // The three payment-card methods set the two buttons so at most one is visible;
        // hideEditPaymentMethodCards hides both.
        mViewBinding.billingSummaryPaymentMethodButton.setVisibility(View.VISIBLE);
        mViewBinding.billingSummaryNoPaymentMethodButton.setVisibility(View.GONE);
    }

    @Override
    public void showNoPaymentMethodCard() {
        mViewBinding.billingSummaryPaymentMethodButton.setVisibility(View.GONE);
        mViewBinding.billingSummaryNoPaymentMethodButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEditPaymentMethodCards() {
        mViewBinding.billingSummaryPaymentMethodButton.setVisibility(View.GONE);
        mViewBinding.billingSummaryNoPaymentMethodButton.setVisibility(View.GONE);
    }

    @Override
    public void displayAutoPayOn(String nextPaymentDateString) {
        // Auto-pay on and off each set glyph, tint, label text, label colour and date text; date
        // visibility is handled separately by showAutoPayDate and hideAutoPayDate.
        mViewBinding.billingSummaryAutoPaymentGlyph.setImageResource(GlyphConstants.CHECK);
        setGlyphTintColor(mViewBinding.billingSummaryAutoPaymentGlyph, getColor(R.color.glyph_auto_pay_on));
        mViewBinding.billingSummaryAutoPaymentToggleText.setText(R.string.billing_auto_payment_on);
        mViewBinding.billingSummaryAutoPaymentToggleText.setTextColor(getColor(R.color.pay_text));
        mViewBinding.billingSummaryAutoPaymentDateText.setText(nextPaymentDateString);
    }

    @Override
    public void displayAutoPayOff(String nextPaymentDateString) {
        mViewBinding.billingSummaryAutoPaymentGlyph.setImageResource(GlyphConstants.ACCESS_NONE);
        setGlyphTintColor(mViewBinding.billingSummaryAutoPaymentGlyph, getColor(R.color.open_sensor_glyph));
        mViewBinding.billingSummaryAutoPaymentToggleText.setText(R.string.billing_auto_payment_off);
        mViewBinding.billingSummaryAutoPaymentToggleText.setTextColor(getColor(com.lorvirio.alarmmobile.commonui.R.color.card_text_color));
        mViewBinding.billingSummaryAutoPaymentDateText.setText(nextPaymentDateString);
    }

    @Override
    public void hideAutoPayDate() {
        // Hides the date text and billingSummaryNextPaymentConst together; showAutoPayDate
        // reverses both.
        mViewBinding.billingSummaryAutoPaymentDateText.setVisibility(View.GONE);
        mViewBinding.billingSummaryNextPaymentConst.setVisibility(View.GONE);
    }

    @Override
    public void showAutoPayDate() {
        mViewBinding.billingSummaryAutoPaymentDateText.setVisibility(View.VISIBLE);
        mViewBinding.billingSummaryNextPaymentConst.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    @Override
    public void showErrorFromServer(String errorMessage) {
        // Server and local errors both go through handleError; the local case supplies a generic
        // billing message.
        handleError(errorMessage);
    }

    @Override
    public void showLocalError() {
        handleError(getString(R.string.billing_generic_error));
    }

    @Override
    public void dismissProgressIndicator() {
        super.clearRefreshing();
        mViewBinding.billingSummaryProgressBar.setVisibility(View.GONE);
    }

    /**
     * Each error stops progress, closes this screen and then shows the message in a dialog, rather
     * than leaving empty cards behind.
     */
    private void handleError(String errMsg) {
        dismissProgressIndicator();
        super.finishFragment();
        super.showGenericFragmentDialog(errMsg);
    }

    @Override
    public String formatDueDateUtc(String utcDateString) throws ParseException {
        // A malformed date string surfaces as ParseException to the caller.
        return AlarmDateUtils.getMediumDateFormat(getViewContext(), utcDateString);
    }

    @Override
    public boolean showHistory() {
        return false;
    }

    @Override
    public boolean hasTitle() {
        return true;
    }
}
