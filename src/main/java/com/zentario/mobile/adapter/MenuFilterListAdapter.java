package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.model.MenuTabModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单筛选：每行一个菜单项和勾选框，点击切换该项是否在选中集合 getChoices() 中
 */
public class MenuFilterListAdapter extends CommonAdapter<MenuTabModel> {
    private List<MenuTabModel> mChoices = new ArrayList<MenuTabModel>();

    public MenuFilterListAdapter(Context context) {
        super(context);
    }

    public void changeChoices(List<MenuTabModel> choices) {
        mChoices = choices;
        notifyDataSetChanged();
    }

    public List<MenuTabModel> getChoices() {
        return mChoices;
    }

    @Override
    public void convert(ViewHolder holder, final MenuTabModel tab) {
        CheckedTextView text = holder.getView(android.R.id.text1);
        text.setText(tab.tab_name);
        text.setChecked(mChoices.contains(tab));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mChoices.remove(tab)) {
                    mChoices.add(tab);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_multiple_choice;
    }
}
