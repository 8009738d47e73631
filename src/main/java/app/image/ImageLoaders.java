/*
 * Static pass-throughs to a DivImageLoader: loadImage asks for a decoded image and loadImageBytes
 * asks for the raw bytes. Each reports to the given callback and returns the loader's
 * LoadReference.
 */
package app.image;

import com.yandex.div.core.images.DivImageDownloadCallback;
import com.yandex.div.core.images.DivImageLoader;
import com.yandex.div.core.images.LoadReference;

public abstract class ImageLoaders {

    public static LoadReference loadImage(DivImageLoader loader, String source, DivImageDownloadCallback callback, int flags) {
        return loader.loadImage(source, callback);
    }

    public static LoadReference loadImageBytes(DivImageLoader loader, String source, DivImageDownloadCallback callback, int flags) {
        return loader.loadImageBytes(source, callback);
    }
}
