/*
 * Feeds the live-video pager: each item is a CameraGroupModel, and its view type comes from the
 * model's VideoViewHolderTypeEnum value. createViewHolder turns that value back into the enum and
 * builds a VideoPageViewHolder as either a doorbell or a camera. Binding and detaching are both
 * handed to the shared MultipleLiveVideoPresenter. Every holder that gets bound is recorded in a
 * set that callers can read.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoViewHolderTypeEnum;
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.LiveVideoView;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupModel;
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoPresenter;
import com.lorvirio.alarmmobile.android.listener.PermissionsDelegate;
import com.lorvirio.alarmmobile.api.AlarmApplication;

import java.util.HashSet;
import java.util.Set;

public class VideoViewItemAdapter extends CameraViewItemAdapter<VideoPageViewHolder, CameraGroupModel> {
    @NonNull
    private final MultipleLiveVideoPresenter mMultipleLiveVideoPresenter;
    private final AlarmApplication mAlarmApplication;
    private final boolean mShouldPlaySoundByDefault;
    /**
     * Gains each holder on bind and loses none here, so it keeps holders after they detach; the
     * HashSet ignores a holder bound again.
     */
    private final Set<LiveVideoView> mBoundViewHolders;
    private final boolean mComingFromHomeADT;
    private final PermissionsDelegate mPermissionsDelegate;

    public VideoViewItemAdapter(@NonNull MultipleLiveVideoPresenter multipleLiveVideoPresenter, int layout, AlarmApplication alarmApplication, boolean shouldPlaySoundByDefault, boolean isCommingFromHomeADT, PermissionsDelegate permissionsDelegate) {
        super(layout, new LiveVideoDiffCallback());
        mMultipleLiveVideoPresenter = multipleLiveVideoPresenter;
        mAlarmApplication = alarmApplication;
        mShouldPlaySoundByDefault = shouldPlaySoundByDefault;
        mBoundViewHolders = new HashSet<>();
        mComingFromHomeADT = isCommingFromHomeADT;
        mPermissionsDelegate = permissionsDelegate;
    }

    /**
     * Returns the live set itself, so callers see later additions.
     */
    public Set<LiveVideoView> getBoundViewHolders() {
        return mBoundViewHolders;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType().getValue();
    }

    @NonNull
    @Override
    public VideoPageViewHolder createViewHolder(@NonNull ViewGroup viewGroup, int itemViewType, LayoutInflater inflater) {
        // Any type other than DOORBELL builds a CAMERA holder. The sixth argument is true only
        // when the screen was opened from HomeADT and the presenter has no streaming permission.
        switch (VideoViewHolderTypeEnum.Companion.fromInt(itemViewType)) {
            case DOORBELL:
                VideoPageViewHolder vpvh = new VideoPageViewHolder(inflater.inflate(mLayout, viewGroup, false), mMultipleLiveVideoPresenter,
                        mAlarmApplication, mShouldPlaySoundByDefault, VideoViewHolderTypeEnum.DOORBELL, mComingFromHomeADT && !mMultipleLiveVideoPresenter.hasStreamingPermission(), mPermissionsDelegate);
                // When the presenter wants auto-start on swipe, doorbell holders get false as the
                // second argument to setShouldAutoStart, while cameras get true.
                if (mMultipleLiveVideoPresenter.shouldAutoStartWhenSwiping()) {
                    vpvh.setShouldAutoStart(null, false);
                }
                return vpvh;
            default:
                vpvh = new VideoPageViewHolder(inflater.inflate(mLayout, viewGroup, false), mMultipleLiveVideoPresenter,
                        mAlarmApplication, mShouldPlaySoundByDefault, VideoViewHolderTypeEnum.CAMERA, mComingFromHomeADT && !mMultipleLiveVideoPresenter.hasStreamingPermission(), mPermissionsDelegate);

                if (mMultipleLiveVideoPresenter.shouldAutoStartWhenSwiping()) {
                    vpvh.setShouldAutoStart(null, true);
                }
                return vpvh;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VideoPageViewHolder holder, int position) {
        // The holder is recorded before the presenter binds it, so it appears in the set even if
        // binding fails.
        mBoundViewHolders.add(holder);
        CameraGroupModel groupModel = getItem(position);
        mMultipleLiveVideoPresenter.onBindViewHolder(holder, groupModel);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VideoPageViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The presenter is told after the base class has processed the detach.
        mMultipleLiveVideoPresenter.onViewDetachedFromWindow(holder);
    }
}
