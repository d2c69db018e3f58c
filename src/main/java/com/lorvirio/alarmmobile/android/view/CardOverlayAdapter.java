/*
 * Base for the data source behind a card overlay: subclasses supply the title, buttons, check
 * boxes and malfunction text, and receive clicks by position. Building an adapter registers it
 * with its overlay at once. update and updateButtons then ask the overlay to pull fresh data back
 * from the adapter.
 */
package com.lorvirio.alarmmobile.android.view;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.CardOverlay;

import java.util.List;

public abstract class CardOverlayAdapter {

    /**
     * Plain holder for one overlay button's label, color, glyph resource and enabled flag.
     */
    public static class CardButton {

        private String mmText;
        private int mmColor;
        private int mmGlyphRes;
        private boolean mmIsEnabled;

        /**
         * Buttons start enabled.
         */
        public CardButton(final String text, final int color, final int glyphRes) {
            mmText = text;
            mmColor = color;
            mmGlyphRes = glyphRes;
            mmIsEnabled = true;
        }

        public String getButtonText() {
            return mmText;
        }

        public int getButtonColor() {
            return mmColor;
        }

        public int getButtonGlyphRes() {
            return mmGlyphRes;
        }

        public boolean getButtonEnabled() {
            return mmIsEnabled;
        }

        public void setEnabled(final boolean isEnabled) {
            mmIsEnabled = isEnabled;
        }
    }

    /**
     * Non-static, so each check box must be created through an adapter instance.
     */
    public class CardCheckBox {

        private String mmText;
        private boolean mmIsChecked;

        public CardCheckBox(final String text, final boolean isChecked) {
            mmText = text;
            mmIsChecked = isChecked;
        }

        public String getCheckBoxText() {
            return mmText;
        }

        public boolean isChecked() {
            return mmIsChecked;
        }
    }

    protected Context mContext;
    private CardOverlay mCardOverlay;

    public CardOverlayAdapter(final CardOverlay cardOverlay, final Context context) {
        this.mCardOverlay = cardOverlay;
        // Registration runs inside the base constructor, before subclass fields are assigned, so
        // the overlay must not read adapter data during setCardOverlayAdapter.
        this.mCardOverlay.setCardOverlayAdapter(this);
        this.mContext = context;
    }

    public String getString(int id) {
        return mContext.getResources().getString(id);
    }

    public int getColor(int id) {
        // ContextCompat resolves the color resource to a color value on every platform level.
        return ContextCompat.getColor(mContext, id);
    }

    public abstract List<CardButton> getCardButtons();

    public abstract List<CardCheckBox> getCardCheckBoxes();

    public abstract CharSequence getTitleText();

    public abstract CharSequence getContentDescription();

    public abstract boolean isDeviceInMalfunction();

    public abstract String deviceMalfunctionText();

    public abstract void buttonTitleClicked();

    /**
     * Position indexes the list most recently returned by getCardButtons.
     */
    public abstract void buttonAtPositionClicked(int position);

    /**
     * Defaults to false; when true and there is at least one check box, CardOverlayView shows the
     * force-bypass description.
     */
    public boolean shouldHideForceBypass() {
        return false;
    }

    /**
     * By default, check box changes are ignored.
     */
    public void checkBoxAtPositionChecked(int position, final boolean isChecked) {
    }

    public void update(){
        mCardOverlay.update();
    }

    public void updateButtons(){
        mCardOverlay.updateButtons();
    }
}
