/*
 * Sends the app's feed, comment, like, favorite, vote and record requests to the server and
 * reports each outcome through an event object. The string-returning methods build a GET URL by
 * hand and return the response body directly. The other methods put a service name, a
 * Gson-serialized data payload and the runtime server binding into RequestParams, and AsyncClient
 * delivers a parsed model to the caller's event. Photo methods first post the image files to the
 * uploadImgMany service, then use the returned image ids in a second request that refers to them.
 * When some posts or a photo upload fail, the request object is stored as a draft in a per-user
 * local database.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.bus.BullKaoQInEvent;
import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.model.SendPhotoDynamicModel;
import com.zentario.cloudframe.model.param.DynamicParam;
import com.zentario.cloudframe.model.param.FavoriteParam;
import com.zentario.cloudframe.model.param.LikeCommentParam;
import com.zentario.cloudframe.model.param.LikeDynamicParam;
import com.zentario.cloudframe.model.param.RemoveCommentParam;
import com.zentario.cloudframe.model.param.RemoveDynamicParam;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.cloudframe.net.async.GsonHttpResponseHandler;
import com.zentario.cloudframe.net.model.DynamicPopj;
import com.zentario.cloudframe.net.model.dynamic.PopjModelList;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.DynamicEngine;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.ManyImage;
import com.zentario.mobile.entity.VoteMicroPost;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.addmicropost.AddMicroPostL;
import com.zentario.mobile.entity.addmicropost.AddMicroPostV;
import com.zentario.mobile.entity.chat.DraftBox;
import com.zentario.mobile.entity.comment.AddMicroComment;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.litesuits.android.log.Log;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request here carries a serviceName parameter that selects the server operation; the data
 * and binding values travel alongside it, in the body or in the query string.
 */
public class DynamicEngineImpl extends BaseEngine implements DynamicEngine {

    /**
     * 获取动态列表接口
     */
    @Override
    public String getMyChatter(String data) {
        // Starts as an empty string, so a failure anywhere in the try block returns "" rather than
        // null; callers must treat "" as no data.
        String result = "";
        try {
            // Encoding the caller's JSON keeps characters such as &, = and spaces from breaking
            // the query string; for example {"a":1} becomes %7B%22a%22%3A1%7D.
            String encode = URLEncoder.encode(data, "utf-8");
            // This variant takes its base from UrlTools and its binding from the static AppContext
            // value, unlike the 01 variants further down.
            String url = UrlTools.url + UrlTools.url_path + "serviceName=getMyChatter&data=" + encode
                    + "&binding=" + AppContext.binding;
            // trim only strips whitespace at the two ends of the assembled URL, such as a trailing
            // space carried in the binding value.
            url = url.trim();
            // The body is returned as raw text; no parsing happens here, so the caller decodes the
            // JSON itself.
            result = NetWork.get(url);
        } catch (Exception e) {
            // Any exception, including a failed encode or a network error, goes to Tools.handle,
            // and the method then returns the empty string.
            Tools.handle(e);
        }
        return result;
    }

