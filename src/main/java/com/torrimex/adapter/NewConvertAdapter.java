/*
 * Shows ConvertState options as rows of a code value plus a tick image, for choosing a state.
 * Check flags live in a static map keyed by position, which each constructor call rebuilds with
 * every flag false. The adapter created most recently therefore owns the flags that the static
 * getChck and setChck read and write. getView shows the tick when a row's flag is set, or on every
 * row when the current state text names a closed state.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.torrimex.bean.ConvertState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewConvertAdapter extends BaseAdapter {
    private List<ConvertState.State> mList;
    private Context context;
    private String mCurrentState;
    /**
     * Static, so it is shared by every instance of this class. A position with no entry gives null
     * from getChck.
     */
    private static Map<Integer, Boolean> isSclete;

    /**
     * 构造方法  传入相关参数
     */
    public NewConvertAdapter(Context context, List<ConvertState.State> list, String currentState) {


        this.mList = list;
        this.context = context;
        this.mCurrentState = currentState;
        setCheckBox();
    }

    /**
     * 建立存放每个复选框是否被选择状态的容器，初始均未选择
     */
    private void setCheckBox() {

        isSclete = new HashMap<Integer, Boolean>();
        // Adds one false entry for each position from 0 to size minus 1, as the list stands at
        // construction. Entries added to the list later get no flag.
        for (int i = 0; i < mList.size(); i++) {
            isSclete.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return mList.isEmpty() ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.aconvert_pop_item, null);
            viewHolder.textText = convertView.findViewById(R.id.textText);
            viewHolder.imgYes = convertView.findViewById(R.id.imgYes);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.textText.setText(mList.get(position).codevalue);

        // The Boolean from getChck is unboxed here, so this position must have an entry in the
        // map.
        if (getChck(position)) {
            viewHolder.imgYes.setVisibility(View.VISIBLE);
        // A row whose check flag is not set shows the tick only when mCurrentState contains 关闭
        // or Closed. mCurrentState must be non-null.
        } else if ((mCurrentState.contains("关闭")) || (mCurrentState.contains("Closed"))) {
            viewHolder.imgYes.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgYes.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    // 获得复选框状态的方法
    public static Boolean getChck(int position) {
        // Returns null for a position that was never put in the map.
        return isSclete.get(position);
    }

    // 设置某一个复选框状态的方法
    public static void setChck(int position, Boolean checked) {
        isSclete.put(position, checked);
    }

    class ViewHolder {
        TextView textText;
        ImageView imgYes;
    }

}
