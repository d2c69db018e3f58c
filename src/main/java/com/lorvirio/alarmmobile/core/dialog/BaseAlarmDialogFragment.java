package com.lorvirio.alarmmobile.core.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A message dialog with up to three buttons and an optional single-choice list, built with
 * {@link Builder}. The button that closes it is sent to its {@link DialogListener} as the result
 * code ({@link #RESULT_POSITIVE}, {@link #RESULT_NEGATIVE}, {@link #RESULT_NEUTRAL}; cancelling
 * counts as negative), with the builder's extra arguments under "extra_args" and the chosen list
 * item under "selected_single_choice_item".
 */
public abstract class BaseAlarmDialogFragment extends DialogFragment {

    public static final int RESULT_NEGATIVE = 0;
    public static final int RESULT_POSITIVE = 1;
    public static final int RESULT_NEUTRAL = 2;

    public static final String POSITIVE_BUTTON_RESOURCE_ID = "positive_button_resource_id";
    public static final String NEGATIVE_BUTTON_RESOURCE_ID = "negative_button_resource_id";
    public static final String NEUTRAL_BUTTON_RESOURCE_ID = "neutral_button_resource_id";
    public static final String POSITIVE_BUTTON_TEXT = "positive_button_text";
    public static final String NEGATIVE_BUTTON_TEXT = "negative_button_text";
    public static final String NEUTRAL_BUTTON_TEXT = "neutral_button_text";
    public static final String TITLE_RESOURCE_ID = "title_resource_id";
    public static final String TITLE_TEXT = "title_text";
    public static final String MESSAGE_RESOURCE_ID = "message_resource_id";
    public static final String MESSAGE_TEXT = "message_text";
    public static final String CANCELABLE = "cancelable";
    public static final String SINGLE_CHOICE_ITEMS = "single_choice_items";
    public static final String BASIC_SINGLE_CHOICE_ITEMS = "basic_single_choice_items";
    public static final String SELECTED_SINGLE_CHOICE_ITEM = "selected_single_choice_item";
    public static final String STACK_BUTTONS = "stack_buttons";
    public static final String REQUEST_CODE = "request_code";
    public static final String LISTENER_TAG = "listener_tag";
    public static final String ACTION_COLOR = "action_color";
    public static final String ACCENT_COLOR = "accent_color";
    public static final String EXTRA_ARGS = "extra_args";

    private int mSelectedItem = -1;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        mSelectedItem = savedInstanceState != null
                ? savedInstanceState.getInt(SELECTED_SINGLE_CHOICE_ITEM, -1)
                : args.getInt(SELECTED_SINGLE_CHOICE_ITEM, -1);

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        final CharSequence title = getText(args, TITLE_RESOURCE_ID, TITLE_TEXT);
        if (title != null) {
            builder.setTitle(title);
        }

        final String[] basicItems = args.getStringArray(BASIC_SINGLE_CHOICE_ITEMS);
        final String[] choiceItems = args.getStringArray(SINGLE_CHOICE_ITEMS);
        if (basicItems != null) {
            // Tapping an item chooses it and closes the dialog.
            builder.setItems(basicItems, (dialog, which) -> {
                mSelectedItem = which;
                sendResult(RESULT_POSITIVE);
            });
        } else if (choiceItems != null) {
            builder.setSingleChoiceItems(choiceItems, mSelectedItem, (dialog, which) -> mSelectedItem = which);
        } else {
            final CharSequence message = getText(args, MESSAGE_RESOURCE_ID, MESSAGE_TEXT);
            if (message != null) {
                builder.setMessage(message);
            }
        }

        final CharSequence positive = getText(args, POSITIVE_BUTTON_RESOURCE_ID, POSITIVE_BUTTON_TEXT);
        if (positive != null) {
            builder.setPositiveButton(positive, (dialog, which) -> sendResult(RESULT_POSITIVE));
        }
        final CharSequence negative = getText(args, NEGATIVE_BUTTON_RESOURCE_ID, NEGATIVE_BUTTON_TEXT);
        if (negative != null) {
            builder.setNegativeButton(negative, (dialog, which) -> sendResult(RESULT_NEGATIVE));
        }
        final CharSequence neutral = getText(args, NEUTRAL_BUTTON_RESOURCE_ID, NEUTRAL_BUTTON_TEXT);
        if (neutral != null) {
            builder.setNeutralButton(neutral, (dialog, which) -> sendResult(RESULT_NEUTRAL));
        }

        final boolean cancelable = args.getBoolean(CANCELABLE, true);
        setCancelable(cancelable);

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(shownDialog -> {
            colorButtons(dialog, args);
            if (args.getBoolean(STACK_BUTTONS, false)) {
                stackButtons(dialog);
            }
        });
        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_SINGLE_CHOICE_ITEM, mSelectedItem);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        sendResult(RESULT_NEGATIVE);
    }

    /**
     * Sends the result to the dialog's listener, with the extra arguments and the chosen item.
     */
    protected void sendResult(int resultCode) {
        final Bundle args = getArguments();
        final Intent intent = new Intent();
        if (args != null) {
            intent.putExtra(EXTRA_ARGS, args.getBundle(EXTRA_ARGS));
        }
        intent.putExtra(SELECTED_SINGLE_CHOICE_ITEM, mSelectedItem);
        final int requestCode = args != null ? args.getInt(REQUEST_CODE) : 0;
        final String listenerTag = args != null ? args.getString(LISTENER_TAG) : null;
        new AlarmDialogFragmentResultHandler(this, requestCode, listenerTag).sendResult(intent, resultCode);
    }

    private CharSequence getText(Bundle args, String resourceKey, String textKey) {
        final int resourceId = args.getInt(resourceKey, 0);
        if (resourceId != 0) {
            return requireContext().getText(resourceId);
        }
        return args.getCharSequence(textKey);
    }

    private void colorButtons(AlertDialog dialog, Bundle args) {
        if (!args.containsKey(ACTION_COLOR)) {
            return;
        }
        final int actionColor = args.getInt(ACTION_COLOR);
        final int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int which : buttons) {
            final Button button = dialog.getButton(which);
            if (button != null) {
                button.setTextColor(actionColor);
            }
        }
    }

    /**
     * Lays the buttons out one above the other, whatever their width.
     */
    private void stackButtons(AlertDialog dialog) {
        final Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null && positive.getParent() instanceof LinearLayout) {
            final LinearLayout buttonBar = (LinearLayout) positive.getParent();
            if (buttonBar instanceof ButtonBarLayout) {
                // Keeps the bar from switching back to a row when the buttons fit side by side.
                ((ButtonBarLayout) buttonBar).setAllowStacking(false);
            }
            buttonBar.setOrientation(LinearLayout.VERTICAL);
            buttonBar.setGravity(Gravity.END);
        }
    }

    /**
     * Collects a dialog's content into its arguments.
     *
     * @param <B> the builder's own type, returned by each setter
     * @param <F> the dialog it builds
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B, F>, F extends BaseAlarmDialogFragment> {

        protected final Bundle mArgs = new Bundle();

        /**
         * A dialog whose result goes to the listener.
         */
        public Builder(DialogListener listener, int requestCode, int actionColor, int accentColor) {
            this(listener != null ? listener.getListenerTag() : null, requestCode, actionColor, accentColor);
        }

        /**
         * A dialog whose result goes to the listener with the given tag.
         */
        public Builder(String listenerTag, int requestCode, int actionColor, int accentColor) {
            mArgs.putString(LISTENER_TAG, listenerTag);
            mArgs.putInt(REQUEST_CODE, requestCode);
            mArgs.putInt(ACTION_COLOR, actionColor);
            mArgs.putInt(ACCENT_COLOR, accentColor);
        }

        protected abstract F createDialogFragment();

        public B title(int titleResId) {
            mArgs.putInt(TITLE_RESOURCE_ID, titleResId);
            return (B) this;
        }

        public B title(CharSequence title) {
            mArgs.putCharSequence(TITLE_TEXT, title);
            return (B) this;
        }

        public B message(int messageResId) {
            mArgs.putInt(MESSAGE_RESOURCE_ID, messageResId);
            return (B) this;
        }

        public B message(CharSequence message) {
            mArgs.putCharSequence(MESSAGE_TEXT, message);
            return (B) this;
        }

        public B positiveButton(int textResId) {
            mArgs.putInt(POSITIVE_BUTTON_RESOURCE_ID, textResId);
            return (B) this;
        }

        public B positiveButton(CharSequence text) {
            mArgs.putCharSequence(POSITIVE_BUTTON_TEXT, text);
            return (B) this;
        }

        public B negativeButton(int textResId) {
            mArgs.putInt(NEGATIVE_BUTTON_RESOURCE_ID, textResId);
            return (B) this;
        }

        public B negativeButton(CharSequence text) {
            mArgs.putCharSequence(NEGATIVE_BUTTON_TEXT, text);
            return (B) this;
        }

        public B neutralButton(int textResId) {
            mArgs.putInt(NEUTRAL_BUTTON_RESOURCE_ID, textResId);
            return (B) this;
        }

        public B neutralButton(CharSequence text) {
            mArgs.putCharSequence(NEUTRAL_BUTTON_TEXT, text);
            return (B) this;
        }

        public B cancelable(boolean cancelable) {
            mArgs.putBoolean(CANCELABLE, cancelable);
            return (B) this;
        }

        /**
         * Arguments handed back with the result, under "extra_args".
         */
        public B extraArgs(Bundle extraArgs) {
            mArgs.putBundle(EXTRA_ARGS, extraArgs);
            return (B) this;
        }

        /**
         * A list of choices with radio buttons; the positive button submits the chosen one.
         */
        public B singleChoiceItems(String[] items) {
            mArgs.putStringArray(SINGLE_CHOICE_ITEMS, items);
            return (B) this;
        }

        public B singleChoiceItems(List<String> items) {
            return singleChoiceItems(items.toArray(new String[0]));
        }

        /**
         * A plain list of choices; tapping one submits it.
         */
        public B basicSingleChoiceItems(List<String> items) {
            mArgs.putStringArray(BASIC_SINGLE_CHOICE_ITEMS, new ArrayList<>(items).toArray(new String[0]));
            return (B) this;
        }

        public B setSelectedSingleChoiceItem(int index) {
            mArgs.putInt(SELECTED_SINGLE_CHOICE_ITEM, index);
            return (B) this;
        }

        /**
         * Whether the buttons are laid out one above the other.
         */
        public B stackButtons(boolean stackButtons) {
            mArgs.putBoolean(STACK_BUTTONS, stackButtons);
            return (B) this;
        }

        public F build() {
            final F fragment = createDialogFragment();
            fragment.setArguments(new Bundle(mArgs));
            return fragment;
        }
    }
}
