// Stand-in for the async task: a(params) runs on the given executor, then b(result) on the main thread.
package e.a.a.a.p.c;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class a_2<Params, Progress, Result> {
    public static final Executor o = Executors.newSingleThreadExecutor();

    public abstract Result a(Params... params);

    public void b(Result result) {
    }

    @SafeVarargs
    public final void a(Executor executor, final Params... params) {
        executor.execute(new Runnable() {
            public void run() {
                final Result result = a(params);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        b(result);
                    }
                });
            }
        });
    }
}
