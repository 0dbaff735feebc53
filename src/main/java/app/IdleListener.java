package app;

/** The ident screen's side of its idle timer. */
public interface IdleListener {
}
