package com.lorvirio.alarmmobile.android.feature.intercom.presenter

import com.lorvirio.alarmmobile.android.businessobject.WebViewAppCodeEnum
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.OpenCloseDevicePresentable
import com.lorvirio.alarmmobile.android.feature.intercom.client.OpenCloseDeviceClient
import com.lorvirio.alarmmobile.android.feature.intercom.ui.view.OpenCloseDeviceView
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.OpenCloseDeviceShortcutDetails
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter of a screen of open/close devices (readers, panels, gates): [P] is the presentable,
 * [D] the shortcut details and [CL] the client.
 */
interface OpenCloseDevicePresenter<P : OpenCloseDevicePresentable<*, *>, D : OpenCloseDeviceShortcutDetails, CL : OpenCloseDeviceClient> :
    AlarmPresenter<OpenCloseDeviceView<P, D, CL>, CL> {

    /** A device was checked or unchecked. */
    fun onDeviceChecked()

    /** The screen is going away with these devices checked. */
    fun onUserLeaveView(selectedDevicesIds: ArrayList<Int>)

    /** The user confirmed the command [desiredState] for the devices. */
    fun onCommandConfirmed(deviceIds: ArrayList<Int>, desiredState: Int)

    fun onBuzzOpenRequested(deviceId: Int)

    /** The web view the screen opened (to link an account) closed with [appCode]. */
    fun onWebViewResult(appCode: WebViewAppCodeEnum)
}
