/*
 * A process-wide singleton, created when the class loads, that owns one cached thread pool. Idle
 * threads are reused and new ones are made on demand, so concurrent transfers never wait for a
 * free thread.
 */
package com.welnovel.filetransmission_file5.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared thread pool for the transfer tasks.
 */
public class ExecutorManager {

    private static final ExecutorManager INSTANCE = new ExecutorManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorManager getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
