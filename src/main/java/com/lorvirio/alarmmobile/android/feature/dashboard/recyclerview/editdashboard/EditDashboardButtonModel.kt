package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.editdashboard

import android.view.View

/**
 * Recycler view model for the edit dashboard button and its click handling.
 */
data class EditDashboardButtonModel(val hasWritePermission: Boolean, val clickListener: View.OnClickListener)
