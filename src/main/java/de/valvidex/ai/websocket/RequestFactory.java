package de.valvidex.ai.websocket;

/** Requests the ident screen sends outside the steps of a state. */
public final class RequestFactory {

    private RequestFactory() {
    }

    public static AbortRequest createAbortRequest(int id, String token) {
        return new AbortRequest(id, token);
    }
}
