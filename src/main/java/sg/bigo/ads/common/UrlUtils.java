/*
 * Checks whether a URL names an existing local file.
 */
package sg.bigo.ads.common;

import android.net.Uri;

import java.io.File;

public final class UrlUtils {

    /** url 指向已存在的本地文件（file: 或绝对路径）时返回 url，否则 null。 */
    public static String getCachedUrl(String url) {
        if (url == null) {
            return null;
        }
        String path = url.startsWith("file:") ? Uri.parse(url).getPath() : url;
        return path != null && path.startsWith("/") && new File(path).isFile() ? url : null;
    }

}
