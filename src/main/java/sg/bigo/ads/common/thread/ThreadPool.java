/*
 * Runs tasks either on the main looper or on cached thread pools, one pool per integer type, each
 * created on first use.
 */
package sg.bigo.ads.common.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPool {

    private static final Map<Integer, ExecutorService> POOLS = new ConcurrentHashMap<>();

    public static void runOnMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void execute(int type, Runnable task) {
        // computeIfAbsent on the concurrent map creates at most one pool per type, even when calls
        // race.
        POOLS.computeIfAbsent(type, t -> Executors.newCachedThreadPool()).execute(task);
    }

}
