package app.core;

import java.io.File;

/**
 * Holds the writer of the user log file.
 */
public class LogFileHolder {
    public static final NoOpLogWriter NO_OP = new NoOpLogWriter();
    public final FileStore fileStore;
    public LogWriter logFileWriter;

    public LogFileHolder(FileStore fileStore) {
        this.fileStore = fileStore;
        logFileWriter = NO_OP;
    }

    /**
     * Closes the current writer and, for a non-null name, opens a writer on that user log file.
     */
    public final void setLogFile(String contents) {
        logFileWriter.close();
        logFileWriter = NO_OP;

        if (contents == null) {
            return;
        }

        File logFile = fileStore.getFile(contents, "userlog");
        logFileWriter = new FileLogWriter(logFile, 65536);
    }

    public LogFileHolder(FileStore fileStore, String contents) {
        this.fileStore = fileStore;
        logFileWriter = NO_OP;
        setLogFile(contents);
    }

    public static final class NoOpLogWriter implements LogWriter {
        @Override
        public void close() {
        }

        @Override
        public void write(long timestamp, String contents) {
        }

        @Override
        public String getContents() {
            return null;
        }
    }
}
