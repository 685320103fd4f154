/*
 * Holds three executors for disk, network and main-thread work. The public constructor uses a
 * single-thread executor for disk, AsyncTask's shared pool for network and a main-looper handler
 * for the main thread.
 */
package com.norvedex.radar.mapapp22.core

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AppExecutors private constructor(
    private val mDiskIO: Executor,
    private val mNetworkIO: Executor?,
    private val mMainThread: Executor
) {
    private constructor(diskIO: Executor, mainThread: Executor) : this(
        diskIO,
        null,
        mainThread
    )

    fun diskIO(): Executor {
        return mDiskIO
    }

    fun mainThread(): Executor {
        return mMainThread
    }

    /**
     * Nullable because the two-argument constructor passes null for the network executor.
     */
    fun networkIO(): Executor? {
        return mNetworkIO
    }

    class MainThreadExecutor : Executor {
        val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    constructor() : this(
        Executors.newSingleThreadExecutor(),
        AsyncTask.THREAD_POOL_EXECUTOR,
        MainThreadExecutor()
    )

}
