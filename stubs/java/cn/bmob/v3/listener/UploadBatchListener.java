package cn.bmob.v3.listener;

import java.util.List;

import cn.bmob.v3.datatype.BmobFile;

/**
 * Stand-in for the Bmob data SDK (no registry serves it): progress of a batch upload, on the main thread; onSuccess
 * once all files are in, or onError once.
 */
public interface UploadBatchListener {

    void onSuccess(List<BmobFile> files, List<String> urls);

    void onProgress(int curIndex, int curPercent, int total, int totalPercent);

    void onError(int statusCode, String errorMsg);
}
