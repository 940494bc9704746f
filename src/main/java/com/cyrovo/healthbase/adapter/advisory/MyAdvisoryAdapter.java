/*
 * Lists the user's own consultations through the refresh library's BaseRecyclerAdapter, with
 * 8-item paging math. The reply status decides each row's style: when it is not 1 the row is white
 * with modify and delete buttons, and tapping it asks to modify; when it is 1 the row is grey with
 * no buttons, and tapping it reports an item click. User actions and list-size changes go out
 * through the HandleMyAdvisory callbacks. Each row holds its own horizontal ImageAdapter of
 * thumbnails, and tapping a thumbnail opens a TouchImageDialog with all of that row's images,
 * starting at the tapped one.
 */
package com.cyrovo.healthbase.adapter.advisory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.bean.advisory.MyAdvisoryItem;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.healthbase.widget.TouchImageDialog;

import java.util.ArrayList;
import java.util.List;

public class MyAdvisoryAdapter extends BaseRecyclerAdapter<MyAdvisoryAdapter.MyViewHolder> {

    /**
     * Never null after construction. The caller's list object is kept when one is given, so
     * clearing here also clears the caller's list.
     */
    private List<MyAdvisoryItem> myAdvisoryItems;

    private Context context;

    private HandleMyAdvisory handleMyAdvisory;

    private float pageSize = 8.0f;

    /**
     * handleMyAdvisory may be null for the size callback, but each click lambda calls it directly.
     */
    public MyAdvisoryAdapter(List<MyAdvisoryItem> myAdvisoryItems, Context context, HandleMyAdvisory handleMyAdvisory) {
        this.myAdvisoryItems = myAdvisoryItems;
        if (this.myAdvisoryItems == null) {
            this.myAdvisoryItems = new ArrayList<>();
        }
        this.context = context;
        this.handleMyAdvisory = handleMyAdvisory;
    }

    /**
     * Skips items already present by equals, including repeats inside the batch itself. For
     * current [A] and incoming [A,B,B] the result is [A,B]. The new size is reported after the
     * notify.
     */
    public void addMyAdvisoryData(List<MyAdvisoryItem> myAdvisoryItems) {
        for (MyAdvisoryItem i : myAdvisoryItems) {
            if (!this.myAdvisoryItems.contains(i)) {
                this.myAdvisoryItems.add(i);
            }
        }
        notifyDataSetChanged();
        checkIsEmpty();
    }

    /**
     * Clearing first means that passing the adapter's own list (from getMyAdvisoryItems) leaves
     * the adapter empty.
     */
    public void setMyAdvisoryData(List<MyAdvisoryItem> myAdvisoryItems) {
        this.myAdvisoryItems.clear();
        addMyAdvisoryData(myAdvisoryItems);
    }

    /**
     * The index is taken before removal, since it cannot be found afterwards. indexOf and
     * remove(Object) both act on the first equal element, so they refer to the same row. A null
     * item does nothing, not even the size callback; an item that is not present still reports the
     * size.
     */
    public void removeMyAdvisoryData(MyAdvisoryItem item) {
        if (item != null) {
            if (myAdvisoryItems.contains(item)) {
                notifyItemRemoved(myAdvisoryItems.indexOf(item));
                myAdvisoryItems.remove(item);
            }
            checkIsEmpty();
        }
    }

    /**
     * Reports the current size, including zero, to a listener if one is set.
     */
    private void checkIsEmpty() {
        if (handleMyAdvisory != null) {
            handleMyAdvisory.onDataSizeChanged(myAdvisoryItems.size());
        }
    }


    public int getPageSize() {
        return (int) pageSize;
    }

