/*
 * Base for the app's full-width popups: a subclass builds its content view, then calls one of the
 * init methods, which creates the PopupWindow, picks an animation and gravity from a type string,
 * shows it over parentView and dims the host window. The same init call starts mHttpReceiver,
 * whose listeners this class hands out through IHttpCallback. Registered IDialogListeners are told
 * once the popup is shown and again when it is dismissed. Dismissal resets the window alpha to 1.
 * close() stops the receiver and dismisses the popup.
 */
package com.cyrovo.common.base;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyrovo.common.R;
import com.cyrovo.core.THLog;
import com.cyrovo.http.HttpReceiver;
import com.cyrovo.http.IHttpCallback;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The type constants are compared with equals in the init methods, so a caller must pass one of
 * them exactly; each init method handles only some of them.
 */
public   class BasePopupWindow  implements HttpReceiver.IListener,IHttpCallback {
    public static final String PopupWindow_BOTTOM = "bottom";//从底部划入
    public static final String PopupWindow_CENTER = "center";
    public static final String PopupWindow_TOP = "top";//从顶部划入
    public static final String PopupWindow_CENTER_BOTTOM = "center_bottom";
    public static final String PopupWindow_FADE = "fade";

    public BaseActivity mActivity;
    protected PopupWindow pop;
    /**
     * Created with this popup as its owner. The init methods start it before showing; close()
     * stops it, and so does the dismiss callback of init(view, type).
     */
    HttpReceiver mHttpReceiver =new HttpReceiver(this);


    protected ViewGroup parentView;

    /**
     * Callbacks for code that needs the shown PopupWindow or must react to dismissal; register
     * them through addListener before calling an init method, since onBindPopup fires at the end
     * of init.
     */
    public interface IDialogListener{
        /**
         * 显示的时候绑定的PopupView与PopupWindow
         * @param popupWindow
         */
        void onBindPopup(PopupWindow popupWindow);

        /**
         * 当PopupWindow消失时触发
         * @param popup
         */
        void onDismiss(BasePopupWindow popup);



    }
    public BasePopupWindow(BaseActivity context , ViewGroup pView){
        this.mActivity=context;
        parentView=pView;
    }

    /**
     * Same as the two-argument constructor, but it also stores the view model in the public model
     * field for subclasses to use.
     */
    public BasePopupWindow(BaseActivity context , ViewGroup pView,BaseViewModel viewModel){
        this.mActivity=context;
        parentView=pView;
        model=viewModel;
    }

    /**
     * When pop is still null, nothing happens, so the receiver is not stopped. Any exception from
     * dismiss is logged and swallowed, so close can be called when the window has already gone.
     */
    public void close() {
        if(pop != null) {
            mHttpReceiver.stop();
            try {
                pop.dismiss();
            }catch (Exception e){
                THLog.d(e);
            }
        }
    }

    private List<IDialogListener> mDismissListener =new ArrayList<>();

    /**
     * The list checks with equals, so adding the same listener twice keeps one entry. The method
     * returns this, so calls can be chained.
     */
    public BasePopupWindow addListener(IDialogListener listener){
        if(mDismissListener.indexOf(listener)== -1){
            mDismissListener.add(listener);
        }

        return this;
    }

