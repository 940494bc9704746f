/*
 * Searches for places by keyword with a POI search limited to the city code passed in the
 * "city_code" extra, and shows the hits in a list or an empty layout. Each text change with
 * non-empty text, and each tap on the search button, builds a fresh query with 30 results per page
 * and runs it asynchronously. onPoiSearched drops any result whose query string no longer matches
 * keyWord, then records the keyword and an estimated result count. That keyword and count are
 * reported as a search event when the user leaves through the toolbar image or the back key.
 */
package com.cyrovo.familydr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.Constances;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.adapter.HospitalListAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;

public class SearchHospitalActivity extends HealthBaseActivity implements View.OnClickListener,
        PoiSearch.OnPoiSearchListener, HospitalListAdapter.ItemClickListener {
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private EditText et_lbs;
    private TextView tv_search;
    private RecyclerView recyclerView;
    private HospitalListAdapter hospitalListAdapter;
    private ImageView delete;
    /**
     * Text of the most recent search. onPoiSearched compares each response against it to discard
     * stale results.
     */
    private String keyWord;
    private String cityCode;
    private int currentPage;
    private LinearLayout empty_map;
    /**
     * Stays null until the first matching result arrives, so leaving earlier reports no search
     * event.
     */
    private String coveredKeyWord;
    private int coveredAmount;
    private boolean clickSearch;
    private boolean itemClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hospital);
        initActionBar("");
        initView();
        // The keyboard opens right away, and initView has already given the input field focus.
        KeyBoardUtil.showSoftKeyboard(this, et_lbs);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            cityCode = getIntent().getStringExtra("city_code");
        }
    }

    private void initView() {
        et_lbs = (EditText) findView(R.id.et_lbs);
        tv_search = (TextView) findView(R.id.tv_search);
        delete = (ImageView) findView(R.id.delete);
        et_lbs.requestFocus();
        delete.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        recyclerView = (RecyclerView) findView(R.id.recyclerview);
        empty_map = (LinearLayout) findView(R.id.empty_map);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        hospitalListAdapter = new HospitalListAdapter(this);
        hospitalListAdapter.setItemClickListener(this);
        recyclerView.setAdapter(hospitalListAdapter);
        et_lbs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit starts a new search; only results for the current keyword are shown.
                // Empty text starts no search, so the previous results stay on screen.
                keyWord = et_lbs.getText().toString();
                if (!TextUtils.isEmpty(keyWord)) {
                    search();
                }
            }
        });

        // The toolbar image reports the search event before closing, so the last covered keyword
        // is not lost.
        toolBarImageView.setOnClickListener(v -> {
            generateSearchEvent();
            finish();
        });
    }

    private void generateSearchEvent() {
        if (coveredKeyWord != null) {
            // The flag argument is 1 when any results were counted and 0 otherwise. For example,
            // coveredAmount 45 sends flag 1 with 45, and coveredAmount 0 sends flag 0 with 0.
            EHelper.search(this, "query", coveredKeyWord, 0, 0, coveredAmount != 0 ? 1 : 0, coveredAmount);
        }

    }

    private void search() {
        // Every search builds a new query and searcher. Earlier searchers can still call back
        // later, which is why onPoiSearched checks the query string.
        query = new PoiSearch.Query(keyWord, "", cityCode);
        query.setPageSize(30);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public BaseViewModel getModel() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.delete) {
            et_lbs.setText("");
        } else if (id == R.id.tv_search) {
            if (!TextUtils.isEmpty(et_lbs.getText())) {
                KeyBoardUtil.dismissSoftKeyboard(this);
                keyWord = et_lbs.getText().toString();
                search();
                clickSearch = true;
            }
        }
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A late reply is ignored: for example, a result for "hos" arriving after the text became
        // "hosp". Neither the list nor the recorded keyword changes.
        if (poiResult != null && poiResult.getQuery() != null
                && !TextUtils.equals(poiResult.getQuery().getQueryString(), keyWord)) {
            return;
        }
        // Only status 1000 with a non-empty list fills the list. Any other status, or an empty
        // list, shows the empty layout.
        if (i == 1000 && !poiResult.getPois().isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            empty_map.setVisibility(View.GONE);
            hospitalListAdapter.setItems(poiResult.getPois());
            coveredKeyWord = poiResult.getQuery().getQueryString();
            // The estimate is the returned list size times the page count. For example, 30 hits
            // and 4 pages give 120, even when the last page is only partly full.
            coveredAmount = poiResult.getPois().size() * poiResult.getPageCount();
            hospitalListAdapter.setKeyWord(coveredKeyWord);
            hospitalListAdapter.setCoveredAmount(coveredAmount);
        } else {
            // On failure the recorded keyword falls back to the current text, and the count is set
            // to 0. A later search event then reports a search with no results.
            coveredKeyWord = poiResult != null && poiResult.getQuery() != null
                    ? poiResult.getQuery().getQueryString() : keyWord;
            coveredAmount = 0;
            //请检查网络
            if (i == 1802 || i == 1804 || i == 1806) {
                showMessage(Constances.ERROR_STRING);
            }
            recyclerView.setVisibility(View.GONE);
            empty_map.setVisibility(View.VISIBLE);
        }
        clickSearch = false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reports the search event first and then gets the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            generateSearchEvent();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick() {
        itemClick = true;
    }
}
