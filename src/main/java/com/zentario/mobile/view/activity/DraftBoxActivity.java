/*
 * Shows the current user's stored drafts in a swipe-menu list and lets each be deleted, reopened
 * in the editor, or sent to the server. Pressing send on a row turns off its clickable flag, shows
 * a notification keyed by the row position, and branches on the draft type. Sign-ins go through
 * sendQianDao, an optional photo upload, handler and then addkhbf. Microposts go through
 * sendWeiBo, an optional image upload via wbhandler, and SendWeiBoTask, while comments go through
 * sendComment and SendCommentTask. Shared fields such as box, listposition, sendingPosition,
 * draftkhbf, pzlist and pendingDManyPost carry state from one step to the next, so each step
 * relies on the earlier ones having set them. On success the sent rows are deleted from
 * DraftBoxDB, boxlist is reread and "caogao_num" is broadcast; the failure branches turn the row's
 * clickable flag back on and clear the notification.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DraftBoxAdapter;
import com.zentario.mobile.adapter.DraftBoxAdapter.ItemOnClickListener;
import com.zentario.mobile.adapter.DraftBoxAdapter.OnSendListener;
import com.zentario.mobile.db.DraftBoxDB;
import com.zentario.mobile.entity.ImageInfo;
import com.zentario.mobile.entity.Khbf;
import com.zentario.mobile.entity.ManyImage;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.addmicropost.AddMicroPostL;
import com.zentario.mobile.entity.addmicropost.AddMicroPostV;
import com.zentario.mobile.entity.chat.DraftBox;
import com.zentario.mobile.entity.chat.DraftKhbf;
import com.zentario.mobile.entity.comment.AddMicroComment;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.AddMicroCommentParser;
import com.zentario.mobile.parser.AddMicroPostMessageParser;
import com.zentario.mobile.parser.ImageParser;
import com.zentario.mobile.parser.KhbfParser;
import com.zentario.mobile.parser.ReturnCodeParser;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UploadClient;
import com.zentario.mobile.util.UploadImgManyClient;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.utils.SaveTemporaryData;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class DraftBoxActivity extends BaseActivity {

	private SwipeMenuListView listView;
	private DraftBoxAdapter adapter;
	private Context context;

	public Button btnBacks;
	private LinearLayout backLayout;
	private TextView empty;

	/**
	 * Per-user draft store, opened in setupView; every delete and every reload of boxlist goes
	 * through it.
	 */
	private DraftBoxDB db;

	/**
	 * Rows as last read from db; it is replaced after each delete or successful send, so row
	 * objects kept from an earlier read are no longer elements of it.
	 */
	private List<DraftBox> boxlist;

	private Button btnBtn;
	
	private ImageView fanhui;

	/**
	 * Position of the row last opened in the editor; onResume deletes this row when the editor
	 * flags it.
	 */
	public int deletePosition;

	private float touchDownX;
	private float touchUpX;

	// 网络发微贴的信息实体类
	private AddMicroPostDMany addMicroPostDMany;
	private AddMicroPostF addMicroPostF;
	private AddMicroPostL addMicroPostL;
	private AddMicroPostV addMicroPostV;
	/**
	 * Kind string of the current draft, such as addMicroPostF or addMicroComment; sendWeiBo and
	 * sendComment use it to choose a branch.
	 */
	private String leixing;
	AddMicroComment comment;

	/**
	 * Comma-separated image paths of a multi-image post, split from the stored list; pcpath keeps
	 * only those whose file exists.
	 */
	private String[] pclist;

	private List<String> pcpath;
	/**
	 * Row of the current send or long-press; the context menu, both handlers and the task
	 * constructors read it.
	 */
	private int listposition;

	/**
	 * Sign-in draft of the current box, set in sendQianDao and read later by addkhbf, so addkhbf
	 * has to follow sendQianDao for the same row.
	 */
	private DraftKhbf draftkhbf;

	private List<String> imgpath;
	/**
	 * Image ids returned by the sign-in photo upload; cleared at the start of each sign-in and
	 * padded to nine entries in addkhbf.
	 */
	private List<String> pzlist = new ArrayList<String>();

	private String[] stringpz;
	private int isToast = 0;
	/**
	 * Read once when the activity object is built; "en" selects the English texts and any other
	 * value the Chinese ones.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	/**
	 * False while the multi-select display from allShow is on, true after allHint.
	 */
	public boolean isBool = true;
	/**
	 * Draft being sent, taken from the adapter when the send button is pressed; the send methods
	 * read it instead of taking a parameter.
	 */
	private DraftBox box;
	private AddMicroPostDMany pendingDManyPost; // 暂存等待图片上传完成后发表的多图微帖
	/**
	 * Notification id of the current send, equal to the row position at the moment send was
	 * pressed.
	 */
	private int sendingPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature only works before a content view is set, and the views are looked
		// up right after super.onCreate, so the call has to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		fanhui=(ImageView) this.findViewById(R.id.imgBacks);
		btnBacks = (Button) this.findViewById(R.id.btnBacks);
		btnBacks.setVisibility(View.GONE);
		listener();
		try {

			// setupView creates listView, btnBtn and adapter, so it must run before addListener
			// attaches listeners to them; an exception in either is passed to Tools.handle.
			context = getApplicationContext();
			setupView();
			addListener();
		} catch (Exception e) {
			Tools.handle(e);
		}
	}

	/**
	 * Both back controls close the activity; btnBacks is hidden in onCreate, so the image button
	 * is the one normally visible.
	 */
	public void listener() {
		btnBacks.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				finish();
			}
		});
		fanhui.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				finish();
			}
		});
		

	}

	// 事件添加
	private void addListener() {

		// item的点击删除
		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// Swipe menu button index 0 deletes the row through deleteItem.
				switch (index) {
				case 0:
					deleteItem(position);
					break;
				case 1:
					Toast.makeText(mContext, "DDDDDDDDDDDDDDDDDDDDD", Toast.LENGTH_LONG).show();
					break;
				}
				return false;
			}
		});
		// 编辑触发事件
		btnBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});

		// Tapping a row's item control opens that row's swipe menu and switches every row into the
		// multi-select display.
		adapter.setmItemOnClickListener(new ItemOnClickListener() {

			@Override
			public void itemOnClickListener(View v, int position) {
				listView.smoothOpenMenu(position);
				allShow();
			}
		});

		adapter.setOnSendListener(new OnSendListener() {

			@Override
			public void send(final int position, final View v) {
				// The button and the row flag are both turned off before anything is sent, so a
				// second tap cannot start a second send; the failure branches in the handlers,
				// addkhbf and the tasks set the row flag back to true.
				v.setClickable(false);
				listposition = position;
				box = adapter.getItem(position);

				boxlist.get(listposition).setClickable(false);// 点击发送设为false

				// The row position doubles as the notification id, so every clearNotification for
				// this send must get the same number.
				sendingPosition = position;
				adapter.changData(boxlist);

				// Type "1" is a sign-in, "2" a micropost and "3" a comment; for any other type no
				// notification is shown and nothing is sent.
				if ("en".equals(mEns)) {
					if (box.getType().equals("1")) { // 判断有无照片 没有直接上传 有先传照片
						NotificationUtils.showNotification(context, "Sending...", "Check in", "Sign in to send...", position);
						sendQianDao(position);
					} else if (box.getType().equals("2")) { // 微帖
						NotificationUtils.showNotification(context, "Sending...", "Micro-paste", "Micro stickers sent...", sendingPosition);
						sendWeiBo(position, v);
					} else if (box.getType().equals("3")) { // 评论
						NotificationUtils.showNotification(context, "Sending...", "Reply", "Reply to send...", sendingPosition);
						sendComment();
					}
				}
				else 
				{
					if (box.getType().equals("1")) { // 判断有无照片 没有直接上传 有先传照片
						NotificationUtils.showNotification(context, "发送中...", "签到", "签到发送中...", position);
						sendQianDao(position);
					} else if (box.getType().equals("2")) { // 微帖
						NotificationUtils.showNotification(context, "发送中...", "微贴", "微贴发送中...", sendingPosition);
						sendWeiBo(position, v);
					} else if (box.getType().equals("3")) { // 评论
						NotificationUtils.showNotification(context, "发送中...", "回复", "回复发送中...", sendingPosition);
						sendComment();
					}
				}
			}

			@Override
			public void LongClicked(ContextMenu menu, int i) {

				listposition = i;
				if ("en".equals(mEns)) {
					menu.add(1, 200, 1, "Delete this information");
					menu.add(1, 201, 2, "Clear the draft box");
				} else {
					menu.add(1, 200, 1, "删除此信息");
					menu.add(1, 201, 2, "清空草稿箱");
				}
			}

			@Override
			public void listviewbtn(int positions) {

			}
		});

		// A long press opens the centered delete popup; returning true consumes the event.
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				showCenterPopupWindow(backLayout, position);
				return true;
			}

		});

		// item点击离线回复界面

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {

				// Only the four micropost kinds supply a body; for any other kind the editor opens
				// with an empty string. deletePosition lets onResume remove this draft later when
				// the editor signals it.
				DraftBox success = boxlist.get(position);
				String str = "";
				if (success.getLeixing().equals("addMicroPostF")) {
					str = success.getAddMicroPostF().getBody();

				} else if (success.getLeixing().equals("addMicroPostDMany")) {
					str = success.getAddMicroPostDMany().getBody();
				} else if (success.getLeixing().equals("addMicroPostL")) {
					str = success.getAddMicroPostL().getBody();
				} else if (success.getLeixing().equals("addMicroPostV")) {
					str = success.getAddMicroPostV().getBody();
				}

				Intent intent = new Intent(DraftBoxActivity.this, SendTimeLineActivity.class);
				intent.putExtra("content", str);
				startActivity(intent);
				deletePosition = position;

			}
		});
	}

	/**
	 * 删除操作
	 * 
	 */
	public void deleteItem(int position) {
		// Deletes by the stored id rather than by position, then rereads all rows so boxlist and
		// the adapter match the database; "caogao_num" is broadcast after each change to the
		// stored drafts.
		DraftBox item = adapter.getItem(position);
		try {
			db.deleteById(DraftBox.class, item.getId());
			boxlist = db.findAllDraftBox(DraftBox.class);
			adapter.changData(boxlist);
			

			Intent intent = new Intent("caogao_num");
			sendBroadcast(intent);
		} catch (DbException e) {
			Tools.handle(e);
		}

	}

	/**
	 * Removes every DraftBox row, then reloads the now empty list into the adapter and broadcasts
	 * "caogao_num".
	 */
	public void deleteAllItem() {
		try {
			db.deleteAll(DraftBox.class);
			boxlist = db.findAllDraftBox(DraftBox.class);
			adapter.changData(boxlist);
			Intent intent = new Intent("caogao_num");
			sendBroadcast(intent);
		} catch (DbException e) {
			Tools.handle(e);
		}

	}

	/****
	 * item的长按删除事件*
	 * 
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The row comes from listposition set in LongClicked, not from the menu info. Case 201 has
		// no break and continues into default, which only breaks.
		AdapterContextMenuInfo menuInfo = (AdapterContextMenuInfo) item.getMenuInfo();
		DraftBox success = adapter.getItem(listposition);
		switch (item.getItemId()) {
		case 200:
			try {
				db.deleteById(DraftBox.class, success.getId());
				boxlist = db.findAllDraftBox(DraftBox.class);
				adapter.changData(boxlist);

				Intent intent = new Intent("caogao_num");
				sendBroadcast(intent);
			} catch (DbException e) {
				Tools.handle(e);
			}
			break;
		case 201:
			try {
				db.deleteAll(DraftBox.class);

				boxlist = db.findAllDraftBox(DraftBox.class);
				adapter.changData(boxlist);
				Intent intent = new Intent("caogao_num");
				sendBroadcast(intent);
			} catch (DbException e) {
				Tools.handle(e);
			}

		default:
			break;
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * 签到补遗部分
	 */
	protected void sendQianDao(final int position) {
		// pzlist is emptied at the start so ids from an earlier sign-in cannot be attached to this
		// one.
		isToast = 0;
		// 清除上一次签到留下的图片id
		pzlist.clear();

		draftkhbf = box.getKhbf();

		// Stored photo paths form a comma-separated list, and only paths whose file still exists
		// are uploaded; for example "a.jpg,b.jpg" with only b.jpg on disk uploads one file.
		stringpz = draftkhbf.getPz().split(",");

		imgpath = new ArrayList<String>();
		for (int i = 0; i < stringpz.length; i++) {
			File file = new File(stringpz[i]);
			if (file.exists())

			{
				imgpath.add(stringpz[i]);
			}
		}

		final String[] imagepaths = new String[imgpath.size()];
		for (int i = 0; i < imgpath.size(); i++) {
			imagepaths[i] = imgpath.get(i);
		}
		// With at least one file the upload runs on a worker thread and reports to handler with
		// what 1 (reply in obj) or -3 (null reply), the row in arg1; with none, what 2 goes
		// straight to addkhbf without photos.
		if (imgpath.size() > 0) {
			ManyImage manyImage = new ManyImage();
			manyImage.setImgName(Tools.getTimeName(System.currentTimeMillis()));
			manyImage.setImgHeight("");
			manyImage.setImgWidth("");
			manyImage.setImgId("");
			manyImage.setImgType("png");
			// The JSON describing the upload is URL-decoded and appended right after
			// imgupload_path, followed by the binding token.
			final String data = Json.toJson(manyImage);
			new Thread() {
				public void run() {
					try {
						String datas = URLDecoder.decode(data, "UTF-8");
						String surl = UrlTools.url + UrlTools.imgupload_path + datas + "&binding=" + AppContext.binding;
						String str = UploadClient.sendMany(imagepaths, surl);
						if (str == null) {
							Message message = handler.obtainMessage(-3);
							message.arg1 = position;
							message.sendToTarget();

						} else {
							Message message = handler.obtainMessage(1);
							message.obj = str;
							message.arg1 = position;
							message.sendToTarget();

						}
					} catch (Exception e) {
						Tools.handle(e);
					}
				};
			}.start();

		} else {
			Message message = handler.obtainMessage(2);
			message.arg1 = position;
			message.sendToTarget();
		}

	}

	protected void sendWeiBo(int num, View v) {
		// Each of the four kinds copies chosen fields of the stored post into a new object,
		// serializes it to JSON and starts SendWeiBoTask with the service name; only
		// addMicroPostDMany uploads its images first.
		leixing = box.getLeixing();
		if (leixing.equals("addMicroPostF")) {

			// SendWeiBoTask receives the service name together with the data when it is started.
			AppContext.ADDMICROPOST = "addMicroPostF";
			addMicroPostF = box.getAddMicroPostF();

			AddMicroPostF pendingFTopic = new AddMicroPostF();
			pendingFTopic.setBody(addMicroPostF.getBody());
			pendingFTopic.setRecordId(addMicroPostF.getRecordId());
			pendingFTopic.setTargetId(addMicroPostF.getTargetId());
			pendingFTopic.setTargetType(addMicroPostF.getTargetType());
			pendingFTopic.setAddress(addMicroPostF.getAddress());
			pendingFTopic.setLatitude(addMicroPostF.getLatitude());
			pendingFTopic.setLongitude(addMicroPostF.getLongitude());
			pendingFTopic.setTaskIdOrEventId(addMicroPostF.getTaskIdOrEventId());
			try {
				String data = Json.toJson(pendingFTopic);
				new SendWeiBoTask().execute(data, "addMicroPostF");

			} catch (Exception e) {
				Tools.handle(e);
			}
		} else if (leixing.equals("addMicroPostDMany")) {

			AppContext.ADDMICROPOST = "addMicroPostDMany";
			addMicroPostDMany = box.getAddMicroPostDMany();

			pendingDManyPost = new AddMicroPostDMany();
			pendingDManyPost.setBody(addMicroPostDMany.getBody());
			pendingDManyPost.setRecordId(addMicroPostDMany.getRecordId());
			pendingDManyPost.setAddress(addMicroPostDMany.getAddress());
			pendingDManyPost.setLatitude(addMicroPostDMany.getLatitude());
			pendingDManyPost.setLongitude(addMicroPostDMany.getLongitude());
			pendingDManyPost.setTaskIdOrEventId(addMicroPostDMany.getTaskIdOrEventId());
			pendingDManyPost.setTargetId(addMicroPostDMany.getTargetId());
			pendingDManyPost.setTargetType(addMicroPostDMany.getTargetType());

			// As with sign-ins, the stored path list is split on commas and missing files are
			// dropped before anything is uploaded.
			pclist = addMicroPostDMany.getList().split(",");
			pcpath = new ArrayList<String>();
			for (int i = 0; i < pclist.length; i++) {
				File file = new File(pclist[i]);
				if (file.exists())

				{
					pcpath.add(pclist[i]);
				}
			}
			final String[] imagepath = new String[pcpath.size()];
			final List<ManyImage> list = new ArrayList<ManyImage>();
			// Each existing file gets one ManyImage entry named by its path, in the same order as
			// imagepath; the whole list is sent as JSON inside the upload URL.
			for (int i = 0; i < pcpath.size(); i++) {
				imagepath[i] = pcpath.get(i);
				ManyImage manyImage = new ManyImage();
				manyImage.setImgName(pcpath.get(i));
				manyImage.setAddress("");
				manyImage.setImgHeight("");
				manyImage.setImgWidth("");
				manyImage.setImgId("");
				manyImage.setImgType("jpg");
				list.add(manyImage);
			}
			if (pcpath.size() > 0) {
				ManyImage manyImage = new ManyImage();
				manyImage.setImgName(Tools.getTimeName(System.currentTimeMillis()));
				manyImage.setAddress("");
				manyImage.setImgHeight("");
				manyImage.setImgWidth("");
				manyImage.setImgId("");
				manyImage.setImgType("jpg");
				final String data = Json.toJson(list);
				new Thread() {
					public void run() {
						try {
							String datas = URLDecoder.decode(data, "UTF-8");
							String surl = UrlTools.url + UrlTools.imgupload_path + datas + "&binding=" + AppContext.binding;
							// A null reply or the literal text "null" goes to wbhandler as -3, any
							// other reply as what 1 in obj; these messages carry no row, so
							// wbhandler uses listposition and sendingPosition.
							String str = UploadImgManyClient.sendMany(imagepath, surl);
							if (str == null || str.equals("null")) {
								wbhandler.sendEmptyMessage(-3);
								return;
							}
							Message message = wbhandler.obtainMessage(1);
							message.obj = str;
							message.sendToTarget();
						} catch (Exception e) {
							Tools.handle(e);
						}
					};
				}.start();
			} else {
				// When no stored image file exists, the post is not sent. Case 2 shows a hint and
				// restores the row.
				wbhandler.sendEmptyMessage(2);
			}

		} else if (leixing.equals("addMicroPostL")) {

			AppContext.ADDMICROPOST = "addMicroPostL";
			addMicroPostL = box.getAddMicroPostL();

			AddMicroPostL pendingLTopic = new AddMicroPostL();

			pendingLTopic.setBody(addMicroPostL.getBody());
			pendingLTopic.setLinkName(addMicroPostL.getLinkName());
			pendingLTopic.setLinkValue(addMicroPostL.getLinkValue());
			pendingLTopic.setFiledata(addMicroPostL.getFiledata());
			pendingLTopic.setRecordId(addMicroPostL.getRecordId());
			pendingLTopic.setTargetId(addMicroPostL.getTargetId());
			pendingLTopic.setTargetType(addMicroPostL.getTargetType());
			pendingLTopic.setAddress(addMicroPostL.getAddress());
			pendingLTopic.setLatitude(addMicroPostL.getLatitude());
			pendingLTopic.setLongitude(addMicroPostL.getLongitude());
			pendingLTopic.setTaskIdOrEventId(addMicroPostL.getTaskIdOrEventId());
			String data = Json.toJson(pendingLTopic);
			new SendWeiBoTask().execute(data, "addMicroPostL");

		} else if (leixing.equals("addMicroPostV")) {

			AppContext.ADDMICROPOST = "addMicroPostV";

			addMicroPostV = box.getAddMicroPostV();

			AddMicroPostV pendingVTopic = new AddMicroPostV();
			pendingVTopic.setBody(addMicroPostV.getBody());
			pendingVTopic.setRecordId(addMicroPostV.getRecordId());
			pendingVTopic.setTargetId(addMicroPostV.getTargetId());
			pendingVTopic.setTargetType(addMicroPostV.getTargetType());
			pendingVTopic.setPollOptions(addMicroPostV.getPollOptions());
			pendingVTopic.setAddress(addMicroPostV.getAddress());
			pendingVTopic.setLatitude(addMicroPostV.getLatitude());
			pendingVTopic.setLongitude(addMicroPostV.getLongitude());
			pendingVTopic.setTaskIdOrEventId(addMicroPostV.getTaskIdOrEventId());
			String data = Json.toJson(pendingVTopic);
			new SendWeiBoTask().execute(data, "addMicroPostV");
		}
	}

	/**
	 * Runs on the thread that created the activity and finishes the multi-image post once its
	 * upload returns: what 1 carries the reply, 2 means no image file existed, and -3 means a
	 * failed upload.
	 */
	Handler wbhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) { // 1-图片上传结果 2-无图片 -3-图片上传失败
			case 1:
				String body = (String) msg.obj;

				if (Tools.isNull(body)) {

					boxlist.get(listposition).setClickable(true);// 当发送失败时要恢复控件可点击
					adapter.changData(boxlist);

					NotificationUtils.clearNotification(context, sendingPosition);
					Tools.showInfo(context, "网络超时，微贴发表失败,已保存在草稿箱");
					return;
				}
				ImageInfo imageInfo = ImageParser.getImageInfo(body);
				if (imageInfo.isResult()) {
					try {
						String str = imageInfo.getImgId();
						// The image id field is parsed as a JSON array whose items are joined with
						// commas; the trailing comma is cut off, so ["a","b"] becomes "a,b", which
						// is set as the post's file ids before SendWeiBoTask starts.
						StringBuilder sb = new StringBuilder();
						JSONArray jsonArray = new JSONArray(str);
						for (int i = 0; i < jsonArray.length(); i++) {
							sb.append(jsonArray.get(i) + ",");
						}

						String fileIds = sb.toString();
						pendingDManyPost.setFileIds(fileIds.substring(0, fileIds.length() - 1));

						String data = Json.toJson(pendingDManyPost);
						new SendWeiBoTask().execute(data, "addMicroPostDMany");
					} catch (Exception e) {
						Tools.handle(e);
					}
				} else {
					boxlist.get(listposition).setClickable(true);// 当发送失败时要恢复控件可点击
					adapter.changData(boxlist);

					NotificationUtils.clearNotification(context, sendingPosition);
					Tools.showInfo(context, "网络超时，微贴发表失败,已保存在草稿箱");
					return;
				}
				break;
			case 2:
				boxlist.get(listposition).setClickable(true);// 当发送失败时要恢复控件可点击
				adapter.changData(boxlist);
				NotificationUtils.clearNotification(context, sendingPosition);
				Tools.showInfo(context, "请选择图片");
				break;
			case -3:
				boxlist.get(listposition).setClickable(true);// 当发送失败时要恢复控件可点击
				adapter.changData(boxlist);

				int position = msg.arg1;
				NotificationUtils.clearNotification(context, sendingPosition);
				Tools.showInfo(context, "图片微贴失败！已保存草稿箱");
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Handles the sign-in upload result and the no-photo case; unlike wbhandler it reads the row
	 * from arg1. Cases 1 and 2 lead to addkhbf, while case -3 and an empty or rejected reply turn
	 * the row back on.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				String body = (String) msg.obj;
				int num = msg.arg1;
				if (Tools.isNull(body)) {
					boxlist.get(num).setClickable(true);// 当发送失败时要恢复控件可点击
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(context, num);
					Tools.showInfo(context, "网络繁忙！签到失败");
					return;
				}
				ImageInfo imageInfo = ImageParser.getImageInfo(body);
				if (imageInfo.isResult()) {

					String str = imageInfo.getImgId();
					// The returned id string is split on commas, so a reply id of "x,y" adds two
					// entries to pzlist.
					String[] pzs = str.split(",");
					for (int i = 0; i < pzs.length; i++) {
						pzlist.add(pzs[i]);
					}

					addkhbf(num);
				} else {
					boxlist.get(num).setClickable(true);// 当发送失败时要恢复控件可点击
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(context, num);
					Tools.showInfo(context, "网络繁忙！签到失败");
				}

				break;
			case 2:

				int position = msg.arg1;

				addkhbf(position);
				break;
			case -3:

				int pos = msg.arg1;
				boxlist.get(pos).setClickable(true);// 当发送失败时要恢复控件可点击
				adapter.changData(boxlist);
				NotificationUtils.clearNotification(context, pos);
				Tools.showInfo(context, "网络繁忙！签到失败");
				break;
			}

			super.handleMessage(msg);
		};
	};

	/**
	 * Only the addMicroComment kind is sent, and only its body and feed id are copied into the new
	 * comment object.
	 */
	protected void sendComment() {
		leixing = box.getLeixing();
		if (leixing.equals("addMicroComment")) {
			comment = box.getComment();

			AddMicroComment addMicroComment = new AddMicroComment();
			addMicroComment.setBody(comment.getBody());
			addMicroComment.setFeedid(comment.getFeedid());
			String data = Json.toJson(addMicroComment);
			new SendCommentTask().execute(data);
		} else if (leixing.equals("addMicroCommentFile")) {

		}
	}

	protected void addkhbf(final int num) {
		// The row object is taken now so both callbacks act on it even after boxlist is reread;
		// the visit time is the moment of sending, not when the draft was saved.
		final DraftBox sentBox = boxlist.get(num);
		Khbf kehubaifang = new Khbf();
		kehubaifang.setBfkhccname(draftkhbf.getKehuName());
		kehubaifang.setBfkh(draftkhbf.getKehuId());
		kehubaifang.setBfzj(draftkhbf.getBfText());
		kehubaifang.setBfsj(Tools.getTime(System.currentTimeMillis()));
		kehubaifang.setBflx("临时拜访");

		// Pads pzlist to at least nine entries with empty strings so the nine photo fields can be
		// filled by index; with three ids, passes 4 to 9 each add one "", giving nine entries. Ids
		// beyond the ninth are not used, and with no ids the photo fields stay unset.
		if (pzlist.size() > 0) {
			int num1 = 0;
			while (num1 < 9) {
				num1++;
				if (pzlist.size() < num1) {
					pzlist.add("");
				}
			}
			kehubaifang.setPz(pzlist.get(0));
			kehubaifang.setPz1(pzlist.get(1));
			kehubaifang.setPz2(pzlist.get(2));
			kehubaifang.setPz3(pzlist.get(3));
			kehubaifang.setPz4(pzlist.get(4));
			kehubaifang.setPz5(pzlist.get(5));
			kehubaifang.setPz6(pzlist.get(6));
			kehubaifang.setPz7(pzlist.get(7));
			kehubaifang.setPz8(pzlist.get(8));
		}
		kehubaifang.setBfwz(draftkhbf.getBfwz());

		String data = Json.toJson(kehubaifang);
		// 解决中文或有些特殊字符网络上传时出现乱码问题
		String datas = null;
		try {
			datas = URLEncoder.encode(data, "utf-8");
		} catch (UnsupportedEncodingException e) {
			Tools.handle(e);
		}
		// The URL-encoded record goes in a GET query, wrapped in square brackets as a one-element
		// array, for insertWithRoleRight on the khbf object.
		String urls = UrlTools.url + UrlTools.url_path + "serviceName=" + "insertWithRoleRight" + "&objectApiName=khbf" + "&data=[" + datas +"]" + "&binding="
				+ AppContext.binding;
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, urls, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// On a positive result the DraftBox row and the DraftKhbf row are deleted by the
				// same id, and the empty view or the list is shown according to how many rows
				// remain.
				if (KhbfParser.getUpResult(responseInfo.result)) {
					try {
						db.deleteById(DraftBox.class, sentBox.getId());
						db.deleteById(DraftKhbf.class, sentBox.getId());
						boxlist = db.findAllDraftBox(DraftBox.class);
						adapter.changData(boxlist);
					} catch (DbException e) {
						Tools.handle(e);
					}

					if (boxlist.size() > 0) {
						empty.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
					} else {
						empty.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);

					}

					Intent intent = new Intent("caogao_num");
					sendBroadcast(intent);
					NotificationUtils.clearNotification(context, num);
					Tools.showInfo(context, "签到成功！");
				} else {
					sentBox.setClickable(true);// 当发送失败时要恢复控件可点击
					adapter.changData(boxlist);

					NotificationUtils.clearNotification(context, num);
					Tools.showInfo(context, "签到失败！");
				}
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				sentBox.setClickable(true);// 当发送失败时要恢复控件可点击
				adapter.changData(boxlist);
				NotificationUtils.clearNotification(context, num);
				Tools.showInfo(context, "签到失败！");
			}

		});

	}

	@Override
	@NonNull
	public LayoutInflater getLayoutInflater() {

		return super.getLayoutInflater();
	}

	/**
	 * 初始化界面
	 * 
	 * @throws DbException
	 */
	private void setupView() throws DbException {

		// mSmart is cleared so a leftover "deleteItems" flag does not trigger a delete in the
		// first onResume after creation.
		SaveTemporaryData.mSmart = "";

		btnBtn = (Button) this.findViewById(R.id.btnBtn);
		btnBtn.setVisibility(View.INVISIBLE);

		backLayout = (LinearLayout) this.findViewById(R.id.backLayout);
		listView = (SwipeMenuListView) this.findViewById(R.id.caogaobox);
		empty = (TextView) this.findViewById(R.id.empty);

		// Each user gets a separate database file named by the user id followed by "box.db".
		// boxlist and adapter are assigned only when isExit returns true.
		db = new DraftBoxDB(context, UserManager.getManager().getUser().userId + "box.db");
		if (db.isExit()) {
			empty.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);

			boxlist = db.findAllDraftBox(DraftBox.class);
			adapter = new DraftBoxAdapter(boxlist, this);
			listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

			listView.setAdapter(adapter);
		} else {
			empty.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

		iSlistEmpty();
	}

	/**
	 * 设置背景颜色
	 */
	public void iSlistEmpty() {
		// Only sets the fixed light grey background of backLayout; the list contents are not
		// examined.
		backLayout.setBackgroundColor(Color.rgb(244, 246, 249));

	}

	/**
	 * Converts dp to pixels with rounding; for example 10 dp at density 2.0 gives 10 × 2.0 + 0.5 =
	 * 20.5, truncated to 20.
	 */
	public int dp2pxx(float dpValue) {
		float f = getResources().getDisplayMetrics().density;

		return (int) (dpValue * f + 0.5f);
	}

	/**
	 * First resets the button to its grey look, then switches it to blue text on the reply
	 * background when the given list has any rows.
	 */
	public void setBtnColor(List<DraftBox> cguoaboxs) {
		// 恢复原有界面
		btnBtn.setBackgroundResource(R.drawable.a_shap_range_caogao);
		btnBtn.setTextColor(Color.rgb(140, 140, 140));

		if (cguoaboxs.isEmpty() && cguoaboxs.size() == 0) {
			btnBtn.setBackgroundResource(R.drawable.a_shap_range_caogao);
		} else {
			btnBtn.setTextColor(Color.rgb(12, 119, 212));

			this.btnBtn.setBackgroundResource(R.drawable.a_shape_replay_btn);
		}
	}

	/**
	 * 显示多选按钮
	 */

	public void allShow() {
		// Enters multi-select display: row buttons are hidden, the edit button reads "完成", and
		// every row's image flag is set to true.
		AllHintBtn();
		isBool = false;
		btnBtn.setText("完成");
		btnBtn.setTextColor(Color.WHITE);
		this.btnBtn.setBackgroundResource(R.drawable.a_shape_blue);
		for (int i = 0; i < boxlist.size(); i++) {
			adapter.setImage(i, true);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 隐藏多选按钮
	 */
	public void allHint() {
		// Leaves multi-select display, the reverse of allShow: row buttons come back, the button
		// reads "编辑", and every row's image flag is set to false.
		AllShowBtn();
		isBool = true;
		btnBtn.setText("编辑");
		btnBtn.setTextColor(Color.rgb(12, 119, 212));
		this.btnBtn.setBackgroundResource(R.drawable.a_shape_replay_btn);
		for (int i = 0; i < boxlist.size(); i++) {
			adapter.setImage(i, false);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 显示全部隐藏按钮
	 */
	public void AllShowBtn() {
		// Turns each row's button flag on where it is off; the adapter is refreshed once after the
		// loop.
		for (int i = 0; i < boxlist.size(); i++) {

			if (!adapter.getBtn(i)) {
				adapter.setBtn(i, true);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 隐藏全部隐藏按钮
	 */
	public void AllHintBtn() {
		// Turns each row's button flag off where it is on; the adapter is refreshed once after the
		// loop.
		for (int i = 0; i < boxlist.size(); i++) {

			if (adapter.getBtn(i)) {
				adapter.setBtn(i, false);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public int getLayoutId() {
		return R.layout.draftbox_list;
	}

	@Override
	protected void onResume() {
		// When mSmart holds "deleteItems" and DraftBoxPosition is not empty, the row stored in
		// deletePosition by onItemClick is deleted; both flags are then reset so the delete runs
		// only once.
		if ("deleteItems".equals(SaveTemporaryData.mSmart)) {
			if (!"".equals(SaveTemporaryData.DraftBoxPosition)) {
				deleteItem(deletePosition);
			}
			SaveTemporaryData.DraftBoxPosition = "";
			SaveTemporaryData.mSmart = "";
		}
		super.onResume();
	}

	/***
	 * 展示弹窗
	 */
	public void showCenterPopupWindow(View parent, final int position) {

		// Popup with two actions: delete the long-pressed draft or clear all drafts; each action
		// also dismisses the popup.
		View popviews = LayoutInflater.from(this).inflate(R.layout.popupwindow_layout, null);
		final PopupWindow popupWindow = new PopupWindow(popviews, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		TextView OneItem = (TextView) popviews.findViewById(R.id.OneItem);
		TextView AllItem = (TextView) popviews.findViewById(R.id.AllItem);
		OneItem.setText("删除草稿");
		AllItem.setText("清空草稿箱");
		OneItem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteItem(position);
				popupWindow.dismiss();
			}
		});
		AllItem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteAllItem();
				popupWindow.dismiss();
			}
		});
		// Being focusable, with a background drawable set, lets a touch outside or the back key
		// dismiss the popup.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The activity window is dimmed to half alpha while the popup is shown, and the dismiss
		// listener sets alpha back to 1 on the same attributes object.
		final WindowManager.LayoutParams wlBackground = this.getWindow().getAttributes();
		wlBackground.alpha = 0.5f;
		this.getWindow().setAttributes(wlBackground);
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				wlBackground.alpha = 1f;
				getWindow().setAttributes(wlBackground);
			}
		});
		popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Posts one micropost. The service name is passed as the second parameter of execute.
	 */
	class SendWeiBoTask extends AsyncTask<String, Void, String> {
		// The row and notification of this send are taken when the task is created.
		private final DraftBox sentBox = boxlist.get(listposition);
		private final int notifyId = sendingPosition;
		/**
		 * Set in doInBackground from the second execute argument and read in onPostExecute to
		 * choose which typed table row to delete.
		 */
		private String serviceName;
		@Override
		protected String doInBackground(String... params) {
			// Posts serviceName, the JSON data and the binding token as form fields; onPostExecute
			// treats a null reply as a network error and "outTime" as a busy server.
			String data = params[0];
			serviceName = params[1];
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("serviceName", serviceName));
			nameValuePairs.add(new BasicNameValuePair("data", data));
			nameValuePairs.add(new BasicNameValuePair("binding", AppContext.binding));
			String str = NetWork.post(UrlTools.url + UrlTools.url_path, nameValuePairs);
			return str;

		}

		@Override
		protected void onPostExecute(String str) {
			super.onPostExecute(str);
			try {
				if (str == null) {

					sentBox.setClickable(true);// 当发送失败时要恢复控件可点击
					adapter.changData(boxlist);

					Tools.showInfo(DraftBoxActivity.this, "网络异常,微贴发表失败");
					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyId);
					return;
				}
				if (str.equals("outTime")) {
					sentBox.setClickable(true);// 当发送失败时要恢复控件可点击
					adapter.changData(boxlist);

					Tools.showInfo(DraftBoxActivity.this, "网络繁忙,微贴发表失败");
					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyId);
					return;
				}
				// A return code of "-2" is treated as an expired login; the row is turned back on
				// and no rows are deleted.
				String returnCode = ReturnCodeParser.getReturnCode(str);
				if (returnCode.equals("-2")) {
					sentBox.setClickable(true);// 当发送失败时要恢复控件可点击
					adapter.changData(boxlist);

					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyId);
					Tools.showInfo(DraftBoxActivity.this, "登陆超时,请重新登录");
					return;
				}
				if (AddMicroPostMessageParser.addMicroPost(str).isResult()) {
					// The DraftBox row and the typed post row are deleted by the same id. The type
					// is the service name the task was started with.
					db.deleteById(DraftBox.class, sentBox.getId());

					if (serviceName.equals("addMicroPostF")) {

						db.deleteById(AddMicroPostF.class, sentBox.getId());

					} else if (serviceName.equals("addMicroPostDMany")) {
						db.deleteById(AddMicroPostDMany.class, sentBox.getId());
					} else if (serviceName.equals("addMicroPostL")) {

						db.deleteById(AddMicroPostL.class, sentBox.getId());

					} else if (serviceName.equals("addMicroPostV")) {

						db.deleteById(AddMicroPostV.class, sentBox.getId());
					}

					// After success the list is reread and two broadcasts are sent: "caogao_num"
					// as after deletes, and "index_shuaxin" through the application context.
					boxlist = db.findAllDraftBox(DraftBox.class);
					adapter.changData(boxlist);

					Intent intent = new Intent("caogao_num");
					sendBroadcast(intent);
					//刷新时间轴
					Intent intents = new Intent("index_shuaxin");
					context.sendBroadcast(intents);

					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyId);
					Tools.showInfo(DraftBoxActivity.this, "微贴发表成功");

				} else {
					sentBox.setClickable(true);// 当发送失败时要恢复控件可点击
					adapter.changData(boxlist);

					Tools.showInfo(DraftBoxActivity.this, "微贴发表失败！");
					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyId);
				}
			} catch (Exception e) {
				Tools.handle(e);
			}
		}

	}

	/**
	 * Sends one comment with the same reply handling as SendWeiBoTask, but shows English or
	 * Chinese hints according to mEns; the service name comes from AppContext.ADDMICCOMMENT.
	 */
	class SendCommentTask extends AsyncTask<String, Void, String> {
		// The row and notification of this send are taken when the task is created.
		private final DraftBox sentBox = boxlist.get(listposition);
		private final int notifyId = sendingPosition;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String data = params[0];
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("serviceName", AppContext.ADDMICCOMMENT));
			nameValuePairs.add(new BasicNameValuePair("data", data));
			nameValuePairs.add(new BasicNameValuePair("binding", AppContext.binding));
			String str = NetWork.post(UrlTools.url + UrlTools.url_path, nameValuePairs);
			return str;
		}

		@Override
		protected void onPostExecute(String str) {
			super.onPostExecute(str);

			try {
				if (null == str) {// 验证网络异常

					sentBox.setClickable(true);// 当发送失败时要恢复控件可点击
					adapter.changData(boxlist);

					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyId);
					if ("en".equals(mEns)) {
						Tools.showInfo(DraftBoxActivity.this, "Network exception, reply failed");
					} else {
						Tools.showInfo(DraftBoxActivity.this, "网络异常,回复失败");
					}
					return;
				}
				if (str.equals("outTime")) {
					sentBox.setClickable(true);// 当发送失败时要恢复控件可点击
					adapter.changData(boxlist);

					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyId);
					if ("en".equals(mEns)) {
						Tools.showInfo(DraftBoxActivity.this, "The network is busy and the reply fails");
					} else {
						Tools.showInfo(DraftBoxActivity.this, "网络繁忙,回复失败");
					}
					return;
				}
				String returnCode = ReturnCodeParser.getReturnCode(str);
				if (returnCode.equals("-2")) {
					sentBox.setClickable(true);// 当发送失败时要恢复控件可点击
					adapter.changData(boxlist);

					// On "-2" the activity is finished before the notification is cleared and the
					// hint is shown, and the hint still uses this activity as its context.
					finish();
					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyId);
					if ("en".equals(mEns)) {
						Tools.showInfo(DraftBoxActivity.this, "Login timeout, please log back in");
					} else {
						Tools.showInfo(DraftBoxActivity.this, "登陆超时,请重新登录");
					}
					return;
				}
				if (AddMicroCommentParser.addmicrocommnet(str).isResult()) {
					// The DraftBox row and the AddMicroComment row share the same id, so both are
					// removed before the list is reread.
					db.deleteById(DraftBox.class, sentBox.getId());
					db.deleteById(AddMicroComment.class, sentBox.getId());
					boxlist = db.findAllDraftBox(DraftBox.class);
					adapter.changData(boxlist);

					Intent intent = new Intent("caogao_num");
					sendBroadcast(intent);

					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyId);
					if ("en".equals(mEns)) {
						Tools.showInfo(DraftBoxActivity.this, "Reply to success");
					} else {
						Tools.showInfo(DraftBoxActivity.this, "回复成功");
					}
				} else {
					sentBox.setClickable(true);// 当发送失败时要恢复控件可点击
					adapter.changData(boxlist);

					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyId);
					if ("en".equals(mEns)) {
						Tools.showInfo(DraftBoxActivity.this, "Reply failed, please operate later");
					} else {
						Tools.showInfo(DraftBoxActivity.this, "回复失败,请稍后操作");
					}
				}
			} catch (Exception e) {
				Tools.handle(e);
			}
		}

	}
}
