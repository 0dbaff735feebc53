/*
 * Threaded task that applies a settings array to the writer of the connection that owns the given
 * reader task. An IOException from that call is caught and dropped, so the task ends without
 * reporting it.
 */
package app.core;

import java.io.IOException;

public class RequestWriteTask extends ThreadedTask {
    public final MultiplexedConnection.ReaderTask readerTask;
    public final SparseFlagArray settings;

    public RequestWriteTask(MultiplexedConnection.ReaderTask readerTask, String name, Object[] args, SparseFlagArray settings) {
        super(name, args);
        this.readerTask = readerTask;
        this.settings = settings;
    }

    @Override
    public void runTask() {
        try {
            this.readerTask.this$0.writer.applySettings(this.settings);
        } catch (IOException unused) {
        }
    }
}
