/*
 * Supplies the app-wide image loader: ImageLoaderProvider asks the application (or a provider set
 * in its reference) to build it once.
 */
package app.image;

import android.content.Context;

import coil3.ImageLoader;

public interface ImageConfigProvider {
    ImageLoader createLoader(Context context);
}
