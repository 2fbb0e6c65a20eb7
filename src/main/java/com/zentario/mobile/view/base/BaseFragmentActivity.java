/*
 * Hosts fragments in a single container view and swaps them with a slide animation. initMain
 * installs a fragment without a back stack entry. startFragment sets optional arguments, replaces
 * whatever is in the container, and can record the change on the back stack under the fragment's
 * class name.
 */
package com.zentario.mobile.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zentario.mobile.R;
import com.litesuits.android.log.Log;

public class BaseFragmentActivity extends BaseSlidingRightActivity {

    protected final void initMain(Fragment target) {
        initMain(target, null);
    }

    protected final void initMain(Fragment target, Bundle bundle) {
        startFragment(target, false, bundle);
    }

    protected final void startFragment(Fragment target, boolean isBackStack, Bundle bundle) {
        Log.d("teltarget", "target" + target);
        if (bundle != null) {
            target.setArguments(bundle);
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whatever fragment is currently in the container, so only one fragment is
        // held there.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).setCustomAnimations(R.anim.slide_in_from_left,
                R.anim.slide_out_to_right).replace(getContainerId(), target);
        if (isBackStack) {
            // The back stack entry is named after the fragment class, so two fragments of the same
            // class share the same entry name.
            transaction.addToBackStack(target.getClass().getName());
        }
        transaction.commit();
        if (bundle != null) {
            target.setArguments(bundle);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frame_container;
    }

    /**
     * Subclasses may override this, but the id must exist in the layout that getLayoutId returns.
     */
    protected int getContainerId() {
        return R.id.container_frag;
    }

}
