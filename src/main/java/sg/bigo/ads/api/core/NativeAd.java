/*
 * An immutable holder of a native ad's image URL, its poster URL and the BitmapFactory options
 * meant for decoding them.
 */
package sg.bigo.ads.api.core;

import android.graphics.BitmapFactory;

public final class NativeAd {

    private final String imageUrl;
    private final String posterUrl;
    /**
     * Kept by reference, so changes callers make to these options show through the getter.
     */
    private final BitmapFactory.Options imageOptions;

    public NativeAd(String imageUrl, String posterUrl, BitmapFactory.Options imageOptions) {
        this.imageUrl = imageUrl;
        this.posterUrl = posterUrl;
        this.imageOptions = imageOptions;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getPosterUrl() {
        return posterUrl;
    }

    public final BitmapFactory.Options getImageOptions() {
        return imageOptions;
    }

}
