/*
 * Runs submitted Runnables on one shared fixed pool of eight threads and returns a rolling request
 * ID for each accepted task. getThreadManager creates the instance lazily. After clearThread shuts
 * the pool down and nulls it, executeThread returns 0 until init builds a new pool.
 */
package com.ralveria.module.baseFunction;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
	public final static int MAX_CONNECTIONNUM = 8;
	private static ThreadManager mThreadManager = null;
	private ExecutorService mThreadPool = Executors
			.newFixedThreadPool(MAX_CONNECTIONNUM);

	public static ThreadManager getThreadManager() {
		if (mThreadManager == null) {
			mThreadManager = new ThreadManager();
		}
		return mThreadManager;
	}

	/**
	 * 销毁线程
	 */
	public void clearThread() {
		if (mThreadPool != null) {
			mThreadPool.shutdown();
		}
		mThreadPool = null;
	}

	private int requestCount = 0;

	/**
	 * 开始执行线程
	 * 
	 * @param mRunable
	 */
	public int executeThread(Runnable mRunable) {
		int mRequestID = 0;
		if (null == mRunable) {
			return mRequestID;
		}
		if (null == mThreadPool) {
			return mRequestID;
		}
		// IDs run from 1 to 1000: after ID 1000 the counter reaches 1001 and both values reset to
		// 1, so 0 only marks a rejected call.
		mRequestID = ++requestCount;
		if (requestCount > 1000) {
			mRequestID = requestCount = 1;
		}
		mThreadPool.execute(mRunable);
		return mRequestID;
	}

	/**
	 * 预取下一个请求ID，不改变计数
	 */
	public int getRequestID() {
		// Gives 1 when the counter stands at 1000, matching what the next accepted executeThread
		// call returns.
		int mRequestID = requestCount + 1;
		if (mRequestID > 1000) {
			mRequestID = 1;
		}
		return mRequestID;
	}

	public void init() {
		if (mThreadPool == null) {
			mThreadPool = Executors.newFixedThreadPool(MAX_CONNECTIONNUM);
		}
	}

	/**
	 * 开启一个线程执行一个任务
	 * 
	 * @param target
	 */
	public void parseData(Runnable target) {
		mThreadPool.execute(target);
	}
}
