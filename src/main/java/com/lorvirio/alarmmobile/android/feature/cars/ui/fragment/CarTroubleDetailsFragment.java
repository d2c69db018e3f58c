/*
 * Lists the error codes of one car issue and lets the user search the web for any of them.
 * newInstance puts the CarIssueItem into the arguments, and onCreate reads it back. onViewCreated
 * builds a CarTroubleDetailsAdapter over its error codes, with this fragment as the listener. A
 * tap on a row's learn-more then comes back to searchInBrowser. The title shows the issue
 * description whenever an issue is set.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.fragment;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.cars.ui.adapter.CarErrorAdapterInterface;
import com.lorvirio.alarmmobile.android.feature.cars.ui.adapter.CarTroubleDetailsAdapter;
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarIssueItem;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.core.util.BaseLogger;

public class CarTroubleDetailsFragment extends AlarmFragment implements CarErrorAdapterInterface {

    private CarIssueItem mIssueItem;

    /**
     * Storing the issue in arguments lets the framework hand it back when the fragment is
     * recreated, and onCreate reads it only from there.
     */
    public static CarTroubleDetailsFragment newInstance(CarIssueItem carIssueItem) {
        CarTroubleDetailsFragment troubleDetailsFragment = new CarTroubleDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("carIssueItem", carIssueItem);
        troubleDetailsFragment.setArguments(args);
        return troubleDetailsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.car_trouble_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    private void initViews(View view) {

        RecyclerView rvList = view.findViewById(R.id.error_recycler_view);
        // Passing this as the listener routes row clicks to searchInBrowser. mIssueItem must be
        // non-null here, so the fragment has to have been created with an issue in its arguments.
        CarTroubleDetailsAdapter adapter = new CarTroubleDetailsAdapter(getActivity(), mIssueItem.getErrorCodeList(), this);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mIssueItem = (CarIssueItem) bundle.getSerializable("carIssueItem");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putSerializable("carIssueItem", mIssueItem);
    }

    @Override
    public String getTitleString() {

        // Falls back to the generic trouble-conditions string when no issue was supplied.
        if (mIssueItem != null) {
            return mIssueItem.getIssueDesc();
        }
        return getString(R.string.cars_trouble_conditions);

    }

    @Override
    public int getTitleResource() {
        return R.string.menu_cars;
    }

    @Override
    public boolean hasTitle() {
        return true;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public boolean showHistory() {
        return false;
    }

    @Override
    public boolean handleBackArrow() {
        finishFragment();
        return true;
    }

    @Override
    public void searchInBrowser(String errorCode) {
        // ACTION_WEB_SEARCH with SearchManager.QUERY asks the system for an app that handles web
        // searches, using the formatted search text that contains the error code. If no such app
        // exists, startActivity throws ActivityNotFoundException, which is only logged as a
        // warning.
        try {
            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
            intent.putExtra(SearchManager.QUERY, (getString(R.string.car_error_code_search, errorCode)));
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            BaseLogger.w(e, "Failed to find app to search for error code.");
        }
    }
}
