// Stand-in for the async task: a(params) runs on the given executor, then b(result) on the main thread.
package io.fabric.sdk.android.services.concurrency;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class AsyncTask<Params, Progress, Result> {
    /**
     * Runs tasks one at a time on one thread; the library's executor of this name is a
     * multi-thread pool.
     */
    public static final Executor THREAD_POOL_EXECUTOR = Executors.newSingleThreadExecutor();

    public abstract Result doInBackground(Params... params);

    public void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final void executeOnExecutor(Executor executor, final Params... params) {
        executor.execute(new Runnable() {
            public void run() {
                final Result result = doInBackground(params);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}
