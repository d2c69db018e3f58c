/*
 * Controller, not itself a view, that drives a supplied trouble container. It shows or hides the
 * container, fills its summary text, and forwards clicks to a listener together with the fragment
 * to open. The arrow's visibility is fixed at construction, while refreshTroubleConditions may be
 * called again and again.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.cars.businessobject.IssuesInterpreter;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;

public class CarTroubleConditionsView {
    private final Context mContext;
    private final LinearLayout mHeaderTroubleContainer;

    private final TextView mHeaderTroubleTitle;
    private final OnTroubleConditionsViewClickedListener mListener;

    public CarTroubleConditionsView(Context context, View troubleContainer, boolean showArrow, OnTroubleConditionsViewClickedListener listener) {
        mContext = context;
        // The container passed in must be a LinearLayout, or this cast throws.
        mHeaderTroubleContainer = (LinearLayout) troubleContainer;
        mHeaderTroubleTitle = troubleContainer.findViewById(R.id.trouble_description);
        ImageView headerMoreArrow = troubleContainer.findViewById(R.id.arrow_more);
        headerMoreArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        mListener = listener;
    }

    public void refreshTroubleConditions(IssuesInterpreter issuesInterpreter) {
        mHeaderTroubleContainer.setVisibility(issuesInterpreter.hasAnyIssues() ? View.VISIBLE : View.GONE);
        mHeaderTroubleTitle.setText(issuesInterpreter.getIssuesSummary(mContext));
        // Each refresh replaces the click listener, so a click uses the latest interpreter and the
        // fragment is only built at click time; a null listener makes clicks do nothing.
        mHeaderTroubleContainer.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.troubleViewClicked(
                        issuesInterpreter.getFragmentToLaunch(mContext));
            }
        });
    }

    public interface OnTroubleConditionsViewClickedListener {
        void troubleViewClicked(AlarmFragment fragmentToLaunch);
    }
}
