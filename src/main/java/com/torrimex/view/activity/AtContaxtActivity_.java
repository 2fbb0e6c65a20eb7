package com.torrimex.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AtNewContaxtAdapter;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.event.CoworkerEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.ContactsPresenter;
import com.zentario.mobile.util.CharacterParser;
import com.zentario.mobile.util.PinyinComparator;
import com.zentario.mobile.util.PinyinUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.weight.CustomListView;
import com.zentario.mobile.weight.SideBar;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择一位同事（被分配人、下一审批人），布局和列表同 AtContaxtActivity，但只能单选。
 * 完成时返回 "name"（与 AtContaxtActivity 相同，以逗号结尾）和 "userId"。
 */
public class AtContaxtActivity_ extends BaseActivity implements IEventLife {

    private ContactsPresenter presenter = new ContactsPresenter();
    private List<CoworkerEntity> SourceDateList = new ArrayList<CoworkerEntity>();
    private PinyinComparator pinyinComparator = new PinyinComparator();
    private AtNewContaxtAdapter adapter;
    private CustomListView sortListView;
    private CoworkerEntity selected;
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    public int getLayoutId() {
        return R.layout.chat_contaxt3;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();
        ((TextView) findViewById(R.id.title)).setText("en".equals(mEns) ? "Choose Colleague" : "选择同事");
        sortListView = (CustomListView) findViewById(R.id.chat_contaxt_list);
        SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
        sideBar.setTextView((TextView) findViewById(R.id.dialog));
        AppContext.getInstance().contactmap.clear();
        // 先显示缓存的同事，再以网络结果替换（与 AtContaxtActivity 同一缓存库）
        DbUtils db = DbUtils.create(this, UserManager.getManager().getUser().userId + "chat");
        try {
            if (db.tableIsExist(CoworkerEntity.class)) {
                SourceDateList = db.findAll(CoworkerEntity.class);
                Collections.sort(SourceDateList, pinyinComparator);
            }
        } catch (Exception e) {
            Tools.handle(e);
        }
        adapter = new AtNewContaxtAdapter(this, SourceDateList);
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (!(item instanceof CoworkerEntity)) {
                    return;
                }
                selected = (CoworkerEntity) item;
                AppContext.getInstance().contactmap.clear();
                AppContext.getInstance().contactmap.put(position - sortListView.getHeaderViewsCount(), 200);
                adapter.notifyDataSetChanged();
            }
        });
        sortListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getContactListNew(null);
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        ((ClearEditText) findViewById(R.id.filter_edit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.chatcontact_menubtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected == null) {
                    showToast("en".equals(mEns) ? "Please choose a colleague" : "请选择一位同事");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", selected.getName() + ",");
                intent.putExtra("userId", selected.getId());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        presenter.getContactListNew(null);
    }

    public void onEventMainThread(CoworkerEventList.CoworkerListEvent event) {
        sortListView.onRefreshComplete();
        if (event == null || event.isError()) {
            return;
        }
        SourceDateList = event.getData();
        for (CoworkerEntity entity : SourceDateList) {
            String name = entity.getName();
            if (TextUtils.isEmpty(name) || name.trim().equals("null")) {
                continue;
            }
            String pinyin = PinyinUtils.getPingYin(name);
            String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";
            entity.setSortLetters(sortString.matches("[A-Z]") ? sortString : "#");
        }
        Collections.sort(SourceDateList, pinyinComparator);
        selected = null;
        AppContext.getInstance().contactmap.clear();
        adapter.updateListView(SourceDateList);
    }

    private void filterData(String filterStr) {
        List<CoworkerEntity> filterDateList = new ArrayList<CoworkerEntity>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            CharacterParser characterParser = CharacterParser.getInstance();
            for (CoworkerEntity sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                if (name.contains(filterStr) || characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        selected = null;
        AppContext.getInstance().contactmap.clear();
        adapter.updateListView(filterDateList);
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    protected void onDestroy() {
        unRegister();
        AppContext.getInstance().contactmap.clear();
        super.onDestroy();
    }
}
