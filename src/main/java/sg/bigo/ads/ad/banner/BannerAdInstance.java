/*
 * Holds a banner ad's view state as a plain mutable int.
 */
package sg.bigo.ads.ad.banner;

/** 拥有 banner 视图的广告。 */
public class BannerAdInstance {

    public int viewState;

    public final void updateViewState(int viewState) {
        this.viewState = viewState;
    }

}
