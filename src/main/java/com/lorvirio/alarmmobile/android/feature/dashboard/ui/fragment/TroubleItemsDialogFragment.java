/*
 * Shows trouble items as a selectable list in a dialog and passes row taps to the presenter. The
 * presenter in turn calls this view's navigation methods. newInstance builds the arguments, and
 * createPresenter wires the presenter to the application, a MultiSystemAccessManager and a
 * RequestProcessor. A header press closes the dialog with result code 3. Navigation closes it with
 * code 4, after storing a LazyFragmentInitializer and an optional bundle that describe the next
 * screen. The two nested initializer classes turn that bundle into the power outage map or the
 * troubleshooting web view.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.TroubleItemsDialogPresenter;
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.TroubleItemsDialogPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.BaseRecyclableItemsAdapter;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.OnRecyclerViewClickListener;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.TroubleItemViewHolder;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TroubleItemPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.TroubleItemsDialogView;
import com.lorvirio.alarmmobile.android.feature.trouble.ui.fragment.TroubleshootWebViewFragment;
import com.lorvirio.alarmmobile.android.fragment.PowerOutageMapFragment;
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.Executable;
import com.lorvirio.alarmmobile.android.util.LazyFragmentInitializer;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

public class TroubleItemsDialogFragment
    extends BaseRecyclableItemsDialogFragment<AlarmNoClient, TroubleItemsDialogView, TroubleItemsDialogPresenter,
        TroubleItemsDialogFragment.TroubleItemsAdapter, TroubleItemPresentable>
    implements TroubleItemsDialogView, OnRecyclerViewClickListener<TroubleItemPresentable> {


    public static TroubleItemsDialogFragment newInstance(String replyClassName, int replyMessageType, String partitionNumber) {
        TroubleItemsDialogFragment dialog = new TroubleItemsDialogFragment();

        // Starts from the inherited basic dialog arguments, then sets header_glyph to false and
        // limit_max_height to 70 on the same bundle before attaching it.
        Bundle args = TroubleItemsDialogFragment.buildBasicDialogArguments(replyClassName, replyMessageType, partitionNumber);
        args.putBoolean("header_glyph", false);
        args.putInt("limit_max_height", 70);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getTitleStringResId() {
        return R.string.card_issues_issues;
    }

    @Override
    public TroubleItemsDialogPresenter createPresenter() {
        return new TroubleItemsDialogPresenterImpl(getAlarmApplication(),
            new MultiSystemAccessManager(), new RequestProcessor());
    }

    @Override
    protected void handleHeaderPress() {
        // Code 3 tells the receiver the header was pressed, which keeps it apart from code 4 used
        // when the dialog closes to navigate.
        sendResultAndDismiss(3);
    }

    @Override
    protected TroubleItemsAdapter getRecyclerViewAdapter() {
        // Passing this fragment as the listener is what routes each row tap into onItemClicked.
        return new TroubleItemsAdapter(this);
    }

    @Override
    public void onItemClicked(TroubleItemPresentable item) {
        // The fragment makes no navigation decision itself; the presenter chooses, and may answer
        // through the TroubleItemsDialogView callbacks below.
        getPresenter().onTroubleRowClicked(item);
    }

    /**
     * The adapter is an inner, non-static class because onCreateViewHolder calls the enclosing
     * fragment's getContext() to get an inflater.
     */
    public class TroubleItemsAdapter
        extends BaseRecyclableItemsAdapter<TroubleItemPresentable, TroubleItemViewHolder, OnRecyclerViewClickListener<TroubleItemPresentable>> {

        public TroubleItemsAdapter(OnRecyclerViewClickListener<TroubleItemPresentable> presentableClickListener) {
            super(presentableClickListener);
        }

        @Override
        public TroubleItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches each row view itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.trouble_item_row, parent, false);
            return new TroubleItemViewHolder(view);
        }
    }

    // CHECKSTYLE:OFF suppress DesignForExtensionCheck
    public void dismiss(Executable executable, Bundle fragmentInitializerBundle) {
        // The initializer and bundle are stored before code 4 is sent, so they are already in
        // place when the result goes out.
        populateExtraArgs(executable, fragmentInitializerBundle);
        sendResultAndDismiss(4);
    }


    @Override
    public void goToPowerOutageMapFragment() {
        // The bundle is null because PowerOutageMapFragmenInitializer never reads its bundle.
        dismiss(new PowerOutageMapFragmenInitializer(), null);
    }

    @Override
    public void goToTroubleShootFragment(int deviceId, int troubleTypeId) {
        Bundle troubleBundle = new Bundle();
        // These keys must match the ones read back in TroubleshootWebViewFragmentInitializer.
        troubleBundle.putInt("DEVICE_ID", deviceId);
        troubleBundle.putInt("TROUBLE_TYPE", troubleTypeId);
        dismiss(new TroubleshootWebViewFragmentInitializer(), troubleBundle);
    }

    /**
     * The class is static so it can be created without a fragment instance; it always returns a
     * new map fragment and ignores the bundle.
     */
    public static class PowerOutageMapFragmenInitializer extends LazyFragmentInitializer {
        @Override
        public Fragment newFragment(Bundle bundle) {
            return new PowerOutageMapFragment();
        }
    }
    public static class TroubleshootWebViewFragmentInitializer extends LazyFragmentInitializer {
        @Override
        public Fragment newFragment(Bundle bundle) {
            // Bundle.getInt returns 0 for a missing key, so an absent id arrives here as 0.
            int deviceId = bundle.getInt("DEVICE_ID");
            int troubletypeId = bundle.getInt("TROUBLE_TYPE");
            return TroubleshootWebViewFragment.newInstance(deviceId, troubletypeId, true);
        }
    }
    // CHECKSTYLE:ON suppress DesignForExtensionCheck
}
