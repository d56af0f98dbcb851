package sg.bigo.ads.ad.nativebanner;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

/** CTA 按钮的吸引注意动画：反复的短促缩放。 */
public final class A2Closure implements Runnable {

    private final Button cta;

    public A2Closure(Button cta) {
        this.cta = cta;
    }

    @Override
    public final void run() {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(400);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        cta.startAnimation(pulse);
    }

}
