package com.zentario.cloudframe.net.model.dynamic;

import com.zentario.cloudframe.model.SendPhotoDynamicModel;
import com.zentario.cloudframe.net.model.BaseNetModel;
import com.zentario.cloudframe.net.model.DataRequest;

/**
 * 
 * 返回的Model集合
 * 
 */
public class PopjModelList {
	// 删除
	public static class DeletePopj extends BaseNetModel {
	}

	// SendComment
	public static class SendCommentPopj extends BaseNetModel {
	}

	// Vote
	public static class VotePopj extends BaseNetModel {
	}

	// uplodpotoAdd
	public static class UploadBitmapPopj extends DataRequest<SendPhotoDynamicModel> {
	}

	// 喜欢
	public static class LikePopj extends BaseNetModel {
	}

	// 收藏
	public static class FavoritePopj extends BaseNetModel {
	}

	// 巡检sendxunjian
	public static class SendBullXunJian extends BaseNetModel {
	}

}
