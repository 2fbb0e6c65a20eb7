/*
 * Shows the signed-in user's own feed ("mobileMe" query) in a refreshable list. It first fills the
 * list from a per-user local cache, then fetches pages of ten from the server. getChatterr runs
 * each fetch, and its reply passes through yiChang for network and session errors. The reply is
 * then merged into total, written back to the cache when it is the first page, and finished by a
 * handler message that updates the adapter and re-enables the list gestures. Adapter callbacks
 * change total in place at once and post like, favorite or remove requests through small
 * AsyncTasks. A pull-to-refresh, a tap on the empty-state frame or an "index_shuaxin" broadcast
 * restarts paging from page 1, while load-more uses count to compute the skip.
 */
package com.zentario.mobile.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ChatIndexAdapter;
import com.zentario.mobile.adapter.ChatIndexAdapter.OnItemListener;
import com.zentario.mobile.db.ChatMessageDB;
import com.zentario.mobile.entity.FavoriteFeed;
import com.zentario.mobile.entity.FeedFile;
import com.zentario.mobile.entity.MyChatter;
import com.zentario.mobile.entity.MyChatterMessage;
import com.zentario.mobile.entity.OptionUser;
import com.zentario.mobile.entity.PraiseFeed;
import com.zentario.mobile.entity.addmicropost.Polls;
import com.zentario.mobile.entity.chatter.ChatterParamData;
import com.zentario.mobile.entity.comment.Comments;
import com.zentario.mobile.entity.comment.CommentsFile;
import com.zentario.mobile.entity.handle.RemoveMicroPost;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.HandleParser;
import com.zentario.mobile.parser.MyChatterParser;
import com.zentario.mobile.parser.ReturnCodeParser;
import com.zentario.mobile.service.MyChatterService;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.LoadingUtils;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.dynamic.DynamicActivity;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.weight.CustomListView;
import com.zentario.mobile.weight.CustomListView.OnLoadMoreListener;
import com.zentario.mobile.weight.CustomListView.OnRefreshListener;
import com.zentario.mobile.weight.LoadingView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AboutMeActivty extends BaseActivity implements OnClickListener {

	/**
	 * Empty-state layer shown when nothing could be loaded; tapping it retries the first page.
	 */
	private FrameLayout frame;
	private ImageView finish;
	/**
	 * Paging state: count is the number of non-empty pages applied so far, skip = count * 10 is
	 * the offset sent, and page == 1 marks a reply that replaces the list instead of extending it.
	 */
	int skip = 0;
	int count = 0;
	int page = 1;
	private ChatterParamData chatterParamData;
	private boolean isfavorited;
	private boolean ispraised;
	/**
	 * Id of the post last liked, favorited or deleted; the like and favorite handlers also copy it
	 * into AppContext.
	 */
	private String weizhiid;
	private String jsonstring;
	/**
	 * Position in total of the post last liked, favorited or whose author icon was tapped.
	 */
	int weizhi;
	private ImageView no_wangluoo;
	private FrameLayout framelayout;
	int xuanze;
	/**
	 * Like count parsed from the post's string before the toggle; null or "" counts as 0.
	 */
	int praisenum;
	private CustomListView listview;
	private MyChatterService service;
	private ChatIndexAdapter adapter;
	private RelativeLayout introductionLayout;
	private TextView tvpinglunaqwqw;
	/**
	 * X positions of the last touch down and up, compared in dispatchTouchEvent to detect the
	 * closing swipe.
	 */
	private float dx;
	private float ux;
	/**
	 * Chat-message store named by the user id plus "chat"; setupView empties it each time this
	 * screen opens.
	 */
	private ChatMessageDB db6;
	private MyChatterMessage msg;
	private Receiver receiver;
	private MyChatter myChatter;
	/**
	 * Backing list handed to the adapter; setDbData may replace the whole list, a first-page reply
	 * clears and refills it, and deletions remove entries by position.
	 */
	private List<MyChatter> total = new ArrayList<MyChatter>();
	private LoadingView loadingview;
	/**
	 * Language code read once when the activity is built; "en" selects the English text for every
	 * message, and any other value selects Chinese.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	private String sorryRequest = "en".equals(mEns) ? "Query exception" : "查询异常";
	private String Internet = "en".equals(mEns) ? "The connection timed out. Please try again later" : "连接超时，请稍后重试";
	private String errorRequest = "en".equals(mEns) ? "Query failed" : "查询失败";
	private String successRequest = "en".equals(mEns) ? "The data is loaded" : "数据加载完成";
	/**
	 * Message codes: -1 query error, -2 timeout, -3 failed result, 0 first page ready, 1 further
	 * page ready, 2 no more data.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case -1:
					Tools.showInfo(AboutMeActivty.this, sorryRequest);
					break;
				case -2:
					Tools.showInfo(AboutMeActivty.this, Internet);
					break;
				case -3:
					Tools.showInfo(AboutMeActivty.this, errorRequest);
					break;
				// The first page re-attaches the adapter, because the list may have had none if
				// the cache was empty when the screen opened.
				case 0:

					adapter.changeData(total);
					listview.setAdapter(adapter);
					// page and count move together on every non-empty reply, so after the first
					// page page is 2 and count is 1, and the next load-more sends skip 10.
					page++;
					count++;
					break;
				case 1:
					adapter.changeData(total);
					page++;
					count++;
					break;
				case 2:
					Tools.showInfo(AboutMeActivty.this, successRequest);
					break;

				default:
					listview.onLoadMoreComplete();
					listview.onRefreshComplete();
					loadingview.setVisibility(View.GONE);
					break;
				}
				// Runs after every message code, including errors, so the refresh and load-more
				// indicators always stop. It also enables the gestures that setupView switched
				// off.
				listview.onLoadMoreComplete();
				listview.onRefreshComplete();
				listview.setCanRefresh(true);
				listview.setCanLoadMore(true);
				listview.setAutoLoadMore(true);
				loadingview.setVisibility(View.GONE);
				super.handleMessage(msg);
			} catch (Exception e) {
				Tools.handle(e);
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.aboutme;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		try {
			setupView();
			setDbData();
			addListener();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	// A right swipe wider than half the screen closes the page
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Example: on a 1080-pixel-wide screen the threshold is 540, so a down at x=100 and an up
		// at x=700 (a 600 swipe to the right) closes the screen with a left-to-right animation.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			dx = ev.getX();
		else if (ev.getAction() == MotionEvent.ACTION_UP) {
			ux = ev.getX();

			if ((int) (ux - dx) > DensityUtils.getScreenWidth(mContext) / 2.0F
					&& ux > dx) {
				finish();
				this.overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		}

		// The event is still dispatched normally, so child views get every touch even when the
		// swipe closes the page.
		return super.dispatchTouchEvent(ev);
	}

	private void setupView() throws DbException {
		// Opening this screen empties the chat store, clears notification 2004 and broadcasts
		// "chat_num".
		db6 = new ChatMessageDB(this, UserManager.getManager().getUser().userId
				+ "chat");
		db6.deleteChatMessageAll();
		NotificationUtils.clearNotification(this, 2004);
		Intent intent33 = new Intent("chat_num");
		sendBroadcast(intent33);
		// Must be set before setDbData and the request. The cache database name (user id +
		// QueryType) and the queryType field both come from it, and every refresh path checks it.
		AppContext.QueryType = "mobileMe";
		finish = (ImageView) findViewById(R.id.re);
		finish.setOnClickListener(this);
		frame = (FrameLayout) findViewById(R.id.indexrame);
		framelayout = (FrameLayout) findViewById(R.id.fragment);
		no_wangluoo = (ImageView) findViewById(R.id.no_wangluoo);
		introductionLayout = (RelativeLayout) findViewById(R.id.introduction);
		tvpinglunaqwqw = (TextView) findViewById(R.id.tvpinglunaqwqw);
		loadingview = (LoadingView) findViewById(R.id.loa);
		listview = (CustomListView) findViewById(R.id.follower);
		listview.setDividerHeight(0);
		// Refresh and load-more stay off until data exists: setDbData turns them on if the cache
		// has posts, and the handler turns them on after any reply.
		listview.setCanRefresh(false);
		listview.setCanLoadMore(false);
		listview.setAutoLoadMore(false);
		service = new MyChatterService();
		adapter = new ChatIndexAdapter(AboutMeActivty.this);
		setDbData();
		chatterParamData = new ChatterParamData();
		chatterParamData.setUserId(UserManager.getManager().getUser().userId);
		chatterParamData.setFeedSort("lastModifyDate");
		chatterParamData.setLimit(10);
		chatterParamData.setFeedId("");
		chatterParamData.setRecordId("");
		chatterParamData.setQueryType(AppContext.QueryType);
		// The first request always starts at skip 0 with a limit of 10, sorted by lastModifyDate.
		count = 0;
		skip = count * 10;
		chatterParamData.setSkip(skip);

		jsonstring = Json.toJson(chatterParamData);
		// The fetch runs off the main thread; getChatterr.onPostExecute merges the reply and sends
		// the handler message.
		new getChatterr().execute(jsonstring);
		receiver = new Receiver();
		IntentFilter intentFilter3 = new IntentFilter();
		intentFilter3.addAction("index_shuaxin");
		// Registered here and released in onDestroy, so this receiver lives as long as the
		// activity.
		registerReceiver(receiver, intentFilter3);

	}

	/**
	 * When the cached post table exists, total becomes all cached posts. Each post then gets back
	 * its comments, files and polls, matched by parendId equal to the post id, and the list shows
	 * them with gestures enabled. Without that table total and the list are left as they were.
	 */
	private void setDbData() {
		DbUtils db = DbUtils.create(this, UserManager.getManager().getUser().userId
				+ AppContext.QueryType);
		try {
			if (db.tableIsExist(MyChatter.class)) {
				total = db.findAll(MyChatter.class);
				for (int i = 0; i < total.size(); i++) {
					if (db.tableIsExist(Comments.class)) {
						List<Comments> list = db.findAll(Selector
								.from(Comments.class)
								.where("parendId", "=", total.get(i).getId()));
						if (list != null) {
							total.get(i).setComments(list);
						}
					}
					if (db.tableIsExist(FeedFile.class)) {
						List<FeedFile> list = db.findAll(Selector
								.from(FeedFile.class)
								.where("parendId", "=", total.get(i).getId()));
						if (list != null) {
							total.get(i).setFeedFile(list);
						}
					}
					if (db.tableIsExist(Polls.class)) {
						List<Polls> list = db.findAll(Selector
								.from(Polls.class)
								.where("parendId", "=", total.get(i).getId()));
						if (list != null) {
							total.get(i).setPolls(list);
						}
					}
				}
				adapter.changeData(total);
				listview.setAdapter(adapter);
				listview.setCanRefresh(true);
				listview.setCanLoadMore(true);
				listview.setAutoLoadMore(true);
			}
		} catch (DbException e) {
			Tools.handle(e);
		}
	}

	private void addListener() {
		// Tapping this text hides the introduction panel and reveals the list container.
		tvpinglunaqwqw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				introductionLayout.setVisibility(View.GONE);
				framelayout.setVisibility(View.VISIBLE);
			}
		});
		frame.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Retry from the empty state: shows the loading view, hides the list footer and
				// the empty frame, and requests page 1 from skip 0.
				if (AppContext.QueryType.equals("mobileMe")) {
					listview.HideFooter();
					loadingview.setVisibility(View.VISIBLE);
					frame.setVisibility(View.GONE);
					framelayout.setVisibility(View.VISIBLE);
					chatterParamData = new ChatterParamData();
					chatterParamData
							.setUserId(UserManager.getManager().getUser().userId);
					chatterParamData.setFeedSort("lastModifyDate");
					chatterParamData.setLimit(10);
					chatterParamData.setFeedId("");
					chatterParamData.setRecordId("");
					chatterParamData.setQueryType(AppContext.QueryType);
					page = 1;
					count = 0;
					skip = count * 10;
					chatterParamData.setSkip(skip);
					String jsonstring = Json.toJson(chatterParamData);
					new getChatterr().execute(jsonstring);
				}
			}
		});
		listview.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Same first-page request as the retry, but the list's own refresh indicator is
				// the only progress shown.
				if (AppContext.QueryType.equals("mobileMe")) {
					chatterParamData = new ChatterParamData();
					chatterParamData.setUserId(UserManager.getManager()
							.getUser().userId);
					chatterParamData.setFeedSort("lastModifyDate");
					chatterParamData.setLimit(10);
					chatterParamData.setFeedId("");
					chatterParamData.setRecordId("");
					chatterParamData.setQueryType(AppContext.QueryType);
					page = 1;
					count = 0;
					skip = count * 10;
					chatterParamData.setSkip(skip);

					String jsonstring = Json.toJson(chatterParamData);
					new getChatterr().execute(jsonstring);
				}
			}
		});
		listview.setOnLoadListener(new OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				if (AppContext.QueryType.equals("mobileMe")) {
					chatterParamData = new ChatterParamData();
					chatterParamData.setUserId(UserManager.getManager()
							.getUser().userId);
					chatterParamData.setFeedSort("lastModifyDate");
					chatterParamData.setLimit(10);
					chatterParamData.setFeedId("");
					chatterParamData.setRecordId("");
					chatterParamData.setQueryType(AppContext.QueryType);
					// page is not reset here, so the reply is appended. Example: after three pages
					// count is 3, skip is 30, and the request asks for records 30 to 39.
					skip = count * 10;
					chatterParamData.setSkip(skip);

					String jsonstring = Json.toJson(chatterParamData);
					new getChatterr().execute(jsonstring);
				}
			}
		});

		adapter.setOnItemtListener(new OnItemListener() {

			@Override
			public void xihuan(int i, View v) {
				v.setClickable(false);
				weizhiid = total.get(i).getId();
				AppContext.iszan = weizhiid;
				weizhi = i;
				ispraised = !total.get(i).isIspraised();
				total.get(i).setIspraised(ispraised);
				if (total.get(weizhi).getPraisenum() == null
						|| total.get(weizhi).getPraisenum().equals("")) {
					praisenum = 0;
				} else {
					praisenum = (Integer.valueOf(total.get(weizhi)
							.getPraisenum()));
				}
				if (ispraised == true) {
					total.get(weizhi).setPraisenum((praisenum + 1) + "");
				} else {
					if (praisenum - 1 == 0) {
						total.get(weizhi).setPraisenum("");
					} else {
						total.get(weizhi).setPraisenum((praisenum - 1) + "");
					}
				}
				v.setClickable(true);
				adapter.changeData(total);

				// The server receives "1" for a like and "-1" for an unlike; xihuanTask gets the
				// tapped view.
				PraiseFeed praise = new PraiseFeed();
				praise.setFeedId(total.get(i).getId());
				if (ispraised == true) {
					praise.setLikeOrDislike("1");
				} else {
					praise.setLikeOrDislike("-1");
				}
				String jsonstring = Json.toJson(praise);
				new xihuanTask(v).execute(jsonstring);
			}

			@Override
			public void shoucang(int i) {
				weizhiid = total.get(i).getId();
				AppContext.shoucang = weizhiid;
				weizhi = i;
				FavoriteFeed fa = new FavoriteFeed();
				fa.setFeedId(weizhiid);
				isfavorited = !total.get(i).isIsfavorited();
				if (isfavorited == true) {
					total.get(weizhi).setIsfavorited(true);

				} else {
					total.get(weizhi).setIsfavorited(false);
				}

				adapter.changeData(total);
				if (isfavorited == true)
					fa.setFavoriteOrUnfavorite("1");
				else
					fa.setFavoriteOrUnfavorite("-1");
				String jsonstring = Json.toJson(fa);
				new shoucangTask().execute(jsonstring);
			}

			@Override
			public void pinglun(int i) {
				// Opens the post's detail screen, passing the whole post as an extra.
				myChatter = total.get(i);
				Intent intent = new Intent(AboutMeActivty.this,
						DynamicActivity.class);
				intent.putExtra("myChatter", myChatter);
				startActivity(intent);
			}

			@Override
			public void shanchu(int i) {
				// Deletion needs a network connection, and only the post's author gets the confirm
				// dialog; for anyone else the tap does nothing.
				if (!NetWork.detect(AboutMeActivty.this)) {
					String networks = "en".equals(mEns) ? "Please check the network~"
							: "亲，请检查网络~";
					Tools.showInfo(AboutMeActivty.this, networks);
				} else {
					if (total.get(i).getAuthorId()
							.equals(UserManager.getManager().getUser().userId)) {
						showDialogg(i);
					}
				}
			}

			@Override
			public void downloadpic(int i) {
				// Hands the post and its position to LoadingUtils to fetch its file.
				new LoadingUtils(AboutMeActivty.this, total.get(i), i)
						.loadingFile();
			}

			@Override
			public void icon(int i) {
				// The author icon and the nickname both open the author's profile by authorId.
				weizhi = i;
				myChatter = total.get(i);
				Intent intent = new Intent(mContext,
						NewUserInfoActivity.class);
				intent.putExtra("userId", myChatter.authorId);
				startActivity(intent);
			}

			@Override
			public void nicheng(int i) {

				myChatter = total.get(i);
				Intent intent = new Intent(AboutMeActivty.this,
						NewUserInfoActivity.class);
				intent.putExtra("userId", myChatter.authorId);
				startActivity(intent);
			}

			@Override
			public void btntoupiao(int i) {
				myChatter = total.get(i);
				Intent intent = new Intent(AboutMeActivty.this,
						DynamicActivity.class);
				intent.putExtra("myChatter", myChatter);
				startActivity(intent);
			}

			@Override
			public void zhengti(int i) {
				// Unlike the other handlers this reads the post from the adapter, not from total.
				myChatter = adapter.getItem(i);
				Intent intent = new Intent(AboutMeActivty.this,
						DynamicActivity.class);
				intent.putExtra("myChatter", myChatter);
				startActivity(intent);
			}
		});
	}

	/**
	 * Holder for the title view of the delete dialog.
	 */
	class Ddialog {
		private TextView name;
	}

	/**
	 * Builds the delete-confirm dialog from a custom layout, shows it, then wires its cancel and
	 * confirm buttons by id in the inflated view.
	 */
	protected void showDialogg(final int position) {

		Ddialog dialog = new Ddialog();
		LayoutInflater layin = getLayoutInflater();
		View wc = layin.inflate(R.layout.define_deleted, null);
		dialog.name = (TextView) wc.findViewById(R.id.titletitle);
		if ("en".equals(mEns)) {
			dialog.name.setText("Are you sure you want to delete this post?");
		} else {
			dialog.name.setText("确定删除这条微贴吗？");

		}

		final AlertDialog builder = new AlertDialog.Builder(AboutMeActivty.this)
				.create();
		builder.setView(wc);
		builder.show();
		Button cancelButton = (Button) wc.findViewById(R.id.quxiaocanle);
		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				builder.cancel();
			}
		});
		Button confirmButton = (Button) wc.findViewById(R.id.quedingsure);
		confirmButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Authorship is checked again on confirm, and the post is then removed locally
				// without waiting for the server reply.
				if (total
						.get(position)
						.getAuthorId()
						.equals(UserManager.getManager().getUser().userId)) {
					RemoveMicroPost removepost = new RemoveMicroPost();
					removepost.setFeedId(total.get(position).getId());
					// The id is read before total.remove, because afterwards the same position
					// holds the next post.
					weizhiid = total.get(position).getId();
					String jsonstring = Json.toJson(removepost);
					new MyTask().execute(jsonstring);
					total.remove(position);
					adapter.changeData(total);
					builder.cancel();
				}

			}

		});

	}

	/**
	 * Sorts a raw reply. null or "NetworkError" sends -1, and when nothing is loaded it also shows
	 * the empty state. "outTime" sends -2. Any other reply is parsed for a return code, where "-2"
	 * shows a login-expired message, opens the login screen and closes this one. Other codes are
	 * left to the caller.
	 */
	public void yiChang(String result1) {
		if (result1 != null && !result1.equals("NetworkError")) {
			if (result1.equals("outTime")) {
				handler.sendEmptyMessage(-2);
			} else {
				String returnCode = ReturnCodeParser.getReturnCode(result1);
				if (returnCode.equals("-2")) {
					String backLogin = "en".equals(mEns) ? "Landing time, please re-landing "
							: "登陆超时,请重新登陆";
					Tools.showInfo(this, backLogin);
					startActivity(new Intent(this, LoginNewActivity.class));
					finish();
				}
			}
		} else {
			handler.sendEmptyMessage(-1);
			if (total.size() == 0) {
				framelayout.setVisibility(View.GONE);
				frame.setVisibility(View.VISIBLE);
				no_wangluoo.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Posts the favorite change as form fields: service name, the JSON body and the
	 * AppContext.binding token, to UrlTools.url + UrlTools.url_path.
	 */
	class shoucangTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String jsonstring = params[0];
			List<NameValuePair> args = new ArrayList<NameValuePair>();
			args.add(new BasicNameValuePair("serviceName", "favoriteFeed"));
			args.add(new BasicNameValuePair("data", jsonstring));
			args.add(new BasicNameValuePair("binding", AppContext.binding));
			String result = NetWork.post(UrlTools.url + UrlTools.url_path,
					args);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// yiChang runs first; any exception from parsing the reply is caught and passed to
				// Tools.handle.
				yiChang(result);
				boolean whetherShoucang = HandleParser.xihuan(result).isResult();
				if (!whetherShoucang) {
					String no_shoucang = "en".equals(mEns) ? "收藏失败"
							: "收藏失败";
					Tools.showInfo(AboutMeActivty.this, no_shoucang);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Tools.handle(e);
			}
		}
	}

	/**
	 * Posts a vote as JSON to the same endpoint under the "voteMicroPost" service name;
	 * onPostExecute adds nothing.
	 */
	class toupiaoTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String jsonstring = params[0];
			List<NameValuePair> args = new ArrayList<NameValuePair>();
			args.add(new BasicNameValuePair("serviceName", "voteMicroPost"));
			args.add(new BasicNameValuePair("data", jsonstring));
			args.add(new BasicNameValuePair("binding", AppContext.binding));
			String result = NetWork.post(UrlTools.url + UrlTools.url_path,
					args);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Posts a like or unlike; the view passed in is cast to RelativeLayout, so a view of another
	 * type throws ClassCastException here.
	 */
	class xihuanTask extends AsyncTask<String, Void, String> {
		private RelativeLayout v;

		public xihuanTask(View v) {
			this.v = (RelativeLayout) v;
		}

		@Override
		protected String doInBackground(String... params) {
			String jsonstring = params[0];
			List<NameValuePair> args = new ArrayList<NameValuePair>();
			args.add(new BasicNameValuePair("serviceName", "praiseFeed"));
			args.add(new BasicNameValuePair("data", jsonstring));
			args.add(new BasicNameValuePair("binding", AppContext.binding));
			String result = NetWork.post(UrlTools.url + UrlTools.url_path,
					args);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// Only yiChang acts on the reply, and exceptions go to Tools.handle.
				yiChang(result);
				HandleParser.xihuan(result).isResult();
			} catch (Exception e) {
				e.printStackTrace();
				Tools.handle(e);
			}
		}
	}

	/**
	 * Posts the removal under "removeMicroPost"; there is no onPostExecute here, so the reply is
	 * not examined.
	 */
	class MyTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			String jsonstring = arg0[0];
			List<NameValuePair> args = new ArrayList<NameValuePair>();
			args.add(new BasicNameValuePair("serviceName", "removeMicroPost"));
			args.add(new BasicNameValuePair("data", jsonstring));
			args.add(new BasicNameValuePair("binding", AppContext.binding));
			String result = NetWork.post(UrlTools.url + UrlTools.url_path,
					args);
			return result;
		}
	}

	/**
	 * Fetches one page through MyChatterService off the main thread and merges it on the main
	 * thread.
	 */
	class getChatterr extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String jsonstring = params[0];
			String result = service.getChatters01(jsonstring);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			msg = new MyChatterMessage();
			msg = MyChatterParser.getMyChatter(result);
			// The reply is parsed before yiChang runs, so a failed result also leads to the -3
			// message.
			yiChang(result);
			if (!msg.isResult()) {
				handler.sendEmptyMessage(-3);
			} else {
				// An empty page with nothing loaded shows the empty state. An empty page after
				// earlier data sends code 2 and leaves page and count unchanged.
				if (msg.getList().size() == 0 && total.size() == 0) {

					AboutMeActivty.this.loadingview.setVisibility(View.GONE);
					frame.setVisibility(View.VISIBLE);
					no_wangluoo.setVisibility(View.VISIBLE);
					framelayout.setVisibility(View.GONE);

				} else if (msg.getList().size() == 0) {
					handler.sendEmptyMessage(2);
				} else {
					// A first-page reply drops the old posts; later pages keep them and append.
					if (page == 1) {
						total.clear();
					}
					for (int i = 0; i < msg.getList().size(); i++) {
						// For vote feeds ("V"), tpflag is set when the current user's id appears
						// among any poll option's users. A poll option without a user list is
						// skipped.
						if (msg.getList().get(i).getFeedType().equals("V")) {
							List<Polls> polls = msg.getList().get(i)
									.getPolls();
							if (polls != null) {
								for (int j = 0; j < polls.size(); j++) {
									Polls polls2 = polls.get(j);
									String[] optionUsers = polls2
											.getOptionUsers();
									if (optionUsers != null && optionUsers.length > 0) {
										for (int k = 0; k < optionUsers.length; k++) {
											if (StringUtils.equals(
													UserManager.getManager()
															.getUser().userId,
													optionUsers[k])) {
												msg.getList().get(i)
														.setTpflag(true);
											}
										}
									}
								}
							}
						}
					}
					total.addAll(msg.getList());

					// At this point total holds only the first page, so the cache is rewritten
					// with just those newest posts.
					if (page == 1) {
						DbUtils db = DbUtils
								.create(AboutMeActivty.this,
										UserManager.getManager().getUser().userId
												+ AppContext.QueryType);
						try {
							// Each cached table is emptied only if it exists before the new rows
							// are saved.
							if (db.tableIsExist(MyChatter.class)) {
								db.deleteAll(MyChatter.class);
							}
							if (db.tableIsExist(Polls.class)) {
								db.deleteAll(Polls.class);
							}
							if (db.tableIsExist(OptionUser.class)) {
								db.deleteAll(OptionUser.class);
							}
							if (db.tableIsExist(FeedFile.class)) {
								db.deleteAll(FeedFile.class);
							}
							if (db.tableIsExist(Comments.class)) {
								db.deleteAll(Comments.class);
							}
							if (db.tableIsExist(CommentsFile.class)) {
								db.deleteAll(CommentsFile.class);
							}
							// Posts are saved first; each child row then gets parendId set to its
							// post's id, so setDbData can find it.
							db.saveAll(total);
							for (int i = 0; i < total.size(); i++) {
								// Files, comments and polls each have their own try, so a failure
								// in one kind does not stop the others or the remaining posts.
								try {
									List<FeedFile> AssociatedRecord = total
											.get(i).getFeedFile();
									if (AssociatedRecord != null) {
										for (int j = 0; j < AssociatedRecord
												.size(); j++) {
											FeedFile associatedRecord = new FeedFile();
											associatedRecord = AssociatedRecord
													.get(j);
											associatedRecord.setParendId(total
													.get(i).getId());
											db.save(associatedRecord);
										}
									}
								} catch (Exception e) {
									Tools.handle(e);
								}
								try {
									List<Comments> Comments = total.get(i)
											.getComments();
									if (Comments != null) {
										for (int j = 0; j < Comments.size(); j++) {
											Comments comments = new Comments();
											comments = Comments.get(j);
											comments.setParendId(total.get(i)
													.getId());
											CommentsFile commentsFile = comments
													.getCommentsFile();
											if (commentsFile != null) {
												// A comment's file row is saved under the comment's
												// own id.
												commentsFile.setId(comments
														.getId());
												db.save(commentsFile);
											}
											db.save(comments);
										}
									}
								} catch (Exception e) {
									Tools.handle(e);
								}
								try {
									List<Polls> Polls = total.get(i)
											.getPolls();
									if (Polls != null) {
										for (int j = 0; j < Polls.size(); j++) {
											Polls polls = new Polls();
											polls = Polls.get(j);
											polls.setParendId(total.get(i)
													.getId());
											String[] optionUser = polls
													.getOptionUsers();
											if (optionUser != null) {
												if (optionUser.length > 0) {
													for (int k = 0; k < optionUser.length; k++) {
														// One OptionUser row per user id listed on a poll
														// option, linked to the post id rather than to the
														// poll.
														OptionUser users = new OptionUser();
														users.setWho(optionUser[k]);
														users.setParendId(total
																.get(i)
																.getId());
														db.save(users);
													}
												}
											}
											db.save(polls);
										}
									}
								} catch (Exception e) {
									Tools.handle(e);
								}
							}
						} catch (DbException e) {
							Tools.handle(e);
						}
					}

					// Code 0 re-attaches the adapter for a first page; code 1 only refreshes the
					// data.
					if (page == 1) {
						handler.sendEmptyMessage(0);
					} else {
						handler.sendEmptyMessage(1);
					}

				}
			}
		}
	}

	@Override
	public void onClick(View v) {

		// Only the back image's id is handled here.
		switch (v.getId()) {
		case R.id.re:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in setupView.
		unregisterReceiver(receiver);
	}

	/**
	 * Listens for "index_shuaxin"; any exception in handling it goes to Tools.handle.
	 */
	class Receiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			try {
				String action = arg1.getAction();
				if (action.equals("index_shuaxin")) {
					// The "index_shuaxin" broadcast reloads from page 1 and skip 0 only when
					// QueryType is "mobileMe", so the reply replaces the list.
					if (AppContext.QueryType.equals("mobileMe")) {
						chatterParamData = new ChatterParamData();
						chatterParamData.setUserId(UserManager.getManager()
								.getUser().userId);
						chatterParamData.setFeedSort("lastModifyDate");
						chatterParamData.setLimit(10);
						chatterParamData.setFeedId("");
						chatterParamData.setRecordId("");
						chatterParamData.setQueryType(AppContext.QueryType);
						page = 1;
						count = 0;
						skip = count * 10;
						chatterParamData.setSkip(skip);

						String jsonstring = Json.toJson(chatterParamData);
						new getChatterr().execute(jsonstring);
					}
				}
			} catch (Exception e) {
				Tools.handle(e);
			}
		}
	}
}
