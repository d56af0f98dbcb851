/*
 * Runs on the main thread to show a received bitmap: it creates a FullSizeImageView sized to match
 * the media view, adds it there, and sets the transformed bitmap with center-crop scaling.
 */
package sg.bigo.ads.ad.nativebanner.view;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import sg.bigo.ads.common.utils.BitmapUtils;
import sg.bigo.ads.common.utils.ViewUtils;

/**
    <p>给imageView设置bitmap，铺满放入mediaView中。
 */
final class ImageSetter implements Runnable {

    final BitmapCallback callback;
    final Bitmap bitmap;

    ImageSetter(BitmapCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        NativeBannerView.FullSizeImageView imageView =
                callback.nativeBannerView.new FullSizeImageView(callback.nativeBannerView.context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ViewUtils.addToParent(imageView, callback.nativeBannerView.mediaView, null, 0);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The bitmap is null when loading failed or the ad had no image URL, and whatever
        // BitmapUtils.transform returns for it is set unchanged.
        imageView.setImageBitmap(BitmapUtils.transform(imageView.getContext(), bitmap));
    }

}
