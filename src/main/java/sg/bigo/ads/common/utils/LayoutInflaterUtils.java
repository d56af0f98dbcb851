/*
 * Inflates a layout and turns any inflation exception into a null result.
 */
package sg.bigo.ads.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutInflaterUtils {

    public static View inflate(Context context, int layoutId, ViewGroup root, boolean attachToRoot) {
        try {
            return LayoutInflater.from(context).inflate(layoutId, root, attachToRoot);
        } catch (Exception e) {
            return null;
        }
    }

}
