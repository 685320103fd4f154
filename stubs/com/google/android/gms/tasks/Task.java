// Stand-in for com.google.android.gms.tasks.Task (Google Play services Tasks API): the result of an
// asynchronous call. Listeners run on the main thread once the task completes, in the order added.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public boolean isSuccessful() {
        synchronized (pending) {
            return complete && exception == null;
        }
    }

    /** The result; throws if the task has not completed or failed, like the real Task. */
    public TResult getResult() {
        synchronized (pending) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (exception != null) throw new RuntimeExecutionException(exception);
            return result;
        }
    }

    public Exception getException() {
        synchronized (pending) {
            return exception;
        }
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        whenComplete(() -> {
            if (exception == null) listener.onSuccess(result);
        });
        return this;
    }

    private void whenComplete(Runnable action) {
        synchronized (pending) {
            if (!complete) {
                pending.add(action);
                return;
            }
        }
        mainHandler.post(action);
    }

    boolean trySetResult(TResult value) {
        return finish(value, null);
    }

    /**
     * A null exception is accepted and completes the task as a success with a null result, while
     * Play services rejects a null exception.
     */
    boolean trySetException(Exception e) {
        return finish(null, e);
    }

    private boolean finish(TResult value, Exception e) {
        List<Runnable> toRun;
        synchronized (pending) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) mainHandler.post(r);
        return true;
    }
}
