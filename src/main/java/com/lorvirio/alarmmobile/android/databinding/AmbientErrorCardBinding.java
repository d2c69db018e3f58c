/*
 * Binds an error card laid out as a LinearLayout with an error message text and a login
 * information button. Only bind is offered, so callers pass a view they inflated or found
 * themselves. bind confirms that both children exist and otherwise throws, naming the first one
 * not found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class AmbientErrorCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AlarmTextView errorMsg;

    @NonNull
    public final ActionButton loginInformationButton;

    private AmbientErrorCardBinding(@NonNull LinearLayout rootView,
        @NonNull AlarmTextView errorMsg, @NonNull ActionButton loginInformationButton) {
        this.rootView = rootView;
        this.errorMsg = errorMsg;
        this.loginInformationButton = loginInformationButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AmbientErrorCardBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which name is reported: a card lacking both children yields
        // error_msg, because the block exits on the first null with id still set to it.
        missingId: {
            id = R.id.error_msg;
            AlarmTextView errorMsg = ViewBindings.findChildViewById(rootView, id);
            if (errorMsg == null) {
                break missingId;
            }

            id = R.id.login_information_button;
            ActionButton loginInformationButton = ViewBindings.findChildViewById(rootView, id);
            if (loginInformationButton == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new AmbientErrorCardBinding((LinearLayout) rootView, errorMsg,
                loginInformationButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
