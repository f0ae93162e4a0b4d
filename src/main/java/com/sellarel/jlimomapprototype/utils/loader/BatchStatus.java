package com.sellarel.jlimomapprototype.utils.loader;

/**
 * Where a batch is in its run.
 */
public enum BatchStatus {
    IDLE, RUNNING, FINISHED
}
