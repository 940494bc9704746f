// Stand-in for TakePhoto's TakePhotoOptions (a fork of the TakePhoto library, published only on
// jcenter/JitPack). The stand-in picks through the system's picker intents whatever is set, and keeps the
// picture's pixels as they come, so both settings are only kept.
package com.jph.takephoto.model;

import java.io.Serializable;

public class TakePhotoOptions implements Serializable {
    private boolean withOwnGallery;
    private boolean correctImage;

    public boolean isWithOwnGallery() {
        return withOwnGallery;
    }

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
