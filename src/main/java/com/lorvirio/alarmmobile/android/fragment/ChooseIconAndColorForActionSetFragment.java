/*
 * Lets the user pick an icon from a fixed grid and a color from a palette for an ActionSet, then
 * hands the edited ActionSet back to the parent fragment manager. onCreate loads the ActionSet
 * from the arguments or from saved state and finds the index of its current image in mListOfIcons.
 * onCreateView builds a three-column icon grid and the color picker, works out the palette index
 * from the ActionSet's color, and marks the current icon. The selection lives in three places: a
 * state of 1 on one ActionSetIcon, mSelectedImagePosition and mActionSetImageName. The adapter
 * reads these, together with mSelectedColorPosition, on every bind. The Done menu item writes the
 * color and image into mActionSet, publishes it and closes the screen.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.ActionSetIcon;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.feature.scenes.util.ActionSetExtensionsKt;
import com.lorvirio.alarmmobile.android.util.ActionsUtils;
import com.lorvirio.alarmmobile.android.util.Utils;
import com.lorvirio.alarmmobile.android.view.LineColorPicker;
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet;
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils;

public class ChooseIconAndColorForActionSetFragment extends AlarmFragment {

    /**
     * Icon catalog in grid order: an icon's array index is its grid position, and that index is
     * what gets saved and restored. The third argument is the name matched against the ActionSet's
     * image name and written back on Done. Every icon starts with state 0. Reordering entries
     * changes which icon a saved index points to. The array is an instance field, so each fragment
     * marks selection on its own icon objects.
     */
    public ActionSetIcon[] mListOfIcons = {
            new ActionSetIcon(GlyphConstants.SCENE_DEFAULT_ICON, 0, "adc-scenes-default-icon"),
            new ActionSetIcon(GlyphConstants.SCENE_HOME, 0, "adc-scenes-home"),
            new ActionSetIcon(GlyphConstants.SCENE_AWAY, 0, "adc-scenes-away"),
            new ActionSetIcon(GlyphConstants.SCENE_SLEEP, 0, "adc-scenes-sleep"),
            new ActionSetIcon(GlyphConstants.SCENE_WAKE_UP, 0, "adc-scenes-wake-up"),
            new ActionSetIcon(GlyphConstants.SCENE_SECURITY, 0, "adc-scenes-security"),
            new ActionSetIcon(GlyphConstants.SCENE_COMMERCIAL_OPEN, 0, "adc-scenes-commercial-open"),
            new ActionSetIcon(GlyphConstants.SCENE_COMMERCIAL_CLOSED, 0, "adc-scenes-commercial-closed"),
            new ActionSetIcon(GlyphConstants.SCENE_COMMERCIAL_OCCUPIED, 0, "adc-scenes-commercial-occupied"),
            new ActionSetIcon(GlyphConstants.SCENE_PADLOCK_CLOSED, 0, "adc-scenes-padlock-closed"),
            new ActionSetIcon(GlyphConstants.SCENE_PADLOCK_OPEN, 0, "adc-scenes-padlock-open"),
            new ActionSetIcon(GlyphConstants.SCENE_GARAGE_CLOSED, 0, "adc-scenes-garage-closed"),
            new ActionSetIcon(GlyphConstants.SCENE_GARAGE_OPENED, 0, "adc-scenes-garage-open"),
            new ActionSetIcon(GlyphConstants.SCENE_LIGHT_ON, 0, "adc-scenes-light-on"),
            new ActionSetIcon(GlyphConstants.SCENE_LIGHT_OFF, 0, "adc-scenes-light-off"),
            new ActionSetIcon(GlyphConstants.SCENE_SAVINGS, 0, "adc-scenes-savings"),
            new ActionSetIcon(GlyphConstants.SCENE_DAYLIGHT, 0, "adc-scenes-daylight"),
            new ActionSetIcon(GlyphConstants.SCENE_VACATION, 0, "adc-scenes-travel"),
            new ActionSetIcon(GlyphConstants.SCENE_MOVIE, 0, "adc-scenes-movie"),
            new ActionSetIcon(GlyphConstants.SCENE_THERMOSTAT, 0, "adc-scenes-thermostat"),
            new ActionSetIcon(GlyphConstants.SCENE_GAME, 0, "adc-scenes-game"),
            new ActionSetIcon(GlyphConstants.SCENE_ROMANTIC, 0, "adc-scenes-romantic"),
            new ActionSetIcon(GlyphConstants.SCENE_PETS, 0, "adc-scenes-pets"),
            new ActionSetIcon(GlyphConstants.SCENE_PARTY, 0, "adc-scenes-party"),
            new ActionSetIcon(GlyphConstants.SCENE_STUDY, 0, "adc-scenes-study"),
            new ActionSetIcon(GlyphConstants.SCENE_DINNER, 0, "adc-scenes-dinner"),
            new ActionSetIcon(GlyphConstants.SCENE_CAR, 0, "adc-scenes-car"),
            new ActionSetIcon(GlyphConstants.SCENE_GENERIC_1, 0, "adc-scenes-generic-1"),
            new ActionSetIcon(GlyphConstants.SCENE_GENERIC_2, 0, "adc-scenes-generic-2"),
            new ActionSetIcon(GlyphConstants.SCENE_GENERIC_3, 0, "adc-scenes-generic-3"),
            new ActionSetIcon(GlyphConstants.SCENE_SHADE_OPEN, 0, "adc-scenes-shade-open"),
            new ActionSetIcon(GlyphConstants.SCENE_SHADE_CLOSED, 0, "adc-scenes-shade-closed"),
            new ActionSetIcon(GlyphConstants.SCENE_GATE_CLOSED, 0, "adc-scenes-gate-closed"),
            new ActionSetIcon(GlyphConstants.SCENE_GATE_OPENED, 0, "adc-scenes-gate-open"),
            new ActionSetIcon(GlyphConstants.SCENE_FEATURE_SPEAKER, 0, "adc-feature-speaker"),
            new ActionSetIcon(GlyphConstants.CIRCLE_PLAY, 0, "adc-circle-play"),
            new ActionSetIcon(GlyphConstants.SOUND_HIGH, 0, "adc-sound"),
            new ActionSetIcon(GlyphConstants.SOUND_LOW, 0, "adc-sound-low"),
            new ActionSetIcon(GlyphConstants.SOUND_MUTE, 0, "adc-sound-mute"),
            new ActionSetIcon(GlyphConstants.SOUND_OFF, 0, "adc-sound-off"),
            new ActionSetIcon(GlyphConstants.MODE_AWAY, 0, "adc-mode-away"),
            new ActionSetIcon(GlyphConstants.MODE_HOME, 0, "adc-mode-home"),
            new ActionSetIcon(GlyphConstants.MODE_SLEEP, 0, "adc-mode-sleep")
    };

    private ScenesIconAdapter mActionSetImageAdapter;
    private RecyclerView mRecyclerView;
    private LineColorPicker mColorsView;
    private int[] mColors;
    private int[] mColorsDarkMode;
    /**
     * -1 means the index has not been worked out yet. onCreateView replaces it by matching the
     * ActionSet's color against the palette.
     */
    private int mSelectedColorPosition;
    // The main object we are editing
    private ActionSet mActionSet;
    /**
     * Index of the icon whose state is 1. It starts at 0, and selectImage clears that index before
     * marking a new one.
     */
    private int mSelectedImagePosition;
    /**
     * Image name written into the ActionSet on Done. An empty string leaves the ActionSet's image
     * unchanged.
     */
    private String mActionSetImageName;
    /**
     * Index found in onCreate and applied in onCreateView. It is -1 when the ActionSet's image
     * name is not in mListOfIcons.
     */
    private int mImagePosition;

    /**
     * Stores the ActionSet under EXTRA_ACTION_SET. onCreate reads it from there on first creation,
     * so the fragment must be built through this method.
     */
    public static ChooseIconAndColorForActionSetFragment newInstance(ActionSet actionSet) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_ACTION_SET", actionSet);

        final ChooseIconAndColorForActionSetFragment fragment = new ChooseIconAndColorForActionSetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore path: reads the keys written by onSaveInstanceState. The saved selected image
        // position goes into mImagePosition so that onCreateView selects it again.
        if (savedInstanceState != null) {
            mActionSet = savedInstanceState.getParcelable("ACTION_SET");
            mSelectedColorPosition = savedInstanceState.getInt("ACTIONS_SET_SELECTED_COLOR_POSITION");
            mActionSetImageName = savedInstanceState.getString("ACTIONS_SET_IMAGE_NAME");
            mImagePosition = savedInstanceState.getInt("ACTIONS_SET_SELECTED_IMAGE_POSITION");
            mListOfIcons[mSelectedImagePosition].setState(1);
        } else {
            mActionSet =  getArguments().getParcelable("EXTRA_ACTION_SET");
            // -1 tells onCreateView to derive the color index from the ActionSet.
            mSelectedColorPosition = -1;
            mActionSetImageName = mActionSet.getActionSetImage();
            // For example, an image name of "adc-scenes-movie" gives 18; a name not in the catalog
            // gives -1.
            mImagePosition = getSelectedImagePosition(mActionSetImageName);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(R.layout.action_set_choose_icon_main, container, false);
        mRecyclerView = view.findViewById(R.id.action_set_icon);

        mColorsView = view.findViewById(R.id.palette_color_picker);

        // Both palettes are loaded, and the active theme decides which one the picker shows.
        mColors = getResources().getIntArray(R.array.action_icon_colors);
        mColorsDarkMode = getResources().getIntArray(R.array.action_icon_dark_mode_colors);

        mActionSetImageAdapter = new ScenesIconAdapter();

        // With three columns, icon index 18 sits in row 6, column 0 (18 / 3 = 6, remainder 0).
        mRecyclerView.setLayoutManager(new GridLayoutManager(getAlarmActivity(), 3));
        mRecyclerView.setAdapter(mActionSetImageAdapter);

        int[] palette;
        if (Utils.isDarkThemeActive(getResources())) {
            palette = mColorsDarkMode;
        } else {
            palette = mColors;
        }

        final int actionSetColor = ActionSetExtensionsKt.getActionSetImageColor(mActionSet, getContext());
        // Only derived while still -1, so an index restored after recreation is kept when the view
        // is rebuilt.
        if (mSelectedColorPosition == -1) {
            mSelectedColorPosition = getPositionBySelectedColor(actionSetColor, palette);
        }
        // The picker starts at the current index. Its callback updates mSelectedColorPosition and
        // redraws every grid cell, because each bind reads that field to tint its circle and icon.
        mColorsView.setup(palette, mSelectedColorPosition, (position, color) -> {
            mSelectedColorPosition = color;
            mActionSetImageAdapter.notifyDataSetChanged();
        });

        // highlight the currently selected image
        selectImage(mImagePosition);

        return view;
    }

    /**
     * Uses the palette only for its length. Each index i is turned into a color by
     * ActionsUtils.getActionSetColorFromPosition and compared with the ActionSet's color, and the
     * first match wins. For example, if index 2 maps to that color, 2 is returned; if no index
     * matches, the result is -1.
     */
    private int getPositionBySelectedColor(int actionSetColor, int[] palette) {
        for (int i = 0; i < palette.length; i++) {
            if (actionSetColor == ActionsUtils.getActionSetColorFromPosition(getContext(), i)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Keys must match those read in onCreate. The selected image position is saved so a restore
     * can reselect the icon the user last tapped.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("ACTION_SET", mActionSet);
        savedInstanceState.putInt("ACTIONS_SET_SELECTED_COLOR_POSITION", mSelectedColorPosition);
        savedInstanceState.putString("ACTIONS_SET_IMAGE_NAME", mActionSetImageName);
        savedInstanceState.putInt("ACTIONS_SET_SELECTED_IMAGE_POSITION", mSelectedImagePosition);
    }

    /**
     * Linear scan that returns the first icon whose name equals imageName. A null or unknown name
     * never matches, so the result is -1.
     */
    private int getSelectedImagePosition(String imageName) {
        int imagePosition = -1;
        for (int i = 0; i < mListOfIcons.length; i++) {
            if (mListOfIcons[i].getName().equals(imageName)) {
                imagePosition = i;
                break;
            }

        }

        return imagePosition;
    }

    /**
     * -1 leaves everything unchanged, so an unknown image keeps the ActionSet's own name in
     * mActionSetImageName. Clearing the old index before marking the new one keeps exactly one
     * icon at state 1. No adapter refresh happens here: the click handler notifies both changed
     * rows, and in onCreateView the grid has not been laid out yet.
     */
    private void selectImage(int position) {
        if (position == -1) {
            return;
        }

        mListOfIcons[mSelectedImagePosition].setState(0);
        mListOfIcons[position].setState(1);
        mActionSetImageName = mListOfIcons[position].getName();
        mSelectedImagePosition = position;
    }

    @Override
    public void initOptionsMenu(Menu optionsMenu, MenuInflater menuInflater) {
        // Done converts the palette index to a color enum through ActionsUtils and stores it on
        // mActionSet.
        initializeMenuStringItem(optionsMenu, Menu.FIRST, R.string.scenes_done, (view) -> {
            mActionSet.setActionSetColorEnum(
                    ActionsUtils.getActionSetColorEnumByPosition(mSelectedColorPosition)
            );

            if (!mActionSetImageName.equals("")) {
                mActionSet.setActionSetImage(mActionSetImageName);
            }

            // The result is published before finishFragment, so it is already set on the parent
            // fragment manager when this screen closes.
            ActionsUtils.setActionSetResult(getParentFragmentManager(), mActionSet);

            finishFragment();
        });
    }

    @Override
    public int getMenuTitleResource() {
        return R.string.action_set_title;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    /**
     * Grid adapter with one cell per entry in mListOfIcons. Each cell's look comes from the outer
     * fragment's selection and color fields.
     */
    private class ScenesIconAdapter extends RecyclerView.Adapter<ScenesIconAdapter.IconViewHolder> {

        @NonNull
        @Override
        public IconViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            final View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_icon_action_set, viewGroup, false);
            return new IconViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull IconViewHolder iconViewHolder, final int position) {
            final ActionSetIcon actionSetIcon = mListOfIcons[position];
            // The tint is recomputed from mSelectedColorPosition on every bind, so a full refresh
            // after a color change recolors all cells.
            final int color = ActionsUtils.getActionSetColorFromPosition(getContext(), mSelectedColorPosition);

            // A selected icon shows the bold circle and hides the plain one; any other state does
            // the reverse. Only the visible circle is tinted.
            if (actionSetIcon.getState() == 1) {
                iconViewHolder.circleBold.setVisibility(View.VISIBLE);
                iconViewHolder.circle.setVisibility(View.GONE);
                BaseBrandingUtils.setBackgroundTint(iconViewHolder.circleBold, color);
            } else {
                iconViewHolder.circleBold.setVisibility(View.GONE);
                iconViewHolder.circle.setVisibility(View.VISIBLE);
                BaseBrandingUtils.setBackgroundTint(iconViewHolder.circle, color);
            }

            iconViewHolder.icon.setImageResource(actionSetIcon.getIcon());
            // SRC_IN replaces the icon's drawn pixels with the tint while keeping its shape.
            iconViewHolder.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);

            // The listener captures this bind's position. oldPosition is read before selectImage
            // overwrites mSelectedImagePosition, so both the new row and the previous row are
            // redrawn. Tapping the already selected icon notifies the same row twice.
            iconViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int oldPosition = mSelectedImagePosition;
                    selectImage(position);
                    mActionSetImageAdapter.notifyItemChanged(position);
                    mActionSetImageAdapter.notifyItemChanged(oldPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mListOfIcons.length;
        }

        /**
         * Holds the icon, the plain circle, the bold circle, and the whole item view, which serves
         * as the click target.
         */
        public class IconViewHolder extends RecyclerView.ViewHolder{

            ImageView icon;
            View circle;
            View circleBold;
            View layout;

            public IconViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                circle = itemView.findViewById(R.id.circle);
                circleBold = itemView.findViewById(R.id.circle_bold);
                layout = itemView;
            }
        }
    }

}
