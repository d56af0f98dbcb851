/*
 * Groups ad size types; AdSizeSpec is an immutable width and height pair with getters and no
 * checks on the values.
 */
package sg.bigo.ads.api.core;

public final class AdSizeConfig {

    public static final class AdSizeSpec {

        private final int width;
        private final int height;

        public AdSizeSpec(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public final int getWidth() {
            return width;
        }

        public final int getHeight() {
            return height;
        }
    }

}
