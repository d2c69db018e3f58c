package com.lorvirio.alarmmobile.android.feature.water.adapter;

import com.lorvirio.alarmmobile.android.feature.featurecards.businessobject.FeatureCardTypeEnum;
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterSensorsFeatureCardView;

/**
 * Gives the water screen's card list its cards and binds the water sensors card.
 */
public interface WaterFeatureCardAdapterDelegate {

    int getFeatureCardsCount();

    FeatureCardTypeEnum getFeatureCardType(int position);

    void onBindWaterSensorsFeatureCardViewHolder(WaterSensorsFeatureCardView featureCardView, int position);

    void sumpPumpHelpButtonClicked();
}
