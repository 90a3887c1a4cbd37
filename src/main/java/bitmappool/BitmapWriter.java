package bitmappool;

import android.graphics.Bitmap;

/**
 * Takes a bitmap that its user is done with (a bitmap pool's put).
 */
public interface BitmapWriter {

    void write(Bitmap bitmap);
}
