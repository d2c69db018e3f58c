/*
 * Lists the header kinds an action sheet page can ask for, each tagged with an integer code.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.view.custom

enum class ActionSheetHeaderViewType(private val type: Int) {
    NO_VIEW(-1), SEARCH_BAR(0)
}
