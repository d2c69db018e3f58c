/*
 * Wraps the inflated scenes_action_sheet_list layout and keeps a direct reference to its child
 * LinearLayout with ID scene_action_list. Both inflate overloads end in bind, which does the
 * lookup and casts the root, so any view passed to bind directly must meet the same rules as an
 * inflated one.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * The scene action sheet's list of the scene's device actions.
 */
public final class ScenesActionSheetListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout sceneActionList;

    private ScenesActionSheetListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sceneActionList) {
        this.rootView = rootView;
        this.sceneActionList = sceneActionList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScenesActionSheetListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScenesActionSheetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false for the inflater, so parent is used only to build the
        // root's layout params. The view is attached below only when asked, and that step needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.scenes_action_sheet_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScenesActionSheetListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to the error path with id still holding the
        // ID that was not found.
        missingId: {
            id = R.id.scene_action_list;
            LinearLayout sceneActionList = ViewBindings.findChildViewById(rootView, id);
            if (sceneActionList == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ScenesActionSheetListBinding((LinearLayout) rootView, sceneActionList);
        }
        // Reached only through the break; getResourceName turns the integer ID into its resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
