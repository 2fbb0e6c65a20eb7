package com.zentario.cloudframe.ui;

/**
 * 列表项点击回调
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
