/*
 * Converts dp to pixels by display density, rounded; 40 dp at density 1.5 gives 60.
 */
package sg.bigo.ads.common.utils;

import android.content.Context;

public final class DimenUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

}
