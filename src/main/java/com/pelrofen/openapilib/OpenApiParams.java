package com.pelrofen.openapilib;

import android.content.Intent;

/**
 * Options of a card recognition request, handed to the card app as extras of the request
 * intent (OpenApi sets its target).
 */
public class OpenApiParams {

	private static final String EXTRA_APP_ID = "appId";
	private static final String EXTRA_APP_KEY = "appKey";
	private static final String EXTRA_USER_ID = "userId";
	private static final String EXTRA_LANGUAGE = "recognizeLanguage";
	private static final String EXTRA_RETURN_CROP_IMAGE = "returnCropImage";
	private static final String EXTRA_SAVE_CARD = "saveCard";

	private String recognizeLanguage = "";
	private boolean returnCropImage;
	private boolean saveCard;

	/** 识别语言，空为自动 */
	public void setRecognizeLanguage(String recognizeLanguage) {
		this.recognizeLanguage = recognizeLanguage;
	}

	/** 是否返回名片剪裁图 */
	public void setReturnCropImage(boolean returnCropImage) {
		this.returnCropImage = returnCropImage;
	}

	/** 是否保存名片 */
	public void setSaveCard(boolean saveCard) {
		this.saveCard = saveCard;
	}

	public Intent create(String appId, String appKey, String userId) {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_APP_ID, appId);
		intent.putExtra(EXTRA_APP_KEY, appKey);
		intent.putExtra(EXTRA_USER_ID, userId);
		intent.putExtra(EXTRA_LANGUAGE, recognizeLanguage);
		intent.putExtra(EXTRA_RETURN_CROP_IMAGE, returnCropImage);
		intent.putExtra(EXTRA_SAVE_CARD, saveCard);
		return intent;
	}
}
