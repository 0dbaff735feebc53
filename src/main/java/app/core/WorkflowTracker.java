package app.core;

/** The authorization state of a Credential: the step reached and the services granted. */
public class WorkflowTracker {
    public core.ProcessingMode authType = core.ProcessingMode.Default;
    public boolean ozoneEnabled;
    public boolean chipExtractEnabled;
    public boolean authorized;
    public boolean initialized;

    public void markStep(core.ProcessingMode step) {
        authType = step;
    }
}
