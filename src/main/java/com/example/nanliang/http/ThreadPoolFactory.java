package com.example.nanliang.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pool every HttpRequest runs on, so no request blocks the main thread.
 */
public class ThreadPoolFactory {
    private static final ExecutorService pool = Executors.newFixedThreadPool(4);

    public static void execute(Runnable request) {
        pool.execute(request);
    }
}
