/*
 * A FrameLayout that hosts ad media and stores a blur-border flag; releaseMedia empties it by
 * removing all child views.
 */
package sg.bigo.ads.api;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    private boolean imageBlurBorder;

    public MediaView(Context context) {
        super(context);
    }

    public final void setImageBlurBorder(boolean imageBlurBorder) {
        this.imageBlurBorder = imageBlurBorder;
    }

    public final void releaseMedia() {
        removeAllViews();
    }

}
