/*
 * Base dialog that builds one custom view from a header, a content area and an optional footer,
 * and ties header and footer taps to results. getCustomView inflates the frame, sets or hides the
 * title, adds the subclass's content layout and, by default, a close-button footer. onCreateDialog
 * then adjusts backgrounds according to whether there is a title. A header press, by click or
 * through the glyph's accessibility action, sends result code 4 and dismisses; a footer press
 * sends 3.
 */
package com.lorvirio.alarmmobile.android.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.util.ViewAccessibilityExtensionsKt;

import kotlin.Unit;

public abstract class BaseDialogFragment extends AlarmDialogFragmentNew {
    private TextView mDialogTitle;
    private View mContentView;
    private View mHeaderView;
    private View mFooterView;

    /**
     * Builds the arguments shared by home-view device dialogs: cancelable, custom view, and the
     * device id stored both at top level and inside extra_args. For example, deviceId 7 puts
     * EXTRA_DEVICE_ID=7 into both bundles.
     */
    protected static Bundle buildBasicHomeViewDialogArguments(int deviceId, String tag, int requestCode, String viewMetricLocation) {
        Bundle args = new Bundle();
        Bundle extraArgs = new Bundle();
        extraArgs.putInt("EXTRA_DEVICE_ID", deviceId);

        args.putBoolean("cancelable", true);
        args.putBoolean("custom_view", true);
        args.putInt("EXTRA_DEVICE_ID", deviceId);
        args.putInt("request_code", requestCode);
        args.putString("tag", tag);
        args.putBundle("extra_args", extraArgs);

        args.putString("view_metric_location", viewMetricLocation);

        return args;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // With a title, the window background color set below shows through once the container and
        // its ancestors are cleared. Without a title the header is hidden and backgrounds are left
        // alone.
        if (getTitleStringResId() != 0) {
            // clear the background of the container and all of its parents
            View container = dialog.findViewById(R.id.dialog_fragment_container);
            container.setBackgroundResource(R.color.transparent);
            setColorOnParent(container, R.color.transparent);
        }
        // Set after the clearing, which reaches the window's own view and would clear it too.
        dialog.getWindow().setBackgroundDrawableResource(R.color.device_dialog_header_background_color);
        return dialog;
    }

    /**
     * Recurses up the hierarchy, setting the background of each ViewGroup ancestor, and stops at
     * the first parent that is not a ViewGroup.
     */
    protected void setColorOnParent(View view, int colorId) {
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup parentViewGroup = (ViewGroup) viewParent;
            parentViewGroup.setBackgroundResource(colorId);
            setColorOnParent(parentViewGroup, colorId);
        }
    }

    @Override
    public View getCustomView(Bundle arguments) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View customView = inflater.inflate(R.layout.home_view_base_dialog_fragment, null);

        mDialogTitle = (TextView) customView.findViewById(R.id.device_dialog_title);
        mHeaderView =  customView.findViewById(R.id.device_dialog_header_layout);
        // A title resource id of 0 means no title, and the header is hidden.
        if (getTitleStringResId() != 0) {
            mDialogTitle.setText(getTitleStringResId());
        } else {
            mHeaderView.setVisibility(View.GONE);
        }

        // The glyph is looked up even when the header is hidden. It is shown unless the
        // header_glyph argument is false.
        View devicePresentableGlyph = getHeaderView().findViewById(R.id.device_dialog_header_glyph);
        devicePresentableGlyph.setVisibility(isHeaderGlyphVisible() ? View.VISIBLE : View.GONE);

        // Subclasses can return false to stop header taps, but the glyph's accessibility action
        // below is still registered.
        if (shouldEnableHeaderClickListener()) {
            mHeaderView.setOnClickListener(view -> handleHeaderPress());
        }

        // Gives the glyph an accessibility label built from the title text, and an action that
        // calls handleHeaderPress.
        ViewAccessibilityExtensionsKt.updateAccessibilityDelegate(
                devicePresentableGlyph,
                getResources().getString(R.string.open_full_list_of_options_and_actions, mDialogTitle.getText()),
                (v, action, extraArguments) -> {
                    handleHeaderPress();
                    return Unit.INSTANCE;
                },
                null,
                null,
                false,
                false
        );

        LinearLayout containerLayout = (LinearLayout) customView.findViewById(R.id.dialog_fragment_container);

        // Inflated with the container as parent so it gets layout params, but not attached; it is
        // added explicitly so the content comes before the footer.
        mContentView = inflater.inflate(getContentLayoutResource(), containerLayout, false);
        containerLayout.addView(mContentView);

        if (hasFooterView()) {
            // Inflates the close-button layout, and a tap on it sends result code 3.
            mFooterView = inflater.inflate(getFooterLayoutResource(), containerLayout, false);
            mFooterView.setOnClickListener(view -> handleFooterPress());
            containerLayout.addView(mFooterView);
        }

        return customView;
    }

    protected View getHeaderView() {
        return mHeaderView;
    }

    private int getFooterLayoutResource() {
        return R.layout.adt_dialog_close_button;
    }

    /**
     * Default behavior when the header is pressed. Child classes may override this.
     */
    protected void handleHeaderPress() {
        // Result code 4 with dismissal, also reached through the glyph's accessibility action.
        sendResultAndDismiss(4);
    }

    protected void handleFooterPress() {
        sendResultAndDismiss(3);
    }

    protected boolean isHeaderGlyphVisible() {
        // Defaults to true when the key is absent, and assumes arguments are set.
        return getArguments().getBoolean("header_glyph",true);
    }

    protected boolean hasFooterView() {
        return true;
    }

    protected boolean shouldEnableHeaderClickListener() { return true; }

    protected abstract int getContentLayoutResource();

    protected abstract int getTitleStringResId();

    public String getViewMetricLocation() {
        // Returns null when the arguments or the key are missing.
        return getArguments() != null ? getArguments().getString("view_metric_location", null) : null;
    }
}
