/*
 * Runs a swipeable onboarding tour whose page count is the number of entries in the tour title
 * string array, plus one extra page when the launch intent's show-last-page flag is set (it
 * defaults to true). onCreate builds a ViewPager2 backed by an inner adapter and a row of dot
 * indicators of the same length. A page-change callback keeps the dots in step with the pager
 * through the shared current-page field, which is also saved across recreation. Each page fragment
 * receives its position and the show-last-page flag as arguments.
 */
package com.lorvirio.alarmmobile.android.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.fragment.TourPageFragment;

public class TourActivity extends BaseActivity {
    /**
     * Index of the page whose dot is shown as selected; restored from saved state so a rotated or
     * recreated tour reopens on the same page.
     */
    private int mCurrentPage;
    private boolean mShowLastPage;

    private ImageView[] mPageIndicators;
    /**
     * Intent extra key, also reused as the fragment argument key for the same flag.
     */
    public static String EXTRA_SHOW_LAST_PAGE = "SHOW_LAST_PAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tour_activity);

        ViewPager2 mViewPager = findViewById(R.id.tour_pager);
        LinearLayout pageIndicatorLayout = findViewById(R.id.tour_page_indicator_layout);

        TourPagerAdapter pagerAdapter = new TourPagerAdapter(this);
        // A missing extra counts as true, so the extra last page is shown unless the caller turns
        // it off.
        mShowLastPage = getIntent().getBooleanExtra(EXTRA_SHOW_LAST_PAGE, true);
        if (savedInstanceState != null) {
            mCurrentPage = savedInstanceState.getInt("CURRENT_PAGE");
        } else {
            mCurrentPage = 0;
        }
        mViewPager.setAdapter(pagerAdapter);

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Only two dots change per selection: the previously tracked page is cleared
                // before the new one is marked, which is why the current page must be updated
                // afterwards.
                mPageIndicators[mCurrentPage].setImageResource(R.drawable.page_circle_tutorial_not_selected);
                mPageIndicators[position].setImageResource(R.drawable.page_circle_tutorial_selected);
                mCurrentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Sized by the same count the adapter reports, so every pager position has a dot to index.
        mPageIndicators = new ImageView[getPageCount()];

        // Converts 8 dp to pixels, e.g. density 1.5 gives 12.0 and density 2.0 gives 16.0, used as
        // padding on every side of each dot.
        float pageIndicatorSize = getResources().getDisplayMetrics().density * 8;

        int intPageIndicatorSize = Math.round(pageIndicatorSize);

        for (int i = 0; i < mPageIndicators.length; i++) {
            ImageView dot = new ImageView(this);
            dot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

            dot.setPaddingRelative(intPageIndicatorSize, intPageIndicatorSize, intPageIndicatorSize, intPageIndicatorSize);

            dot.setImageResource((i == mCurrentPage) ? (R.drawable.page_circle_tutorial_selected) :
                R.drawable.page_circle_tutorial_not_selected);

            pageIndicatorLayout.addView(dot);
            mPageIndicators[i] = dot;
        }

        // Runs after the dot array is filled, so a page-selected callback triggered here finds its
        // indicators; for a restored page it jumps straight to that page.
        mViewPager.setCurrentItem(mCurrentPage);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Key must match the one read in onCreate, or the restored page falls back to 0.
        outState.putInt("CURRENT_PAGE", mCurrentPage);

        super.onSaveInstanceState(outState);
    }

    private int getPageCount() {
        // Example: four tour titles with the flag set give five pages; without it, four.
        int numPages = getResources().getStringArray(R.array.tour_title_resources).length;

        if (mShowLastPage) {
            numPages = numPages + 1;
        }

        return numPages;
    }

    private class TourPagerAdapter extends FragmentStateAdapter {

        public TourPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public int getItemCount() {
            return getPageCount();
        }

        @Override
        public Fragment createFragment(int position) {
            TourPageFragment tourPageFragment = new TourPageFragment();
            Bundle args = new Bundle();
            // Our object is just an integer :-P
            args.putInt("PAGE_POSITION", position);
            // Passes the flag on so the page fragment can tell whether the extra page exists.
            args.putBoolean(EXTRA_SHOW_LAST_PAGE, mShowLastPage);
            tourPageFragment.setArguments(args);
            return tourPageFragment;
        }

    }
}
