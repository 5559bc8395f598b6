/*
 * Creates one executor per kind the first time that kind is asked for, and returns that same
 * executor on every later call, so callers that share a kind share its threads.
 */
package com.library.common.handler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background executors shared by kind: 0 runs short jobs on a cached pool, any other kind gets
 * its own single thread so its jobs run one after another.
 */
public class ZThreadPool {

    private static final Map<Integer, ExecutorService> pools = new HashMap<>();

    /**
     * Declared synchronized, so two threads asking for a new kind at the same time still get a
     * single executor; the plain HashMap depends on this.
     */
    public static synchronized ExecutorService getInstance(int type) {
        ExecutorService pool = pools.get(type);
        if (pool == null) {
            pool = type == 0 ? Executors.newCachedThreadPool() : Executors.newSingleThreadExecutor();
            pools.put(type, pool);
        }
        return pool;
    }
}
