/*
 * Bundles several unrelated callbacks into one class that holds a receiver, an argument and a
 * kind. Each interface method casts receiver and argument to the types it needs, so an instance
 * works only for the interface it was built for. execute uses kind to choose between two Uploader
 * calls, and the other methods ignore it. The callbacks cover event-store lookups, requesting an
 * in-app review, resolving location failures, logging click events and clearing registry entries.
 */
package app.core;

import android.content.Context;
import android.content.IntentSender;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.play.core.review.ReviewException;


public final class MultiCallback
        implements ExecutionGuard.TaskExecutable, EventStore.TransactionCallback, FailureCallback, Continuation2, CompletableListener, SuccessCallback {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public MultiCallback(Object receiver, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    // onResult (DataResultCallback: finishIdNow's order callback) stands in src/main/java as
    // FragmentHolderActivity.finishIdNow's lambda, which calls requestPusher.

    @Override
    public Object execute() {
        // Kind 0 passes argument as a ResponseData to Uploader.b; any other kind passes it as an
        // Iterable to Uploader.g.
        if (this.kind == 0) {
            return Uploader.b((Uploader) receiver, (ResponseData) argument);
        }
        return Uploader.g((Uploader) receiver, (Iterable) argument);
    }

    @Override
    public Object apply(Object obj) {
        EventStore eventStore = (EventStore) receiver;
        ResponseData responseData = (ResponseData) argument;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // The context id is looked up in the database passed in; if none is found, the result is
        // FALSE and events are not queried.
        Long contextId = eventStore.findContextId(database, responseData);
        if (contextId != null) {
            // Example: context id 42 binds "42" to the placeholder; LIMIT 1 keeps the cursor to at
            // most one row before CURSOR_HAS_ROWS is applied.
            return (Boolean) EventStore.queryFirst(eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), PredicateFunctions.CURSOR_HAS_ROWS);
        }
        return Boolean.FALSE;
    }

    @Override
    public void runCompletable(Completer completer) {
        Context context = (Context) receiver;
        AppRatingManager appRatingManager = (AppRatingManager) argument;
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when it has no application context.
        Context reviewContext = applicationContext != null ? applicationContext : context;
        InAppReviewManager reviewManager = new InAppReviewManager(new InAppReviewClient(reviewContext));
        InAppReviewClient client = (InAppReviewClient) reviewManager.client;
        PlayCoreLogger logger = InAppReviewClient.LOGGER;
        logger.logMessage("requestInAppReview (%s)", client.packageName);
        TaskHandle task;
        // With no service connection, the request fails at once with ReviewException(-1), and the
        // message is written only if the PlayCore tag is loggable at level 6.
        if (client.connection == null) {
            Object[] args = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                PlayCoreLogger.logFormatted(logger.tag, "Play Store app is either not installed or not the official version", args);
            }
            task = TaskFactory.failed(new ReviewException(-1));
        } else {
            TaskSource source = new TaskSource<>();
            ServiceConnectionManager connection = client.connection;
            ServiceRunnable request = new ServiceRunnable(client, source, source, 1);
            // The source is registered as pending, with a completion listener attached, before any
            // bind work is posted.
            synchronized (connection.lock) {
                connection.pendingSources.add(source);
                source.task.addCompleteListener(new SourceCompletionListener(connection, source, 8));
            }
            synchronized (connection.lock) {
                // getAndIncrement counts every request; the message is logged only when an earlier
                // request had already raised the count above zero.
                if (connection.bindCount.getAndIncrement() > 0) {
                    PlayCoreLogger connectionLogger = connection.logger;
                    Object[] args = new Object[0];
                    if (Log.isLoggable("PlayCore", 3)) {
                        PlayCoreLogger.logFormatted(connectionLogger.tag, "Already connected to the service.", args);
                    }
                }
            }
            ServiceRunnable bindRequest = new ServiceRunnable(connection, source, request, 0);
            // The bind step, which wraps request, is posted to the connection's handler instead of
            // running on this thread.
            connection.getHandler().post(bindRequest);
            task = source.task;
        }
        // The listener is attached to whichever task was chosen, so completer is reached on both
        // the failure path and the connected path.
        task.addCompleteListener(new ReviewFlowListener(appRatingManager, completer, 12));
        appRatingManager.reviewManager = reviewManager;
    }

    @Override
    public void onFailure(Exception e) {
        HostActivity activity = (HostActivity) receiver;
        LocationTracker locationTracker = (LocationTracker) argument;
        // e must be an ApiException, or the cast throws ClassCastException.
        int statusCode = ((ApiException) e).getStatusCode();
        // Status 6 starts a resolution with request code 1, 8502 only logs, and any other code is
        // ignored.
        if (statusCode != 6) {
            if (statusCode == 8502) {
                AppLog.logger.log("Cannot be fixed here. Fix in Settings.");
            }
        } else {
            try {
                ((ResolvableApiException) e).startResolutionForResult(activity, 1);
            } catch (IntentSender.SendIntentException sendIntentException) {
                AppLog.Sink[] sinks = AppLog.sinks;
                int length = sinks.length;
                for (int i = 0; i < length; i++) {
                    // A failure to start the resolution is reported to every sink.
                    sinks[i].report(sendIntentException);
                }
            }
            // This line is after the try, so the flag becomes TRUE even when starting the
            // resolution failed.
            locationTracker.resolutionRequested.setValue(Boolean.TRUE);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        EventSource eventSource = (EventSource) receiver;
        EventPayload payload = (EventPayload) argument;
        // obj is the String passed with payload to newEventBuilder.
        String str = (String) obj;
        EventSource.Sender sender = eventSource.sender;
        EventType eventType = EventType.CLICK_EVENT_TYPE;
        com.google.protobuf.n.a builder = eventSource.newEventBuilder(payload, str);
        builder.r();
        // The event type is set to CLICK_EVENT_TYPE before the event is serialized.
        EngagementEvent.setEventType((EngagementEvent) builder.b, eventType);
        // The serialized bytes go to sender, which must be an EngagementLogger.
        byte[] bytes = ((EngagementEvent) builder.p()).toByteArray();
        ((EngagementLogger) sender).logEvent(bytes);
    }

    @Override
    public Object then(TaskHandle task) {
        RequestRegistry requestRegistry = (RequestRegistry) receiver;
        String str = (String) argument;
        synchronized (requestRegistry) {
            // The key is removed whether the task succeeded or failed, because the task is not
            // inspected.
            requestRegistry.entries.remove(str);
        }
        // The task is returned unchanged, so the continuation passes the original result along.
        return task;
    }
}
