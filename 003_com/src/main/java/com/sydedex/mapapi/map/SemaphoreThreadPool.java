/*
 * Runs a fixed set of worker threads that each wait on a semaphore and call WorkerCallback.onReady
 * once per permit taken. signal adds one permit, so each call wakes one worker for one callback.
 * stop and stopAndJoin clear looping, release 100 permits and drop the threads and semaphore;
 * stopAndJoin also waits for each thread to end. Workers copy the semaphore field before use, so
 * after a stop they see null and return instead of blocking.
 */
package com.sydedex.mapapi.map;

import java.util.concurrent.Semaphore;

class SemaphoreThreadPool {
    /**
     * Starts with no permits, so workers block in acquire until signal or the stop release.
     */
    protected Semaphore semaphore = new Semaphore(0, false);
    protected boolean running = true;
    protected volatile boolean looping = true;
    Thread[] threads = null;
    WorkerCallback callback = null;

    private Runnable loopTask = new Runnable() {
        public void run() {
            // Each pass sleeps 30 ms here and 30 ms inside awaitAndDispatch, so a worker handles
            // at most one permit per roughly 60 ms; an exception from onReady is printed and the
            // loop goes on.
            while (looping) {
                try {
                    awaitAndDispatch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * With threadNum of zero or less, threads stays null, start and stop do nothing, and the
     * callback is never stored.
     */
    public SemaphoreThreadPool(int threadNum, WorkerCallback call) {
        if (threadNum > 0) {
            threads = new Thread[threadNum];
            for (int i = 0; i < threadNum; i++)
                threads[i] = new Thread(loopTask);
            callback = call;
        }
    }

    private void signalStop() {
        running = false;
        // Releasing many permits wakes blocked workers so they can see looping is false; a worker
        // woken this way still calls onReady once before its loop ends.
        semaphore.release(100);
    }

    public void start() {
        if (threads == null)
            return;
        int len = threads.length;
        if (len == 0)
            return;
        for (int i = 0; i < len; i++) {
            if (threads[i] != null)
                threads[i].start();
        }
    }

    public void stop() {
        looping = false;
        if (threads == null)
            return;
        signalStop();
        int len = threads.length;
        if (len == 0)
            return;
        for (int i = 0; i < len; i++)
            threads[i] = null;
        threads = null;
        semaphore = null;
    }

    public void stopAndJoin() {
        looping = false;
        if (threads == null)
            return;
        signalStop();
        int size = threads.length;
        if (size == 0)
            return;
        for (int i = 0; i < size; i++) {
            if (threads[i] != null) {
                try {
                    threads[i].join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                threads[i] = null;
            }
        }
        threads = null;
        semaphore = null;
    }

    protected void signal() {
        Semaphore s = semaphore;
        if (!running || s == null)
            return;
        s.release();
    }

    void awaitAndDispatch() {
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Semaphore s = semaphore;
        if (s == null)
            return;
        try {
            s.acquire();
        } catch (InterruptedException e) {
        }
        if (callback != null)
            callback.onReady();
    }

}
