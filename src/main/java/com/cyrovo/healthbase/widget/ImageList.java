/*
 * Lays out a list of image references, either server image ids or local file URIs, as rows of mCol
 * cells, in a browse mode or an edit mode that adds delete badges and an add cell. setData,
 * addData and removeImage change mImages, clear mRows, then call updateRows to rebuild the row
 * views and update to re-attach them as children. Add cells send clicks to onClick, which hands
 * them to the OnStateChangedListener. A delete badge only reports the cell's index, so an image is
 * removed only when removeImage is called. Tapping an image opens a TouchImageDialog over the
 * whole list, starting at that image.
 */
package com.cyrovo.healthbase.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.cyrovo.common.R;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.http.HttpRequest;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 按行列显示图片的控件, 支持浏览和编辑两种状态
public class ImageList extends LinearLayout implements View.OnClickListener {

    /**
     * Sentinel for mLimit meaning there is no cap on how many images become cells.
     */
    private final static int ITEM_LIMIT_DEAULT = -1;
    /**
     * Cells per row; also the row's weightSum and the multiplier that turns a cell's row and
     * column into its index in mImages.
     */
    int mCol = 3;
    /**
     * Pixel size of the box that positionInViewGroup centers each cell in; the -1 in mImageHeight
     * equals LayoutParams.MATCH_PARENT.
     */
    int mImageWidth = 0;
    int mImageHeight = -1;
    /**
     * Read by updateRows, obtainImageView and update, so the mode in force when rows are built
     * decides how the cells look.
     */
    TYPE mType = TYPE.READ_ONLY;
    /**
     * Picks the placeholder that defaultModifyView draws when edit mode has no rows.
     */
    EMPTYTYPE mEmptyType =EMPTYTYPE.PHOTO;
    /**
     * Callbacks to the host: this view calls onItemAddClicked, onItemWillBeRemoved and
     * onItemRemoved, and leaves the adding and removing work to the implementer.
     */
    public interface OnStateChangedListener extends Serializable {
        /**
         * 当图片添加操作结束后发生
         *
         * @param imageIds 已添加的所有图片Ids
         */
        void onFinishAddItem(List<String> imageIds);

        /**
         * 当点击添加图片时触发.
         * Warning: 此函数在View.onClick中触发
         *
         * @param view 被点击的View
         */
        void onItemAddClicked(View view);

        /**
         * 当一个图片被删除后触发
         *
         * @param imageIndex 图片索引
         */
        void onItemRemoved(int imageIndex);

        /**
         * 当一个图片即将被删除时触发
         *
         * @param imageIndex 图片索引
         */
        void onItemWillBeRemoved(int imageIndex);

        void onItemUpload(String imageId);
    }

    public enum TYPE {
        // 浏览状态
        READ_ONLY,
        // 编辑状态
        MODIFY
    }
    public enum EMPTYTYPE {
        ADD,
        PHOTO
    }
    /**
     * Created on the first image tap and then reused; its path list is rebuilt from mImages on
     * every tap.
     */
    TouchImageDialog.Builder mDialogBuilder;
    int mLimit = ITEM_LIMIT_DEAULT; // 图片数量上限
    /**
     * Row LinearLayouts built by updateRows and re-attached by update; updateRows only appends, so
     * every caller clears this list first.
     */
    List<View> mRows = new ArrayList<>();
    /**
     * Bitmaps that clear recycles.
     */
    List<Bitmap> mBitmaps = new ArrayList<>();
    /**
     * Each entry is a server image id (Image.isImageId) or a local file URI; entry i matches cell
     * i in row-major order.
     */
    ArrayList<String> mImages = new ArrayList<>();

    /**
     * Receives add clicks and removal notices; it may be null, and each call site checks for that.
     */
    OnStateChangedListener mOnClickListener;
    Handler mHandler = new Handler(Looper.getMainLooper());

