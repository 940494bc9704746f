/*
 * Shows one post with its author, HTML content, image grid and like and share counts, and lets the
 * user like, share or report it. onCreate wires the views, then initData reads the intent: an id
 * starts a fetch through DiscoveryViewModel, and a serialized detail is rendered at once. Replies
 * arrive in onUpdate, which dispatches on type: a DynamicResponse is re-rendered by loadDynamic,
 * share content opens ShareDialog with a screenshot, and a String array opens TipOffDialog. The
 * dynamicResponse field is the shared state that click handlers and onResult read and change.
 */
package com.cyrovo.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.view.THTitleBar;
import com.cyrovo.discovery.R;
import com.cyrovo.discovery.adapter.ImageAdapter;
import com.cyrovo.discovery.fragment.ShareDialog;
import com.cyrovo.discovery.fragment.SimpleBottomDialog;
import com.cyrovo.discovery.fragment.TipOffDialog;
import com.cyrovo.discovery.model.DynamicImageModel;
import com.cyrovo.discovery.navigator.DynamicNavigator;
import com.cyrovo.discovery.utils.PhotoViewHelper;
import com.cyrovo.discovery.viewModel.DiscoveryViewModel;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.discovery.DynamicResponse;
import com.cyrovo.healthbase.bean.discovery.ShareContentResponse;
import com.cyrovo.healthbase.utils.Image;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicDetailActivity extends HealthBaseActivity implements DynamicNavigator,
        TipOffDialog.OnClickListener,
        View.OnClickListener,
        ShareDialog.OnShareResultListener {
    /**
     * Starts as an empty object rather than null, so handlers can read it before data arrives;
     * initData or onUpdate replaces it as a whole.
     */
    DynamicResponse dynamicResponse = new DynamicResponse();
    TextView tvContent;
    /**
     * A plain pixel count, not converted from dp; setImages subtracts it twice from the width.
     */
    private static int imagePadding = 16;

    /**
     * Screen width in pixels, set in initView and passed to setImages as the content width.
     */
    int columnWidth;
    TextView tvName;
    TextView tvDepartment;
    TextView tvTime;
    RecyclerView rvPhoto;
    TextView tvThumb;
    ImageView cbThumb;
    TextView tvShare;
    LinearLayout llLike, llShare;
    View llRoot;
    ImageView ivAvatar;
    ImageAdapter adapter;
    THTitleBar titleBar;
    LinearLayout layoutNoDynamicDetail;
    TextView tvFindMoreDynamic;

    /**
     * -1 means the intent had no id, in which case nothing is fetched.
     */
    long dynamicId = -1;
    DiscoveryViewModel discoveryViewModel = new DiscoveryViewModel(this);

    /**
     * Only the id is passed, so the post is rendered when the fetch result reaches onUpdate.
     */
    public static void open(Context context, long dynamicId) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        initView();
        initData();
        // onResult receives results for any share, so it compares the id with the post shown.
        ShareDialog.addOnShareResultListener(this);
    }

    private void initView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        columnWidth = dm.widthPixels;
        initActionBar("详情");
        tvContent = (TextView) findViewById(R.id.tv_content);
        llRoot = findViewById(R.id.ll_root);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvDepartment = (TextView) findViewById(R.id.tv_department);
        tvTime = (TextView) findViewById(R.id.tv_time);
        rvPhoto = (RecyclerView) findViewById(R.id.rv_photo);
        tvThumb = (TextView) findViewById(R.id.tv_like);
        cbThumb = (ImageView) findViewById(R.id.cb_like);
        tvShare = (TextView) findViewById(R.id.tv_share);
        llLike = (LinearLayout) findViewById(R.id.ll_like);
        llShare = (LinearLayout) findViewById(R.id.ll_share);
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        titleBar = (THTitleBar) findViewById(R.id.title_bar);
        tvFindMoreDynamic = (TextView) findViewById(R.id.tv_find_more_dynamic);
        layoutNoDynamicDetail = (LinearLayout) findViewById(R.id.layout_no_dynamic_detail);

        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhoto.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each cell gets dp7 below it; the column comes from the adapter position modulo
                // 3.
                outRect.bottom = (int) view.getContext().getResources().getDimension(R.dimen.dp7);
                // For example position 4 gives 1, a middle cell with dp3 on both sides, and
                // position 3 gives 0, a left cell flush with the edge, so outer columns touch the
                // grid edges.
                int index = parent.getChildAdapterPosition(view) % 3;
                switch (index) {
                    case 0:
                        outRect.left = 0;
                        outRect.right = (int) view.getContext().getResources().getDimension(R.dimen.dp3);
                        break;
                    case 1:
                        outRect.left = (int) view.getContext().getResources().getDimension(R.dimen.dp3);
                        outRect.right = (int) view.getContext().getResources().getDimension(R.dimen.dp3);
                        break;
                    case 2:
                        outRect.left = (int) view.getContext().getResources().getDimension(R.dimen.dp3);
                        outRect.right = 0;
                        break;
                }

            }
        });
        adapter = new ImageAdapter();
        rvPhoto.setAdapter(adapter);
        rvPhoto.setHasFixedSize(true);
        // Turning off nested scrolling lets an enclosing scroll container move the grid together
        // with the rest of the page.
        rvPhoto.setNestedScrollingEnabled(false);
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DynamicDetailActivity.this, NewDoctorInfoActivity.class);
                // Reads the author id at click time, so it uses whichever post was loaded last.
                intent.putExtra("id",dynamicResponse.getAuthorUserId());
                startActivity(intent);
            }
        });
        View rightButton = LayoutInflater.from(this).inflate(R.layout.layout_title_bar_right, titleBar, false);
        LayoutInflater.from(this).inflate(R.layout.layout_share, titleBar, false);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreDialog();
            }
        });
        titleBar.setRightView(rightButton);
        titleBar.setTitle("详情");
        tvFindMoreDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutNoDynamicDetail.setVisibility(View.GONE);
            }
        });

        // initView runs before initData, so this still sees the empty initial object; loadDynamic
        // sets the icon again once data is loaded.
        if (dynamicResponse.isLike()) {
            cbThumb.setBackgroundResource(R.drawable.thumb_click);
        } else {
            cbThumb.setBackgroundResource(R.drawable.thumb);
        }
        // Liking is one-way: nothing happens if the post is already liked. The icon and count
        // update before likeDynamic is called, so 5 shows as 6 at once.
        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!dynamicResponse.isLike()) {
                    cbThumb.setBackgroundResource(R.drawable.thumb_click);
                    dynamicResponse.setLike(true);
                    dynamicResponse.setLikeTimes(dynamicResponse.getLikeTimes() + 1);
                    tvThumb.setText(dynamicResponse.getLikeTimes() + "");
                    discoveryViewModel.likeDynamic(dynamicResponse.getId(), dynamicResponse);
                }
            }
        });
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only requests share content; the dialog is opened from onUpdate when the reply
                // arrives.
                discoveryViewModel.getShareContent(dynamicResponse.getId());
            }
        });
        layoutNoDynamicDetail.setOnClickListener(this);
    }

    @Override
    public BaseViewModel getModel() {
        return discoveryViewModel;
    }

    @Override
    public void openDynamicDetail(String object) {

    }

    @Override
    public void openDoctorInfo(String object) {

    }

    @Override
    public void shareDynamic(String object) {
        new ShareDialog().show(getSupportFragmentManager(), "dialog");
    }

    /**
     * TipOffDialog callback with the chosen label, sent together with the current post id.
     */
    @Override
    public void onClick(String label) {
        discoveryViewModel.tipOff(dynamicResponse.getId(), label);
    }

    @Override
    public void onClick(View view) {

    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            dynamicId = intent.getLongExtra("dynamicId", -1);
            // If both extras are present both paths run, and whichever reaches loadDynamic last
            // decides what is shown.
            if (dynamicId != -1) {
                discoveryViewModel.getFeedsByFeedsId(dynamicId);
            }
            DynamicResponse detail = (DynamicResponse) intent.getSerializableExtra("detail");
            if (detail != null) {
                dynamicResponse = detail;
                loadDynamic(dynamicResponse);
            }
        }
    }

    /**
     * The parameter shadows the field; callers pass the field itself after assigning it.
     */
    private void loadDynamic(DynamicResponse dynamicResponse) {
        Image.headDisplayImageByApi(this, dynamicResponse.getAvatarIcon(), ivAvatar);
        if (dynamicResponse.isLike()) {
            cbThumb.setBackgroundResource(R.drawable.thumb_click);
        } else {
            cbThumb.setBackgroundResource(R.drawable.thumb);
        }
        // Null content also hides the view and skips the HTML block below.
        if (TextUtils.isEmpty(dynamicResponse.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable;
                drawable = getResources().getDrawable(R.drawable.links);
                // Scales the icon to two thirds with integer division, so a 36 by 36 icon is drawn
                // at 24 by 24.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
                return drawable;
            }
        };
        if (dynamicResponse.getContent() != null) {
            // Puts an empty img tag before every anchor so imgGetter draws the link icon ahead of
            // each link, and removes two exact paragraph opening tags; tags with other attributes
            // are left as they are.
            String html = dynamicResponse.getContent().replace("<a", "<img/><a").replace("<p dir=\"ltr\">", "").replace("<p class=\"p1\">", "");
            // Without LinkMovementMethod the anchors in the text would not respond to taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(Html.fromHtml(html));
            tvContent.setText(Html.fromHtml(html, imgGetter, null));
        }
        tvName.setText(dynamicResponse.getName());
        tvTime.setText(dynamicResponse.getCreateTime());
        tvDepartment.setText(dynamicResponse.getDoctorLevelLabel());
        tvThumb.setText(dynamicResponse.getLikeTimes() + "");
        tvShare.setText(dynamicResponse.getShareTimes() + "");
        // Hides the empty-state layout whenever a post is rendered.
        layoutNoDynamicDetail.setVisibility(View.GONE);

        // setImages repeats this empty check; PhotoViewHelper receives the same attachment list
        // and adapter.
        List<String> images = dynamicResponse.getAttachmentList();
        if (images == null || images.size() == 0) {
            rvPhoto.setVisibility(View.GONE);
        } else {
            rvPhoto.setVisibility(View.VISIBLE);
            setImages(dynamicResponse, columnWidth);
            PhotoViewHelper.initPhotoView(this, rvPhoto, dynamicResponse.getAttachmentList(), dynamicResponse, adapter);
        }
    }

    @Override
    public void onUpdate(Object data) {
        super.onUpdate(data);
        if (data instanceof ShareContentResponse) {
            ShareContentResponse shareContentResponse = (ShareContentResponse) data;
            // Built from the id the server returned, so id 42 gives
            // "pages/doctor/dynamics/main?id=42&share=true".
            shareContentResponse.setWxPath("pages/doctor/dynamics/main?id=" + shareContentResponse.getDynamicID() + "&share=true");
            shareContentResponse.setWxUserName("gh_xxxxxxxxxxxx");
            shareContentResponse.setMiniProgramType(0);

            //1.生成绘图缓存
            llRoot.buildDrawingCache();
            //2.获得View的Bitmap对象
            Bitmap bitmap = llRoot.getDrawingCache();
            // The bitmap is the drawing cache of the root layout, a snapshot of the post as
            // currently shown.
            shareContentResponse.setScreenBitmap(bitmap);
            new ShareDialog().setShareContentResponse(shareContentResponse).show(getSupportFragmentManager(), "dialog");
        } else if (data instanceof String[]) {
            // A String array is taken as the list of report labels.
            new TipOffDialog().setOnClickListener(this).setTipOffLabels(Arrays.asList((String[]) data)).show(getSupportFragmentManager(), "dialog");
        } else if (data instanceof DynamicResponse) {
            dynamicResponse = (DynamicResponse) data;
            loadDynamic(dynamicResponse);
        }
    }

    private void showMoreDialog() {
        // The whole inflated view is a single click target: a tap anywhere requests the report
        // labels and closes the sheet, and the labels return through onUpdate.
        View contentView = getLayoutInflater().inflate(R.layout.layout_dynamic_detail_more, null);
        SimpleBottomDialog dialog = new SimpleBottomDialog().setContentView(contentView);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                discoveryViewModel.getTipOffLabel();
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onResult(long dynamicID, Boolean success, int platform) {
        // Counts only successful shares of the post shown; the count rises locally, then shareDone
        // sends the id and platform.
        if (dynamicID == dynamicResponse.getId() && success) {
            dynamicResponse.setShareTimes(dynamicResponse.getShareTimes() + 1);
            tvShare.setText(dynamicResponse.getShareTimes() + "");
            discoveryViewModel.shareDone(dynamicResponse.getId(), platform);
        }
    }

    /**
     * With exactly one image and both size strings present, each model gets width data; otherwise
     * plain models are built from the URLs alone.
     */
    public void setImages(DynamicResponse dynamic, int contentLabelWidth) {
        List<String> images = dynamic.getAttachmentList();
        if (images == null || images.size() == 0) {
            rvPhoto.setVisibility(View.GONE);
        } else {
            rvPhoto.setVisibility(View.VISIBLE);
            List<DynamicImageModel> dynamicImageModels = new ArrayList<>();
            if (images.size() == 1 && dynamic.getSingleImgW() != null && dynamic.getSingleImgH() != null) {
                // For a 1080-pixel width: (1080 - 32) / 3 = 349 after integer division.
                int singleImageViewWidth = (contentLabelWidth - imagePadding * 2) / 3;
                for (String image : images) {
                    DynamicImageModel dynamicImageModel = new DynamicImageModel(image,
                            contentLabelWidth, singleImageViewWidth,
                            Integer.parseInt(dynamic.getSingleImgW()),
                            Integer.parseInt(dynamic.getSingleImgH()));
                    dynamicImageModels.add(dynamicImageModel);
                }
            } else {
                for (String image : images) {
                    DynamicImageModel dynamicImageModel = new DynamicImageModel(image);
                    dynamicImageModels.add(dynamicImageModel);
                }
            }
            adapter.setImages(dynamicImageModels);
        }
    }
}
