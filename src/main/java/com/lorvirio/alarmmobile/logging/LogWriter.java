package com.lorvirio.alarmmobile.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Writes one log line through a file handler, each on its own line.
 */
public class LogWriter {

    public void writeToLogFile(String message, AlarmLoggingFileHandler fileHandler) {
        fileHandler.publish(new LogRecord(Level.INFO, message + System.lineSeparator()));
        fileHandler.flush();
    }
}
