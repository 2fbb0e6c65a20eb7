/*
 * Shows the posts of one colleague. The activity adds a single nested fragment and hands it the
 * launching intent's extras; the fragment reads userName and userId from them, titles the header
 * bar in the current language, and asks its control object for that user's posts one page at a
 * time. The header bar's progress indicator starts with each request and stops when a DynamicEvent
 * arrives on the main thread. The fragment reaches the header bar through its host, so it only
 * works while attached to this activity.
 */
package com.zentario.mobile.view.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.bus.EventList;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.dynamic.dynamic.DynamicFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class DynamicOneListActivity extends BaseFragmentActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Language code read once, when the activity is constructed; "en" selects the English strings
     * and any other value the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Bind(R.id.headerbar)
    protected ZentaRioTitleBar headerbar;

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_onelist;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        DynamicAboutOneFragment fragment = new DynamicAboutOneFragment();
        // The intent extras become the fragment's arguments, which is where init later finds
        // userName and userId.
        fragment.setArguments(getIntent().getExtras());
        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // only on first creation keeps a second copy from stacking in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
        }
        headerbar.setOnTitleBarClickListener(this);
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    public static class DynamicAboutOneFragment extends DynamicFragment {

        private String userName;
        private String userId;

        /**
         * Cast to this activity so the fragment can read mEns and headerbar; getActivity returns
         * null while the fragment is detached.
         */
        private DynamicOneListActivity host() {
            return (DynamicOneListActivity) getActivity();
        }

        @Override
        public void init() {
            Bundle bundle = getArguments();
            // A bundle without userId shows a toast and requests finish, but execution still
            // continues to set the title and call super.init.
            if ("en".equals(host().mEns)) {
                if (bundle != null) {
                    userName = bundle.getString("userName", "Colleague");
                    userId = bundle.getString("userId");
                    if (userId == null) {
                        Toast.makeText(mContext, "Sorry to get colleague information failed...",
                                Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                }
                // The title is the user name followed by a fixed suffix, or the default
                // "Colleague"/"同事" when the extra is absent.
                host().headerbar.setTitle(userName + "The cloud posts");
            } else {
                if (bundle != null) {
                    userName = bundle.getString("userName", "同事");
                    userId = bundle.getString("userId");
                    if (userId == null) {
                        Toast.makeText(mContext, "对不起获取同事信息失败...", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                }
                host().headerbar.setTitle(userName + "的云帖");
            }

            super.init();
        }

        @Override
        public void requestData() {
            // Guarded because a request can run while the fragment is detached from its host.
            if (host() != null) {
                host().headerbar.beginProgress();
            }
            // currentPage and mControl come from DynamicFragment; the userId read in init selects
            // whose posts are fetched.
            mControl.getDynamicForOne(currentPage, userId);
        }

        @Override
        public String getQueryType() {
            return "self";
        }

        @Override
        public void onEventMainThread(EventList.DynamicEvent event) {
            super.onEventMainThread(event);
            // Ends the progress indicator started in requestData once the parent has handled the
            // result.
            host().headerbar.completeProgress();
        }
    }

}
