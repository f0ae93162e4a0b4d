package com.sellarel.jlimomapprototype.utils.loader;

/**
 * A unit of work a LoadManager runs on one of its threads.
 */
public interface Batch {
    void process();

    BatchStatus getStatus();

    BatchResult getResult();
}
