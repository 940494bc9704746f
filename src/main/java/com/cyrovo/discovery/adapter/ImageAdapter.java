/*
 * Lays out the images of one post in a RecyclerView and opens a full-screen viewer on tap.
 * setImages replaces the list, onBindViewHolder sizes each cell and loads its image, and a tap
 * builds a TouchImageDialog with every image URL, selecting the tapped position.
 */
package com.cyrovo.discovery.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrovo.discovery.R;
import com.cyrovo.discovery.model.DynamicImageModel;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.widget.TouchImageDialog;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder>{
    /**
     * Replaced in place by setImages; a null list leaves it unchanged.
     */
    List<DynamicImageModel> images = new ArrayList<>();
    /**
     * Zero here, so it adds nothing to the sizes worked out below.
     */
    private static int imagePadding = 0;
    public void setImages(List<DynamicImageModel> images) {
        if(images != null) {
            this.images.clear();
            this.images.addAll(images);
            notifyDataSetChanged();
        }
    }

    @Override
    public ImageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageAdapter.ViewHolder holder, int position) {
        DynamicImageModel dynamicImageModel = images.get(position);
        // A model that reports isSingle gets a size from its aspect ratio; every other cell goes
        // back to the layout's own params.
        if (dynamicImageModel.isSingle()) {
            int fSigleWidth = dynamicImageModel.getfSigleWidth();
            int fSingleHeight = dynamicImageModel.getfSingleHeight();
            int contentLabelWidth = dynamicImageModel.getContentLabelWidth();
            int singleImageViewWidth = dynamicImageModel.getSingleImageViewWidth();
            //显示为矩形
            int imageWidth = 0;
            int imageHeight = 0;
            // Ratios above 1.8 span the content width at one cell high; ratios from 0.6 to 1.8 get
            // a square two cells wide; taller images are two cells high with width from the ratio,
            // never below one cell. With a 320 cell and a 992 width: 1000 by 500 gives 992 by 320,
            // 800 by 800 gives 640 by 640, and 300 by 1000 gives 640 high with width 192, raised
            // to 320.
            float aspectRatio = (float) fSigleWidth / fSingleHeight;
            if (aspectRatio > 1.8) {
                imageWidth = contentLabelWidth;
                imageHeight = singleImageViewWidth + imagePadding;
            } else if (aspectRatio >= 0.6) {
                imageWidth = 2 * (singleImageViewWidth + imagePadding);
                imageHeight = 2 * (singleImageViewWidth + imagePadding);
            } else {
                imageHeight = 2 * (singleImageViewWidth + imagePadding);
                imageWidth = (int) (imageHeight * aspectRatio);
                imageWidth = imageWidth > singleImageViewWidth + imagePadding ? imageWidth : singleImageViewWidth + imagePadding;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            holder.imageView.setLayoutParams(params);
        } else {
            // A recycled holder may still carry single-image params, so the params saved at
            // creation are put back.
            holder.imageView.setLayoutParams(holder.defaultImageParams);
        }

        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The position is copied into a local so the click listener can select it in the dialog.
        int pos = position;
        String imgId = images.get(pos).getUrl();
        holder.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TouchImageDialog.Builder dialogBuilder = new TouchImageDialog.Builder(holder.imageView.getContext());
                for(DynamicImageModel path : images) {
                    dialogBuilder = dialogBuilder.addImagePath(path.getUrl());
                }
                dialogBuilder.setSelectedIndex(pos);
                dialogBuilder.show();
            }
        });
        Image.displayImageByApiAdaptive(holder.getImageView().getContext(), imgId, holder.getImageView());

    }

    @Override
    public int getItemCount() {
        return images.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout rootView;
        ViewGroup.LayoutParams defaultImageParams;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            // Saved before any resizing so cells that are not single images can restore it.
            defaultImageParams = imageView.getLayoutParams();
            rootView = itemView.findViewById(R.id.ll_root);
        }

        public ImageView getImageView() {
            return imageView;
        }

    }
}
