/*
 * Holds one filter chip's id, title, icon, mutable checked state and the filter kind it belongs
 * to.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

import com.lorvirio.alarmmobile.android.R

data class FilterChip(val filterId: Long, val chipTitle: String, private val chipIcon: Int = R.drawable.icn_filter,
                      var isChecked: Boolean = false, private val filterByType: FilterByType)
