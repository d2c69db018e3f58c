package com.lorvirio.alarmmobile.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.AlarmMobile;
import com.lorvirio.alarmmobile.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A themed floating action button.
 * Also has built in scale / retract animations
 */
public class BrandedAnimatedFloatingActionButton extends FloatingActionButton {

    public BrandedAnimatedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Apply the brand tint
        init();
    }

    /**
     * Applies the brand action color as background tint
     */
    public void init() {
        // The editor preview uses the static resource color instead of the branding manager.
        if (isInEditMode()) {
            setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.branding_action)));
            return;
        }

        setBackgroundTintList(ColorStateList.valueOf(AlarmMobile.getApplicationInstance().getBrandingManager().getActionColor(getContext())));
    }

    /**
     * VISIBLE animates in. INVISIBLE and GONE both animate out and always end as GONE. Any other
     * value goes straight to the base class.
     */
    @Override
    public void setVisibility(int visibility) {
        switch (visibility) {
            case VISIBLE:
                showFab();
                break;
            case INVISIBLE:
            case GONE:
                hideFab();
                break;
            default:
                super.setVisibility(visibility);
                break;
        }
    }

    /**
     * Show the FAB if it's not visible
     */
    private void showFab() {
        if (getVisibility() != VISIBLE) {
            // Calls go to super so that this override does not recurse into showFab() or
            // hideFab().
            super.setVisibility(INVISIBLE);
            Animation scalein = AnimationUtils.loadAnimation(getContext(), R.anim.scale_in);
            super.setVisibility(VISIBLE);
            startAnimation(scalein);
        }
    }

    /**
     * Hide the FAB if it's visible
     */
    public void hideFab() {
        // Visibility stays VISIBLE until the scale-out ends, so the button remains visible while
        // it shrinks.
        if (getVisibility() == VISIBLE) {
            scaleFabOut();
        }
    }

    /**
     * Scale out the FAB
     */
    private void scaleFabOut() {
        Animation scaleOut = AnimationUtils.loadAnimation(getContext(), R.anim.scale_out);
        scaleOut.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Nothing to do
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        hideSelf();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        // Nothing to do
                    }
                }
        );

        startAnimation(scaleOut);
    }

    /**
     * Hide the FAB by setting the visible flag to GONE
     */
    private void hideSelf() {
        // Goes through super so that this override does not start another scale-out.
        super.setVisibility(GONE);
    }
}
