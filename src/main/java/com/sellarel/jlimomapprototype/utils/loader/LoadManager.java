package com.sellarel.jlimomapprototype.utils.loader;

/**
 * Runs queued batches on a number of threads.
 */
public interface LoadManager {
    void queueBatch(Batch batch);

    void startQueue();

    void suspendQueue();

    void stopQueue();

    void clearQueue();

    void setThreadCount(int threadCount);

    int getThreadCount();
}
