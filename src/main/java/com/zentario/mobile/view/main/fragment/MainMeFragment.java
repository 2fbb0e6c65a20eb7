/*
 * Shows the signed-in user's own profile screen. The fields are first filled from the locally
 * cached UserModel, with counters set to zero. They are replaced when ContactPresenter delivers a
 * ChatUser to onGettedUser. A popup, opened from the title bar's right action or the
 * R.id.individuation text, offers two paths. One sets a header background by chaining a mode
 * chooser, the camera or gallery, and a square crop written to the cache directory. The other
 * edits basic info, and its result is copied into the shown user and the cached UserModel. The
 * fragment registers with EventEngine in init and unregisters in onDestroy.
 */
package com.zentario.mobile.view.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.ImageUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.UserBasicInfoForUpdate;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.ContactPresenter;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.activity.UpdateInfoActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.crop.Crop;
import com.zentario.mobile.view.crop.ShowSelectPictureModeActivity;
import com.zentario.mobile.view.dynamic.DynamicOneListActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.litesuits.android.log.Log;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 个人信息界面
 */
public class MainMeFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarClickListener, IContactUserInfo, IEventLife {

    private Button allBtn;
    private TextView mText;
    /**
     * Built in init with this fragment as the IContactUserInfo callback, so it must exist before
     * initData asks it for network data.
     */
    private ContactPresenter mContactPresenter;

    @Bind(R.id.chat_me_info)
    RelativeLayout chat_me_info;

    @Bind(R.id.chat_me_likenum)
    TextView chat_me_likenum;

    @Bind(R.id.chat_me_liuyannum)
    TextView chat_me_liuyannum;

