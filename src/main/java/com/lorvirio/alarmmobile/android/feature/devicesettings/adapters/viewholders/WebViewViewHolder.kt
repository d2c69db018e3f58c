package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders

import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.SettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.WebViewPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.presenter.SettingsFrameworkPresenter

/** A web form row: a tap opens the form the setting names. */
class WebViewViewHolder(
    presenter: SettingsFrameworkPresenter,
    view: ViewGroup
) : BaseItemViewHolder<WebViewPresentable>(presenter, view) {

    override fun rowClicked(setting: SettingPresentable) {
        (setting as? WebViewPresentable)?.let {
            mPresenter.webViewClicked(it.formId, it.uniqueMobileSettingId)
        }
    }
}
