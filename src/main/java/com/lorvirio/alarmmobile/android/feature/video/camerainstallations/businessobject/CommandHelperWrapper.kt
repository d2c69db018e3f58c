package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.BaseCommandManager

/**
 * The listeners a command manager reports to: the ping result, the answer of each command (when
 * commands are sent), and the Wi-Fi settings its payloads are filled with.
 */
class CommandHelperWrapper(
    val pingListener: BaseCommandManager.PingListener,
    val commandListener: BaseCommandManager.CommandListener?,
    val provisioner: BaseCommandManager.WifiProvisioner
)
