/*
 * Bundles several unrelated callbacks into one class that captures three values and casts them to
 * whatever types the invoked interface method needs. Only apply looks at caseId, choosing among
 * three event-store jobs: running a statement and then purging, building a metrics report from a
 * dropped-event cursor, or storing one event with its payload and metadata. Every other method
 * ignores caseId and reads first, second and third as its own types, so an instance works only for
 * the callback its captured values were built for; any other call fails with ClassCastException on
 * the first cast.
 */
package app.core;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.core.log.Logger;
import com.we.weshare.http.error.ExpiredMagicLinkTokenException;

import de.dallavex.auto.dependency.models.DataResultCallback;
import de.dallavex.auto.modules.Network.AutoService;
import de.dallavex.auto.modules.Network.Models.NorrilinFlowSaveDataRequest;
import de.dallavex.auto.modules.Network.Models.GetOrderResponse;
import de.dallavex.auto.ui.presenters.LegacyPresenter;
import de.dallavex.auto.ui.presenters.RecignizingPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.openid.appauth.AuthorizationException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback that runs one of several behaviours on three captured values.
 */
public final class CallbackDispatcher implements
        Mapper, SQLiteEventStore.Callback, ErrorListener, TaskContinuation, ResultListener, DataResultCallback, FailureListener {
    /**
     * Picks the branch of apply: 1 and 2 have their own cases, and every other value, including 0,
     * falls through to storing an event. No other method reads it.
     */
    public final int caseId;

    /**
     * The captured values' types depend on which callback method is invoked; in every branch of
     * apply the first one is the SQLiteEventStore.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public CallbackDispatcher(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // 1: run a statement and purge events, 2: build metrics from a cursor, otherwise: store an event
    @Override
    public Object apply(Object input) {
        // Used both by the cursor branch, for reason code 2, and by the store branch, when storage
        // is full, so it is fetched once before the switch.
        LogEventDropped.Reason cacheFull = LogEventDropped.Reason.CACHE_FULL;
        int caseId = this.caseId;
        // The boxed zero is written as next_request_ms for a new transport context and as
        // num_attempts for a new event; sequenceNum is the 1-based chunk counter for oversized
        // payloads.
        Integer zero = 0;
        int sequenceNum = 1;
        switch (caseId) {
            case 1:
                {
                    SQLiteEventStore store = (SQLiteEventStore) first;
                    String statement = (String) second;
                    String query = (String) third;
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    Tag tag = SQLiteEventStore.TAG;
                    Objects.requireNonNull(store);
                    // The given statement runs first, so the query that follows sees its effect.
                    // The query's cursor goes to a CursorConsumer, and only after that are events
                    // with 16 or more attempts deleted. Returns null.
                    database.compileStatement(statement).execute();
                    SQLiteEventStore.consumeCursor(database.rawQuery(query, null), new CursorConsumer(store, 1));
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
            case 2:
                {
                    SQLiteEventStore store = (SQLiteEventStore) first;
                    Map eventsBySource = (Map) second;
                    MetricsReport.Builder builder = (MetricsReport.Builder) third;
                    Cursor cursor = (Cursor) input;
                    Tag tag = SQLiteEventStore.TAG;
                    Objects.requireNonNull(store);
                    LogEventDropped.Reason unknownReason = LogEventDropped.Reason.REASON_UNKNOWN;
                    // Each row holds a log source, a numeric drop reason and a count.
                    while (cursor.moveToNext()) {
                        String source = cursor.getString(0);
                        int reasonCode = cursor.getInt(1);
                        LogEventDropped.Reason reason;
                        // Maps reason codes as follows: 1 is MESSAGE_TOO_OLD, 2 is CACHE_FULL, 3
                        // is PAYLOAD_TOO_BIG, 4 is MAX_RETRIES_REACHED, 5 is INVALID_PAYLOD and 6
                        // is SERVER_ERROR. Code 0 and any unmatched code become REASON_UNKNOWN,
                        // with a warning only for the unmatched ones. For code 3, the chain sets
                        // MESSAGE_TOO_OLD, passes the checks for 1 and 2, sets PAYLOAD_TOO_BIG and
                        // stops there because the code equals 3.
                        if (reasonCode != 0) {
                            reason = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                            if (reasonCode != 1) {
                                if (reasonCode == 2) {
                                    reason = cacheFull;
                                } else {
                                    reason = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                                    if (reasonCode != 3) {
                                        reason = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                                        if (reasonCode != 4) {
                                            reason = LogEventDropped.Reason.INVALID_PAYLOD;
                                            if (reasonCode != 5) {
                                                reason = LogEventDropped.Reason.SERVER_ERROR;
                                                if (reasonCode != 6) {
                                                    Providers.warn("SQLiteEventStore",
                                                            "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                                            reasonCode);
                                                    reason = unknownReason;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            reason = unknownReason;
                        }
                        long count = cursor.getLong(2);
                        // Groups drop records by source in cursor order. The map comes from the
                        // caller, so any entries already in it are kept and extended.
                        if (!eventsBySource.containsKey(source)) {
                            eventsBySource.put(source, new ArrayList<>());
                        }
                        ((List) eventsBySource.get(source)).add(new LogEventDropped(count, reason));
                    }
                    // Adds one EventBatch per source, each wrapping an unmodifiable view of that
                    // source's list.
                    for (Map.Entry entry : (Set<Map.Entry>) eventsBySource.entrySet()) {
                        String key = (String) entry.getKey();
                        List value = (List) entry.getValue();
                        EventBatch batch = new EventBatch(key, Collections.unmodifiableList(value));
                        builder.batches.add(batch);
                    }
                    long now = store.clock.now();
                    SQLiteDatabase database = store.getDatabase();
                    // Reads only the first row of global_log_event_state inside a transaction.
                    // GlobalMetrics receives that stored upload time together with the clock
                    // reading taken just before the transaction.
                    database.beginTransaction();
                    GlobalMetrics globalMetrics;
                    try {
                        Cursor stateCursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                                new String[0]);
                        try {
                            stateCursor.moveToNext();
                            long lastUpload = stateCursor.getLong(0);
                            globalMetrics = new GlobalMetrics(lastUpload, now);
                        } finally {
                            stateCursor.close();
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    builder.globalMetrics = globalMetrics;
                    // Database size is page_size times page_count. For example, 250 pages of 4096
                    // bytes give 1,024,000 bytes, which is reported beside the limit from
                    // Defaults.INSTANCE.
                    long pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                    long sizeBytes = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                    long maxSizeBytes = ((Limit) Defaults.INSTANCE).value;
                    DatabaseSize databaseSize = new DatabaseSize(sizeBytes, maxSizeBytes);
                    builder.dbInfo = new DatabaseInfo(databaseSize);
                    builder.extra = store.sequence.get();
                    // The batch list is wrapped as unmodifiable here, after every batch has been
                    // added to the builder.
                    return new MetricsReport(builder.globalMetrics, Collections.unmodifiableList(builder.batches), builder.dbInfo, builder.extra);
                }
            default:
                {
                    SQLiteEventStore store = (SQLiteEventStore) first;
                    RequestInfo event = (RequestInfo) second;
                    ResponseData context = (ResponseData) third;
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    Tag tag = SQLiteEventStore.TAG;
                    long pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                    Long result;
                    // Refuses the event when the current file size (page_size × page_count) has
                    // reached maxStorageBytes. In that case one CACHE_FULL drop is recorded for
                    // the event's transport name, and -1 is returned instead of a row id.
                    boolean storageFull = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                            >= store.config.maxStorageBytes();
                    if (storageFull) {
                        store.recordDroppedEvent(1L, cacheFull, event.getTransportName());
                        result = -1L;
                    } else {
                        // Reuses the transport context row that matches this context, or inserts
                        // one with next_request_ms 0 and, when extras exist, stores them
                        // Base64-encoded with default flags.
                        Long existingContextId = store.getTransportContextId(database, context);
                        long contextId;
                        if (existingContextId != null) {
                            contextId = existingContextId;
                        } else {
                            ContentValues values = new ContentValues();
                            values.put("backend_name", context.getBackendName());
                            values.put("priority", PriorityMapping.toPriorityValue(context.getPriority()));
                            values.put("next_request_ms", zero);
                            if (context.getExtras() != null) {
                                values.put("extras", Base64.encodeToString(context.getExtras(), 0));
                            }
                            contextId = database.insert("transport_contexts", null, values);
                        }
                        int maxBlobSize = store.config.maxBlobSize();
                        byte[] payload = event.getEncodedPayload().bytes;
                        // A payload exactly maxBlobSize long still counts as inline. Otherwise the
                        // events row gets an empty payload and the bytes go to event_payloads.
                        boolean inline = payload.length <= maxBlobSize;
                        ContentValues values = new ContentValues();
                        values.put("context_id", contextId);
                        values.put("transport_name", event.getTransportName());
                        values.put("timestamp_ms", event.getTimestampMs());
                        values.put("uptime_ms", event.getUptimeMs());
                        values.put("payload_encoding", event.getEncodedPayload().encoding.name);
                        values.put("code", event.getCode());
                        values.put("num_attempts", zero);
                        values.put("inline", inline);
                        values.put("payload", inline ? payload : new byte[0]);
                        long eventId = database.insert("events", null, values);
                        if (!inline) {
                            // payloads larger than one blob are stored in numbered chunks
                            int chunkCount = (int) Math.ceil((double) payload.length / maxBlobSize);
                            // For a 2500-byte payload with maxBlobSize 1000, chunkCount is
                            // ceil(2.5) = 3. That gives the ranges 0–1000, 1000–2000 and 2000–2500
                            // under sequence numbers 1, 2 and 3, with the last chunk cut short by
                            // Math.min.
                            for (; sequenceNum <= chunkCount; sequenceNum++) {
                                byte[] chunk = Arrays.copyOfRange(payload, (sequenceNum - 1) * maxBlobSize,
                                        Math.min(sequenceNum * maxBlobSize, payload.length));
                                ContentValues chunkValues = new ContentValues();
                                chunkValues.put("event_id", eventId);
                                chunkValues.put("sequence_num", sequenceNum);
                                chunkValues.put("bytes", chunk);
                                database.insert("event_payloads", null, chunkValues);
                            }
                        }
                        // Stores one event_metadata row per metadata entry, each keyed to the new
                        // event id.
                        for (Map.Entry entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
                            ContentValues metadataValues = new ContentValues();
                            metadataValues.put("event_id", eventId);
                            metadataValues.put("name", (String) entry.getKey());
                            metadataValues.put("value", (String) entry.getValue());
                            database.insert("event_metadata", null, metadataValues);
                        }
                        // The returned id is the value SQLiteDatabase.insert gave for the events
                        // row. That value is -1 if the insert failed, the same value the
                        // storage-full path returns.
                        result = eventId;
                    }
                    return result;
                }
        }
    }

    /**
     * Treats a null route as success and runs the captured Runnable. Otherwise it reports the
     * route and the request method's name to the tracker's error reporter when one is installed.
     * It then hands the presenter a Throwable whose message joins code and message with a colon;
     * for example, code 401 with message Unauthorized gives 401:Unauthorized.
     */
    @Override
    public void onError(RouteInfo route, ErrorCallback callback) {
        Runnable onSuccess = (Runnable) first;
        RequestMethod method = (RequestMethod) second;
        PresenterRef presenterRef = (PresenterRef) third;
        TrackerApi current = Tracker.instance;
        if (route == null) {
            onSuccess.run();
        } else {
            try {
                TrackerApi tracker = Tracker.instance;
                if (tracker != null && ((Tracker) tracker).errorReporter != null) {
                    ((Tracker) tracker).errorReporter.report(route, method.name());
                }
            } catch (Exception e) {
                // reporting is best effort
            }
            Throwable e = new Throwable(route.code + ":" + route.message);
            RecignizingPresenter.i((RecignizingPresenter) presenterRef.presenter, e);
        }
    }

    /**
     * Reads the authorization response and the exception, each stored as a JSON string in the
     * intent. Either extra may be absent, and malformed JSON in either one throws
     * IllegalArgumentException. A present response starts a configuration load whose success and
     * error handlers share one AuthResultHandler, which also receives any exception. Without a
     * response, the listener gets an error instead.
     */
    @Override
    public void handleAuthResponse(AuthCallback callback) {
        Intent intent = (Intent) first;
        AuthSession session = (AuthSession) second;
        net.openid.appauth.c authService = (net.openid.appauth.c) third;
        NullChecks.checkNotNullParameter(intent, "$intent");
        NullChecks.checkNotNullParameter(session, "");
        NullChecks.checkNotNullParameter(authService, "$authService");
        Set<String> knownKeys = AuthResponse.KNOWN_KEYS;
        boolean hasExtra = intent.hasExtra("net.openid.appauth.AuthorizationResponse");
        String noMessage = null;
        AuthResponse response;
        if (!hasExtra) {
            response = null;
        } else {
            try {
                String stringExtra = intent.getStringExtra("net.openid.appauth.AuthorizationResponse");
                response = AuthResponse.fromJson(new JSONObject(stringExtra));
            } catch (JSONException e) {
                throw new IllegalArgumentException("Intent contains malformed auth response", e);
            }
        }
        int exceptionCode = AuthorizationException.f_3;
        AuthorizationException exception;
        if (!intent.hasExtra("net.openid.appauth.AuthorizationException")) {
            exception = null;
        } else {
            try {
                String stringExtra = intent.getStringExtra("net.openid.appauth.AuthorizationException");
                ArgChecks.checkNotEmpty(stringExtra, "jsonStr cannot be null or empty");
                exception = AuthorizationException.e(new JSONObject(stringExtra));
            } catch (JSONException e) {
                throw new IllegalArgumentException("Intent contains malformed exception data", e);
            }
        }
        DebugLog.Root log = DebugLog.ROOT;
        Object[] args = new Object[2];
        // The debug log never shows the response itself, only whether one exists.
        String responseSummary = response == null ? null : "[redacted]";
        int expired = 0;
        args[0] = responseSummary;
        args[1] = String.valueOf(exception);
        log.debug("Authorization resp: %s; exception: %s", args);
        if (response != null) {
            AuthResultHandler resultHandler = new AuthResultHandler(session, response, exception, callback);
            Subscriptions.subscribe(session.configuration.load(),
                    new ConfigLoadedHandler(session, response, authService, resultHandler),
                    new ConfigErrorHandler(session, response, authService, resultHandler));
        } else {
            if (exception != null) {
                String error = exception.d;
                // Only an exception whose error string passes the StringChecks test becomes an
                // ExpiredMagicLinkTokenException. Every other case, including no exception at all,
                // gives an IllegalStateException, whose message is null when there is no
                // exception.
                if (error != null && StringChecks.contains(error, "", false, 2)) {
                    expired = 1;
                }
            }
            if (expired != 0) {
                ExpiredMagicLinkTokenException e = new ExpiredMagicLinkTokenException(exception.getLocalizedMessage());
                ((AuthCallbacks.Listener) callback).onError(e);
            } else {
                IllegalStateException e = new IllegalStateException(exception != null ? exception.getLocalizedMessage() : noMessage);
                ((AuthCallbacks.Listener) callback).onError(e);
            }
        }
    }

    /**
     * Logs the failed readiness check. If the availability callback has not been collected, it
     * reports the payment method as unavailable along with the captured request; if the reference
     * has been cleared, the result is dropped.
     */
    @Override
    public void onFailure(Exception exception) {
        WeakReference callbackRef = (WeakReference) first;
        PaymentMethod paymentMethod = (PaymentMethod) second;
        GooglePayRequest request = (GooglePayRequest) third;
        NullChecks.checkNotNullParameter(callbackRef, "$callbackWeakReference");
        NullChecks.checkNotNullParameter(paymentMethod, "$paymentMethod");
        NullChecks.checkNotNullParameter(exception, "");
        Logger.e(GooglePayAvailability.TAG, "GooglePay readyToPay task is failed.", exception);
        AvailabilityCallback availabilityCallback = (AvailabilityCallback) callbackRef.get();
        if (availabilityCallback != null) {
            availabilityCallback.onAvailabilityResult(false, paymentMethod, request);
        }
    }

    /**
     * Builds a message from the captured meta and the received text, sets its type from the TYPES
     * entry for the captured key, and sends the serialized bytes through the serializer's
     * listener.
     */
    @Override
    public void onSuccess(Object obj) {
        ProtoSerializer serializer = (ProtoSerializer) first;
        ProtoMeta meta = (ProtoMeta) second;
        ProtoKeys.Key key = (ProtoKeys.Key) third;
        String text = (String) obj;
        ProtoSerializer.Listener listener = serializer.listener;
        ProtoType type = (ProtoType) ((HashMap) ProtoSerializer.TYPES).get(key);
        com.google.protobuf.n.a builder = serializer.newBuilder(meta, text);
        builder.r();
        ProtoMessage.setType((ProtoMessage) builder.b, type);
        byte[] bytes = ((ProtoMessage) builder.p()).toByteArray();
        ((MessageChannel) listener).sendBytes(bytes);
    }

    /**
     * Decides whether to activate a fetched config snapshot. A failed fetch or a null fetched
     * result gives FALSE. When the active task succeeded with a snapshot of the same fetchTime,
     * the result is also FALSE. In every other case, including a failed active task, the snapshot
     * is put into activeStore and ActivationContinuation runs on the flow's executor.
     */
    @Override
    public Object then(TaskHandle task) {
        AuthTaskFlow flow = (AuthTaskFlow) first;
        TaskHandle fetchedTask = (TaskHandle) second;
        TaskHandle activeTask = (TaskHandle) third;
        Objects.requireNonNull(flow);
        TaskHandle result;
        if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
            ConfigSnapshot fetched = (ConfigSnapshot) fetchedTask.getResult();
            if (activeTask.isSuccessful()) {
                ConfigSnapshot active = (ConfigSnapshot) activeTask.getResult();
                // nothing to activate when the snapshot is unchanged
                if ((active != null && fetched.fetchTime.equals(active.fetchTime) ? 0 : 1) == 0) {
                    return TaskFactory.completed(Boolean.FALSE);
                }
            }
            result = flow.activeStore.put(fetched).continueWith(flow.executor, new ActivationContinuation(flow));
        } else {
            result = TaskFactory.completed(Boolean.FALSE);
        }
        return result;
    }

    /**
     * Passes the captured presenter, service and save request, together with the received order
     * response, on to LegacyPresenter.g.
     */
    @Override
    public void onResult(Object obj) {
        LegacyPresenter.g((LegacyPresenter) this.first, (AutoService) this.second, (NorrilinFlowSaveDataRequest) this.third, (GetOrderResponse) obj);
    }
}