    @Bind(R.id.chat_me_zhushinum)
    TextView chat_me_zhushinum;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.user_address)
    TextView user_address;
    @Bind(R.id.user_attr_container)
    LinearLayout user_attr_container;
    @Bind(R.id.user_company)
    TextView user_company;
    @Bind(R.id.user_dynamices)
    TextView user_dynamices;
    @Bind(R.id.user_email)
    TextView user_email;
    @Bind(R.id.user_follow)
    ImageView user_follow;
    @Bind(R.id.user_logo)
    ImageView user_logo;
    @Bind(R.id.user_message)
    ImageView user_message;
    @Bind(R.id.user_mobile_phone)
    TextView user_mobile_phone;
    @Bind(R.id.user_name)
    TextView user_name;
    @Bind(R.id.user_phone)
    TextView user_phone;

    /**
     * Request code that onActivityResult matches against after takeCam or pickPic starts another
     * activity.
     */
    private int TAKE_PHOTO = 100;
    /**
     * Both takeCam and pickPic start their activities with this code, so a single onActivityResult
     * branch handles both camera and gallery results.
     */
    private int CAT_PHOTO = 101;

    private int SETTING_BEIJING = 102;
    private int CAT_SETTING_BEIJING = 103;

    /**
     * The profile on screen: built from the cache in refreshUserfromCache, replaced by
     * onGettedUser and patched after the edit page returns; clickDynamices and openUpdatePage read
     * it.
     */
    private ChatUser user;
    /**
     * Kept so a new showWindow call and the popup's own click handlers can dismiss the current
     * popup first.
     */
    private PopupWindow popupWindow;
    private ImageView topimg, photo, location;
    private String picPath;
    private Bitmap imgresult;
    /**
     * Null until an UpdateUserEvent copies it from MainUIActivity; openUpdatePage forwards
     * whatever it holds at that moment.
     */
    public Bitmap imgphoto;

    @Override
    public void init() {
        super.init();
        // Paired with unRegister in onDestroy, so the fragment receives EventEngine events for its
        // whole lifetime.
        register();
        mContactPresenter = new ContactPresenter(this);
        initViews();
        initHeader();
        initData();
        initBackground();
    }

    private void initViews() {
        allBtn = (Button) findViewById(R.id.allmenubtn);
        allBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same event as onClickLeft, so this button and the title bar's left image behave
                // alike.
                EventEngine.post(new MenuToggleEvent(false, false));
            }
        });

        mText = (TextView) findViewById(R.id.individuation);
        mText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same popup as the title bar's right action in onClickRight.
                showWindow(v);
            }
        });
    }

    private void initHeader() {
        headerbar.setTitle("关于我");
        headerbar.setRightText("个性化");
        headerbar.setRightText("个性化");
        headerbar.setLeftImageResource(R.drawable.menu_btn);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.completeProgress();
        // INVISIBLE keeps the two icons' layout space while hiding them, so the rest of the header
        // does not shift.
        user_message.setVisibility(View.INVISIBLE);
        user_follow.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        // The cache fills the screen at once; the network reply arrives later through onGettedUser
        // and overwrites it.
        refreshUserfromCache();
        refreshUserInfoFromNet();
    }

    private void initBackground() {
        // The same path that beginCrop writes to, so a background cropped earlier is loaded again
        // on the next init, for example user id 42 gives <cacheDir>/42.png; with no bitmap the
        // layout's default background stays.
        String back_URL = mContext.getCacheDir().getAbsolutePath()
                + File.separator
                + UserManager.getManager().getUser().userId
                + ".png";
        Bitmap bitmap = ImageUtils.getBitmap(back_URL);
        if (bitmap != null) {
            chat_me_info.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
    }

    /**
     * RGB_565 stores two bytes per pixel with no alpha channel, and EXACTLY scales the image to
     * the target view's size.
     */
    private DisplayImageOptions getUserLogoDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    private void refreshUserInfoFromNet() {
        // 请求服务器
        mContactPresenter.getUserInfoChatter(UserManager.getManager().getUser().userId);
    }

    private void refreshUserfromCache() {
        UserModel user = UserManager.getManager().getUser();
        ChatUser chatUser = new ChatUser();

        // The counters and dates are given "0" because UserModel supplies none of them, so the
        // three counter views show 0 until network data arrives.
        chatUser.setCommentednum(String.valueOf(0));
        chatUser.setPhone(user.phone);
        chatUser.setFeedandcomnum(String.valueOf(0));
        chatUser.setPraisenum(String.valueOf(0));
        chatUser.setTitle(user.roleName);
        chatUser.setEmail(user.email);
        chatUser.setName(user.userName);
        chatUser.setLastModifyDate(String.valueOf(0));
        chatUser.setCreateDate(String.valueOf(0));
        chatUser.setMobile(user.mobilePhone);

        // Empty strings rather than unset fields, so the address view and the edit page get text
        // and not missing values.
        chatUser.setAddress("");
        chatUser.setAboutme("");
        // Must be assigned before refreshUIAndData, which reads user.getName() and the other
        // getters.
        this.user = chatUser;
        refreshUIAndData();
    }

    public void onEventMainThread(EventList.UpdateUserEvent event) {
        // Casts the host to MainUIActivity and reads its public bitmap, keeping a copy for
        // openUpdatePage as well as showing it.
        imgphoto = ((MainUIActivity) getActivity()).imgphoto;
        user_logo.setImageBitmap(imgphoto);
    }

    private void refreshLogo() {
        String userId = UserManager.getManager().getUser().userId;
        // The image URL comes from the user id; the fallback background colour is derived from a
        // hash of that id, and the text label from the current user's name.
        UserUtils.setLogoRound(UrlTools.getTopImage(userId),
                user_logo,
                UserUtils.getBackGroudColorByUserIdHash(userId, mContext),
                UserUtils.getNickRowName(user.getName()),
                mContext);
    }

    @SuppressLint("NewApi")
    private void refreshUIAndData() {
        refreshLogo();

        user_attr_container.setVisibility(View.VISIBLE);

        // The counters are strings in ChatUser, so they go straight into setText without
        // formatting.
        chat_me_liuyannum.setText(user.getFeedandcomnum());
        chat_me_zhushinum.setText(user.getCommentednum());
        chat_me_likenum.setText(user.getPraisenum());

        user_name.setText(user.getName());
        user_company.setText(user.getEmail());
        user_email.setText(user.getEmail());
        user_phone.setText(user.getPhone());
        user_mobile_phone.setText(user.getMobile());
        user_address.setText(user.getAddress());
        // Enabled only after a user is filled in, so clickDynamices is normally reached with user
        // set.
        user_dynamices.setEnabled(true);
    }


    @OnClick(R.id.user_dynamices)
    public void clickDynamices() {
        if (user == null) {
            return;
        }
        Intent intent = new Intent(mContext, DynamicOneListActivity.class);
        intent.putExtra("userName", user.getName());
        // The id comes from UserManager because the ChatUser built from the cache never has an id
        // set.
        intent.putExtra("userId", UserManager.getManager().getUser().userId);
        mContext.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    @Override
    public void onClickLeft(View v) {
        EventEngine.post(new MenuToggleEvent(false, false));
    }

    @Override
    public void onClickRight(View v) {
        this.showWindow(v);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_userinfo;
    }

    @Override
    public void onGettedUser(DataEvent<ChatUser> event) {
        // On error the reply is dropped and the values already shown, cached or earlier, stay on
        // screen.
        if (event.isError()) {
            return;
        }
        user = event.getData();
        // 填充UI
        this.refreshUIAndData();
    }

    private void showWindow(View v) {
        dissmissPopuWindow();
        View contentView = View.inflate(mContext, R.layout.popup_item2, null);
        TextView bgtextview = (TextView) contentView
                .findViewById(R.id.setting_bg);
         /* updatedate */
        TextView updateinfo = (TextView) contentView.findViewById(R.id.update_info);
        // The popup is 4/9 of the screen width, for example 1080 × 4 / 9 = 480 px.
        popupWindow = new PopupWindow(contentView,
                DensityUtils.getScreenWidth(getActivity()) * 4 / 9,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Giving the popup a background drawable makes outside touches and the back key dismiss it
        // on older Android releases, together with the two flags above.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        int popupWidth = popupWindow.getWidth();
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // The x offset is measured from the anchor's left edge: with a 1080 px screen and a 480 px
        // popup it is 598, which leaves a 2 px gap at the right only when the anchor starts at x =
        // 0.
        int start = screenWidth - popupWidth - 2;
        popupWindow.showAsDropDown(v, start, 2);
        bgtextview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dissmissPopuWindow();
                Intent intent = new Intent(getActivity(),
                        ShowSelectPictureModeActivity.class);
                // The chooser returns its choice under "pic.type" with request code 1001, handled
                // in onActivityResult.
                startActivityForResult(intent, 1001);
            }
        });
                /* updatedata */
        updateinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissPopuWindow();
                openUpdatePage();
            }
        });
    }

    private void openUpdatePage() {
        // Snapshots the current user; name and img go out, but the result branch for 701 copies
        // back only six other fields.
        UserBasicInfoForUpdate userInfo = new UserBasicInfoForUpdate();
        Intent intent = new Intent(mContext, UpdateInfoActivity.class);
        userInfo.setEmail(user.getEmail());
        userInfo.setMobile(user.getMobile());
        userInfo.setPhone(user.getPhone());
        userInfo.setTitle(user.getTitle());
        userInfo.setAddress(user.getAddress());
        userInfo.setAbout(user.getAboutme());
        userInfo.setImg(user.getImg());
        userInfo.setName(user.getName());
        userInfo.setImgphoto(imgphoto);
        intent.putExtra("chatuser", userInfo);
        startActivityForResult(intent, 701);
    }

    private void dissmissPopuWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Cleared so a second dismiss call, from showWindow or a handler, does nothing.
            popupWindow = null;
        }
    }

    private void beginCrop(Uri source) {
        // Written to the cache under the user's id, the same file initBackground reads, so the
        // crop persists across restarts.
        Uri destination = Uri.fromFile(new File(mContext.getCacheDir(),
                UserManager.getManager().getUser().userId + ".png"));
        // asSquare forces a 1:1 crop; the result comes back to this fragment under
        // Crop.REQUEST_CROP.
        new Crop(source).output(destination).asSquare().start(MainMeFragment.this);
    }

    private void takeCam() {
        // No output file is set, so the image arrives only in the result intent; the source==null
        // case below handles that.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAT_PHOTO);
    }

    private void pickPic() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // A gallery pick returns a content URI in getData, which beginCrop can pass on directly.
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CAT_PHOTO);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            Uri croppedImageUri = Crop.getOutput(result);
            try {
                // Reads the cropped file back through the content resolver; on failure the trace
                // is printed and the background stays as it was.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                        mContext.getContentResolver(),
                        Crop.getOutput(result));
                chat_me_info
                        .setBackgroundDrawable(new BitmapDrawable(bitmap));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == 404) {
            // Crop reports its failures with result code 404 and a Throwable from which the
            // message is taken.
            Toast.makeText(mContext, Crop.getError(result).getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("SdCardPath")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // No separator sits between the two codes, so resultCode -1 with requestCode 101 logs as
        // "1 -1101".
        Log.d("activityresultcode", 1 + " " + resultCode + requestCode);
        // Any result without an intent, including a cancel with no data, is only logged and
        // changes nothing.
        if (intent == null) {
            Log.d("activityresultcode", 1 + " " + resultCode + requestCode + "null");
        } else {
            if (requestCode == 1001) {
                // Value 1 starts the camera, 2 the gallery; the default 0 or any other value does
                // nothing.
                int pictype = intent.getIntExtra("pic.type", 0);
                Log.d("activityresultcode", 1 + " " + resultCode + requestCode);
                switch (pictype) {
                    case 1:
                        takeCam();
                        break;
                    case 2:
                        pickPic();
                        break;

                }
            } else if (requestCode == CAT_PHOTO && resultCode == getActivity().RESULT_OK) {
                Log.d("activityresultcode", 1 + " " + resultCode + requestCode);
                Uri source = intent.getData();
                if (source == null) {
                    // The camera, started with no output file, returns only a thumbnail under
                    // "data"; the media store keeps it so the crop has a picture to read.
                    source = Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                            (Bitmap) intent.getParcelableExtra("data"), null, null));
                }
                // Camera and gallery results both reach the crop through this call, since they
                // share CAT_PHOTO.
                beginCrop(source);
            } else if (requestCode == CAT_PHOTO && resultCode == getActivity().RESULT_OK) {
                Log.d("activityresultcode", 1 + " " + resultCode + requestCode);
                beginCrop(intent.getData());
            } else if (requestCode == Crop.REQUEST_CROP) {
                Log.d("activityresultcode", 1 + " " + resultCode + requestCode);
                handleCrop(resultCode, intent);
            } else if (requestCode == 701 && (resultCode == getActivity().RESULT_OK || resultCode == 101)) {
                Log.d("activityresultcode", 1 + " " + resultCode + requestCode);
                UserBasicInfoForUpdate newuser = (UserBasicInfoForUpdate) intent.getSerializableExtra("user.new");
                // Updates the shown ChatUser in place; the name and image are left as they were.
                user.setEmail(newuser.getEmail());
                user.setMobile(newuser.getMobile());
                user.setPhone(newuser.getPhone());
                user.setTitle(newuser.getTitle());
                user.setAddress(newuser.getAddress());
                user.setAboutme(newuser.getAbout());

                // Only email and mobile are written back to the cached UserModel and saved, so the
                // next refreshUserfromCache shows those two edits.
                UserModel localuser = UserManager.getManager().getUser();
                localuser.email = user.getEmail();
                localuser.mobilePhone = user.getMobile();
                UserManager.getManager().saveUser(localuser);
                refreshUIAndData();
            } else {
                Log.d("activityresultcode", 1 + " " + resultCode + requestCode);
            }
        }
    }

    @Override
    public void register() {
        // Paired with uregister below; both are called from this fragment's own lifecycle methods.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }
}
