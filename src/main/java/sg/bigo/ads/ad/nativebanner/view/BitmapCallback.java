/*
 * Passes a loaded bitmap, which may be null and may arrive on any thread, to an ImageSetter posted
 * to the main thread, which places it in the banner's media view.
 */
package sg.bigo.ads.ad.nativebanner.view;

import android.graphics.Bitmap;
import android.webkit.ValueCallback;

import sg.bigo.ads.common.thread.ThreadPool;

public final class BitmapCallback implements ValueCallback<Bitmap> {

    final NativeBannerView nativeBannerView;

    public BitmapCallback(NativeBannerView nativeBannerView) {
        this.nativeBannerView = nativeBannerView;
    }

    @Override
    public final void onReceiveValue(Bitmap bitmap) {
        ThreadPool.runOnMainThread(new ImageSetter(this, bitmap));
    }

}
