/*
 * Fills a grid of share targets from a parallel name and icon array and passes the tapped name to
 * a listener. WeChat items (the first two positions) and the QQ item are dimmed and disabled when
 * ShareSDK reports that client as not usable. setConstantsData must run before the adapter is
 * attached, because getItemCount reads the name array. Two helpers check whether a package is
 * installed, one by direct lookup and one by scanning every installed package.
 */
package com.cyrovo.sharesdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    private String [] namesTe;
    private int [] iconsTe;
    private Context context;
    private ViewEventListener eventListener;

    public interface ViewEventListener{
        void onClick(String names);
    }

    public void setEventListener(ViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Icons are matched to names by index, so both arrays should be the same length; the item
     * count comes from the name array.
     */
    public void setConstantsData(String [] name ,int [] icons){
        this.namesTe=name;
        this.iconsTe=icons;
    }


    public ShareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_share_pop, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Positions 0 and 1 are taken as the two WeChat entries, which holds for both name arrays
        // in Constants; QQ is matched by name because it is missing from the shorter list.
        if ((position == 0 || position == 1) && !ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
            holder.img_share.setAlpha(0.4f);
            holder.tv_share_name.setAlpha(0.4f);
            // A disabled item view does not pass taps to the click listener set below, so an
            // unusable target cannot be chosen.
            holder.itemView.setEnabled(false);
        } else if (Constants.NAMESTE[2].equals(namesTe[position]) && !ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
            holder.img_share.setAlpha(0.4f);
            holder.tv_share_name.setAlpha(0.4f);
            holder.itemView.setEnabled(false);
        }

        holder.tv_share_name.setText(namesTe[position]);
        holder.img_share.setImageResource(iconsTe[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (eventListener != null){
                    // The position is read when the tap happens, not when the row is bound, so the
                    // name matches the row even if items have moved since binding.
                    eventListener.onClick(namesTe[holder.getAdapterPosition()]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return namesTe.length;
    }


    /**
     * 根据包名查看该app是否安装
     */
    private boolean isAppInstalled(Context context, String uri) {
        boolean installed = false;
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that is
            // the only way to reach false.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * 在已安装的应用列表中查找包名，检测app是否安装
     */
    public boolean isAppInstalledPackage(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        // If this list is null, pName stays empty and the method returns false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_share;
        private TextView tv_share_name;
        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view =itemView;
            img_share = (ImageView) itemView.findViewById(R.id.img_share);
            tv_share_name = (TextView) itemView.findViewById(R.id.tv_share_name);
        }
    }


}
