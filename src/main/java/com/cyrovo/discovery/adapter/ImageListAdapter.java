/*
 * Shows a list of image ids in a RecyclerView and opens a swipeable full-screen viewer over them
 * when a loaded image is tapped. setImageList replaces the list, each holder loads its image at
 * high density, and only after the load succeeds does bindTransferee attach a click listener. That
 * listener finds the tapped row's current position and opens Transferee on the whole list, passing
 * the RecyclerView from the constructor and the row image view id.
 */
package com.cyrovo.discovery.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;
import com.cyrovo.discovery.R;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.view.indicator.CustomPhotoHeaderIndicator;
import com.cyrovo.healthbase.view.tilibrary.style.progress.ProgressBarIndicator;
import com.cyrovo.healthbase.view.tilibrary.transfer.TransferConfig;
import com.cyrovo.healthbase.view.tilibrary.transfer.Transferee;
import com.cyrovo.image.GlideImageViewTargetListener;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {

    /**
     * Replaced in place by setImageList and handed as is to the viewer as its source list.
     */
    List<String> imageList = new ArrayList<>();
    /**
     * The list that holds these rows; it is used to find the tapped holder and is passed to the
     * viewer config.
     */
    RecyclerView recyclerView;

    public ImageListAdapter(RecyclerView rv) {
        recyclerView = rv;
    }

    /**
     * A null list leaves the current images as they are; otherwise every row is redrawn.
     */
    public void setImageList(List<String> imageList) {
        if(imageList != null) {
            this.imageList.clear();
            this.imageList.addAll(imageList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_dynamic_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageListAdapter.ViewHolder viewHolder, int position) {
        viewHolder.setImageSource(imageList.get(position));
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
        }

        /**
         * Loads the image by id; the listener callbacks decide whether the view becomes tappable.
         */
        public void setImageSource(String imgId) {
            Image.displayImageByApiHightDPI(
                    imageView.getContext(),
                    imgId,
                    imageView,
                    new GlideImageViewTargetListener() {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // A failed image drops any listener left from an earlier load, so
                            // tapping it opens nothing.
                            imageView.setOnClickListener(null);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition, String msg) {
                            // The viewer's starting index is read from the holder when tapped; the
                            // position passed here is not used for it.
                            bindTransferee(imageView.getContext(), recyclerView, imageView, imageList, getAdapterPosition());
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    }
            );
        }
    }

    private static void bindTransferee(Context context, RecyclerView rvPhoto, ImageView imageView, List<String> photoList, int position) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index comes from the holder containing the tapped view at click time, so it
                // follows items that have shifted; a view with no adapter position returns
                // NO_POSITION and the tap is ignored.
                RecyclerView.ViewHolder holder = rvPhoto.findContainingViewHolder(v);
                int index = holder != null ? holder.getAdapterPosition() : RecyclerView.NO_POSITION;
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                // Transferee.getDefault supplies the viewer for this context, which is then linked
                // back into the config before showing.
                Transferee transfere = Transferee.getDefault(context);

                TransferConfig transferConfig = TransferConfig.build()
                        .setSourceImageList(photoList)
                        .setErrorDrawable(context.getResources().getDrawable(R.drawable.shape_rect_3_color_primary))
                        .setProgressIndicator(new ProgressBarIndicator())
                        .setIndexIndicator(new CustomPhotoHeaderIndicator())
                        .setJustLoadHitImage(false)
                        .setRecyclerView(rvPhoto)
                        .setImageId(R.id.image_view)
                        .create();
                // The viewer starts at the tapped index, e.g. tapping the third image starts it at
                // index 2.
                transferConfig.setNowThumbnailIndex(index);
                transferConfig.setTransferee(transfere);
                transfere.apply(transferConfig).show();
                // The state listener is set after show, and all four of its callbacks do nothing.
                transfere.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onPageSelected(boolean isScroll, int position) {

                    }

                    @Override
                    public void onDismiss(int position, String imgUrl) {
                    }

                    @Override
                    public void onDelete(int pos) {
                    }
                });
            }
        });
    }
}
