/*
 * Interface for types that return an integer from getNumber.
 */
package app.core;

public interface HasNumber {
  int getNumber();
}
