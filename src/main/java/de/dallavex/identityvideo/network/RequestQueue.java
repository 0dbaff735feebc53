package de.dallavex.identityvideo.network;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs its NetworkRequests one after another on a thread of its own. After destroy the requests
 * still pending or running report nothing.
 */
public class RequestQueue {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<NetworkRequest<?>> requests = new ArrayList<>();

    public synchronized void addRequestToQueue(final NetworkRequest<?> request) {
        if (executor.isShutdown()) {
            return;
        }
        requests.add(request);
        executor.execute(() -> {
            request.execute(mainHandler);
            synchronized (RequestQueue.this) {
                requests.remove(request);
            }
        });
    }

    public synchronized void destroy() {
        for (NetworkRequest<?> request : requests) {
            request.cancel();
        }
        requests.clear();
        executor.shutdownNow();
    }
}
