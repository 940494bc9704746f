package com.cyrovo.healthbase.view.tilibrary.transfer;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.cyrovo.healthbase.view.indicator.CustomPhotoHeaderIndicator;
import com.cyrovo.healthbase.view.tilibrary.style.progress.ProgressBarIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * What a Transferee shows: the pictures (server image ids), which one first, and the indicators.
 * The list the pictures were tapped in (recycler view and its image view id) is kept with it.
 */
public class TransferConfig {
    List<String> sourceImageList = new ArrayList<>();
    Drawable errorDrawable;
    ProgressBarIndicator progressIndicator;
    CustomPhotoHeaderIndicator indexIndicator;
    boolean justLoadHitImage;
    RecyclerView recyclerView;
    int imageId;
    int nowThumbnailIndex;
    Transferee transferee;

    public static Builder build() {
        return new Builder();
    }

    public void setNowThumbnailIndex(int index) {
        nowThumbnailIndex = index;
    }

    public void setTransferee(Transferee transferee) {
        this.transferee = transferee;
    }

    public static class Builder {
        private final TransferConfig config = new TransferConfig();

        public Builder setSourceImageList(List<String> list) {
            config.sourceImageList = list;
            return this;
        }

        public Builder setErrorDrawable(Drawable drawable) {
            config.errorDrawable = drawable;
            return this;
        }

        public Builder setProgressIndicator(ProgressBarIndicator indicator) {
            config.progressIndicator = indicator;
            return this;
        }

        public Builder setIndexIndicator(CustomPhotoHeaderIndicator indicator) {
            config.indexIndicator = indicator;
            return this;
        }

        /**
         * True: only the tapped picture is loaded at once, the others as they are swiped to.
         */
        public Builder setJustLoadHitImage(boolean justLoadHitImage) {
            config.justLoadHitImage = justLoadHitImage;
            return this;
        }

        public Builder setRecyclerView(RecyclerView recyclerView) {
            config.recyclerView = recyclerView;
            return this;
        }

        public Builder setImageId(int imageId) {
            config.imageId = imageId;
            return this;
        }

        public TransferConfig create() {
            return config;
        }
    }
}
