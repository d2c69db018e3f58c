package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

/**
 * An item shown as a row of a list dialog or action sheet.
 */
public interface RecyclableListItemPresentable {

    /**
     * The row's main text; null for rows that draw their own content.
     */
    default String getPrimaryText() {
        return null;
    }
}
