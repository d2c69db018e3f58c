/*
 * Holds the ActionSet and click behavior shared by scene list entries. Subclasses supply the scene
 * glyph and the colour, and the colour lookup needs a Context.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import android.content.Context;

import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior;
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet;

/**
 * Base scene presentable.
 */

public abstract class BaseSceneRecyclableListItemPresentable implements RecyclableListItemPresentable {

    private Behavior mOnClickBehavior;
    /**
     * The action set is protected so subclasses can read it directly, whereas the click behavior
     * is private and can only be read through its getter.
     */
    protected ActionSet mActionSet;

    public BaseSceneRecyclableListItemPresentable(ActionSet actionSet, Behavior onClick) {
        mActionSet = actionSet;
        mOnClickBehavior = onClick;
    }

    public Behavior getOnClickBehavior() {
        return mOnClickBehavior;
    }

    public ActionSet getActionSet() {
        return mActionSet;
    }

    public abstract int getSceneImageId();

    public abstract int getSceneColor(Context context);
}
