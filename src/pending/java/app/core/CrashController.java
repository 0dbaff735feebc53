/*
 * Holds the crash-reporting collaborators and a SerialTaskQueue built on the given executor.
 * submitCrashReports must run on that queue's thread with crashDirectory and reportingUnit already
 * set. It creates the marker file and registers a timing listener. It then either fails fast when
 * collection is disabled, or closes sessions and submits all reports. On exit it queues deletion
 * of the marker on the same queue.
 */
package app.core;

import android.content.Context;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * Submits crash reports and manages the crash marker file.
 */
public class CrashController {

  public final Context context;

  public ReportController reportingUnit;

  public final SerialTaskQueue taskQueue;

  public final ReportSource reporter;

  public final SettingsStore settingsProvider;
  public final BreadcrumbSource eventListener;
  public final ReportStore reportPersistence;
  public final long startTime;


  public final StorageManager communicationManager;
  public final ExecutorService executor;
  public final CollectionArbiter dataCollectionArbiter;

  public FileMarker crashDirectory;

  public FileMarker logFile;


  public final FileMarker sessionLogs;

  public CrashController(
          AppInstance networkExecutor,
          SettingsStore execValue,
          ReportSource builder,
          CollectionArbiter rateConfiguration,
          BreadcrumbSource communicationConfiguration,
          ReportStore retryPolicy,
          StorageManager defaultValue,
          ExecutorService orDefaultValue) {
    this.dataCollectionArbiter = rateConfiguration;
    networkExecutor.ensureActive();
    this.context = networkExecutor.applicationContext;
    this.settingsProvider = execValue;
    this.reporter = builder;
    this.eventListener = communicationConfiguration;
    this.reportPersistence = retryPolicy;
    this.communicationManager = defaultValue;
    this.executor = orDefaultValue;
    // All marker-file deletions go through this queue, which wraps the same executor that was
    // passed in.
    this.taskQueue = new SerialTaskQueue(orDefaultValue);
    this.startTime = System.currentTimeMillis();

    sessionLogs = new FileMarker(10);
  }

  public static TaskResult<Void> submitCrashReports(CrashController logFileHelper, EventMarker reportSettingsData) {
    logFileHelper.taskQueue.checkRunningOnThread();
    FileMarker reportsDir = logFileHelper.crashDirectory;
    // This check runs outside the try, so an unset crashDirectory throws straight to the caller
    // and no deletion is queued.
    Objects.requireNonNull(reportsDir);
    try {
      // A failure to create the marker is ignored, so submission still goes ahead.
      reportsDir.getFile().createNewFile();
    } catch (IOException ignored) {
    }

    try {
        logFileHelper.eventListener.register(
              new TimingEventListener(logFileHelper));
      TaskResult<Void> networkTask;
        SettingsController reportFabricSettings = (SettingsController) reportSettingsData;
        // With collection disabled, no sessions are closed, and the returned result carries a
        // RuntimeException.
        if (!reportFabricSettings.getSettings().features.collectReports) {
        networkTask = TaskResults.forException(new RuntimeException("Collection of crash reports disabled in Crashlytics settings."));
      } else {

        ReportController reportUploader = logFileHelper.reportingUnit;
        reportUploader.worker.checkRunningOnThread();

       // Sessions are closed only when no crash is being handled; errors while closing are dropped
       // so that reports are still submitted.
       if (!reportUploader.isHandlingCrash()) {
          try {
            reportUploader.closeSessions(true, reportFabricSettings);
          } catch (Exception ignore) {

          }
        }

        networkTask = logFileHelper.reportingUnit.submitAllReports(
                reportFabricSettings.appSettings.get().task);
      }

      return networkTask;
    } catch (Exception e) {
      // Any exception, including one from listener registration or the settings cast, becomes a
      // failed result instead of propagating.
      return TaskResults.forException(e);
    } finally {
        // Queues marker deletion on every exit from the try, including failures.
        logFileHelper.removeReportFile();
    }
  }

  public void removeReportFile() {
    taskQueue.submit(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
          Boolean delete;
          try {
              // A false return from delete and any exception both yield false; removeReportFile
              // does not read the result.
              delete = CrashController.this.crashDirectory.getFile().delete();
          } catch (Exception e) {
              delete = Boolean.FALSE;
          }
        return delete;
      }
    });
  }
}
