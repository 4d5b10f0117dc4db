package com.sdk.engine.log.option;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Switches that decide which log types may be written.
 */
public interface ILogOptionOperator {
    void addOpt(int opt, int optType);

    void deleteOpt(int opt, int optType);

    boolean isAllow(int opt);

    boolean isRestrictLogType(int logType);

    void updateOpt();

    AtomicInteger getIsMatchInvalidRegion();

    AtomicInteger getIsMatchValidRegion();
}
