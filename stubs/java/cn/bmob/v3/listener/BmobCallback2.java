package cn.bmob.v3.listener;

/**
 * Stand-in for the Bmob data SDK (no registry serves it): a callback with a result and an error.
 */
public abstract class BmobCallback2<T, E> {

    public abstract void done(T t, E e);
}
