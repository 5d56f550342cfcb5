// Stand-in for a finished Play services task: a result or a failure.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;
    private final Exception failure;

    public Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public <X extends Throwable> T getResult(Class<X> cls) throws X {
        if (failure == null) {
            return result;
        }
        if (cls.isInstance(failure)) {
            throw cls.cast(failure);
        }
        throw new RuntimeException(failure);
    }

    public boolean isSuccessful() {
        return failure == null;
    }

    /**
     * The activity is ignored here; Play services drops an activity-scoped listener once that
     * activity stops.
     */
    public Task<T> addOnCompleteListener(Activity activity, final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }
}
