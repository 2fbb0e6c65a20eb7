/*
 * Base fragment that inflates its layout once, keeps that view across view recreations and runs
 * init only the first time a view is created. Subclasses give the layout through getLayoutId and
 * set up their views in init, which runs from onViewCreated so that findViewById already has a
 * view to search. When hasEventLife returns true, the fragment is registered with EventEngine just
 * before the first init and unregistered in onDestroy. It also offers a helper that puts a
 * fragment into a container, and a toast helper that skips empty text.
 */
package com.zentario.mobile.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.mobile.R;
import com.litesuits.android.log.Log;

public abstract class CFragment extends Fragment implements DialogInterface.OnCancelListener {
    protected Context mContext;
    protected View convertView;
    protected boolean isFirstInit = true;

    @Override
    public void onAttach(Activity activity) {
        // The context is the attached activity, so subclasses can cast it back to Activity.
        mContext = activity;
        super.onAttach(activity);
    }

    public FragmentManager getFragmentMag() {
        return getActivity().getSupportFragmentManager();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached in convertView, so when this fragment's view is created
        // again the same views and their state are reused.
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutId(), container, false);
        }
        // A cached view may still be attached to its old container, and a view can have only one
        // parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) convertView.getParent();
        if (parent != null) {
            parent.removeView(convertView);
        }
        ButterKnife.bind(this, convertView);

        return convertView;
    }

    public void startFragment(FragmentActivity activity, int containerId, Fragment fragment, boolean pushToBackStack, Bundle args) {
        if (args != null) {
            fragment.setArguments(args);
        }

        FragmentTransaction trans = activity.getSupportFragmentManager().beginTransaction();
        // Replaces whatever is in containerId. With pushToBackStack the entry is named after the
        // fragment's class, so back returns to the previous fragment.
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .setCustomAnimations(R.anim.slide_in_from_left,
                        R.anim.slide_out_to_right)
                .replace(containerId, fragment);
        if (pushToBackStack) {
            trans.addToBackStack(fragment.getClass().getName());
        }
        trans.commit();
    }

    protected void moveFragment(Fragment fragment, boolean addToBackStack, Bundle bundle) {
        // TODO handler in sub class defines themselves.
    }

    /**
     * 取消等待对话框的时候回调
     *
     * @param dialog
     */
    public void onCancelWaitDialog(DialogInterface dialog) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        onCancelWaitDialog(dialog);
    }


    public abstract void init();

    protected View findViewById(int id) {
        // Searches the view returned by onCreateView, so it only works once onCreateView has
        // returned, as it has by the time init runs.
        return getView().findViewById(id);
    }

    /**
     * if set listener use overrides
     */
    public void setListener() {
    }

    /**
     * return layout id
     */
    public abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isFirstInit limits init and the bus registration to the first onViewCreated; the cached
        // view is reused, so the lookups made then stay valid.
        if (isFirstInit) {
            if (hasEventLife()) {
                EventEngine.register(this);
            }
            Log.d("baocuninit", "保存之后的刷新");
            init();
            isFirstInit = false;
        }
    }

    @Override
    public void onDestroy() {
        if (hasEventLife()) {
            EventEngine.uregister(this);
        }
        super.onDestroy();
    }

    /**
     * 是否注册event生命周期。
     *
     * @return
     */
    protected boolean hasEventLife() {
        return false;
    }

    protected void showToast(String msg) {
        if (msg != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
