package b.v;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit client and the two helpers the sign-in screen calls.
 */
public class y {

    private static Retrofit retrofit;

    /**
     * The base URL comes from the setting api.baseUrl. Callbacks run on the main looper, since
     * they touch views and show toasts. One client serves every call until the setting changes.
     */
    public static Retrofit h() {
        String baseUrl = System.getProperty("api.baseUrl", "http://localhost:8080/");
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(main::post)
                    .build();
        }
        return retrofit;
    }

    public static ApiException fromStatus(Status status) {
        return new ApiException(status);
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
