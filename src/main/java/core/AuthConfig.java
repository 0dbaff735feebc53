package core;

/** The subscription's state, as NorrilinImagePreparation's initialization read it from the server. */
public class AuthConfig {
    private ProcessingMode processingMode = ProcessingMode.Authentication;
    public boolean isActive;
    public boolean isValid;

    public ProcessingMode getProcessingMode() {
        return processingMode;
    }

    public void setProcessingMode(ProcessingMode processingMode) {
        this.processingMode = processingMode;
    }
}