    public int getLastPageIndex() {
        // Rounds up with float division, so 9 items give ceil(1.125) = 2 pages and 0 items give 0.
        return (int) Math.ceil(getAdapterItemCount() / pageSize);
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<MyAdvisoryItem> getMyAdvisoryItems() {
        return myAdvisoryItems;
    }

    /**
     * Notifies the view but does not call onDataSizeChanged, unlike the set, add and remove
     * methods.
     */
    public void clearList() {
        myAdvisoryItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.my_adviory_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, boolean isItem) {

        // The index is read from the holder rather than from the position parameter.
        int pos = holder.getAdapterPosition();
        final MyAdvisoryItem myAdvisoryItem = myAdvisoryItems.get(pos);

        // Name, sex text and age are joined with single spaces on one line.
        holder.myAdvisoryStatus.setText(myAdvisoryItem.getName() + " " + TextUtil.getSexStr(myAdvisoryItem.getSex()) + " " + myAdvisoryItem.getAge());

        // Any reply status other than 1, such as 0, counts as editable: the row is white and the
        // modify and delete buttons are shown.
        if (myAdvisoryItem.getReplyStatus() != 1) {
            holder.rlAdvisoryItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.myAdvisoryStatus.setTextColor(context.getResources().getColor(R.color.advisory_item_text_color));
            holder.llAdvisoryModify.setVisibility(View.VISIBLE);
            holder.llAdvisoryDelete.setVisibility(View.VISIBLE);

            holder.rlAdvisoryItem.setOnClickListener(v -> {
                // The position is read when the click happens, so it matches the row's current
                // place in the list.
                handleMyAdvisory.modifyMyAdvisory(holder.getAdapterPosition(), myAdvisoryItem.getConsultContent(), myAdvisoryItem.getId(), myAdvisoryItem);
            });
        } else {
            // Reply status 1 shows the row read-only: grey background, buttons hidden, and a tap
            // goes to itemClick instead of modify.
            holder.rlAdvisoryItem.setBackgroundColor(Color.parseColor("#F7F7F7"));
            holder.myAdvisoryStatus.setTextColor(context.getResources().getColor(R.color.gray_33));

            holder.llAdvisoryModify.setVisibility(View.GONE);
            holder.llAdvisoryDelete.setVisibility(View.GONE);

            holder.rlAdvisoryItem.setOnClickListener(v -> {
                handleMyAdvisory.itemClick(holder.getAdapterPosition(), myAdvisoryItem.getId(), myAdvisoryItem.getConsultContent(), myAdvisoryItem.getReplyStatus(), myAdvisoryItem);
            });
        }
        // A null or empty image list hides the thumbnail strip.
        holder.setImages(myAdvisoryItem.getImages());
        holder.myAdvisoryContent.setText(myAdvisoryItem.getConsultContent());
        // Delete passes the item rather than a position, which suits removeMyAdvisoryData's lookup
        // by equality.
        holder.llAdvisoryDelete.setOnClickListener(v -> {
            handleMyAdvisory.deleteMyAdvisory(myAdvisoryItem);
        });
        holder.llAdvisoryModify.setOnClickListener(v -> {
            handleMyAdvisory.modifyMyAdvisory(holder.getAdapterPosition(), myAdvisoryItem.getConsultContent(), myAdvisoryItem.getId(), myAdvisoryItem);
        });
    }

    @Override
    public int getAdapterItemCount() {
        return myAdvisoryItems.size();
    }

    /**
     * Holds one row's views plus its own thumbnail adapter. The views after myAdvisoryStatus are
     * only looked up when that view exists in the layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView myAdvisoryStatus;
        TextView myAdvisoryContent;
        LinearLayout llAdvisoryDelete;
        LinearLayout llAdvisoryModify;
        LinearLayout rlAdvisoryItem;
        RecyclerView rvImages;
        ImageAdapter imageAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            myAdvisoryStatus = (TextView) itemView.findViewById(R.id.adviser_item_status);
            if (myAdvisoryStatus != null) {
                myAdvisoryContent = (TextView) itemView.findViewById(R.id.adviser_item_content);
                llAdvisoryDelete = (LinearLayout) itemView.findViewById(R.id.adviser_item_delete);
                llAdvisoryModify = (LinearLayout) itemView.findViewById(R.id.adviser_item_modify);
                rlAdvisoryItem = (LinearLayout) itemView.findViewById(R.id.rl_my_advisory_item);
                rvImages = (RecyclerView) itemView.findViewById(R.id.rv_images);
                // Horizontal and not reversed, so thumbnails run left to right.
                rvImages.setLayoutManager(new WrapContentLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                rvImages.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.left = (int) view.getResources().getDimension(R.dimen.dp14);
                        } else {
                            outRect.left = (int) view.getResources().getDimension(R.dimen.dp10);
                        }
                    }
                });
                // Each holder gets its own adapter instance, so rows never share image lists.
                imageAdapter = new ImageAdapter();
                rvImages.setAdapter(imageAdapter);
            }
        }

        /**
         * On null or empty input the strip is hidden, but the inner adapter keeps its old paths;
         * they show again on the next non-empty call.
         */
        public void setImages(List<String> images) {
            if (images == null || images.size() == 0) {
                rvImages.setVisibility(View.GONE);
                return;
            }
            rvImages.setVisibility(View.VISIBLE);
            imageAdapter.setImages(images);
        }

        class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

            List<String> images = new ArrayList<>();

            /**
             * Copies the paths into this adapter's own list, so the caller's list is not kept;
             * null is ignored and the old images stay.
             */
            public void setImages(List<String> images) {
                if (images == null) {
                    return;
                }
                this.images.clear();
                this.images.addAll(images);
                notifyDataSetChanged();
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The item view is a plain ImageView built in code as a dp90 square with centre
                // crop, so no layout file is used.
                ImageView imageView = new ImageView(parent.getContext());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) imageView.getResources().getDimension(R.dimen.dp90), (int) imageView.getResources().getDimension(R.dimen.dp90));
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                return new ViewHolder(imageView);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                // The index is taken at bind time and captured by the click listener below, where
                // it becomes the dialog's starting image.
                int pos = holder.getAdapterPosition();
                String imgId = images.get(pos);
                holder.getImageView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TouchImageDialog.Builder mDialogBuilder = new TouchImageDialog.Builder(context);
                        // Adds every path in list order, so the selected index lines up with the
                        // tapped thumbnail.
                        for (String path : images
                                ) {
                            mDialogBuilder = mDialogBuilder.addImagePath(path);
                        }
                        mDialogBuilder.setSelectedIndex(pos);
                        mDialogBuilder.show();
                    }
                });

                // Loads the image for this path through the project's Image helper into the same
                // view.
                Image.displayImageByApiAdaptive(holder.getImageView().getContext(), imgId, holder.getImageView());
            }

            @Override
            public int getItemCount() {
                return images.size();
            }

            public class ViewHolder extends RecyclerView.ViewHolder {
                ImageView imageView;

                public ViewHolder(View itemView) {
                    super(itemView);
                    // The item view is the ImageView itself, so no lookup is needed.
                    imageView = (ImageView) itemView;
                }

                public ImageView getImageView() {
                    return imageView;
                }
            }
        }
    }

    /**
     * Callbacks from the adapter to its owner. Delete and modify come from the row buttons (modify
     * also from tapping a row whose reply status is not 1). itemClick comes from tapping a row
     * with reply status 1, and onDataSizeChanged comes after add, set and remove.
     */
    public interface HandleMyAdvisory {
        void deleteMyAdvisory(MyAdvisoryItem item);

        void modifyMyAdvisory(int position, String content, long id, MyAdvisoryItem item);

        void itemClick(int position, long id, String content, int status, MyAdvisoryItem item);

        void onDataSizeChanged(int size);

    }
}