    public ImageList(Context context) {
        super(context);
        init();
    }

    public ImageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setmEmptyType(EMPTYTYPE type){
        mEmptyType=type;
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * 设置每行图片数量
     *
     * @param col 每行图片数量
     */
    public void setCol(int col) {
        mCol = col;
        // setData clears mImages before copying from its argument, so it gets a copy here; passing
        // mImages itself would empty the list.
        List<String> tempIds = new ArrayList<>(mImages);
        setData(tempIds);
    }

    /**
     * 设置图片宽高
     *
     * @param width  图片宽度
     * @param height 图片高度
     */
    public void setImageParameter(int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
        // Same copy as in setCol; rows are rebuilt because each cell's box takes its size from
        // these fields when it is wrapped.
        List<String> tempIds = new ArrayList<>(mImages);
        setData(tempIds);
    }

    /**
     * 设置View模式
     *
     * @param type 模式类别
     */
    public void setType(TYPE type) {
        mType = type;
        // Only re-attaches the existing rows; cells keep the mode they were built with until the
        // next rebuild through setData, addData or removeImage.
        update();
    }

    /**
     * 设置图片数量限制
     *
     * @param limit 限制数量
     */
    public void setLimit(int limit) {
        // Read only in updateRows, so a new limit takes effect at the next rebuild.
        mLimit = limit;
    }

    // 获取所有的图片Ids
    public ArrayList<String> images() {
        // Returns the live list, not a copy; changing it does not rebuild the views.
        return mImages;
    }

    /**
     * 更新图片布局
     */
    public void update() {
        // Children are detached first, because a View that still has a parent cannot be added
        // again.
        removeAllViews();
        switch (mType) {
            case MODIFY:
                // With no images, updateRows leaves mRows empty, so edit mode shows the standalone
                // placeholder in place of an add cell.
                if (mRows.isEmpty()) {
                    addView(defaultModifyView());
                } else {
                    for (int i = 0; i < mRows.size(); ++i) {
                        ViewGroup viewGroup = (ViewGroup) mRows.get(i);
                        // 最后一行
                        if (i == mRows.size() - 1) {
                            // 最后一行已填满
                            if (viewGroup.getChildCount() >= mCol) {
                                addView(viewGroup);
                            } else {
                                viewGroup.addView(centerInViewGroup(defaultAddBackgroundView()));
                                viewGroup.addView(centerInViewGroup(defaultAddView()));
                                addView(viewGroup);
                            }
                        } else {
                            addView(viewGroup);
                        }
                    }
                }
                break;
            // Browse mode shows the rows as they were built; an empty list shows nothing.
            case READ_ONLY:
            default:
                for (View view : mRows) {
                    addView(view);
                }
                break;
        }
        // The set of children changed, so a new measure pass is requested, plus a redraw posted to
        // the UI thread.
        requestLayout();
        postInvalidate();
    }

    /**
     * Appends one entry without checking mLimit; updateRows stops making cells at the limit and
     * leaves out the add cell once the list has reached it.
     */
    public void addData(String imagePath){
        mRows.clear();
        mImages.add(imagePath);
        updateRows();
        update();
    }

    /**
     * Recycles the tracked bitmaps and stops requests to the upload endpoint; mImages and the
     * views are left as they are.
     */
    public void clear(){
        for (Bitmap bitmap : mBitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        HttpRequest.getInstance().stopRequest("api/Image/UploadStream");
    }
    /**
     * 根据图片数据重建图片行
     */
    public void updateRows() {
        // Works on a copy of mImages. Example with mCol 3 in edit mode and no limit: four images
        // give one full row of three, then a row holding the fourth image, the add cell and one
        // blank View.
        List<View> imageViews = new ArrayList<>();
        List<String> tempImages = new ArrayList<>(mImages);
        // An empty list yields no rows; update then supplies the edit-mode placeholder.
        if(tempImages.size()==0){
            return;
        }
        int i=0;
        for (String id : tempImages) {
            // i counts the images turned into cells; with mLimit 2 and three images, only the
            // first two become cells.
            if (mLimit != ITEM_LIMIT_DEAULT && i >= mLimit) {
                break;
            }
            View view = obtainImageView(id);
            imageViews.add(view);
            // Every mCol cells close a row.
            if (imageViews.size() == mCol) {
                mRows.add(obtainViewsInRow(imageViews));
                imageViews.clear();
            }
            i++;
        }
        // The add cell follows the last image only while the list is below the limit; with mLimit
        // 2 and three images it is left out.
        if (mType == TYPE.MODIFY && (mLimit == ITEM_LIMIT_DEAULT || tempImages.size() < mLimit)) {
            imageViews.add(defaultAddView());
        }
        if (!imageViews.isEmpty()) {
            // Blank Views pad the last row to mCol, so each cell keeps the same 1/mCol share of
            // the width.
            for (i = imageViews.size(); i < mCol; i++) {
                imageViews.add(new View(getContext()));
            }
            mRows.add(obtainViewsInRow(imageViews));
        }
    }

    /**
     * 设置图片数据
     *
     * @param imageIds 图片数据.
     */
    public synchronized void setData(List<String> imageIds) {
        // null is ignored and leaves the current images and views unchanged.
        if (imageIds == null) {
            return;
        }
        // mImages is replaced first, because updateRows builds the cells from it.
        mImages.clear();
        mImages.addAll(imageIds);
        mRows.clear();
        updateRows();
        update();
    }

    public void setStatuChangeListener(OnStateChangedListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Shared click handler for every add cell and placeholder; the listener decides what adding
     * means.
     */
    @Override
    public void onClick(View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onItemAddClicked(view);
        }
    }


    /**
     * Builds one cell as a RelativeLayout around an ImageView. Image.displayImageByApi receives
     * the context cast to Activity, so this view must be created with an Activity context.
     */
    private View obtainImageView(final String imageid) {
        final RelativeLayout layout = new RelativeLayout(getContext());
        final ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (mType == TYPE.MODIFY) {
            RelativeLayout subLayout = new RelativeLayout(getContext());
            subLayout.setPadding(
                    Utils.dip2px(getContext(), 6),
                    Utils.dip2px(getContext(), 6),
                    Utils.dip2px(getContext(), 6),
                    Utils.dip2px(getContext(), 6)
            );

            // Ids load through Image.displayImageByApi; any other entry is parsed as a URI, and
            // Glide loads the file at its path.
            if (Image.isImageId(imageid)) {
                Image.displayImageByApi((Activity) getContext(), imageid, view);
                subLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            } else {
                File imageFile = new File(Uri.parse(imageid).getPath());
                Glide.with(getContext())
                        .load(imageFile)
                        .into(view);
                subLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }



            // 20dp delete badge pinned to the top right corner, 1dp in from the edges.
            View cancelView = new View(getContext());
            cancelView.setBackgroundResource(R.drawable.delete);
            RelativeLayout.LayoutParams cancelLayoutParams = new RelativeLayout.LayoutParams(
                    Utils.dip2px(getContext(), 20), Utils.dip2px(getContext(), 20));
            cancelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            cancelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            cancelLayoutParams.setMargins(0, Utils.dip2px(getContext(), 1), Utils.dip2px(getContext(), 1), 0);
            cancelView.setLayoutParams(cancelLayoutParams);

            layout.addView(subLayout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            layout.addView(cancelView, cancelLayoutParams);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showImageDialog(layout, imageid);
                }
            });

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index comes from the view tree: the cell's wrapper within its row, and
                    // the row within this view. With mCol 3, the second cell of the second row
                    // gives 1 + 1*3 = 4. A cell that is not attached is ignored.
                    if (layout.getParent() == null || layout.getParent().getParent() == null) {
                        return;
                    }
                    final ViewGroup viewGroup = (ViewGroup) layout.getParent().getParent();
                    int index = viewGroup.indexOfChild((View) layout.getParent())
                            + ((ViewGroup) layout.getParent().getParent().getParent()).indexOfChild(viewGroup) * mCol;
                    // Only announces the removal; removeImage does the work.
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemWillBeRemoved(index);
                    }
                }
            });
        } else {
            // Browse mode shows ids only; a local path leaves an empty cell, which still keeps the
            // later indexes in line with mImages.
            if (Image.isImageId(imageid)) {
                Image.displayImageByApi((Activity) getContext(), imageid, view);
                layout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showImageDialog(layout, imageid);
                    }
                });
            }
        }

        return layout;
    }

    /**
     * 删除指定位置的图片
     *
     * @param index 删除图片的位置
     */
    public void removeImage(int index) {
        // Out-of-range indexes, including -1, are ignored without a callback.
        if (index < 0 || index >= mImages.size()) {
            return;
        }
        mImages.remove(index);
        // Passes a copy because setData clears mImages first; onItemRemoved fires only after the
        // views are rebuilt.
        setData(new ArrayList<>(mImages));
        if (mOnClickListener != null) {
            mOnClickListener.onItemRemoved(index);
        }
    }

    private void showImageDialog(RelativeLayout layout, String imageid) {
        // Same tree-based index as the delete badge.
        if (layout.getParent() == null || layout.getParent().getParent() == null) {
            return;
        }
        final ViewGroup viewGroup = (ViewGroup) layout.getParent().getParent();
        int index = viewGroup.indexOfChild((View) layout.getParent())
                + ((ViewGroup) layout.getParent().getParent().getParent()).indexOfChild(viewGroup) * mCol;

        // Stops when the computed index has no entry in mImages.
        if (index == -1 || mImages.size() <= index) {
            return;
        }
        // The builder is made once; on later taps its paths are cleared and refilled, so the
        // dialog shows the current list in cell order and the selected index lines up.
        if (mDialogBuilder == null) {
            mDialogBuilder = new TouchImageDialog.Builder(getContext());
            for (String path : mImages) {
                if (Image.isImageId(path)) {
                    mDialogBuilder = mDialogBuilder.addImagePath(path);
                } else {
                    mDialogBuilder = mDialogBuilder.addImageLocalPath(path);
                }
            }
        } else {
            mDialogBuilder = mDialogBuilder.clearImagePath();
            for (String path : mImages) {
                if (Image.isImageId(path)) {
                    mDialogBuilder = mDialogBuilder.addImagePath(path);
                } else {
                    mDialogBuilder = mDialogBuilder.addImageLocalPath(path);
                }
            }
        }
        mDialogBuilder.setSelectedIndex(index);
        mDialogBuilder.show();
    }

    /**
     * Horizontal row with weightSum mCol; each child has zero width and weight 1, so every cell
     * gets an equal share. Horizontal margins are -5 raw pixels and vertical margins are 5dp. Only
     * the first mCol views are used.
     */
    private View obtainViewsInRow(List<View> views) {
        LinearLayout linearLayout = new LinearLayout(getContext());

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int margin = Utils.dip2px(getContext(), 5);
        if (mType == TYPE.MODIFY) {
            params.setMargins(-5, margin, -5, margin);
        } else {
            params.setMargins(-5, margin, -5, margin);
        }
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        linearLayout.setWeightSum(mCol);

        LayoutParams childParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        childParams.weight = 1;
        if (mType == TYPE.MODIFY) {
            for (int i = 0; i < mCol && i < views.size(); ++i) {
                linearLayout.addView(centerInViewGroup(views.get(i)), childParams);
            }
        } else {
            for (int i = 0; i < mCol && i < views.size(); ++i) {
                linearLayout.addView(centerInViewGroup(views.get(i)), childParams);
            }
        }
        return linearLayout;
    }

    /**
     * Placeholder for edit mode with no images. PHOTO gives a 115dp shadowed box with a 66dp
     * upload icon in the middle. ADD gives an 80dp-high row split into mCol columns, with the icon
     * in the first column and blank Views in the rest. Either way, the whole box sends clicks to
     * onClick.
     */
    private View defaultModifyView() {
        final ViewGroup group;
        RelativeLayout layout = new RelativeLayout(getContext());
        ImageView view = new ImageView(getContext());
        if(EMPTYTYPE.PHOTO == mEmptyType) {

            layout.setBackgroundResource(com.cyrovo.healthbase.R.drawable.bg_shadow_report);
            RelativeLayout.LayoutParams relatParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    Utils.dip2px(getContext(), 115));
            layout.setLayoutParams(relatParams);

            RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(
                    Utils.dip2px(getContext(), 66),
                    Utils.dip2px(getContext(), 66));
            childParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            view.setLayoutParams(childParams);
            view.setImageResource(R.drawable.uploadimage);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            layout.setOnClickListener(this);
            layout.addView(view, childParams);
            group = layout;
        }else{
            LinearLayout linearLayout = new LinearLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 80));
            int margin = Utils.dip2px(getContext(), 5);
        if (mType == TYPE.MODIFY) {
            params.setMargins(-5, margin, -5, margin);
        } else {
            params.setMargins(-5, margin, -5, margin);
        }
            linearLayout.setBackgroundResource(com.cyrovo.healthbase.R.drawable.bg_shadow_report_2);
        linearLayout.setBackgroundResource(com.cyrovo.healthbase.R.drawable.background_green_rectangle);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        linearLayout.setWeightSum(mCol);

        LayoutParams childParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        childParams.weight = 1;

        view.setLayoutParams(childParams);
        view.setImageResource(R.drawable.uploadimage);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        linearLayout.setOnClickListener(this);
        linearLayout.addView(view, childParams);

            for (int i = 0; i < mCol - 1; ++i) {
            linearLayout.addView(new View(getContext()), childParams);
        }
            group = linearLayout;
        }
        return group;
        }

    /**
     * Shadow drawable shown as an image that also forwards clicks to onClick.
     */
    private View defaultAddBackgroundView() {
        ImageView view = new ImageView(getContext());
        view.setImageResource(com.cyrovo.healthbase.R.drawable.bg_shadow_report_2);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setOnClickListener(this);
        return view;
    }

    /**
     * Add cell: a shadowed box filling its slot, with the upload icon centered at its own size;
     * the whole box forwards clicks to onClick.
     */
    private View defaultAddView() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setBackgroundResource(com.cyrovo.healthbase.R.drawable.bg_shadow_report_2);
        RelativeLayout.LayoutParams paramLayout = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );
        relativeLayout.setLayoutParams(paramLayout);
        relativeLayout.setOnClickListener(this);
        ImageView view = new ImageView(getContext());
        view.setImageResource(R.drawable.uploadimage);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(param);
        relativeLayout.addView(view);
        return relativeLayout;
    }


    private View centerInViewGroup(View view) {
        return positionInViewGroup(view, RelativeLayout.CENTER_IN_PARENT);
    }

    private View leftInViewGroup(View view) {
        return positionInViewGroup(view, RelativeLayout.ALIGN_PARENT_LEFT);
    }

    private View rightInViewGroup(View view) {
        return positionInViewGroup(view, RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    /**
     * Wraps the view in a new RelativeLayout, sized mImageWidth by mImageHeight and placed by the
     * given rule. Every cell passes through this wrapper, which is why the index math climbs
     * getParent twice to reach the row.
     */
    private View positionInViewGroup(View view, int flag) {
        RelativeLayout layout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                mImageWidth, mImageHeight
        );
        params.addRule(flag);
        layout.addView(view, params);
        return layout;
    }
}
