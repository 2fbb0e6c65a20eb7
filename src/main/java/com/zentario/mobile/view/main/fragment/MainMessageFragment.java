package com.zentario.mobile.view.main.fragment;

import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseFragment;

/**
 * 消息页：显示未读消息数，收到消息后由主界面调用 MessageSetNCL 刷新
 */
public class MainMessageFragment extends BaseFragment {

    private TextView mMessageNum;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_message;
    }

    @Override
    public void init() {
        mMessageNum = (TextView) findViewById(R.id.message_num);
        MessageSetNCL();
    }

    public void MessageSetNCL() {
        if (mMessageNum != null) {
            mMessageNum.setText(getString(R.string.message_unread, RunTimeManager.getInstance().getMessageNx()));
        }
    }
}
