/*
 * Runs a doorbell camera through the general live video presenter and changes only two things. Its
 * synchronous surface callbacks reuse the RTSP surface handling. When the video card may not play
 * doorbells, its play button opens the doorbell's own stream screen by device id. Everything else,
 * including the Google sign-in manager it is built with, comes from LiveVideoPresenterImpl.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.presenter;

import androidx.annotation.NonNull;

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.PersistentStreamPlayer;
import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleSignInManager;
import com.lorvirio.alarmmobile.android.util.Debouncer;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.BaseLogger;

/**
 * Presents a doorbell camera on a live video page. The doorbell's video goes onto its synchronous surface the way an
 * RTSP camera's does. Where doorbells may not play in the video card, playing one opens the doorbell's own stream
 * screen instead.
 */
public class DoorbellLiveVideoPresenterImpl extends LiveVideoPresenterImpl {

    public DoorbellLiveVideoPresenterImpl(LiveVideoPresenterListener liveVideoPresenterListener,
                                          AlarmApplication alarmApplication,
                                          boolean playSoundByDefault,
                                          Debouncer<CameraMemberModel> controlVisibilityTimer,
                                          PersistentStreamPlayer persistentStreamPlayer) {
        // The sign-in manager is the shared singleton instance rather than a constructor argument,
        // so callers cannot supply their own.
        super(liveVideoPresenterListener, alarmApplication, GoogleSignInManager.INSTANCE, playSoundByDefault,
                controlVisibilityTimer, persistentStreamPlayer);
    }

    @Override
    public void doorbellSynchronousSurfaceCreated(final CameraMemberModel cameraMemberModel) {
        BaseLogger.d("Presenter: doorbell surface created");
        rtspSurfaceCreated(cameraMemberModel);
    }

    @Override
    public void doorbellSynchronousSurfaceDestroyed(final CameraMemberModel cameraMemberModel) {
        BaseLogger.d("Presenter: doorbell surface destroyed");
        rtspSurfaceDestroyed(cameraMemberModel);
    }

    @Override
    public void playVideoButtonClicked(@NonNull final CameraMemberModel cameraMemberModel, int cameraMemberViewHolderPosition) {
        if (!hasDoorbellInVideoCardPermission()) {
            // Returning here skips the base handler, so no stream starts in the card for this
            // camera; the listener takes over with the device id alone.
            mLiveVideoPresenterListener.startDoorbellStream(cameraMemberModel.getDeviceId());
            return;
        }
        super.playVideoButtonClicked(cameraMemberModel, cameraMemberViewHolderPosition);
    }
}
