/*
 * Sends the app's logs through Timber. init saves the application context and the log file name.
 * It plants a tree that forwards selected logs to CrashReporter, and adds a file-writing tree when
 * the stored preference allows. onPermissionsUpdate later stores the user's choice and adds or
 * removes that file tree using the context saved by init, so init must run first.
 */
package com.lorvirio.alarmmobile.logging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.StringUtils;

import java.io.File;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import timber.log.Timber;

public class AlarmLogger extends BaseLogger {

  private static final String UNIQUE_BREADCRUMB_TAG = "BreadCrumb";
  @SuppressLint("StaticFieldLeak")
  private static Context context;
  private static String logFileName = "";

  public static String getLogFileName() {
    return logFileName;
  }

  public static synchronized void init(Context applicationContext,
                                       String androidLabel,
                                       String androidVersionName) {
    /*
    Timber Docs for clarification
      1. e(String message, Object... args):
          Log an error-level message with optional format args.
      2. e(Throwable t):
          Log an error-level exception.
      3. e(Throwable t, String message, Object... args):
          Log an error-level exception and message
     */

    context = applicationContext;
    // The name is the label, then the version name as returned by StringUtils.capitalize, then a
    // .log suffix; the file handler later places it under the app's files directory.
    logFileName = androidLabel + StringUtils.capitalize(androidVersionName) + ".log";

    // Planted on every call, before the preference check, so crash logging runs whether or not
    // file logging is enabled.
    Timber.plant(new CrashReportingTree());

    LoggerPreferencesAdapter preferencesAdapter = new LoggerPreferencesAdapter(context);
    if (preferencesAdapter.shouldLogToInternalStorage()) {
      plantInternalStorageLoggingTree(context.getFilesDir());
    }
  }

  /**
   * At most one internal file tree is planted here: an existing one ends the call early, and a
   * rooted device gets none. A failure while building the file handler goes to CrashReporter
   * instead of propagating, so callers still return normally.
   */
  private static void plantInternalStorageLoggingTree(File baseFileDir) {
    //Check if we haven't planted the tree already
    for (Timber.Tree tree : Timber.forest()) {
      if (tree instanceof LoggerTree) {
        if (((LoggerTree) tree).isInternalLoggingTree()) {
          i("Ignoring request to plant Internal logging tree as there is already one planted.");
          return;
        }
      }
    }
    if (!RootedUtils.isDeviceRooted()) {
      try {
        final AlarmLoggingFileHandler logHandler =
                new AlarmLoggingFileHandler(baseFileDir + "/" + getLogFileName(),
                        25000000,
                        2,
                        true,
                        true);
        // Each record is written as its bare message, with no level or timestamp added by this
        // formatter.
        logHandler.setFormatter(new LogFormatter());
        Timber.plant(LoggerTree.newInstance(logHandler));
        i("Planted internal logging tree");
      } catch (Exception e) {
        CrashReporter.log("Exception occurred when initializing internal logging.");
        CrashReporter.logException(e);
      }
    } else {
      i("Device seems to be rooted. Skipping to plant the internal logging tree.");
    }
  }

  public static synchronized void onPermissionsUpdate(Boolean permissionsGiven,
                                                      Boolean enableInternalLogging) {
    // When permissionsGiven is false nothing changes: the stored preference and any planted trees
    // stay as they are.
    if (permissionsGiven) {
      LoggerPreferencesAdapter preferencesAdapter = new LoggerPreferencesAdapter(context);
      if (enableInternalLogging) {
        preferencesAdapter.setLogToInternalStorage(true);
        i("Starting Logging to internal storage based on recent Permissions.");
        plantInternalStorageLoggingTree(context.getFilesDir());
      } else {
        i("Encountered log to internal file permission to be false");
        preferencesAdapter.setLogToInternalStorage(false);
        // The preference is saved as false before the loop, so a later init will not plant the
        // tree again; each internal tree is stopped before it is uprooted.
        for (Timber.Tree tree : Timber.forest()) {
          if (tree instanceof LoggerTree) {
            if (((LoggerTree) tree).isInternalLoggingTree()) {
              i("Stopping to Log to internal storage based on recent Permissions.");
              ((LoggerTree) tree).stopLogging();
              Timber.uproot(tree);
            }
          }
        }
      }
    }
  }

  public static synchronized void r(String message) {
    Timber.tag(getTag()).e(message);
  }

  public static synchronized void r(Throwable throwable, String message) {
    Timber.tag(getTag()).e(throwable, message);
  }

  public static synchronized void dropBreadCrumb(String message) {
    Timber.tag(UNIQUE_BREADCRUMB_TAG).i(message);
  }

  private static class LogFormatter extends Formatter {
    @Override
    public String format(LogRecord record) {
      return record.getMessage();
    }
  }

  /**
   * A log tree which logs important information for crash reporting.
   */
  private static class CrashReportingTree extends Timber.Tree {
    // Priorities 91-95 are extra levels paired with VERBOSE, DEBUG, INFO, WARN and ERROR.
    @Override protected void log(int priority, String tag, String message, Throwable throwable) {
      if (priority == Log.VERBOSE || priority == 91
              || priority == Log.DEBUG || priority == 92) {
        return;
      }
      // Example: dropBreadCrumb("opened") arrives as INFO with the BreadCrumb tag and reaches
      // CrashReporter.log, while an INFO message under any other tag returns here.
      if (priority == Log.INFO || priority == 93) {
        if (!tag.equals(UNIQUE_BREADCRUMB_TAG)) {
          return;
        }
      }
      CrashReporter.log(message);
      // Warn and error messages are always sent as text, and r logs at error level, so its
      // messages always arrive. The throwable is recorded as a separate exception only at those
      // two levels, so a throwable on an info breadcrumb is dropped.
      if (throwable != null && (priority == Log.ERROR || priority == 95
              || priority == Log.WARN || priority == 94)) {
        CrashReporter.logException(throwable);
      }
    }
  }
}
