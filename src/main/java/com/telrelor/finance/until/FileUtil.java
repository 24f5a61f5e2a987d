/*
 * Streams a content Uri into a new cache file named with the current millisecond time and returns
 * that file, so code that needs a File can read picked content.
 */
package com.telrelor.finance.until;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies picked content into the app's cache so it can be read as a file.
 */
public class FileUtil {

    public static File getFileFromUri(Context context, Uri uri) throws IOException {
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream is turned into an IOException so callers see one failure type.
            // Try-with-resources still closes the output stream.
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
