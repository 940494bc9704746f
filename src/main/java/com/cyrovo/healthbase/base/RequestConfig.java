package com.cyrovo.healthbase.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What a view model asks HealthBaseModel.request for, and from which source (remote by default).
 * The content is a request bean, or a list [mode, args...]: a single argument is kept as it is,
 * several arguments (or any arguments after a leading TYPE) become a list. A TYPE given among
 * the arguments selects the source and is not part of the content.
 */
public class RequestConfig<T> {

    public enum TYPE {
        REMOTE, LOCAL, HTTP_CACHE, RAM
    }

    private TYPE mType = TYPE.REMOTE;
    private Object mContent;
    private long mExpired = 0;

    public RequestConfig(T content) {
        this(new Object[]{content});
    }

    public RequestConfig(Object... args) {
        List<Object> content = new ArrayList<>();
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof TYPE) {
                    mType = (TYPE) arg;
                } else {
                    content.add(arg);
                }
            }
        }
        mContent = content.size() == 1 ? content.get(0) : content;
    }

    public RequestConfig(TYPE type, Object... args) {
        mType = type;
        mContent = args == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(args));
    }

    public Object getContent() {
        return mContent;
    }

    public boolean isRemote() {
        return mType == TYPE.REMOTE;
    }

    public boolean isLocal() {
        return mType == TYPE.LOCAL;
    }

    public boolean isHttpCache() {
        return mType == TYPE.HTTP_CACHE;
    }

    public boolean isRam() {
        return mType == TYPE.RAM;
    }

    public long getExpired() {
        return mExpired;
    }
}
