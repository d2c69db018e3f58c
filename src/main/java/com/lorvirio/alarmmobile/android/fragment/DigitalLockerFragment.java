/*
 * Shows the digital locker items as a list, with DigitalLockerPresenterImpl driving the screen
 * through the DigitalLockerView methods this fragment implements. onCreateView only looks up the
 * views, and onResume forwards to the presenter. The list, fab and indicators are set up and
 * filled through view methods such as initializeRecyclerView, initFab, setListItems and the
 * visibility setters. Item taps and the fab send the clicked index or a create request back to the
 * presenter. initializeRecyclerView must run before setListItems, because it creates mAdapter.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.presenter.digitallocker.DigitalLockerClient;
import com.lorvirio.alarmmobile.android.presenter.digitallocker.DigitalLockerPresenter;
import com.lorvirio.alarmmobile.android.presenter.digitallocker.DigitalLockerPresenterImpl;
import com.lorvirio.alarmmobile.android.webservice.request.GetDigitalLockerRequest;
import com.lorvirio.alarmmobile.android.webservice.response.DigitalLockerItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class DigitalLockerFragment extends AlarmMvpFragment
                                   <DigitalLockerClient, DigitalLockerView, DigitalLockerPresenter>
                                   implements DigitalLockerView {
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Null until initializeRecyclerView creates it.
     */
    private DigitalLockerSetupWizardAdapter mAdapter;
    private TextView mNoItemsText;
    private ProgressBar mProgressBar;
    private FloatingActionButton mFab;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.digital_locker_layout, container, false);

        mRecyclerView = view.findViewById(R.id.digital_locker_recycler_view);
        mNoItemsText = view.findViewById(R.id.no_digital_locker_items);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mFab = view.findViewById(R.id.fabButton);

        return view;
    }

    @Override
    public DigitalLockerPresenter createPresenter() {
        // The presenter is built with the application object.
        return new DigitalLockerPresenterImpl(getAlarmApplication());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter's resume runs after the fragment's own onResume.
        getPresenter().onResume();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.digital_locker);
    }

    @Override
    public boolean hasTitle() {
        return true;
    }

    @Override
    public int getTitleResource() {
        return R.string.digital_locker;
    }

    /**
     * Only updates for GetDigitalLockerRequest, compared by canonical class name, are treated as
     * relevant; all others are ignored.
     */
    @Override
    public boolean isUpdateRelevant(String requestClassName) {
        return GetDigitalLockerRequest.class.getCanonicalName().equals(requestClassName);
    }

    public void initializeAdapter() {
        // A new adapter has no list yet, so it reports zero items until setListItems supplies one.
        mAdapter = new DigitalLockerSetupWizardAdapter();
    }

    @Override
    public void initFab() {
        // The fab background takes the branding color from the application's branding manager.
        mFab.setBackgroundTintList(ColorStateList.valueOf(getAlarmApplication().getBrandingManager().getBrandingColor(getContext())));
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().createNewDigitalLockerItem();
            }
        });
    }

    @Override
    public void showFab(boolean shouldShow) {
        // Scales in only when the fab is not already visible, so repeated calls with true do not
        // replay the animation. Calls with false hide it at once with GONE.
        if (shouldShow) {
            if (mFab.getVisibility() != View.VISIBLE) scaleFab();
        } else {
            mFab.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the scale_in animation, makes the fab visible and starts the animation on it, so it
     * grows into view.
     */
    private void scaleFab() {
        mFab.setVisibility(View.INVISIBLE);
        final Animation scaleAnimation = AnimationUtils.loadAnimation(getAlarmActivity(), R.anim.scale_in);
        mFab.setVisibility(View.VISIBLE);
        mFab.startAnimation(scaleAnimation);
    }

    @Override
    public void initializeRecyclerView() {
        // Initialize linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        // Sets up the layout manager and adapter together. It must run before setListItems, which
        // uses mAdapter.
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Initialize the rv adapter
        initializeAdapter();

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void launchAddItemFragment() {
    }

    @Override
    public void launchEditItemFragment(DigitalLockerItem item) {
    }

    @Override
    public void setListItems(final List<DigitalLockerItem> items) {
        // The list swap and the full refresh run together inside one Runnable passed to
        // runOnUiThread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.setItems(items);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setNoItemsTextVisible(boolean shouldShow) {
        if (shouldShow) {
            mNoItemsText.setVisibility(View.VISIBLE);
        } else {
            mNoItemsText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProgressBarVisible(boolean shouldShow) {
        if (shouldShow) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Binds each DigitalLockerItem to a row showing a glyph, the item name, the manufacturer and
     * the model.
     */
    private class DigitalLockerSetupWizardAdapter extends RecyclerView.Adapter<DigitalLockerSetupWizardAdapter.ViewHolder> {

        /**
         * Null until setItems; getItemCount treats null as an empty list.
         */
        private List<DigitalLockerItem> digitalLockerItems;

        // Provide a reference to the views for each data item.
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder.
        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout view;
            private ImageView glyph;
            private TextView itemName;
            private TextView manufacturer;
            private TextView model;
            public ViewHolder(LinearLayout v) {
                super(v);
                view = v;
                glyph = v.findViewById(R.id.item_glyph);
                itemName = v.findViewById(R.id.item_name);
                manufacturer = v.findViewById(R.id.item_manufacturer);
                model = v.findViewById(R.id.item_model);
            }
        }

        @Override
        public DigitalLockerSetupWizardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                       int viewType) {
            // create a new view
            LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.digital_locker_list_item, parent, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final DigitalLockerItem digitalLockerItem = digitalLockerItems.get(position);

            // Every row gets the WARNING glyph, whatever the item.
            holder.glyph.setImageResource(GlyphConstants.WARNING);
            holder.itemName.setText(digitalLockerItem.getItemName());

            // field 1 holds the manufacturer, field 2 the model
            holder.manufacturer.setText(digitalLockerItem.getFieldsMap().get(1).getValue());
            holder.model.setText(digitalLockerItem.getFieldsMap().get(2).getValue());

            // The click passes the bound adapter position to the presenter, which identifies the
            // item by that index.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getPresenter().itemClicked(position);
                }
            });
        }

        public void setItems(final List<DigitalLockerItem> items) {
            // Keeps the caller's list itself, not a copy, so later changes to that list appear
            // after the next notify.
            this.digitalLockerItems = items;
        }

        @Override
        public int getItemCount() {
            if (digitalLockerItems == null) {
                return 0;
            } else {
                return digitalLockerItems.size();
            }
        }
    }
}
