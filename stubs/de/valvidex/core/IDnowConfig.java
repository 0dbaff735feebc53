// Temporary stand-in for de.valvidex.core.IDnowConfig (src/pending/java/de/valvidex/core/IDnowConfig.java):
// see IDnowSDK.java here. Delete once the real class is in src/main/java.
package de.valvidex.core;

public class IDnowConfig {
    public static class Builder {
        public static Builder getInstance() {
            return new Builder();
        }

        public Builder withLanguage(String language) {
            return this;
        }

        public IDnowConfig build() {
            return new IDnowConfig();
        }
    }
}
