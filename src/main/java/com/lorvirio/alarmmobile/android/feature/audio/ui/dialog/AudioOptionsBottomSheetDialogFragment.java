/*
 * Shows a bottom-sheet dialog of play options for an audio source or a saved favorite in a zone.
 * Each newInstance variant builds the shared arguments through initArgs (target tag, request code,
 * zone, controller type) and adds either the source or the favorite. getCustomView reads those
 * arguments back, inflates the binding, decides which rows are offered and calls update to set the
 * text, glyphs and click listeners. Choosing a play row writes its outcome into the arguments
 * under SELECTED_ROW and sends result code 1. Open-app and Cancel send RESULT_CANCELED. The
 * binding exists only between getCustomView and onDestroyView.
 */
package com.lorvirio.alarmmobile.android.feature.audio.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.databinding.AudioOptionsDialogBinding;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioFavoriteItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceFavoriteItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioZoneItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.ConnectionTypeEnum;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.SourceDetailsDialogOutcomeEnum;
import com.lorvirio.alarmmobile.android.feature.audio.util.AudioUtils;
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmBottomSheetDialogFragment;
import com.lorvirio.alarmmobile.core.dialog.DialogListener;

public class AudioOptionsBottomSheetDialogFragment extends AlarmBottomSheetDialogFragment {

    private AudioOptionsDialogBinding mAudioOptionsDialogBinding;

    /**
     * Returns a new instance of this fragment for the given source.
     */
    public static AudioOptionsBottomSheetDialogFragment newInstance(DialogListener callback,
                                                                    int requestCode,
                                                                    AudioZoneItem audioZone,
                                                                    AudioSourceItem audioSource) {

        AudioOptionsBottomSheetDialogFragment sourceDetailsDialog = new AudioOptionsBottomSheetDialogFragment();
        // The source variant takes the controller type from the source itself. The favorite
        // variant must be given it by the caller.
        ConnectionTypeEnum connectionTypeEnum = audioSource.getConnectionType();
        Bundle args = initArgs(callback, requestCode, audioZone, connectionTypeEnum);

        // Only one of AUDIO_SOURCE and AUDIO_FAVORITE is ever put into a bundle. getCustomView
        // checks the source key first.
        args.putParcelable("AUDIO_SOURCE", audioSource);
        sourceDetailsDialog.setArguments(args);

        return sourceDetailsDialog;
    }

    /**
     * Returns a new instance of this fragment for the given favorite item.
     */
    public static AudioOptionsBottomSheetDialogFragment newInstance(DialogListener callback,
                                                                    int requestCode,
                                                                    AudioZoneItem audioZone,
                                                                    AudioFavoriteItem audioFavorite,
                                                                    ConnectionTypeEnum connectionTypeEnum) {

        AudioOptionsBottomSheetDialogFragment sourceDetailsDialog = new AudioOptionsBottomSheetDialogFragment();
        Bundle args = initArgs(callback, requestCode, audioZone, connectionTypeEnum);

        args.putParcelable("AUDIO_FAVORITE", audioFavorite);
        sourceDetailsDialog.setArguments(args);

        return sourceDetailsDialog;
    }

    /**
     * Initializes the bundle of arguments that this fragment expects.
     *
     * @param callback      Used to return selection to the requesting activity/fragment
     * @param requestCode   Return code for requesting fragment
     * @param audioZone     Zone to which the source or favorite belongs
     */
    private static Bundle initArgs(DialogListener callback,
                                   int requestCode,
                                   AudioZoneItem audioZone,
                                   ConnectionTypeEnum connectionTypeEnum) {

        Bundle args = new Bundle();

        // Only the listener's tag is stored, not the listener object. getTargetFragmentTag hands
        // this tag back to the base class.
        args.putString("TARGET_FRAGMENT", callback.getListenerTag());
        args.putInt("REQUEST_CODE", requestCode);
        args.putParcelable("AUDIO_ZONE", audioZone);
        // The enum travels as an int through toInt and is decoded with fromInt in getCustomView,
        // so those two mappings must stay in step.
        args.putInt("AUDIO_CONTROLLER_TYPE", connectionTypeEnum.toInt());

        return args;
    }

    @Override
    protected View getCustomView() {
        ConnectionTypeEnum connectionTypeEnum = ConnectionTypeEnum.fromInt(getArguments().getInt("AUDIO_CONTROLLER_TYPE"));
        AudioZoneItem zoneItem = getArguments().getParcelable("AUDIO_ZONE");
        AudioSourceItem sourceItem = getArguments().getParcelable("AUDIO_SOURCE");
        AudioFavoriteItem favoriteItem = getArguments().getParcelable("AUDIO_FAVORITE");

        mAudioOptionsDialogBinding = AudioOptionsDialogBinding.inflate(getLayoutInflater());

        // The source takes precedence. If neither key is present, update is never called and none
        // of the rows gets a listener.
        if (sourceItem != null) {
            // Disable play now if the zone is already playing this source
            boolean disablePlayNow = sourceItem.isPlaying() && AudioUtils.zoneIsPlayingSource(zoneItem, sourceItem);

            // Disable play multiple if the source doesn't support play multiple.
            boolean enableMultiple = sourceItem.supportsPlayMultiple();

            // Play all also requires play multiple support.
            boolean enableAll = sourceItem.supportsPlayMultiple();
            update(sourceItem, disablePlayNow, enableMultiple, enableAll, connectionTypeEnum);
        } else if (favoriteItem != null) {
            // Disable play all for controller-level favorites.
            boolean enableAll = !favoriteItem.isControllerLevelFavorite();
            // Favorites always pass false for both the first and the multiple flags. As a result,
            // Play now is always enabled for a favorite and Play multiple is always hidden.
            update(favoriteItem, false, false, enableAll, connectionTypeEnum);
        }

        return mAudioOptionsDialogBinding.getRoot();
    }

