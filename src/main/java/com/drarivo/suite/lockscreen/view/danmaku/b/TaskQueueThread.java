package com.drarivo.suite.lockscreen.view.danmaku.b;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 线程任务队列.
 *
 * @see Runnable
 */
public class TaskQueueThread extends Thread {
	/**
	 * 任务队列.
	 */
	private LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
	
	/**
	 * 构造函数.
	 */
	public TaskQueueThread() {
	}
	
	/**
	 * 构造函数.
	 *
	 * @param name 线程名称
	 */
	public TaskQueueThread(String name) {
		super(name);
	}
	
	/**
	 * 将任务加入到队列.
	 *
	 * @param r 任务
	 * @throws InterruptedException
	 */
	public void enqueue(Runnable r) throws InterruptedException {
		// The task is queued before start, so the loop finds it on its first take.
		queue.put(r);
		
		// A Thread can start only once. After run has ended, start throws
		// IllegalThreadStateException, so an ended queue cannot be reused.
		if (!isAlive())
			start();
	}
	
	@Override
	public void run() {
		while (!isInterrupted()) {
			try {
				// A task's exception is swallowed below, so one failing task does not stop the
				// tasks after it.
				Runnable r = queue.take();
				r.run();
			} catch (InterruptedException e) {
				// restore the flag so the loop ends
				interrupt();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 清除任务队列.
	 */
	public void clear() {
		// Drops only pending tasks; a task already running finishes.
		queue.clear();
	}
}
