/*
 * A check-box list of multi-state items that stays live while the dialog is resumed: onResume adds
 * a ModelDelegate to the application and onPause removes it. Relevant updates, polling starts and
 * polling results redraw the boxes through updateItems and showItems. Items start from the
 * parcelable list in the arguments. The selection comes from saved state, or on first creation
 * from extra_args. Subclasses decide which requests matter, how to pull items from a response,
 * which ids are polling and which state each is heading for. Every result that is sent carries a
 * copy of the selected ids in extra_args.
 */
package com.lorvirio.alarmmobile.android.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.AlarmMobile;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.api.ModelDelegate;
import com.lorvirio.alarmmobile.core.businessobject.HttpException;
import com.lorvirio.alarmmobile.core.dialog.DialogListener;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.MultiStateItem;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;
import java.util.Set;

/**
 * Lists items with several states (partitions, locks, lights...) to choose which ones to control.
 * While it is shown it follows the app's responses: an update the subclass finds relevant
 * replaces the items, and an item whose command is still polling toward another state can't be
 * chosen. The chosen item ids go back in "extra_args" under "SELECTED_ITEMS_TO_CONTROL".
 */
public abstract class MultiStateItemPollDialog extends AlarmDialogFragmentNew {

    /**
     * Serves as the extra_args key for both the starting selection and the result, and as the
     * saved-state key.
     */
    static final String SELECTED_ITEMS_TO_CONTROL = "SELECTED_ITEMS_TO_CONTROL";
    private static final String MULTI_STATE_ITEMS = "multi_state_items";
    private static final String CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
    private static final String WITH_CLOSE_BUTTON = "with_close_button";

    /**
     * The items shown; each relevant update replaces them all.
     */
    private final ArrayList<MultiStateItem> mItems = new ArrayList<>();
    /**
     * Kept apart from mItems so a selection survives the item list being replaced; an id stays
     * selected even if its item drops out of the list.
     */
    private final ArrayList<Integer> mSelectedIds = new ArrayList<>();
    /**
     * Null until getCustomView runs; showItems does nothing before that.
     */
    private LinearLayout mItemsLayout;

