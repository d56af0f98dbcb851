/*
 * Receives an image load's outcome: an error code and message, or the bitmap.
 */
package sg.bigo.ads.common.image;

import android.graphics.Bitmap;

public interface ImageLoadListener {

    void onFailed(int errorCode, String errorMessage, String url);

    void onLoaded(Bitmap bitmap, ImageMeta meta);

}
