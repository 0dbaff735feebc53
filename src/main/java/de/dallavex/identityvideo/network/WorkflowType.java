package de.dallavex.identityvideo.network;

/**
 * Workflows an order names (OrderData.getWorkflow).
 */
public enum WorkflowType {
    VIDEO, EIDONLY, OCREID
}
