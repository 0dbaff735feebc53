/*
 * Settings that the orchestrator keeps in its static config field, made with a fluent Builder.
 * build copies only language and the HTTP logging flag; endpoint stays unset until
 * IDnowSDK.startIdent writes it.
 */
package de.valvidex.core;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import app.core.TransactionFormat;

public class IDnowConfig {
  public String endpoint;
  public boolean httpLogging = false;
  public String language;

  public List<TransactionFormat> formats = new ArrayList<>();

  public static class Builder {
    public String language;
    public boolean httpLogging = false;

    @Keep public static Builder getInstance() {
      return new Builder();
    }

    /** Creates the IDnowConfig instance. */
    @Keep public IDnowConfig build() {
      IDnowConfig config = new IDnowConfig();
      // A null or empty language leaves config.language null, so mode 0 in fetchResourcesForMode
      // passes null and fetchResources uses the device language.
      if (this.language != null && this.language.length() != 0) {
        config.language = this.language;
      }
      config.httpLogging = this.httpLogging;

      return config;
    }

    @Keep public Builder withHttpLogging(boolean enable) {
      this.httpLogging = enable;
      return this;
    }

    @Keep public Builder withLanguage(String language) {
      this.language = language;
      return this;
    }
  }
}
