/*
 * Runs a wrapped task and logs any Throwable it throws at SEVERE, together with the task's string
 * form, before passing the Throwable on.
 */
package app.core;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LogExceptionRunnable implements Runnable {
    public static final Logger logger = Logger.getLogger(LogExceptionRunnable.class.getName());
    public final Runnable task;

    public LogExceptionRunnable(Runnable runnable) {
        // Reading the field loads Checks; the value is not used.
        int marker = Checks.marker;
        this.task = runnable;
    }

    @Override
    public void run() {
        try {
            this.task.run();
        } catch (Throwable t) {
            Logger logger2 = logger;
            logger2.log(Level.SEVERE, StringBuilderFactory.create("Exception while executing runnable ").append(this.task).toString(), t);
            // If the helper returns, the Throwable is wrapped in AssertionError, because run
            // cannot declare checked exceptions.
            ExceptionUtils.rethrowIfUnchecked(t);
            throw new AssertionError(t);
        }
    }

    @Override
    public String toString() {
        StringBuilder g = StringBuilderFactory.create("LogExceptionRunnable(");
        g.append(this.task);
        g.append(")");
        return g.toString();
    }
}
