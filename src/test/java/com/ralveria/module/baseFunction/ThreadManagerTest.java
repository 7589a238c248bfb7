/*
 * Checks ThreadManager's request IDs and how it runs tasks. executeThread returns the next ID,
 * which getRequestID reports beforehand. IDs run from 1 to 1000 and then start again at 1. A null
 * task or a cleared pool gives 0 until init() is called again.
 */
package com.ralveria.module.baseFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ThreadManagerTest {
	private static final Runnable NOTHING = () -> {
	};

	@Test
	public void executeThreadAndParseDataRunTasks() throws InterruptedException {
		ThreadManager manager = ThreadManager.getThreadManager();
		CountDownLatch latch = new CountDownLatch(2);
		int next = manager.getRequestID();
		// getRequestID only reports the next ID without taking it; executeThread takes it, so
		// afterwards the next ID is one higher.
		assertEquals(next, manager.executeThread(latch::countDown));
		assertEquals(next + 1, manager.getRequestID());
		manager.parseData(latch::countDown);
		assertTrue(latch.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void requestIdsWrapAfter1000() {
		// A fresh instance rather than the shared one, so its IDs start at 1.
		ThreadManager manager = new ThreadManager();
		for (int i = 1; i <= 1000; i++) {
			assertEquals(i, manager.executeThread(NOTHING));
		}
		assertEquals(1, manager.getRequestID());
		assertEquals(1, manager.executeThread(NOTHING));
		manager.clearThread();
	}

	@Test
	public void nullTaskOrClearedPoolGivesZeroUntilInit() throws InterruptedException {
		ThreadManager manager = new ThreadManager();
		assertEquals(0, manager.executeThread(null));
		manager.clearThread();
		assertEquals(0, manager.executeThread(NOTHING));
		manager.init();
		CountDownLatch latch = new CountDownLatch(1);
		assertEquals(1, manager.executeThread(latch::countDown));
		assertTrue(latch.await(5, TimeUnit.SECONDS));
		manager.clearThread();
	}
}
