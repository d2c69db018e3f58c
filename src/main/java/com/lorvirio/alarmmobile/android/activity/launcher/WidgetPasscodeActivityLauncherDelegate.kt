package com.lorvirio.alarmmobile.android.activity.launcher

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Opens the passcode lock for a widget's configuration: the configuration goes on once the
 * passcode is given, and closes when the lock is left without it.
 */
class WidgetPasscodeActivityLauncherDelegate(private val activity: ComponentActivity) {

    private val launcher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                activity.finish()
            }
        }

    fun launch(intent: Intent) {
        launcher.launch(intent)
    }
}