    public BaseViewModel model;


    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha
     */
    public void BackgroudAlpha(float bgAlpha) {
        // Writes the activity window's alpha and toggles FLAG_DIM_BEHIND, but only while
        // BaseActivity.sIsAllowModifyWinAttr is set. For example, 0.3f gives alpha 0.3 with
        // dimming on, and 1f gives alpha 1 with dimming off; any value other than exactly 1 turns
        // dimming on.
        if(BaseActivity.sIsAllowModifyWinAttr) {

            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            if (bgAlpha == 1) {
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            mActivity.getWindow().setAttributes(lp);
        }
    }

    /**
     * A no-op here; a subclass overrides it to handle request results.
     */
    @Override
    public void onRequestSuccess(String url, String json, IOException e) {

    }

    @Override
    public void onRequestFailed(String url, String json, IOException e) {

    }

    @Override
    public IHttpListener getRequestSuccessListener() {
        // Hands out the receiver's listeners, so requests made for this popup report back through
        // mHttpReceiver.
        return mHttpReceiver.getRequestSuccessListener();
    }

    @Override
    public IHttpListener getRequestFailedListener() {
        return mHttpReceiver.getRequestFailedListener();
    }

    /**
     * 初始化PopupWindow，全屏展示用
     * @param view 展示的View
     * @param type 侧滑的位置
     */
    protected void initFull(View view ,String type){
        // Full-screen, non-focusable variant with a null background; unlike init(view, type, ...),
        // it does not check whether the activity is finishing. A type of CENTER_BOTTOM or FADE
        // matches no branch here, so the popup is created but never shown, while dimming and the
        // listeners still run.
        mHttpReceiver.start();
        pop = new PopupWindow(view, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, false);
        pop.setBackgroundDrawable(null);

        if (type.equals(PopupWindow_TOP)) {
            pop.setAnimationStyle(R.style.AnimTop);  //设置动画
            pop.showAtLocation(parentView, Gravity.TOP, 0, 0);
        } else if (type.equals(PopupWindow_CENTER)) {
            pop.setAnimationStyle(R.style.AnimCenter);  //设置动画
            pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        } else if (type.equals(PopupWindow_BOTTOM)) {
            pop.setAnimationStyle(R.style.AnimBottom);  //设置动画
            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
        BackgroudAlpha(0.3f);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                BackgroudAlpha(1f);
                onDialogDismiss();

            }
        });
        onDialogBindPopup(pop);
    }

    /**
     * 初始化PopupWindow
     * @param view 展示的View
     * @param type 侧滑的位置
     * @param responseBackKey 是否响应back键
     */
    protected void init(View view, String type, boolean responseBackKey) {
        THLog.d("Popup Window init:" + this.getClass().getCanonicalName());
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }

        // With true, it delegates to the focusable, wrap-content variant. With false, it builds a
        // full-screen popup that is not focusable and has a null background.
        if (responseBackKey){
            init(view,type);
        }else {
            mHttpReceiver.start();
            pop = new PopupWindow(view, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, false);

            // Lets the soft keyboard appear and resize the content under the popup, for popups
            // that contain input fields.
            pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            pop.setBackgroundDrawable(null);
            if (type.equals(PopupWindow_TOP)) {
                pop.setAnimationStyle(R.style.AnimTop);  //设置动画
                pop.showAtLocation(parentView, Gravity.TOP, 0, 0);
            } else if (type.equals(PopupWindow_CENTER)) {
                pop.setAnimationStyle(R.style.AnimCenter);  //设置动画
                pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            } else if (type.equals(PopupWindow_BOTTOM)) {
                pop.setAnimationStyle(R.style.AnimBottom);  //设置动画
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            } else if (type.equals(PopupWindow_CENTER_BOTTOM)) {
                // CENTER_BOTTOM slides in with the bottom animation but is placed at the centre.
                pop.setAnimationStyle(R.style.AnimBottom);  //设置动画
                pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            } else if (type.equals(PopupWindow_FADE)) {
                pop.setAnimationStyle(R.style.AnimFade);  //设置动画

                pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            }
            // Dimming is applied after showAtLocation, and the dismiss listener set next restores
            // alpha 1.
            BackgroudAlpha(0.3f);
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    BackgroudAlpha(1f);
                    onDialogDismiss();
                }

            });

            onDialogBindPopup(pop);
        }


    }

    /**
     * 绑定PopupWindow
     * @param popupWindow 绑定
     */
    protected void onDialogBindPopup(PopupWindow popupWindow){
        // Runs after the popup has been shown, so listeners receive a live PopupWindow.
        for(IDialogListener listener:mDismissListener){
            listener.onBindPopup(popupWindow);
        }
    }

    /**
     * 初始化PopupWindow
     * @param view 展示的View
     * @param type 侧滑的位置
     */
    protected void init(View view ,String type){
        // Returns before creating anything if the activity is gone or finishing, since showing a
        // window for a dead activity would fail.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        mHttpReceiver.start();
        // The height is WRAP_CONTENT here, so the content keeps its own height and gravity decides
        // where it sits. The other variants use FILL_PARENT.
        pop = new PopupWindow(view, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        // Focusable plus a non-null background drawable lets the popup take key events such as
        // back and close on an outside touch.
        pop.setFocusable(true);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setBackgroundDrawable(new BitmapDrawable());
        if (type.equals(PopupWindow_TOP)) {
            pop.setAnimationStyle(R.style.AnimTop);  //设置动画
            pop.showAtLocation(parentView, Gravity.TOP, 0, 0);
        } else if (type.equals(PopupWindow_CENTER)) {
            pop.setAnimationStyle(R.style.AnimCenter);  //设置动画
            pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        } else if (type.equals(PopupWindow_BOTTOM)) {
            pop.setAnimationStyle(R.style.AnimBottom);  //设置动画
            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        } else if (type.equals(PopupWindow_CENTER_BOTTOM)) {
            pop.setAnimationStyle(R.style.AnimBottom);  //设置动画
            pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        } else if (type.equals(PopupWindow_FADE)) {
            pop.setAnimationStyle(R.style.AnimFade);  //设置动画
            pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
        BackgroudAlpha(0.3f);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Only this variant stops the receiver when it is dismissed by the user; the other
                // variants rely on close() for that.
                mHttpReceiver.stop();
                BackgroudAlpha(1f);
                onDialogDismiss();
            }
        });

        onDialogBindPopup(pop);
    }

    /**
     * 初始化PopupWindow,并且点击空白期间也不会结束Pop
     * @param view 展示的View
     * @param type 侧滑的位置
     */
    protected void initCantClickOutSide(View view ,String type){
        // Focusable but with no background drawable set, so a touch outside does not dismiss it.
        // It has no activity-state check, and it handles only TOP, CENTER and BOTTOM.
        mHttpReceiver.start();
        pop = new PopupWindow(view, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        pop.setFocusable(true);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (type.equals(PopupWindow_TOP)) {
            pop.setAnimationStyle(R.style.AnimTop);  //设置动画
            pop.showAtLocation(parentView, Gravity.TOP, 0, 0);
        } else if (type.equals(PopupWindow_CENTER)) {
            pop.setAnimationStyle(R.style.AnimCenter);  //设置动画
            pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        } else if (type.equals(PopupWindow_BOTTOM)) {
            pop.setAnimationStyle(R.style.AnimBottom);  //设置动画
            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
        BackgroudAlpha(0.3f);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                BackgroudAlpha(1f);
                onDialogDismiss();
            }
        });

        onDialogBindPopup(pop);
    }

    /**
     * 弹框消失
     */
    protected void onDialogDismiss(){

        // Every registered listener receives this popup; the list is not cleared, so the listeners
        // stay attached for a later init.
        THLog.d("Popup Window dismiss:" + this.getClass().getCanonicalName());
        for(IDialogListener listener: mDismissListener){
            listener.onDismiss(BasePopupWindow.this);
        }
    }



}
