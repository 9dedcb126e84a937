/*
 * Creates plain threads set to the priority held in the ThreadConfig it was built with.
 */
package com.veltaria.comicfans.utils.imageload;

import java.util.concurrent.ThreadFactory;

final class PriorityThreadFactory implements ThreadFactory {
	final ExecutorConfig config;
	private final ThreadConfig threadConfig;
	
	PriorityThreadFactory(ExecutorConfig config, ThreadConfig builder) {
		this.config = config;
		this.threadConfig = builder;
	}
	
	public Thread newThread(Runnable runnable) {
		Thread thread = new Thread(runnable);
		// setPriority throws unless the value lies between MIN_PRIORITY and MAX_PRIORITY, that is
		// 1 to 10.
		thread.setPriority(threadConfig.priority);// for Android,设置线程优先级
		
		return thread;
	}
}
