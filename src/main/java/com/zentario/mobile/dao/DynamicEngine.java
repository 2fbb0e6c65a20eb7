/*
 * Declares the feed operations: listing and fetching posts, deleting, voting, favoriting and
 * liking posts, and deleting, liking and sending comments. It also covers several photo and
 * form-data uploads. Most calls report through an event object the caller passes in; the five
 * String-returning methods hand back their result directly, and four of those are deprecated.
 */
package com.zentario.mobile.dao;

import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.param.DynamicParam;
import com.zentario.cloudframe.model.param.FavoriteParam;
import com.zentario.cloudframe.model.param.LikeCommentParam;
import com.zentario.cloudframe.model.param.LikeDynamicParam;
import com.zentario.cloudframe.model.param.RemoveCommentParam;
import com.zentario.cloudframe.model.param.RemoveDynamicParam;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.VoteMicroPost;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.comment.AddMicroComment;
import com.zentario.mobile.event.BeauEventList;

import java.util.List;
import java.util.Map;

public interface DynamicEngine {

	void getDynamics(String type, DynamicParam param,
			EventList.DynamicEvent dynamicListEvent);

	void getDynamic(DynamicParam param,
			EventList.DynamicSingleEvent dynamicSingleEvent);

	void deleteDynamic(RemoveDynamicParam param,
			EventList.DeleteDynamicEvent deleteDynamicEvent);
	void voteDynamic(VoteMicroPost param,
			EventList.VoteDynamicEvent voteDynamicEvent);
	void FavoriteDynamic(FavoriteParam param,EventList.FavotiteDynamicEvent favotiteDynamicEvent);
	
	void LikeDynamic(LikeDynamicParam param, EventList.LikeDynamicEvent likeDynamicEvent);

	void deleteComment(RemoveCommentParam param,
			EventList.DeleteCommentEvent deleteCommentEvent);

	void LikeComment(LikeCommentParam param, EventList.LikeCommentEvent likeCommentEvent);

	void sendComment(AddMicroComment param, DynamicEventList.SendCommentEvent sendCommentEvent);

	/**
	 * Uploads the image list together with the post in reply, reporting through the send event.
	 */
	void uploadPhoto(List<AddImageInfo> beans, AddMicroPostDMany reply,
		DynamicEventList.SendDynamicEvent mCurrEvent);

	/**
	 * Deprecated lookups that take a user id and return a String instead of reporting through an
	 * event.
	 */
	@Deprecated
	String getMyChatter(String currentUserId);
	@Deprecated
	String getMyChatter01(String currentUserId);
	
	@Deprecated
	String getChatters(String currentUserId);
	@Deprecated
	String getChatters01(String currentUserId);

	/**
	 * Takes the same DynamicParam as getDynamics but reports through the BeauEventList list event.
	 */
	void getDynamicsAboutRecord(DynamicParam param,
			BeauEventList.DynamicListEvent dynamicListEvent);

	/**
	 * Unlike uploadPhoto, the caller supplies the form fields as a map and the target URL.
	 */
	void bullUploadPhoto(List<AddImageInfo> beans,
			Map<String, String> param01, DynamicEventList.SendDynamicEvent mCurrEvent, String url);

	void bullSendData(Map<String, String> param01,
			DynamicEventList.SendDynamicEvent mCurrEvent, String url);

	<T> void sendBull(T param001, DynamicEventList.SendDynamicEvent mCurrEvent, String url);

	<T> void sendDynamic(T param, DynamicEventList.SendDynamicEvent mCurrEvent, String url);

	/**
	 * Takes the vote as a JSON string and returns a String directly, with no event.
	 */
	String voteMicroPost(String json);

	void uploadPhotoKaoqin(List<AddImageInfo> beans,
			DynamicEventList.SendDynamicEvent mCurrEvent);
}
