package app.image;

import android.content.Context;

import coil3.Extras;
import coil3.ImageLoader;
import kotlin.Unit;

public final class ImageLoaderFactory implements ImageConfigProvider {
    @Override
    public final ImageLoader createLoader(Context context) {
        ImageLoader.Builder builder = new ImageLoader.Builder(context);

        Extras.Builder config = builder.getExtras();
        Extras.Key key = ImageConstants.memoryCache;
        Unit value = Unit.INSTANCE;
        config.set(key, value);

        ImageLoader loader = builder.build();
        return loader;
    }
}
