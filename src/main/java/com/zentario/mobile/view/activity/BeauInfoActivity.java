/*
 * Hosts a BeauInfoFragment built from the launching intent's extras and feeds it names picked on
 * another screen. A result carrying a comma-separated "name" extra is split, and each name is
 * handed to the fragment's dialog as " @[name]". Every touch-down in the window is also published
 * on EventBus with its Y position. Menu toggle events from EventEngine close the right menu and
 * reload data.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.mobile.event.isshow;
import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.fragment.BeauInfoFragment;
import com.litesuits.android.log.Log;

import de.greenrobot.event.EventBus;

public class BeauInfoActivity extends BaseFragmentActivity implements IEventLife {

    /**
     * Points at the most recently created instance.
     */
    public static BeauInfoActivity inatance;

    private BeauInfoFragment fragment;

    /**
     * One event object, reused for every touch-down post.
     */
    isshow issh = new isshow();
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();
        inatance = this;
        fragment = new BeauInfoFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
        Log.d("---name", getIntent().getStringExtra("beau.name"));

    }
    public void close() {
		 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.isActive();
	        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent restarts the screen so that a fresh fragment is built from the new extras.
        finish();
        startActivity(intent);
    }
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			String name = data.getStringExtra("name");
			// e.g. "Ann,Bob," yields " @[Ann]" and " @[Bob]"; empty pieces are skipped.
			String[] a = name.split(",");
			for (int i = 0; i < a.length; i++) {
				if (!a[i].equals("")) {
					String s = " @[" + a[i]+ "]";
					fragment.dialog.getUser(s);
				}
			}
		}
	};
	
	 /**
	  * Callback that receives one formatted mention string.
	  */
	 public interface getUserID{
 		public void getUser(String user);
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
    public void onEventMainThread(MenuToggleEventR event) {
        if (menu_R == null) return;
        // Acts only on a toggle that closes the menu; BeauListActivity reacts to the opening one
        // instead.
        if (event.isToggle && !event.open) {
            menu_R.toggle();
            initRequestDataTz();
        }
    }
    int height;
    
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        	if ( ev.getAction() == MotionEvent.ACTION_DOWN ) {
        		
        		// Only the Y coordinate is sent, and the event still goes on to normal dispatch.
        		float X = ev.getX(); float Y = ev.getY();
        		issh.isxiaoshi=true;
        		issh.Y = (int) Y;
        		Log.d("panduanweizhi",X+":::::::"+Y+"::::"+issh.Y);
       			EventBus.getDefault().post(issh);
        	}
        return super.dispatchTouchEvent(ev);
    }
    
    public void getMaxHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen height in pixels, kept in height.
        height = metrics.heightPixels;
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
    }
}
