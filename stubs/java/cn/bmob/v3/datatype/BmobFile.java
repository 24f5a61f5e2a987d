package cn.bmob.v3.datatype;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.listener.UploadBatchListener;

/**
 * Stand-in for the Bmob data SDK (no registry serves it): an uploaded file. Uploading keeps a copy under the
 * application's files directory (bmob/files/) and answers its file:// URL.
 */
public class BmobFile {

    private final String filename;
    private final String url;

    private BmobFile(String filename, String url) {
        this.filename = filename;
        this.url = url;
    }

    /** Keeps each file and answers its URL: onProgress after each, then onSuccess once with all, or onError once. */
    public static void uploadBatch(String[] filePaths, final UploadBatchListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        final List<BmobFile> files = new ArrayList<>();
        final List<String> urls = new ArrayList<>();
        File dir = new File(Bmob.getApplicationContext().getFilesDir(), "bmob/files");
        dir.mkdirs();
        // Every file is copied on the calling thread before any callback runs, unlike the real
        // upload, which works in the background.
        for (int i = 0; i < filePaths.length; i++) {
            File source = new File(filePaths[i]);
            File kept = new File(dir, UUID.randomUUID().toString().replace("-", "") + "_" + source.getName());
            try {
                Files.copy(source.toPath(), kept.toPath());
            } catch (IOException e) {
                final String message = "cannot upload " + filePaths[i] + ": " + e;
                main.post(() -> listener.onError(9015, message));
                return;
            }
            String url = Uri.fromFile(kept).toString();
            files.add(new BmobFile(source.getName(), url));
            urls.add(url);
            final int index = i + 1;
            final int total = filePaths.length;
            // curPercent is always 100 here, as each copy is whole before it is reported.
            main.post(() -> listener.onProgress(index, 100, total, index * 100 / total));
        }
        main.post(() -> listener.onSuccess(files, urls));
    }
}
