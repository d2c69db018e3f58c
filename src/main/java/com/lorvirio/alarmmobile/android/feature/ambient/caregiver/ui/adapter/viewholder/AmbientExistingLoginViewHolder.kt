/*
 * Holds the views of one existing-login row: the name, the email and a radio button marking the
 * selected login. They are looked up once from the binding, so whoever binds the row can set them
 * directly.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.databinding.AmbientExistingLoginItemViewBinding
import com.lorvirio.alarmmobile.android.view.BrandedRadioButton
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView

class AmbientExistingLoginViewHolder(viewBinding: AmbientExistingLoginItemViewBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    val loginName: AlarmTextView = viewBinding.loginName
    val loginEmail: AlarmTextView = viewBinding.loginEmail
    val selectedLoginRadioButton: BrandedRadioButton = viewBinding.selectedLoginRadioButton
}
