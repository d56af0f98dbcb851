/*
 * Builds the banner used for every size other than 300x250. initViews runs from the base
 * constructor and creates the container and a MaxWidthMediaView 38 dp high, at least 38 dp and at
 * most 60 dp wide, with blurred image borders, starting GONE. The layout, icon margin and
 * click-guide offsets differ from the rectangle banner, and the player scene is set to 20 after
 * construction.
 */
package sg.bigo.ads.ad.nativebanner.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import sg.bigo.ads.R;
import sg.bigo.ads.ad.banner.BannerAdInstance;
import sg.bigo.ads.ad.item.AdItem;
import sg.bigo.ads.api.MaxWidthMediaView;
import sg.bigo.ads.common.utils.DimenUtils;
import sg.bigo.ads.core.player.PlayerConfig;

/**
    <p>300x250 以外尺寸（如 320x50）的banner。
    <p>媒体视图是限制最大宽度的小图，默认隐藏。
 */
public final class SmallBannerView extends NativeBannerView {

    public SmallBannerView(BannerAdInstance bannerAd, AdItem adItem, Context context) {
        super(bannerAd, adItem, context);
        PlayerConfig.setScene(20);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bigo_ad_native_banner_small;
    }

    @Override
    public final int getIconMargin() {
        return DimenUtils.dpToPx(context, 6);
    }

    @Override
    public final int[] getGuideOffsets() {
        return new int[] { DimenUtils.dpToPx(context, -24), DimenUtils.dpToPx(context, 236) };
    }

    @Override
    public final void initViews() {
        container = new FrameLayout(context);
        int mediaHeight = DimenUtils.dpToPx(context, 38);
        int mediaMaxWidth = DimenUtils.dpToPx(context, 60);
        mediaView = new MaxWidthMediaView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, mediaHeight);
        mediaView.setLayoutParams(layoutParams);
        // The minimum width equals the height, so the media view is never narrower than a square;
        // at density 2 it is 76 px high and 76 to 120 px wide.
        mediaView.setMinimumWidth(mediaHeight);
        ((MaxWidthMediaView) mediaView).setMaxWidth(mediaMaxWidth);
        mediaView.setImageBlurBorder(true);
        mediaView.setVisibility(View.GONE);
    }

}
