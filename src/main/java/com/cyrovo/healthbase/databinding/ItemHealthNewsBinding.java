/*
 * Lets callers fill one article row, made of an ImageView and four TextViews, through typed fields
 * instead of view lookups. Each static inflate overload reaches the constructor either through
 * DataBindingUtil or through bind, and bind refuses views that lack this layout's tag. The
 * constructor copies six slots from mapBindings into fields, clears the root tag and requests a
 * rebind. With nothing bound or observed, rebinding only zeroes mDirtyFlags, so every picture and
 * text is set by callers.
 */
package com.cyrovo.healthbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.healthbase.R;

/**
 * Binding for item_health_news: picture, title, intro, tag and date of one article.
 */
public class ItemHealthNewsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 5 go to picture, title, intro, tag and date in that order; index 0 is the
        // root.
        sViewsWithIds.put(R.id.iv_health_news, 1);
        sViewsWithIds.put(R.id.tv_news_title, 2);
        sViewsWithIds.put(R.id.tv_news_intro, 3);
        sViewsWithIds.put(R.id.tv_news_tag, 4);
        sViewsWithIds.put(R.id.tv_news_date, 5);
    }

    @NonNull
    public final android.widget.ImageView ivHealthNews;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvNewsDate;
    @NonNull
    public final android.widget.TextView tvNewsIntro;
    @NonNull
    public final android.widget.TextView tvNewsTag;
    @NonNull
    public final android.widget.TextView tvNewsTitle;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemHealthNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed up means no observable local fields, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0);
        // Six slots: the root plus five id'd views; the count must exceed the largest index, 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivHealthNews = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker tag from the root after bind has checked it.
        this.mboundView0.setTag(null);
        this.tvNewsDate = (android.widget.TextView) bindings[5];
        this.tvNewsIntro = (android.widget.TextView) bindings[3];
        this.tvNewsTag = (android.widget.TextView) bindings[4];
        this.tvNewsTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Replaces the initial -1 with 1 and schedules a rebind, so the new binding starts out
        // pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Locked so this write cannot interleave with the read-and-clear in executeBindings.
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released; the rebind ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag, -1 at construction or 1 after invalidateAll, counts as
                // pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables: every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing is the only work a rebind does here; the image and texts are not touched.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemHealthNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHealthNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_health_news under root, attaching it only when
        // attachToRoot is true.
        return DataBindingUtil.<ItemHealthNewsBinding>inflate(inflater, R.layout.item_health_news, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHealthNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHealthNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and no attachment, then passed to bind for the tag check.
        return bind(inflater.inflate(R.layout.item_health_news, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHealthNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHealthNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact "layout/item_health_news_0" marker passes; a null or different tag throws
        // a RuntimeException that includes the tag it found.
        if (!"layout/item_health_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHealthNewsBinding(bindingComponent, view);
    }
}
