/*
 * Runs tasks one at a time on a single shared background thread, with optional before and after
 * steps on the main thread; the Runnable overloads all funnel into the three-argument execute.
 */
package com.norvedex.radar.mapapp22.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

object MymExecutor {
    private val singleThreadExecutor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute(runnableBackground: Runnable) {
        execute(null, runnableBackground, null)
    }

    fun execute(runnableBackground: Runnable, runnableAfter: Runnable) {
        execute(null, runnableBackground, runnableAfter)
    }

    fun execute(
        runnableBefore: Runnable?,
        runnableBackground: Runnable,
        runnableAfter: Runnable?
    ) {
        // Posting first means runnableBefore always runs on the main thread, and the background
        // work is queued only after it finishes.
        mainHandler.post(Runnable {
            runnableBefore?.run()
            singleThreadExecutor.execute(Runnable {
                runnableBackground.run()
                mainHandler.post(Runnable {
                    runnableAfter?.run()
                })
            })
        })
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun <T> execute(callable: Callable<T>): T {
        // Blocks the caller until this callable and every task queued before it have completed.
        return singleThreadExecutor.submit(callable).get()
    }
}
