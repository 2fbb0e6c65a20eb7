/*
 * Lets the user choose which main-menu tabs to show. The full tab list arrives in the
 * "sort.filter" extra, and the checked set starts as that list minus the ignored tabs cached by
 * CacheManager. On done, the unchecked tabs are cached as the new ignore list and a
 * RefreshMainMenuEvent is posted. Cancel, or a tap on the container, closes the screen without
 * saving.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MenuFilterListAdapter;
import com.zentario.mobile.event.refresh.RefreshMainMenuEvent;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuFilterActivity extends BaseActivity {

    @Bind(R.id.listview)
    ListView mSortListView;
    @Bind(R.id.header_left)
    TextView header_left;
    @Bind(R.id.header_right)
    TextView header_right;

    private List<MenuTabModel> mMenuListData;

    private MenuFilterListAdapter sortAdapter;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The caller must supply "sort.filter", because fillUI and onClickDone both dereference
        // mMenuListData.
        mMenuListData = (List<MenuTabModel>) getIntent().getSerializableExtra("sort.filter");
        fillUI();
    }

    private void fillUI() {
        sortAdapter = new MenuFilterListAdapter(mContext);
        sortAdapter.changeData(mMenuListData);
        mSortListView.setAdapter(sortAdapter);
        List<MenuTabModel> cacheChoice, choice;
        cacheChoice = CacheManager.getInstance().getIgnoreMenu();
        if(cacheChoice==null){
            cacheChoice = new ArrayList<MenuTabModel>();
        }

        // 选中项 = 全部菜单 - 已忽略菜单
        choice = new ArrayList<>();
        choice.addAll(mMenuListData);
        Collections.copy(choice, mMenuListData);
        // removeAll matches by MenuTabModel.equals, so a cached entry unchecks a tab only if the
        // two compare equal.
        choice.removeAll(cacheChoice);
        sortAdapter.changeChoices(choice);
    }

    @OnClick(R.id.header_left)
    public void onClickCancel(){
        finish();
    }

    @OnClick(R.id.container)
    public void onClickALL(){
        finish();
    }

    @OnClick(R.id.header_right)
    public void onClickDone(){
        List<MenuTabModel> choices = sortAdapter.getChoices();
        // This changes mMenuListData itself. After the checked tabs are removed it holds exactly
        // the unchecked ones, and those become the cached ignore list.
        mMenuListData.removeAll(choices);
        CacheManager.getInstance().cacheIgnoreMenu(mMenuListData);
        EventEngine.post(new RefreshMainMenuEvent());
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.menu_filter_layout;
    }
}
