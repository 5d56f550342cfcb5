// Stand-in for a finished Play services task: a result or a failure.
package c.f.a.a.l;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class g_2<T> {
    private final T result;
    private final Exception failure;

    public g_2(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public <X extends Throwable> T a(Class<X> cls) throws X {
        if (failure == null) {
            return result;
        }
        if (cls.isInstance(failure)) {
            throw cls.cast(failure);
        }
        throw new RuntimeException(failure);
    }

    public boolean d() {
        return failure == null;
    }

    public g_2<T> a(Activity activity, final c_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.a(g_2.this);
            }
        });
        return this;
    }
}
