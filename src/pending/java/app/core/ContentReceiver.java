package app.core;

public interface ContentReceiver {
    ContentPayload onReceiveContent(ContentPayload payload);
}