    /**
     * Same request shape and failure handling as getMyChatter; only the serviceName sent to the
     * server differs.
     */
    @Override
    public String getChatters(String data) {
        String result = "";
        try {
            String encode = URLEncoder.encode(data, "utf-8");
            String url = UrlTools.url + UrlTools.url_path + "serviceName=getChatters&data=" + encode
                    + "&binding=" + AppContext.binding;
            url = url.trim();
            result = NetWork.get(url);
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

    @Override
    public String getMyChatter01(String data) {
        String result = "";
        try {
            String encode = URLEncoder.encode(data, "utf-8");
            // Same pattern as getMyChatter, but the base address comes from UrlManager.APP_UR
            // while the binding is still the static AppContext value.
            String url = UrlManager.APP_UR + UrlTools.url_path + "serviceName=getMyChatter01&data=" + encode
                    + "&binding=" + AppContext.binding;
            url = url.trim();
            result = NetWork.get(url);
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

    @Override
    public String getChatters01(String data) {
        String result = "";
        try {
            String encode = URLEncoder.encode(data, "utf-8");
            // Unlike the string methods above, this one appends its own "?" to the interface URL
            // and takes the binding from RunTimeManager, the same source the async methods use.
            String url = UrlManager.getInterfaceUrl() + "?serviceName=getChatters01&data=" + encode
                    + "&binding=" + RunTimeManager.getInstance().getServerBinding();
            url = url.trim();
            result = NetWork.get(url);
            // Logs the response body, not the URL, under the net tag.
            LogUtils.d("net","url:"+result);
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

    /**
     * 微帖投票
     */
    @Override
    public String voteMicroPost(String data) {
        String result = "";
        try {
            String encode = URLEncoder.encode(data, "utf-8");
            // Sends the vote as a synchronous GET through the APP_UR base; voteDynamic below sends
            // the same serviceName as an async POST through sendPost.
            String url = UrlManager.APP_UR  + UrlTools.url_path + "serviceName=voteMicroPost&data=" + encode
                    + "&binding=" + AppContext.binding;
            url = url.trim();
            result = NetWork.get(url);
        } catch (Exception e) {
            Tools.handle(e);
        }
        return result;
    }

    @Override
    public void getDynamics(String serviceName, DynamicParam params, EventList.DynamicEvent event) {
        // Loads a feed page with a caller-chosen serviceName; the params object is serialized with
        // Gson into the data field.
        String data = GsonUtil.Object2Json(params);
        RequestParams param = new RequestParams();
        param.put("serviceName", serviceName);
        param.put("data", data);
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        // This is the only async request in this class sent with AsyncClient.get; the response is
        // parsed into DynamicPopj and handed to the event through the handler.
        AsyncClient.getInstance().get(UrlManager.getInterfaceUrl(), param,
                new GsonHttpResponseHandler(DynamicPopj.class, event));
    }

    @Override
    public void FavoriteDynamic(FavoriteParam favoriteParam, EventList.FavotiteDynamicEvent favotiteDynamicEvent) {
        String data = GsonUtil.Object2Json(favoriteParam);
        RequestParams param = new RequestParams();
        // favoriteFeed is sent as a POST, and the handler parses the reply into FavoritePopj for
        // favotiteDynamicEvent.
        param.put("serviceName", "favoriteFeed");
        param.put("data", data);
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), param,
                new GsonHttpResponseHandler<PopjModelList.FavoritePopj>(PopjModelList.FavoritePopj.class, favotiteDynamicEvent));
    }

    @Override
    public void LikeDynamic(LikeDynamicParam likeDynamicParam, EventList.LikeDynamicEvent likeDynamicEvent) {
        String data = GsonUtil.Object2Json(likeDynamicParam);
        RequestParams param = new RequestParams();
        // praiseFeed likes a feed item; LikeComment below reuses the same LikePopj result type for
        // praiseComment.
        param.put("serviceName", "praiseFeed");
        param.put("data", data);
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), param,
                new GsonHttpResponseHandler<PopjModelList.LikePopj>(PopjModelList.LikePopj.class, likeDynamicEvent));
    }

    @Override
    public void deleteDynamic(RemoveDynamicParam param, EventList.DeleteDynamicEvent event) {
        String data = GsonUtil.Object2Json(param);
        RequestParams params = new RequestParams();
        // removeMicroPost deletes a post; its DeletePopj result type is shared with deleteComment.
        params.put("serviceName", "removeMicroPost");
        params.put("data", data);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), params,
                new GsonHttpResponseHandler<PopjModelList.DeletePopj>(PopjModelList.DeletePopj.class, event));
    }
    @Override
    public void LikeComment(LikeCommentParam param, EventList.LikeCommentEvent event) {
        String data = GsonUtil.Object2Json(param);
        RequestParams params = new RequestParams();
        params.put("serviceName", "praiseComment");
        params.put("data", data);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), params,
                new GsonHttpResponseHandler<PopjModelList.LikePopj>(PopjModelList.LikePopj.class, event));
    }

    /**
     * 删除评论
     */
    @Override
    public void deleteComment(RemoveCommentParam param, EventList.DeleteCommentEvent event) {
        // Routed through sendPost, which builds the same serviceName, data and binding params as
        // the inline methods above, here for removeMicroComment.
        sendPost(UrlManager.getInterfaceUrl(), PopjModelList.DeletePopj.class,event,
                param, "removeMicroComment");
    }
    @Override
    public void getDynamic(DynamicParam params, EventList.DynamicSingleEvent event) {
        String data = GsonUtil.Object2Json(params);
        RequestParams param = new RequestParams();
        // Fetches a single post through getChatters01, the service the synchronous getChatters01
        // method calls, but as an async POST delivered to a DynamicSingleEvent.
        param.put("serviceName", "getChatters01");
        param.put("data", data);
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), param,
                new GsonHttpResponseHandler<DynamicPopj>(DynamicPopj.class, event));
    }

    /**
     * 发送评论
     */
    @Override
    public void sendComment(AddMicroComment param, DynamicEventList.SendCommentEvent event) {
        // Routed through sendPost with addMicroComment; the reply is parsed into SendCommentPopj.
        sendPost(UrlManager.getInterfaceUrl(), PopjModelList.SendCommentPopj.class,event,
                param, "addMicroComment");
    }

    /**
     * 新增一条微帖，失败时存入草稿箱
     */
    @Override
    public <T> void sendDynamic(T params, final DynamicEventList.SendDynamicEvent event, final String serviceName) {
        // params is generic so any post type can be sent; its runtime class decides below which
        // draft table the failure path writes to.
        final RequestParams param = new RequestParams();
        param.put("serviceName", serviceName);
        param.put("data", GsonUtil.Object2Json(params));
        // Serializes params a second time only for the log line; the logged JSON is the same text
        // that goes into data.
        Log.d("taskdata", GsonUtil.Object2Json(params)+" "+serviceName);
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), param,
                new GsonHttpResponseHandler<PopjModelList.SendCommentPopj>(PopjModelList.SendCommentPopj.class, event) {

                    @Override
                    public void onLoginInvalid() {
                        // Marks the event failed with a message saying the login expired and
                        // auto-login is running, plus status code 10006, so listeners can tell
                        // this case from an ordinary failure.
                        mEvent.setOk(false);
                        mEvent.setMessage("登录失效 ，正在 执行自动登录");
                        mEvent.setStatusCode(10006);
                        EventEngine.post(mEvent);
                    }

                    @Override
                    public void onFailure(ErrorInfo error) {
                        // Only AddMicroPostF, AddMicroPostL and AddMicroPostV are saved as drafts
                        // here; any other type, including the AddMicroPostDMany that uploadPhoto
                        // forwards to this method, is reported without being saved.
                        if(params instanceof AddMicroPostF){
                            saveWtF((AddMicroPostF)params);
                        }
                        else if(params instanceof AddMicroPostL){
                            saveWtL((AddMicroPostL)params);
                        }
                        else if(params instanceof AddMicroPostV){
                            saveWtV((AddMicroPostV)params);
                        }
                        // The draft save runs before the event is posted, so when listeners react
                        // the draft row is already written; a failed save only prints a stack
                        // trace and its false result is not checked.
                        mEvent.setOk(false);
                        mEvent.setMessage(error.getErrorMessage());
                        EventEngine.post(mEvent);
                    }
                });
    }
    @Override
    public <T> void sendBull(T params, DynamicEventList.SendDynamicEvent event,final  String msg) {
        RequestParams requestParams=new RequestParams();
        // msg becomes the serviceName, such as "insert" from bullUploadPhoto, and objectApiName
        // fixes the target object as yxzcgljl.
        requestParams.put("serviceName",msg);
        requestParams.put("objectApiName","yxzcgljl");
        // params is put in as is, not through Gson; the callers in this class pass an
        // already-built JSON array string such as createJson's output.
        requestParams.put("data",params);
        requestParams.put("binding",RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), requestParams,
                new GsonHttpResponseHandler<PopjModelList.SendCommentPopj>(PopjModelList.SendCommentPopj.class, event) {

                    @Override
                    public void onLoginInvalid() {
                        // Login expiry only marks the event failed, without the message and status
                        // code that sendDynamic sets.
                        mEvent.setOk(false);
                        EventEngine.post(mEvent);
                    }

                    @Override
                    public void onFailure(ErrorInfo error) {

                        mEvent.setOk(false);
                        mEvent.setMessage(error.getErrorMessage());
                        EventEngine.post(mEvent);
                    }
                });
    }


    @Override
    public void uploadPhotoKaoqin(List<AddImageInfo> photoUrl,  final DynamicEventList.SendDynamicEvent event) {
        // Builds upload metadata only for paths whose file exists; missing files are skipped
        // without notice, so list can be shorter than photoUrl.
        List<ManyImage> list = new ArrayList<>();
        // Requires a non-empty photoUrl: get(0) throws IndexOutOfBoundsException on an empty list
        // before any request is made.
        Log.d("imagepath", photoUrl.get(0).getImagePath());
        for (int i = 0; i < photoUrl.size(); i++) {
            if (new File(photoUrl.get(i).getImagePath()).exists()) {
                ManyImage m = new ManyImage();
                m.setImgName(photoUrl.get(i).getImagePath());
                m.setAddress("");
                m.setImgHeight("");
                m.setImgWidth("");
                m.setImgId("");
                // Every entry is labelled jpg and sent with empty size, id and address fields;
                // only the name carries the local path.
                m.setImgType("jpg");
                list.add(m);
            }
        }
        // The second pass repeats the existence check in the same order, so imagePaths[i] lines up
        // with list entry i; for paths a (exists), b (missing) and c (exists), both hold two
        // entries, for a and c.
        String[] imagePaths = new String[list.size()];
        int n = 0;
        for (int i = 0; i < photoUrl.size(); i++) {
            if (new File(photoUrl.get(i).getImagePath()).exists()) {
                imagePaths[n++] = photoUrl.get(i).getImagePath();
            }
        }
        String json = GsonUtil.Object2Json(list);
        // Spaces become %20 before URL encoding, so the percent sign is encoded too: a b.jpg turns
        // into a%20b.jpg and then a%2520b.jpg, which reads back as a%20b.jpg after one decode.
        json = json.replaceAll(" ", "%20");
        Log.d("decode", "decode:" + json);
        try {
            // UTF-8 is always available on Java, so this catch only logs; if it ever ran, the JSON
            // would be sent without this encoding.
            json = URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams paramsMoreFile = new RequestParams();
        for (int i = 0; i < imagePaths.length; i++) {
            try {
                File f = new File(imagePaths[i]);
                // Files are attached as file1, file2 and so on in imagePaths order, matching the
                // metadata order in data; a FileNotFoundException only logs and the loop moves to
                // the next file.
                paramsMoreFile.put("file" + (i + 1), f, f.getName());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        String url = UrlManager.getInterfaceUrl();
        // serviceName, data and binding go in the query string while the body holds only the
        // files, which is why data was URL-encoded by hand above.
        url += "?serviceName=uploadImgMany&data=" + json +
                "&binding=" + RunTimeManager.getInstance().getServerBinding();
        // The handler gets a null event, so every callback below reports through the captured
        // event parameter instead of the handler's own mEvent.
        AsyncClient.getInstance().post(url, paramsMoreFile, new GsonHttpResponseHandler<PopjModelList.UploadBitmapPopj>(PopjModelList.UploadBitmapPopj.class, null) {

            @Override
            public void onSuccess(PopjModelList.UploadBitmapPopj object) {
                Log.d("onSuccess", "成功");
                SendPhotoDynamicModel model = object.data;
                String[] imageIds = model.imgId;
                // A reply without image ids counts as an upload failure and is routed to
                // onFailure, which reports error 101 with its message through the caller's event.
                if (imageIds == null || imageIds.length == 0) {
                    onFailure(new ErrorInfo(101, "上传图片失败"));
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < imageIds.length; i++) {
                    sb.append(imageIds[i] + ",");
                }
                String acceptOrigin = sb.toString();
                // Only the first returned id is forwarded, inside a BullKaoQInEvent on the event
                // bus; on success the caller's event is not posted, so listeners must subscribe to
                // BullKaoQInEvent.
                BullKaoQInEvent bullKaoQInEvent = new BullKaoQInEvent(imageIds[0]);
                EventEngine.post(bullKaoQInEvent);

            }

            // Inserts the payload into the object named gzjl under the given serviceName and
            // reports through the passed event; apart from the object name it matches sendBull.
            public <T> void sendBullJob(T object, final DynamicEventList.SendDynamicEvent event, final String msg) {
                RequestParams paramsa=new RequestParams();
                paramsa.put("serviceName",msg);
                paramsa.put("objectApiName","gzjl");
                paramsa.put("data",object);
                paramsa.put("binding",RunTimeManager.getInstance().getServerBinding());
                AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), paramsa,
                        new GsonHttpResponseHandler<PopjModelList.SendCommentPopj>(PopjModelList.SendCommentPopj.class, event) {

                            @Override
                            public void onLoginInvalid() {
                                mEvent.setOk(false);
                                EventEngine.post(mEvent);
                            }

                            @Override
                            public void onFailure(ErrorInfo error) {
                                mEvent.setOk(false);
                                mEvent.setMessage(error.getErrorMessage());
                                EventEngine.post(mEvent);
                            }
                        });
            }

            // Same as sendBullJob but targets the object named kqxx and takes its payload as a
            // ready string.
            public <T> void sendBullKaoqin(final DynamicEventList.SendDynamicEvent event, final String msg, String data) {
                RequestParams paramsa=new RequestParams();
                paramsa.put("serviceName",msg);
                paramsa.put("objectApiName","kqxx");
                paramsa.put("data",data);
                paramsa.put("binding",RunTimeManager.getInstance().getServerBinding());
                AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), paramsa,
                        new GsonHttpResponseHandler<PopjModelList.SendCommentPopj>(PopjModelList.SendCommentPopj.class, event) {

                            @Override
                            public void onLoginInvalid() {
                                mEvent.setOk(false);
                                EventEngine.post(mEvent);
                            }

                            @Override
                            public void onFailure(ErrorInfo error) {
                                mEvent.setOk(false);
                                mEvent.setMessage(error.getErrorMessage());
                                EventEngine.post(mEvent);
                            }
                        });
            }

            @Override
            public void onFailure(ErrorInfo error) {
                // Failures, including the missing-id case above, mark the caller's event failed
                // and carry the error message.
                event.setOk(false);
                event.setMessage(error.getErrorMessage());
                EventEngine.post(event);
            }

            @Override
            public void onLoginInvalid() {
                // Mirrors sendDynamic's login-expired report, with status code 10006, on the
                // caller's event.
                event.setOk(false);
                event.setMessage("登录失效 ，正在 执行自动登录");
                event.setStatusCode(10006);
                EventEngine.post(event);
            }
        });
    }
    /**
     * 上传图片
     */
    @Override
    public void uploadPhoto(List<AddImageInfo> photoUrl, final AddMicroPostDMany addMicroPostDMany, final DynamicEventList.SendDynamicEvent event) {
        // Same preparation as uploadPhotoKaoqin: metadata and file parts cover only paths that
        // exist, and an empty photoUrl throws at the log line.
        List<ManyImage> list = new ArrayList<>();
        Log.d("imagepath", photoUrl.get(0).getImagePath());
        for (int i = 0; i < photoUrl.size(); i++) {
            if (new File(photoUrl.get(i).getImagePath()).exists()) {
                ManyImage m = new ManyImage();
                m.setImgName(photoUrl.get(i).getImagePath());
                m.setAddress("");
                m.setImgHeight("");
                m.setImgWidth("");
                m.setImgId("");
                m.setImgType("jpg");
                list.add(m);
            }
        }
        String[] imagePaths = new String[list.size()];
        int n = 0;
        for (int i = 0; i < photoUrl.size(); i++) {
            if (new File(photoUrl.get(i).getImagePath()).exists()) {
                imagePaths[n++] = photoUrl.get(i).getImagePath();
            }
        }
        String json = GsonUtil.Object2Json(list);
        json = json.replaceAll(" ", "%20");
        Log.d("decode", "decode:" + json);
        try {
            json = URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams paramsMoreFile = new RequestParams();
        for (int i = 0; i < imagePaths.length; i++) {
            try {
                File f = new File(imagePaths[i]);
                paramsMoreFile.put("file" + (i + 1), f, f.getName());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        String url = UrlManager.getInterfaceUrl();
        url += "?serviceName=uploadImgMany&data=" + json +
                "&binding=" + RunTimeManager.getInstance().getServerBinding();
        // First of two steps for a multi-image post: after the files upload, the returned ids are
        // written into addMicroPostDMany and the post itself goes out through sendDynamic.
        AsyncClient.getInstance().post(url, paramsMoreFile, new GsonHttpResponseHandler<PopjModelList.UploadBitmapPopj>(PopjModelList.UploadBitmapPopj.class, null) {

            @Override
            public void onSuccess(PopjModelList.UploadBitmapPopj object) {
                Log.d("onSuccess", "成功");
                SendPhotoDynamicModel model = object.data;
                String[] imageIds = model.imgId;
                if (imageIds == null || imageIds.length == 0) {
                    onFailure(new ErrorInfo(101, "上传图片失败"));
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < imageIds.length; i++) {
                    sb.append(imageIds[i] + ",");
                }
                String acceptOrigin = sb.toString();
                // Drops the trailing comma from the joined ids, so ids a, b and c give "a,b,c,"
                // and then "a,b,c"; the check above guarantees at least one id, so the string is
                // never empty here.
                addMicroPostDMany.setFileIds(acceptOrigin.substring(0, acceptOrigin.length() - 1));
                // From here on, the outcome is reported by sendDynamic's handler through the same
                // event.
                sendDynamic(addMicroPostDMany, event, "addMicroPostDMany");
            }

            @Override
            public void onFailure(ErrorInfo error) {
                // Saves the post with the full list of the caller's paths, including any skipped
                // above for not existing, before reporting the failure.
                saveWtP(addMicroPostDMany,photoUrl);
                event.setOk(false);
                event.setMessage(error.getErrorMessage());
                EventEngine.post(event);
            }

            @Override
            public void onLoginInvalid() {
                event.setOk(false);
                event.setMessage("登录失效 ，正在 执行自动登录");
                event.setStatusCode(10006);
                EventEngine.post(event);
            }
        });
    }

    /**
     * Stores an AddMicroPostF as a draft in the current user's database and returns true only when
     * the save did not throw.
     */
    public boolean saveWtF(AddMicroPostF addMicroPostF){
        boolean result = false;
        DbUtils db = createDb();
        DraftBox draftBox = createBox(db);
        // leixing tags the draft with the post type; each saveWt method writes its own type string
        // here and fills the matching post field.
        draftBox.setLeixing("addMicroPostF");
        // Parent and post are linked in both directions before saving, and only the post object is
        // passed to saveBindingId.
        addMicroPostF.setParent(draftBox);
        draftBox.setAddMicroPostF(addMicroPostF);
        try {
            db.saveBindingId(addMicroPostF);
            result = true;
        } catch (DbException e) {
            // A DbException is only printed, leaving result false for the caller.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same steps as saveWtF, for AddMicroPostL.
     */
    public boolean saveWtL(AddMicroPostL addMicroPostL){
        boolean result = false;
        DbUtils db = createDb();
        DraftBox draftBox = createBox(db);
        draftBox.setLeixing("addMicroPostL");
        addMicroPostL.setParent(draftBox);
        draftBox.setAddMicroPostL(addMicroPostL);
        try {
            db.saveBindingId(addMicroPostL);
            result = true;
        } catch (DbException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same steps as saveWtF, for AddMicroPostV.
     */
    public boolean saveWtV(AddMicroPostV addMicroPostV){
        boolean result = false;
        DbUtils db = createDb();
        DraftBox draftBox = createBox(db);
        draftBox.setLeixing("addMicroPostV");
        addMicroPostV.setParent(draftBox);
        draftBox.setAddMicroPostV(addMicroPostV);
        try {
            db.saveBindingId(addMicroPostV);
            result = true;
        } catch (DbException e) {
            e.printStackTrace();
        }

        return result;
    }

    public boolean saveWtP(AddMicroPostDMany addMicroPostDMany,List<AddImageInfo> photoUrl){
        boolean result = false;
        DbUtils db = createDb();
        DraftBox draftBox = createBox(db);
        // Joins the paths with commas, so a.jpg and b.jpg give "a.jpg,b.jpg"; an empty list leaves
        // the empty string.
        String joinedImagePaths = "";
        if (photoUrl.size()>0){
            joinedImagePaths = photoUrl.get(0).getImagePath();
            for (int i=1;i<photoUrl.size();i++){
                joinedImagePaths = joinedImagePaths+","+photoUrl.get(i).getImagePath();
            }
        }
        // The draft keeps the local image paths, since no server image ids exist after a failed
        // upload.
        addMicroPostDMany.setList(joinedImagePaths);
        draftBox.setLeixing("addMicroPostDMany");
        addMicroPostDMany.setParent(draftBox);
        draftBox.setAddMicroPostDMany(addMicroPostDMany);
        try {
            db.saveBindingId(addMicroPostDMany);
            result = true;
        } catch (DbException e) {
            e.printStackTrace();
        }

        return result;
    }

    private DbUtils createDb() {
        // Opens the draft database named after the current user, so user id 42 gives 42box.db and
        // each account's drafts stay in their own file; getUser() must return a user because its
        // userId is read directly.
        return DbUtils.create(AppContext.getInstance(), UserManager.getManager().getUser().userId + "box.db");
    }

    private DraftBox createBox(DbUtils db) {
        // Fills the fields shared by every draft: type "2", isNew "1", clickable, and the current
        // time; each saveWt method then sets the post-specific parts.
        DraftBox draftBox = new DraftBox();
        draftBox.setType("2");
        draftBox.setTime(Tools.getTime(System.currentTimeMillis()));
        draftBox.setIsNew("1");
        draftBox.setClickable(true);
        return draftBox;
    }

    @Override
    public void voteDynamic(VoteMicroPost param, EventList.VoteDynamicEvent event) {
        // Async counterpart of voteMicroPost above: the same serviceName goes through sendPost and
        // the reply is parsed into VotePopj.
        sendPost(UrlManager.getInterfaceUrl(), PopjModelList.VotePopj.class,event, param, "voteMicroPost");
    }

    private <T> void sendPost(String url, Class<T> clazz, DataEvent<T> event,
                              Object param, String serviceName) {
        // Builds the standard serviceName, data and binding params, with param serialized by Gson,
        // then hands them to the overload below.
        String data = GsonUtil.Object2Json(param);
        RequestParams params = new RequestParams();
        params.put("serviceName", serviceName);
        params.put("data", data);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        sendPost(url, params, clazz,event);
    }

    private <T> void sendPost(String url, RequestParams params,Class<T> clazz , DataEvent<T> event ) {
        // Posts to the interface URL and lets a GsonHttpResponseHandler parse the body into clazz
        // for the event.
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), params,new GsonHttpResponseHandler<T>(clazz, event));
    }

    @Override
    public void getDynamicsAboutRecord(DynamicParam params, BeauEventList.DynamicListEvent event) {
        // The empty braces make an anonymous subclass, so the List<DynamicModel> type argument
        // stays in its class metadata where reflection can read it at runtime.
        EventRequest<List<DynamicModel>> request = new EventRequest<List<DynamicModel>>() {};
        request.setEvent(event);
        // This four-argument sendPost is not one of the private overloads in this class; it takes
        // the EventRequest and the getChatters01 service.
        sendPost(params, request, "getChatters01", true);

    }
    @Override
    public void bullUploadPhoto(List<AddImageInfo> photoUrl, final Map<String,String> jsonMessage, final DynamicEventList.SendDynamicEvent event, final String isxunjian) {
        // Same file preparation and uploadImgMany request as uploadPhoto; on success the ids are
        // attached to an inspection or work record built from jsonMessage.
        List<ManyImage> list = new ArrayList<>();
        Log.d("imagepath", photoUrl.get(0).getImagePath());
        for (int i = 0; i < photoUrl.size(); i++) {
            if (new File(photoUrl.get(i).getImagePath()).exists()) {
                ManyImage m = new ManyImage();
                m.setImgName(photoUrl.get(i).getImagePath());
                m.setAddress("");
                m.setImgHeight("");
                m.setImgWidth("");
                m.setImgId("");
                m.setImgType("jpg");
                list.add(m);
            }
        }
        String[] imagePaths = new String[list.size()];
        int n = 0;
        for (int i = 0; i < photoUrl.size(); i++) {
            if (new File(photoUrl.get(i).getImagePath()).exists()) {
                imagePaths[n++] = photoUrl.get(i).getImagePath();
            }
        }
        String json = GsonUtil.Object2Json(list);
        json = json.replaceAll(" ", "%20");
        Log.d("decode", "decode:" + json);
        try {
            json = URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams paramsMoreFile = new RequestParams();
        for (int i = 0; i < imagePaths.length; i++) {
            try {
                File f = new File(imagePaths[i]);
                paramsMoreFile.put("file" + (i + 1), f, f.getName());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        String url = UrlManager.getInterfaceUrl();
        url += "?serviceName=uploadImgMany&data=" + json +
                "&binding=" + RunTimeManager.getInstance().getServerBinding();
        AsyncClient.getInstance().post(url, paramsMoreFile, new GsonHttpResponseHandler<PopjModelList.UploadBitmapPopj>(PopjModelList.UploadBitmapPopj.class, null) {

            @Override
            public void onSuccess(PopjModelList.UploadBitmapPopj object) {
                Log.d("onSuccess", "成功");
                SendPhotoDynamicModel model = object.data;
                String[] imageIds = model.imgId;
                if (imageIds == null || imageIds.length == 0) {
                    onFailure(new ErrorInfo(101, "上传图片失败"));
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < imageIds.length; i++) {
                    sb.append(imageIds[i] + ",");
                }
                String acceptOrigin = sb.toString();
                Log.d("---imageIds", imageIds.length);
                // "yeah" 表示巡检记录，否则为工作记录
                if("yeah".equals(isxunjian)){
                    // createJson puts at most three image ids into the record, and sendBull
                    // inserts it into yxzcgljl.
                    sendBull(createJson(jsonMessage,imageIds), event,"insert");
                }
                else{
                    // The other path builds the payload with createJsonNewjob and inserts it into
                    // gzjl through the handler's own sendBullJob; the payload is built a second
                    // time only for the log line.
                    sendBullJob(createJsonNewjob(jsonMessage,imageIds), event,"insert");
                    Log.d("---json", createJsonNewjob(jsonMessage,imageIds)+"---");
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                event.setOk(false);
                event.setMessage(error.getErrorMessage());
                EventEngine.post(event);
            }

            @Override
            public void onLoginInvalid() {
                event.setOk(false);
                event.setMessage("登录失效 ，正在 执行自动登录");
                event.setStatusCode(10006);
                EventEngine.post(event);
            }

            // Declared inside the anonymous handler so onSuccess can call it; the event passed in
            // is the caller's event captured by bullUploadPhoto.
            public <T> void sendBullJob(T object, final DynamicEventList.SendDynamicEvent event, final String msg) {
                RequestParams paramsa=new RequestParams();
                paramsa.put("serviceName",msg);
                paramsa.put("objectApiName","gzjl");
                paramsa.put("data",object);
                paramsa.put("binding",RunTimeManager.getInstance().getServerBinding());
                AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), paramsa,
                        new GsonHttpResponseHandler<PopjModelList.SendCommentPopj>(PopjModelList.SendCommentPopj.class, event) {

                            @Override
                            public void onLoginInvalid() {
                                mEvent.setOk(false);
                                EventEngine.post(mEvent);
                            }

                            @Override
                            public void onFailure(ErrorInfo error) {
                                mEvent.setOk(false);
                                mEvent.setMessage(error.getErrorMessage());
                                EventEngine.post(mEvent);
                            }
                        });
            }
        });
    }
    @Override
    public void bullSendData(Map<String, String> jsonMessage, DynamicEventList.SendDynamicEvent event,String isxunjian) {

        //创建一个Gson对象
        Gson gson = new Gson();
        RequestParams params=new RequestParams();
        params.put("serviceName","insert");
        params.put("objectApiName","yxzcgljl");
        // Sends a record with no images: the map is serialized whole, so {"qkms":"x"} becomes
        // [{"qkms":"x"}], the same one-element array form createJson builds; the object name stays
        // yxzcgljl whatever isxunjian holds.
        params.put("data","["+gson.toJson(jsonMessage)+"]");
        params.put("binding",RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), params,
                new GsonHttpResponseHandler<PopjModelList.SendCommentPopj>(PopjModelList.SendCommentPopj.class, event) {

                    @Override
                    public void onLoginInvalid() {
                        mEvent.setOk(false);
                        EventEngine.post(mEvent);
                    }

                    @Override
                    public void onFailure(ErrorInfo error) {
                        mEvent.setOk(false);
                        mEvent.setMessage(error.getErrorMessage());
                        EventEngine.post(mEvent);
                    }
                });
    }


    /**
     * Maps form values from jsonMessage to the record's field names and returns a one-element JSON
     * array string, or null if a put throws JSONException.
     */
    public String createJson(Map<String, String> jsonMessage, String[] imageIds){
        JSONObject object = new JSONObject();
        try {
            object.put("czlx","巡检");
            // Keys can differ between map and record, e.g. map key zczt fills zt; a key missing
            // from the map yields null, and org.json's put with a null value leaves that field
            // out.
            object.put("zt",jsonMessage.get("zczt"));
            object.put("qkms",jsonMessage.get("qkms"));
            object.put("sl",jsonMessage.get("zcsl"));
            object.put("dyjxs",jsonMessage.get("dyjxs"));
            object.put("dymendian",jsonMessage.get("dymendian"));
            object.put("czdd",jsonMessage.get("czdd"));
            object.put("name",jsonMessage.get("name"));
            object.put("dyyxzc",jsonMessage.get("yxzc"));
            object.put("czzb",jsonMessage.get("czzb"));
            object.put("czsj", jsonMessage.get("czsj"));
           // Requires at least one id, which the upload callback guarantees; 1 id fills xctp1, 2
           // ids fill xctp1 and xctp2, and 3 or more fill xctp1 to xctp3 and drop the rest.
           if(imageIds.length<2){
               object.put("xctp1", imageIds[0]);
           }else if(imageIds.length==2){
               object.put("xctp1", imageIds[0]);
               object.put("xctp2", imageIds[1]);
        }else{
               object.put("xctp1", imageIds[0]);
               object.put("xctp2", imageIds[1]);
               object.put("xctp3", imageIds[2]);
        }
            // Brackets wrap the object because the record is sent as an array holding one object.
            String jsonstring= "["+object.toString()+"]";
            return jsonstring;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }
    public String createJsonNewjob(Map<String, String> jsonMessage, String[] imageIds){
        JSONObject object = new JSONObject();
        Log.d("---a.leng",imageIds.length+"---");
        try {
            // Same approach as createJson for work records, with its own key mapping, e.g. map key
            // md fills dymd and wwzb fills wzzb, and a fixed zt value.
            object.put("gzlx",jsonMessage.get("gzlx"));
            object.put("dyjxs",jsonMessage.get("jxs"));
            object.put("qkms",jsonMessage.get("qkms"));
            object.put("sj",jsonMessage.get("sj"));
            object.put("dymd",jsonMessage.get("md"));
            object.put("jssj",jsonMessage.get("jssj"));
            object.put("wzzb",jsonMessage.get("wwzb"));
            object.put("dd",jsonMessage.get("dd"));
            object.put("zt","新建");
            // With 1 to 4 ids, each id is written only when it is non-null and non-empty; with 0
            // or 5 or more ids no case matches and the record has no picture fields.
            switch (imageIds.length){
               case 1:
                   if(imageIds[0]!=null&&!"".equals(imageIds[0])){
                       object.put("xctp1", imageIds[0]);
                   }
                 break;
                case 2:
                    if(imageIds[0]!=null&&!"".equals(imageIds[0])){
                        object.put("xctp1", imageIds[0]);
                    }
                    if(imageIds[1]!=null&&!"".equals(imageIds[1])){
                        object.put("xctp2", imageIds[1]);
                    }
                   break;
                case 3:
                    if(imageIds[0]!=null&&!"".equals(imageIds[0])){
                        object.put("xctp1", imageIds[0]);
                    }
                    if(imageIds[1]!=null&&!"".equals(imageIds[1])){
                        object.put("xctp2", imageIds[1]);
                    }
                    if(imageIds[2]!=null&&!"".equals(imageIds[2])){
                        object.put("xctp3", imageIds[2]);
                    }
                    break;
                case 4:
                    if(imageIds[0]!=null&&!"".equals(imageIds[0])){
                        object.put("xctp1", imageIds[0]);
                    }
                    if(imageIds[1]!=null&&!"".equals(imageIds[1])){
                        object.put("xctp2", imageIds[1]);
                    }
                    if(imageIds[2]!=null&&!"".equals(imageIds[2])){
                        object.put("xctp3", imageIds[2]);
                    }
                    if(imageIds[3]!=null&&!"".equals(imageIds[3])){
                        object.put("xctp4", imageIds[3]);
                    }
                    break;
            }
            String jsonstring= "["+object.toString()+"]";
            return jsonstring;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

}
