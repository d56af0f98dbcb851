/*
 * Builds the 300x250 rectangle banner. initViews runs from the base constructor and creates the
 * container and a fixed 276x174 dp media view. That media view holds an inflated placeholder
 * filled with the ad's title, description and advertiser. When the CTA animation is scheduled, the
 * placeholder is tinted with the ad's custom color or a default blue, and then the base class runs
 * the animation and click guide. The constructor sets the player scene to 0 only after the base
 * constructor has built the views.
 */
package sg.bigo.ads.ad.nativebanner.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import sg.bigo.ads.R;
import sg.bigo.ads.ad.banner.BannerAdInstance;
import sg.bigo.ads.ad.item.AdItem;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.common.utils.DimenUtils;
import sg.bigo.ads.common.utils.LayoutInflaterUtils;
import sg.bigo.ads.common.utils.StringUtils;
import sg.bigo.ads.common.utils.ViewUtils;
import sg.bigo.ads.core.player.PlayerConfig;

/**
    <p>300x250 尺寸的banner。
    <p>媒体视图中放入带标题、描述、广告主的占位图。
 */
public final class MediumBannerView extends NativeBannerView {

    /**
     * Assigned in initViews, which runs inside the base constructor; because it has no
     * initializer, this class's own field initialization does not reset it afterwards. It stays
     * null if inflation failed.
     */
    private View placeholderView;

    public MediumBannerView(BannerAdInstance bannerAd, AdItem adItem, Context context) {
        super(bannerAd, adItem, context);
        PlayerConfig.setScene(0);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bigo_ad_native_banner_medium;
    }

    @Override
    public final int getIconMargin() {
        return DimenUtils.dpToPx(context, 8);
    }

    @Override
    public final void scheduleCtaAnimation(int clickGuideMode) {
        if (placeholderView != null) {
            // ignoreCustomColor forces the default; otherwise a null customColor also falls back
            // to the parsed blue, with Color.BLUE used if parsing fails.
            Integer color = adItem.ignoreCustomColor ?
                    null : adItem.customColor;
            color = color == null ?
                    StringUtils.parseColor("#009dff", Color.BLUE) : color;
            placeholderView.setBackgroundColor(color);
        }
        super.scheduleCtaAnimation(clickGuideMode);
    }

    @Override
    public final int[] getGuideOffsets() {
        // The dp values -57 and 153 are converted to pixels; the base class uses them only for
        // click guide mode 2.
        return new int[]{
                DimenUtils.dpToPx(context, -57),
                DimenUtils.dpToPx(context, 153)
        };
    }

    @Override
    public final void initViews() {
        container = new FrameLayout(context);
        int mediaWidth = DimenUtils.dpToPx(context, 276);
        int mediaHeight = DimenUtils.dpToPx(context, 174);
        mediaView = new MediaView(context);
        mediaView.setImageBlurBorder(false);
        mediaView.setLayoutParams(new ViewGroup.LayoutParams(mediaWidth, mediaHeight));

        placeholderView = LayoutInflaterUtils.inflate(context, R.layout.bigo_ad_banner_placeholder_img,
                null, false);
        if (placeholderView != null) {
            ViewUtils.addToParent(placeholderView, mediaView, null, -1);

            TextView backgroundText = placeholderView.findViewById(R.id.background_text);
            // The title fills both the large background text and the title line; with empty
            // fallbacks, a missing value leaves the layout's own text in place.
            setTextOrFallback(backgroundText, adItem.getTitle(), "");

            TextView titleView = placeholderView.findViewById(R.id.image_title);
            setTextOrFallback(titleView, adItem.getTitle(), "");

            TextView descriptionView = placeholderView.findViewById(R.id.image_description);
            setTextOrFallback(descriptionView, adItem.getDescription(), "");

            TextView domainView = placeholderView.findViewById(R.id.image_domain);
            String advertiser = adItem.getAdvertiser();
            if (domainView != null) {
                // An empty or null advertiser hides the domain line rather than leaving a blank
                // gap.
                if (TextUtils.isEmpty(advertiser)) {
                    domainView.setVisibility(View.GONE);
                } else {
                    domainView.setText(advertiser);
                }
            }
        }
    }

}
