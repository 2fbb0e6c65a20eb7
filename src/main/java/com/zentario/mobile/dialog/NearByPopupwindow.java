package com.zentario.mobile.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NearByPopupAdapter;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.view.nearby.NearByMapActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近地图的下拉选择框：mark 1 为距离(1/3/5/10公里)，否则为查询对象。
 * 选中项(字符串资源id)和 mark 交给宿主的 onItemPopupClick，关闭时宿主收回箭头动画。
 */
public class NearByPopupwindow extends PopupWindow {
    protected final Activity mContext;
    private final View conentView;
    private final int mark;
    private List<Integer> objects;

    public NearByPopupwindow(Activity context, int mark) {
        this.mContext = context;
        this.mark = mark;
        conentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.near_by_popupwindow, null);
        setDataToView();
        setContentView(conentView);
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable: a tap outside closes it through dismiss().
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.AnimationPreview3);
    }

    public interface onItemPopupClick {
        void onItemPopupClick(int item, int mark);
    }

    public void setDataToView() {
        ListView listview = (ListView) conentView.findViewById(R.id.near_by_popup_listview);
        objects = new ArrayList<>();
        if (mark == 1) {
            objects.add(R.string.near_by_1km);
            objects.add(R.string.near_by_3km);
            objects.add(R.string.near_by_5km);
            objects.add(R.string.near_by_maxkm);
        } else {
            objects.add(R.string.near_by_ob1);
            objects.add(R.string.near_by_ob2);
            objects.add(R.string.near_by_ob3);
            objects.add(R.string.near_by_ob4);
            objects.add(R.string.near_by_ob5);
        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemChosen(objects.get(position), mark);
            }
        });
        CommonAdapter adapter = createAdapter();
        listview.setAdapter(adapter);
        adapter.addData(objects);
    }

    protected CommonAdapter createAdapter() {
        return new NearByPopupAdapter(mContext);
    }

    protected void onItemChosen(int item, int mark) {
        ((onItemPopupClick) mContext).onItemPopupClick(item, mark);
    }

    protected void onClosing() {
        ((NearByMapActivity) mContext).changeAnima();
    }

    /**
     * 未显示时显示在 views 下方、以 x 为中心；已显示时关闭
     */
    public void showPopupWindow(View parent, int x, View views, int y) {
        if (!isShowing()) {
            // Width is 0 before the first layout, so the first show assumes a 62dp half-width.
            int offsetX = conentView.getWidth() == 0 ? x - SystemUtils.dpToPx(62, mContext)
                    : x - conentView.getWidth() / 2;
            showAtLocation(parent, Gravity.NO_GRAVITY, offsetX, y + views.getHeight() + 1);
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        onClosing();
        super.dismiss();
    }
}
