package com.lorvirio.alarmmobile.android.feature.dashboard.ui.view;

import java.util.HashMap;
import java.util.Map;

/**
 * The measured heights of the dashboard's sections and what follows from them: how many drawer
 * rows peek above the bottom edge, where the drawer slides in from and where the partitions sit.
 * A section the presenter expects counts as measured once the view has reported a height for it;
 * nothing is rendered before every expected section and the screen have been measured.
 */
public class AdtDashboardLayoutParams {

    /**
     * Key of the weather row in mNonDeviceRowHeightMap.
     */
    public static final int WEATHER_ROW = 4;

    public int mScreenHeight;
    public int mArmingHeight;
    public int mStatusHeight;
    public int mVideoHeight;
    public int mSWAHeight;
    public int mListHeight;
    public int mRowHeight;
    public int mHandleHeight;
    public int mRecyclerViewPadding;
    /**
     * Heights of drawer rows that are not device rows (the weather row), by row type.
     */
    public final Map<Integer, Integer> mNonDeviceRowHeightMap = new HashMap<>();

    private boolean mExpectingArmingHeight;
    private boolean mExpectingStatusHeight;
    private boolean mExpectingVideoHeight;
    private boolean mExpectingSWAHeight;
    private boolean mExpectingListHeight;
    private boolean mExpectingWeatherHeight;

    private int mNumDeviceRows;
    private int mNumRows;
    private int mDrawerPeekHeight;
    private float mArmingTranslationY;
    private boolean mCenterYBehaviorEnabled;

    /**
     * Works out the drawer's peek height from the rows the tiles fill: numDeviceRows rows of
     * device tiles peek (plus the weather row, when one is expected), out of numRows rows in all.
     * The partitions are centred in the space left above the drawer when the sections above it
     * fit there.
     */
    public void recalculate(int numDeviceRows, int numRows) {
        mNumDeviceRows = numDeviceRows;
        mNumRows = numRows;

        int weatherHeight = mExpectingWeatherHeight ? getWeatherHeight() : 0;
        mDrawerPeekHeight = mExpectingListHeight
                ? mHandleHeight + mRecyclerViewPadding + numDeviceRows * mRowHeight + weatherHeight
                : 0;

        int aboveDrawer = mScreenHeight - mDrawerPeekHeight;
        int sections = getExpectedHeight(mExpectingVideoHeight, mVideoHeight)
                + getExpectedHeight(mExpectingSWAHeight, mSWAHeight);
        int partitions = getExpectedHeight(mExpectingArmingHeight, mArmingHeight)
                + getExpectedHeight(mExpectingStatusHeight, mStatusHeight);

        int free = aboveDrawer - sections - partitions;
        mCenterYBehaviorEnabled = free > 0;
        mArmingTranslationY = mCenterYBehaviorEnabled ? sections + free / 2f : sections;
    }

    /**
     * True once the screen and every expected section have been measured.
     */
    public boolean isReadyToRender() {
        return mScreenHeight > 0
                && (!mExpectingArmingHeight || mArmingHeight > 0)
                && (!mExpectingStatusHeight || mStatusHeight > 0)
                && (!mExpectingVideoHeight || mVideoHeight > 0)
                && (!mExpectingSWAHeight || mSWAHeight > 0)
                && (!mExpectingListHeight || (mListHeight > 0 && mRowHeight > 0))
                && (!mExpectingWeatherHeight || getWeatherHeight() > 0);
    }

    /**
     * The drawer peeks when some of its rows stay below the bottom edge until it is opened.
     */
    public boolean isDrawerPeeking() {
        return mExpectingListHeight && mNumDeviceRows < mNumRows;
    }

    public int getDrawerPeekHeight() {
        return mDrawerPeekHeight;
    }

    /**
     * The drawer's slide-in: from the bottom edge of the screen up to its peek position.
     */
    public float[] getDrawerAnimationYValues() {
        return new float[]{mScreenHeight, mScreenHeight - mDrawerPeekHeight};
    }

    public float getArmingTranslationY() {
        return mArmingTranslationY;
    }

    public boolean isCenterYBehaviorEnabled() {
        return mCenterYBehaviorEnabled;
    }

    private int getWeatherHeight() {
        Integer height = mNonDeviceRowHeightMap.get(WEATHER_ROW);
        return height != null ? height : 0;
    }

    private static int getExpectedHeight(boolean expected, int height) {
        return expected ? height : 0;
    }

    public boolean isExpectingArmingHeight() {
        return mExpectingArmingHeight;
    }

    public void setExpectingArmingHeight(boolean expecting) {
        mExpectingArmingHeight = expecting;
    }

    public boolean isExpectingStatusHeight() {
        return mExpectingStatusHeight;
    }

    public void setExpectingStatusHeight(boolean expecting) {
        mExpectingStatusHeight = expecting;
    }

    public boolean isExpectingVideoHeight() {
        return mExpectingVideoHeight;
    }

    public void setExpectingVideoHeight(boolean expecting) {
        mExpectingVideoHeight = expecting;
    }

    public boolean isExpectingSWAHeight() {
        return mExpectingSWAHeight;
    }

    public void setExpectingSWAHeight(boolean expecting) {
        mExpectingSWAHeight = expecting;
    }

    public boolean isExpectingListHeight() {
        return mExpectingListHeight;
    }

    public void setExpectingListHeight(boolean expecting) {
        mExpectingListHeight = expecting;
    }

    public boolean isExpectingWeatherHeight() {
        return mExpectingWeatherHeight;
    }

    public void setExpectingWeatherHeight(boolean expecting) {
        mExpectingWeatherHeight = expecting;
    }
}