    /**
     * Fills [dialog]'s arguments; a resource id of 0 or less leaves that text out.
     */
    public static MultiStateItemPollDialog newInstance(MultiStateItemPollDialog dialog,
                                                       DialogListener listener,
                                                       ArrayList<? extends Parcelable> items,
                                                       int requestCode,
                                                       int titleResId,
                                                       int messageResId,
                                                       int neutralButtonResId,
                                                       int negativeButtonResId,
                                                       int positiveButtonResId,
                                                       boolean cancelableOnTouchOutside,
                                                       boolean withCloseButton,
                                                       Bundle extraArgs) {
        Bundle args = new Bundle();
        args.putString(LISTENER_TAG, listener != null ? listener.getListenerTag() : null);
        args.putInt(REQUEST_CODE, requestCode);
        putIfSet(args, TITLE_RESOURCE_ID, titleResId);
        putIfSet(args, MESSAGE_RESOURCE_ID, messageResId);
        putIfSet(args, NEUTRAL_BUTTON_RESOURCE_ID, neutralButtonResId);
        putIfSet(args, NEGATIVE_BUTTON_RESOURCE_ID, negativeButtonResId);
        putIfSet(args, POSITIVE_BUTTON_RESOURCE_ID, positiveButtonResId);
        args.putBoolean(CUSTOM_VIEW, true);
        args.putBoolean(CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
        args.putBoolean(WITH_CLOSE_BUTTON, withCloseButton);
        args.putParcelableArrayList(MULTI_STATE_ITEMS, new ArrayList<Parcelable>(items));
        // A null extraArgs becomes an empty bundle, so there is always one to read the starting
        // selection from and write the result into.
        args.putBundle(EXTRA_ARGS, extraArgs != null ? extraArgs : new Bundle());
        dialog.setArguments(args);
        return dialog;
    }

    private static void putIfSet(Bundle args, String key, int resId) {
        // For example, 0 or -1 is skipped, so the arguments get no key at all for that text
        // instead of an unusable id.
        if (resId > 0) {
            args.putInt(key, resId);
        }
    }

    /**
     * Whether a response of the request named [requestClassName] (canonical name) concerns these items.
     */
    abstract boolean isUpdateRelevant(String requestClassName);

    /**
     * Builds the item list from a response; extraData is never null here, because updateItems
     * passes an empty bundle in place of null.
     */
    abstract <T extends BaseResponse> ArrayList<? extends MultiStateItem> getMultiStateItemList(T response, Bundle extraData);

    /**
     * Ids of the items whose commands are still being polled.
     */
    abstract Set<Integer> getPollingIds();

    /**
     * showItems compares this with an item's status, and a polling item is enabled again once its
     * status equals this value.
     */
    abstract int getDesiredState(int id);

    protected abstract int getDialogType();

    /**
     * Only updates, polling starts and polling results trigger any action here; failures,
     * finishes, lost connections and retries are ignored.
     */
    private final ModelDelegate mModelDelegate = new ModelDelegate() {
        @Override
        public <T extends BaseRequest<?>> void onRequestFailed(T request, HttpException exception) {
        }

        @Override
        public void doRequestFinished(Bundle state) {
        }

        @Override
        public <T extends BaseResponse> void handleUpdate(T responseData, Bundle state) {
            updateItems(responseData, state);
        }

        @Override
        public boolean isUpdateRelevant(String className) {
            return MultiStateItemPollDialog.this.isUpdateRelevant(className);
        }

        @Override
        public void handlePollingStarted(Bundle state) {
            // A poll that has just started changes which items are disabled, not the items
            // themselves, so the boxes are only redrawn.
            showItems();
        }

        @Override
        public <T extends BaseResponse> void uberPollingSucceeded(T responseData, Bundle state) {
            updateItems(responseData, state);
        }

        @Override
        public <T extends BaseResponse> void uberPollingTimedOut(T responseData, Bundle state) {
            updateItems(responseData, state);
        }

        @Override
        public <T extends BaseRequest<?>> void handleNoConnection(T responseData) {
        }

        @Override
        public void onRetryDialogConfirmed(String id) {
        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Items arrive as Parcelable and are cast back, so an element that is not a MultiStateItem
        // throws ClassCastException.
        ArrayList<Parcelable> items = args.getParcelableArrayList(MULTI_STATE_ITEMS);
        if (items != null) {
            for (Parcelable item : items) {
                mItems.add((MultiStateItem) item);
            }
        }
        Bundle extraArgs = args.getBundle(EXTRA_ARGS);
        // Saved state takes priority over the arguments, so after recreation the user's picks
        // return instead of the starting selection; if neither is present, nothing is selected.
        ArrayList<Integer> selected = savedInstanceState != null
                ? savedInstanceState.getIntegerArrayList(SELECTED_ITEMS_TO_CONTROL)
                : extraArgs != null ? extraArgs.getIntegerArrayList(SELECTED_ITEMS_TO_CONTROL) : null;
        if (selected != null) {
            mSelectedIds.addAll(selected);
        }
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Defaults to true when the argument is absent.
        dialog.setCanceledOnTouchOutside(args.getBoolean(CANCELABLE_ON_TOUCH_OUTSIDE, true));
        return dialog;
    }

    @Override
    public View getCustomView(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        mItemsLayout = new LinearLayout(requireContext());
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(mItemsLayout);
        if (requireArguments().getBoolean(WITH_CLOSE_BUTTON, false)) {
            Button close = new Button(requireContext());
            close.setText(R.string.close);
            // The close button sends a negative result, and that result still carries the selected
            // ids through sendResult.
            close.setOnClickListener(v -> sendResultAndDismiss(RESULT_NEGATIVE));
            content.addView(close);
        }
        showItems();
        return content;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates sent while paused are not received; the redraw below refreshes enabled states
        // from the current polling ids, but not the items.
        AlarmMobile.getApplicationInstance().addModelDelegate(mModelDelegate);
        showItems();
    }

    @Override
    public void onPause() {
        AlarmMobile.getApplicationInstance().removeModelDelegate(mModelDelegate);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntegerArrayList(SELECTED_ITEMS_TO_CONTROL, mSelectedIds);
    }

    /**
     * Every button reports the chosen ids with its result.
     */
    @Override
    protected void sendResult(int resultCode) {
        Bundle args = getArguments();
        if (args != null) {
            // A missing extra_args gets a new bundle that is put back, so the result always
            // carries the ids.
            Bundle extraArgs = args.getBundle(EXTRA_ARGS) != null ? args.getBundle(EXTRA_ARGS) : new Bundle();
            // A copy is stored, so later check-box changes don't alter the ids already placed in
            // the arguments.
            extraArgs.putIntegerArrayList(SELECTED_ITEMS_TO_CONTROL, new ArrayList<>(mSelectedIds));
            args.putBundle(EXTRA_ARGS, extraArgs);
        }
        super.sendResult(resultCode);
    }

    private <T extends BaseResponse> void updateItems(T response, Bundle state) {
        if (response == null) {
            showItems();
            return;
        }
        ArrayList<? extends MultiStateItem> items = getMultiStateItemList(response, state != null ? state : new Bundle());
        mItems.clear();
        mItems.addAll(items);
        showItems();
    }

    /**
     * One check box per item; an item polling toward a state it hasn't reached is disabled.
     */
    private void showItems() {
        // Before getCustomView has run, or once the dialog is detached, there is nothing to draw
        // into.
        if (mItemsLayout == null || getContext() == null) {
            return;
        }
        mItemsLayout.removeAllViews();
        Set<Integer> pollingIds = getPollingIds();
        for (MultiStateItem item : mItems) {
            int id = item.getItemId();
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(item.getItemName());
            // The box is checked before its listener is attached, so setting the starting state
            // doesn't touch mSelectedIds.
            checkBox.setChecked(mSelectedIds.contains(id));
            // For example, item 4 polling with desired state 1 and status 0 is disabled; once its
            // status reads 1, it is enabled even though it is still in the polling set. If the
            // polling ids are null, every box is enabled.
            checkBox.setEnabled(pollingIds == null || !pollingIds.contains(id) || getDesiredState(id) == item.getItemStatus());
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The id is removed by Integer value rather than by index and added back only when
                // checked, so each id appears at most once.
                mSelectedIds.remove(Integer.valueOf(id));
                if (isChecked) {
                    mSelectedIds.add(id);
                }
            });
            mItemsLayout.addView(checkBox);
        }
    }
}
