/*
 * Front end for the feed: fetching pages or single posts, favoring, liking, deleting, commenting,
 * voting and publishing with or without photos, all delegated to a DynamicEngine with a new event
 * object per call. Several methods first call checkNoNet from BasePresenter and return early when
 * it reports true. Input errors are posted straight to EventEngine and never reach the engine.
 * Paged queries turn a 1-based page number into a skip of ten records per page.
 */
package com.zentario.mobile.presenter;

import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.param.DynamicParam;
import com.zentario.cloudframe.model.param.FavoriteParam;
import com.zentario.cloudframe.model.param.LikeCommentParam;
import com.zentario.cloudframe.model.param.LikeDynamicParam;
import com.zentario.cloudframe.model.param.RemoveCommentParam;
import com.zentario.cloudframe.model.param.RemoveDynamicParam;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.dao.DynamicEngine;
import com.zentario.mobile.dao.impl.DynamicEngineImpl;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.VoteMicroPost;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.comment.AddMicroComment;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;

import java.util.List;
import java.util.Map;

public class DynamicControl extends BasePresenter {

    private DynamicEngine mDynamicEngine;
    /**
     * Language code read once from RunTimeManager at construction; an existing instance keeps the
     * value it read.
     */
    private String mEns;

    public DynamicControl() {
        mEns = RunTimeManager.getInstance().getlanguage();
        mDynamicEngine = new DynamicEngineImpl();
    }

    /**
     * 拉取动态
     *
     * @param nextIndex 请求的页数
     */
    public void getDynamic(int nextIndex, String type) {
        EventList.DynamicEvent event = new EventList.DynamicEvent();
        // type is set before checkNoNet, so the event already carries it when that check receives
        // it.
        event.type = type;
        if (checkNoNet(event)) return;
        // Negative pages are rejected with an error event; 0 is accepted and treated like page 1.
        if (nextIndex < 0) {
            event.setOk(false);
            event.setMessage("输入非法!");
            EventEngine.post(event);
            return;
        }
        //由于请求的每页10条，所以skip*10
        int skip = Math.max(nextIndex - 1, 0) * 10;

        DynamicParam param = new DynamicParam();
        param.feedSort = "lastModifyDate";
        param.limit = 10;
        param.skip = skip;
        param.queryType = type;
        String baseMethod;

        // The follow mode in RunTimeManager picks getMyChatter01; any other value uses
        // getChatters01.
        if (StringUtils.equals(RunTimeManager.getInstance().getDynamicType(), "follow")) {
            baseMethod = "getMyChatter01";
        } else {
            baseMethod = "getChatters01";
        }
        mDynamicEngine.getDynamics(baseMethod, param, event);
    }


    /**
     * 查询某人的微博
     *
     * @param page   第几页
     * @param userId 用户id
     */
    public void getDynamicForOne(int page, String userId) {
        EventList.DynamicEvent event = new EventList.DynamicEvent();
        // The fixed type self marks the result as one user's feed for whoever receives the event.
        event.type = "self";
        if (checkNoNet(event)) return;
        if (page < 0) {
            event.setOk(false);
            event.setMessage("输入非法!");
            EventEngine.post(event);
            return;
        }
        //由于请求的每页10条，所以skip*10
        int skip = Math.max(page - 1, 0) * 10;


        DynamicParam param = new DynamicParam();
        param.feedSort = "lastModifyDate";
        param.userId = userId;
        param.skip = skip;
        param.queryType = "me";

        // Always uses getChatters01, whatever the follow mode, with userId and queryType me
        // narrowing the request.
        String baseMethod = "getChatters01";

        mDynamicEngine.getDynamics(baseMethod, param, event);
    }

    /**
     * 查询与项目相关的动态
     *
     * @param page
     * @param recordId
     */
    public void getDynamicsAboutRecord(int page, String recordId) {
        // There is no checkNoNet call here; page validation and the skip rule match getDynamic,
        // with queryType record and the given recordId.
        BeauEventList.DynamicListEvent event = new BeauEventList.DynamicListEvent();
        if (page < 0) {
            event.setOk(false);
            event.setMessage("输入非法!");
            EventEngine.post(event);
            return;
        }
        //由于请求的每页10条，所以skip*10
        int skip = Math.max(page - 1, 0) * 10;

        DynamicParam param = new DynamicParam();
        param.feedSort = "lastModifyDate";
        param.limit = 10;
        param.skip = skip;
        param.queryType = "record";
        param.recordId = recordId;
        mDynamicEngine.getDynamicsAboutRecord(param, event);
    }


    /**
     * 收藏微博动态
     *
     * @param id     动态的id
     * @param status true 代表收藏 false 代表取消收藏
     */
    public void Favorite(String id, boolean status) {
        EventList.FavotiteDynamicEvent event = new EventList.FavotiteDynamicEvent();

        FavoriteParam param = new FavoriteParam();
        param.feedId = id;
        // Encoded as 1 to add and -1 to remove; like and likeComment use the same encoding.
        param.favoriteOrUnfavorite = status ? "1" : "-1";
        mDynamicEngine.FavoriteDynamic(param, event);
    }

    /**
     * 点赞微博动态
     *
     * @param id     动态的id
     * @param status true 代表点赞 false 代表取消点赞
     */
    public void like(String id, boolean status) {
        EventList.LikeDynamicEvent event = new EventList.LikeDynamicEvent();

        LikeDynamicParam param = new LikeDynamicParam();
        param.feedId = id;
        param.likeOrDislike = status ? "1" : "-1";
        mDynamicEngine.LikeDynamic(param, event);
    }

