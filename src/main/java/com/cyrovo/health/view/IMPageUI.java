/*
 * Customises the IM kit's chat screen: the title bar, the bubble and head resources, the record
 * and send button styling, text colours and the masks applied to image messages. For doctor
 * sessions, getCustomTitleView builds a fuller bar with the doctor name, service time, a history
 * link and a notice strip. That strip turns the system bars red when the session is blacklisted or
 * cannot be online. The same call stores the fragment, the strip and a gesture detector in fields,
 * which onTouch, hideToast and gestureListener later use to hide the strip and restore the bar
 * colour. Choosing a bubble for a logged-in user also reports the conversation as read.
 */
package com.cyrovo.health.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.common.R;
import com.cyrovo.health.api.IM;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.im.ChatHistoryActivity;
import com.cyrovo.health.im.DoctorSession;
import com.cyrovo.health.im.SessionManager;
import com.cyrovo.health.utils.IMUtils;

import java.io.IOException;

/**
 * 通过继承IMChattingPageUI，自定义IMKit的聊天界面，如聊天背景、气泡样式、聊天界面actionbar
 */
public class IMPageUI extends IMChattingPageUI implements View.OnTouchListener {
    private static int count = 0;
    private LinearLayout liToast;
    private GestureDetector mGestureDetector;
    private Fragment fragment;

