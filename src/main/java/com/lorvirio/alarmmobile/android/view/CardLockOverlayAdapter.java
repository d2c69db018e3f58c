/*
 * Supplies a lock's name, malfunction flag and action buttons to a card overlay, and turns button
 * presses into requests for a new lock state. getCardButtons picks the buttons from the lock state
 * given at construction and stores them. buttonAtPositionClicked reads the desired state back from
 * the stored button at the clicked position, so the two methods share that list.
 */
package com.lorvirio.alarmmobile.android.view;

import android.content.Context;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.CardOverlay;

import java.util.ArrayList;

public class CardLockOverlayAdapter extends CardOverlayAdapter {
    public interface LockOverlayClickListener {
        /**
         * Receives the device id, the desired state carried by the pressed button, and the lock
         * name.
         */
        void onOverlayLockButtonClick(int deviceId, int desiredLockState, CharSequence lockName);

        void onOverlayTitleClick();
    }

    private CharSequence mLockName;
    private int mLockState;
    private int mLockDeviceId;
    private boolean mIsInMalfunction;
    private boolean mLockCanBeUnlatched;
    private LockOverlayClickListener mListener;
    /**
     * Rebuilt on each getCardButtons call; buttonAtPositionClicked needs that call to have run
     * first, since this field starts out null.
     */
    private ArrayList<CardButton> mCardButtons;

    public CardLockOverlayAdapter(CardOverlay cardOverlay, Context context, CharSequence lockName,
                                  int lockState, int lockDeviceId, boolean isInMalfunction,
                                  boolean canBeUnlatched) {
        super(cardOverlay, context);
        mLockName = lockName;
        mLockState = lockState;
        mLockDeviceId = lockDeviceId;
        mIsInMalfunction = isInMalfunction;
        mLockCanBeUnlatched = canBeUnlatched;
    }

    public void setLockOverlayClickListener(LockOverlayClickListener listener) {
        mListener = listener;
    }

    @Override
    public ArrayList<CardButton> getCardButtons() {
        mCardButtons = new ArrayList<>();

        // Buttons offered depend on the current lock state
        switch (mLockState) {
            // These three states offer Lock, preceded by Unlatch when the lock can be unlatched,
            // so positions shift: with unlatch allowed, position 0 is Unlatch with state 3 and
            // position 1 is Lock with state 2.
            case 0:
            case 3:
            case 1000000:
                if (mLockCanBeUnlatched) {
                    mCardButtons.add(new LockCardButton(getString(R.string.unlatch),
                            getColor(R.color.lock_unlocked), GlyphConstants.LOCK_UNLOCKED, 3));
                }
                mCardButtons.add(new LockCardButton(getString(R.string.lock),
                        getColor(R.color.lock_locked), GlyphConstants.LOCK_LOCKED, 2));
                break;
            // State 2 offers only Unlock, carrying desired state 3.
            case 2:
                mCardButtons.add(new LockCardButton(getString(R.string.unlock),
                        getColor(R.color.lock_unlocked), GlyphConstants.LOCK_UNLOCKED, 3));
                break;
            // This state offers both: Lock at position 0 with state 2, and Unlock at position 1
            // with state 3.
            case 1000001:
                mCardButtons.add(new LockCardButton(getString(R.string.lock),
                        getColor(R.color.lock_locked), GlyphConstants.LOCK_LOCKED, 2));
                mCardButtons.add(new LockCardButton(getString(R.string.unlock),
                        getColor(R.color.lock_unlocked), GlyphConstants.LOCK_UNLOCKED, 3));
                break;
            // Any other state yields an empty list.
            default:
                break;
        }

        return mCardButtons;
    }

    @Override
    public ArrayList<CardCheckBox> getCardCheckBoxes() {
        // Locks have no check boxes; callers must treat null as none, as CardOverlayView does.
        return null;
    }

    @Override
    public CharSequence getTitleText() {
        return mLockName;
    }

    @Override
    public CharSequence getContentDescription() {
        // The spoken description is the lock name followed by a fixed options hint on a new line.
        return getTitleText() + "\n" + getString(R.string.accessibility_lock_options);
    }

    @Override
    public boolean isDeviceInMalfunction() {
        return mIsInMalfunction;
    }

    @Override
    public String deviceMalfunctionText() {
        return getString(R.string.locks_insecure_warning);
    }

    @Override
    public void buttonTitleClicked() {
        if (mListener != null) {
            mListener.onOverlayTitleClick();
        }
    }

    @Override
    public void buttonAtPositionClicked(int position) {
        if (mListener != null) {
            mListener.onOverlayLockButtonClick(mLockDeviceId,
                    ((LockCardButton) mCardButtons.get(position)).getDesiredState(), mLockName);
        }
    }

    private class LockCardButton extends CardButton {

        /**
         * Lock state this button requests when pressed.
         */
        private int mmDesiredState;

        LockCardButton(String mmText, int mmColor, int mmGlyph, int desiredState) {
            super(mmText, mmColor, mmGlyph);
            mmDesiredState = desiredState;
        }

        public int getDesiredState() {
            return mmDesiredState;
        }
    }
}
