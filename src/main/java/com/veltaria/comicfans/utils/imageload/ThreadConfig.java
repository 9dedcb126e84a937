/*
 * Default thread settings, read by ExecutorConfig: normal priority and a pool size of three.
 */
package com.veltaria.comicfans.utils.imageload;

public final class ThreadConfig {
	int priority = Thread.NORM_PRIORITY;// android 默认5 系统默认Thread.NORM_PRIORITY
	int poolSize;
	
	public ThreadConfig() {
		priority = Thread.NORM_PRIORITY;// [1, 5, 10]
		poolSize = 3;
	}
}
