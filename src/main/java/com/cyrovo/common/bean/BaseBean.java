/*
 * Serializable base carrying a temporary flag and a URL; url is also a public field, so it can be
 * read or written directly.
 */
package com.cyrovo.common.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

    boolean isTemp;

    public boolean isTemp()
    {
        return isTemp;
    }

    public void setTemp(final boolean temp)
    {
        isTemp = temp;
    }

    public String url;

    public String getUrl()
    {
        return url;
    }

    public void setUrl(final String url)
    {
        this.url = url;
    }
}
