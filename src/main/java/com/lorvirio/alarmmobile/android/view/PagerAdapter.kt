package com.lorvirio.alarmmobile.android.view

/**
 * Feeds a paging view its items and tells [listener] which item the user moved to.
 *
 * @param T the type of the items shown one per page
 */
abstract class PagerAdapter<T>(
    items: List<T>,
    focusedIndex: Int,
    protected val listener: OnPagerItemChangedListener<T>?
) {

    /**
     * Told about the pages of a paging view.
     */
    interface OnPagerItemChangedListener<T> {

        /**
         * The user moved to the page at [presentableIndex].
         */
        fun notifyItemChanged(presentableIndex: Int)

        /**
         * The page's item was tapped.
         */
        fun notifyItemSelected(SelectedPresentable: T?)

        /**
         * A page's item changed while it is shown.
         */
        fun updateDevicePresentable(updatedPagingDeviceView: T)
    }

    var items: List<T> = items
        private set

    var focusedIndex: Int = focusedIndex
        private set

    val count: Int
        get() = items.size

    fun getItem(index: Int): T? = items.getOrNull(index)

    /**
     * Replaces the items and moves to [focusedIndex]; the view shows them at once.
     */
    open fun updateItems(items: List<T>, focusedIndex: Int) {
        this.items = items
        this.focusedIndex = focusedIndex
        onItemsChanged()
    }

    /**
     * Called by the view when the user settles on another page.
     */
    fun onPageSettled(index: Int) {
        if (index != focusedIndex && index in items.indices) {
            focusedIndex = index
            listener?.notifyItemChanged(index)
        }
    }

    fun onPageClicked(index: Int) {
        listener?.notifyItemSelected(getItem(index))
    }

    protected abstract fun onItemsChanged()
}
