/*
 * Lets the user pick a sort field and direction from a list passed in the launching Intent, then
 * hands the choice back as an activity result. init reads the options and the current selection,
 * binds them to SortAdapter and wires the click handlers. onItemClick updates sortSelectName,
 * isAsc and sortName, and SortAdapter.convert reads these when redrawing rows to place the arrow.
 * The right header button returns the choice with RESULT_OK, the left one returns RESULT_CANCELED,
 * and a tap on container1 just finishes.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.view.base.BaseActivity;

import java.util.List;

/**
 * 排序
 *
 */
public class BeauSortActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    ListView mSortListView;
    private List<BeauListFilterEntity.SearchSort> mFilterData;
    @Bind(R.id.header_left)
    ImageView header_left;
    @Bind(R.id.header_right)
    TextView header_right;
    @Bind(R.id.header_title)
    TextView header_title;

    private SortAdapter sortAdapter;
    private String sortSelectName;
    private String sortName;
    private boolean isAsc;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mFilterData = (List<BeauListFilterEntity.SearchSort>) getIntent().getSerializableExtra("sort.filter");
        // With no "sort.asc" extra, the direction starts as ascending.
        isAsc = getIntent().getBooleanExtra("sort.asc", true);
        sortSelectName = getIntent().getStringExtra("sort.name");
        String title = getIntent().getStringExtra("sort.title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.header_title)).setText(title);
        }
        sortAdapter = new SortAdapter(mContext);
        sortAdapter.changeData(mFilterData);
        mSortListView.setAdapter(sortAdapter);
        mSortListView.setOnItemClickListener(this);
        addlistener();
    }
    public void addlistener(){
        header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Only onItemClick sets sortName, so confirming without tapping a row sends a null
                // "sort.namezh" while "sort.name" still carries the preset name.
                data.putExtra("sort.name", sortSelectName);
                data.putExtra("sort.asc", isAsc);
                data.putExtra("sort.namezh", sortName);

                setResult(RESULT_OK, data);
                finish();
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Finishes without calling setResult, so the caller sees RESULT_CANCELED with no data, the
     * same as with the left header button.
     */
    @OnClick(R.id.container1)
    public void clickFrame() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeauListFilterEntity.SearchSort filter = sortAdapter.getItem(position);
        if (StringUtils.equals(filter.name, sortSelectName)) {
            isAsc = !isAsc;
        }
        sortSelectName = filter.name;
        sortAdapter.notifyDataSetChanged();

        sortName = filter.label;
    }

    /**
     * Gives the same outcome as the header_left listener.
     */
    public void clickCancel(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Builds the same result Intent as the header_right listener, from the same three fields.
     */
    public void clickFn(View v) {
        Intent data = new Intent();
        data.putExtra("sort.name", sortSelectName);
        data.putExtra("sort.asc", isAsc);
        data.putExtra("sort.namezh", sortName);

        setResult(RESULT_OK, data);
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.beau_search_sort;
    }

    private class SortAdapter extends CommonAdapter<BeauListFilterEntity.SearchSort> {

        public SortAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.beau_list_filter_childitem;
        }

        @Override
        public void convert(ViewHolder holder, BeauListFilterEntity.SearchSort filter) {

            TextView tv1 = (TextView) holder.getView(R.id.tv1);
            tv1.setTextColor(Color.BLACK);
            tv1.setText(filter.label);

            ImageView iv1 = (ImageView) holder.getView(R.id.iv1);
            // Only the row whose name matches sortSelectName shows an arrow, up for ascending and
            // down for descending. Every other row gets a transparent drawable, so it shows no
            // arrow.
            if (StringUtils.equals(sortSelectName, filter.name)) {
                if (isAsc) {
                    iv1.setImageResource(R.drawable.arrow_up);
                } else {
                    iv1.setImageResource(R.drawable.arrow_down);
                }

            } else {
                iv1.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }
}
