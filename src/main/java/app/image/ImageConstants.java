package app.image;

import core.EmptyResult;
import app.dispatch.MultiHandler;

public abstract class ImageConstants {
    public static final MultiHandler memoryCache;

    static {
        ImageLoaderFactory factory = new ImageLoaderFactory();
        loaderFactory = factory;

        MultiHandler handler = new MultiHandler(4, EmptyResult.INSTANCE);
        memoryCache = handler;
    }

    public static final ImageLoaderFactory loaderFactory;
}
