package bitmap;

import android.graphics.Bitmap;

import bitmappool.BitmapWriter;

/**
 * Hooks of an image decode: the decoded bitmap is offered back when the decode failed, and the
 * size of the buffer pool is refreshed when the bounds are known.
 */
public interface DecodeCallbacks {

    void writeBitmap(BitmapWriter dest, Bitmap contents);

    void refreshSize();
}
