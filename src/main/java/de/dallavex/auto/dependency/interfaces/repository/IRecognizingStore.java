/*
 * Declares no members, so it only serves as a type.
 */
package de.dallavex.auto.dependency.interfaces.repository;

public interface IRecognizingStore {
}
