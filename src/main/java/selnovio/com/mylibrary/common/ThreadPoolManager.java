/*
 * Holds one lazily created thread pool shared by the process. getsInstance builds the pool on
 * first use under double-checked locking. execute queues work on it. cancel takes a task back out
 * of the queue as long as it has not started running.
 */
package selnovio.com.mylibrary.common;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One shared pool for the screens' background requests. cancel() drops a task still waiting in
 * the queue; a running one finishes.
 */
public class ThreadPoolManager {

    /**
     * Declared volatile so the unlocked read in getsInstance sees a fully constructed instance.
     */
    private static volatile ThreadPoolManager sInstance;
    private final ThreadPoolExecutor executor;

    private ThreadPoolManager() {
        int cores = Runtime.getRuntime().availableProcessors();
        // Twice the core count, with a minimum of 4: 2 cores give 4 threads, 8 cores give 16. Core
        // and maximum size are equal and the queue is unbounded, so extra tasks wait in the queue
        // instead of adding threads.
        int size = Math.max(4, cores * 2);
        executor = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "ThreadPoolManager");
                        // Daemon threads do not keep the JVM alive on their own.
                        t.setDaemon(true);
                        return t;
                    }
                });
        // Lets even core threads end after 30 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolManager getsInstance() {
        if (sInstance == null) {
            synchronized (ThreadPoolManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPoolManager();
                }
            }
        }
        return sInstance;
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            executor.execute(runnable);
        }
    }

    public void cancel(Runnable runnable) {
        if (runnable != null) {
            // Removal only matches the same Runnable object that was queued. A task that is
            // already running or finished is not affected.
            executor.remove(runnable);
        }
    }
}
