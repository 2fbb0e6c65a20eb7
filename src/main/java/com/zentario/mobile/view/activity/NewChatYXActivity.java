/*
 * Hosts a coworker-list fragment in group-chat mode. init sets the run-time group-chat flag, adds
 * the fragment with an isyxxx argument and wires the back button. onDestroy clears the flag again,
 * so it is set for this screen's lifetime.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.main.fragment.NewCoworkerListFragment;

public class NewChatYXActivity extends BaseActivity {

    NewCoworkerListFragment coworlistFragment;
    private ImageButton newyx_back;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        newyx_back = (ImageButton) findViewById(R.id.newyx_back);
        RunTimeManager.getInstance().setIsQunLiao(true);
        coworlistFragment = new NewCoworkerListFragment();
        Bundle b = new Bundle();
        // The arguments must be set before the transaction adds the fragment so that it receives
        // this flag.
        b.putString("isyxxx", "yxxx");
        coworlistFragment.setArguments(b);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.yunxin_ts_fragment, coworlistFragment)
                .commit();

        //退出
        newyx_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_chat_yx;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so the flag stays set until destruction finishes.
        RunTimeManager.getInstance().setIsQunLiao(false);
    }
}
