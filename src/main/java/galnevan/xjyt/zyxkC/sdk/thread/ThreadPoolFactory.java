/*
 * Holds the one process-wide executor that runs DataRequest jobs, sized from
 * ThreadPoolLoaderParams: 50 core threads, at most 100, a queue of 20.
 */
package galnevan.xjyt.zyxkC.sdk.thread;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolFactory {
	
	private ThreadPoolFactory(){}
	
	private static ThreadPoolFactory factory = new ThreadPoolFactory();
	
	private static ArrayBlockingQueue<Runnable> queue = new ArrayBlockingQueue<Runnable>(ThreadPoolLoaderParams.getQueueNum());
	
	private static int corePoolSize = ThreadPoolLoaderParams.getCorePoolSize();
	
	private static int maximumPoolSize = ThreadPoolLoaderParams.getMaximumPoolSize();
	
	private static long keepAliveTime = ThreadPoolLoaderParams.getKeepAliveTime();
	
	private static ExecutorService executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
			TimeUnit.SECONDS, queue);
	
	public static ThreadPoolFactory getInstance() {
		if (factory == null) {
			synchronized (ThreadPoolFactory.class) {
				if (factory == null) {
					return factory = new ThreadPoolFactory();
				}
			}
		}
		return factory;
	}
	
	
	public void execute(Runnable r) {
		// Following ThreadPoolExecutor's rules, new tasks start core threads up to 50, then queue
		// up to 20, then add threads up to 100; beyond 120 pending tasks the default policy throws
		// RejectedExecutionException here.
		executor.execute(r);
	}
	
}
