/*
 * Prepares photos for upload in two steps. scaleBitmap caps the longer side at 1280 pixels and
 * keeps the aspect ratio. saveBitmap then writes the result as a JPEG at quality 80 and returns
 * its path.
 */
package com.telrelor.finance.until;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures before upload and saves them as JPEG files.
 */
public class ImageHelper {

    private static final int MAX_SIDE = 1280;

    /**
     * Scales the bitmap down so that its longer side is at most 1280 pixels.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        // Example: 4000 x 3000 gives a scale of 0.32 and a 1280 x 960 bitmap. A bitmap already
        // within the limit is returned as the same object.
        float scale = (float) MAX_SIDE / side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * Saves the bitmap as dir/fileName (the folder is made when missing) and returns the path, or
     * null when it cannot be written.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName, String dir) {
        File folder = new File(dir);
        // The result is ignored. If the folder cannot be made, opening the file throws an
        // IOException and null is returned.
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