    @Override
    protected String getTargetFragmentTag() {
        return getArguments().getString("TARGET_FRAGMENT");
    }

    @Override
    protected int getRequestCode() {
        return getArguments().getInt("REQUEST_CODE");
    }

    /**
     * Sets up the popup dialog.
     *
     * @param sourceFavoriteItem Audio source or audio favorite.
     */
    private void update(AudioSourceFavoriteItem sourceFavoriteItem,
                        boolean disablePlayNow,
                        boolean enableMultiple,
                        boolean enableAll,
                        ConnectionTypeEnum connectionTypeEnum) {

        AudioUtils.updateSourceFavoriteView(getContext(), sourceFavoriteItem,
                mAudioOptionsDialogBinding.audioDialogPrimaryText,
                mAudioOptionsDialogBinding.audioDialogSecondaryText,
                mAudioOptionsDialogBinding.audioDialogGlyph,
                true);

        // A disabled Play now row stays visible but greyed, and it never gets a listener. Play
        // multiple and Play all are hidden with GONE instead.
        if (disablePlayNow) {
            // Play now
            disableRow(mAudioOptionsDialogBinding.audioDialogPlayNow);
        } else {
            mAudioOptionsDialogBinding.audioDialogPlayNow.setOnClickListener(v ->
                    finish(SourceDetailsDialogOutcomeEnum.PLAY_NOW));
        }

        if (enableMultiple) {
            // Play with current
            mAudioOptionsDialogBinding.audioDialogPlayMultiple.setOnClickListener(v ->
                    finish(SourceDetailsDialogOutcomeEnum.PLAY_MULTIPLE));
        } else {
            mAudioOptionsDialogBinding.audioDialogPlayMultiple.setVisibility(View.GONE);
        }

        if (enableAll) {
            // Play all
            mAudioOptionsDialogBinding.audioDialogPlayAll.setOnClickListener(v ->
                    finish(SourceDetailsDialogOutcomeEnum.PLAY_ALL));
        } else {
            mAudioOptionsDialogBinding.audioDialogPlayAll.setVisibility(View.GONE);
        }

        // Open app
        mAudioOptionsDialogBinding.audioDialogOpenAppText.setText(String.format(
                getString(R.string.audio_open_app_link),
                connectionTypeEnum.toString()));

        // SONOS and SONOS_CLOUD fall through to the same glyph. Any other type hides only the
        // glyph, and the Open app row still works.
        switch (connectionTypeEnum) {
            case LEGRAND: {
                mAudioOptionsDialogBinding.audioDialogAppGlyph.setImageResource(R.drawable.legrand);
                break;
            }
            case SONOS:
            case SONOS_CLOUD: {
                mAudioOptionsDialogBinding.audioDialogAppGlyph.setImageResource(R.drawable.sonos);
                break;
            }
            default: {
                mAudioOptionsDialogBinding.audioDialogAppGlyph.setVisibility(View.GONE);
            }
        }

        mAudioOptionsDialogBinding.audioDialogOpenApp.setOnClickListener(v -> {
            // Launch external controller app.
            AudioUtils.launchSecondaryApp(getContext(), connectionTypeEnum);
            // Opening the external app reports RESULT_CANCELED, so the caller receives no
            // SELECTED_ROW choice.
            sendResult(Activity.RESULT_CANCELED);
            dismiss();
        });

        // Cancel
        mAudioOptionsDialogBinding.audioDialogCancel.setOnClickListener(v -> {
            sendResult(Activity.RESULT_CANCELED);
            dismiss();
        });
    }

    /**
     * Sets the user's selection in the arguments and sends the result.
     *
     * @param outcome The user's selection.
     */
    private void finish(SourceDetailsDialogOutcomeEnum outcome) {
        // The outcome goes into this fragment's own arguments before sendResult runs, so it is
        // already in place when the result is sent.
        getArguments().putInt("SELECTED_ROW", outcome.getValue());
        // The literal 1 equals Activity.RESULT_FIRST_USER. It is distinct from RESULT_OK (-1) and
        // from the RESULT_CANCELED (0) used by Open app and Cancel.
        sendResult(1);
        dismiss();
    }

    /**
     * Greys out a row and disables it. It is used only for Play now, whose listener is simply
     * never attached in that case.
     */
    private void disableRow(TextView row) {
        row.setEnabled(false);
        // requireContext throws if the fragment is detached. That cannot happen here, because this
        // runs inside update while the view is being built.
        row.setTextColor(ContextCompat.getColor(requireContext(), com.lorvirio.alarmmobile.commonui.R.color.black_40));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view so the fragment keeps no reference to destroyed
        // views. The next getCustomView call inflates a fresh binding.
        mAudioOptionsDialogBinding = null;
    }
}
