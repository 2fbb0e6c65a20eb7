/*
 * A two-level filter picker. The left list shows first-level entries passed in the intent bundle;
 * picking one fills the right list with its second-level entries, and picking one of those returns
 * both names to the caller. The chosen indices live in static fields, so they outlast this screen
 * and restore the left selection on the next open. isfrist tells both adapters whether the screen
 * is still in its initial state.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NearByScreenAdapter;
import com.zentario.mobile.entity.NearByFilterEntity;
import com.zentario.mobile.entity.TwoOb;
import com.zentario.mobile.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NearByMapScreenActivity extends BaseActivity {


    @Bind(R.id.near_by_screen_left_list)
    ListView nearByScreenLeftList;
    @Bind(R.id.near_by_screen_right_list)
    ListView nearByScreenRightList;
    @Bind(R.id.near_by_screen_back)
    TextView nearByScreenBack;
    private List<NearByFilterEntity> lists;
    private List<TwoOb> twoObList;
    /**
     * Static, so it persists across instances; init reselects this index only when it falls inside
     * lists.
     */
    public static int nearbySelect1;
    public static int nearbySelect2 ;
    private NearByScreenAdapter adapter;
    private NearByScreenAdapter adapterRight;
    private String oneName;
    private String twoName;
    public boolean isfrist;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The caller must supply a bundle under bundata, holding the serializable first-level list
        // under data.
        Bundle bundle = getIntent().getBundleExtra("bundata");
        lists = (List<NearByFilterEntity>) bundle.getSerializable("data");
        twoObList = new ArrayList<>();
        adapter = new NearByScreenAdapter(this, 1);
        adapterRight = new NearByScreenAdapter(this, 2);
        nearByScreenLeftList.setAdapter(adapter);
        nearByScreenRightList.setAdapter(adapterRight);
        adapter.addData(lists);
        isfrist = true;
        adapter.setSelete(isfrist);
        adapterRight.setSelete(isfrist);
        // Guards against an index kept from a list of a different size: e.g. 5 with only 3 entries
        // means nothing is preselected, and the right list stays empty.
        if(nearbySelect1 >= 0 && nearbySelect1 < lists.size()){
            selectOne(nearbySelect1);
        }
        initLister();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_near_by_screen;
    }

    private void initLister() {
        nearByScreenLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isfrist = false;
                adapter.setSelete(isfrist);
                adapterRight.setSelete(isfrist);
                selectOne(position);
            }
        });

        nearByScreenRightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isfrist = false;
                adapter.setSelete(isfrist);
                adapterRight.setSelete(isfrist);
                nearbySelect2 = position;
                // twoObList holds the right list's entries for the current left choice, so
                // position indexes it directly; oneName comes from that same selectOne call.
                twoName = twoObList.get(position).twoname;
                Intent intent = new Intent();
                intent.putExtra("onename", oneName);
                intent.putExtra("twoname", twoName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        nearByScreenBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Keeps oneName, twoObList and the right adapter in step with the chosen left entry, and
     * records its index for the next open.
     */
    private void selectOne(int position) {
        oneName = lists.get(position).onename;
        twoObList = lists.get(position).twolist;
        adapterRight.clear();
        adapterRight.addData(twoObList);
        adapter.setSelete(position);
        adapter.notifyDataSetChanged();
        nearbySelect1= position;
    }

}
