/*
 * Draws a full-size overlay on a card from a CardOverlayAdapter's data and expands or collapses it
 * with animations. update pulls everything in a fixed order: title, check boxes, the force-bypass
 * note, buttons, and then malfunction warnings, which may hide the rest. It then re-anchors the
 * button row under the lowest visible view. The adapter must be set through setCardOverlayAdapter
 * before update or updateButtons, since both read it without a null check. Clicks on the title,
 * buttons and check boxes go back to the adapter by position.
 */
package com.lorvirio.alarmmobile.android.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.animation.CardExpandAnimation;
import com.lorvirio.alarmmobile.android.animation.CollapseAnimation;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.CardOverlay;

import java.util.List;

public class CardOverlayView extends LinearLayout implements CardOverlay {
    private ImageView mTitleButton;
    private TextView mTitle;
    private ImageView mWarningImage;
    private TextView mWarningText;
    private TextView mOptionalText;
    private LinearLayout mButtonHolder;
    private LinearLayout mCheckBoxHolder;
    private ConstraintLayout mConstraintLayout;

    private CardOverlayAdapter mCardOverlayAdapter;
    private Context mContext;

    public CardOverlayView(final Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates the overlay into this view and caches its children; the FrameLayout params fill the
     * parent with bottom gravity.
     */
    private void init(final Context context) {
        final View view = inflate(context, R.layout.card_overlay, this);

        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        setLayoutParams(layoutParams);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.overlay_thick));
        // Consumes touches so they do not reach the card underneath. show() keeps this set when
        // its animation ends.
        setClickable(true);
        setOrientation(LinearLayout.VERTICAL);
        mConstraintLayout = view.findViewById(R.id.card_overlay_constraint_Layout);
        mTitle = view.findViewById(R.id.overlay_title_text);
        mTitleButton = view.findViewById(R.id.overlay_title_button);
        mButtonHolder = view.findViewById(R.id.button_holder_layout);
        mCheckBoxHolder = view.findViewById(R.id.check_box_holder_layout);
        mWarningImage = view.findViewById(R.id.warning_message_glyph);
        mWarningText = view.findViewById(R.id.warning_message);
        mOptionalText = view.findViewById(R.id.optional_text);
        mContext = context;
    }

    @Override
    public void update() {
        // Order matters: updateWarnings overrides visibilities set by the earlier steps, and
        // updateButtonConstraints reads the final visibilities, so it must run last.
        updateTitle();
        updateCheckBoxes();
        updateForceBypassDisclaimer();
        updateButtons();
        updateWarnings();
        updateButtonConstraints();
    }

    private void updateTitle() {
        setContentDescription(mCardOverlayAdapter.getContentDescription());
        mTitle.setText(mCardOverlayAdapter.getTitleText());

        mTitleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                mCardOverlayAdapter.buttonTitleClicked();
            }
        });
    }

    private void updateCheckBoxes() {
        // Unlike buttons, check box views are always rebuilt, so their text, checked state and
        // listeners come fresh from the adapter.
        if (mCheckBoxHolder.getChildCount() > 0) {
            mCheckBoxHolder.removeAllViews();
        }
        if (mCardOverlayAdapter.getCardCheckBoxes() != null && mCardOverlayAdapter.getCardCheckBoxes().size() != 0) {

            final List<CardOverlayAdapter.CardCheckBox> checkBoxes = mCardOverlayAdapter.getCardCheckBoxes();
            for (int i = 0; i < checkBoxes.size(); i++) {
                final CardOverlayAdapter.CardCheckBox cardCheckBox = checkBoxes.get(i);
                final CardCheckBoxView checkBoxView = new CardCheckBoxView(mContext);
                final int position = i;
                // position is a final copy of i, so each listener reports its own index.
                CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mCardOverlayAdapter.checkBoxAtPositionChecked(position, isChecked);
                    }
                };
                checkBoxView.update(cardCheckBox.getCheckBoxText(), cardCheckBox.isChecked(), checkedChangeListener);
                mCheckBoxHolder.addView(checkBoxView);
            }
        } else {
            // Hidden when the list is null or empty; updateWarnings later sets visibility again
            // from the child count.
            mCheckBoxHolder.setVisibility(GONE);
        }
    }

    private void updateForceBypassDisclaimer() {
        // The note needs both the adapter's flag and at least one check box.
        if (mCardOverlayAdapter.shouldHideForceBypass() && mCardOverlayAdapter.getCardCheckBoxes() != null && mCardOverlayAdapter.getCardCheckBoxes().size() != 0) {
            mOptionalText.setText(R.string.force_bypass_description);
            mOptionalText.setVisibility(VISIBLE);
        } else {
            mOptionalText.setVisibility(GONE);
        }
    }

    @Override
    public void updateButtons() {
        final List<CardOverlayAdapter.CardButton> cardButtons = mCardOverlayAdapter.getCardButtons();
        // Views are rebuilt only when the count changes; with the same count, existing views are
        // updated in place and keep their position listeners. For example, two buttons followed by
        // two keeps both views, while two followed by one rebuilds them.
        if (mButtonHolder.getChildCount() != cardButtons.size()) {
            mButtonHolder.removeAllViews();

            for (int i = 0; i < cardButtons.size(); i++) {
                final CardOverlayAdapter.CardButton button = cardButtons.get(i);
                final CardButtonView buttonView = new CardButtonView(mContext);
                buttonView.update(button);
                final int position = i;
                buttonView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        mCardOverlayAdapter.buttonAtPositionClicked(position);
                    }
                });

                mButtonHolder.addView(buttonView);
            }
        } else {
            // The counts match, so index i is valid in both the child views and cardButtons.
            for (int i = 0; i< mButtonHolder.getChildCount(); i++){
                final CardOverlayAdapter.CardButton button = cardButtons.get(i);
                final CardButtonView buttonView = (CardButtonView) mButtonHolder.getChildAt(i);
                buttonView.update(button);
            }
        }
    }

    private void updateWarnings() {
        // In malfunction, only the warning glyph and text show; the title, check boxes, note and
        // buttons are hidden.
        if (mCardOverlayAdapter.isDeviceInMalfunction()) {
            mWarningImage.setVisibility(VISIBLE);
            mWarningText.setVisibility(VISIBLE);
            // A null malfunction text is shown as empty.
            mWarningText.setText(mCardOverlayAdapter.deviceMalfunctionText() == null ? "" : mCardOverlayAdapter.deviceMalfunctionText());
            mCheckBoxHolder.setVisibility(GONE);
            mOptionalText.setVisibility(GONE);
            mButtonHolder.setVisibility(GONE);
            mTitle.setVisibility(GONE);
        } else {
            mWarningImage.setVisibility(GONE);
            mWarningText.setVisibility(GONE);
            // Without a malfunction, the check boxes and the note both show exactly when there are
            // check box views.
            mCheckBoxHolder.setVisibility(mCheckBoxHolder.getChildCount() > 0 ? VISIBLE : GONE);
            mOptionalText.setVisibility(mCheckBoxHolder.getChildCount() > 0 ? VISIBLE : GONE);
            mButtonHolder.setVisibility(VISIBLE);
            mTitle.setVisibility(VISIBLE);
        }
    }

    // Attach the button holder below the lowest visible view above it
    private void updateButtonConstraints(){
        final int buttonId = mButtonHolder.getId();
        final ConstraintSet set = new ConstraintSet();
        set.clone(mConstraintLayout);
        // The old top link is cleared first so only one top constraint remains.
        set.clear(buttonId, ConstraintSet.TOP);
        // With check boxes gone, buttons sit under the title; otherwise they sit under the note
        // when it shows, or else under the check boxes.
        if (mCheckBoxHolder.getVisibility() == GONE){
            set.connect(buttonId, ConstraintSet.TOP, mTitle.getId(), ConstraintSet.BOTTOM);
        } else {
            if (mCheckBoxHolder.getVisibility() == VISIBLE && mOptionalText.getVisibility() == GONE) {
                set.connect(buttonId, ConstraintSet.TOP, mCheckBoxHolder.getId(), ConstraintSet.BOTTOM);
            } else if (mOptionalText.getVisibility() == VISIBLE){
                set.connect(buttonId, ConstraintSet.TOP, mOptionalText.getId(), ConstraintSet.BOTTOM);
            }
        }
        set.applyTo(mConstraintLayout);
    }

    @Override
    public void setCardOverlayAdapter(final CardOverlayAdapter adapter) {
        mCardOverlayAdapter = adapter;
    }

    @Override
    public void show() {
        final Animation animation = new CardExpandAnimation(this, 1.5f);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(final Animation animation) {
                // Transient state asks the framework to keep this view, rather than recycle it,
                // while the animation runs.
                setHasTransientState(true);
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                setClickable(true);
                // Once fully expanded, the overlay takes accessibility focus, and transient state
                // is then released.
                performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                setHasTransientState(false);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });
        startAnimation(animation);
    }

    @Override
    public void hide() {
        final Animation animation = new CollapseAnimation(this, 1.5f);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(final Animation animation) {
                setHasTransientState(true);
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // Collapse only releases transient state; clickability is left unchanged here.
                setHasTransientState(false);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });
        startAnimation(animation);
    }

    @Override
    public View getView() {
        return this;
    }
}
