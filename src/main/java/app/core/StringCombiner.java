/*
 * Single-method contract that joins a tag and a payload into one string.
 */
package app.core;

public interface StringCombiner {
  String combine(String tag, String payload);
}
