/*
 * Serializable holder pairing a File with a privacy flag, both set by the constructor and
 * replaceable through setters.
 */
package com.cyrovo.common.bean;

import java.io.File;
import java.io.Serializable;

public class FileBean implements Serializable {

    public FileBean(final File file, final boolean isPrivate)
    {
        this.file = file;
        this.isPrivate = isPrivate;
    }

    /**
     * java.io.File is Serializable, so this field can be serialized with the bean.
     */
    File file;

    public File getFile()
    {
        return file;
    }

    public void setFile(final File file)
    {
        this.file = file;
    }

    boolean isPrivate;

    public boolean isPrivate()
    {
        return isPrivate;
    }

    public void setPrivate(final boolean aPrivate)
    {
        isPrivate = aPrivate;
    }

}
