/*
 * Shows a list of image references, either server image ids or local file URIs, as a vertical
 * stack of horizontal rows of mCol cells each, and in MODIFY mode lets the user add and remove
 * images. Every change goes through setData or addData. These clear mRows, rebuild the row views
 * from mImages with updateRows, then re-attach them with update, so mImages is the source of truth
 * and the row views are rebuilt each time. In MODIFY mode each local file starts an upload when
 * its cell is built, and a parsed response swaps the local path in mImages for the returned id.
 * Add taps and removals are reported through OnStateChangedListener.
 */
package com.cyrovo.health.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.common.R;
import com.cyrovo.common.widget.TasksCompletedView;
import com.cyrovo.health.api.APIImage;
import com.cyrovo.health.bean.StringResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.Image;
import com.cyrovo.health.utils.THLog;
import com.cyrovo.health.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageList extends LinearLayout implements View.OnClickListener {

    /**
     * Number of cells per row. updateRows splits on it, each row uses it as its weightSum, and the
     * delete badge multiplies a row index by it to get back a position in mImages.
     */
    int mCol = 3;

    /**
     * READ_ONLY shows only entries that are ids. MODIFY also shows local files with an upload
     * overlay, puts a delete badge on each cell and places an add cell after the last image.
     */
    public static enum TYPE {
        READ_ONLY,
        MODIFY
    }

    /**
     * Size given to the RelativeLayout params of every cell wrapper made by positionInViewGroup;
     * it is read only when a cell is wrapped, so it takes effect on the next rebuild.
     */
    int mImageWidth = 0;
    int mImageHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    TYPE mType = TYPE.READ_ONLY;
    /**
     * Rows built by updateRows, each a horizontal LinearLayout whose children are RelativeLayout
     * wrappers holding one cell.
     */
    List<View> mRows = new ArrayList<View>();

    /**
     * Image references in display order: ids accepted by Image.isImageId, or local URIs whose
     * uploads replace them in place with ids.
     */
    ArrayList<String> mImages = new ArrayList<String>();
    Handler mHandler = new Handler(Looper.getMainLooper());

    public ImageList(Context context) {
        super(context);
        init();
    }

    public ImageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setCol(int col) {
        mCol = col;
        // A copy is required because setData clears mImages before adding the argument, so passing
        // mImages itself would leave the list empty.
        List<String> tempIds = new ArrayList<String>(mImages);
        setData(tempIds);
    }

    public void setImageParameter(int width, int height) {
        this.mImageWidth = width;
        this.mImageHeight = height;
        // Rebuilding is what applies the new size, since existing wrappers keep the params they
        // were created with.
        List<String> tempIds = new ArrayList<String>(mImages);
        setData(tempIds);
    }

    public void setType(TYPE type) {
        this.mType = type;
        // The type is read while cells are built, deciding uploads, delete badges and the add
        // cell, so every row must be rebuilt.
        setData(new ArrayList<String>(mImages));
    }

    /**
     * Returns the live list rather than a copy; uploads that finish later overwrite its entries.
     */
    public ArrayList<String> images() {
        return mImages;
    }

    ImageList.OnStateChangedListener mOnClickListener;

    /**
     * Only re-attaches the rows already in mRows and builds no image cells, so it has to follow
     * updateRows. If the last row has fewer than mCol children, one more add cell is appended to
     * that row.
     */
    public void update() {
        removeAllViews();
        switch (mType) {
            case MODIFY:
                // mRows is empty only when mImages is empty, because updateRows emits at least one
                // row for any non-empty list.
                if (mRows.isEmpty()) {
                    this.addView(defaultModifyView());
                } else {
                    for (int i = 0; i < mRows.size(); i++) {
                        ViewGroup viewGroup = (ViewGroup) mRows.get(i);
                        if (i == mRows.size() - 1) {
                            if (viewGroup.getChildCount() >= mCol) {
                                addView(viewGroup);
                            } else {
                                viewGroup.addView(centerInViewGroup(defaultAddView()));
                                addView(viewGroup);
                            }
                        } else {
                            addView(viewGroup);
                        }
                    }
                }
                break;
            // Rows are attached as built; with no images nothing is shown.
            case READ_ONLY:
            default:
                for (View view : mRows) {
                    addView(view);
                }
                break;
        }
        this.requestLayout();
    }

    public void addData(String imagePath) {
        // updateRows appends to mRows, so without this clear the old rows would be shown again
        // before the new ones.
        mRows.clear();
        mImages.add(imagePath);
        updateRows();
        // Every cell is rebuilt, so in MODIFY mode any entry that is still a local path is decoded
        // and sent for upload again.
        update();
    }

    /**
     * Splits mImages into rows of mCol cells and appends them to mRows. In MODIFY mode an add cell
     * follows the last image, and the last row is padded with empty Views so each cell keeps a
     * 1/mCol share of the width. Example with mCol 3 in MODIFY: four images give [img, img, img]
     * and [img, add, blank]; three images give [img, img, img] and [add, blank, blank]. An empty
     * mImages adds no rows.
     */
    public void updateRows() {
        List<View> imageViews = new ArrayList<View>();
        if (mImages.size() != 0) {
            for (final String id : mImages) {
                View view = obtainImageView(id);
                imageViews.add(view);
                // A row is emitted as soon as mCol cells are collected; the buffer is then cleared
                // and reused, since obtainViewsInRow has already moved its views into the row.
                if (imageViews.size() == mCol) {
                    mRows.add(obtainViewsInRow(imageViews));
                    imageViews.clear();
                }
            }
            if (mType == TYPE.MODIFY) {
                imageViews.add(defaultAddView());
            }
            if (!imageViews.isEmpty()) {
                for (int i = imageViews.size(); i < mCol; i++) {
                    imageViews.add(new View(getContext()));
                }
                mRows.add(obtainViewsInRow(imageViews));
            }
        }
    }

    public void setData(List<String> imageIds) {
        mRows.clear();
        List<View> imageViews = new ArrayList<View>();
        mImages.clear();
        mImages.addAll(imageIds);
        updateRows();
        update();
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setStatuChangeListener(ImageList.OnStateChangedListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (mOnClickListener != null) {
            mOnClickListener.onItemAddClicked(view);
        }
    }

    /**
     * Builds one cell. An id is loaded through Image.displayImageByApi, which requires the context
     * to be an Activity. In MODIFY mode any other string is treated as a URI: the file is decoded
     * and shown at once, an upload starts under a progress overlay, and a delete badge goes in the
     * corner. In READ_ONLY mode a non-id gives an empty wrapper.
     */
    final private View obtainImageView(final String imageid) {
        final RelativeLayout layout = new RelativeLayout(getContext());
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (mType == TYPE.MODIFY) {
            if (Image.isImageId(imageid)) {
                Image.displayImageByApi((Activity) getContext(), imageid, view);
                layout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // getPath is taken from the parsed URI; a failed decode leaves the image blank,
                // but the upload is still requested.
                final File imageFile = new File(Uri.parse(imageid).getPath());
                try {
                    view.setImageBitmap(Image.decodeFile(imageFile));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                layout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                final TasksCompletedView tasksCompletedView = new TasksCompletedView(getContext(), null);
                layout.addView(tasksCompletedView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                tasksCompletedView.setProgress(0);
                // Of the two listeners, the first parses the response and records the new id, and
                // the second only hides the overlay.
                APIImage.requestUploadStream(imageFile, new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException e) {
                        StringResponse resp;
                        try {
                            // On a parse failure the overlay is hidden and the local path stays
                            // in mImages.
                            resp = JSON.parseObject(response, StringResponse.class);
                        } catch (Exception e1) {
                            THLog.d(e1);
                            tasksCompletedView.post(new Runnable() {
                                @Override
                                public void run() {
                                    tasksCompletedView.setVisibility(GONE);
                                }
                            });
                            return;
                        }
                        // Replace the local path with the uploaded image id
                        if (mImages.contains(imageid)) {
                            // The match is by value, so if the same path appears twice only its
                            // first occurrence is replaced, and a path removed during the upload
                            // changes nothing.
                            mImages.set(mImages.indexOf(imageid), resp.getData());
                        }
                        // The bar moves only after the response: it steps from 0 to 100, one step
                        // every 10 ms, which is about one second, on a background thread, and the
                        // overlay is then hidden on the UI thread through post.
                        new Thread(new Runnable() {
                            public void run() {
                                int mTotalProgress = 100;
                                int mCurrentProgress = 0;
                                while (mCurrentProgress < mTotalProgress) {
                                    mCurrentProgress++;
                                    tasksCompletedView.setProgress(mCurrentProgress);
                                    try {
                                        Thread.sleep(10);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                tasksCompletedView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tasksCompletedView.setVisibility(GONE);
                                    }
                                });
                            }
                        }).start();
                    }
                }, new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException e) {
                        tasksCompletedView.post(new Runnable() {
                            @Override
                            public void run() {
                                tasksCompletedView.setVisibility(GONE);
                            }
                        });
                    }
                }, null);
            }
            // A 20dp delete badge pinned to the top-right corner with a 4dp inset from the top and
            // right edges.
            View cancelView = new View(getContext());
            cancelView.setBackgroundResource(R.drawable.delete);
            RelativeLayout.LayoutParams cancelLayoutParams = new RelativeLayout.LayoutParams(Utils.dip2px(getContext(), 20), Utils.dip2px(getContext(), 20));
            cancelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            cancelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            cancelLayoutParams.setMargins(0, Utils.dip2px(getContext(), 4), Utils.dip2px(getContext(), 4), 0);
            cancelView.setLayoutParams(cancelLayoutParams);
            layout.addView(cancelView, cancelLayoutParams);
            cancelView.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The cell sits in a centring wrapper, which sits in a row, which sits in this
                    // ImageList. Example with mCol 3: the second cell of the second row gives 1 +
                    // 1 * 3 = 4, the fifth entry of mImages.
                    if (layout.getParent() != null && layout.getParent().getParent() != null) {
                        ViewGroup viewGroup = (ViewGroup) layout.getParent().getParent();
                        // Column within the row plus row offset
                        int index = viewGroup.indexOfChild((View) layout.getParent()) + ((ViewGroup) layout.getParent().getParent().getParent()).indexOfChild(viewGroup) * mCol;
                        if (index != -1 && mImages.size() >= index) {
                            // The entry is removed before the listener is told, and the rows are
                            // then rebuilt from a copy of the shortened list.
                            mImages.remove(index);
                            if (mOnClickListener != null) {
                                mOnClickListener.onItemRemoved(index);
                            }
                            setData(new ArrayList<String>(mImages));
                        }
                    }
                }
            });
        } else {
            if (Image.isImageId(imageid)) {
                Image.displayImageByApi((Activity) getContext(), imageid, view);
                layout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return layout;
    }

    /**
     * Puts up to mCol views in a horizontal row, each with weight 1 of mCol, so they share the
     * width equally. In MODIFY mode every cell is centred. In READ_ONLY mode the first cell is
     * aligned left, the last right and the rest centred, so with mCol 3 the cells sit left, centre
     * and right, and with mCol 1 the single cell is aligned left.
     */
    final private View obtainViewsInRow(List<View> views) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = Utils.dip2px(getContext(), 5);
        if (mType == TYPE.MODIFY) {
            params.setMargins(-5, margin, -5, margin);
        } else {
            params.setMargins(-5, margin, -5, margin);
        }
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setWeightSum(mCol);
        LinearLayout.LayoutParams itemLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        itemLayoutParams.weight = 1;
        if (mType == TYPE.MODIFY) {
            for (int i = 0; i < mCol && i < views.size(); i++) {
                linearLayout.addView(centerInViewGroup(views.get(i)), itemLayoutParams);
            }
        } else {
            for (int i = 0; i < mCol && i < views.size(); i++) {
                if (i % mCol == 0) {
                    linearLayout.addView(leftInViewGroup(views.get(i)), itemLayoutParams);
                } else if (i % mCol == mCol - 1) {
                    linearLayout.addView(rightInViewGroup(views.get(i)), itemLayoutParams);
                } else {
                    linearLayout.addView(centerInViewGroup(views.get(i)), itemLayoutParams);
                }
            }
        }
        return linearLayout;
    }

    /**
     * Placeholder for an empty MODIFY list: a 115dp high band holding a centred 66dp upload icon
     * whose taps go to onClick.
     */
    final private View defaultModifyView() {
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 115)));
        layout.setBackgroundResource(R.color.colorBg);
        ImageView view = new ImageView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dip2px(getContext(), 66), Utils.dip2px(getContext(), 66));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
        view.setImageResource(R.drawable.uploadimage);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setOnClickListener(this);
        layout.addView(view, params);
        return layout;
    }

    /**
     * The add cell placed after the last image; its taps go to onClick.
     */
    final private View defaultAddView() {
        View view = new View(getContext());
        view.setBackgroundResource(R.drawable.addimage);
        view.setOnClickListener(this);
        return view;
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
     * Wraps a view in a RelativeLayout that positions it by the given rule at mImageWidth by
     * mImageHeight, as they stand at the moment of the call.
     */
    private View positionInViewGroup(View view, int flag) {
        RelativeLayout layout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mImageWidth, mImageHeight);
        params.addRule(flag);
        layout.addView(view, params);
        return layout;
    }

    /**
     * onItemAddClicked receives the tapped placeholder or add cell; onItemRemoved receives the
     * index that has already been taken out of mImages.
     */
    public interface OnStateChangedListener {
        void onItemAddClicked(View view);

        void onItemRemoved(int position);
    }
}
