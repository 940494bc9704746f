// Stand-in for TakePhoto's TImage (a fork of the TakePhoto library, published only on jcenter/JitPack): one
// picked picture, its file and its compressed copy (the same file when compression is off).
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
