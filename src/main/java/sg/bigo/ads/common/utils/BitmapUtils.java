/*
 * Decodes bitmap files and shrinks bitmaps that are wider than the screen.
 */
package sg.bigo.ads.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtils {

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** 等比缩小到不超过屏幕宽度。 */
    public static Bitmap transform(Context context, Bitmap bitmap) {
        int maxWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Null, and any bitmap no wider than the screen, come back as the same object.
        if (bitmap == null || bitmap.getWidth() <= maxWidth) {
            return bitmap;
        }
        // For example, 1000 by 500 on a 320 px screen gives round(500 * 320 / 1000) = 160 px high.
        int height = Math.round((float) bitmap.getHeight() * maxWidth / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
    }

}
