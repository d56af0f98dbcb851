/*
 * Records a bit set of attached and shown flags for each banner view. The views are weak map keys,
 * so the map does not keep them alive. Every access is synchronized on the class.
 */
package sg.bigo.ads.ad.banner;

import java.util.Map;
import java.util.WeakHashMap;

/** 按视图记录 attach 与展示状态（位标记），不持有视图。 */
public final class BannerAdTracker {

    public static final int ATTACHED = 1;
    public static final int SHOWN = 2;
    private static final Map<BannerViewInterface, Integer> STATES = new WeakHashMap<>();

    public interface BannerViewInterface {
    }

    public static synchronized void onViewAttached(BannerViewInterface view) {
        STATES.put(view, getViewState(view) | ATTACHED);
    }

    public static synchronized void onViewDetached(BannerViewInterface view) {
        // Clears only the attached bit, for example 3 & ~1 = 2, so a shown flag survives
        // detaching.
        STATES.put(view, getViewState(view) & ~ATTACHED);
    }

    public static synchronized void onViewShown(BannerViewInterface view) {
        STATES.put(view, getViewState(view) | SHOWN);
    }

    public static synchronized int getViewState(BannerViewInterface view) {
        Integer state = STATES.get(view);
        return state == null ? 0 : state;
    }

}
