package com.lorvirio.alarmmobile.core.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.StackingBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * A message dialog with up to three buttons, an optional single-choice list or a custom view, built
 * on a {@link MaterialDialog} from its arguments (see {@link Builder}). Subclasses shape it through
 * {@link #getCustomView(Bundle)} (used when the "custom_view" argument is set), {@link #initButtons},
 * {@link #setTitle} and the button hooks {@link #positiveButtonClicked()} and
 * {@link #negativeButtonClicked()}. The button that closes it is sent to its {@link DialogListener}
 * as the result code ({@link #RESULT_POSITIVE}, {@link #RESULT_NEGATIVE}, {@link #RESULT_NEUTRAL};
 * cancelling counts as negative), with the extra arguments under "extra_args" and the chosen list
 * item under "selected_single_choice_item" (the checked items of a multi-choice list, "multi_choice_items", under
 * "selected_multi_choice_items").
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
    public static final String CUSTOM_VIEW = "custom_view";
    public static final String SINGLE_CHOICE_ITEMS = "single_choice_items";
    public static final String BASIC_SINGLE_CHOICE_ITEMS = "basic_single_choice_items";
    public static final String SINGLE_CHOICE_VALUES = "single_choice_values";
    public static final String SELECTED_SINGLE_CHOICE_ITEM = "selected_single_choice_item";
    public static final String MULTI_CHOICE_ITEMS = "multi_choice_items";
    public static final String SELECTED_MULTI_CHOICE_ITEMS = "selected_multi_choice_items";
    public static final String STACK_BUTTONS = "stack_buttons";
    public static final String REQUEST_CODE = "request_code";
    public static final String LISTENER_TAG = "tag";
    public static final String ACTION_COLOR = "action_color";
    public static final String ACCENT_COLOR = "accent_color";
    public static final String EXTRA_ARGS = "extra_args";

    private int mSelectedItem = -1;

    /**
     * Which items of a multi-choice list are checked, one entry per item; null without such a list.
     */
    private boolean[] mCheckedItems;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        mSelectedItem = savedInstanceState != null
                ? savedInstanceState.getInt(SELECTED_SINGLE_CHOICE_ITEM, -1)
                : args.getInt(SELECTED_SINGLE_CHOICE_ITEM, -1);

        final MaterialDialog.Builder builder = new MaterialDialog.Builder(requireContext());
        setTitle(args, builder);

        final String[] basicItems = args.getStringArray(BASIC_SINGLE_CHOICE_ITEMS);
        final String[] choiceItems = args.getStringArray(SINGLE_CHOICE_ITEMS);
        if (args.getBoolean(CUSTOM_VIEW, false)) {
            builder.customView(getCustomView(savedInstanceState), false);
        } else if (basicItems != null) {
            // Tapping an item chooses it and closes the dialog.
            builder.items((CharSequence[]) basicItems).itemsCallback((dialog, itemView, which, text) -> {
                mSelectedItem = which;
                sendResult(RESULT_POSITIVE);
            });
        } else if (args.getCharSequenceArray(MULTI_CHOICE_ITEMS) != null) {
            final CharSequence[] multiItems = args.getCharSequenceArray(MULTI_CHOICE_ITEMS);
            final boolean[] initial = savedInstanceState != null && savedInstanceState.getBooleanArray(SELECTED_MULTI_CHOICE_ITEMS) != null
                    ? savedInstanceState.getBooleanArray(SELECTED_MULTI_CHOICE_ITEMS)
                    : args.getBooleanArray(SELECTED_MULTI_CHOICE_ITEMS);
            mCheckedItems = new boolean[multiItems.length];
            final ArrayList<Integer> checked = new ArrayList<>();
            for (int i = 0; i < multiItems.length; i++) {
                mCheckedItems[i] = initial != null && i < initial.length && initial[i];
                if (mCheckedItems[i]) {
                    checked.add(i);
                }
            }
            builder.items(multiItems)
                    .itemsCallbackMultiChoice(checked.toArray(new Integer[0]), (dialog, which, text) -> {
                        java.util.Arrays.fill(mCheckedItems, false);
                        for (Integer index : which) {
                            mCheckedItems[index] = true;
                        }
                        return true;
                    })
                    .alwaysCallMultiChoiceCallback();
        } else if (choiceItems != null) {
            builder.items((CharSequence[]) choiceItems)
                    .itemsCallbackSingleChoice(mSelectedItem, (dialog, itemView, which, text) -> {
                        mSelectedItem = which;
                        return true;
                    })
                    .alwaysCallSingleChoiceCallback();
        } else {
            final CharSequence message = getText(args, MESSAGE_RESOURCE_ID, MESSAGE_TEXT);
            if (message != null) {
                builder.content(message);
            }
        }

        initButtons(args, builder);

        if (args.containsKey(ACCENT_COLOR)) {
            builder.widgetColor(args.getInt(ACCENT_COLOR));
        }
        if (args.getBoolean(STACK_BUTTONS, false)) {
            builder.stackingBehavior(StackingBehavior.ALWAYS);
        }
        setCancelable(args.getBoolean(CANCELABLE, true));
        return builder.build();
    }

    /**
     * The dialog's content when its "custom_view" argument is set.
     */
    public View getCustomView(Bundle savedInstanceState) {
        return null;
    }

    /**
     * Sets the buttons named in the arguments, in the action color, each reporting its result.
     *
     * @param arguments the dialog's arguments; its own arguments when null
     */
    protected void initButtons(Bundle arguments, MaterialDialog.Builder builder) {
        final Bundle args = arguments != null ? arguments : getArguments();
        if (args == null || builder == null) {
            return;
        }
        final CharSequence positive = getText(args, POSITIVE_BUTTON_RESOURCE_ID, POSITIVE_BUTTON_TEXT);
        if (positive != null) {
            builder.positiveText(positive);
        }
        final CharSequence negative = getText(args, NEGATIVE_BUTTON_RESOURCE_ID, NEGATIVE_BUTTON_TEXT);
        if (negative != null) {
            builder.negativeText(negative);
        }
        final CharSequence neutral = getText(args, NEUTRAL_BUTTON_RESOURCE_ID, NEUTRAL_BUTTON_TEXT);
        if (neutral != null) {
            builder.neutralText(neutral);
        }
        if (args.containsKey(ACTION_COLOR)) {
            final int actionColor = args.getInt(ACTION_COLOR);
            builder.positiveColor(actionColor).negativeColor(actionColor).neutralColor(actionColor);
        }
        builder.onPositive((dialog, which) -> {
            positiveButtonClicked();
            sendResult(RESULT_POSITIVE);
        });
        // The dialog cancels itself after its negative button, and onCancel sends that result.
        builder.onNegative((dialog, which) -> negativeButtonClicked());
        builder.onNeutral((dialog, which) -> sendResult(RESULT_NEUTRAL));
    }

    /**
     * Sets the title named in the arguments, if any.
     *
     * @param arguments the dialog's arguments; its own arguments when null
     */
    protected void setTitle(Bundle arguments, MaterialDialog.Builder builder) {
        final Bundle args = arguments != null ? arguments : getArguments();
        if (args == null || builder == null) {
            return;
        }
        final CharSequence title = getText(args, TITLE_RESOURCE_ID, TITLE_TEXT);
        if (title != null) {
            builder.title(title);
        }
    }

    /**
     * Runs when the positive button is pressed, before the result is sent; subclasses put what
     * the result carries into the "extra_args" argument here.
     */
    protected void positiveButtonClicked() {
    }

    /**
     * Runs when the negative button is pressed, before the result is sent.
     */
    protected void negativeButtonClicked() {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_SINGLE_CHOICE_ITEM, mSelectedItem);
        if (mCheckedItems != null) {
            outState.putBooleanArray(SELECTED_MULTI_CHOICE_ITEMS, mCheckedItems);
        }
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
            final ArrayList<Parcelable> values = args.getParcelableArrayList(SINGLE_CHOICE_VALUES);
            if (values != null && mSelectedItem >= 0 && mSelectedItem < values.size()) {
                // The chosen item itself goes back with the extra arguments.
                final Bundle extraArgs = args.getBundle(EXTRA_ARGS) != null ? args.getBundle(EXTRA_ARGS) : new Bundle();
                extraArgs.putParcelable(SELECTED_SINGLE_CHOICE_ITEM, values.get(mSelectedItem));
                args.putBundle(EXTRA_ARGS, extraArgs);
            }
            intent.putExtra(EXTRA_ARGS, args.getBundle(EXTRA_ARGS));
        }
        intent.putExtra(SELECTED_SINGLE_CHOICE_ITEM, mSelectedItem);
        if (mCheckedItems != null) {
            intent.putExtra(SELECTED_MULTI_CHOICE_ITEMS, mCheckedItems);
        }
        final int requestCode = args != null ? args.getInt(REQUEST_CODE) : 0;
        final String listenerTag = args != null ? args.getString(LISTENER_TAG) : null;
        new AlarmDialogFragmentResultHandler(this, requestCode, listenerTag).sendResult(intent, resultCode);
    }

    /**
     * Sends the result, then closes the dialog.
     */
    protected void sendResultAndDismiss(int resultCode) {
        sendResult(resultCode);
        dismiss();
    }

    private CharSequence getText(Bundle args, String resourceKey, String textKey) {
        final int resourceId = args.getInt(resourceKey, 0);
        if (resourceId != 0) {
            return requireContext().getText(resourceId);
        }
        return args.getCharSequence(textKey);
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

        /**
         * The values behind the list's choices, in the same order; the chosen one goes back in
         * "extra_args" under "selected_single_choice_item".
         */
        public B singleChoiceValues(ArrayList<? extends Parcelable> values) {
            mArgs.putParcelableArrayList(SINGLE_CHOICE_VALUES, new ArrayList<Parcelable>(values));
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
