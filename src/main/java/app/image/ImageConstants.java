package app.image;

import coil3.Extras;
import kotlin.Unit;

public abstract class ImageConstants {
    public static final Extras.Key memoryCache;

    static {
        ImageLoaderFactory factory = new ImageLoaderFactory();
        loaderFactory = factory;

        Extras.Key handler = new Extras.Key(Unit.INSTANCE);
        memoryCache = handler;
    }

    public static final ImageLoaderFactory loaderFactory;
}
