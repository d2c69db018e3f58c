/*
 * Wraps the FirebaseCrashlytics singleton. init attaches device and build details as custom keys.
 * The other static methods add a device ID, integer keys, a user ID, log lines and recorded
 * exceptions to that same instance. AlarmLogger's crash tree and its file-logging setup send their
 * messages and exceptions through log and logException.
 */
package com.lorvirio.alarmmobile.logging;

import android.app.Application;

import com.lorvirio.alarmmobile.core.util.BaseVersionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashReporter {

  /**
   * Sets device and build custom keys on the crash reporter.
   *
   * @param application instance of Android Application
   */
  public static void init(Application application) {
    // Custom keys are attached to later crash reports; the three build keys are fixed strings here
    // rather than values read at runtime.
    FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
    firebaseCrashlytics.setCustomKey("Manufacturer", BaseVersionUtils.getManufacturer());
    firebaseCrashlytics.setCustomKey("Model", BaseVersionUtils.getModel());
    firebaseCrashlytics.setCustomKey("Product", BaseVersionUtils.getProduct());
    firebaseCrashlytics.setCustomKey("Android Version", BaseVersionUtils.getReleaseVersion());
    firebaseCrashlytics.setCustomKey(
        "Mobile Device Type", BaseVersionUtils.getMobileDeviceType(application.getApplicationContext())
    );
    firebaseCrashlytics.setCustomKey("Git Sha", "5707fec");
    firebaseCrashlytics.setCustomKey("Branded Apps Git Sha", "7d92a1f");
    firebaseCrashlytics.setCustomKey("Build #", "1");
  }

  public static void initExtraProperties(String androidID) {
    FirebaseCrashlytics.getInstance().setCustomKey("Device UID", androidID);
  }

  /**
   * Stored as an int custom key; setting the same name again replaces the earlier value.
   */
  public static void setInt(String name, int value) {
    FirebaseCrashlytics.getInstance().setCustomKey(name, value);
  }

  public static void setUserIdentifier(String userIdentifier) {
    FirebaseCrashlytics.getInstance().setUserId(userIdentifier);
  }

  public static void log(String msg) {
    FirebaseCrashlytics.getInstance().log(msg);
  }

  public static void logException(Throwable throwable) {
    FirebaseCrashlytics.getInstance().recordException(throwable);
  }
}
