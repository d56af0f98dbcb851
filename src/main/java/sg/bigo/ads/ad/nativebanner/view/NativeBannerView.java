/*
 * Base class for native-ad banner views. The static create picks the rectangle or the small
 * subclass from the requested size, and the constructor stores the ad and calls the subclass's
 * initViews, which sets container and mediaView. getView adds a listener that reports attach and
 * detach to BannerAdTracker. renderContent inflates the subclass layout into the container and
 * then, on the main thread, fills the text, icon and media views and registers them for
 * interaction. onAdShown reports the display and starts the CTA animation and click guide.
 * loadBitmap delivers the ad image or a cached poster through a ValueCallback, and release
 * detaches and frees the views.
 */
package sg.bigo.ads.ad.nativebanner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sg.bigo.ads.R;
import sg.bigo.ads.ad.banner.BannerAdInstance;
import sg.bigo.ads.ad.banner.BannerAdTracker;
import sg.bigo.ads.ad.item.AdItem;
import sg.bigo.ads.ad.nativebanner.CtaAnimationTask;
import sg.bigo.ads.ad.nativebanner.NativeBannerHelper;
import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.api.core.AdSizeConfig;
import sg.bigo.ads.api.core.NativeAd;
import sg.bigo.ads.common.AdSize;
import sg.bigo.ads.common.UrlUtils;
import sg.bigo.ads.common.image.ImageLoadListener;
import sg.bigo.ads.common.image.ImageLoader;
import sg.bigo.ads.common.image.ImageMeta;
import sg.bigo.ads.common.thread.ThreadPool;
import sg.bigo.ads.common.utils.BitmapUtils;
import sg.bigo.ads.common.utils.LayoutInflaterUtils;
import sg.bigo.ads.common.utils.StringUtils;
import sg.bigo.ads.common.utils.ViewUtils;

public abstract class NativeBannerView implements BannerAdTracker.BannerViewInterface {

    public static final AdSize BANNER_SIZE = new AdSize(320, 50);
    public static final AdSize RECTANGLE_SIZE = new AdSize(300, 250);
    protected Context context;
    protected AdItem adItem;
    protected MediaView mediaView;
    protected FrameLayout container;
    private final BannerAdInstance bannerAd;

    protected NativeBannerView(BannerAdInstance bannerAd, AdItem adItem, Context context) {
        this.bannerAd = bannerAd;
        this.adItem = adItem;
        this.context = context;
        // initViews runs before the subclass constructor body and before subclass field
        // initializers, so it may rely only on the fields assigned just above.
        initViews();
    }

    public abstract void initViews();

    public static NativeBannerView create(BannerAdInstance bannerAd, AdItem adItem,
            Context context, AdSizeConfig.AdSizeSpec adSpec) {
        AdSize adSize = new AdSize(adSpec.getWidth(), adSpec.getHeight());
        // Only a spec equal to RECTANGLE_SIZE yields the medium view; every other size, for
        // example 320x50, gets the small one.
        if (RECTANGLE_SIZE.equals(adSize)) {
            return new MediumBannerView(bannerAd, adItem, context);
        } else {
            return new SmallBannerView(bannerAd, adItem, context);
        }
    }

