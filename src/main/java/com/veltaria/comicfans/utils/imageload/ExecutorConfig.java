/*
 * Copies the pool size from a ThreadConfig and builds a factory that applies its thread priority.
 */
package com.veltaria.comicfans.utils.imageload;

import java.util.concurrent.ThreadFactory;

public final class ExecutorConfig {
	final int poolSize;// 核心线程池数
	final ThreadFactory threadFactory;// 线程工厂
	
	/**
	 * 执行器配置
	 * 
	 * @param builder
	 */
	ExecutorConfig(ThreadConfig builder) {
		poolSize = builder.poolSize;// 从builder获取到线程池数目
		threadFactory = new PriorityThreadFactory(this, builder);
	}
}
