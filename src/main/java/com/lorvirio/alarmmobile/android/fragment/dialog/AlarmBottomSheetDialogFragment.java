/*
 * Base for bottom-sheet dialogs that supply their own content view and report results through
 * AlarmDialogFragmentResultHandler. setupDialog installs the subclass's view and registers a show
 * listener. When the dialog shows, the listener finds the sheet container and passes it, with its
 * behavior, to setBottomSheet, which by default expands the sheet. sendResult builds an Intent,
 * lets prepareIntent fill it from the fragment arguments, then hands it to the handler with the
 * subclass's request code and target tag.
 */
package com.lorvirio.alarmmobile.android.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvirio.alarmmobile.core.dialog.AlarmDialogFragmentResultHandler;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class AlarmBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        dialog.setContentView(getCustomView());
        // Runs on each show of the dialog; replacing this listener elsewhere would skip the
        // setBottomSheet step.
        dialog.setOnShowListener((dialogInterface) -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

            setBottomSheet(bottomSheet, bottomSheetDialog, BottomSheetBehavior.from(bottomSheet));
        });
    }

    /**
     * Hook that receives the sheet, the dialog and the behavior. An override that doesn't call
     * super drops the default expanded state.
     */
    protected void setBottomSheet(FrameLayout bottomSheet, BottomSheetDialog bottomSheetDialog, BottomSheetBehavior<View> bottomSheetBehavior) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Send a result back through the dialog result handler
     *
     * @param resultCode result code passed to the result handler
     */
    protected void sendResult(int resultCode) {
        Intent intent = new Intent();
        prepareIntent(intent);
        // A new handler is made on each call, keyed by the subclass's request code and target
        // fragment tag.
        new AlarmDialogFragmentResultHandler(this, getRequestCode(), getTargetFragmentTag()).sendResult(intent, resultCode);
    }

    /**
     * Add any data required by the calling fragment before sending.
     */
    protected void prepareIntent(Intent intent) {
        // Both the whole argument bundle and its nested extra_args bundle go into the Intent.
        // Arguments must already be set, since they are dereferenced for the second extra.
        intent.putExtra("EXTRA_ARGS", getArguments());
        intent.putExtra("extra_args", getArguments().getBundle("extra_args"));
    }

    protected abstract View getCustomView();

    protected abstract int getRequestCode();

    protected abstract String getTargetFragmentTag();
}
