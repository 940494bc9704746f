/*
 * Shows a centered popup listing strings, passes the tapped string and its index to CallbackData,
 * and then closes itself. create uses the activity's decor view as the parent. The string-array
 * constructor inflates the layout, keeps the items and wires the ListView, so setCallbackData has
 * to be called before the user can tap a row.
 */
package com.cyrovo.semihealth.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.adapter.MeasureStatusListAdapter;

public class ListPopup extends BasePopupWindow {
    private String[] items;
    private MeasureStatusListAdapter adapter;
    private ListView listView;
    private CallbackData callbackData;

    public static ListPopup create(BaseActivity activity, String[] items) {
        return new ListPopup(activity, (ViewGroup) activity.getWindow().getDecorView(), items);
    }


    public ListPopup(BaseActivity context, ViewGroup pView, String[] items) {
        super(context, pView);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_measure_status, null);
        init(view, "center");
        this.items = items;
        initView(view, context);
    }



    /**
     * This constructor inflates no layout and sets up no list; only the string-array constructor
     * does.
     */
    public ListPopup(BaseActivity context, ViewGroup pView, BaseViewModel model) {
        super(context, pView, model);
    }

    public ListPopup setCallbackData(CallbackData callbackData) {
        this.callbackData = callbackData;
        return this;
    }


    private void initView(final View view, Activity activity) {
        listView = (ListView) view.findViewById(R.id.list_pop);
        adapter = new MeasureStatusListAdapter(activity, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // position indexes the same array the adapter displays, so the string passed back
               // is the tapped row's text.
               callbackData.onItemClick(items[position],position);
               close();
            }
        });

        // A null divider removes the lines between rows.
        listView.setDivider(null);
    }


    public interface CallbackData {
        void onItemClick(String content,int position);
    }


    /**
     * Adds space pixels below every RecyclerView item; the popup itself shows a ListView.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;

        }
    }
}
