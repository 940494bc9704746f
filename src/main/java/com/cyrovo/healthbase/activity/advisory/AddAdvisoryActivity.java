/*
 * Lets the user write a consultation (text, up to nine images and at most one sick-time option)
 * and submit it, either as a new entry or as a change to one passed in the launching intent.
 * Submitting validates the text, disables the submit button and calls upLoadImage, which uploads
 * every image entry that is not yet an image ID and swaps each returned ID into the view model's
 * list. onFinishItem runs after each finished upload, or once when nothing needs uploading, and
 * sends the add or modify request only when no local entry remains and no error was counted. The
 * view model answers through onUpdate with a BackResponse, which sets the activity result and
 * closes the screen. errorCount, handler, checkedBox and mUploadImgPopup are shared between the
 * click handler, the upload callbacks and the UI-thread runnables.
 */
package com.cyrovo.healthbase.activity.advisory;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.response.Response;
import com.cyrovo.common.response.StringResponse;
import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.core.Network;
import com.cyrovo.core.THLog;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.core.Utils;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.api.APIImage;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.bean.advisory.ModifyMyAdvisoryPHRBean;
import com.cyrovo.healthbase.bean.advisory.MyAdvisoryItem;
import com.cyrovo.healthbase.bean.advisory.PHRListResponse;
import com.cyrovo.healthbase.bean.advisory.RequestAddAdvisoryPHRBean;
import com.cyrovo.healthbase.databinding.ActivityAddAdvisoryBinding;
import com.cyrovo.healthbase.dialog.UploadImgPopup;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.view.OnKeyBoardStateChangeListener;
import com.cyrovo.healthbase.viewmodel.AdvisoryViewModel;
import com.cyrovo.healthbase.widget.ImageList;
import com.cyrovo.http.IHttpListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AddAdvisoryActivity extends HealthBaseActivity implements View.OnClickListener {

    /**
     * Result for a finished modify; its intent carries the updated "advisory_item" and
     * "advisory_content".
     */
    public static final int RESULT_CODE = 1;
    /**
     * Result after an add when the launching intent set "frist_add_advisory" to true; RESULT_MY is
     * used for every other add.
     */
    public static final int RESULT_ADD = 2;
    public static final int RESULT_MY = 3;
    private ActivityAddAdvisoryBinding binding;
    private AdvisoryViewModel viewModel;
    /**
     * Created fresh by each upLoadImage call and set back to null once its message is handled, so
     * one submission sends at most one add request.
     */
    private Handler handler;
    /**
     * The sick-time checkbox currently checked, or null when none is; its text becomes the
     * request's sick time.
     */
    private CheckBox checkedBox;
    /**
     * Text passed in the intent for an existing entry, shown in the editor when the screen opens.
     */
    private String content;
    /**
     * Trimmed editor text captured on submit; both the add and the modify request read it after
     * uploads finish.
     */
    private String advisoryContent;
    /**
     * -1 when the intent has no "advisory_id", meaning a new entry; any other value switches to
     * modify mode.
     */
    private long advisoryId;
    private boolean isModify;
    Intent mIntent;
    private MyAdvisoryItem item;

    /**
     * Failed uploads in the current submission, reset by upLoadImage and subtracted from the
     * pending count in onFinishItem.
     */
    private int errorCount;
    private ImageList mImageList;

    private OnKeyBoardStateChangeListener onKeyBoardStateChangeListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_advisory);
        viewModel = new AdvisoryViewModel(this);
        mIntent = getIntent();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initData() {
        // The -1 default matches the new-entry check below, so a missing extra leaves isModify
        // false.
        advisoryId = mIntent.getLongExtra("advisory_id", -1);
        if (advisoryId != -1) {
            isModify = true;
            content = mIntent.getStringExtra("advisory_content");
            item = (MyAdvisoryItem) mIntent.getSerializableExtra("advisory_item");
            binding.etAddAdvisoryContent.setText(content);
            if (item != null) {
                // The existing images go both to the grid and to the view model, whose list is
                // what gets uploaded and submitted; entries that are already image IDs are not
                // uploaded again.
                mImageList.setData(item.getImages());
                viewModel.setImages(item.getImages());
                checkSickTime(item.getSickTime());
            }
        }
        // If parsing throws, the assignment does not happen and viewModel.phr keeps its previous
        // value; both submit paths later read its temp flag and user ID.
        try {
            viewModel.phr = JSON.parseObject(mIntent.getStringExtra("CONTENT"), PHRListResponse.PHR.class);
        } catch (Exception e) {
        }
    }

    private void initListener() {
        binding.addAdvisoryTitle.rlCommonBack.setOnClickListener(this);
        binding.addAdvisoryTitle.tvCommonOther.setOnClickListener(this);
    }

    private void initView() {

        updateAdvisoryTitle();

        binding.addAdvisoryTitle.tvCommonText.setText(getString(R.string.want_advise));
        binding.addAdvisoryTitle.tvCommonOther.setText(getString(R.string.submit));
        binding.addAdvisoryTitle.tvCommonOther.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        binding.addAdvisoryTitle.tvCommonOther.setVisibility(View.VISIBLE);
        viewModel.clearCompressDir();

        mImageList = (ImageList) findView(R.id.imageList);
        // Three columns, at most nine images, each cell 90dp square; the add-cell handler repeats
        // the same limit of nine.
        mImageList.setCol(3);
        mImageList.setLimit(9);
        mImageList.setImageParameter(Utils.dip2px(this, 90), Utils.dip2px(this, 90));
        mImageList.setType(ImageList.TYPE.MODIFY);
        mImageList.setmEmptyType(ImageList.EMPTYTYPE.ADD);
        // Every list change is copied into the view model, since the upload and submit steps read
        // the view model's list and not the grid.
        mImageList.setStatuChangeListener(new ImageList.OnStateChangedListener() {
            @Override
            public void onItemRemoved(int index) {
                List<String> images = mImageList.images();
                viewModel.setImages(images);
            }

            @Override
            public void onItemAddClicked(View view) {
                if (mImageList.images().size() < 9) {
                    viewModel.obtainPhoto();
                } else {
                    showMessage(getString(R.string.advisor_pick_max));
                }
            }

            @Override
            public void onItemUpload(String item) {

            }

            @Override
            public void onFinishAddItem(List<String> images) {
                viewModel.setImages(images);
            }

            @Override
            public void onItemWillBeRemoved(final int index) {
                // The image is removed only after the user confirms in showRemoveDialog.
                showRemoveDialog(index);
            }

        });

        mImageList.setData(viewModel.getImageList());

        // Each child of the sick-time row gets this activity as click listener; onClick hands
        // CheckBox children to updateLLSubSickTime, which casts every child to CheckBox.
        for (int i = 0; i != binding.llSubSickTime.getChildCount(); i++) {
            binding.llSubSickTime.getChildAt(i).setOnClickListener(this);
        }

        binding.etAddAdvisoryContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the 1000 upper bound that onClick enforces, for
                // example "12/1000".
                binding.tvTextCountHint.setText(s.length() + "/1000");
            }
        });

        // Collapses the sick-time app bar while the soft keyboard is open and expands it again
        // when the keyboard closes; onDestroy detaches the listener.
        onKeyBoardStateChangeListener = new OnKeyBoardStateChangeListener() {
            @Override
            protected void onKeyboardExpand() {
                binding.ablSickTime.setExpanded(false);
            }

            @Override
            protected void onKeyboardCollapse() {
                binding.ablSickTime.setExpanded(true);
            }
        };
        binding.getRoot().addOnLayoutChangeListener(onKeyBoardStateChangeListener);
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_common_back) {
            finish();
        } else if (v.getId() == R.id.tv_common_other) {
            // The click is recorded before validation, so rejected submissions are tracked as
            // well.
            EHelper.recordViewClick(this, EHelper.ClickCustomTitles.ul_want2chat_btn, "TextView", "提交", this.getClass().getCanonicalName(), "我要咨询");
            // Length checks use the trimmed text: "  abcdefghi  " has nine characters after
            // trimming and is rejected, while ten characters pass.
            advisoryContent = binding.etAddAdvisoryContent.getText().toString().trim();

            //检测输入框是否为空
            if (TextUtils.isEmpty(advisoryContent)) {
                ToastUtil.showToast("请填写咨询内容");
            } else if (advisoryContent.length() < 10 || advisoryContent.length() > 1000) {
                ToastUtil.showToast("输入内容不能少于10个也不能大于1000哦");
            } else {
                //如果用户填写了emoji
                if (containsEmoji(advisoryContent)) {
                    ToastUtil.showToast(getString(R.string.emoji_tip));
                } else {
                    // Disabled so a second tap cannot start a parallel upload; dismissPop, an
                    // "error" response, or the failure branch of onFinishItem turns it back on.
                    binding.addAdvisoryTitle.tvCommonOther.setEnabled(false);
                    upLoadImage();
                }
            }
        } else if (v instanceof CheckBox) {
            updateLLSubSickTime((CheckBox) v);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the view model holds a non-empty path list, it replaces the image list and the grid
        // is rebuilt from it.
        List<String> paths = viewModel.getPath();
        if (paths != null && !paths.isEmpty()) {
            viewModel.setImages(paths);
            mImageList.setData(viewModel.getImageList());
        }
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        // The view model reports completed requests here; getFromAPI tells whether the add, the
        // modify, or an error finished.
        if (o instanceof BackResponse) {
            dismissPop();
            if ("add".equals(((BackResponse) o).getFromAPI())) {
                if (mIntent.getBooleanExtra("frist_add_advisory", false)) {
                    setResult(RESULT_ADD);
                } else {
                    setResult(RESULT_MY);
                }
                finish();
            } else if ("modify".equals(((BackResponse) o).getFromAPI())) {
                ToastUtil.showToast("修改成功！");
                Intent intent = new Intent();
                intent.putExtra("advisory_content", binding.etAddAdvisoryContent.getText().toString());
                // The passed-in item is updated in place with the submitted images, text, PHR
                // fields and sick time, then returned to the caller.
                item.setImages(viewModel.getImageList());
                item.setConsultContent(binding.etAddAdvisoryContent.getText().toString());
                item.setName(viewModel.phr.getName());
                item.setAge(viewModel.phr.getAge());
                item.setSex(viewModel.phr.getSex());
                item.setPhrUserId(viewModel.phr.getUserId());
                item.setPhrTempFlag(viewModel.phr.getTempFlag());
                // An empty string is stored when no sick-time option is checked.
                item.setSickTime(checkedBox == null ? "" : checkedBox.getText().toString());
                intent.putExtra("advisory_item", item);
                setResult(RESULT_CODE, intent);
                finish();
                binding.addAdvisoryTitle.tvCommonOther.setEnabled(true);
            } else if ("error".equals(((BackResponse) o).getFromAPI())) {
                // Only the submit button is re-enabled; the typed text and images stay for another
                // attempt.
                binding.addAdvisoryTitle.tvCommonOther.setEnabled(true);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        KeyBoardUtil.dismissSoftKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addOnLayoutChangeListener call in initView.
        binding.getRoot().removeOnLayoutChangeListener(onKeyBoardStateChangeListener);
        mImageList.clear();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Keeps at most one sick-time option checked: checking B while A is checked unchecks A and
     * sets checkedBox to B, and unchecking B leaves checkedBox null.
     */
    private void updateLLSubSickTime(CheckBox v) {
        if (v.isChecked()) {
            checkedBox = v;
            for (int i = 0; i != binding.llSubSickTime.getChildCount(); i++) {
                CheckBox checkBox = (CheckBox) binding.llSubSickTime.getChildAt(i);
                if (checkBox != v) {
                    checkBox.setChecked(false);
                }
            }
        } else {
            checkedBox = null;
        }
    }


    /**
     * Restores the saved sick time by checking the first checkbox whose text equals it; when none
     * matches, no box changes and checkedBox keeps its value.
     */
    private void checkSickTime(String sickTime) {
        for (int i = 0; i != binding.llSubSickTime.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) binding.llSubSickTime.getChildAt(i);
            if (checkBox.getText().equals(sickTime)) {
                checkBox.setChecked(true);
                checkedBox = checkBox;
                break;
            }
        }
    }

    /**
     * Asks for confirmation before removing the image at index; cancel does nothing.
     */
    private void showRemoveDialog(final int index) {
        AlertConfirmDialog.create(this)
                .setTitle("温馨提示")
                .setContent("确认要删除图片吗？")
                .setOnPositiveClick("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mImageList.removeImage(index);
                    }
                }).setOnNegativeClick("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).excuteNow();

    }


    /**
     * True when any char falls outside the set isNonEmojiCharacter accepts. That includes control
     * characters other than tab, LF and CR, 0xFFFE, 0xFFFF, and every character outside the basic
     * plane, not only emoji.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isNonEmojiCharacter(codePoint)) {
                //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }


    /**
     * Accepted chars are 0x0, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD; for example 'A' (0x41)
     * passes, while 0x07 and a surrogate half such as 0xD83D do not.
     */
    private static boolean isNonEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));

    }

    /**
     * 上传未上传的图片,全部完成后提交咨询
     */
    public void upLoadImage() {
        // Runs on the main looper and builds the add request from the view model's list, which by
        // then holds uploaded IDs; setting handler to null afterwards makes a second message do
        // nothing.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public synchronized void handleMessage(Message msg) {
                if (handler != null) {
                    RequestAddAdvisoryPHRBean addAdvisoryBean = new RequestAddAdvisoryPHRBean();
                    addAdvisoryBean.setImages(viewModel.getImageList());
                    addAdvisoryBean.setContent(advisoryContent);
                    if (checkedBox != null) {
                        addAdvisoryBean.setSickTime(checkedBox.getText().toString());
                    }
                    addAdvisoryBean.setTempFlag(viewModel.phr.getTempFlag());
                    addAdvisoryBean.setUserId(viewModel.phr.getUserId());
                    viewModel.addAdvisory(addAdvisoryBean);
                }
                handler = null;
            }
        };
        // A copy-on-write snapshot, so the loop below keeps iterating over the original entries
        // while upload callbacks replace them.
        final List<String> mImages = Lists.newCopyOnWriteArrayList();
        if (!mImages.isEmpty()) {
            mImages.clear();
        }
        mImages.addAll(viewModel.getImageList());
        // Stays false when every entry is already an image ID, in which case onFinishItem is
        // called directly and the request goes out without uploads.
        boolean uploadStarted = false;
        errorCount = 0;
        for (final String imageid : mImages) {
            // Any entry not recognised as an image ID is treated as a local URI; its path names
            // the file to upload.
            if (!Image.isImageId(imageid)) {
                uploadStarted = true;
                // Shows or updates the progress popup with the number of entries still waiting.
                onItemUpload();
                File imageFile = new File(Uri.parse(imageid).getPath());
                APIImage.requestUploadStream(imageFile, new IHttpListener() {
                    @Override
                    public void reponse(String url, String response, IOException e) {
                        // Every failure branch counts an error and closes the popup, which also
                        // re-enables submit; none calls onFinishItem, so the error is weighed when
                        // a later success calls it.
                        if (e != null) {//error
                            errorCount++;
                            dismissPop();
                            ToastUtil.showToast("上传失败!" + e.getMessage());
                        } else {
                            Response baseResponse = null;
                            try {
                                // Parsed once as a plain Response for the success flag and
                                // message, then again as a StringResponse whose data is the
                                // uploaded image ID.
                                baseResponse = JSON.parseObject(response, Response.class);
                            } catch (Exception e1) {
                                errorCount++;
                                dismissPop();
                                THLog.d(e1);
                                return;
                            }
                            if (baseResponse.isSuccess() == false) {//error
                                errorCount++;
                                dismissPop();
                                ToastUtil.showToast("上传失败!" + baseResponse.getMsg());
                            } else {
                                StringResponse resp = null;
                                try {
                                    resp = JSON.parseObject(response, StringResponse.class);
                                } catch (Exception e1) {
                                    errorCount++;
                                    dismissPop();
                                    THLog.d(e1);
                                    return;
                                }

                                // Makes the lookup and replace one step across callbacks. An entry
                                // already swapped for its returned ID is no longer found, so each
                                // path finishes once. The view model's list may have changed since
                                // mImages was copied (a failed upload closes the popup), so its
                                // entry is found by value.
                                synchronized (mImages) {
                                    if (mImages.contains(imageid)) {
                                        int index = mImages.indexOf(imageid);
                                        if (index != -1) {
                                            mImages.remove(index);
                                            mImages.add(index, resp.getData());
                                            int modelIndex = viewModel.getImageList().indexOf(imageid);
                                            if (modelIndex != -1) viewModel.getImageList().set(modelIndex, resp.getData());
                                        }
                                        // Called only for an entry that was actually replaced, so
                                        // each uploaded image reports completion once.
                                        onFinishItem();
                                    }

                                }
                            }
                        }
                    }
                }, null);


            }
        }
        if (!uploadStarted) {
            onFinishItem();
        }
    }

    private void onItemUpload() {
        // The count comes from the view model's list: with three local paths and two IDs the note
        // says three remain.
        int unupload = getUpdateStatus();
        if (unupload > 0) {
            if (mUploadImgPopup == null) {
                mUploadImgPopup = UploadImgPopup.create(this);
            }
            mUploadImgPopup.setNote("正在上传,还剩" + unupload + "张,请稍候");
        }
    }

    /**
     * Counts entries in the view model's list that are not image IDs; it falls as upload callbacks
     * swap returned IDs in.
     */
    private int getUpdateStatus() {
        List<String> list = viewModel.getImageList();
        int i = 0;
        for (String path : list) {
            if (!Image.isImageId(path)) {
                i++;
            }
        }
        return i;
    }

    UploadImgPopup mUploadImgPopup;

    /**
     * Decides, on the UI thread, whether every upload has settled and what to send next.
     */
    private void onFinishItem() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int unupload = getUpdateStatus();
                // Three uploads where one fails and two succeed: after the last success one path
                // remains and errorCount is 1, so count is 0 and the loop below reports the
                // failure instead of submitting.
                int count = unupload - errorCount;
                if (count == 0) {
                    // A remaining local path means a failed upload; the submission stops with the
                    // error count shown and nothing is sent.
                    List<String> list = viewModel.getImageList();
                    for (String pic : list) {
                        if (!Image.isImageId(pic)) {
                            dismissPop();
                            showMessage("有" + errorCount + "张图片未上传成功");
                            return;
                        }
                    }

                    // The button is disabled through the view's message queue while the request is
                    // in flight.
                    binding.addAdvisoryTitle.tvCommonOther.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.addAdvisoryTitle.tvCommonOther.setEnabled(false);
                        }
                    });

                    // New entries go through the handler's one-time message; modify mode builds
                    // its request here with the stored advisoryId.
                    if (errorCount == 0) {
                        if (!isModify) {
                            if (handler != null) {
                                handler.sendEmptyMessage(0);
                            }
                        } else {
                            ModifyMyAdvisoryPHRBean advisoryBean = new ModifyMyAdvisoryPHRBean();
                            advisoryBean.setId(advisoryId);
                            advisoryBean.setImages(viewModel.getImageList());
                            advisoryBean.setContent(advisoryContent);
                            if (checkedBox != null) {
                                advisoryBean.setSickTime(checkedBox.getText().toString());
                            }
                            advisoryBean.setTempFlag(viewModel.phr.getTempFlag());
                            advisoryBean.setUserId(viewModel.phr.getUserId());
                            viewModel.modifyMyAdvisory(advisoryBean);
                        }
                    } else {
                        // Reached when every entry is an ID yet a failure was counted; nothing is
                        // sent and submit is re-enabled.
                        showMessage("有" + errorCount + "张图片未上传成功");
                        binding.addAdvisoryTitle.tvCommonOther.setEnabled(true);
                    }

                } else {
                    // Uploads are still pending: the note is refreshed with the remaining count,
                    // or the popup is closed when there is no network connection.
                    if (mUploadImgPopup == null) {
                        mUploadImgPopup = UploadImgPopup.create(AddAdvisoryActivity.this);
                    }
                    if (Network.isNetworkConnected(getApplicationContext())) {
                        mUploadImgPopup.setNote("正在上传,还剩" + unupload + "张,请稍候");
                    } else {
                        dismissPop();
                    }
                }
            }
        });
    }

    /**
     * Closes the popup on the UI thread and clears the reference so the next onItemUpload creates
     * a new one; submit is re-enabled in every case.
     */
    private void dismissPop() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mUploadImgPopup != null && mUploadImgPopup.getmPopup() != null) {
                    mUploadImgPopup.getmPopup().dismiss();
                    mUploadImgPopup = null;
                }
            }
        });

        binding.addAdvisoryTitle.tvCommonOther.post(new Runnable() {
            @Override
            public void run() {
                binding.addAdvisoryTitle.tvCommonOther.setEnabled(true);
            }
        });
    }


    /**
     * Colours only the first character of the title string red, using the span from 0 to 1.
     */
    private void updateAdvisoryTitle() {
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.consultContentTitle));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.calendar_red));
        spannableString.setSpan(colorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvAdvisoryTitle.setText(spannableString);
    }


}