    /**
     * 点赞评论
     *
     * @param id     评论的id
     * @param status true 点赞 false 取消点赞
     */
    public void likeComment(String id, boolean status) {
        EventList.LikeCommentEvent event = new EventList.LikeCommentEvent();

        LikeCommentParam param = new LikeCommentParam();
        param.commentId = id;
        param.likeOrDislike = status ? "1" : "-1";
        mDynamicEngine.LikeComment(param, event);
    }

    /**
     * 删除动态
     *
     * @param id
     */
    public void delete(String id) {
        EventList.DeleteDynamicEvent event = new EventList.DeleteDynamicEvent();

        RemoveDynamicParam param = new RemoveDynamicParam();
        param.feedId = id;
        mDynamicEngine.deleteDynamic(param, event);
    }

    public void deleteComment(String id) {
        EventList.DeleteCommentEvent event = new EventList.DeleteCommentEvent();

        RemoveCommentParam param = new RemoveCommentParam();
        param.commentId = id;
        mDynamicEngine.deleteComment(param, event);
    }

    /**
     * 获取单条动态
     *
     * @param id
     */
    public void getDynamic(String id) {
        EventList.DynamicSingleEvent event = new EventList.DynamicSingleEvent();

        // Fetches one post by id: limit 1, skip 0 and queryType findone.
        DynamicParam param = new DynamicParam();
        param.feedId = id;
        param.limit = 1;
        param.skip = 0;
        param.feedSort = "lastModifyDate";
        param.queryType = "findone";

        mDynamicEngine.getDynamic(param, event);
    }

    /**
     * 发表评论
     */
    public void sendComment(String content, String id) {
        DynamicEventList.SendCommentEvent event = new DynamicEventList.SendCommentEvent();

        // Blank content is rejected locally with an error event, and the engine is not called.
        if (StringUtils.isBlank(content)) {
            event.setOk(false);
            if ("en".equals(mEns)) {
                event.setMessage("评论内容不能为空");
            } else {
                event.setMessage("评论内容不能为空");
            }

            EventEngine.post(event);
            return;
        }
        AddMicroComment param = new AddMicroComment();
        param.setBody(content);
        param.setFeedid(id);
        mDynamicEngine.sendComment(param, event);
    }

    /**
     * 发表微博
     *
     * @param t
     * @param <T>
     */
    public <T> void sendCommonDynamic(T t, final String method) {
        // Generic over the parameter object. method names the server call; EventOrTaskPresenter,
        // for example, passes addMicroPostF with an AddMicroPostF.
        DynamicEventList.SendDynamicEvent sendDynamicEvent = new DynamicEventList.SendDynamicEvent();
        if (checkNoNet(sendDynamicEvent)) return;
        mDynamicEngine.sendDynamic(t, sendDynamicEvent, method);
    }

    /**
     * 上传图片并发表动态
     *
     * @param images 图片信息
     * @param info  其它参数信息
     */
    public void sendPhotoDynamic(List<AddImageInfo> images, AddMicroPostDMany info) {
        DynamicEventList.SendDynamicEvent sendDynamicEvent = new DynamicEventList.SendDynamicEvent();
        if (checkNoNet(sendDynamicEvent)) return;
        // Images and post fields go to the engine together; uploadPhoto handles both the upload
        // and the post.
        mDynamicEngine.uploadPhoto(images, info, sendDynamicEvent);
    }


    /**
     * 发起投票
     *
     * @param feedid
     * @param option
     */
    public void sendVote(String feedid, String option) {
        EventList.VoteDynamicEvent sendDynamicEvent = new EventList.VoteDynamicEvent();
        VoteMicroPost voteMicroPost = new VoteMicroPost();
        voteMicroPost.setFeedId(feedid);
        voteMicroPost.setOption(option);
        // No network check or validation here; feedid and option are sent as given.
        mDynamicEngine.voteDynamic(voteMicroPost, sendDynamicEvent);
    }

    /**
     * 上班 带图的
     *
     * @param images
     * @param info  其它参数信息
     * @param paths 路径
     */
    public void sendPhotoBull(List<AddImageInfo> images, Map<String, String> info, String paths) {
        DynamicEventList.SendDynamicEvent sendDynamicEvent = new DynamicEventList.SendDynamicEvent();
        if (checkNoNet(sendDynamicEvent)) return;
        // Passes a free-form field map and a paths string with the images; sendDataBull is the
        // same call without images.
        mDynamicEngine.bullUploadPhoto(images, info, sendDynamicEvent, paths);
    }

    /**
     * 考勤2  带图的
     *
     * @param images
     */
    public void sendPhotoKaoqin(List<AddImageInfo> images) {
        DynamicEventList.SendDynamicEvent sendDynamicEvent = new DynamicEventList.SendDynamicEvent();
        if (checkNoNet(sendDynamicEvent)) return;
        // Only the images are sent, with no other fields.
        mDynamicEngine.uploadPhotoKaoqin(images, sendDynamicEvent);
    }

    /**
     * 上班  无图片，纯数据
     *
     * @param info  其它参数信息
     * @param paths 路径
     */
    public void sendDataBull(Map<String, String> info, String paths) {
        DynamicEventList.SendDynamicEvent sendDynamicEvent = new DynamicEventList.SendDynamicEvent();
        if (checkNoNet(sendDynamicEvent)) return;
        mDynamicEngine.bullSendData(info, sendDynamicEvent, paths);
    }




}
