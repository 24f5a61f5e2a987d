package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Stand-in for the Bmob data SDK (no registry serves it): called once, on the main thread, with null or the error.
 */
public abstract class UpdateListener {

    public abstract void done(BmobException e);
}
