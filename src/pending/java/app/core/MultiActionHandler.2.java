/*
 * One handler class serves many callback interfaces, and each method casts target and argument to
 * the pair its callback expects, so the objects given to the constructor must match the method
 * that will be invoked. The largest path reads a context's stored events from SQLite in one batch,
 * then reads their metadata rows and rebuilds each event with its metadata. Other methods forward
 * errors or results, show an in-app message only when none is pending, start or finish an in-app
 * review flow, push an edited phone number into a payment component, and delegate an upload step.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;

import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.mbway.MBWayView;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

public final class MultiActionHandler implements AdyenTextInputEditText.b, Notifier.Listener, EventStore.Listener, ErrorInfo, FirebaseInAppMessagingDisplay, CompletionCallback, SuccessCallback, Completables.OnSubscribe, GuardedAction {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MultiActionHandler(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object object) {
        EventStore eventStore = (EventStore)this.target;
        ResponseData responseData = (ResponseData)this.argument;
        SQLiteDatabase db = (SQLiteDatabase)object;
        PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
        Objects.requireNonNull(eventStore);
        ArrayList events = new ArrayList<>();
        // Without a context id no event query runs and events stays empty; the metadata query
        // below still runs, with the clause event_id IN ().
        Long contextId = eventStore.findContextId(db, responseData);
        if (contextId != null) {
            // Rows are capped at the configured batch size and handed to EventRowReader together
            // with the events list and response data.
            EventStore.runQuery(db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(eventStore.config.getBatchSize())), new EventRowReader(eventStore, events, responseData));
        }
        HashMap hashMap = new HashMap<>();
        // Builds the id list inline, with a comma after every id except the last; e.g. ids 4, 7
        // and 9 give event_id IN (4,7,9).
        StringBuilder stringBuilder = new StringBuilder("event_id IN (");
        int n3 = 0;
        while (n3 < events.size()) {
            stringBuilder.append(((StoredEvent)events.get(n3)).getId());
            if (n3 < events.size() - 1) {
                stringBuilder.append(',');
            }
            ++n3;
        }
        stringBuilder.append(')');
        // hashMap is filled by SwitchingCallback with kind 7, and the loop below reads it as event
        // id to a set of metadata entries.
        EventStore.runQuery(db.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder.toString(), null, null, null, null), new SwitchingCallback(hashMap, 7));
        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent)iterator.next();
            // Events without metadata stay as loaded; the others are replaced in place through the
            // iterator, which keeps list order.
            if (!hashMap.containsKey(storedEvent.getId())) continue;
            RequestInfo.Builder builder = storedEvent.getEvent().toBuilder();
            for (EventStore.MetadataEntry metadataEntry : (Set<EventStore.MetadataEntry>)hashMap.get(storedEvent.getId())) {
                builder.addMetadata(metadataEntry.name, metadataEntry.value);
            }
            long l1 = storedEvent.getId();
            ResponseData responseData2 = storedEvent.getResponseData();
            RequestInfo requestInfo = builder.build();
            // The replacement keeps the stored id and response data but carries the rebuilt
            // request with the metadata added.
            iterator.set(new StoredEventRecord(l1, responseData2, requestInfo));
        }
        return events;
    }

    @Override
    public void onError(Exception exception) {
        ErrorListener errorListener = (ErrorListener)this.target;
        PendingResult pendingResult = (PendingResult)this.argument;
        // A non-null exception goes to onFailure and the pending result is never set; otherwise
        // that result completes the listener's source.
        if (exception != null) {
            errorListener.onFailure(exception);
            return;
        }
        errorListener.source.setResult(pendingResult);
    }

    @Override
    public void displayMessage(DisplayedMessage message, DisplayCallbacks callbacks) {
        DisplayHost displayHost = (DisplayHost)this.target;
        Activity activity = (Activity)this.argument;
        // A message that arrives while another is held is dropped, not queued; message, callbacks
        // and show run only when the slot is empty.
        if (displayHost.inAppMessage == null) {
            Objects.requireNonNull(displayHost.host);
            displayHost.inAppMessage = message;
            displayHost.callbacks = callbacks;
            displayHost.show(activity);
        }
    }

    @Override
    public void subscribe(Emitter emitter) throws InvalidArgumentException {
        ReviewHost reviewHost = (ReviewHost)this.target;
        Activity activity = (Activity)this.argument;
        NullChecks.checkParameter(reviewHost, "this$0");
        NullChecks.checkParameter(activity, "$activity");
        // The cast requires the activity to be an androidx.appcompat.app.e; the emitter goes to
        // the flow together with a completion handler bound to the host.
        ReviewFlow reviewFlow = new ReviewFlow((androidx.appcompat.app.e)activity, reviewHost.reviewManager, emitter, reviewHost.preferences, reviewHost.tracker, null, new ReviewCompletionHandler(reviewHost), 32);
        reviewFlow.owner.register(reviewFlow);
        NoOpObserver observer = new NoOpObserver();
        Lifecycles.attach(reviewFlow.owner, observer);
    }

    @Override
    public void h(Editable editable) {
        MBWayView mbWayView = (MBWayView)this.target;
        TextInputLayout textInputLayout = (TextInputLayout)this.argument;
        int h = MBWayView.h;
        NullChecks.checkParameter(mbWayView, "this$0");
        NullChecks.checkParameter(editable, "it");
        MbWayInput input = mbWayView.c;
        AdyenTextInputEditText editText = mbWayView.e;
        // A missing edit text or raw value becomes an empty phone number rather than null.
        String rawValue = editText == null ? null : editText.getRawValue();
        if (rawValue == null) {
            rawValue = "";
        }
        Objects.requireNonNull(input);
        input.phoneNumber = rawValue;
        ((MbWayComponent)mbWayView.getComponent()).onInputChanged(mbWayView.c);
        textInputLayout.setError(null);
    }

    @Override
    public void onComplete(TaskResult task) {
        Activity activity = (Activity)this.target;
        Emitter emitter = (Emitter)this.argument;
        NullChecks.checkParameter(activity, "$activity");
        NullChecks.checkParameter(emitter, "$emitter");
        NullChecks.checkParameter(task, "it");
        AppLog.tree.log("launchReviewFlow completed");
        ((CreateCompletable.DefaultEmitter)emitter).complete();
    }

    @Override
    public void onSuccess(Object object) {
        switch (this.kind) {
            // Only kind 0 acts here; any other kind returns without doing anything.
            case 0:
                bo.app.h4.a((Context)this.target, (List)this.argument, (Void)object);
                return;
            // default (the splash's dynamic link: the link the result carries, else the
            // intent's) stands in src/main/java in SplashActivity.navigateNext's success listener.
        }
    }

    @Override
    public Object execute() {
        Uploader uploader = (Uploader)this.target;
        ResponseData responseData = (ResponseData)this.argument;
        // The upload step runs through Uploader.d, and its result is returned unchanged.
        return Uploader.d(uploader, responseData);
    }
}
