/*
 * Metadata sent with a loaded bitmap: just its source URL.
 */
package sg.bigo.ads.common.image;

public final class ImageMeta {

    public final String url;

    public ImageMeta(String url) {
        this.url = url;
    }

}
