/*
 * Runs a unit of work and records the outcome in future. The outcome is WorkResult.SUCCESS when
 * doWork returns, or a Failure.Error that wraps whatever it threw. cancelWork first marks the
 * given item and everything depending on it as cancelled in the database. It then stops that item
 * in the processor under the processor's lock, and only after that notifies the execution
 * listeners. cleanUp passes the request's context, database and listeners to Schedulers.schedule.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;

public abstract class AbstractWorker implements Runnable {
    public final ResultFuture future = new ResultFuture();

    public abstract void doWork();

    public void cleanUp(WorkRequest workRequest) {
        Schedulers.schedule(workRequest.context, workRequest.database, workRequest.executionListeners);
    }

    public void cancelWork(WorkRequest workRequest, String id) {
        WorkDatabase workDatabase = workRequest.database;
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        DependencyDao dependencyDao = workDatabase.dependencyDao();
        LinkedList linkedList = new LinkedList();
        linkedList.add(id);
        // Walk the dependency graph and cancel every work item that has not finished yet
        while (!linkedList.isEmpty()) {
            // Breadth-first: each id's dependents go to the back of the queue. Items that already
            // finished keep their state, but their dependents are still visited.
            String currentId = (String) linkedList.remove();
            WorkSpecDaoImpl workSpecDaoImpl = (WorkSpecDaoImpl) workSpecDao;
            WorkState state = workSpecDaoImpl.getState(currentId);
            if (state != WorkState.SUCCEEDED && state != WorkState.FAILED) {
                workSpecDaoImpl.setState(WorkState.CANCELLED, currentId);
            }
            linkedList.addAll(((DependencyDaoImpl) dependencyDao).findDependentIds(currentId));
        }
        WorkProcessor workProcessor = workRequest.processor;
        // Only the root id reaches the processor and the listeners. Dependents are cancelled only
        // through their stored state.
        synchronized (workProcessor.lock) {
            Logger.get().log(WorkProcessor.TAG, String.format("Processor cancelling %s", id));
            workProcessor.cancelledIds.add(id);
            WorkRunnable workRunnable = workProcessor.runners.remove(id);
            boolean wasRunning = workRunnable != null;
            boolean notRunning = workRunnable == null;
            if (notRunning) {
                // A runner that is not running yet is looked up in pendingRunners instead.
                // stopWork receives null if neither map holds the id.
                workRunnable = workProcessor.pendingRunners.remove(id);
            }
            WorkProcessor.stopWork(id, workRunnable);
            // onWorkStopped fires only when the id was found in the running map.
            if (wasRunning) {
                workProcessor.onWorkStopped();
            }
        }
        for (ExecutionListener executionListener : workRequest.executionListeners) {
            executionListener.onExecuted(id);
        }
    }

    @Override
    public void run() {
        try {
            doWork();
            this.future.set(WorkResult.SUCCESS);
        } catch (Throwable th) {
            this.future.set(new WorkResult.Failure.Error(th));
        }
    }
}
