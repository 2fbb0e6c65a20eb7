/*
 * Shows a list of strings from the Leftlist extra through NewSelectAdapter, together with the
 * entity ids, the BeauInfoEntity and jsonname from the same Intent. initData builds the adapter
 * and caps the list height once after the first layout. The close button and any touch that no
 * view consumes both clear the RunTimeManager flag and finish.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewSelectAdapter;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NewSelectActivity extends BaseActivity {
    NewSelectAdapter adapter;
    @Bind(R.id.new_selece_btn)
    Button guanbibtn;
    @Bind(R.id.new_selece_listview)
    ListView mListview;
    private BeauInfoEntity mBeauInfo;
    List<String> list = null;
    String mEntityId, mEntityNameID, jsonname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addListener();
        // Runs after addListener; both dereference the @Bind view fields, which must already be
        // filled.
        initData();
    }

    private void initData() {
        list = new ArrayList<>();
        // The cast is unchecked, so Leftlist must hold a serializable list of strings.
        list = (List<String>) getIntent().getSerializableExtra("Leftlist");  // 属性值
        mEntityId = getIntent().getStringExtra("mEntityId");
        mEntityNameID = getIntent().getStringExtra("mEntityNameID");
        mBeauInfo = (BeauInfoEntity) getIntent().getSerializableExtra("mBeauInfo");
        jsonname = getIntent().getStringExtra("jsonname");
        adapter = new NewSelectAdapter(mContext, list, mEntityId, mEntityNameID, mBeauInfo, jsonname);
        mListview.setAdapter(adapter);
        //重新计算listview 高度
        ViewTreeObserver vto2 = mListview.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call so the cap applies once: a list measured taller than
                // 1500 px is fixed at 1500 px and full width, and a shorter one keeps its height.
                mListview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int listViewHeight = mListview.getHeight();
                if (listViewHeight > 1500) {
//					只需这里给定统一的控件高度
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1500);
                    mListview.setLayoutParams(layoutParams);
                }
                int listViewWidth = mListview.getWidth();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent sees only touches no child view handled, so such a touch closes
        // the screen just like the close button.
        RunTimeManager.getInstance().setIsrem(false);
        finish();
        return super.onTouchEvent(event);
    }


    private void addListener() {
        guanbibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                RunTimeManager.getInstance().setIsrem(false);
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.new_select_add;
    }
}