    public IMPageUI(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * 替换聊天界面的actionbar；医生会话使用带医生信息和提示条的布局
     */
    @Override
    public View getCustomTitleView(final Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        // The parent only supplies layout params to the inflater; root is never attached to it.
        RelativeLayout parent = new RelativeLayout(context);
        parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View root;
        // The generic bar is inflated first and is replaced below when the current session is a
        // doctor session.
        root = inflater.inflate(R.layout.view_imactionbar, parent, false);
        if (SessionManager.getInstance().getCURRSession() instanceof DoctorSession) {
            root = inflater.inflate(R.layout.view_doctor_imactionbar, parent, false);
            final DoctorSession session = (DoctorSession) SessionManager.getInstance().getCURRSession();
            // The name and service time are set only when present; otherwise the layout's own text
            // stays.
            if (!TextUtils.isEmpty(session.getToUserName())) {
                ((TextView) root.findViewById(R.id.doctorName)).setText(session.getToUserName() + context.getString(R.string.imDoctor));
            }
            if (!TextUtils.isEmpty(session.getServiceTime())) {
                ((TextView) root.findViewById(R.id.serviceTime)).setText(context.getString(R.string.imServiceTime) + " " + session.getServiceTime());
            }
            root.findViewById(R.id.chatHistory).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Opens the chat history for this session's pair of openim ids, passed as
                    // extras.
                    Intent i = new Intent(context, ChatHistoryActivity.class);
                    i.putExtra("openimId", session.getOpenimId());
                    i.putExtra("toOpenimId", session.getToOpenimId());
                    context.startActivity(i);
                }
            });
            // Kept for hideToast, which needs the fragment's activity and resources after this
            // method has returned.
            this.fragment = fragment;
            liToast = (LinearLayout) root.findViewById(R.id.liToast);
            // Blacklisted sessions, or sessions that cannot be online, show the strip with red
            // system bars. The strip hides after a tap or after 10000 ms, whichever comes first,
            // and the action bar colour then returns.
            if (session.isBlack() || !session.canOnline()) {
                setStatusBarColor(fragment, context.getResources().getColor(R.color.red));
                // Bound to the looper of the thread that builds the view, so both delayed
                // runnables run on that thread.
                final Handler handler = new Handler();
                liToast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The 100 ms delay hides the strip shortly after the tap, not inside the
                        // click callback itself.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setStatusBarColor(fragment, context.getResources().getColor(R.color.actionBar_bg));
                                liToast.setVisibility(View.GONE);
                            }
                        }, 100);
                    }
                });
                // Runs even if a tap already hid the strip; it sets the same visibility and colour
                // again, so the end state matches.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        liToast.setVisibility(View.GONE);
                        setStatusBarColor(fragment, context.getResources().getColor(R.color.actionBar_bg));
                    }
                }, 10000);
            } else {
                liToast.setVisibility(View.GONE);
                setStatusBarColor(fragment, context.getResources().getColor(R.color.actionBar_bg));
            }
            if (!session.hasHistory()) {
                ((TextView) root.findViewById(R.id.chatHistory)).setVisibility(View.GONE);
            }
            // The detector feeds gestureListener. The touch listener set next forwards every touch
            // on the strip to it, so presses, scrolls and flings hide the strip as well as taps.
            mGestureDetector = new GestureDetector(new gestureListener());
            liToast.setOnTouchListener(this);
        }
        // The context must be an Activity, and both title layouts must contain a view with id
        // back, since initActionBar attaches a listener to it unconditionally.
        initActionBar((Activity) context, (ViewGroup) root);
        return root;
    }

    /**
     * 设置StatusBar和NavigationBar颜色（Android API 22+）
     */
    public void setStatusBarColor(Fragment fragment, int color) {
        // Runs only on API 22 and above, because the check is strictly greater than LOLLIPOP. It
        // does nothing while the fragment is detached and getActivity() returns null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && fragment.getActivity() != null) {
            Window window = fragment.getActivity().getWindow();
            // Clear translucent status and navigation bars
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Set Android to support background drawing of window decor system bar.
            // This flag must be set before setStatusBarColor() or setNavigationBarColor()
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            fragment.getActivity().getWindow().setStatusBarColor(color);
            fragment.getActivity().getWindow().setNavigationBarColor(color);
        }
    }

    /**
     * 获取消息气泡背景；已登录时同时上报消息已读
     */
    @Override
    public int getMsgBackgroundResId(final YWConversation conversation, YWMessage ywMessage, boolean isSelf) {
        int resid;
        // Checked first, so these messages never trigger the network call below.
        if (ywMessage.getSubType() == 1) {
            resid = android.R.color.transparent;
        } else if (IMUtils.getInstance().loadLoginInfo() == null) {
            resid = super.getMsgBackgroundResId(conversation, ywMessage, isSelf);
        } else {
            // This getter has a side effect: every call for a logged-in user marks the conversation
            // read. The response is ignored.
            IM.SetMsgToRead(IMUtils.getInstance().loadLoginInfo().Data.Username, conversation.getLatestEServiceContactId(), new IHttpListener() {
                @Override
                public void reponse(String response, IOException e) {

                }
            }, null);
            if (isSelf) {
                resid = R.drawable.im_chat_src_bg;
            } else {
                resid = R.drawable.im_chat_des_bg;
            }
        }
        return resid;
    }

    /**
     * 获取默认头像的resId
     */
    @Override
    public int getDefaultHeadImageResId() {
        return R.drawable.default_head;
    }

    /**
     * 绘制录音按钮背景
     */
    @Override
    public void onCustomDrawRecordButton(Canvas canvas, RecordButton button) {
        button.setBackgroundResource(R.drawable.im_chat_round_bg);
    }

    /**
     * 左侧图片消息：裁成圆角矩形，左上角保留直角
     */
    @Override
    public Bitmap processBitmapOfLeftImageMsg(Bitmap bmpSrc) {
        //圆角矩形
        Bitmap out = Bitmap.createBitmap(bmpSrc.getWidth(), bmpSrc.getHeight(), bmpSrc.getConfig());
        // Builds an alpha mask in out and then draws the source through it. CLEAR empties the
        // bitmap, and the round rectangle with 8 px radii plus a 16 by 16 square at the origin
        // make the mask opaque. SRC_IN then keeps source pixels only where the mask is opaque. For
        // a 100 by 80 image, three corners are rounded and the top-left corner stays square.
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
        paint.setXfermode(null);
        canvas.drawRoundRect(new RectF(0, 0, out.getWidth(), out.getHeight()), 8, 8, paint);
        canvas.drawRect(0, 0, 16, 16, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmpSrc, 0, 0, paint);
        return out;
    }

    /**
     * 聊天界面背景颜色
     */
    @Override
    public int getChattingBackgroundResId() {
        return R.color.colorBg;
    }

    /**
     * 右侧图片消息：裁成圆角矩形，右上角保留直角
     */
    @Override
    public Bitmap processBitmapOfRightImageMsg(Bitmap bmpSrc) {
        //圆角矩形
        Bitmap out = Bitmap.createBitmap(bmpSrc.getWidth(), bmpSrc.getHeight(), bmpSrc.getConfig());
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
        paint.setXfermode(null);
        canvas.drawRoundRect(new RectF(0, 0, out.getWidth(), out.getHeight()), 8, 8, paint);
        // The filled strip runs from x 16 to the right edge and 16 px down, so for a 100 px wide
        // image it covers x 16 to 100. Only the top-right corner is squared, and the top-left
        // stays rounded because its 8 px curve lies left of x 16.
        canvas.drawRect(16, 0, out.getWidth(), 16, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmpSrc, 0, 0, paint);
        return out;
    }

    /**
     * 聊天界面发送按钮的背景色
     */
    @Override
    public int getSendButtonBgId() {
        return R.color.colorPrimary;
    }

    /**
     * 聊天气泡圆角大小
     */
    @Override
    public float getRoundRadiusDps() {
        return 12.6f;
    }

    /**
     * 聊天界面 ：聊天扩展界面选中图片的背景颜色
     */
    @Override
    public int getExpandViewCheckedBgResId() {
        return R.color.colorPrimary;
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar(final Activity context, ViewGroup root) {
        View back = root.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Closes the whole hosting activity, not just the chat fragment.
                context.finish();
            }
        });
    }

    /**
     * 返回自定义消息的颜色
     */
    @Override
    public int getCustomTextColor(YWConversation conversation, boolean isSelf, int customLevel) {
        // Only messages from others are set to dark grey; the user's own messages keep the kit's
        // default colour.
        return isSelf ? super.getCustomTextColor(conversation, isSelf, customLevel) : R.color.darkGrey;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Attached only to liToast in the doctor branch of getCustomTitleView, which creates the
        // detector first.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Restores the action bar colour and hides the strip, using the fragment stored by
     * getCustomTitleView.
     */
    private void hideToast() {
        setStatusBarColor(fragment, fragment.getResources().getColor(R.color.actionBar_bg));
        liToast.setVisibility(View.GONE);
    }

    /**
     * Most gestures on the strip hide it and restore the bar colour. onDown returns false and does
     * nothing, and a long press only hides the strip.
     */
    private class gestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            hideToast();
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            hideToast();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            hideToast();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            liToast.setVisibility(View.GONE);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            hideToast();
            return true;
        }
    }
}
