package com.zenrenor.network.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * A fixed pool of worker threads for the download tasks.
 */
public class ThreadManager {
	private final ExecutorService mPool;

	public ThreadManager(int poolSize) {
		mPool = Executors.newFixedThreadPool(poolSize);
	}

	public void execute(Runnable task) {
		mPool.execute(task);
	}

	/**
	 * Takes no new tasks and waits up to a minute for the running ones.
	 */
	public void waitFinish() {
		mPool.shutdown();
		try {
			mPool.awaitTermination(60, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void closePool() {
		mPool.shutdownNow();
	}
}
