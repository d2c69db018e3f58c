/*
 * Shows the dashboard's scenes in a list dialog built on BaseRecyclableItemsDialogFragment, with
 * this fragment as both the presenter's view and the rows' click listener. Every tap (a row, the
 * back or run button, the header) goes straight to the ScenesDialogPresenter, which answers
 * through the ScenesDialogView methods below: swapping between the list and the single-scene
 * panel, or closing the dialog. The three navigation methods put a lazy fragment initializer and
 * an optional argument bundle into the result's extra arguments before sending the result and
 * dismissing. ScenesAdapter inflates the rows and SceneViewHolder binds each scene's glyph, tint
 * and name.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.CommandControl;
import com.lorvirio.alarmmobile.android.feature.dashboard.client.ScenesClient;
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.ScenesDialogPresenter;
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.ScenesDialogPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.BaseRecyclableItemViewHolder;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.BaseRecyclableItemsAdapter;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.OnRecyclerViewClickListener;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.BaseSceneRecyclableListItemPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DashboardScenePresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.ScenesDialogView;
import com.lorvirio.alarmmobile.android.fragment.CreateActionSetFragment;

/**
 * The dashboard's scenes dialog: tapping a scene shows it with a run and a back button; running
 * it closes the dialog. The header leads to the scenes screen (or the chosen scene's), which the
 * dashboard opens from the result's extra arguments (result 4).
 */
