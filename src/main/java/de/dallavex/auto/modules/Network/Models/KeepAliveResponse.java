package de.dallavex.auto.modules.Network.Models;

/**
 * Reply to keepalive; the caller reads nothing from it.
 */
public class KeepAliveResponse {
}
