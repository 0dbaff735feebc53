package app;

/** What the orchestrator keeps of the capture between the screens of one ident. */
public class OrchestratorState {
}
