/*
 * Shows a list built by NewMoreAdapter from values passed in as intent extras. The screen closes
 * on its button or on any touch that no view consumes. addData reads every extra and hands them
 * all to the adapter. A one-time layout pass then caps the list height. Both close paths clear the
 * RunTimeManager isrem flag before finishing.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewMoreAdapter;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseActivity;

import java.util.List;

public class NewMoreActivity extends BaseActivity {

    @Bind(R.id.new_selece_listview)
    ListView mListview;
    @Bind(R.id.new_selece_btn)
    Button guanbibtn;
    @Bind(R.id.new_selece_ll)
    LinearLayout new_selece_ll;
    NewMoreAdapter adapter;
    public String mPersionName;
    public String mPersionNameIds;
    String mPname;
    String mObjId;
    String mObjName;
    String mEntityId;
    String mEntityNameID;
    List<BeauInfoEntity.ObjChange> mJot;
    List<BeauInfoEntity.ObjMenu> jsonObject;
    public List<BeauInfoEntity.TabLabel> tabLabel;
    boolean isMeFollow = false;
    String from;
    String Mshijian;
    String jsonname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addListener();
        addData();
    }

    /**
     * Activity.onTouchEvent only gets touches that no view consumed, so such a touch clears the
     * flag and closes the screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RunTimeManager.getInstance().setIsrem(false);
        this.finish();
        return super.onTouchEvent(event);
    }

    private void addData() {
        mPersionName = getIntent().getStringExtra("mPersionName");
        mPersionNameIds = getIntent().getStringExtra("mPersionNameIds");
        mPname = getIntent().getStringExtra("mPname");
        mObjId = getIntent().getStringExtra("mObjId");
        mObjName = getIntent().getStringExtra("mObjName");
        mEntityId = getIntent().getStringExtra("mEntityId");
        mEntityNameID = getIntent().getStringExtra("mEntityNameID");
        // Extra keys must match the sender's exactly; a missing extra comes back null and is
        // passed to the adapter unchanged.
        jsonObject = (List<BeauInfoEntity.ObjMenu>) getIntent().getSerializableExtra("mBeauInfo.relationCreateUrl");
        mJot = (List<BeauInfoEntity.ObjChange>) getIntent().getSerializableExtra("mBeauInfo.recordIdButton");
        tabLabel = (List<BeauInfoEntity.TabLabel>) getIntent().getSerializableExtra("mBeauInfo.tabLabel");

        // Defaults to false when the sender did not set it.
        isMeFollow = getIntent().getBooleanExtra("beau.ismefollow",false)
        ;
        from = getIntent().getStringExtra("from");
        Mshijian=getIntent().getStringExtra("mShiJian");
        jsonname = getIntent().getStringExtra("jsonname");

        // Arguments are positional and must follow the order of NewMoreAdapter's constructor.
        adapter = new NewMoreAdapter(mPersionName, mPersionNameIds, mJot, mContext, mEntityId, mEntityNameID, jsonObject,from,isMeFollow,Mshijian,jsonname,tabLabel,mPname,mObjId,mObjName);
        mListview.setAdapter(adapter);
        mListview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Removed on the first callback so the height check runs only once; otherwise
                // setLayoutParams below would start more layout passes and more calls.
                mListview.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // A list taller than 1500 px is fixed at 1500 px with full width; shorter lists
                // keep their measured height.
                if (mListview.getHeight() > 1500) {
                    mListview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1500));
                }
                int width = mListview.getWidth();           //控件的宽度

            }
        });
    }

    private void addListener() {
        guanbibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same cleanup as the touch path: clear the flag, then finish.
                RunTimeManager.getInstance().setIsrem(false);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_more;
    }

}
