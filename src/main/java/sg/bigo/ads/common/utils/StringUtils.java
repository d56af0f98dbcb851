/*
 * String helpers: a null-or-empty check, and colour parsing with a fallback.
 */
package sg.bigo.ads.common.utils;

import android.graphics.Color;

public final class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static int parseColor(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            // Unparsable colour strings give the fallback instead of throwing.
            return fallback;
        }
    }

}
