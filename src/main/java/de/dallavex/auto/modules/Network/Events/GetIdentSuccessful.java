/*
 * Empty type with no fields or methods; only its type carries meaning.
 */
package de.dallavex.auto.modules.Network.Events;

public class GetIdentSuccessful {
}
