package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Stand-in for the Bmob data SDK (no registry serves it): called once, on the main thread, with the result or the error.
 */
public abstract class SaveListener<T> extends BmobCallback2<T, BmobException> {

    @Override
    public abstract void done(T t, BmobException e);
}
