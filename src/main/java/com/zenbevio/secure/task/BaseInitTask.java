/*
 * Gives the init task a base that needs no session. It keeps the caller's type string for
 * subclasses, while session and activityFlag stay null.
 */
package com.zenbevio.secure.task;

import android.content.Context;

/**
 * Base of the SDK's init task: it runs before there is a session, so it carries only the context and
 * the type the caller names.
 */
public abstract class BaseInitTask extends BaseTask {

    protected String type;

    public BaseInitTask(Context context, String type) {
        super(context);
        this.type = type;
    }
}
