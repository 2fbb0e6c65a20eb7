/*
 * Lets the user pick up to ten coworkers from a sorted, searchable list and returns their names to
 * the caller as one comma-separated string. The list is first filled from a per-user local
 * database cache in setupView; initData then asks the presenter for a fresh list. The reply
 * arrives as a CoworkerListEvent on the event bus, replaces both the cache and the list, and posts
 * message 2 so the handler redraws. Chosen names live in sb, while the shared AppContext
 * contactmap marks chosen rows by their index in whichever list the adapter shows, so markChosen
 * rebuilds it whenever that list changes. A right swipe longer than half the screen width closes
 * the screen.
 */
package com.zentario.mobile.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AtNewContaxtAdapter;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.entity.User;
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
import com.zentario.mobile.weight.LoadingView;
import com.zentario.mobile.weight.SideBar;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 聊天联系人列表
 *
 */
public class AtContaxtActivity extends BaseActivity implements
        IEventLife {

    /**
     * Its getContactListNew calls return nothing that is read here; the list is taken from the
     * CoworkerListEvent in onEventMainThread.
     */
    private ContactsPresenter presenter;
    private Map<String, User> callRecords;

    private CharacterParser characterParser;
    /**
     * Full coworker list, replaced wholesale by the cache load and by each successful event;
     * filterData searches it and shows it as is when the filter text is empty.
     */
    private List<CoworkerEntity> SourceDateList;
    private PinyinComparator pinyinComparator;
    private CustomListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private AtNewContaxtAdapter adapter;
    private ClearEditText mClearEditText;
    private TextView title, no_contaxt, finish;
    private ImageView set, no_network;
    private FrameLayout frame;
    private LinearLayout contaxt_bg;
    private LoadingView mLoadingView;
    /**
     * Language code read once at creation; "en" selects the English texts and any other value
     * selects the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Chosen names, each followed by a comma, e.g. "Ann,Bob,"; this is what the finish button
     * returns and what markChosen matches rows against.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * X of the last touch-down and touch-up, compared in dispatchTouchEvent to detect a right
     * swipe.
     */
    private float dx;
    private float ux;
    @Override
    public void init(Bundle savedInstanceState) {
        // register runs before initData so that the event answering its request has a subscriber;
        // setupView must run before initData and addListener because both use the views and the
        // adapter it creates.
        super.init(savedInstanceState);
        presenter = new ContactsPresenter();
        register();
        setupView();
        initData();
        addListener();
    }
    
    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
    	if(event.getAction() == MotionEvent.ACTION_DOWN){
    		dx = event.getX();
    	}else if(event.getAction() == MotionEvent.ACTION_UP){
    		ux = event.getX();
    		// The difference is truncated to int. On a 1080-pixel-wide screen half is 540, so a
    		// touch going down at x 100 and up at x 700 gives 600 and closes with a slide-to-right
    		// animation, while 100 to 600 gives 500 and does nothing.
    		int abs = (int) (ux - dx);
    		int width = DensityUtils.getScreenWidth(mContext);
    		float half = ((float) width) / 2f;
    		if (abs > half && ux > dx) {
    			finish();
    			overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
    		}
    	}
    	// The event is passed on in every case, so taps and scrolls on the list still work.
    	return super.dispatchTouchEvent(event);
    };

    @Override
    protected void onDestroy() {
        unRegister();
        try {
            // contactmap lives in the application object, so its marks are cleared here to keep
            // them from showing on the next visit.
            AppContext.getInstance().contactmap.clear();
            super.onDestroy();
        } catch (Exception e) {
            Tools.handle(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_contaxt3;
    }

    private void addListener() {
        //实时查询
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke refilters the whole list through filterData.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
    			Intent intent = new Intent();
    			// Returns sb as is, trailing comma included, e.g. "Ann,Bob,"; an empty selection
    			// gives an empty string.
    			String name = sb + "";
    			intent.putExtra("name",name);
    			AtContaxtActivity.this.setResult(Activity.RESULT_OK,intent);
				finish();
			}
		});
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
    			// Retry from the empty or no-network placeholder: the frame is hidden and the list
    			// is requested again.
    			showDialogTy(getString(R.string.loading));
            	frame.setVisibility(View.GONE);
                presenter.getContactListNew(null);
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
				// List positions are one higher than adapter indexes, so position minus one is
				// used both to read the adapter and as the contactmap key.
				CoworkerEntity entity = adapter.getItem(position-1);
				String name = entity.getName();
				char[] charArray = sb.toString().toCharArray();
				int num = 0;
				for (int i = 0; i < charArray.length; i++) {
					if (charArray[i] == ',') {
						 num++;
					}
				}
				String s = sb.toString();
				// split drops the trailing empty piece, so "Ann,Bob," gives [Ann, Bob]; an empty
				// sb gives one empty string.
				String[] a = s.split(",");
				// num counts commas, and every chosen name adds exactly one. A tap on a chosen
				// name is always handled; a new name is added only while fewer than ten commas are
				// present, otherwise only the limit message shows.
				if ( num < 10 || Arrays.asList(a).contains(name)) {
					boolean alreadyChosen = false;
					// a2 collects every name except the tapped one. Removing at index i is right
					// because a name is appended only when it is not already present, so no
					// earlier entry of a2 was removed.
					List<String> a2 = new ArrayList<String>();
					for(int i = 0; i < a.length; i++){
						a2.add(a[i]);
						if(name.equals(a[i])){
							a2.remove(i);
							alreadyChosen = true;
						}
					}
					if(!alreadyChosen){
						sb.append(name).append(",");
					}else{
						// Rebuilds sb from the remaining names; e.g. tapping Bob with
						// "Ann,Bob,Cy," leaves "Ann,Cy,".
						sb = new StringBuilder();
						for(int i = 0; i < a2.size(); i++){
							sb.append(a2.get(i)).append(",");
						}
					}
					// Toggles the row mark; 200 is also the value markChosen stores for a marked
					// row.
					if (AppContext.getInstance().contactmap.containsKey(position-1)) {
						AppContext.getInstance().contactmap.remove(position-1);
					} else {
						AppContext.getInstance().contactmap.put(position-1, 200);
					}
					adapter.notifyDataSetChanged();
				}else {
					if ("en".equals(mEns)) {
						Tools.showInfo(AtContaxtActivity.this, "Pro - up to 10 people");
					}else{
						Tools.showInfo(AtContaxtActivity.this, "亲~ 最多能@10个人");
					}	
				}
			}
		});

        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	finish();

            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @SuppressLint("NewApi")
			@Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no coworker has that letter, so the list stays where it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        sortListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
				// Pull-to-refresh sends the same request; onRefreshComplete is called when the
				// event arrives, on success or failure.
				showDialogTy(getString(R.string.loading));
                 presenter.getContactListNew(null);
            }
        });
    }

    private void setupView() {
        frame = (FrameLayout) findViewById(R.id.frame);
        title = (TextView) findViewById(R.id.title);
        if("en".equals(mEns)){
        	title.setText("Choose Colleague");
        }else{
        	title.setText("选择@同事");
        }
        finish = (TextView) findViewById(R.id.finish);
        set = (ImageView) findViewById(R.id.chatcontact_menubtn);
        set.setImageResource(R.drawable.fujin_back);
        no_contaxt = (TextView) findViewById(R.id.empty_contaxt);
        no_network = (ImageView) findViewById(R.id.contaxt_no_work);
        contaxt_bg = (LinearLayout) findViewById(R.id.contaxt_bg);
        mLoadingView = (LoadingView) findViewById(R.id.contactloading);

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sortListView = (CustomListView) findViewById(R.id.chat_contaxt_list);
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        SourceDateList = new ArrayList<CoworkerEntity>();
        // The cache database is per user, named by the user id plus "chat"; onEventMainThread
        // writes to the same database.
        DbUtils db = DbUtils.create(this, UserManager.getManager().getUser().userId + "chat");
        try {
            // Without a table the adapter starts on the empty list, and the list background is
            // made visible only when a cache exists.
            if (db.tableIsExist(CoworkerEntity.class)) {
                SourceDateList = db.findAll(CoworkerEntity.class);
                // 根据a-z进行排序源数据
                Collections.sort(SourceDateList, pinyinComparator);
                adapter = new AtNewContaxtAdapter(this, SourceDateList);
                sortListView.setAdapter(adapter);
                contaxt_bg.setVisibility(View.VISIBLE);
            } else {
                adapter = new AtNewContaxtAdapter(this, SourceDateList);
                sortListView.setAdapter(adapter);
            }
        } catch (DbException e) {
            Tools.handle(e);
        }

    }

    /**
     * Shows the empty-list placeholder only when nothing is loaded; a list already on screen
     * stays.
     */
    private void noData() {
        if (SourceDateList.size() == 0) {
            frame.setVisibility(View.VISIBLE);
            no_contaxt.setVisibility(View.VISIBLE);
            no_network.setVisibility(View.GONE);
            contaxt_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as noData, but it shows the no-network image instead of the empty text.
     */
    private void noNetWork() {
        if (SourceDateList.size() == 0) {
            frame.setVisibility(View.VISIBLE);
            no_contaxt.setVisibility(View.GONE);
            no_network.setVisibility(View.VISIBLE);
            contaxt_bg.setVisibility(View.GONE);
        }
    }

    private void initData() {
        sideBar.setTextView(dialog);
        showDialogTy(getString(R.string.loading));
        presenter.getContactListNew(null);
    }

    /**
     * onEventMainThread sends message 2 after a successful load; the marks are rebuilt before the
     * adapter gets the new list because row indexes may have changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                markChosen(SourceDateList);
                adapter.updateListView(SourceDateList);
                sortListView.setAdapter(adapter);
                contaxt_bg.setVisibility(View.VISIBLE);
                frame.setVisibility(View.GONE);
                dismissWainting();
                mLoadingView.setVisibility(View.GONE);
                sortListView.setCanRefresh(true);
                adapter.notifyDataSetChanged();
                sortListView.onRefreshComplete();
                // Runs last, so a successful but empty reply still shows the empty placeholder.
                noData();
            }
            super.handleMessage(msg);
        }
    };
	CallLogLoadingDialog callLogLoadingDialogx;
	protected void showDialogTy(String message) {
		// A new dialog is made on each call, and only the latest one is kept for dismissWainting.
		callLogLoadingDialogx = new CallLogLoadingDialog(this,R.style.DialogLoadingTheme);
		callLogLoadingDialogx.show();
		callLogLoadingDialogx.settext(message);
	}

    @Override
    protected void dismissWainting() {
        if (callLogLoadingDialogx != null) {
        	callLogLoadingDialogx.dismiss();
    		// Cleared so that a second dismiss does nothing.
    		callLogLoadingDialogx = null;
        }
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    public void onEventMainThread(CoworkerEventList.CoworkerListEvent event) {
        // On failure or a null event, the loaders and the refresh header are closed, and the
        // no-network placeholder appears only if no list is shown.
        if (event == null || event.isError()) {
            dismissWainting();
            mLoadingView.setVisibility(View.GONE);
            sortListView.setCanRefresh(true);
            noNetWork();
            sortListView.onRefreshComplete();
        } else {
            SourceDateList = event.getData();
            // Sort letters are filled first, so they are in place before the list is saved and
            // sorted.
            filledData();
            DbUtils db = DbUtils.create(mContext, UserManager.getManager().getUser().userId + "chat");
            try {
                // The cache is replaced, not merged: old rows are deleted before the new list is
                // saved.
                if (db.tableIsExist(CoworkerEntity.class)) {
                    db.deleteAll(CoworkerEntity.class);
                }
                db.saveAll(SourceDateList);
            } catch (DbException e) {
                Tools.handle(e);
            }
            // 根据a-z进行排序源数据
            Collections.sort(SourceDateList, pinyinComparator);
            // Message 2 triggers the redraw in handler.
            handler.sendEmptyMessage(2);

        }

    }

    private void filledData() {
        for (int i = 0; i < SourceDateList.size(); i++) {
            String name = SourceDateList.get(i).getName();
            // Blank names and the text "null" are skipped and keep whatever sort letter they
            // already had.
            if (name.trim().equals("") || name.trim().equals("null")) {
                continue;
            }
            String pingYin = PinyinUtils.getPingYin(name);
            // The first pinyin letter becomes the section: if getPingYin gives "zhangsan" the
            // letter is "Z", and a first character outside A to Z, such as "8", gives "#".
            String sortString = pingYin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                SourceDateList.get(i).setSortLetters(
                        sortString.toUpperCase());
            } else {
                SourceDateList.get(i).setSortLetters("#");
            }
        }
    }

    private void filterData(String filterStr) {
        List<CoworkerEntity> filterDateList = new ArrayList<CoworkerEntity>();

        if (TextUtils.isEmpty(filterStr)) {
            // Empty text shows the full list object itself, which is then sorted in place.
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (CoworkerEntity sortModel : SourceDateList) {
                String name = sortModel.getName();
                // Keeps names that contain the text or whose characterParser spelling starts with
                // it; both checks are case-sensitive.
                String selling = characterParser.getSelling(name);
                if (name.indexOf(filterStr.toString()) != -1
                        || selling.startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Row indexes change with the filter, so the marks are rebuilt for the filtered list.
        markChosen(filterDateList);
        adapter.updateListView(filterDateList);
    }

    /**
     * contactmap is keyed by row index, so the marks are set again for each list shown: a row is
     * marked when its name is among the chosen names in sb.
     */
    private void markChosen(List<CoworkerEntity> list) {
        List<String> chosen = Arrays.asList(sb.toString().split(","));
        // Cleared first so that marks left at the previous list's indexes do not linger; e.g. sb
        // "Ann,Cy," and list [Ann, Bob, Cy] mark indexes 0 and 2.
        AppContext.getInstance().contactmap.clear();
        for (int i = 0; i < list.size(); i++) {
            if (chosen.contains(list.get(i).getName())) {
                AppContext.getInstance().contactmap.put(i, 200);
            }
        }
    }

}
