/*
 * When run, starts an endless pulse on the CTA button that scales it about its centre to 110% and
 * back every 400 ms.
 */
package sg.bigo.ads.ad.nativebanner;

import android.view.animation.Animation;
import android.widget.Button;

/** CTA 按钮的吸引注意动画：反复的短促缩放。 */
public final class CtaAnimationTask implements Runnable {

    private final Button cta;

    public CtaAnimationTask(Button cta) {
        this.cta = cta;
    }

    @Override
    public final void run() {
        cta.startAnimation(NativeBannerHelper.pulse(1.1f, 400, Animation.INFINITE));
    }

}
