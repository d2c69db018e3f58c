/*
 * Holds a drawable resource id and an item count, and exposes the count as the inherited status
 * text.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

public class ImageStatusPresentable extends BaseStatusPresentable
{
    private int mDrawableResId;
    private int mNumItems;

    public ImageStatusPresentable(int drawableResId, int numItems)
    {
        super();
        mDrawableResId = drawableResId;

        // A count of 4 becomes the status string "4".
        mStatus =  String.valueOf(numItems);
        mNumItems = numItems;
    }

    public int getNumItems()
    {
        return mNumItems;
    }

    public int getResId()
    {
        return mDrawableResId;
    }
}
