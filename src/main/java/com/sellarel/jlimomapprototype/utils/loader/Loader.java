package com.sellarel.jlimomapprototype.utils.loader;

import android.os.Handler;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Loader is build on LoadManager interface.
 * <p/>
 * is object that implement ability to run Batches in multithreading environment.
 * It runs only one queue thread, which takes batches from the queue.
 * Each batch is processed in a separate thread, as long as the number of running
 * threads is below the configured thread count.
 * <p/>
 */
public class Loader implements LoadManager {
    public static final String TAG = LoadManager.class.getCanonicalName();

    // empty listener interface, to remove use of checking on each Batch completion
    private static final LoaderListener EMPTY_LISTENER = new Loader.LoaderListener() {
        @Override
        public void batchCompleted(Batch batch) {

        }
    };

    /*
    * A queue thread processes the batch queue and runs batches, one by one in separate threads
    */
    private Thread mQueueThread;
    private int mThreadCount;

    private LoaderListener mListener = EMPTY_LISTENER;

    private int currentThreadCount = 0;
    private boolean isSuspended = false;
    private boolean isStopped = false;

    private Handler mHandler = new Handler();

    private Queue<Batch> mBatchQueue;

    public Loader() {
        mBatchQueue = new LinkedList<Batch>();
    }

    @Override
    public void queueBatch(Batch batch) {
        synchronized (mBatchQueue) {
            // Wakes the queue thread so the new batch is considered without delay.
            mBatchQueue.offer(batch);
            mBatchQueue.notifyAll();
        }
    }

    /*
     * Queue thread takes batches from the queue
     * and runs batches in separate threads, until its number equals to
     * the declared threads count.
     */
    @Override
    public void startQueue() {
        synchronized (this){isSuspended = false;}
        synchronized (mBatchQueue) {
            // Wakes the queue thread, which may be waiting only because the queue was suspended.
            mBatchQueue.notifyAll();
        }
        if (mQueueThread == null) {
            mQueueThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The counter is reset each time a new queue thread starts, so counts left by
                    // a previous run are discarded.
                    currentThreadCount = 0;
                    Runnable task = null;
                    while (!isStopped) {

                        synchronized (mBatchQueue) {
                            // Loops until a batch can be started: the queue must be non-empty, a
                            // thread slot must be free and the loader must not be suspended;
                            // otherwise it waits to be notified. A stop ends the wait.
                            while (!isStopped) {
                                if ((!mBatchQueue.isEmpty()) &&
                                        currentThreadCount < mThreadCount
                                        && !isSuspended) {

                                    // retrieves next batch from queue
                                    final Batch batch = mBatchQueue.poll();

                                    if (batch != null) {
                                        task = new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    batch.process();
                                                } finally {
                                                    // Frees a thread slot before the listener runs, even
                                                    // when the batch failed, so the queue thread can
                                                    // start the next batch as soon as it is woken below.
                                                    synchronized (mBatchQueue) {
                                                        currentThreadCount--;
                                                    }
                                                    mListener.batchCompleted(batch);
                                                    synchronized (mBatchQueue) {
                                                        // Wakes the queue thread, which may be waiting only
                                                        // because all thread slots were in use.
                                                        mBatchQueue.notifyAll();
                                                    }
                                                }
                                            }
                                        };
                                    }
                                    // Leaves the wait loop even when poll returned null, so the
                                    // outer loop re-checks the stop flag.
                                    break;
                                }
                                // when all threads are running or nothing is queued, queue thread should wait (sleep)
                                try {
                                    // wait for new batches
                                    mBatchQueue.wait();
                                } catch (InterruptedException ie) {
                                }
                            }
                        }
                        // Task is reset once its thread is made, so a pass that ends the wait
                        // without a new batch (a stop) starts nothing.
                        if (task != null) {
                            final Thread thread = new Thread(task);
                            task = null;
                            synchronized (mBatchQueue) {
                                // The slot is counted before the thread starts so the worker's
                                // decrement can never run first.
                                currentThreadCount++;
                            }
                            try {
                                thread.start();
                            } catch (RuntimeException e) {
                            }
                        }
                    }
                    // Clearing the reference on the handler's thread lets a later startQueue
                    // create a new queue thread once this one has exited.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mQueueThread = null;
                        }
                    });
                }
            });
            mQueueThread.start();
        }
    }

    @Override
    public synchronized void suspendQueue() {
        isSuspended = true;
    }

    @Override
    public synchronized void stopQueue() {
        isStopped = true;
        synchronized (mBatchQueue) {
            // Wakes the queue thread, so an idle one sees the stop and exits.
            mBatchQueue.notifyAll();
        }
    }

    @Override
    public void clearQueue() {
        synchronized (mBatchQueue) {
            mBatchQueue.clear();
            mBatchQueue.notifyAll();
        }
    }

    @Override
    public synchronized void setThreadCount(int threadCount) {
        // Negative counts become 0, which lets no batch start until the count is raised.
        if (threadCount < 0) {
            mThreadCount = 0;
        } else {
            mThreadCount = threadCount;
        }
    }

    @Override
    public synchronized int getThreadCount() {
        return mThreadCount;
    }

    /**
     *
     * @param listener to set, null resets to an empty listener
     */
    public void setListener(LoaderListener listener) {
        if (listener == null) {
            mListener = EMPTY_LISTENER;
        } else {
            mListener = listener;
        }
    }

    /**
     * Simple interface for Loader which allow to be notified about Batch completion
     */
    public interface LoaderListener {
        public void batchCompleted(final Batch batch);
    }
}
