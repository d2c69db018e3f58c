package com.lorvirio.alarmmobile.android.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.util.ScreenUtils;
import com.lorvirio.alarmmobile.commonui.util.ViewAccessibilityExtensionsKt;
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils;

/**
 * Card overlay button custom view.
 */
public class CardButtonView extends LinearLayout {
    private TextView mButtonText;
    private ImageView mButtonImage;

    public CardButtonView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Initialize the custom view.
     *
     * @param context Context.
     */
    private void init(Context context) {
        View rootView = View.inflate(context, R.layout.card_overlay_button, this);
        mButtonText = rootView.findViewById(R.id.button_text);
        mButtonImage = rootView.findViewById(R.id.button_glyph);
    }

    /**
     * Update the CardButtonView with the CardButton data.
     *
     * @param cardButton Card Button.
     */
    public void update(CardOverlayAdapter.CardButton cardButton) {
        // Unpacks the CardButton into the explicit overload.
        update(cardButton.getButtonText(), cardButton.getButtonGlyphRes(), cardButton.getButtonColor(), cardButton.getButtonEnabled());
    }

    /**
     * Update all views.
     *
     * @param buttonText   Button text.
     * @param buttonGlyph  Button resource.
     * @param buttonColor  Button color.
     * @param buttonEnable Button enable state.
     */
    public void update(String buttonText, int buttonGlyph, int buttonColor, boolean buttonEnable) {
        setButtonText(buttonText);

        // Set the description to the button name as opposed to 'button'
        setContentDescription(buttonText);
        setButtonTextColor(buttonColor);
        setButtonImage(buttonGlyph);
        // The glyph is tinted with the same color as the text.
        setButtonImageColor(buttonColor);
        setEnabled(buttonEnable);
        // Disabled buttons are drawn at half opacity in addition to being disabled.
        setAlpha(buttonEnable ? 1.0f : 0.5f);
        // The layout params, background and orientation are reapplied on every update, replacing
        // any that were set earlier.
        setLayoutParameters();
    }

    /**
     * Sets the Button text.
     *
     * @param text Text to set.
     */
    public void setButtonText(String text) {
        mButtonText.setText(text);
    }

    /**
     * Sets the Button text color.
     *
     * @param color Color to set.
     */
    public void setButtonTextColor(int color) {
        mButtonText.setTextColor(color);
    }

    /**
     * Sets the button image.
     *
     * @param imgRes img resource.
     */
    public void setButtonImage(int imgRes) {
        mButtonImage.setImageResource(imgRes);
    }

    /**
     * Sets the button image color.
     *
     * @param imgColor Image color.
     */
    public void setButtonImageColor(int imgColor) {
        BaseBrandingUtils.setImageViewTint(mButtonImage, imgColor);
    }

    /**
     * Sets the Layout parameters for this view.
     */
    private void setLayoutParameters() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 4 dp bottom margin. The 5 dp start and end margins follow layout direction, so they
        // mirror in right-to-left layouts.
        layoutParams.setMargins(0, 0, 0, ScreenUtils.dpToPixels(4.0f));
        layoutParams.setMarginStart(ScreenUtils.dpToPixels(5.0f));
        layoutParams.setMarginEnd(ScreenUtils.dpToPixels(5.0f));
        setLayoutParams(layoutParams);

        Context context = getContext();

        if (context != null) {
            setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_single_no_outline));
        }

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // TalkBack announces the localized button role for the whole card button.
        ViewAccessibilityExtensionsKt.setTalkBackRole(this, getResources().getString(R.string.accessibility_role_button));
    }
}
