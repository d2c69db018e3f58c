package com.lorvirio.alarmmobile.android.feature.dashboard.ui.view;

import android.view.View;

import com.lorvirio.alarmmobile.android.view.CardOverlayAdapter;

/**
 * An overlay drawn over a dashboard card, such as the buttons of the device the card was tapped
 * for. It shows what its {@link CardOverlayAdapter} supplies.
 */
public interface CardOverlay {

    void setCardOverlayAdapter(CardOverlayAdapter adapter);

    /**
     * Redraws the overlay's content from its adapter.
     */
    void update();

    /**
     * Redraws the overlay's buttons from its adapter.
     */
    void updateButtons();

    void show();

    void hide();

    View getView();

    /**
     * The overlay's view id and visibility, as its view has them.
     */
    int getId();

    void setId(int id);

    int getVisibility();

    void setVisibility(int visibility);
}
