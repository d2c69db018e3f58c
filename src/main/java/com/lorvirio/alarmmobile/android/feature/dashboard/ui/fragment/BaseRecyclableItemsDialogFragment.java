package com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.BaseRecyclableItemsDialogPresenter;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.BaseRecyclableItemsAdapter;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.BaseRecyclableItemsDialogParams;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmMVPDialogFragment;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;
import com.lorvirio.alarmmobile.android.presenter.AlarmView;
import com.lorvirio.alarmmobile.android.util.Executable;

import java.util.ArrayList;

/**
 * A dialog that lists items in a recycler view. Its presenter pushes the items
 * ({@link #setItemList}); once the dialog is laid out, the presenter sizes the list so the dialog
 * takes between "limit_min_height" and "limit_max_height" percent of the screen.
 *
 * @param <C> the presenter's client
 * @param <V> the dialog's view interface
 * @param <P> its presenter
 * @param <A> the adapter of the list
 * @param <I> the listed items
 */
public abstract class BaseRecyclableItemsDialogFragment<C extends AlarmClient, V extends AlarmView<P>, P extends AlarmPresenter<V, C>,
        A extends BaseRecyclableItemsAdapter, I>
        extends AlarmMVPDialogFragment<C, V, P> {

    public static final String ARG_FRAGMENT_TO_LAUNCH = "ARG_FRAGMENT_TO_LAUNCH";
    public static final String ARG_FRAGMENT_BUNDLE = "ARG_FRAGMENT_BUNDLE";

    private static final String TITLE_STRING = "title_string";
    private static final String LIMIT_MIN_HEIGHT = "limit_min_height";
    private static final String LIMIT_MAX_HEIGHT = "limit_max_height";
    private static final String VIEW_METRIC_LOCATION = "view_metric_location";

    protected View mFragmentView;
    protected RecyclerView mRecyclerView;
    protected A mAdapter;

    /**
     * The arguments every list dialog starts from: a custom view, cancelable, answering
     * {@code tag} with {@code requestCode}.
     */
    public static Bundle buildBasicDialogArguments(String tag, int requestCode) {
        final Bundle args = new Bundle();
        args.putBoolean(CANCELABLE, true);
        args.putBoolean(CUSTOM_VIEW, true);
        args.putString(LISTENER_TAG, tag);
        args.putInt(REQUEST_CODE, requestCode);
        args.putBundle(EXTRA_ARGS, new Bundle());
        return args;
    }

    public static Bundle buildBasicDialogArguments(String tag, int requestCode, String viewMetricLocation) {
        final Bundle args = buildBasicDialogArguments(tag, requestCode);
        args.putString(VIEW_METRIC_LOCATION, viewMetricLocation);
        return args;
    }

    protected abstract A getRecyclerViewAdapter();

    @Override
    protected int getContentLayoutResource() {
        return R.layout.base_recyclable_items_dialog;
    }

    /**
     * The id of the recycler view inside the content layout.
     */
    protected int getRecyclerViewLayoutId() {
        return R.id.recycler_view;
    }

    protected boolean shouldAddItemDecoration() {
        return true;
    }

    @Override
    public View getCustomView(Bundle savedInstanceState) {
        mFragmentView = super.getCustomView(savedInstanceState);
        mRecyclerView = mFragmentView.findViewById(getRecyclerViewLayoutId());
        configureCustomView(savedInstanceState);
        return mFragmentView;
    }

    /**
     * Sets up the list on {@link #mRecyclerView} and, once {@link #mFragmentView} is laid out,
     * hands the measured heights to the presenter.
     */
    protected void configureCustomView(Bundle savedInstanceState) {
        mAdapter = getRecyclerViewAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        if (shouldAddItemDecoration()) {
            mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
        }

        mFragmentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFragmentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onCustomViewMeasured();
            }
        });
    }

    private void onCustomViewMeasured() {
        final P presenter = getPresenter();
        if (!(presenter instanceof BaseRecyclableItemsDialogPresenter) || !isAdded()) {
            return;
        }
        final Bundle args = getArguments();
        final BaseRecyclableItemsDialogParams params = new BaseRecyclableItemsDialogParams();
        params.mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        params.mFragmentHeight = mFragmentView.getHeight();
        params.mRecyclerViewHeight = mRecyclerView.getHeight();
        params.mMinHeightPct = args != null ? args.getInt(LIMIT_MIN_HEIGHT, 0) : 0;
        params.mMaxHeightPct = args != null ? args.getInt(LIMIT_MAX_HEIGHT, 100) : 100;
        ((BaseRecyclableItemsDialogPresenter<?, ?>) presenter).onCustomViewCreate(params);
    }

    /**
     * The title given as text ("title_string") when there is no title resource.
     */
    @Override
    protected void setTitle(Bundle arguments, MaterialDialog.Builder builder) {
        super.setTitle(arguments, builder);
        final Bundle args = arguments != null ? arguments : getArguments();
        if (args != null && builder != null && args.getString(TITLE_STRING) != null) {
            builder.title(args.getString(TITLE_STRING));
        }
    }

    @SuppressWarnings("unchecked")
    public void setItemList(ArrayList<I> itemList) {
        if (mAdapter != null) {
            mAdapter.setItems(itemList);
        }
    }

    public void adjustRecyclerViewHeight(int recyclerViewHeight) {
        if (mRecyclerView == null) {
            return;
        }
        final ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        layoutParams.height = recyclerViewHeight;
        mRecyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Puts the screen to open after the dialog (and its arguments) into the result's extra
     * arguments.
     */
    protected void populateExtraArgs(Executable executable, Bundle fragmentBundle) {
        final Bundle args = getArguments();
        if (args == null) {
            return;
        }
        final Bundle extraArgs = args.getBundle(EXTRA_ARGS) != null ? args.getBundle(EXTRA_ARGS) : new Bundle();
        extraArgs.putSerializable(ARG_FRAGMENT_TO_LAUNCH, executable);
        extraArgs.putBundle(ARG_FRAGMENT_BUNDLE, fragmentBundle);
        args.putBundle(EXTRA_ARGS, extraArgs);
    }

    public void dismissDialog() {
        dismiss();
    }
}
