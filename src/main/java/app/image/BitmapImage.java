package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import coil3.Image;
import coil3.util.BitmapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapImage implements Image {
    public final Bitmap bitmap;

    @Override
    public final long getSize() {
        return BitmapsKt.getAllocationByteCountCompat(this.bitmap);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
    }

    @Override
    public final int getWidth() {
        return this.bitmap.getWidth();
    }

    @Override
    public final int getHeight() {
        return this.bitmap.getHeight();
    }

    @Override
    public final boolean getShareable() {
        return true;
    }

    public BitmapImage(Bitmap b) {
        this.bitmap = b;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj
                || obj instanceof BitmapImage that && Intrinsics.areEqual(this.bitmap, that.bitmap);
    }

    @Override
    public final int hashCode() {
        int result = this.bitmap.hashCode() * 31;
        return Boolean.hashCode(true) + result;
    }

    @Override
    public final String toString() {
        return "BitmapImage(bitmap=" + this.bitmap + ", shareable=" + true + ')';
    }
}
