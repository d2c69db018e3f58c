/*
 * Static helpers for the audio feature that hold no state of their own and read only their
 * arguments, the application's cached controllers response and its polling manager. One group
 * chooses between the provisioning and playback screens and reports which audio polls are running.
 * Another flattens a controllers response into shared master lists of zones, sources and
 * favorites, and matches sources to zones. The rest fill views: zone selector text, favorite names
 * and creators, artwork with a default image, and the play, pause or stop glyph with its matching
 * TalkBack string.
 */
package com.lorvirio.alarmmobile.android.feature.audio.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioControllerItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioDefaultImageEnumPresentable;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioFavoriteItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceFavoriteItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioZoneItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.ConnectionTypeEnum;
import com.lorvirio.alarmmobile.android.feature.audio.ui.fragment.AudioPlaybackFragment;
import com.lorvirio.alarmmobile.android.feature.audio.ui.fragment.AudioProvisioningFragment;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.util.ImageLoader;
import com.lorvirio.alarmmobile.android.util.ImageUrl;
import com.lorvirio.alarmmobile.android.util.PlayStoreLaunchUtils;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.commonui.util.ViewUtils;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioUtils {

    /**
     * Maps the connection type to the package to launch, or whose store page to show. SONOS and
     * SONOS_CLOUD share one package, and any other type only logs an error and opens nothing.
     */
    public static void launchSecondaryApp(final Context context, final ConnectionTypeEnum type) {
        switch (type){
        case LEGRAND:
            PlayStoreLaunchUtils.attemptApplicationLaunchOrShowStorePage("us.legrand.android", context);
            break;
        case SONOS:
        case SONOS_CLOUD:
            PlayStoreLaunchUtils.attemptApplicationLaunchOrShowStorePage("com.sonos.acr", context);
            break;
        default:
            BaseLogger.e("Unknown connection type");
        }
    }

    /**
     * Returns the first source that matches both the controller device id and the remote source
     * id. For example, controller 5 and id "A" skip a source on controller 5 with id "B". A null
     * or empty list, a null zoneSourceId or no match all return null.
     */
    public static AudioSourceItem getSource(final List<AudioSourceItem> sources, final int
            sourceControllerId, final String zoneSourceId) {
        if (sources != null && !sources.isEmpty()) {
            if (zoneSourceId != null) {
                for (final AudioSourceItem source : sources) {
                    if (sourceControllerId == source.getControllerDeviceId()) {
                        if (zoneSourceId.equals(source.getRemoteSourceId())) {
                            return source;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static boolean zoneIsPlayingSource(final AudioZoneItem zone, final AudioSourceItem
            source) {
        // Expects a non-null remote source id on the zone, because equals is called on it; an
        // unpowered zone is never reported as playing.
        return zone.isPowered() && zone.getControllerDeviceId() == source
                .getControllerDeviceId() && zone.getRemoteSourceId().equals(source
                .getRemoteSourceId());
    }

    public static AlarmFragment getAudioFragmentToLaunch(final AlarmApplication application) {
        AlarmFragment fragment;
        GetAudioControllersResponse cachedResponse = application
                .getCachedResponse(GetAudioControllersResponse.class);

        // The provisioning screen wins whenever controllers are still initializing, even if the
        // cache already has zones; a null cached response also leads there.
        if (application.getUberPollingManager().isInitializingAudioControllers() || !audioControllersResponseHasZone(cachedResponse)) {
            fragment = new AudioProvisioningFragment();
        } else {
            fragment = new AudioPlaybackFragment();
        }
        return fragment;
    }

    /**
     * Check to see if there is at least one audio controller with at least one zone
     *
     * @param response response of getting all audio controllers request
     * @return boolean for whether there is a zone or not
     */
    public static boolean audioControllersResponseHasZone(GetAudioControllersResponse response) {
        boolean hasZone = false;
        // Only the first controller with a non-empty zone list matters, and the loop breaks there;
        // a null response or an empty controller list yields false.
        if (response != null && !response.getAudioControllersList().isEmpty()) {
            for (AudioControllerItem controller : response.getAudioControllersList()) {
                if (!controller.getZones().isEmpty()) {
                    hasZone = true;
                    break;
                }
            }
        }
        return hasZone;
    }

    public static void initResponse(GetAudioControllersResponse response,
            List<AudioSourceItem> masterSources, List<AudioZoneItem> masterZones,
            List<AudioFavoriteItem> masterFavorites) {
        // A null response or one with no controllers leaves the master lists untouched rather than
        // cleared, so they keep their earlier contents.
        if (response != null && !response.getAudioControllersList().isEmpty()) {
            if (masterSources != null) {
                masterSources.clear();
            }
            if (masterZones != null) {
                masterZones.clear();
            }
            if (masterFavorites != null) {
                masterFavorites.clear();
            }

            // Each non-null list is cleared once and then filled with every controller's items in
            // controller order, so zones from controllers A and B end up as all of A's zones
            // followed by all of B's.
            for (AudioControllerItem controller : response.getAudioControllersList()) {
                if (masterZones != null) {
                    masterZones.addAll(controller.getZones());
                }
                if (masterSources != null) {
                    masterSources.addAll(controller.getSources());
                }
                if (masterFavorites != null) {
                    masterFavorites.addAll(controller.getFavorites());
                }
            }
        }
    }

    public static boolean isRefreshingAudioControllers(final AlarmApplication application) {
        return application.getUberPollingManager().isRefreshingAudioControllers();
    }

    public static String getZoneSelectorText(final Context context, final AudioSourceItem
            playingSource, final AudioZoneItem selectedZone, final int currentSelectNumber) {
        String selectString;
        // The source name wins whenever the playing source supports the rooms screen, whatever
        // zone is selected; the unknown string appears only when both arguments are null.
        if (playingSource != null && playingSource.supportsRoomsScreen()) {
            selectString = playingSource.getName();
        } else if (selectedZone != null) {
            // The count passed to the format excludes the selected zone itself: for a powered zone
            // "Kitchen" with currentSelectNumber 3, the format receives "Kitchen" and 2. An
            // unpowered zone, or a count of 1 or less, shows just the zone name.
            if (selectedZone.isPowered() && currentSelectNumber > 1) {
                selectString = String.format(context.getString(R.string
                        .audio_source_multiple_zones), selectedZone.getName(), currentSelectNumber - 1);
            } else {
                selectString = selectedZone.getName();
            }
        } else {
            selectString = context.getString(R.string.unknown);
        }
        return selectString;
    }

    public static void updateSourceFavoriteView(final Context context, AudioSourceFavoriteItem
            item, final TextView nameView, final TextView creatorView, final ImageView imageView,
            final boolean forceSelect) {
        // Collects only the text views that end up visible with text, so a creator view hidden for
        // an empty creator is never selected.
        List<TextView> textViews = new ArrayList<>(2);
        if (imageView != null) {
            loadImage(context, item, imageView);
        }
        if (nameView != null) {
            if (StringUtils.isNullOrEmpty(item.getDisplayName())) {
                nameView.setText(R.string.unknown);
            } else {
                nameView.setText(item.getDisplayName());
            }
            textViews.add(nameView);
        }
        if (creatorView != null) {
            if (StringUtils.isNullOrEmpty(item.getContentCreator())) {
                creatorView.setVisibility(View.GONE);
            } else {
                creatorView.setVisibility(View.VISIBLE);
                creatorView.setText(item.getContentCreator());
                textViews.add(creatorView);
            }
        }
        if (forceSelect) {
            // With forceSelect, the collected views are selected after a 1000 ms delay; if no view
            // was collected, an empty array is passed.
            ViewUtils.postSelectOnTextViews(1000L, textViews.toArray(new TextView[textViews.size()]));
        }
    }

    public static void loadImage(final Context context, AudioSourceFavoriteItem item, final ImageView... imageViews) {
        String url = item.getDisplayImageUrl();
        // Resolves the item's stored default image value to a drawable resource, which is used
        // both when there is no URL and when a download fails.
        int defaultImageRes = AudioDefaultImageEnumPresentable.getDefaultImageRes
                (item.getDefaultImageRes());
        loadImage(context, url, defaultImageRes, imageViews);
    }

    /**
     * A null varargs array returns at once. A null or empty URL sets the default resource directly
     * with no download. Otherwise one thumbnail request, built with the gradient placeholder, the
     * default as the error image and a cross-fade, is shared by every view.
     */
    public static void loadImage(final Context context, final String url, int defaultImageRes, final ImageView... imageViews) {
        if (imageViews == null) {
            return;
        }
        if (StringUtils.isNullOrEmpty(url)) {
            for (final ImageView imageView : imageViews) {
                imageView.setImageResource(defaultImageRes);
            }
        } else {
            ImageLoader.DrawableImageLoader imageLoader = ImageUrl.getGenericThumbnailUrl(url, true).downloadDrawableWith
                    (context).placeholder(R.drawable.audio_gradient_background).error
                    (defaultImageRes).crossFade();
            for (final ImageView imageView : imageViews) {
                // Each view is cleared before the shared request is loaded into it.
                ImageLoader.clear(context, imageView);
                imageLoader.into(imageView);
            }
        }
    }

    public static boolean isShortPollingAudioControllers(final AlarmApplication application) {
        return application.getUberPollingManager().isShortPollingAudioControllers();
    }

    public static boolean isPollingForAudioCommand(final AlarmApplication application) {
        // True while any one of the five command polls (play/pause, volume, mute, favorite, source
        // change) is running.
        return application.getUberPollingManager().isPollingPlayPauseAudioSource() ||
                application.getUberPollingManager().isPollingVolumeZone() ||
                application.getUberPollingManager().isPollingMuteUnmuteZone() ||
                application.getUberPollingManager().isPollingActivateFavorite() ||
                application.getUberPollingManager().isPollingChangeAudioSource();
    }

    public static int getPlayStateControlGlyph(final AudioZoneItem zone, final AudioSourceItem source) {
        // Play is shown whenever the zone is off or the source is not playing, whatever the
        // source's abilities. Pause is preferred over stop when both are allowed; a playing source
        // that allows neither logs an error and still shows pause.
        if (zone.isPowered() && source.isPlaying()) {
            if (source.canPause()) {
                return GlyphConstants.PAUSE;
            } else if (source.canStop()) {
                return GlyphConstants.STOP;
            } else {
                BaseLogger.e("Invalid playback properties for audio source");
                return GlyphConstants.PAUSE;
            }
        } else {
            return GlyphConstants.PLAY;
        }
    }

    public static int getPlayPauseContainerTalkBackDescription(final AudioZoneItem zone, final
    AudioSourceItem source) {
        // Follows the same branches as getPlayStateControlGlyph so the spoken label matches the
        // glyph, including the pause fallback, which here logs nothing.
        if (zone.isPowered() && source.isPlaying()) {
            if (source.canPause()) {
                return R.string.audio_pause;
            } else if (source.canStop()) {
                return R.string.audio_stop;
            } else {
                return R.string.audio_pause;
            }
        } else {
            return R.string.audio_play;
        }
    }
}
