package de.dallavex.auto.sdk.models;

/**
 * Outcome of a flow run, carried in ResultModel.
 */
public enum ResultStatus {
    ALL_OK,
    FAIL,
    USER_CANCEL
}
