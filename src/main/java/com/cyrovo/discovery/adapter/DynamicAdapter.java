/*
 * Shows a paged feed of posts in a RecyclerView, one row per DynamicResponse, and turns taps on a
 * row into likes, shares and detail screens. setData fills the shared list, onBindViewHolder hands
 * each post to a row holder, and the holder lays out text, counts and images, passing the images
 * to an ImageAdapter. Likes and share requests go through the DiscoveryViewModel given by
 * setViewModel, which is read when a row is tapped, not when it is bound. Share results reach
 * every registered holder through ShareDialog, and the shownBy map lets only the row last showing
 * that post update its count.
 */
package com.cyrovo.discovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicAdapter extends BaseRecyclerAdapter<DynamicAdapter.ViewHolder> {
    /**
     * The list the rows read from; it is created once in the constructor and only changed in place
     * by setData, so getData returns this same live list.
     */
    private List<DynamicResponse> data;
    /**
     * Horizontal padding in pixels, subtracted twice from contentLabelWidth before the
     * single-image cell width is worked out in setImages.
     */
    private static int imagePadding = 16;
    /**
     * The last page response kept; it changes only on page 1 or on a non-empty later page, and
     * getCurrentPage reads it.
     */
    private BaseListDataResponse<DynamicResponse> baseData;
    /**
     * The holder that last showed each post id. A recycled holder keeps its post, so only this
     * holder counts a share of it.
     */
    private Map<Long, ViewHolder> shownBy = new HashMap<>();

    public List<DynamicResponse> getData() {
        return data;
    }

    /**
     * Page 1 replaces the whole list and redraws every row; any other page is appended and only
     * the new range is announced. For example, with 10 posts shown, page 2 carrying 5 posts gives
     * notifyItemRangeInserted(10, 5). An empty later page changes nothing, not even the kept page
     * number, and a null response or null list is ignored.
     */
    public void setData(BaseListDataResponse<DynamicResponse> data) {
        if (data != null && data.getData() != null) {
            List<DynamicResponse> list = data.getData();
            if (data.getCurrentPage() == 1) {
                this.baseData = data;
                this.data.clear();
                this.data.addAll(list);
                DynamicAdapter.this.notifyDataSetChanged();
            } else {
                if (list.size() != 0) {
                    this.baseData = data;
                    int count = this.data.size();
                    this.data.addAll(list);
                    DynamicAdapter.this.notifyItemRangeInserted(count, list.size());
                }
            }


        }

    }

    /**
     * Width in pixels available to a post's content, used to size a single image; set once by the
     * constructor.
     */
    private int contentLabelWidth = 0;


    /**
     * Receives like and share actions; it is read inside click listeners and onResult, not while
     * binding.
     */
    DiscoveryViewModel viewModel;

    public void setViewModel(DiscoveryViewModel viewModel) {
        this.viewModel = viewModel;
    }


    private Context context;
    public DynamicAdapter(Context context, int contentLabelWidth) {
        this.data = new ArrayList<DynamicResponse>();
        this.context = context;
        this.contentLabelWidth = contentLabelWidth;
    }

    /**
     * Returns 0 until a page has been kept.
     */
    public int getCurrentPage() {
        return baseData == null ? 0 : baseData.getCurrentPage();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every row uses the same item layout, whatever the view type or isItem flag.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        // The post is picked by the holder's adapter position rather than the position argument,
        // and that same value is passed on to setDynamicResponse.
        holder.setDynamicResponse(data.get(holder.getAdapterPosition()), holder.getAdapterPosition());
        THXLog.i("rl_log_bind on " + holder.getAdapterPosition());
    }

    @Override
    public int getAdapterItemCount() {
        return data.size();
    }


    /**
     * One feed row. It keeps the post it last showed in response, and every click listener reads
     * that field when clicked, so after recycling the listeners act on the current post.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements ShareDialog.OnShareResultListener {
        DynamicResponse response;
        TextView tvContent;
        TextView tvName;
        TextView tvDepartment;
        TextView tvTime;
        RecyclerView rvPhoto;
        TextView tvThumb;
        TextView tvShare;
        LinearLayout llShare;
        LinearLayout llLike;
        ImageView ivAvatar;
        ToggleButton btnFold;


        /**
         * Posts longer than this many lines start collapsed and show the fold toggle.
         */
        private int maxLine = 4;
        View rootView;
        View llView;
        View line;
        ImageAdapter adapter;
        ImageView cbThumb;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            llView = itemView.findViewById(R.id.ll_root);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDepartment = itemView.findViewById(R.id.tv_department);
            tvTime = itemView.findViewById(R.id.tv_time);
            rvPhoto = itemView.findViewById(R.id.rv_photo);
            tvThumb = itemView.findViewById(R.id.tv_like);
            cbThumb = itemView.findViewById(R.id.cb_like);
            tvShare = itemView.findViewById(R.id.tv_share);
            llLike = itemView.findViewById(R.id.ll_like);
            llShare = itemView.findViewById(R.id.ll_share);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            btnFold = itemView.findViewById(R.id.btn_fold);
            line = itemView.findViewById(R.id.line);

            // The toggle listener, the image adapter and the share registration are only set up
            // when the layout has a fold button; each holder set up this way stays registered with
            // ShareDialog and filters results in onResult.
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

                adapter = new ImageAdapter();

                ShareDialog.addOnShareResultListener(this);
            }
        }

        /**
         * Holders are recycled, so the fold state is reset on every bind. setChecked(false) may
         * call collapse(), but the next line restores unlimited lines so the full text is measured.
         */
        public void setContentText(String string) {
            // Empty text is hidden here first and then set to GONE below, together with the
            // toggle.
            if (TextUtils.isEmpty(string)) {
                tvContent.setVisibility(View.INVISIBLE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
            }

            btnFold.setChecked(false);
            tvContent.setMaxLines(Integer.MAX_VALUE);

            // Each img tag in the HTML is drawn as the links drawable at three quarters of its own
            // size, for example 48 by 48 becomes 36 by 36.
            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.links);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 3 / 4, drawable.getIntrinsicHeight() * 3 / 4);
                    return drawable;
                }
            };

            if (string != null && !string.equals("")) {
                // Inserts an empty img tag before every anchor so the image getter puts a link
                // icon in front of each link, then strips two kinds of paragraph opening tag.
                String contentString = string.replace("<a", "<img/><a");
                contentString = contentString.replace("<p dir=\"ltr\">", "");
                contentString = contentString.replace("<p class=\"p1\">", "");
                // LinkMovementMethod makes the anchors in the text respond to taps.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setText(Html.fromHtml(contentString));
                tvContent.setText(Html.fromHtml(contentString, imgGetter, null));

                // A nonzero line count means the view already has a layout, so the fold decision
                // is made at once; otherwise it waits for the posted run.
                if (tvContent.getLineCount() == 0 && !tvContent.getText().toString().equals("")) {
                    // Line count is only known after layout
                    btnFold.post(new Runnable() {
                        @Override
                        public void run() {
                            // For example, six lines against maxLine 4 shows the toggle and
                            // collapses the text to four lines with an ellipsis.
                            boolean isOverLength = tvContent.getLineCount() > maxLine;
                            btnFold.setVisibility(isOverLength ? View.VISIBLE : View.GONE);
                            if (isOverLength) {
                                collapse();
                            }
                        }
                    });
                } else {
                    boolean isOverLength = tvContent.getLineCount() > maxLine;
                    btnFold.setVisibility(isOverLength ? View.VISIBLE : View.GONE);
                    if (isOverLength) {
                        collapse();
                    }
                }
            } else {
                tvContent.setVisibility(View.GONE);
                btnFold.setVisibility(View.GONE);
            }
        }

        /**
         * expand() shows every line and collapse() limits the text to maxLine with an ending ellipsis.
         * A checked toggle means full text.
         */
        private void expand() {
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.requestLayout();
        }

        private void collapse() {
            tvContent.setMaxLines(maxLine);
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
            tvContent.requestLayout();
        }

        public void setDynamicResponse(DynamicResponse r, int position) {
            response = r;
            // Records this holder as the one showing the post, replacing any earlier holder for
            // the same id, so onResult counts a share only once.
            shownBy.put(response.getId(), this);

            Image.headDisplayImageByApi(ivAvatar.getContext(), response.getAvatarIcon(), ivAvatar);

            tvName.setText(response.getName());
            tvDepartment.setText(response.getDoctorLevelLabel());
            tvTime.setText(response.getCreateTime());
            setContentText(response.getContent());
            tvThumb.setText("" + response.getLikeTimes());
            tvShare.setText("" + response.getShareTimes());
            // The thumb shows the liked drawable for a liked post; the like handler below switches
            // it as well.
            if (response.isLike()) {
                cbThumb.setBackgroundResource(R.drawable.thumb_click);
            } else {
                cbThumb.setBackgroundResource(R.drawable.thumb);
            }

            llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A post can be liked once from here: the icon and count change at once,
                    // before the view model call, and a post already liked ignores further taps.
                    if (!response.isLike()) {
                        cbThumb.setBackgroundResource(R.drawable.thumb_click);
                        response.setLike(true);
                        response.setLikeTimes(response.getLikeTimes() + 1);
                        tvThumb.setText("" + response.getLikeTimes());
                        viewModel.likeDynamic(response.getId(), response);
                    }
                }
            });

            llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the view model for share content; the outcome of the share arrives
                    // later through onResult.
                    viewModel.getShareContent(response.getId(), llView);

                }
            });

            // The row, the text and the photo list all open the detail screen with the whole post
            // as the extra named detail, while the avatar opens the author's profile by user id.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), DynamicDetailActivity.class);
                    intent.putExtra("detail", response);
                    v.getContext().startActivity(intent);
                }
            });

            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), DynamicDetailActivity.class);
                    intent.putExtra("detail", response);
                    v.getContext().startActivity(intent);
                }
            });

            rvPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), DynamicDetailActivity.class);
                    intent.putExtra("detail", response);
                    v.getContext().startActivity(intent);
                }
            });
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), NewDoctorInfoActivity.class);
                    intent.putExtra("id", response.getAuthorUserId());
                    v.getContext().startActivity(intent);
                }
            });

            // The image models are built first so the adapter holds them before it is passed with
            // the attachment list to PhotoViewHelper.
            setImages(response, contentLabelWidth);
            PhotoViewHelper.initPhotoView(itemView.getContext(), rvPhoto, response.getAttachmentList(), response, adapter);
        }

        /**
         * Shows the photo list only when there are attachments. One attachment with both stored
         * dimensions gets a sized model with cell width (contentLabelWidth - 32) / 3, e.g. (992 -
         * 32) / 3 = 320; any other case gets plain URL models. The dimension strings must parse as
         * integers, or parseInt throws.
         */
        public void setImages(DynamicResponse dynamic, int contentLabelWidth) {
            List<String> images = dynamic.getAttachmentList();
            if (images != null && images.size() != 0) {
                rvPhoto.setVisibility(View.VISIBLE);

                List<DynamicImageModel> dynamicImageModels = new ArrayList<>();
                if (images.size() == 1 && dynamic.getSingleImgW() != null && dynamic.getSingleImgH() != null) {
                    int singleImageViewWidth = (contentLabelWidth - imagePadding * 2) / 3;
                    for (String url : images) {
                        DynamicImageModel dynamicImageModel = new DynamicImageModel(url, contentLabelWidth, singleImageViewWidth, Integer.parseInt(dynamic.getSingleImgW()), Integer.parseInt(dynamic.getSingleImgH()));
                        dynamicImageModels.add(dynamicImageModel);
                    }
                } else {
                    for (String url : images) {
                        DynamicImageModel dynamicImageModel = new DynamicImageModel(url);
                        dynamicImageModels.add(dynamicImageModel);
                    }
                }

                adapter.setImages(dynamicImageModels);
            } else {
                rvPhoto.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResult(long dynamicId, Boolean result, int platForm) {
            // Share results reach every registered holder, so a holder ignores them unless it has
            // a post and is the last holder that showed that id.
            if (response == null || shownBy.get(dynamicId) != this) {
                return;
            }
            // Only a successful share of this post raises the count and reports the platform to
            // the view model.
            if (dynamicId == response.getId() && result == true) {
                response.setShareTimes(response.getShareTimes() + 1);
                tvShare.setText("" + response.getShareTimes());
                viewModel.shareDone(response.getId(), platForm);
            }
        }
    }

}
