/*
 * An immutable width and height pair with value equality.
 */
package sg.bigo.ads.common;

public final class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof AdSize && ((AdSize) o).width == width && ((AdSize) o).height == height;
    }

    @Override
    public final int hashCode() {
        // Matches equals; for example, 320 by 50 hashes to 320 * 31 + 50 = 9970.
        return width * 31 + height;
    }

}
