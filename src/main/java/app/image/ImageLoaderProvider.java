package app.image;

import android.content.Context;

import coil3.ImageLoader;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ImageLoaderProvider {
    public static final AtomicReference instance = new AtomicReference(null);

    public static final ImageLoader getLoader(Context context) {
        AtomicReference ref = instance;
        Object state = ref.get();

        ImageLoader initial = state instanceof ImageLoader loader ? loader : null;
        if (initial != null) return initial;

        ImageLoader produced = null;

        while (true) {
            ImageLoader existing;
            Object current = ref.get();

            if (current instanceof ImageLoader loader) {
                existing = loader;
            } else {
                if (produced == null) {
                    Context appCtx = context.getApplicationContext();
                    ImageConfigProvider cfg;

                    ImageConfigProvider desired;
                    if (current instanceof ImageConfigProvider provider) {
                        desired = provider;
                    } else {
                        desired = null;
                    }

                    if (desired != null) {
                        produced = desired.createLoader(appCtx);
                    } else {
                        if (appCtx instanceof ImageConfigProvider provider) {
                            cfg = provider;
                        } else {
                            cfg = null;
                        }

                        if (cfg != null) {
                            produced = cfg.createLoader(appCtx);
                        } else {
                            ImageLoaderFactory factory = ImageConstants.loaderFactory;
                            produced = factory.createLoader(appCtx);
                        }
                    }
                }

                existing = produced;
            }

            // Retry the swap while the reference is unchanged; start over if another thread changed it
            while (true) {
                if (ref.compareAndSet(current, existing)) {
                    return existing;
                }
                if (ref.get() != current) {
                    break;
                }
            }
        }
    }
}
