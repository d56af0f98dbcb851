/*
 * Caps its measured width at maxWidth, which defaults to no cap and triggers a relayout when
 * changed.
 */
package sg.bigo.ads.api;

import android.content.Context;

public final class MaxWidthMediaView extends MediaView {

    private int maxWidth = Integer.MAX_VALUE;

    public MaxWidthMediaView(Context context) {
        super(context);
    }

    public final void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // With a cap of 60, EXACTLY 2000 becomes EXACTLY 60, AT_MOST 2000 becomes AT_MOST 60, and
        // UNSPECIFIED becomes AT_MOST 60; specs at or under the cap pass through unchanged.
        if (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth,
                    mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
