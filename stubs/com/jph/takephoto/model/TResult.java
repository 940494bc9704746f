// Stand-in for TakePhoto's TResult (a fork of the TakePhoto library, published only on jcenter/JitPack): the
// pictures one pick returned; getImage() is the first of them.
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
