package app;

/** The part of an ident session that works on the camera frames; the orchestrator stops and releases it. */
public interface SessionController {

    void stop();

    void release();
}
