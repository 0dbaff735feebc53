/*
 * Holds one string that is used in three ways: as an argument when resolving an endpoint, as the
 * topic to subscribe to, and as the match value in a predicate. then queues a subscribe operation
 * for that topic, registers a completion, starts a topic sync and returns the completion's task.
 */
package app.core;

import com.google.android.gms.tasks.Task;

import android.net.Uri;

import com.appboy.Appboy;
import com.appboy.IAppboyEndpointProvider;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayDeque;
import java.util.Objects;

import org.acra.collector.LogCatCollector;
import org.acra.util.Predicate;

public final class PushSubscriber implements IAppboyEndpointProvider, SuccessContinuation, Predicate {
    public final String value;

    public PushSubscriber(String str) {
        this.value = str;
    }

    @Override // com.appboy.IAppboyEndpointProvider
    public Uri getApiEndpoint(Uri uri) {
        return Appboy.a(this.value, uri);
    }

    @Override
    public Task then(Object obj) {
        String topic = this.value;
        TopicsSubscriber subscriber = (TopicsSubscriber) obj;
        com.google.firebase.messaging.a messagingHolder = FirebaseMessaging.m;
        Objects.requireNonNull(subscriber);
        // The operation's serialized form is both the entry added to the store queue and the key
        // under which waiters are grouped. Repeated calls for the same topic join the same deque
        // in arrival order.
        TopicOperation operation = new TopicOperation("U", topic);
        TopicsStore topicsStore = subscriber.store;
        // The store and the pending map each have their own lock, and each lock is released before
        // the next one is taken.
        synchronized (topicsStore) {
            topicsStore.queue.add(operation.serialized);
        }
        ErrorListener completion = new ErrorListener<>();
        synchronized (subscriber.pendingOperations) {
            String key = operation.serialized;
            ArrayDeque<ErrorListener<Void>> arrayDeque;
            if (subscriber.pendingOperations.containsKey(key)) {
                arrayDeque = subscriber.pendingOperations.get(key);
            } else {
                arrayDeque = new ArrayDeque<>();
                subscriber.pendingOperations.put(key, arrayDeque);
            }
            arrayDeque.add(completion);
        }
        PendingTask task = completion.task;
        // The completion is registered before the sync starts, so the sync always has a waiter it
        // can complete.
        subscriber.syncTopics();
        return task;
    }

    @Override // org.acra.util.Predicate
    public boolean apply(Object obj) {
        return LogCatCollector.a(this.value, (String) obj);
    }
}
