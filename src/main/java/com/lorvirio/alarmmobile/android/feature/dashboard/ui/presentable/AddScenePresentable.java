/*
 * A scene list entry for adding a new scene. It wraps a fresh action set from ActionsUtils and
 * forwards the click behavior to the base class. It shows the add_scene label, the ADD glyph and
 * the day/night black colour.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior;
import com.lorvirio.alarmmobile.android.util.ActionsUtils;

/**
 * Presentable for the Add Scene item.
 */
public class AddScenePresentable extends BaseSceneRecyclableListItemPresentable {

    private String mSceneName;

    public AddScenePresentable(Context context, Behavior onClick) {
        super(ActionsUtils.createNewActionSet(), onClick);
        // The label is resolved from the context once, at construction, so later calls to
        // getPrimaryText need no context.
        mSceneName = context.getString(R.string.add_scene);
    }

    @Override
    public String getPrimaryText() {
        return mSceneName;
    }

    @Override
    public int getSceneImageId() {
        return GlyphConstants.ADD;
    }

    @Override
    public int getSceneColor(Context context) {
        return ContextCompat.getColor(context, R.color.action_icon_black_daynight);
    }
}
