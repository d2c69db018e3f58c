/*
 * Holds typed references to the views of the billing summary layout, so calling code can reach
 * each view without its own id lookups. inflate builds the view tree from
 * R.layout.billing_summary_fragment, adds it to a parent if asked, and passes the root to bind.
 * bind can also be called directly on a root that was inflated elsewhere. bind looks up each child
 * by id in a fixed order, stops at the first one that is absent and throws with that id's resource
 * name. When every lookup succeeds it passes all views to the private constructor, and the
 * resulting object only stores them and exposes the root through getRoot.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Instances come only from bind, so an existing binding always holds every view. Each field is
 * final and is set once in the constructor.
 */
public final class BillingSummaryFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as billingSummaryLayout, because bind fills both
     * from the one root view.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AlarmTextView billingSummaryAutoPaymentConst;

    @NonNull
    public final AlarmTextView billingSummaryAutoPaymentDateText;

    @NonNull
    public final ImageView billingSummaryAutoPaymentGlyph;

    @NonNull
    public final AlarmTextView billingSummaryAutoPaymentToggleText;

    @NonNull
    public final AlarmTextView billingSummaryBalanceDueAmountText;

    @NonNull
    public final AlarmTextView billingSummaryBalanceDueDateText;

    @NonNull
    public final ImageView billingSummaryBalanceDueGlyph;

    @NonNull
    public final AlarmTextView billingSummaryBalanceDueTitle;

    @NonNull
    public final LinearLayout billingSummaryContainerView;

    /**
     * Not looked up by id: bind sets it to the root view itself, so it always equals getRoot().
     */
    @NonNull
    public final FrameLayout billingSummaryLayout;

    @NonNull
    public final AlarmTextView billingSummaryNextPaymentConst;

    @NonNull
    public final CardView billingSummaryNoPaymentMethodButton;

    @NonNull
    public final AlarmTextView billingSummaryNoPaymentMethodConst;

    @NonNull
    public final ImageView billingSummaryNoPaymentMethodConstGlyph;

    @NonNull
    public final CardView billingSummaryPayButton;

    @NonNull
    public final AlarmTextView billingSummaryPayConst;

    @NonNull
    public final CardView billingSummaryPaymentMethodButton;

    @NonNull
    public final ImageView billingSummaryPaymentMethodGlyph;

    @NonNull
    public final RelativeLayout billingSummaryPaymentMethodLayout;

    @NonNull
    public final AlarmTextView billingSummaryPaymentMethodNumberText;

    @NonNull
    public final AlarmTextView billingSummaryPaymentMethodText;

    @NonNull
    public final AlarmTextView billingSummaryPaymentSettingsConst;

    @NonNull
    public final AlarmTextView billingSummaryPaymentsConst;

    @NonNull
    public final ImageView billingSummaryPaymentsConstGlyph;

    @NonNull
    public final BrandedProgressBar billingSummaryProgressBar;

    @NonNull
    public final ScrollView billingSummaryScrollView;

    @NonNull
    public final CardView billingSummaryTransactionHistoryButton;

    @NonNull
    public final AlarmSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Private so that only bind, after every lookup has succeeded, can create a binding. It does
     * no checks of its own and stores each argument in the field of the same name.
     */
    private BillingSummaryFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull AlarmTextView billingSummaryAutoPaymentConst,
            @NonNull AlarmTextView billingSummaryAutoPaymentDateText,
            @NonNull ImageView billingSummaryAutoPaymentGlyph,
            @NonNull AlarmTextView billingSummaryAutoPaymentToggleText,
            @NonNull AlarmTextView billingSummaryBalanceDueAmountText,
            @NonNull AlarmTextView billingSummaryBalanceDueDateText,
            @NonNull ImageView billingSummaryBalanceDueGlyph,
            @NonNull AlarmTextView billingSummaryBalanceDueTitle,
            @NonNull LinearLayout billingSummaryContainerView,
            @NonNull FrameLayout billingSummaryLayout,
            @NonNull AlarmTextView billingSummaryNextPaymentConst,
            @NonNull CardView billingSummaryNoPaymentMethodButton,
            @NonNull AlarmTextView billingSummaryNoPaymentMethodConst,
            @NonNull ImageView billingSummaryNoPaymentMethodConstGlyph,
            @NonNull CardView billingSummaryPayButton, @NonNull AlarmTextView billingSummaryPayConst,
            @NonNull CardView billingSummaryPaymentMethodButton,
            @NonNull ImageView billingSummaryPaymentMethodGlyph,
            @NonNull RelativeLayout billingSummaryPaymentMethodLayout,
            @NonNull AlarmTextView billingSummaryPaymentMethodNumberText,
            @NonNull AlarmTextView billingSummaryPaymentMethodText,
            @NonNull AlarmTextView billingSummaryPaymentSettingsConst,
            @NonNull AlarmTextView billingSummaryPaymentsConst,
            @NonNull ImageView billingSummaryPaymentsConstGlyph,
            @NonNull BrandedProgressBar billingSummaryProgressBar,
            @NonNull ScrollView billingSummaryScrollView,
            @NonNull CardView billingSummaryTransactionHistoryButton,
            @NonNull AlarmSwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.billingSummaryAutoPaymentConst = billingSummaryAutoPaymentConst;
        this.billingSummaryAutoPaymentDateText = billingSummaryAutoPaymentDateText;
        this.billingSummaryAutoPaymentGlyph = billingSummaryAutoPaymentGlyph;
        this.billingSummaryAutoPaymentToggleText = billingSummaryAutoPaymentToggleText;
        this.billingSummaryBalanceDueAmountText = billingSummaryBalanceDueAmountText;
        this.billingSummaryBalanceDueDateText = billingSummaryBalanceDueDateText;
        this.billingSummaryBalanceDueGlyph = billingSummaryBalanceDueGlyph;
        this.billingSummaryBalanceDueTitle = billingSummaryBalanceDueTitle;
        this.billingSummaryContainerView = billingSummaryContainerView;
        this.billingSummaryLayout = billingSummaryLayout;
        this.billingSummaryNextPaymentConst = billingSummaryNextPaymentConst;
        this.billingSummaryNoPaymentMethodButton = billingSummaryNoPaymentMethodButton;
        this.billingSummaryNoPaymentMethodConst = billingSummaryNoPaymentMethodConst;
        this.billingSummaryNoPaymentMethodConstGlyph = billingSummaryNoPaymentMethodConstGlyph;
        this.billingSummaryPayButton = billingSummaryPayButton;
        this.billingSummaryPayConst = billingSummaryPayConst;
        this.billingSummaryPaymentMethodButton = billingSummaryPaymentMethodButton;
        this.billingSummaryPaymentMethodGlyph = billingSummaryPaymentMethodGlyph;
        this.billingSummaryPaymentMethodLayout = billingSummaryPaymentMethodLayout;
        this.billingSummaryPaymentMethodNumberText = billingSummaryPaymentMethodNumberText;
        this.billingSummaryPaymentMethodText = billingSummaryPaymentMethodText;
        this.billingSummaryPaymentSettingsConst = billingSummaryPaymentSettingsConst;
        this.billingSummaryPaymentsConst = billingSummaryPaymentsConst;
        this.billingSummaryPaymentsConstGlyph = billingSummaryPaymentsConstGlyph;
        this.billingSummaryProgressBar = billingSummaryProgressBar;
        this.billingSummaryScrollView = billingSummaryScrollView;
        this.billingSummaryTransactionHistoryButton = billingSummaryTransactionHistoryButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Returns the stored root typed as FrameLayout, which narrows the View return type declared by
     * ViewBinding, so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a binding whose views all exist. When attachToParent is true, parent must be
     * non-null, because the root is added to it directly.
     */
    @NonNull
    public static BillingSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than parent. Parent is still passed so the root's layout parameters are generated for
        // that parent.
        View root = inflater.inflate(R.layout.billing_summary_fragment, parent, false);
        // Attaching here, after inflation, keeps the return value the layout root in both cases;
        // the inflater's own attach mode would return parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required view is missing, bind throws here, and any root added to parent above
        // stays attached.
        return bind(root);
    }

    /**
     * Requires the root to be a FrameLayout, since it is cast without a check. Each call returns a
     * new binding; nothing is cached on the view.
     */
    @NonNull
    public static BillingSummaryFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Labeled block: each failed lookup breaks out to the exception code after it, while
        // success returns from inside it. The code after the block therefore runs only when a view
        // is missing.
        missingId: {
            id = R.id.billing_summary_auto_payment_const;
            // findChildViewById searches the descendants of rootView, not rootView itself, and a
            // root that is not a ViewGroup yields null. The match is cast to the declared type, so
            // a view with this id but another class throws ClassCastException at this assignment.
            AlarmTextView billingSummaryAutoPaymentConst = ViewBindings.findChildViewById(rootView, id);
            // The first absent view ends the search, so only one id is reported even if several
            // are missing. For example, a layout missing both this text and the pay button reports
            // billing_summary_auto_payment_const, because it is checked first.
            if (billingSummaryAutoPaymentConst == null) {
                break missingId;
            }

            id = R.id.billing_summary_auto_payment_date_text;
            AlarmTextView billingSummaryAutoPaymentDateText = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryAutoPaymentDateText == null) {
                break missingId;
            }

            id = R.id.billing_summary_auto_payment_glyph;
            ImageView billingSummaryAutoPaymentGlyph = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryAutoPaymentGlyph == null) {
                break missingId;
            }

            id = R.id.billing_summary_auto_payment_toggle_text;
            AlarmTextView billingSummaryAutoPaymentToggleText = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryAutoPaymentToggleText == null) {
                break missingId;
            }

            id = R.id.billing_summary_balance_due_amount_text;
            AlarmTextView billingSummaryBalanceDueAmountText = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryBalanceDueAmountText == null) {
                break missingId;
            }

            id = R.id.billing_summary_balance_due_date_text;
            AlarmTextView billingSummaryBalanceDueDateText = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryBalanceDueDateText == null) {
                break missingId;
            }

            id = R.id.billing_summary_balance_due_glyph;
            ImageView billingSummaryBalanceDueGlyph = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryBalanceDueGlyph == null) {
                break missingId;
            }

            id = R.id.billing_summary_balance_due_title;
            AlarmTextView billingSummaryBalanceDueTitle = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryBalanceDueTitle == null) {
                break missingId;
            }

            id = R.id.billing_summary_container_view;
            LinearLayout billingSummaryContainerView = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryContainerView == null) {
                break missingId;
            }

            // The root fills this field, so no lookup or null check is needed. If the root is a
            // ViewGroup of another class, this cast throws ClassCastException after the nine
            // lookups above have succeeded.
            FrameLayout billingSummaryLayout = (FrameLayout) rootView;

            id = R.id.billing_summary_next_payment_const;
            AlarmTextView billingSummaryNextPaymentConst = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryNextPaymentConst == null) {
                break missingId;
            }

            id = R.id.billing_summary_no_payment_method_button;
            CardView billingSummaryNoPaymentMethodButton = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryNoPaymentMethodButton == null) {
                break missingId;
            }

            id = R.id.billing_summary_no_payment_method_const;
            AlarmTextView billingSummaryNoPaymentMethodConst = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryNoPaymentMethodConst == null) {
                break missingId;
            }

            id = R.id.billing_summary_no_payment_method_const_glyph;
            ImageView billingSummaryNoPaymentMethodConstGlyph = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryNoPaymentMethodConstGlyph == null) {
                break missingId;
            }

            id = R.id.billing_summary_pay_button;
            CardView billingSummaryPayButton = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryPayButton == null) {
                break missingId;
            }

            id = R.id.billing_summary_pay_const;
            AlarmTextView billingSummaryPayConst = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryPayConst == null) {
                break missingId;
            }

            id = R.id.billing_summary_payment_method_button;
            CardView billingSummaryPaymentMethodButton = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryPaymentMethodButton == null) {
                break missingId;
            }

            id = R.id.billing_summary_payment_method_glyph;
            ImageView billingSummaryPaymentMethodGlyph = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryPaymentMethodGlyph == null) {
                break missingId;
            }

            id = R.id.billing_summary_payment_method_layout;
            RelativeLayout billingSummaryPaymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryPaymentMethodLayout == null) {
                break missingId;
            }

            id = R.id.billing_summary_payment_method_number_text;
            AlarmTextView billingSummaryPaymentMethodNumberText = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryPaymentMethodNumberText == null) {
                break missingId;
            }

            id = R.id.billing_summary_payment_method_text;
            AlarmTextView billingSummaryPaymentMethodText = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryPaymentMethodText == null) {
                break missingId;
            }

            id = R.id.billing_summary_payment_settings_const;
            AlarmTextView billingSummaryPaymentSettingsConst = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryPaymentSettingsConst == null) {
                break missingId;
            }

            id = R.id.billing_summary_payments_const;
            AlarmTextView billingSummaryPaymentsConst = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryPaymentsConst == null) {
                break missingId;
            }

            id = R.id.billing_summary_payments_const_glyph;
            ImageView billingSummaryPaymentsConstGlyph = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryPaymentsConstGlyph == null) {
                break missingId;
            }

            id = R.id.billing_summary_progress_bar;
            BrandedProgressBar billingSummaryProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryProgressBar == null) {
                break missingId;
            }

            id = R.id.billing_summary_scroll_view;
            ScrollView billingSummaryScrollView = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryScrollView == null) {
                break missingId;
            }

            id = R.id.billing_summary_transaction_history_button;
            CardView billingSummaryTransactionHistoryButton = ViewBindings.findChildViewById(rootView, id);
            if (billingSummaryTransactionHistoryButton == null) {
                break missingId;
            }

            // Last lookup; its id has no billing_summary prefix but is required like the others.
            // The lookup order only decides which id is reported when several are missing.
            id = R.id.swipe_refresh_layout;
            AlarmSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. Arguments must follow the
            // constructor's parameter order exactly. Many share a type, so swapping two
            // AlarmTextView arguments would still compile but would bind the wrong views.
            return new BillingSummaryFragmentBinding((FrameLayout) rootView,
                    billingSummaryAutoPaymentConst, billingSummaryAutoPaymentDateText,
                    billingSummaryAutoPaymentGlyph, billingSummaryAutoPaymentToggleText,
                    billingSummaryBalanceDueAmountText, billingSummaryBalanceDueDateText,
                    billingSummaryBalanceDueGlyph, billingSummaryBalanceDueTitle,
                    billingSummaryContainerView, billingSummaryLayout, billingSummaryNextPaymentConst,
                    billingSummaryNoPaymentMethodButton, billingSummaryNoPaymentMethodConst,
                    billingSummaryNoPaymentMethodConstGlyph, billingSummaryPayButton,
                    billingSummaryPayConst, billingSummaryPaymentMethodButton,
                    billingSummaryPaymentMethodGlyph, billingSummaryPaymentMethodLayout,
                    billingSummaryPaymentMethodNumberText, billingSummaryPaymentMethodText,
                    billingSummaryPaymentSettingsConst, billingSummaryPaymentsConst,
                    billingSummaryPaymentsConstGlyph, billingSummaryProgressBar,
                    billingSummaryScrollView, billingSummaryTransactionHistoryButton,
                    swipeRefreshLayout);
        }
        // id still holds the value set by the last lookup attempted, which is the one that failed.
        // getResourceName turns it into text of the form package:id/entry, such as one ending in
        // id/billing_summary_pay_button.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as an exception rather than a null return, so callers never
        // need to null-check the binding or its fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
