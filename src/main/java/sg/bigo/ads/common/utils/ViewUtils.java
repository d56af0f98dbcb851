/*
 * Moves a child view into a parent at an index, detaching it from any old parent first.
 */
package sg.bigo.ads.common.utils;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {

    public static void addToParent(View child, ViewGroup parent, ViewGroup.LayoutParams params, int index) {
        if (child == null || parent == null) {
            return;
        }
        // Detaching first avoids the exception addView throws for a child that still has a parent.
        removeFromParent(child);
        if (params != null) {
            parent.addView(child, index, params);
        } else {
            parent.addView(child, index);
        }
    }

    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

}
