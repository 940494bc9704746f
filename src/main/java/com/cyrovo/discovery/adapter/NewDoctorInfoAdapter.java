/*
 * Shows a doctor's paged posts in a RecyclerView below a header, each row with author, HTML text,
 * an image grid, a like count and a share count. setData fills the shared post list page by page,
 * while getViewHolder and onCreateViewHolder build the header and post holders for the base
 * adapter. Each post holder binds one post in setDynamicResponse, folds long text to four lines
 * and lays images out three to a row. Likes and shares go to the DiscoveryViewModel given by
 * setViewModel, which must be set before a like or share tap. Share results reach every registered
 * holder, and the shownBy map lets only the holder now showing that post apply one.
 */
package com.cyrovo.discovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.tencent.mars.xlog.THXLog;
import com.cyrovo.discovery.R;
import com.cyrovo.discovery.activity.DynamicDetailActivity;
import com.cyrovo.discovery.activity.NewDoctorInfoActivity;
import com.cyrovo.discovery.fragment.ShareDialog;
import com.cyrovo.discovery.model.DynamicImageModel;
import com.cyrovo.discovery.utils.PhotoViewHelper;
import com.cyrovo.discovery.viewModel.DiscoveryViewModel;
import com.cyrovo.healthbase.bean.discovery.BaseListDataResponse;
import com.cyrovo.healthbase.bean.discovery.DynamicResponse;
import com.cyrovo.healthbase.utils.Image;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewDoctorInfoAdapter extends BaseRecyclerAdapter<NewDoctorInfoAdapter.ViewHolder> {

    private Context context;
    /**
     * Posts of all accepted pages, in order; with a header, list index i is shown at adapter
     * position i plus one.
     */
    private List<DynamicResponse> data = new ArrayList<>();
    /**
     * The holder that last showed each post id. A recycled holder keeps its post, so only this
     * holder counts a share of it.
     */
    private Map<Long, DynamicViewHolder> shownBy = new HashMap<>();


    /**
     * The latest response that added posts; getCurrentPage reads its page number, so an empty
     * later page leaves it unchanged.
     */
    private BaseListDataResponse<DynamicResponse> baseData;
    DiscoveryViewModel viewModel;
    /**
     * Header holder captured in getViewHolder; while it is null, setData skips the empty-state
     * toggle.
     */
    DoctorViewHolder doctorViewHolder;
    /**
     * Horizontal padding in pixels, subtracted twice from the row width when sizing a single
     * image.
     */
    private static int imagePadding = 16;


    /**
     * contentLabelWidth is the row width later passed to setImages to size a lone image.
     */
    public NewDoctorInfoAdapter(Context context, int contentLabelWidth) {
        this.context = context;
        this.contentLabelWidth = contentLabelWidth;
    }

    /**
     * Page 1 replaces the whole list and redraws everything; a later page is appended and only its
     * new range is announced, e.g. 10 loaded plus 10 more inserts starting at 10 with count 10. A
     * null response or null list is ignored, and an empty later page changes nothing.
     */
    public void setData(BaseListDataResponse<DynamicResponse> datas) {
        if (datas != null && datas.getData() != null) {
            List<DynamicResponse> list = datas.getData();
            final int currentPage = datas.getCurrentPage();
            if (currentPage == 1) {
                baseData = datas;
                data.clear();
                data.addAll(list);
                // The header's empty-state view is shown only when the first page has no posts.
                if (doctorViewHolder != null) {
                    if (data.size() > 0) {
                        if (doctorViewHolder.dynamicNullView != null) {
                            doctorViewHolder.dynamicNullView.setVisibility(View.GONE);
                        }
                    } else if (doctorViewHolder.dynamicNullView != null) {
                        doctorViewHolder.dynamicNullView.setVisibility(View.VISIBLE);
                    }
                }
                notifyDataSetChanged();
            } else if (list.size() != 0) {
                baseData = datas;
                final int originSize = data.size();
                data.addAll(list);
                notifyItemRangeInserted(originSize, list.size());
            }
        }
    }


    public void setViewModel(DiscoveryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public int getCurrentPage() {
        // Returns 0 before any page has been accepted.
        return baseData == null ? 0 : baseData.getCurrentPage();
    }

    @Override
    public NewDoctorInfoAdapter.ViewHolder getViewHolder(View view) {
        // The header holder is kept so that setData can hide or show its empty-state view later.
        if (view == customHeaderView) {
            doctorViewHolder = new DoctorViewHolder(view);
            return doctorViewHolder;
        } else {

            return new DynamicViewHolder(view);
        }
    }

    @Override
    public NewDoctorInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every non-header holder uses the same post layout, whatever viewType is.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic, parent, false);
        return new DynamicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NewDoctorInfoAdapter.ViewHolder holder, final int position, boolean isItem) {
        if (holder instanceof DynamicViewHolder) {
            DynamicViewHolder dynamicHolder = (DynamicViewHolder) holder;
            // The bound position argument is read; the base adapter has already removed the
            // header offset from it.
            dynamicHolder.setDynamicResponse(data.get(position));
        }

        // rootView in DynamicViewHolder is this same itemView, so this listener replaces the one
        // setDynamicResponse has just set; it looks the post up again from the holder's adapter
        // position at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DynamicDetailActivity.class);
                // The post goes into the intent as a Serializable under the key detail, which the
                // other detail listeners also use.
                intent.putExtra("detail", (Serializable) data.get(getRealPosition(holder.getAdapterPosition())));
                v.getContext().startActivity(intent);
            }
        });
        THXLog.i("rl_log_bind on " + holder.getAdapterPosition());
    }

    private int getRealPosition(int pos) {
        // Turns an adapter position into a list index by skipping the header: with a header,
        // position 1 maps to index 0.
        return customHeaderView != null ? pos - 1 : pos;
    }

    @Override
    public int getAdapterItemCount() {
        return data.size();
    }

    /**
     * Header holder, keeping only the view shown when the first page is empty.
     */
    public class DoctorViewHolder extends ViewHolder {
        LinearLayout dynamicNullView;

        public DoctorViewHolder(View itemView) {
            super(itemView);
            dynamicNullView = (LinearLayout) itemView.findViewById(R.id.dynamic_null);
        }
    }

    /**
     * Holder for one post row; it also receives share results so it can raise the share count
     * after a share succeeds.
     */
    public class DynamicViewHolder extends ViewHolder implements ShareDialog.OnShareResultListener {


        /**
         * Number of lines the content shows while folded.
         */
        private int maxLine = 4;
        TextView tvContent, tvName, tvDepartment, tvTime, tvThumb, tvShare;
        ToggleButton btnFold;
        RecyclerView rvPhoto;
        ImageView cbThumb, ivAvatar;

        LinearLayout llLike, llShare;

        DynamicResponse response;
        ImageAdapter adapter;
        View rootView;

        public DynamicViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDepartment = (TextView) itemView.findViewById(R.id.tv_department);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            rvPhoto = (RecyclerView) itemView.findViewById(R.id.rv_photo);
            tvThumb = (TextView) itemView.findViewById(R.id.tv_like);
            cbThumb = (ImageView) itemView.findViewById(R.id.cb_like);
            tvShare = (TextView) itemView.findViewById(R.id.tv_share);
            llLike = (LinearLayout) itemView.findViewById(R.id.ll_like);
            llShare = (LinearLayout) itemView.findViewById(R.id.ll_share);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            btnFold = (ToggleButton) itemView.findViewById(R.id.btn_fold);

            // The fold listener, image grid and share registration are set up only when the layout
            // has a fold button.
            if (btnFold != null) {
                btnFold.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            expand();
                        } else {
                            collapse();
                        }
                    }
                });

                // Three columns; the decoration below spaces the cells by column.
                rvPhoto.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
                rvPhoto.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        outRect.bottom = (int) view.getContext().getResources().getDimension(R.dimen.dp7);
                        // Column is adapter position mod 3: the fifth image, position 4, is column
                        // 1 and gets the dp3 gap on both sides, while columns 0 and 2 get no gap
                        // on their outer edge. Every cell gets the dp7 gap below.
                        int pos = parent.getChildAdapterPosition(view) % 3;
                        switch (pos) {
                            case 0: {
                                outRect.left = 0;
                                outRect.right = (int) view.getContext().getResources().getDimension(R.dimen.dp3);
                                break;
                            }
                            case 1: {
                                outRect.left = (int) view.getContext().getResources().getDimension(R.dimen.dp3);
                                outRect.right = (int) view.getContext().getResources().getDimension(R.dimen.dp3);
                                break;
                            }
                            case 2: {
                                outRect.left = (int) view.getContext().getResources().getDimension(R.dimen.dp3);
                                outRect.right = 0;
                                break;
                            }
                        }
                    }
                });


                adapter = new ImageAdapter();
                rvPhoto.setAdapter(adapter);

                // Registers this holder with ShareDialog so onResult receives share outcomes;
                // onResult itself skips outcomes for posts this holder is not showing.
                ShareDialog.addOnShareResultListener(this);
            }
        }


        /**
         * Shows post HTML with a small icon before each link, then measures the laid-out text and
         * folds it to maxLine lines when it is longer.
         */
        public void setContentText(String s) {

            if (TextUtils.isEmpty(s)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
            }

            // Unchecking resets a fold state left from the holder's previous post, and the
            // listener fires only if it was checked. Max lines are then lifted so the line count
            // read later measures the full text.
            btnFold.setChecked(false);
            tvContent.setMaxLines(Integer.MAX_VALUE);
            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    // Every img tag gets the same links drawable at three quarters of its size: a
                    // 40 by 40 intrinsic size gives 30 by 30.
                    Drawable drawable = context.getResources().getDrawable(R.drawable.links);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 3 / 4, drawable.getIntrinsicHeight() * 3 / 4);
                    return drawable;
                }
            };

            // For a null string the old text stays, but the view has already been hidden.
            if (null != s) {
                // An empty img placed before each a tag makes the ImageGetter draw the icon ahead
                // of every link; the two paragraph opening tags are dropped.
                String html = s.replace("<a", "<img/><a")
                        .replace("<p dir=\"ltr\">", "")
                        .replace("<p class=\"p1\">", "");

                // LinkMovementMethod makes the links tappable; the second setText, the one with
                // the image getter, is what stays on screen.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setText(Html.fromHtml(html));
                tvContent.setText(Html.fromHtml(html, imgGetter, null));
            }

            // Posted so the line count is read after the new text has been laid out.
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    // Six lines against maxLine 4 shows the fold button and folds to four lines;
                    // four or fewer hides the button.
                    boolean isOverLength = tvContent.getLineCount() > maxLine;
                    btnFold.setVisibility(isOverLength ? View.VISIBLE : View.GONE);
                    if (isOverLength) {
                        collapse();
                    }
                }
            });
        }


        private void expand() {
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.requestLayout();
        }

        private void collapse() {
            tvContent.setMaxLines(maxLine);
            tvContent.requestLayout();
        }

        /**
         * Binds a post and records this holder in shownBy as the one now showing that post id, so
         * share results for it reach only this holder.
         */
        public void setDynamicResponse(DynamicResponse response) {
            this.response = response;
            shownBy.put(response.getId(), this);
            Image.headDisplayImageByApi(ivAvatar.getContext(), this.response.getAvatarIcon(), ivAvatar);
            tvName.setText(this.response.getName());
            tvDepartment.setText(this.response.getDoctorLevelLabel());
            tvTime.setText(this.response.getCreateTime());
            setContentText(this.response.getContent());
            tvThumb.setText(this.response.getLikeTimes() + "");
            tvShare.setText(this.response.getShareTimes() + "");
            if (this.response.isLike()) {
                cbThumb.setBackgroundResource(R.drawable.thumb_click);
            } else {
                cbThumb.setBackgroundResource(R.drawable.thumb);
            }

            // Re-enabled on each bind because a like on a previous post disables it.
            llLike.setEnabled(true);
            llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A like is applied locally first: icon, flag and count change at once and the
                    // button is disabled against repeat taps, then the view model is told. Taps on
                    // an already liked post do nothing.
                    if (!DynamicViewHolder.this.response.isLike()) {
                        cbThumb.setBackgroundResource(R.drawable.thumb_click);
                        llLike.setEnabled(false);
                        DynamicViewHolder.this.response.setLike(true);
                        DynamicViewHolder.this.response.setLikeTimes(DynamicViewHolder.this.response.getLikeTimes() + 1);
                        tvThumb.setText(DynamicViewHolder.this.response.getLikeTimes() + "");
                        viewModel.likeDynamic(DynamicViewHolder.this.response.getId(), DynamicViewHolder.this.response);
                    }
                }
            });

            llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view model receives the post id and the row view to start the share.
                    viewModel.getShareContent(DynamicViewHolder.this.response.getId(), rootView);
                }
            });

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), DynamicDetailActivity.class);
                    intent.putExtra("detail", DynamicViewHolder.this.response);
                    v.getContext().startActivity(intent);
                }
            });
            // Taps on the text and on the image grid open the same detail screen as the row.
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), DynamicDetailActivity.class);
                    intent.putExtra("detail", DynamicViewHolder.this.response);
                    v.getContext().startActivity(intent);
                }
            });
            rvPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), DynamicDetailActivity.class);
                    intent.putExtra("detail", DynamicViewHolder.this.response);
                    v.getContext().startActivity(intent);
                }
            });

            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar opens the profile screen for the post's author user id.
                    Intent intent = new Intent(v.getContext(), NewDoctorInfoActivity.class);
                    intent.putExtra("id", DynamicViewHolder.this.response.getAuthorUserId());
                    v.getContext().startActivity(intent);
                }
            });
            // Images are sized against the row width given to the adapter's constructor.
            setImages(this.response, contentLabelWidth);
            PhotoViewHelper.initPhotoView(itemView.getContext(), rvPhoto, this.response.getAttachmentList(), this.response, adapter);
        }

        /**
         * Builds image models for the grid, or hides the grid when the post has no images.
         */
        public void setImages(final DynamicResponse r, int totalWidth) {
            List<String> images = r.getAttachmentList();
            if (images != null && images.size() != 0) {
                rvPhoto.setVisibility(View.VISIBLE);
                List<DynamicImageModel> items = new ArrayList<>();
                // Only a lone image with both stored dimensions gets a sized model; the dimensions
                // are parsed as integers, so non-numeric text throws NumberFormatException.
                if (images.size() == 1 &&
                        r.getSingleImgW() != null &&
                        r.getSingleImgH() != null) {
                    // One third of the width after padding: totalWidth 1000 gives (1000 - 32) / 3
                    // = 322.
                    int singleImageViewWidth = (totalWidth - imagePadding * 2) / 3;

                    for (String image : images) {
                        DynamicImageModel item = new DynamicImageModel(image,
                                totalWidth,
                                singleImageViewWidth,
                                Integer.parseInt(r.getSingleImgW()),
                                Integer.parseInt(r.getSingleImgH()));
                        items.add(item);
                    }

                } else {
                    // Any other image count, or one image lacking a dimension, uses plain models.
                    for (String image : images) {
                        DynamicImageModel item = new DynamicImageModel(image);
                        items.add(item);
                    }
                }
                adapter.setImages(items);
            } else {
                rvPhoto.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResult(long id, Boolean result, int plat) {
            // Three checks must pass: a post is bound, shownBy maps the id to this holder, and the
            // bound post's id still equals the result's id.
            if (response != null && shownBy.get(id) == this && id == response.getId()) {
                if (result) {
                    // A successful share raises the count shown here and reports the post id and
                    // platform to the view model; a failed one changes nothing.
                    response.setShareTimes(response.getShareTimes() + 1);
                    tvShare.setText(response.getShareTimes() + "");
                    viewModel.shareDone(response.getId(), plat);
                }
            }
        }
    }

    /**
     * Row width from the constructor, used as totalWidth in setImages.
     */
    private int contentLabelWidth;

    /**
     * Common holder type, so the base adapter can hold both header and post holders.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
