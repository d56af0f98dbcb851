/*
 * Helps native banner views show or hide child views and builds centred scale-pulse animations. It
 * also posts a click guide to the main thread after a delay, placed either centred or at offsets
 * from the bottom-left corner, and pulses it.
 */
package sg.bigo.ads.ad.nativebanner;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import sg.bigo.ads.R;
import sg.bigo.ads.common.utils.DimenUtils;

public final class NativeBannerHelper {

    /** 显示或隐藏 view；要显示且尚无父视图时加入 container。 */
    public static void toggleView(FrameLayout container, View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Adding only when the view has no parent lets repeated calls pass, since addView throws
        // for a view that already has one.
        if (visible && view.getParent() == null) {
            container.addView(view);
        }
    }

    /** 以中心缩放到 scale 再往返的动画。 */
    static Animation pulse(float scale, long durationMillis, int repeatCount) {
        Animation pulse = new ScaleAnimation(1f, scale, 1f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(durationMillis);
        // REVERSE makes each repeat run the other way, so repeatCount n gives n + 1 runs; with 3
        // that is out, back, out, back.
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(repeatCount);
        return pulse;
    }

    public static void showClickGuide(FrameLayout container, long delayMillis, int repeatCount) {
        showClickGuideWithOffsets(container, delayMillis, repeatCount, null);
    }

    /** delayMillis 后加入点击引导并播放点击动画；offsets 为 {纵向, 横向} 偏移，相对左下角，无则居中。 */
    public static void showClickGuideWithOffsets(final FrameLayout container, long delayMillis,
            final int repeatCount, final int[] offsets) {
        // Posting to the main looper keeps view creation and addView on the UI thread whichever
        // thread calls this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // stand-in: the hand art does not exist, so a see-through orange circle of a fixed size
                View guide = new View(container.getContext());
                guide.setId(R.id.click_guide_contain);
                guide.setBackgroundResource(R.drawable.bigo_ad_click_guide);
                int size = DimenUtils.dpToPx(container.getContext(), 40);
                // Without offsets the guide is centred. With offsets it starts at the bottom-left
                // and is moved by translation, so offsets needs at least two entries.
                int gravity = offsets == null ? Gravity.CENTER : Gravity.BOTTOM | Gravity.START;
                container.addView(guide, new FrameLayout.LayoutParams(size, size, gravity));
                if (offsets != null) {
                    // Translation moves the guide from its laid-out spot, so a negative vertical
                    // offset lifts it above the bottom edge.
                    guide.setTranslationY(offsets[0]);
                    guide.setTranslationX(offsets[1]);
                }
                guide.startAnimation(pulse(0.8f, 500, repeatCount));
            }
        }, delayMillis);
    }

}
