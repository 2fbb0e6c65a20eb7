package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.market.MarketActivityEntity;

/**
 * 市场活动列表：活动名、负责人、邀请人数和已到人数
 */
public class MarketActivityListAdapter extends CommonAdapter<MarketActivityEntity> {

    public MarketActivityListAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, MarketActivityEntity t) {
        holder.setText(R.id.market_item_name, t.getName(), "");
        holder.setText(R.id.market_item_owner, t.getOwneridccname(), "");
        holder.setText(R.id.market_item_yqhyrs, t.getYqhyrs(), "0");
        holder.setText(R.id.market_item_yqdrs, t.getYqdrs(), "0");
    }

    @Override
    public int getLayoutId() {
        return R.layout.marketactivity_list_item;
    }
}
