/*
 * One class serves five callback interfaces, and each instance holds three captured objects whose
 * meaning depends on the callback it was built for. Each method casts capturedA, B and C to its
 * own types, then either reads stored event rows from a cursor, persists and schedules an event,
 * subscribes a single unless offline, reports a cancelled Google Pay check, or sends an envelope
 * message.
 */
package app.core;

import android.database.Cursor;
import android.os.Bundle;

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.core.log.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Serves several callback interfaces; the captured fields mean different things in each method, so
 * a method called on an instance built for another casts them wrongly and throws
 * ClassCastException. storeInstanceId (the processing screen's) is in
 * src/main/java/app/core/TaskCallbackAdapter.java.
 */
public final class TaskCallbackAdapter implements TaskEventListener, DatabaseGuard.Work, EventStore.CursorFunction, TaskStateListener, SingleSubscribeAction {
    public final Object capturedC;
    public final Object capturedB;
    public final Object capturedA;

    /**
     * Arguments must follow the A, B, C cast order of the callback the instance is used for.
     */
    public TaskCallbackAdapter(Object capturedA, Object capturedB, Object capturedC) {
        this.capturedA = capturedA;
        this.capturedB = capturedB;
        this.capturedC = capturedC;
    }

    @Override
    public Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.capturedA;
        List list = (List) this.capturedB;
        ResponseData responseData = (ResponseData) this.capturedC;
        Cursor cursor = (Cursor) obj;
        Encoding defaultEncoding = EventStore.DEFAULT_ENCODING;
        Objects.requireNonNull(eventStore);
        // Each cursor row adds one StoredEvent to the captured list, with columns read by fixed
        // position 0 to 7; the method itself always returns null.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // A nonzero column 7 means the payload bytes are in column 5 of this row; otherwise
            // every event_payloads row for this id is read in sequence_num order.
            boolean inlinePayload = cursor.getInt(7) != 0;
            RequestInfo.Builder builder = RequestInfo.builder();
            builder.setName(cursor.getString(1));
            builder.setEventMillis(cursor.getLong(2));
            builder.setUptimeMillis(cursor.getLong(3));
            if (inlinePayload) {
                String string = cursor.getString(4);
                // A null encoding name in column 4 falls back to EventStore.DEFAULT_ENCODING.
                Encoding encoding = string == null ? EventStore.DEFAULT_ENCODING : new Encoding(string);
                byte[] blob = cursor.getBlob(5);
                builder.setPayload(new EncodedPayload(encoding, blob));
            } else {
                String string2 = cursor.getString(4);
                Encoding encoding = string2 == null ? EventStore.DEFAULT_ENCODING : new Encoding(string2);
                Object bytes = EventStore.tryWithCursor(eventStore.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num"), CursorReaders.READ_BYTES);
                builder.setPayload(new EncodedPayload(encoding, (byte[]) bytes));
            }
            // Column 6 is optional: when it is null the code stays unset, otherwise it is written
            // straight onto the builder implementation.
            if (!cursor.isNull(6)) {
                ((RequestInfoImpl.Builder) builder).code = Integer.valueOf(cursor.getInt(6));
            }
            RequestInfo info = builder.build();
            list.add(new StoredEvent(id, responseData, info));
        }
        return null;
    }

    @Override
    public void subscribe(SingleResultEmitter emitter) {
        NetworkAware networkAware = (NetworkAware) this.capturedA;
        SingleTask single = (SingleTask) this.capturedB;
        SuccessHandler successHandler = (SuccessHandler) this.capturedC;
        NullChecks.checkParameter(networkAware, "$this_safeCall");
        NullChecks.checkParameter(single, "$single");
        NullChecks.checkParameter(successHandler, "$successHandling");
        // If handleIfOffline returns true, nothing is subscribed and the emitter only goes to the
        // OfflineNotifier.
        if (!ConnectivityUtils.handleIfOffline(networkAware, new OfflineNotifier(emitter))) {
            // The single subscribes on the io scheduler and is observed on the main thread; errors
            // reach the emitter through ErrorForwarder, and successes through SuccessForwarder
            // with the handler.
            SubscriptionHelper.subscribe(single.subscribeOn(BackgroundSchedulers.io).observeOn(UiSchedulers.mainThread()), new ErrorForwarder(emitter), new SuccessForwarder(emitter, successHandler));
        }
    }

    @Override
    public Object execute() {
        EventScheduler eventScheduler = (EventScheduler) this.capturedA;
        ResponseData responseData = (ResponseData) this.capturedB;
        RequestInfo requestInfo = (RequestInfo) this.capturedC;
        // The event is persisted first, so it is stored before work for it is scheduled.
        eventScheduler.store.persist(responseData, requestInfo);
        eventScheduler.workScheduler.schedule(responseData, 1);
        return null;
    }

    @Override
    public void onCanceled() {
        WeakReference weakReference = (WeakReference) this.capturedA;
        PaymentMethod paymentMethod = (PaymentMethod) this.capturedB;
        GooglePayConfig googlePayConfig = (GooglePayConfig) this.capturedC;
        // Only the reference and the payment method are null-checked; the config is passed through
        // unchecked.
        NullChecks.checkParameter(weakReference, "$callbackWeakReference");
        NullChecks.checkParameter(paymentMethod, "$paymentMethod");
        Logger.e(GooglePayAvailability.TAG, "GooglePay readyToPay task is cancelled.");
        // Because the callback is held weakly, a callback that has already been collected leaves
        // the cancellation only logged.
        AvailabilityCallback callback = (AvailabilityCallback) weakReference.get();
        if (callback != null) {
            callback.onAvailabilityChecked(false, paymentMethod, googlePayConfig);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        MessageSender sender = (MessageSender) this.capturedA;
        MessagePayload payload = (MessagePayload) this.capturedB;
        MessageKind.Type kind = (MessageKind.Type) this.capturedC;
        String text = (String) obj;
        MessageSender.Channel channel = sender.channel;
        // The message type comes from the static TYPES map keyed by the captured kind; a kind with
        // no entry yields null.
        MessageType messageType = (MessageType) ((HashMap) MessageSender.TYPES).get(kind);
        // The builder is made from the captured payload and the successful string, and the built
        // message's bytes are sent on the sender's channel.
        com.google.protobuf.n.a builder = sender.newBuilder(payload, text);
        builder.r();
        EnvelopeMessage.setType((EnvelopeMessage) builder.b, messageType);
        byte[] bytes = ((EnvelopeMessage) builder.p()).toByteArray();
        ((DispatchingCallback) channel).sendBytes(bytes);
    }
}
