/*
 * Lets the user pick up to 10 coworkers from an alphabetically indexed list and returns their
 * names and ids to the caller. setupView first shows the list cached in a per-user local database;
 * initData then starts AsyncTaskConstact, which fetches users into callRecords. A worker thread
 * turns callRecords into CoworkerEntity rows, replaces the cached table and hands the sorted list
 * to handler, which swaps it in on the UI thread. The choice lives in three shared pieces of
 * state: sb and sbid hold comma-joined names and ids in matching order, and AppContext's
 * contactmap marks chosen rows by adapter index; markChosen rebuilds those marks whenever the
 * shown list changes.
 */
package com.zentario.mobile.view.activity;

import android.annotation.SuppressLint;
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

import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AtNewContaxtAdapter;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.entity.User;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.UserParser;
import com.zentario.mobile.service.UserService;
import com.zentario.mobile.util.AsyncTaskBase;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChoiceContactActivity extends BaseActivity {
	/**
	 * X positions of the last touch-down and touch-up, compared in dispatchTouchEvent to detect a
	 * swipe to the right.
	 */
	private float dx, ux;// 手指滑动的距离
	private ClearEditText mClearEditText;
	/**
	 * Language code read once at creation; "en" selects English texts, any other value the Chinese
	 * ones.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();

	private TextView title, finish, no_contaxt;

	private ImageView set;

	private ImageView no_network;
	private FrameLayout frame;
	private LoadingView mLoadingView;
	private LinearLayout contaxt_bg;
	private SideBar sideBar;
	private TextView dialog;
	private AtNewContaxtAdapter adapter;
	private CustomListView sortListView;
	private CharacterParser characterParser;
	/**
	 * Full list that filterData searches and the handler replaces after each successful fetch.
	 */
	private List<CoworkerEntity> SourceDateList;

	private PinyinComparator pinyinComparator;
	/**
	 * Users keyed by name, set by the background task; its keys become the list's names in
	 * filledData.
	 */
	private Map<String, User> callRecords;
	/**
	 * Chosen names, comma-joined: after an append it ends with a comma ("A,B,"), after a removal
	 * it is rebuilt without one ("A,B"); sbid keeps the ids in the same order.
	 */
	private StringBuilder sb = new StringBuilder();
	private StringBuilder sbid = new StringBuilder();

	@Override
	public int getLayoutId() {
		return R.layout.chat_contaxt3;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setupView();
		initData();
		addListener();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 获取X坐标
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			dx = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			ux = ev.getX();
			// A swipe must go right by more than half the screen width, e.g. more than 540 px on a
			// 1080 px screen; the event is still passed on so the list keeps getting its touches.
			if ((int) (ux - dx) > DensityUtils.getScreenWidth(mContext) / 2.0F) {
				if (ux > dx) {
					this.finish();
					overridePendingTransition(R.anim.in_from_left,
							R.anim.out_to_right);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	protected void onDestroy() {
		try {
			// contactmap belongs to the app context, so its row marks are cleared here rather than
			// left for the next screen that uses it.
			AppContext.getInstance().contactmap.clear();
			super.onDestroy();
		} catch (Exception ex) {
			Tools.handle(ex);
		}

	};

	private void addListener() {

		mClearEditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 当输入框里面的值为空，更新为全部列表的内容
				filterData(s.toString());
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
			}
		});

		finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// sb is returned as it stands, so the "name" and "id" extras may end with a comma.
				intent.putExtra("name", sb.toString());
				intent.putExtra("id", sbid.toString());
				setResult(RESULT_OK, intent);
				finish();
			}

		});

		// frame is the empty or no-network panel; tapping it hides itself, shows the loading view
		// and retries the fetch.
		frame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mLoadingView.setVisibility(View.VISIBLE);
				frame.setVisibility(View.GONE);
				new AsyncTaskConstact(mLoadingView).execute(0);
			}
		});

		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// List positions run one ahead of adapter indexes here, so position - 1 is used
				// both for the adapter and for the contactmap key.
				String name = adapter.getItem(position - 1).getName();
				String id = adapter.getItem(position - 1).getId();
				char[] charsid = sbid.toString().toCharArray();
				// A trailing comma gives no empty last element ("A,B," splits to [A,B]), but an
				// empty sb splits to [""], which is why count checks the length.
				String[] a = sb.toString().split(",");
				String[] ids = sbid.toString().split(",");
				// The number of chosen names, whichever form sb is in ("A,B," or "A,B").
				int count = sb.length() == 0 ? 0 : a.length;

				// A name that is already chosen is let through even at the limit, so it can still
				// be deselected when 10 are chosen.
				if (count < 10 || Arrays.asList(a).contains(name)) {
					List<String> c = new ArrayList<String>();
					List<String> cids = new ArrayList<String>();
					boolean alreadyChosen = false;
					// At step i, c holds a[0..i], so c.remove(i) drops the element just added;
					// this works because each name appears at most once in sb.
					for (int i = 0; i < a.length; i++) {
						c.add(a[i]);
						cids.add(ids[i]);
						if (name.equals(a[i])) {

							c.remove(i);
							cids.remove(i);
							alreadyChosen = true;
						}
					}
					if (!alreadyChosen) {
						// 重建后的末尾没有逗号，追加前先补上分隔符
						if (sb.length() > 0 && sb.charAt(sb.length() - 1) != ',') {
							sb.append(",");
							sbid.append(",");
						}
						sb.append(name).append(",");
						sbid.append(id).append(",");
					} else {
						// Rebuilds both builders from the remaining entries; e.g. sb "A,B,C," with
						// B tapped gives a=[A,B,C], c=[A,C] and sb "A,C".
						sb = new StringBuilder();
						sbid = new StringBuilder();
						for (int i = 0; i < c.size(); i++) {
							if (i == c.size() - 1) {
								sb.append(c.get(i));
								sbid.append(cids.get(i));
							} else {
								sb.append(c.get(i)).append(",");
								sbid.append(cids.get(i)).append(",");
							}
						}
					}
					// The row mark is toggled by index on its own, separately from sb; markChosen
					// later derives it from sb again.
					if (AppContext.getInstance().contactmap
							.containsKey(position - 1)) {
						AppContext.getInstance().contactmap
								.remove(position - 1);
					} else {
						AppContext.getInstance().contactmap.put(position - 1,
								200);
					}
					adapter.notifyDataSetChanged();
				} else {
					if (("en").equals(mEns)) {
						Tools.showInfo(ChoiceContactActivity.this,
								"Pro ~ can choose up to 10 people");

					} else {
						Tools.showInfo(ChoiceContactActivity.this,
								"亲~ 最多能选择10个人");

					}
				}
			}
		});

		set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ChoiceContactActivity.this.finish();
			}
		});

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			@SuppressLint("NewApi")
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// getPositionForSection gives -1 when no row starts with the touched letter, and
				// the list is then left where it is.
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});
		// Pull-to-refresh runs the same fetch as initData.
		sortListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			public void onRefresh() {
				new AsyncTaskConstact(mLoadingView).execute(0);

			}
		});
	}

	private void setupView() {
		frame = (FrameLayout) findViewById(R.id.frame);
		title = (TextView) findViewById(R.id.title);
		if (("en").equals(mEns)) {
			title.setText("Choose the participant");
		} else {
			title.setText("选择参与人");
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
		// The database name is the current user's id plus "chat", so each user has a separate
		// cached list.
		DbUtils db = DbUtils.create(this, UserManager.getManager().getUser().userId
				+ "chat");
		try {
			// A cached table is shown right away, before the network result; without one the
			// adapter starts on the empty list.
			if (db.tableIsExist(CoworkerEntity.class)) {
				SourceDateList = db.findAll(CoworkerEntity.class);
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

	private void noData() {
		// Acts only on an empty list, so cached rows stay visible when a later fetch finds no
		// data.
		if (SourceDateList.size() == 0) {
			frame.setVisibility(View.VISIBLE);
			no_contaxt.setVisibility(View.VISIBLE);
			no_network.setVisibility(View.GONE);
			contaxt_bg.setVisibility(View.GONE);
		}
	}

	private void noNetWork() {
		// Like noData, this leaves a non-empty list on screen and only shows the no-network icon
		// when there is nothing to show.
		if (SourceDateList.size() == 0) {
			frame.setVisibility(View.VISIBLE);
			no_contaxt.setVisibility(View.GONE);
			no_network.setVisibility(View.VISIBLE);
			contaxt_bg.setVisibility(View.GONE);
		}
	}

	private void initData() {
		sideBar.setTextView(dialog);
		new AsyncTaskConstact(mLoadingView).execute(0);

	}

	@SuppressLint("DefaultLocale")
	private List<CoworkerEntity> filledData(String[] date) {
		List<CoworkerEntity> mSortList = new ArrayList<CoworkerEntity>();
		for (int i = 0; i < date.length; i++) {

			CoworkerEntity sortModel = new CoworkerEntity();

			sortModel.setName(date[i]);
			// Blank names and the literal text "null" are skipped, so the list never holds an
			// empty name that an empty sb's [""] could match.
			if (date[i].trim().equals("") || date[i].trim().equals("null")) {
				continue;
			}
			String pinyin = PinyinUtils.getPingYin(date[i]);
			// The first letter of the pinyin, upper-cased, is the section; anything but A–Z, e.g.
			// a name starting with a digit, goes under "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			// The name came from callRecords' own keys, so this lookup finds its User.
			User user = callRecords.get(date[i]);
			sortModel.setDepartment(user.getName());
			sortModel.setEmail(user.getEmail());
			sortModel.setPhone(user.getPhone());
			sortModel.setFax(user.getFax());
			sortModel.setMobile(user.getMobile());
			sortModel.setTitle(user.getTitle());
			sortModel.setCompany(user.getCompany());
			sortModel.setCountry(user.getCountry());
			sortModel.setPostalcode(user.getPostalcode());
			sortModel.setCity(user.getCity());
			sortModel.setShengri(user.getShengri());
			sortModel.setXingbie(user.getXingbie());
			sortModel.setEmployeenum(user.getEmployeenum());
			sortModel.setId(user.getId());
			mSortList.add(sortModel);

		}
		return mSortList;

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<CoworkerEntity> filterDateList = new ArrayList<CoworkerEntity>();

		// An empty filter shows SourceDateList itself, and the sort below then orders that list in
		// place.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (CoworkerEntity sortModel : SourceDateList) {
				String name = sortModel.getName();
				// A row matches when its name contains the text or its spelled form from
				// characterParser starts with it.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		Collections.sort(filterDateList, pinyinComparator);
		// Filtering moves rows to new indexes, so the index-keyed marks must be derived again
		// before the adapter gets the list.
		markChosen(filterDateList);
		adapter.updateListView(filterDateList);
	}

	/**
	 * contactmap is keyed by row index, so the marks are set again for each list shown: a row is
	 * marked when its name is among the chosen names in sb.
	 */
	private void markChosen(List<CoworkerEntity> list) {
		List<String> chosen = Arrays.asList(sb.toString().split(","));
		AppContext.getInstance().contactmap.clear();
		for (int i = 0; i < list.size(); i++) {
			if (chosen.contains(list.get(i).getName())) {
				AppContext.getInstance().contactmap.put(i, 200);
			}
		}
	}

	private class AsyncTaskConstact extends AsyncTaskBase {
		public AsyncTaskConstact(LoadingView loadingView) {
			super(loadingView);
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			UserService service = new UserService();

			String jsonData = service.getUsers("");

			if (Tools.isNull(jsonData)) {
				return 0;
			}
			// 请求超时
			if (jsonData.equals("outTime")) {
				return 2;
			}
			// 当前无网络，请检查您的网络配置

			if (jsonData.equals("NetworkError")) {
				return 3;
			}
			// Written on the background thread and read later by the worker thread in
			// onPostExecute, once the result is 1.
			callRecords = UserParser.getAllCallRecords(mContext, jsonData);
			if (callRecords == null) {
				return 0;
			}

			return 1;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			String errorMsg = "";

			if (("en").equals(mEns)) {
				errorMsg = "Query exception";

			} else {
				errorMsg = "查询异常";

			}
			// The three failure codes do the same work with the same message: hide the loading
			// view, show the no-network state if the list is empty, and end the refresh.
			if (result == 0) {
				mLoadingView.setVisibility(View.GONE);// 还原进度条
				Tools.showInfo(mContext, errorMsg);
				noNetWork();
				sortListView.setCanRefresh(true);
				sortListView.onRefreshComplete();
			} else if (result == 2) {
				mLoadingView.setVisibility(View.GONE);// 还原进度条
				Tools.showInfo(mContext, errorMsg);
				// 加载按钮变成可点击状态
				sortListView.setCanRefresh(true);
				noNetWork();
				sortListView.onRefreshComplete();
			} else if (result == 3) {
				mLoadingView.setVisibility(View.GONE);// 还原进度条
				Tools.showInfo(mContext, errorMsg);
				// 加载按钮变成可点击状态
				noNetWork();
				sortListView.setCanRefresh(true);
				sortListView.onRefreshComplete();
			} else {

				// Only code 1 gets here; building the rows and rewriting the database run on a new
				// thread so the UI thread is not blocked.
				new Thread() {
					public void run() {
						if (result == 1) {

							List<String> name = new ArrayList<String>();
							Iterator it = callRecords.keySet().iterator();
							while (it.hasNext()) {
								String key = it.next().toString();
								name.add(key);
							}
							String[] a = name.toArray(new String[0]);

							List<CoworkerEntity> list = filledData(a);
							DbUtils db = DbUtils.create(mContext,
									UserManager.getManager().getUser().userId
											+ "chat");
							try {
								if (db.tableIsExist(CoworkerEntity.class)) {
									// The old table is emptied before saving, so the cache holds
									// only the latest fetch; it is stored unsorted, and setupView
									// sorts it when loading.
									db.deleteAll(CoworkerEntity.class);
								}

								db.saveAll(list);

							} catch (DbException e) {
								Tools.handle(e);
							}
							// 根据 a-z 进行排序源数据
							Collections.sort(list, pinyinComparator);
							// Message code 2 is the only one the handler acts on; it carries the
							// sorted list to the UI thread.
							handler.obtainMessage(2, list).sendToTarget();
						}

					}
				}.start();

			}
		}

	}

	/**
	 * Created with no looper argument while the activity is built, so it handles messages on the
	 * UI thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				SourceDateList = (List<CoworkerEntity>) msg.obj;
				// Marks are set before the adapter gets the new list, so rows chosen earlier stay
				// checked after a refresh.
				markChosen(SourceDateList);
				adapter.updateListView(SourceDateList);
				sortListView.setAdapter(adapter);
				contaxt_bg.setVisibility(View.VISIBLE);
				frame.setVisibility(View.GONE);
				mLoadingView.setVisibility(View.GONE);
				sortListView.setCanRefresh(true);
				adapter.notifyDataSetChanged();
				sortListView.onRefreshComplete();
				// If the fetch gave no usable names, the empty-list panel is shown after the
				// normal display is restored.
				noData();
			}

			super.handleMessage(msg);
		};
	};
}
