package com.lorvirio.alarmmobile.barcode;

import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment;
import com.lorvirio.alarmmobile.core.dialog.DialogListener;

/**
 * Message dialog of the barcode scanning screen. The screen has no branding of its own, so the
 * caller passes the button colors.
 */
public class BarcodeDialogFragment extends BaseAlarmDialogFragment {

    public static class Builder extends BaseAlarmDialogFragment.Builder<Builder, BarcodeDialogFragment> {

        public Builder(DialogListener listener, int requestCode, int actionColor, int accentColor) {
            super(listener, requestCode, actionColor, accentColor);
        }

        @Override
        protected BarcodeDialogFragment createDialogFragment() {
            return new BarcodeDialogFragment();
        }
    }
}
