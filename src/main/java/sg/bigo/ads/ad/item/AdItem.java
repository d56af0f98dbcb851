/*
 * Holds an ad's text fields, native ad data and landing URL, plus public styling switches that
 * callers set. It also wires a set of click views so that a click opens the landing URL with an
 * ACTION_VIEW intent.
 */
package sg.bigo.ads.ad.item;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.api.core.NativeAd;
import sg.bigo.ads.common.utils.StringUtils;

public final class AdItem {

    public boolean ignoreCustomColor;
    public Integer customColor;
    public int clickGuideMode;
    private final String title;
    private final String description;
    private final String advertiser;
    private final String callToAction;
    private final NativeAd nativeAd;
    private final String landingUrl;

    public AdItem(String title, String description, String advertiser, String callToAction,
            NativeAd nativeAd, String landingUrl) {
        this.title = title;
        this.description = description;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
        this.nativeAd = nativeAd;
        this.landingUrl = landingUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final String getAdvertiser() {
        return advertiser;
    }

    public final String getCallToAction() {
        return callToAction;
    }

    public final NativeAd getNativeAd() {
        return nativeAd;
    }

    /** 点击 clickViews 中任一视图时打开落地页。 */
    public final void registerViewForInteraction(ViewGroup container, MediaView mediaView, ImageView icon,
            AdOptionsView options, List<View> clickViews) {
        // A null or empty landing URL installs no listeners at all, so the given views keep
        // whatever click behaviour they had.
        if (StringUtils.isEmpty(landingUrl)) {
            return;
        }
        // Every click view shares one listener instance, and each click builds a fresh intent from
        // the stored URL.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl));
                // NEW_TASK lets the start succeed when the view's context is not an activity.
                v.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
        // clickViews must be non-null whenever a landing URL is set.
        for (View view : clickViews) {
            view.setOnClickListener(listener);
        }
    }

}
