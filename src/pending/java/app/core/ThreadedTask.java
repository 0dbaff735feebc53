/*
 * Runs tasks on a shared executor, with behaviour set by the constructor used. The no-argument and
 * format-string constructors store a thread name, and run() calls runTask on a worker renamed to
 * it, restoring the old name in a finally block. The CallContext constructor makes run() call
 * onFinish between attach and detach. enqueue creates the RequestExecutor singleton on first use
 * under its lock, then submits this task.
 */
package app.core;

/**
 * Modes 0 and 1 are named tasks and run runTask(). Every other mode goes to the default branch, which
 * needs payload to be a CallContext.
 */
public abstract class ThreadedTask implements Runnable {
    public final int mode;
    public Object payload;

    public ThreadedTask(CallContext ticket) {
        this.mode = 2;
        this.payload = ticket;
    }

    public ThreadedTask() {
        this.mode = 1;
        this.payload = "****MagnesRequest****";
    }

    public ThreadedTask(String taskName, Object[] taskParams) {
        this.mode = 0;
        // taskName is a format pattern: a malformed % specifier makes String.format throw here,
        // and text without specifiers is kept as is.
        this.payload = String.format(taskName, taskParams);
    }

    public void enqueue() {
        RequestExecutor executorProvider;
        synchronized (RequestExecutor.LOCK) {
            if (RequestExecutor.instance == null) {
                RequestExecutor.instance = new RequestExecutor();
            }
            executorProvider = RequestExecutor.instance;
        }
        executorProvider.executor.execute(this);
    }

    @Override
    public void run() {
        switch (this.mode) {
            default:
                // attach returns the value that detach takes back; the finally block hands it over
                // even when onFinish throws.
                final CallContext ticket = ((CallContext) this.payload).attach();
                try {
                    this.onFinish();
                } finally {
                    ((CallContext) this.payload).detach(ticket);
                }
                break;
            case 1:
            case 0:
                final String name = Thread.currentThread().getName();
                Thread.currentThread().setName((String) this.payload);
                try {
                    this.runTask();
                } finally {
                    Thread.currentThread().setName(name);
                }
                break;
        }
    }

    public abstract void runTask();

    public abstract void onFinish();
}
