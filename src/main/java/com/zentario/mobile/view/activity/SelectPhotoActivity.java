/*
 * Lets the user pick up to nine images from the device's MediaStore, one folder at a time, and
 * hands the picks back through AppContext. On creation, one background thread groups every image
 * path into albums, and another loads the "Camera" folder and posts it to the handler, which
 * builds the grid adapter and attaches choicePhoto's selection listener. Tapping the title or
 * popup area opens a list of albums; choosing one posts an EventBus event, and onEvent reloads the
 * grid for that folder. Selections live in mSelectedPhotos and hashMap alongside a thumbnail
 * strip, and removePath keeps all three and the button label in step.
 */
package com.zentario.mobile.view.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zentario.cloudframe.model.Album;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AlbumListViewAdapter;
import com.zentario.mobile.adapter.ChoicePhotoAdapter;
import com.zentario.mobile.adapter.GridViewAdapter;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.util.photo.TestEvent;
import com.zentario.mobile.util.photo.Util;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.LoadingView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectPhotoActivity extends BaseActivity implements View.OnClickListener{
	@Override
	public int getLayoutId() {
		return R.layout.select_photo;
	}
	private HorizontalScrollView scroll_view;
	  private EventBus eventBus;
	  private Context context;
	private GridView gridView;
	private Button okButton;
    private ImageView btn_cancel;
    private ListView listView;
    private RelativeLayout popup;
    private TextView title;
    private LoadingView loading;
    private ChoicePhotoAdapter choiceadapter;
	private GridViewAdapter gridViewAdapter;
	private AlbumListViewAdapter listViewAdapter;
	private PopupWindow popupWindow;
	private LinearLayout selectedImageLayout;
	/**
	 * Paths shown in the grid for the current folder. This list is replaced whenever a folder is
	 * loaded, while mSelectedPhotos survives folder changes and is passed to each new
	 * GridViewAdapter.
	 */
	private ArrayList<String> mPhotos = new ArrayList<String>();
	private ArrayList<String> mSelectedPhotos = new ArrayList<String>();
	private ArrayList<Album> albums;
	/**
	 * Maps each selected path to its thumbnail in selectedImageLayout; its keys mirror
	 * mSelectedPhotos and stop the same path from being added twice.
	 */
	private HashMap<String, ImageView> hashMap = new HashMap<String, ImageView>();
	private boolean isfanhui=true;
	/**
	 * Language code read once; "en" picks the English labels, and any other value picks the
	 * Chinese ones.
	 */
	private String mEns= RunTimeManager.getInstance().getlanguage();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			context=this;
			setupView();
			addListener();
		} catch (Exception e) {
			Tools.handle(e);
		}
	}
	private void setupView() {
		// The field is assigned only after the whole scan finishes, so it stays null until then.
		new Thread(){
			public void run() {
				albums = getAlbums();	
			};
		}.start();
		// Registering here lets onEvent receive the TestEvent posted from the album popup;
		// onDestroy unregisters it.
		eventBus = EventBus.getDefault();
	    eventBus.register(this);
		gridView = (GridView) findViewById(R.id.grid_view);
		selectedImageLayout = (LinearLayout) findViewById(R.id.selected_image_layout);
		scroll_view = (HorizontalScrollView) findViewById(R.id.scrollview);
		btn_cancel = (ImageView) findViewById(R.id.cancelbtn);
		title=(TextView) findViewById(R.id.title);
		title.setWidth(DensityUtils.getScreenWidth(mContext)/3);
		popup=(RelativeLayout) findViewById(R.id.popup);
		okButton = (Button) findViewById(R.id.ok_button);
		loading=(LoadingView) findViewById(R.id.loading);
		// The label shows the running total against the cap of nine, counting
		// AppContext.isSelectedNum plus this screen's picks: 3 from there and 2 here give "(5/9)".
		if("en".equals(mEns)){
			okButton.setText("complete"+"("+(AppContext.isSelectedNum+mSelectedPhotos.size())+"/9)");
		}else{
			okButton.setText("完成"+"("+(AppContext.isSelectedNum+mSelectedPhotos.size())+"/9)");
		}
		// The grid stays hidden behind the loading view until the handler receives the first
		// folder's paths.
		loading.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.INVISIBLE);
		title.setText("Camera");
		title.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		okButton.setOnClickListener(this);
		popup.setOnClickListener(this);
		// Loads the "Camera" folder off the UI thread and sends it as message 1 to handler, which
		// runs on the UI thread.
		new Thread(){
			public void run() {
				ArrayList<String> photos = getPhotos("Camera");
				handler.obtainMessage(1, photos).sendToTarget();
			};
		}.start();
	}
	@Override
	public void onClick(View v) {
	switch(v.getId()){
		case R.id.cancelbtn:
			finish();
			break;
		case R.id.ok_button:
			// On confirm, the same mSelectedPhotos list object is stored in
			// AppContext.selectPhotos for the caller; the result intent carries no extras.
			if (mSelectedPhotos.size() > 0) {
				Intent intent = new Intent();
				isfanhui=true;
				AppContext.selectPhotos=mSelectedPhotos;
				setResult(RESULT_OK, intent);
				finish();
			} else {
				Tools.showInfo(context, "亲，您还没有选择图片哦！");
			}
			break;
		case R.id.title:
			// albums are loaded on a background thread and may not be ready yet
			if(albums==null||albums.size()<1){
				return;
			}
			ShowPopup(v);
			break;
		case R.id.popup:
			if(albums==null||albums.size()<1){
				return;
			}
			ShowPopup(v);
			break;
	}
	}
	private void addListener() {
		if (gridViewAdapter != null) {
			choicePhoto();
		}
	}
	@Override
	public void onDestroy() {
		eventBus.unregister(this);
		super.onDestroy();
	}
	  /**
	   * Attaches the grid's toggle listener; it has to be called again for every new
	   * GridViewAdapter, as the handler and onEvent do.
	   */
	  private void choicePhoto() {
		
		gridViewAdapter.setOnItemClickListener(new GridViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(final ToggleButton toggleButton,
					final int position, final String path, boolean isChecked) {
				// At the cap, every tap unchecks the toggle. If the path was already selected it
				// is removed, which frees a slot; otherwise a toast reports the nine-image limit.
				if (AppContext.isSelectedNum + mSelectedPhotos.size() >= 9) {
					toggleButton.setChecked(false);
					if (!removePath(path)) {
						Toast.makeText(SelectPhotoActivity.this, "只能选择9张图片", 200).show();
					}
					return;
				}
				if (isChecked) {//选中的
					// A check on a path that already has a thumbnail is ignored, so the selection
					// list never holds duplicates.
					if(!hashMap.containsKey(path)){
						final ImageView choose_imageview = (ImageView) LayoutInflater.from(SelectPhotoActivity.this).inflate(R.layout.choose_imageview, selectedImageLayout,false);
						selectedImageLayout.addView(choose_imageview);
						// The scroll is delayed so the strip has measured the new child first.
						// With the layout 900 px wide and the scroll view 720 px, it scrolls to
						// x=180; nothing moves while everything fits.
						choose_imageview.postDelayed(new Runnable() {

							@Override
							public void run() {
								int scroll = selectedImageLayout.getMeasuredWidth()- scroll_view.getWidth();
								if (scroll > 0) {
									scroll_view.smoothScrollTo(scroll, 0);
								}
							}
						}, 100);
						hashMap.put(path, choose_imageview);
						//将选中的图片的路径添加到list
						mSelectedPhotos.add(path);
						// The thumbnail is loaded from mPhotos at the grid position, which matches
						// path as long as the adapter was built on the current mPhotos.
						Constants.imageLoader.displayImage("file://"
								+ mPhotos.get(position), choose_imageview,
								Constants.image_display_options,
								new Util.AnimateFirstDisplayListener());
						// Tapping a thumbnail in the strip deselects it, unchecking the grid
						// toggle and removing the path from the selection.
						choose_imageview.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								toggleButton.setChecked(false);
								removePath(path);
							}
						});
						if("en".equals(mEns)){
							okButton.setText("complete"+"("+(AppContext.isSelectedNum+mSelectedPhotos.size())+"/9)");
						}else{
							okButton.setText("完成"+"("+(AppContext.isSelectedNum+mSelectedPhotos.size())+"/9)");	
						}
					}
				}else{//取消选择
					removePath(path);
				}
			}
		});
	}
	protected void ShowPopup(View v) {
		// The popup and its list are built once, with whatever albums exist at the first show, and
		// reused afterwards; only the item listener is reattached on each show.
		if(popupWindow==null){
			View view=LayoutInflater.from(this).inflate(R.layout.choice_photo, null);
			listView=(ListView) view.findViewById(R.id.listview);
			choiceadapter=new ChoicePhotoAdapter(context, albums);
			listView.setAdapter(choiceadapter);
			int workWidth=getWindowManager().getDefaultDisplay().getWidth();
		    popupWindow=new PopupWindow(view,workWidth,DensityUtils.getScreenHeight(mContext)/2);
		}
	    popupWindow.setFocusable(true);
		// Making the popup touchable outside and giving it a background drawable lets a tap
		// outside dismiss it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		   WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);  
		   // This offset centres the popup under the anchor: a 200 px anchor and a 1080 px popup
		   // give 100 - 540 = -440.
		   int xPos=v.getWidth()/2-popupWindow.getWidth()/2;
		   popupWindow.showAsDropDown(v,xPos,0);  
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The choice goes out through EventBus rather than a direct call; onEvent reads
				// the position back from the bundle and looks up the folder name in choiceadapter.
				AppContext.choiceposition=position;
				  TestEvent event = new TestEvent("list_view_item_click");
				  //通过EventBus发射事件,
				  isfanhui=false;
	              Bundle bundle = new Bundle();
	              bundle.putInt("position",position);
	              event.set_bundle(bundle);
	              eventBus.post(event);
	              if(popupWindow!=null){
	            	  popupWindow.dismiss();
	              }
		         }
	    	});
	     }
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) { 
	   // Back finishes without setting a result, so the caller gets RESULT_CANCELED and
	   // AppContext.selectPhotos is left as it was.
	   if (keyCode == KeyEvent.KEYCODE_BACK) {
		   finish();
	       return true; 
	   }
	       return super.onKeyDown(keyCode, event); 
	    } 
	  private ArrayList<String> getPathList(){
		  ArrayList<String> pathlist = new ArrayList<String>();
		  ContentResolver mContentResolver = getContentResolver();
		  String[] projection = {MediaStore.Images.Media.DATA};
	      // Sorting by bucket display name keeps images of one folder next to each other, which
	      // getAlbums relies on because it only counts runs of consecutive paths.
	      Cursor cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
	    		  null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
	          while (cursor.moveToNext()) {
	              String path = cursor.getString(0);
	              pathlist.add(path);
	          }
	          if (cursor != null) { 
	        	  cursor.close();
	          }
	          return pathlist;
	  }
	    /**
	     * 遍历所有保存的图片的路径，并去除相同路径，获取文件夹
	     * @return 所有文件夹列表
	     */
	    public ArrayList<Album> getAlbums() {
	    	// Walks the sorted paths and closes an album whenever the folder name from Util.getDir
	    	// changes; the first path of each run becomes its cover. For a/1, a/2, b/3 this yields
	    	// album a with "(2)" and cover a/1, then album b with "(1)" and cover b/3.
	    	ArrayList<Album> albums = new ArrayList<Album>();
	    	ArrayList<String> pL = new ArrayList<String>();
	        pL = getPathList();
	        int n = pL.size();
	        if (n > 0) {
	            String currentAlbumName = "";
	            int nImages = 0;
	            String coverPath = "";
	            for (int i = 0; i < n; i++) {
	                String path = pL.get(i);
	                String aName = Util.getDir(path);
	                if (!"".equals(currentAlbumName)) {
	                    if (!currentAlbumName.equals(aName)) {
	                        Album album = new Album();
	                        album.mName = currentAlbumName;
	                        album.mNum = "(" + nImages + ")";
	                        album.mCoverUrl = coverPath;
	                        albums.add(album);
	                        
	                        coverPath = path;
	                        nImages = 1;
	                        currentAlbumName = aName;
	                    } else
	                        ++nImages;
	                } else {
	                    coverPath = path;
	                    nImages = 1;
	                    currentAlbumName = aName;
	                }
	            }
	            // The last run is never closed inside the loop, so it is added here; with no
	            // images the list comes back empty.
	            Album album = new Album();
	            album.mName = currentAlbumName;
	            album.mNum = "(" + nImages + ")";
	            album.mCoverUrl = coverPath;
	            
	            albums.add(album);
	        }
	        return albums;
	    }
	    /**
	     * 获取文件夹下的所有图片的路径
	     * @param a 文件夹名
	     * @return  图片的所有路径列表
	     */
	    public ArrayList<String> getPhotos(String a) {
	    	ArrayList<String> photoNames = new ArrayList<String>();
	        ContentResolver mContentResolver = getContentResolver();
		    String[] projection = {MediaStore.Images.Media.DATA};
	        // Scans every image on external storage, highest _ID first, and keeps those whose
	        // folder name equals the argument exactly, so the cost grows with the whole library
	        // rather than with the folder.
	        Cursor cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
		    		  null, null,MediaStore.Images.Media._ID + " DESC");
	        if (cursor.moveToFirst()) {
	            int columnIndex = -1;
	            columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
	            int n = cursor.getCount();
	            for (int i = 0; i < n; i++) {
	                cursor.moveToPosition(i);
	                String path = cursor.getString(columnIndex);
	                String dirName = Util.getDir(path);
	                if (dirName.equals(a)) {
	                	photoNames.add(path);
	                }
	            }
	        }
	        if (cursor != null) { 
	        	  cursor.close();
	        }
	        return photoNames;
	    }
	    /**
	     * Returns false when the path is not selected, which the cap check in choicePhoto uses to
	     * decide whether to show the limit toast.
	     */
	    private boolean removePath(String path) {
			if (hashMap.containsKey(path)) {
				selectedImageLayout.removeView(hashMap.get(path));
				hashMap.remove(path);
				removeOneData(mSelectedPhotos, path);
				if("en".equals(mEns)){
					okButton.setText("complete"+"("+(AppContext.isSelectedNum+mSelectedPhotos.size())+"/9)");
				}else{
					okButton.setText("完成"+"("+(AppContext.isSelectedNum+mSelectedPhotos.size())+"/9)");
				}
				return true;
			}
			return false;
		}
		/**
		 * Removes only the first equal entry; the hashMap check keeps duplicates out, so one
		 * removal is enough.
		 */
		private void removeOneData(ArrayList<String> lists, String path) {
			for (int i = 0; i < lists.size(); i++) {
				if (lists.get(i).equals(path)) {
					lists.remove(i);
					return;
				}
			}
		}
	  /**
	   * EventBus calls this by its method name for each posted TestEvent. It runs on the posting
	   * thread, here the UI thread, including the MediaStore query for the chosen folder.
	   */
	  public void onEvent(TestEvent event) {
		    if(event.get_string().equals("list_view_item_click")){
		    	 Bundle bundle = event.get_bundle();
		    	 gridView.setVisibility(View.VISIBLE);
	    		 String dirName=choiceadapter.getItem(bundle.getInt("position")).getmName();
	    		 title.setText("");
				 title.setText(dirName);
				 mPhotos = getPhotos(dirName);
				 gridViewAdapter = new GridViewAdapter(getApplicationContext(),mPhotos, mSelectedPhotos);
				 gridView.setAdapter(gridViewAdapter);
				 choicePhoto();
		    }
	  }
	  Handler handler=new Handler(){
		  @Override
		public void handleMessage(Message msg) {
			  // The Camera adapter is built only if none exists yet, so if the user already chose
			  // a folder through the popup, the late Camera result does not replace it.
			  if(msg.what==1){
				  loading.setVisibility(View.GONE);
				  gridView.setVisibility(View.VISIBLE);
				  if(gridViewAdapter==null){
					  mPhotos = (ArrayList<String>) msg.obj;
					  gridViewAdapter = new GridViewAdapter(getApplicationContext(),mPhotos, mSelectedPhotos);
					  gridView.setAdapter(gridViewAdapter);
					  choicePhoto();
				  }
			  }
		}
	  };
}
