/*
 * Robolectric tests for the native banner view, built through NativeBannerView.create. They render
 * ad content, run posted main-looper work by hand, and check texts, click intents, media sizing,
 * tracker state, click-guide placement and bitmap loading.
 */
package sg.bigo.ads.ad.nativebanner.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import sg.bigo.ads.R;
import sg.bigo.ads.ad.banner.BannerAdInstance;
import sg.bigo.ads.ad.banner.BannerAdTracker;
import sg.bigo.ads.ad.item.AdItem;
import sg.bigo.ads.api.MaxWidthMediaView;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.api.core.AdSizeConfig;
import sg.bigo.ads.api.core.NativeAd;

@RunWith(RobolectricTestRunner.class)
public class NativeBannerViewTest {

    /**
     * A fully set-up activity gives the views a real context and a content frame to attach to, so
     * attach and detach callbacks fire.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup content = activity.findViewById(android.R.id.content);

    private NativeBannerView banner(BannerAdInstance instance, AdItem ad, int width) {
        // Width 300 selects the 300 by 250 size; any other width gets a height of 50.
        return NativeBannerView.create(instance, ad, activity, new AdSizeConfig.AdSizeSpec(width, width == 300 ? 250 : 50));
    }

    private static AdItem ad(String advertiser, String landingUrl) {
        // Title T, description D and CTA Go stay fixed with no native ad data, so tests vary only
        // the advertiser and landing URL.
        return new AdItem("T", "D", advertiser, "Go", null, landingUrl);
    }

    private int dp(int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the main-looper tasks due now, so work the view posts there is done before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createPicksViewBySize() {
        NativeBannerView medium = banner(null, ad("", null), 300);
        assertTrue(medium instanceof MediumBannerView);
        // The medium layout gives its media a fixed 276 dp width and shows the title twice inside
        // it.
        assertEquals(dp(276), medium.mediaView.getLayoutParams().width);
        assertEquals("T", text(medium.mediaView, R.id.background_text));
        assertEquals("T", text(medium.mediaView, R.id.image_title));
        // An empty advertiser string hides the domain line.
        assertEquals(View.GONE, medium.mediaView.findViewById(R.id.image_domain).getVisibility());

        NativeBannerView small = banner(null, ad("A", null), 320);
        // Any other width uses the width-capped media view, which stays hidden until media is made
        // visible.
        assertTrue(small.mediaView instanceof MaxWidthMediaView);
        assertEquals(View.GONE, small.mediaView.getVisibility());
        // An exact 2000 px width spec is clamped to the cap, so the measured width shows the cap
        // is 60 dp.
        small.mediaView.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), 0);
        assertEquals(dp(60), small.mediaView.getMeasuredWidth());
    }

    @Test
    public void renderContentFillsAndRegistersClicks() {
        AdItem ad = ad("Acme", "https://example.com/l");
        NativeBannerView banner = banner(null, ad, 300);
        ImageView icon = new ImageView(activity);
        icon.setLayoutParams(new ViewGroup.MarginLayoutParams(10, 10));
        banner.renderContent(icon, 1);
        idle();
        FrameLayout root = banner.container;
        assertEquals("T", text(root, R.id.inter_title));
        assertEquals("Go", text(root, R.id.inter_btn_cta));
        assertEquals("Acme", text(root, R.id.inter_advertiser));
        assertSame(root.findViewById(R.id.icon_layout), icon.getParent());
        assertEquals(dp(8), ((ViewGroup.MarginLayoutParams) icon.getLayoutParams()).rightMargin);
        assertSame(root.findViewById(R.id.inter_media_layout), banner.mediaView.getParent());
        // A CTA click must start a view intent for the landing URL, which is the intent AdItem's
        // click listener builds.
        root.findViewById(R.id.inter_btn_cta).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/l", intent.getDataString());

        // All-null fields and a null icon must not crash: the title becomes empty, the advertiser
        // row hides, and with no landing URL, clicks start nothing.
        NativeBannerView empty = banner(null, new AdItem(null, null, null, null, null, null), 320);
        empty.renderContent(null, 0);
        idle();
        assertEquals("", text(empty.container, R.id.inter_title));
        assertEquals(View.GONE, empty.container.findViewById(R.id.inter_advertiser).getVisibility());
        empty.container.findViewById(R.id.inter_btn_cta).performClick();
        // getNextStartedActivity removes what it returns, so the earlier intent cannot satisfy
        // this check.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void setMediaVisibleShowsAndHides() {
        NativeBannerView banner = banner(null, ad("A", null), 320);
        banner.setMediaVisible(true);
        assertEquals(View.VISIBLE, banner.mediaView.getVisibility());
        assertSame(banner.container, banner.mediaView.getParent());
        banner.setMediaVisible(false);
        assertEquals(View.GONE, banner.mediaView.getVisibility());
    }

    @Test
    public void releaseDetachesContainerAndEmptiesMedia() {
        NativeBannerView banner = banner(null, ad("A", null), 300);
        View container = banner.getView();
        content.addView(container);
        banner.renderContent(null, 0);
        idle();
        MediaView media = banner.mediaView;
        banner.release();
        assertNull(container.getParent());
        assertNull(media.getParent());
        assertEquals(0, media.getChildCount());
    }

    /** Shows an attached banner, then runs its first task 2 s later: the guide, before its animation. */
    private NativeBannerView shown(BannerAdInstance instance, AdItem ad, int width, int mode) {
        NativeBannerView banner = banner(instance, ad, width);
        content.addView(banner.getView());
        banner.renderContent(null, mode);
        idle();
        banner.onAdShown(mode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(banner.container.findViewById(R.id.click_guide_contain));
        // runOneTask runs only the next queued task instead of draining every due one.
        shadowOf(Looper.getMainLooper()).runOneTask();
        return banner;
    }

    private static int color(NativeBannerView banner) {
        // The media's first child carries the background colour as a ColorDrawable.
        return ((ColorDrawable) banner.mediaView.getChildAt(0).getBackground()).getColor();
    }

    @Test
    public void attachAndShowStateReachTracker() {
        BannerAdInstance instance = new BannerAdInstance();
        NativeBannerView banner = shown(instance, ad("A", null), 320, 0);
        // ATTACHED | SHOWN = 1 | 2 = 3, and the banner itself is the key the tracker uses.
        int state = BannerAdTracker.ATTACHED | BannerAdTracker.SHOWN;
        assertEquals(state, BannerAdTracker.getViewState(banner));
        assertEquals(state, instance.viewState);
        content.removeView(banner.container);
        // Detaching clears only the attached bit: 3 & ~1 = 2.
        assertEquals(BannerAdTracker.SHOWN, BannerAdTracker.getViewState(banner));
        content.addView(banner.container);
        // Re-attaching after being shown leaves the state at SHOWN, without setting ATTACHED
        // again.
        assertEquals(BannerAdTracker.SHOWN, BannerAdTracker.getViewState(banner));
    }

    @Test
    public void onAdShownAnimatesAndPlacesGuide() {
        AdItem custom = ad("A", null);
        // The media background must use this opaque custom colour unless the ad says to ignore it.
        custom.customColor = 0xff123456;
        NativeBannerView centre = shown(null, custom, 300, 1);
        assertEquals(0xff123456, color(centre));
        assertNotNull(centre.container.findViewById(R.id.inter_btn_cta).getAnimation());
        View guide = centre.container.findViewById(R.id.click_guide_contain);
        // Mode 1 on the medium banner centres the guide and pulses it with 6 repeats.
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) guide.getLayoutParams()).gravity);
        assertEquals(6, guide.getAnimation().getRepeatCount());
        assertNotNull(guide.getBackground());
        centre.hideClickGuide();
        assertNull(centre.container.findViewById(R.id.click_guide_contain));

        // Mode 2 on a 320-wide banner places the guide from the bottom-left corner, with 3
        // repeats.
        guide = shown(null, custom, 320, 2).container.findViewById(R.id.click_guide_contain);
        assertEquals(Gravity.BOTTOM | Gravity.START, ((FrameLayout.LayoutParams) guide.getLayoutParams()).gravity);
        // Offsets arrive as {vertical, horizontal}: -24 dp lifts the guide and 236 dp moves it
        // right.
        assertEquals(dp(-24), guide.getTranslationY(), 0);
        assertEquals(dp(236), guide.getTranslationX(), 0);
        assertEquals(3, guide.getAnimation().getRepeatCount());

        // With the custom colour ignored and mode 0, no guide appears and the media background is
        // 0xff009dff.
        custom.ignoreCustomColor = true;
        NativeBannerView none = shown(null, custom, 300, 0);
        assertNull(none.container.findViewById(R.id.click_guide_contain));
        assertEquals(0xff009dff, color(none));
    }

    private Bitmap load(String imageUrl, String posterUrl, boolean needLoadImage) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves each dimension when these options are used for decoding.
        options.inSampleSize = 2;
        AdItem ad = new AdItem("T", "D", "A", "Go", new NativeAd(imageUrl, posterUrl, options), null);
        // The callback may arrive on another thread, so a future carries the result back to the
        // test thread.
        CompletableFuture<Bitmap> result = new CompletableFuture<>();
        banner(null, ad, 300).loadBitmap(result::complete, needLoadImage);
        // The 10-second bound makes a callback that never arrives fail with a timeout rather than
        // hang.
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loadBitmapDeliversImageOrPosterIntoMediaView() throws Exception {
        File file = File.createTempFile("image", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = file.toURI().toString();
        // Image loading applies the options: 1000 / 2 = 500.
        assertEquals(500, load(url, null, true).getWidth());
        // An empty URL and a missing file both deliver null instead of throwing.
        assertNull(load("", null, true));
        assertNull(load(url + ".missing", null, true));
        // With needLoadImage false the poster URL is used, decoded at its full 1000 px width.
        Bitmap poster = load(null, url, false);
        assertEquals(1000, poster.getWidth());

        NativeBannerView banner = banner(null, ad("A", null), 320);
        new BitmapCallback(banner).onReceiveValue(poster);
        idle();
        ImageView image = (NativeBannerView.FullSizeImageView) banner.mediaView.getChildAt(0);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The 1000 by 500 poster is shown scaled to 320 px wide with its ratio kept: 500 * 320 /
        // 1000 = 160.
        assertEquals(320, shown.getWidth());
        assertEquals(160, shown.getHeight());
    }

}
