/*
 * A plain FrameLayout offering only the constructor that XML layout inflation calls.
 */
package sg.bigo.ads.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdOptionsView extends FrameLayout {

    public AdOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
