/*
 * Bottom share sheet: a full-window popup that shows a three-column grid of share targets, with
 * the label and icon set picked by type from Constants. A tap goes from the adapter listener to
 * shareTo. shareTo either hands the chosen WeChat platform to the ShareSDKUtil singleton and
 * starts the share, or copies clipWords to the clipboard, and then closes the popup. The share
 * content itself must already be stored on ShareSDKUtil, and setClipWords must run before the copy
 * entry is used.
 */
package health.tuhuan.sharesdk;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cyrovo.sharesdk.ShareAdapter;

import health.tuhuan.com.sharesdk.R;

/**
 * describe: 分享底部弹窗
 */

public class SharePopup extends PopupWindow {
    private RecyclerView rcl_share;
    private ShareAdapter shareAdapter;
    /**
     * Text placed on the clipboard by the copy entry; it is null until setClipWords is called.
     */
    private  String clipWords;
    /**
     * A value of 0 selects the four-entry set that includes QQ; any other value selects the
     * three-entry set.
     */
    private  int type;
    /**
     * Read by showSharePop() without an anchor, which needs it to be an Activity.
     */
    private Context context;

    public void setClipWords(String clipWords) {
        this.clipWords = clipWords;
    }

    /**
     * Delegates to the AttributeSet constructor, so type keeps its default of 0.
     */
    public SharePopup(Context context) {
        this(context,null);
    }

    /**
     * type is assigned before init because init reads it to choose the label set; PopupWindow's
     * no-argument constructor runs implicitly.
     */
    public  SharePopup(Context context, int type){
        this.type=type;
        this.context=context;
        init(context);
    }

    public SharePopup(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Never assigns type, so popups built through this path always show the four-entry set.
     */
    public SharePopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init(context);
    }


    private void init(Context context){
        View view = View.inflate(context, R.layout.pop_share,null);
        setContentView(view);
        // Matching both dimensions makes the popup cover the window; tapping v_dismiss or close
        // hides it again.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rcl_share = view.findViewById(R.id.rcl_share);
        GridLayoutManager layoutManager = new GridLayoutManager(context,3);
        rcl_share.setLayoutManager(layoutManager);
        shareAdapter = new ShareAdapter(context);
        // Example: type 0 gives four labels with four icons, while type 1 gives three of each.
        shareAdapter.setConstantsData(type==0?Constants.NAMESTE:Constants.NAMESWE,type==0?Constants.ICONSTE:Constants.ICONSWE);
        rcl_share.setAdapter(shareAdapter);

        view.findViewById(R.id.v_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissShare();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissShare();
            }
        });

        // The default listener sends every tapped label to shareTo, using the init context
        // captured here.
        shareAdapter.setEventListener(new ShareAdapter.ViewEventListener() {
            @Override
            public void onClick(String  name) {
                shareTo(name,context);
            }
        });

    }

    /**
     * Labels that match no case fall through to default, and the popup simply closes.
     */
    public void shareTo(String  name,Context context) {

        switch (name){
            case "微信朋友圈":
                // setPlatName must come before showShare, because showShare reads platName and
                // does nothing if it, the title, the content or WXURl is empty.
                ShareSDKUtil.getInstance(context).setPlatName(WechatMoments.NAME);
                ShareSDKUtil.getInstance(context).showShare();
                break;
            case "微信好友":
                ShareSDKUtil.getInstance(context).setPlatName(Wechat.NAME);
                ShareSDKUtil.getInstance(context).showShare();
                break;
            case "复制链接":
                // Copies clipWords and confirms it with a toast; no share platform is involved in
                // this branch.
                ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData textCd = ClipData.newPlainText("simple text", clipWords);
                manager.setPrimaryClip(textCd);
                Toast.makeText(context, "复制成功！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

        // Runs after every branch, so the sheet closes whether or not a share actually started.
        dismissShare();
    }

    public void setEventListener(ShareAdapter.ViewEventListener listener){
        shareAdapter.setEventListener(listener);
    }


    public void showSharePop(View view){
        if (!isShowing()){
            // The popup fills the window, so the anchor view mainly supplies the window to attach
            // to; the offsets stay at zero.
            showAtLocation(view, Gravity.START | Gravity.END, 0, 0);
        }
    }
    public void showSharePop(){
        if (!isShowing()){
            // The cast throws ClassCastException if the popup was built with a non-Activity
            // context; the decor view serves as the parent.
            Activity activity= ((Activity) context);
            showAtLocation(activity.getWindow().getDecorView(), Gravity.START | Gravity.END, 0, 0);
        }
    }

    private void dismissShare(){
        // The guard makes repeated taps or calls on an already hidden popup do nothing.
        if (isShowing()){
            dismiss();
        }
    }


}
