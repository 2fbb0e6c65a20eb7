/*
 * Shows each lead as one title line: the name alone, or name and company joined by a dash.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.LeadEntity;

public class LeadAdapter extends CommonAdapter<LeadEntity> {

    public LeadAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, LeadEntity item) {
        // 姓名 - 公司
        String text = StringUtils.isBlank(item.getCompany()) ?
                item.getName():item.getName() + " - " + item.getCompany();
        // Example: Ann with company Acme gives Ann - Acme; a company that StringUtils.isBlank
        // rejects leaves just Ann.
        holder.setText(R.id.title, text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lead_list_item;
    }
}