    public final View getView() {
        container.addOnAttachStateChangeListener(attachListener);
        return container;
    }

    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            BannerAdTracker.onViewAttached(NativeBannerView.this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            BannerAdTracker.onViewDetached(NativeBannerView.this);
            // Because the listener removes itself on the first detach, a later re-attach is not
            // reported unless getView adds it again.
            v.removeOnAttachStateChangeListener(this);
        }
    };

    public final void onAdShown(int clickGuideMode) {
        // The tracker records the shown state first, so the view state copied to the banner ad
        // already includes it; bannerAd may be null.
        BannerAdTracker.onViewShown(this);
        if (bannerAd != null) {
            bannerAd.updateViewState(BannerAdTracker.getViewState(this));
        }
        scheduleCtaAnimation(clickGuideMode);
    }

    public final void hideClickGuide() {
        // Requires a live container: it is not null-checked here, and release sets it to null.
        // Clearing the animation first stops a running guide animation before the guide is
        // removed.
        View clickGuide = container.findViewById(R.id.click_guide_contain);
        if (clickGuide != null) {
            clickGuide.clearAnimation();
            ViewUtils.removeFromParent(clickGuide);
        }
    }

    protected void scheduleCtaAnimation(int clickGuideMode) {
        if (container != null) {
            final Button ctaView = container.findViewById(R.id.inter_btn_cta);
            if (ctaView != null) {
                // Posted to the main looper, so the animation starts after the current main-thread
                // work instead of inside this call.
                new Handler(Looper.getMainLooper()).post(new CtaAnimationTask(ctaView));
            }
        }
        // 按模式展示点击引导
        switch (clickGuideMode) {
            case 2:
                NativeBannerHelper.showClickGuideWithOffsets(container, 2000L, 3, getGuideOffsets());
                break;
            case 1:
                NativeBannerHelper.showClickGuide(container, 2000L, 6);
                break;
            default:
                break;
        }
    }

    private synchronized void loadImage(NativeAd nativeAd, ValueCallback<Bitmap> callback) {
        String imageUrl = nativeAd.getImageUrl();
        // An empty URL and a failed load both report null through the same callback, so callers
        // must handle a null bitmap.
        if (StringUtils.isEmpty(imageUrl)) {
            callback.onReceiveValue(null);
            return;
        }
        ImageLoader.load(null, imageUrl, nativeAd.getImageOptions(), new ImageLoadListener() {
            @Override
            public final void onFailed(int ec, String em, String rt) {
                callback.onReceiveValue(null);
            }

            @Override
            public final void onLoaded(Bitmap bitmap, ImageMeta meta) {
                callback.onReceiveValue(bitmap);
            }
        });
    }

    /**
     * needLoadImage selects the ad's image URL; otherwise the poster URL is mapped to its locally
     * cached copy and decoded on a ThreadPool worker.
     */
    public final synchronized void loadBitmap(final ValueCallback<Bitmap> callback, boolean needLoadImage) {
        NativeAd nativeAd = adItem.getNativeAd();
        if (needLoadImage) {
            loadImage(nativeAd, callback);
            return;
        }
        String posterUrl = nativeAd.getPosterUrl();
        String cachedPosterUrl = UrlUtils.getCachedUrl(posterUrl);
        // Unlike the image path, a poster with no cached copy returns without calling the
        // callback.
        if (StringUtils.isEmpty(cachedPosterUrl)) {
            return;
        }
        final String path = Uri.parse(cachedPosterUrl).getPath();
        ThreadPool.execute(3, new Runnable() {
            @Override
            public final void run() {
                Bitmap bitmap = BitmapUtils.decodeFile(Uri.parse(path).getPath());
                // The callback runs on the worker thread, which is why BitmapCallback hands the
                // result to the main thread.
                callback.onReceiveValue(bitmap);
            }
        });
    }

    /**
     * A null view is ignored. Non-empty text wins, and otherwise a non-empty fallback is used; if
     * both are empty, the view keeps its current text, which is the result here because every
     * caller passes an empty fallback.
     */
    protected static void setTextOrFallback(TextView textView, String text, String fallback) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            return;
        }
        if (!TextUtils.isEmpty(fallback)) {
            textView.setText(fallback);
        }
    }

    public abstract int[] getGuideOffsets();

    /**
        @param imgView 放入 icon_layout 的图标视图
     */
    public final void renderContent(final ImageView imgView, final int clickGuideMode) {
        // After release the container is null, so nothing is rendered.
        if (container == null) {
            return;
        }

        // Inflated into the container right away on the calling thread; filling the views and
        // registering them happen later in the posted main-thread task.
        final View contentView =
                LayoutInflaterUtils.inflate(context, getLayoutId(), container, true);
        ThreadPool.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                List<View> clickViews = new ArrayList<>();

                TextView titleView = contentView.findViewById(R.id.inter_title);
                if (titleView != null) {
                    // Each clickable text view gets a numeric tag and is collected in clickViews;
                    // the advertiser view gets neither.
                    titleView.setTag(2);
                    setTextOrFallback(titleView, adItem.getTitle(), "");
                    clickViews.add(titleView);
                }

                TextView descriptionView = contentView.findViewById(R.id.inter_description);
                if (descriptionView != null) {
                    descriptionView.setTag(6);
                    setTextOrFallback(descriptionView, adItem.getDescription(), "");
                    clickViews.add(descriptionView);
                }

                TextView callToActionView = contentView.findViewById(R.id.inter_btn_cta);
                if (callToActionView != null) {
                    callToActionView.setTag(7);
                    setTextOrFallback(callToActionView, adItem.getCallToAction(), "");
                    clickViews.add(callToActionView);
                }

                TextView advertiserView = contentView.findViewById(R.id.inter_advertiser);
                if (advertiserView != null) {
                    final String advertiser = adItem.getAdvertiser();
                    if (!StringUtils.isEmpty(advertiser)) {
                        advertiserView.setText(advertiser);
                    } else {
                        advertiserView.setVisibility(View.GONE);
                    }
                }

                if (imgView != null) {
                    // If the icon's params are not margin params, the ClassCastException is
                    // ignored and the icon is still added, just without the right margin.
                    try {
                        ViewGroup.MarginLayoutParams marginParams =
                                (ViewGroup.MarginLayoutParams) imgView.getLayoutParams();
                        if (marginParams != null) {
                            marginParams.rightMargin = getIconMargin();
                        }
                        imgView.setLayoutParams(marginParams);
                    } catch (Exception ignored) {
                    }
                    ViewUtils.addToParent(imgView, contentView.findViewById(R.id.icon_layout),
                            null, -1);
                }

                AdOptionsView optionsView = contentView.findViewById(R.id.inter_options);

                if (mediaView != null) {
                    // Moves the media view built in initViews into the layout's media slot.
                    ViewUtils.addToParent(mediaView, contentView.findViewById(R.id.inter_media_layout),
                            null, -1);
                }

                // The mode is stored on the ad item before registerViewForInteraction is called
                // with the container, media, icon, options and click views.
                adItem.clickGuideMode = clickGuideMode;
                adItem.registerViewForInteraction(container,
                        mediaView, imgView, optionsView, clickViews);
            }
        });

    }

    public final void setMediaVisible(boolean visible) {
        addViewToContainer(mediaView, visible);
    }

    public final void addViewToContainer(View contentView, boolean visible) {
        if (container != null && contentView != null) {
            // Does nothing after release or when the view is null; otherwise NativeBannerHelper
            // shows or hides the view inside the container.
            NativeBannerHelper.toggleView(container, contentView, visible);
        }
    }

    public final void release() {
        if (container != null) {
            // The listener is removed first, so the detach caused by removing the container is not
            // reported to the tracker; the nulled fields then turn later renderContent and
            // addViewToContainer calls into no-ops.
            container.removeOnAttachStateChangeListener(attachListener);
            ViewUtils.removeFromParent(container);
            container = null;
        }
        if (mediaView != null) {
            ViewUtils.removeFromParent(mediaView);
            mediaView.releaseMedia();
            mediaView = null;
        }
    }

    public abstract int getIconMargin();

    public abstract int getLayoutId();

    /**
     * Measures to exactly the sizes in the parent's specs and ignores the drawable, so with
     * MATCH_PARENT it fills the media view; for example, specs of 828x522 px measure 828x522 even
     * for a 100x100 bitmap.
     */
    final class FullSizeImageView extends ImageView {

        public FullSizeImageView(Context context) {
            super(context);
        }

        @Override
        protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(
                    MeasureSpec.getSize(widthMeasureSpec),
                    MeasureSpec.getSize(heightMeasureSpec));
        }
    }

}
