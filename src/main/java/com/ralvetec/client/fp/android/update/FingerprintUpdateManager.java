/*
 * Singleton Runnable that renews the fingerprint on the main thread. setContext and setExpiration
 * must be called before schedule, which posts this object on a main-looper Handler to run when the
 * expiration time comes. run reuses the source map held in FingerPrintData and hands it, with the
 * stored context, to FingerprintTask.
 */
package com.ralvetec.client.fp.android.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralvetec.client.fp.android.controller.FingerPrintData;
import com.ralvetec.client.fp.android.entity.BSRequest;
import com.ralvetec.client.fp.android.network.FingerprintTask;

/**
 * Asks for a new fingerprint, from the same source fields, when the current one expires.
 */
public class FingerprintUpdateManager implements Runnable {
    private static final FingerprintUpdateManager INSTANCE = new FingerprintUpdateManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private long expiration;

    public static FingerprintUpdateManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public void schedule() {
        // Removes any pending run first, so repeated schedule calls leave a single renewal queued.
        handler.removeCallbacks(this);
        // Example: an expiration 10000 ms after now gives a 10 s delay; a past expiration, or -1,
        // gives 0 and runs at once.
        handler.postDelayed(this, Math.max(0, expiration - System.currentTimeMillis()));
    }

    @Override
    public void run() {
        FingerprintTask.getInstance().setContext(context);
        FingerprintTask.getInstance().sendRequest(new BSRequest(FingerPrintData.getInstance().getSourceMap()));
    }
}
