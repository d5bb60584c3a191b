package app.image;

import android.content.Context;

import core.EmptyResult;
import app.dispatch.MultiHandler;

public final class ImageLoaderFactory implements ImageConfigProvider {
    @Override
    public final ImageLoader createLoader(Context context) {
        ImageLoaderBuilder builder = new ImageLoaderBuilder(context);

        ConfigBindings config = (ConfigBindings) builder.config;
        MultiHandler key = ImageConstants.memoryCache;
        EmptyResult value = EmptyResult.INSTANCE;
        config.bindings.put(key, value);

        ImageLoader loader = builder.build();
        return loader;
    }
}
