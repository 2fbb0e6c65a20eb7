/*
 * Fills each home-grid cell with a menu tab's name, an icon and, for the approval entry only, a
 * pending-count badge. The icon is looked up by reflection on R.drawable using the tab's imageId
 * string, with a fixed fallback icon when that lookup fails.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.litesuits.android.log.Log;

import java.lang.reflect.Field;

/**
 * 首页Grid功能栏的适配器
 */
public class FunGridAdapter extends CommonAdapter<MenuTabModel> {

    public FunGridAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, MenuTabModel item) {
        ImageView imgview = (ImageView) holder.getView(R.id.menu_add_icon);
        TextView countTxt = (TextView) holder.getView(R.id.dropptext);
        TextView menu_add_name = (TextView) holder.getView(R.id.menu_add_name);

        menu_add_name.setText(item.tab_name);
        // 判断是否需要显示消息提醒
        if ("android:approval".equals(item.objId)) {
            RunTimeManager.getInstance().getDaiNum();
            if (
                    RunTimeManager.getInstance().getDaiNum() != null &&
                            !"0".equals(RunTimeManager.getInstance().getDaiNum()) && !"".equals(RunTimeManager.getInstance().getDaiNum())) {
                countTxt.setVisibility(View.VISIBLE);
                countTxt.setText(RunTimeManager.getInstance().getDaiNum());
            } else {
                countTxt.setVisibility(View.INVISIBLE);
            }
        } else {
            countTxt.setVisibility(View.INVISIBLE);
        }
        //判断模块的图片
        try {
            // A null objId throws here and lands in the catch, which shows the fallback icon.
            if (item.objId.startsWith("android:addmore")) {
                imgview.setImageResource(R.drawable.main_cord_addmore);
            } else {
                Log.d("ceshirenwu","获取首页数据"+item.imageId+":  :"+item.tab_name);
                // getField throws when no drawable has that name, for example a misspelled
                // imageId, and the catch falls back to the default icon; getInt ignores its
                // argument because R.drawable fields are static.
                Field field = R.drawable.class.getField(item.imageId);
                int resId = field.getInt(field.getName());
                if (resId > 0) {
                    imgview.setImageResource(resId);
                } else {
                    imgview.setImageResource(R.drawable.cloudtab_weixsld);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            imgview.setImageResource(R.drawable.cloudtab_weixsld);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.menu_add_item;
    }
}
