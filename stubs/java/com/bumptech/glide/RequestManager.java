// Stand-in for the image loader's request manager: fetches and decodes off the main thread,
// shows the placeholder meanwhile and the error image when it fails.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestManager {
    private RequestOptions options = new RequestOptions();

    /** Sets the default options. */
    public RequestManager setDefaultRequestOptions(RequestOptions options) {
        this.options = options;
        return this;
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(url, options);
    }

    public static class RequestBuilder {
        private final String url;
        private final RequestOptions options;

        RequestBuilder(String url, RequestOptions options) {
            this.url = url;
            this.options = options;
        }

        public void into(ImageView view) {
            if (options.placeholderId != 0) {
                view.setImageResource(options.placeholderId);
            }
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Each load gets its own thread, with no cache and no cancelling, unlike Glide, which
            // caches results and clears an earlier request on the same view; a late old load here
            // can overwrite a newer one.
            new Thread(() -> {
                Bitmap bitmap = fetch(url);
                mainHandler.post(() -> {
                    if (bitmap != null) {
                        view.setImageBitmap(bitmap);
                    } else if (options.errorId != 0) {
                        view.setImageResource(options.errorId);
                    }
                });
            }).start();
        }

        private static Bitmap fetch(String url) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                return null;
            }
        }
    }
}
