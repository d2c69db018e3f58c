/*
 * Binds the go-to-live modal: a go-to-live button, a back image, a no-recording image and a
 * ConstraintLayout Group. The root is kept as a plain View with no cast, so bind accepts any root
 * type that holds the four ids as descendants. Only bind is offered, so the view must already be
 * inflated.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

/**
 * A view binding for the video_modal_go_to_live_video_layout.xml layout file.
 */
public final class VideoModalGoToLiveVideoLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AlarmButton btnGoToLive;

    @NonNull
    public final ImageView btnGoToLiveBack;

    @NonNull
    public final ImageView btnVideoNoRecording;

    /**
     * A ConstraintLayout Group applies visibility and similar changes to every view it references.
     * Toggling this field can therefore show or hide several views together.
     */
    @NonNull
    public final Group goToLiveVideoGroup;

    private VideoModalGoToLiveVideoLayoutBinding(@NonNull final View rootView, @NonNull final AlarmButton btnGoToLive,
                                                 @NonNull final ImageView btnGoToLiveBack, @NonNull final ImageView btnVideoNoRecording,
                                                 @NonNull final Group goToLiveVideoGroup) {
        this.rootView = rootView;
        this.btnGoToLive = btnGoToLive;
        this.btnGoToLiveBack = btnGoToLiveBack;
        this.btnVideoNoRecording = btnVideoNoRecording;
        this.goToLiveVideoGroup = goToLiveVideoGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order and stop at the first null, and id then names the missing view.
     * For example, if btn_go_to_live is absent, nothing else is searched and that name is
     * reported.
     */
    @NonNull
    public static VideoModalGoToLiveVideoLayoutBinding bind(@NonNull final View view) {
        int id;
        id = R.id.btn_go_to_live;
        final AlarmButton btnGoToLive = ViewBindings.findChildViewById(view, id);
        if (btnGoToLive != null) {
            id = R.id.btn_go_to_live_back;
            final ImageView btnGoToLiveBack = ViewBindings.findChildViewById(view, id);
            if (btnGoToLiveBack != null) {
                id = R.id.btn_video_no_recording;
                final ImageView btnVideoNoRecording = ViewBindings.findChildViewById(view, id);
                if (btnVideoNoRecording != null) {
                    id = R.id.go_to_live_video_group;
                    final Group goToLiveVideoGroup = ViewBindings.findChildViewById(view, id);
                    if (goToLiveVideoGroup != null) {
                        // The root is passed on as is, so its layout class is never checked. The
                        // only requirement is that all four children exist.
                        return new VideoModalGoToLiveVideoLayoutBinding(view, btnGoToLive, btnGoToLiveBack, btnVideoNoRecording, goToLiveVideoGroup);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
