/*
 * Fetches and decodes an image on a pooled worker thread and reports exactly one outcome to the
 * listener. That report comes from the worker thread, not the caller's.
 */
package sg.bigo.ads.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

import sg.bigo.ads.common.thread.ThreadPool;

public final class ImageLoader {

    /** 在后台线程读取并解码 url（file: 与 http: 均可）。 */
    public static void load(Context context, final String url, final BitmapFactory.Options options,
            final ImageLoadListener listener) {
        ThreadPool.execute(2, new Runnable() {
            @Override
            public final void run() {
                Bitmap bitmap;
                // URL.openStream reads both file: and http: URLs, and try-with-resources closes
                // the stream on every path.
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                } catch (Exception e) {
                    // Code 1 covers any exception, such as a malformed or empty URL or a missing
                    // file.
                    listener.onFailed(1, e.toString(), url);
                    return;
                }
                if (bitmap == null) {
                    // Code 2 means the stream opened but did not decode as an image.
                    listener.onFailed(2, "decode failed", url);
                } else {
                    listener.onLoaded(bitmap, new ImageMeta(url));
                }
            }
        });
    }

}
