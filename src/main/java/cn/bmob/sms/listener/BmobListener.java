/*
 * Base for the typed callbacks. Results and failures both go through postResult into the
 * subclass's onResult, and a failure is a result with a null value.
 */
package cn.bmob.sms.listener;

import android.os.Handler;
import android.os.Looper;

import core.BmobUtils;

import cn.bmob.sms.exception.BmobException;

public abstract class BmobListener<T>
{
    public void onFailure(BmobException e)
    {
        postResult(null, e);
    }

    protected abstract void onResult(T value, BmobException e);

    // Results are always delivered on the main thread
    public void postResult(final T value, final BmobException exception) {
        // On the main thread it runs synchronously; otherwise a new Handler queues it.
        if (BmobUtils.isMainThread())
            onResult(value, exception);
        else
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                public void run()
                {
                    BmobListener.this.onResult(value, exception);
                }
            });
    }
}
