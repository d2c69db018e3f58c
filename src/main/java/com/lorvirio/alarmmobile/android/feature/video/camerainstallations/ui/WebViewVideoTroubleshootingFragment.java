/*
 * Shows the install troubleshooting wizard in a web view for the customer id given in the
 * arguments, with a close item in the menu that calls finish to leave it.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum;

public class WebViewVideoTroubleshootingFragment extends BaseWebViewInstallationFragment {
    public static WebViewVideoTroubleshootingFragment newInstance(@NonNull String customerId) {
        Bundle args = new Bundle();
        // The customer id goes under EXTRA_SPECIFIC_ID, the same key the tutorial fragment uses.
        args.putString("EXTRA_SPECIFIC_ID", customerId);

        WebViewVideoTroubleshootingFragment fragment = new WebViewVideoTroubleshootingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public WebViewVideoTroubleshootingFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem view = addStringMenuItem(menu, 2, R.string.close);
        view.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the no-argument finish, whereas the tutorial and step fragments override
                // the two-argument one.
                finish();
            }
        });
    }

    @Override
    protected WebViewItemEnum getWebViewItemEnum() {
        return WebViewItemEnum.INSTALL_TROUBLESHOOTING_WIZARD;
    }
}
