package bitmap;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import load.Options;

/**
 * Writes a bitmap to a file, as PNG when it has transparency and as JPEG (quality 90) otherwise.
 */
public final class BitmapEncoder {

    /**
     * True when the file was written; a failure is logged and gives false.
     */
    public boolean encode(BitmapResource resource, File file, Options options) {
        Bitmap bitmap = (Bitmap) resource.get();
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            bitmap.compress(format, 90, out);
            return true;
        } catch (IOException e) {
            Log.d("BitmapEncoder", "Failed to encode Bitmap", e);
            return false;
        }
    }
}
