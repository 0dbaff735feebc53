/*
 * Holds one shared static Logger2 created with a fixed tag; nothing else.
 */
package app.core;

public final class VerificationUtils {
  public static final Logger2 logger = new Logger2("PhoneskyVerificationUtils");
}
