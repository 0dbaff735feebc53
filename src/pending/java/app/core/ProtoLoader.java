/*
 * Keeps an Application and a key and passes itself, with the request or message, into factory
 * objects behind the returned Observable or Single.
 */
package app.core;

import io.reactivex.Observable;

import android.app.Application;

public class ProtoLoader {

    public final Application application;
    public final String key;

    public ProtoLoader(Application application, String key) {
        this.application = application;
        this.key = key;
    }

    public <T extends com.google.protobuf.a> Observable<T> createObservable(ProtoRequest<T> protoRequest) {
        ObservableFactory factory = new ObservableFactory(this, protoRequest, 0);
        return new ObservableCreate<>(factory);
    }

    /**
     * Unlike createObservable, this takes a message rather than a request and returns a raw
     * Single.
     */
    public Single createSingle(com.google.protobuf.a message) {
        SingleFactory factory = new SingleFactory(this, message, 1);
        return new SingleCreate(factory);
    }
}
