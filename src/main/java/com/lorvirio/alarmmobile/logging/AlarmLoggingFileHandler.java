package com.lorvirio.alarmmobile.logging;

import java.io.IOException;
import java.util.logging.FileHandler;

/**
 * Writes log lines to a rotating set of files. It remembers whether its files sit in the app's
 * internal storage, whose log must not hold personal data.
 */
public class AlarmLoggingFileHandler extends FileHandler {

    private final boolean internalStorageFileHandler;

    /**
     * @param pattern                     the path of the log file
     * @param limit                       the largest size of one file, in bytes
     * @param count                       how many files to rotate through
     * @param append                      whether to add to an existing file
     * @param internalStorageFileHandler  whether the file is in the app's internal storage
     */
    public AlarmLoggingFileHandler(String pattern, int limit, int count, boolean append,
                                   boolean internalStorageFileHandler) throws IOException {
        super(pattern, limit, count, append);
        this.internalStorageFileHandler = internalStorageFileHandler;
    }

    public boolean isInternalStorageFileHandler() {
        return internalStorageFileHandler;
    }
}
