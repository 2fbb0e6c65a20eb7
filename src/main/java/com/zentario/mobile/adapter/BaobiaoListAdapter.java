/*
 * Shows each report entry's name and time, taken from the key split on '*'.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauListEntity;

/**
 * Description:  报表列表
 */
public class BaobiaoListAdapter extends CommonAdapter<BeauListEntity> {

    public BaobiaoListAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder helper, BeauListEntity item) {
        String key = item.getKey();
        // Splits on '*', and the -1 limit keeps trailing empty parts. For example, "Sales*March"
        // gives ["Sales", "March"], while a key with no '*' yields one element, so reading [1]
        // throws.
        String[] messageText = key.split("\\*", -1);

        helper.setText(R.id.baobiao_list_item_name, messageText[0]);
        helper.setText(R.id.baobiao_list_item_time, messageText[1]);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_baobiao_list;
    }


}
