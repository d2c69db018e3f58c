/*
 * Turns an ActionSet into a list row: its name becomes the primary text, its image name is mapped
 * to a glyph constant, and its color comes from an ActionSet extension that needs a Context.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import android.content.Context;

import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior;
import com.lorvirio.alarmmobile.android.feature.scenes.util.ActionSetExtensionsKt;
import com.lorvirio.alarmmobile.android.util.GlyphConstantsConverter;
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet;

public class ScenePresentable extends BaseSceneRecyclableListItemPresentable {
    public ScenePresentable(ActionSet actionSet, Behavior onClickBehavior) {
        super(actionSet, onClickBehavior);
    }

    @Override
    public int getSceneImageId() {
        // The glyph is looked up from the action set's image name on each call, not from a stored
        // id.
        return GlyphConstantsConverter.GlyphConstantFromName(mActionSet.getActionSetImage());
    }

    @Override
    public int getSceneColor(Context context) {
        return ActionSetExtensionsKt.getActionSetImageColor(mActionSet, context);
    }

    @Override
    public String getPrimaryText() {
        return mActionSet.getActionSetName();
    }
}
