package cn.bmob.v3.listener;

import java.util.List;

import cn.bmob.v3.exception.BmobException;

/**
 * Stand-in for the Bmob data SDK (no registry serves it): called once, on the main thread, with the rows found or the
 * error. Its type argument names the table.
 */
public abstract class FindListener<T> extends BmobCallback2<List<T>, BmobException> {

    @Override
    public abstract void done(List<T> list, BmobException e);
}