public class ScenesDialogFragment
        extends BaseRecyclableItemsDialogFragment<ScenesClient, ScenesDialogView, ScenesDialogPresenter,
        ScenesDialogFragment.ScenesAdapter, BaseSceneRecyclableListItemPresentable>
        implements ScenesDialogView, OnRecyclerViewClickListener<BaseSceneRecyclableListItemPresentable> {

    /**
     * Read by the single scene screen.
     */
    public static final String ARG_ACTION_SET_ID = "ACTION_SET_ID";

    /**
     * These positions reach the presenter inside a SceneButton, and onCommandButtonPress tells
     * back from run by getControlPosition alone, so the two values must stay distinct.
     */
    private static final int BACK_BUTTON_POSITION = 0;
    private static final int RUN_BUTTON_POSITION = 1;

    /**
     * Views of the single-scene panel; they are looked up in configureCustomView, so they stay
     * null until the dialog's custom view is built, and both show methods below rely on them.
     */
    private View mSingleSceneLayout;
    private ImageView mSelectedSceneImage;
    private TextView mSelectedSceneName;

    /**
     * @param replyClassName the listener the result goes to
     * @param requestCode the request code of the result
     * @param viewMetricLocation where the dialog was opened from, for analytics
     */
    public static ScenesDialogFragment newInstance(String replyClassName, int requestCode, String viewMetricLocation) {
        // The arguments hold cancelable and custom-view flags, the listener tag, the request code,
        // an empty extra-arguments bundle and the view metric location.
        ScenesDialogFragment dialog = new ScenesDialogFragment();
        Bundle args = buildBasicDialogArguments(replyClassName, requestCode, viewMetricLocation);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getTitleStringResId() {
        return R.string.scenes_dialog_title;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.scenes_dialog_fragment;
    }

    @Override
    public ScenesDialogPresenter createPresenter() {
        return new ScenesDialogPresenterImpl(getAlarmApplication());
    }

    @Override
    protected ScenesAdapter getRecyclerViewAdapter() {
        return new ScenesAdapter(this);
    }

    @Override
    protected boolean hasFooterView() {
        return false;
    }

    @Override
    protected void configureCustomView(Bundle savedInstanceState) {
        // The super call comes first: it creates mAdapter and wires mRecyclerView, and
        // mFragmentView was already set by getCustomView before this method runs.
        super.configureCustomView(savedInstanceState);
        mSingleSceneLayout = mFragmentView.findViewById(R.id.scenes_dialog_single_scene);
        mSelectedSceneImage = mFragmentView.findViewById(R.id.scenes_dialog_selected_scene_image);
        mSelectedSceneName = mFragmentView.findViewById(R.id.scenes_dialog_selected_scene_name);
        // Each press builds a new SceneButton, and getPresenter() is called at click time rather
        // than when the listener is set.
        mFragmentView.findViewById(R.id.scenes_dialog_back_button)
                .setOnClickListener(v -> getPresenter().onCommandButtonPress(this, new SceneButton(BACK_BUTTON_POSITION)));
        mFragmentView.findViewById(R.id.scenes_dialog_run_button)
                .setOnClickListener(v -> getPresenter().onCommandButtonPress(this, new SceneButton(RUN_BUTTON_POSITION)));
    }

    @Override
    protected void handleHeaderPress() {
        getPresenter().handleHeaderPress(this);
    }

    @Override
    public void onItemClicked(BaseSceneRecyclableListItemPresentable item) {
        // The presenter decides what a tapped row does, for instance calling showSingleSceneView
        // or goToCreateActionSetFeaturePage.
        getPresenter().onActionSetPress(this, item);
    }

    // ScenesDialogView

    @Override
    public void showAllScenesView() {
        // Only swaps visibility; the adapter keeps its items, so going back shows the same list
        // without reloading it.
        mSingleSceneLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSingleSceneView(BaseSceneRecyclableListItemPresentable scene) {
        // The color filter tints the scene's glyph with the scene's own color, as the list rows
        // do.
        mSelectedSceneImage.setImageResource(scene.getSceneImageId());
        mSelectedSceneImage.setColorFilter(scene.getSceneColor(getContext()));
        mSelectedSceneName.setText(scene.getPrimaryText());
        mRecyclerView.setVisibility(View.GONE);
        mSingleSceneLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissDialogPositiveButtonPressed() {
        sendResultAndDismiss(RESULT_POSITIVE);
    }

    @Override
    public void goToActionSetsFeaturePage() {
        // With a null bundle, populateExtraArgs still writes ARG_FRAGMENT_BUNDLE, holding null,
        // beside the initializer.
        populateExtraArgs(new DashboardScenePresentable.ScenesLazyFragmentInitializer(), null);
        // All three navigation methods send this same code and differ only in the initializer and
        // bundle they place in the extra arguments.
        sendResultAndDismiss(4);
    }

    @Override
    public void goToSingleActionSetFeaturePage(BaseSceneRecyclableListItemPresentable scene) {
        Bundle sceneBundle = new Bundle();
        // The single scene screen reads the id under ARG_ACTION_SET_ID, so the scene must carry an
        // action set here.
        sceneBundle.putLong(ARG_ACTION_SET_ID, scene.getActionSet().getActionSetId());
        populateExtraArgs(new DashboardScenePresentable.SingleSceneLazyFragmentInitializer(), sceneBundle);
        sendResultAndDismiss(4);
    }

    @Override
    public void goToCreateActionSetFeaturePage(BaseSceneRecyclableListItemPresentable newScene) {
        // The create screen's arguments are built by CreateActionSetFragment from the new scene's
        // action set.
        populateExtraArgs(new DashboardScenePresentable.CreateSceneLazyFragmentInitializer(),
                CreateActionSetFragment.getFragmentArgs(newScene.getActionSet()));
        sendResultAndDismiss(4);
    }

    /**
     * A run or back button of the chosen scene, known by its position.
     */
    private static class SceneButton implements CommandControl {
        private final int mPosition;

        /**
         * The position is fixed at construction and returned unchanged by getControlPosition.
         */
        SceneButton(int position) {
            mPosition = position;
        }

        @Override
        public int getControlPosition() {
            return mPosition;
        }
    }

    /**
     * The rows of the scenes list: the scene's glyph in its color, and its name.
     */
    public static class ScenesAdapter extends BaseRecyclableItemsAdapter<BaseSceneRecyclableListItemPresentable, SceneViewHolder,
            OnRecyclerViewClickListener<BaseSceneRecyclableListItemPresentable>> {

        public ScenesAdapter(OnRecyclerViewClickListener<BaseSceneRecyclableListItemPresentable> listener) {
            // The listener passed here is the ScenesDialogFragment, so row clicks end up in its
            // onItemClicked.
            super(listener);
        }

        @NonNull
        @Override
        public SceneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches rows itself; the parent only
            // supplies the layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scenes_dialog_item_row, parent, false);
            return new SceneViewHolder(view);
        }
    }

    public static class SceneViewHolder
            extends BaseRecyclableItemViewHolder<BaseSceneRecyclableListItemPresentable, OnRecyclerViewClickListener<BaseSceneRecyclableListItemPresentable>> {

        private final ImageView mImage;
        private final TextView mName;

        public SceneViewHolder(@NonNull View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.scene_row_image);
            mName = itemView.findViewById(R.id.scene_row_name);
        }

        @Override
        public void onBind(BaseSceneRecyclableListItemPresentable item,
                @Nullable OnRecyclerViewClickListener<BaseSceneRecyclableListItemPresentable> listener) {
            mImage.setImageResource(item.getSceneImageId());
            mImage.setColorFilter(item.getSceneColor(itemView.getContext()));
            mName.setText(item.getPrimaryText());
            // The lambda captures the item of this bind, so a recycled row reports the scene it
            // currently shows, not an earlier one.
            if (listener != null) {
                itemView.setOnClickListener(v -> listener.onItemClicked(item));
            }
        }
    }
}
