package com.sdk.engine;

/** Identifiers the host app hands to the risk-control engine. */
public interface IDParams {
    String getOaid();
}
