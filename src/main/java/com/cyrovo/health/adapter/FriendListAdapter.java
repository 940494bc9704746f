/*
 * Binds a list of friend records to RecyclerView rows, each showing an avatar, name, relation with
 * computed age, and four status icons. The constructor stores the list by reference and getData
 * hands back that same list, so callers edit it directly and then call addData or removeData to
 * notify the view. Each bind starts an avatar load whose listener hides the row until the image
 * resolves. Click callbacks are wired only if a listener was registered before binding.
 */
package com.cyrovo.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyrovo.health.R;
import com.cyrovo.health.bean.FriendListResponse;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.Image;
import com.cyrovo.common.widget.RoundImageView;

import java.util.Date;
import java.util.List;

public class FriendListAdapter extends BaseRecyclerAdapter<FriendListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so changes made through getData or by the caller are what
     * getAdapterItemCount and every bind read.
     */
    private List<FriendListResponse.Data> data;
    private LayoutInflater layoutInflater;

    /**
     * Overwritten on every bind, so it holds only the age of the row bound most recently.
     */
    int age;

    public List<FriendListResponse.Data> getData() {
        return data;
    }

    /**
     * Only notifies: the item must already be in the list at this position, for example via
     * getData().add(position, item), or the count and the rows disagree.
     */
    public void addData(int position) {
        notifyItemInserted(position);
    }

    /**
     * Removes from the shared list before notifying, so the count the view asks for next already
     * reflects the removal.
     */
    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    private Context context;

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public FriendListAdapter(Context context, List<FriendListResponse.Data> data) {
        this.context = context;
        this.data = data;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.friendlist_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, boolean isItem) {
        // The constructor's context must be an Activity, because it is cast here. The row stays
        // invisible from the start of the load until the load completes, fails or is cancelled.
        final FriendListResponse.Data item = data.get(position);
        Image.loadImageByApi((Activity) context, data.get(position).getImage(), new ImageLoadingListener() {
            //图片加载开始
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                holder.itemView.setVisibility(View.INVISIBLE);
            }

            //图片加载失败
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // On failure the row is still revealed with a fade, but without the avatar that
                // the success path draws.
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), android.R.anim.fade_in));
            }

            //图片加载成功
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                int pos = holder.getAdapterPosition();
                // The holder may have been recycled for another friend while the load ran.
                // Comparing the current list entry by identity with the captured item drops a
                // stale result, so it is not drawn on another friend's row.
                if (pos == RecyclerView.NO_POSITION || pos >= data.size() || data.get(pos) != item) {
                    return;
                }
                // The first load only signals readiness. The avatar is then drawn into img by a
                // second call that uses the captured item's image.
                Image.headDisplayImageByApi((Activity) context, item.getImage(), holder.img);
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), android.R.anim.fade_in));
            }

            //图片加载取消
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                // Cancellation reveals the row without the fade animation.
                holder.itemView.setVisibility(View.VISIBLE);
            }
        });
        holder.name.setText(data.get(position).getFamilyName());
        // Reset first so that, if the birthday is missing or fails to parse, the row shows 0
        // rather than the previous row's age.
        age = 0;
        try {
            Date birthDay = DateTime.timeToDate(data.get(position).getBirthDay());
            age = DateTime.getAge(birthDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Relation and age are joined with a dash, e.g. relation "Father" and age 42 give "Father
        // - 42岁".
        holder.relationship.setText(data.get(position).getRelation() + " - " + age + "岁");
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The position is read at click time, so clicks after insertions or removals
                    // report the row's current place rather than the one it was bound at.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // The long press is reported as consumed, so no normal click follows on release.
                    return true;
                }
            });
        }
        // Each flag sets both visibilities explicitly because recycled holders keep the previous
        // item's state.
        if (data.get(position).getHasHealthDataWarn()) {
            holder.warn.setVisibility(View.VISIBLE);
        } else {
            holder.warn.setVisibility(View.GONE);
        }
        // Inverted: the muted icon shows when the friend does not receive health data warnings.
        if (data.get(position).getReciveHealthDataWarn()) {
            holder.noring.setVisibility(View.GONE);
        } else {
            holder.noring.setVisibility(View.VISIBLE);
        }
        if (data.get(position).getAllowMeUpdateFamilyHealthReport()) {
            holder.record.setVisibility(View.VISIBLE);
        } else {
            holder.record.setVisibility(View.GONE);
        }
        if (data.get(position).getAllowMeUpdateFamilyHealthData()) {
            holder.index.setVisibility(View.VISIBLE);
        } else {
            holder.index.setVisibility(View.GONE);
        }
    }


    @Override
    public int getAdapterItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's child views once at creation, so each bind only sets their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public RoundImageView img;
        public TextView name;
        public TextView relationship;
        public TextView warn;
        public ImageView noring;
        public ImageView record;
        public ImageView index;


        public ViewHolder(View itemView) {
            super(itemView);
            img = (RoundImageView) itemView.findViewById(R.id.friendlist_item_img);
            name = (TextView) itemView.findViewById(R.id.friendlist_item_text_up);
            relationship = (TextView) itemView.findViewById(R.id.friendlist_item_text_down);
            warn = (TextView) itemView.findViewById(R.id.friendlist_item_text_warn);
            noring = (ImageView) itemView.findViewById(R.id.friendlist_item_noring);
            record = (ImageView) itemView.findViewById(R.id.friendlist_item_record);
            index = (ImageView) itemView.findViewById(R.id.friendlist_item_index);
        }
    }

    /**
     * Implemented by the caller. The position passed is the layout position at the moment of the
     * click or long press.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int posotion);

        void onItemLongClick(View view, int position);
    }

}
