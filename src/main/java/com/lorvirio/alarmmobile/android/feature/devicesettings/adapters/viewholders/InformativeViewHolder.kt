/*
 * Shows an informative text setting as a row whose subtitle holds the presentable's current value.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.InformativeTextSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.presenter.SettingsFrameworkPresenter

class InformativeViewHolder(
    presenter: SettingsFrameworkPresenter,
    view: ViewGroup
) : BaseItemViewHolder<InformativeTextSettingPresentable>(presenter, view) {

    /**
     * Row and subtitle are made visible on each bind, undoing any hidden state. A null presentable
     * sets the subtitle text to null.
     */
    override fun updateContents(presentable: InformativeTextSettingPresentable?) {
        mRow.visibility = View.VISIBLE
        mSubtitle.visibility = View.VISIBLE
        mSubtitle.text = presentable?.currentValue
    }
}
