/*
 * Supplies a reader card overlay with its title and action buttons, choosing the buttons from the
 * reader's numeric state and the current user's permissions. Clicks on the title or a button are
 * passed to an optional listener; a button click is turned into a requested state plus a buzz-open
 * flag, together with the reader's device id and name. State, name and device id are fixed at
 * construction, so an overlay for a reader whose state changes has to be built again.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.adapters;

import android.content.Context;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlDoorsWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.util.AccessControlUtils;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.CardOverlay;
import com.lorvirio.alarmmobile.android.view.CardOverlayAdapter;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

import java.util.ArrayList;

public class CardReaderOverlayAdapter extends CardOverlayAdapter
{
    /**
     * Set once in the constructor; the state selects both the buttons offered and the state
     * requested when a button is clicked.
     */
    private CharSequence mReaderName;
    private int mReaderState;
    private int mReaderDeviceId;

    /**
     * Optional; while it is null, title and button clicks are dropped.
     */
    private ReaderOverlayClickListener mListener;

    public CardReaderOverlayAdapter(CardOverlay cardOverlay, Context context, CharSequence readerName, int readerState, int readerDeviceId)
    {
        super(cardOverlay, context);
        mReaderName = readerName;
        mReaderState = readerState;
        mReaderDeviceId = readerDeviceId;
    }

    public void setReaderOverlayClickListener(ReaderOverlayClickListener listener)
    {
        mListener = listener;
    }

    @Override
    public ArrayList<CardButton> getCardButtons()
    {
        ArrayList<CardButton> buttons = new ArrayList<>();

        // Permissions are checked again every time the buttons are built, so the list follows the
        // user's current permissions.
        MultiSystemAccessManager multiSystemAccessManager = new MultiSystemAccessManager();

        switch (mReaderState)
        {
            // States 2 and 3523 share one button set: unlock needs the doors-write permission and
            // buzz open needs the general write permission, each added on its own.
            case 2:
            case 3523:
            {
                if (multiSystemAccessManager.hasSufficientPermissions(new AccessControlDoorsWritePermissionChecker()))
                {
                    buttons.add(new CardButton(getString(R.string.reader_unlock), getColor(R.color.reader_unlocked), GlyphConstants.READER_OPEN));
                }

                if (multiSystemAccessManager.hasSufficientPermissions(new AccessControlWritePermissionChecker()))
                {
                    buttons.add(new CardButton(getString(R.string.reader_buzz_open), getColor(R.color.reader_unlocked), GlyphConstants.READER_BUZZ_OPEN));
                }

                break;
            }
            // State 3 offers only the lock button, with no buzz-open option.
            case 3:
            {
                if (multiSystemAccessManager.hasSufficientPermissions(new AccessControlDoorsWritePermissionChecker()))
                {
                    buttons.add(new CardButton(getString(R.string.reader_lock), getColor(R.color.reader_locked), GlyphConstants.READER_CLOSED));
                }

                break;
            }
            // State 0 offers lock plus buzz open, under the same two permission checks as above.
            case 0:
            {
                if (multiSystemAccessManager.hasSufficientPermissions(new AccessControlDoorsWritePermissionChecker()))
                {
                    buttons.add(new CardButton(getString(R.string.reader_lock), getColor(R.color.reader_locked), GlyphConstants.READER_CLOSED));
                }

                if (multiSystemAccessManager.hasSufficientPermissions(new AccessControlWritePermissionChecker()))
                {
                    buttons.add(new CardButton(getString(R.string.reader_buzz_open), getColor(R.color.reader_unlocked), GlyphConstants.READER_BUZZ_OPEN));
                }

                break;
            }
            // Any other state produces an empty list, so the overlay shows no action buttons.
            default:
                break;
        }

        return buttons;
    }

    @Override
    public String deviceMalfunctionText()
    {
        // This overlay never reports a malfunction and gives an empty malfunction text and content
        // description.
        return "";
    }

    @Override
    public boolean isDeviceInMalfunction()
    {
        return false;
    }

    @Override
    public CharSequence getContentDescription()
    {
        return "";
    }

    @Override
    public ArrayList<CardCheckBox> getCardCheckBoxes()
    {
        // Returns null, not an empty list, since the overlay has no check boxes.
        return null;
    }

    @Override
    public CharSequence getTitleText()
    {
        return mReaderName;
    }

    @Override
    public void buttonTitleClicked()
    {
        if (mListener != null)
        {
            mListener.onOverlayTitleClick();
        }
    }

    @Override
    public void buttonAtPositionClicked(int position)
    {
        if (mListener != null)
        {
            // Only the 2/3523 branch can set this to true.
            boolean isBuzzOpen = false;

            int wantedState;
            // State 3523 is handled like state 2; every other unlisted state falls to the default
            // and requests 0.
            switch (mReaderState)
            {
                case 2:
                case 3523:
                {
                    // For state 2 or 3523, a click at position 1 (the second button added when
                    // both are present) requests state 3 with isBuzzOpen true, while position 0
                    // requests state 3 with isBuzzOpen false; a buzz-open-only account is always
                    // flagged as buzz open.
                    wantedState = 3;
                    if (AccessControlUtils.isBuzzOpenOnlyAccount() || position == 1)
                    {
                        isBuzzOpen = true;
                    }
                    break;
                }
                case 3:
                {
                    // For state 3, any button requests state 2 and is never a buzz open.
                    wantedState = 2;
                    break;
                }
                default:
                {
                    wantedState = 0;
                    break;
                }
            }

            mListener.onReaderOverlayButtonClick(mReaderDeviceId, wantedState, mReaderName, isBuzzOpen);
        }
    }

    /**
     * Implemented by the screen hosting the overlay, which receives the device id, requested
     * state, reader name and buzz-open flag for each button click.
     */
    public interface ReaderOverlayClickListener
    {
        void onOverlayTitleClick();

        void onReaderOverlayButtonClick(int deviceId, int wantedState, CharSequence readerName, boolean isBuzzOpen);
    }
}
