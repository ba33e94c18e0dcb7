/*
 * Caches loader results in one process-wide map keyed by int, each stored with the elapsedRealtime
 * clock value at which it was put. fetchWithCache asks getCached for an entry no older than maxAge
 * that the predicate accepts. Otherwise it runs the callable, inline or on the shared 16-thread
 * pool with a timeout, and stores the result through putCache. Any throwable is logged and yields
 * null.
 */
package app.data;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import app.function.Predicate;
import app.sdk.BizContext;
import app.util.SdkUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public abstract class AsyncCache {
    public static final ExecutorService executor = Executors.newFixedThreadPool(16);
    /**
     * Null until the first putCache. Values are Pair(Long timestamp, value), so a null result can
     * still be stored and later read back as a hit.
     */
    public static ConcurrentHashMap cache;

    public static Pair getCached(int key, long maxAge, TimeUnit timeUnit) {
        if (cache == null) {
            return new Pair(Boolean.FALSE, null);
        }
        Pair pair = (Pair) cache.get(Integer.valueOf(key));
        if (pair == null) {
            return new Pair(Boolean.FALSE, null);
        }
        Long timestamp = (Long) pair.first;
        Object value = pair.second;
        // Example: maxAge of 5 minutes becomes 300000 ms. An entry put at 1000000 is still fresh
        // at 1300000, where its age equals the limit, and stale at 1300001.
        if (timestamp == null || SystemClock.elapsedRealtime() - timestamp.longValue() > TimeUnit.MILLISECONDS.convert(maxAge, timeUnit)) {
            return new Pair(Boolean.FALSE, null);
        }
        return new Pair(Boolean.TRUE, value);
    }

    public static Object fetchWithCache(int key, long maxAge, TimeUnit timeUnit, Predicate predicate, Callable callable, boolean runAsync, long timeout, TimeUnit timeoutUnit, BizContext bizContext, boolean skipOnMainThread) {
        try {
            Pair pair = getCached(key, maxAge, timeUnit);
            // A fresh entry is returned only if the predicate accepts it. Otherwise the loader
            // runs again and its result overwrites the entry.
            if (Objects.equals(pair.first, true) && (Boolean) predicate.test(pair.second)) {
                Objects.toString(pair.second);
                return pair.second;
            }
            Object result;
            // When requested, the loader is not run on the main thread and null is returned instead.
            if (skipOnMainThread && Thread.currentThread() == Looper.getMainLooper().getThread()) {
                SdkUtils.logWithTag(bizContext, "biz", "ch_get_main", key + "");
                result = null;
            } else {
                if (runAsync) {
                    // On timeout the exception falls to the catch below, null is returned and
                    // nothing is cached. The submitted task is not cancelled.
                    result = executor.submit(callable).get(timeout, timeoutUnit);
                } else {
                    result = callable.call();
                }
                putCache(key, result);
            }
            Objects.toString(result);
            return result;
        } catch (Throwable e) {
            StringWriter stringWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(stringWriter));
            stringWriter.toString();
            SdkUtils.logError(bizContext, "biz", "ch_get_e|" + key, e);
            return null;
        }
    }

    public static synchronized void putCache(int key, Object value) {
        if (cache == null) {
            cache = new ConcurrentHashMap();
        }
        final Pair pair = new Pair(SystemClock.elapsedRealtime(), value);
        cache.put(Integer.valueOf(key), pair);
    }
}
