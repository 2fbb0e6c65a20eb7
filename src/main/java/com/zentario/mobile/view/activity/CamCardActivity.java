/*
 * Starts an external business-card recognition app as soon as the screen opens, turns the returned
 * vCard into a lead or into a customer plus contact, and uploads it to the server. Control runs
 * onCreate → testRecognizeCapture → onActivityResult → showResult → save. save does its network
 * calls on background threads and reports each outcome to the handler as a message code. Every
 * final code closes the progress dialog, shows a toast and finishes the activity. The fields vv,
 * lead, contact and kehu are written in save and then read by those threads and by the handler, so
 * save must finish filling them before the next step runs.
 */
package com.zentario.mobile.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.dao.DownLoadCamCardDao;
import com.zentario.mobile.entity.ContactEntity;
import com.zentario.mobile.entity.CustomerEntity;
import com.zentario.mobile.entity.KeHuMessage;
import com.zentario.mobile.entity.LeadEntity;
import com.zentario.mobile.entity.Vcard;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.HandleParser;
import com.zentario.mobile.parser.KeHuParser;
import com.zentario.mobile.parser.ReturnCodeParser;
import com.zentario.mobile.parser.VcfFileParser;
import com.zentario.mobile.service.HandleService;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.pelrofen.openapilib.OpenApi;
import com.pelrofen.openapilib.OpenApiParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CamCardActivity extends BaseActivity {

	private Context context;
	private ProgressDialog dialog;
	/**
	 * Paging for the customer search by company name: only the first page of 15 rows is requested.
	 */
	private int pageSize = 15;
	private int pageNUM = 1;
	/**
	 * Result of the customer search; only its total count and first row are used.
	 */
	private KeHuMessage kmg;
	private Vcard vv;
	private CustomerEntity kehu;
	private ContactEntity contact;
	/**
	 * Comes from the "leixing" intent extra and picks the save path: "lead" or "account". Any
	 * other value matches neither branch, so nothing is uploaded.
	 */
	private String leixing;
	private HandleService service;
	/**
	 * Handler code for the second step of the account path, kept apart from the error codes -1 to
	 * -5 and the success code 0.
	 */
	public static final int INSERT_CONTACT = 100;
	/**
	 * Request code sent with the recognition call and checked again in onActivityResult.
	 */
	private static final int REQUEST_CODE_RECOGNIZE = 0x1001;
	private LeadEntity lead;

	/** 名片全能王开放接口 */
	OpenApi openApi = OpenApi.instance("YOUR_CAMCARD_APP_KEY");

	/** 识别名片参数信息 */
	OpenApiParams apiParams = new OpenApiParams() {
		{
			// 识别名片的语言
			setRecognizeLanguage("");
			// 是否返回名片剪裁图
			setReturnCropImage(true);
			// 是否将名片保存到手机联系人/名片全能王
			setSaveCard(true);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		context = CamCardActivity.this;
		// This only launches the other app. Its result comes back through onActivityResult after
		// onCreate has returned, so setUpView has already set leixing, service and dialog by then.
		testRecognizeCapture();
		setUpView();
	}

	private void setUpView() {

		leixing = getIntent().getStringExtra("leixing");
		service = new HandleService();
		getIntent().getStringExtra("result_trimed_image");
		dialog = new ProgressDialog(context);

	}

	/**
	 * Needs vv, which showResult sets just before calling this. A card is rejected with -5 when
	 * the formatted name is null, empty or the text "null". It is also rejected when both the work
	 * fax and the mobile number are null.
	 */
	private void save() {

		lead = new LeadEntity();
		lead.setOwnerid(UserManager.getManager().getUser().userId);// 当前用户id
		if (vv.getFn() == null || vv.getFn().equals("null") || vv.getFn().equals("")) {
			handler.sendEmptyMessage(-5);
		} else {
			if (vv.getTellworkfax() == null && vv.getTelcell() == null) {

				handler.sendEmptyMessage(-5);
			} else {
				// All whitespace is stripped from the name, so "Li  Ming\n" becomes "LiMing".
				String name = replaceBlank(vv.getFn());
				if (leixing.equals("lead")) {
					lead.setName(name);
					// The company comes from the work ORG value, and only the part before the
					// first ";" is kept, so "Acme;Sales" becomes "Acme". The literal text "null"
					// is treated as missing, and then the preferred-ORG value is used in the same
					// way.
					if (vv.getOrgwork() != null && !vv.getOrgwork().equals("null")) {
						int a = vv.getOrgwork().indexOf(";");
						if (a > -1) {
							lead.setCompany(vv.getOrgwork().substring(0, a));
						} else {
							lead.setCompany(vv.getOrgwork());
						}
					} else if (vv.getOrgprefwork() != null) {
						int a = vv.getOrgprefwork().indexOf(";");
						if (a > -1) {
							lead.setCompany(vv.getOrgprefwork().substring(0, a));
						} else {
							lead.setCompany(vv.getOrgprefwork());
						}
					}
					lead.setEmail(vv.getEmailwork());
					lead.setPhone(vv.getTelcell());
					lead.setDianhua(vv.getTellwork());
					lead.setAddress(vv.getAdrwork());
					lead.setCreatebyid(UserManager.getManager().getUser().userId);// 当前用户id
					lead.setWangzhi(vv.getUrlwork());
					lead.setFax(vv.getTellworkfax());
					// When there is no usable title, the preferred-ORG value is stored as the job
					// title.
					if (vv.getTitle() != null && !vv.getTitle().equals("null")) {
						lead.setZhiwu(vv.getTitle());
					} else {
						lead.setZhiwu(vv.getOrgprefwork());
					}
					// The entity is serialised on the UI thread, before the worker thread starts.
					final String leadJson = Json.toJson(lead);

					new Thread() {
						@Override
						public void run() {
							try {

								String result = service.insertLead(leadJson);
								// How the reply is read, the same for every upload here: null,
								// "null" or "NetworkError" gives -1, "outTime" gives -3, and a
								// parsed return code of -2 gives -2. Otherwise the JSON "result"
								// flag must be true and an id must parse, which gives 0. Any
								// exception, such as malformed JSON, only goes to Tools.handle and
								// sends no message, so the dialog stays on screen.
								if (result == null || result.equals("null") || result.equals("NetworkError")) {
									handler.sendEmptyMessage(-1);
								} else if (result.equals("outTime")) {
									handler.sendEmptyMessage(-3);
								} else if (ReturnCodeParser.getReturnCode(result).equals(-2)) {
									handler.sendEmptyMessage(-2);
								} else {
									JSONObject authObject = new JSONObject(result);
									Boolean flag = authObject.getBoolean("result");
									if (flag == true) {
										String leadid = HandleParser.insertLeadInfo(result);
										if (leadid != null) {
											handler.sendEmptyMessage(0);
										} else {
											handler.sendEmptyMessage(-1);
										}
									} else {
										handler.sendEmptyMessage(-1);
									}
								}

							} catch (Exception e) {
								Tools.handle(e);
							}
						}
					}.start();

				} else if (leixing.equals("account")) {
					// The account path builds a contact and a customer from the same card. Both
					// get the company name by the same ";" cut as the lead path.
					contact = new ContactEntity();
					// 联系人的 客户名称
					if (vv.getOrgwork() != null && !vv.getOrgwork().equals("null")) {
						int a = vv.getOrgwork().indexOf(";");
						if (a > -1) {
							contact.setKhmcccname(vv.getOrgwork().substring(0, a));
						} else {
							contact.setKhmcccname(vv.getOrgwork());
						}
					} else if (vv.getOrgprefwork() != null) {
						int a = vv.getOrgprefwork().indexOf(";");
						if (a > -1) {
							contact.setKhmcccname(vv.getOrgprefwork().substring(0, a));
						} else {
							contact.setKhmcccname(vv.getOrgprefwork());
						}

					}
					contact.setName(name);
					// If reading the title throws, the contact still gets saved, with an empty
					// title.
					try {
						if (vv.getTitle() != null && !vv.getTitle().equals("null")) {
							contact.setZhiwu(vv.getTitle());

						} else {
							contact.setZhiwu(vv.getOrgprefwork());

						}
					} catch (Exception e) {
						Tools.handle(e);
						contact.setZhiwu("");
					}
					contact.setEmail(vv.getEmailwork());
					contact.setShouji(vv.getTelcell());
					contact.setDianhua(vv.getTellwork());
					contact.setFax(vv.getTellworkfax());

					kehu = new CustomerEntity();
					if (vv.getOrgwork() != null && !vv.getOrgwork().equals("null")) {
						int a = vv.getOrgwork().indexOf(";");
						if (a > -1) {
							kehu.setName(vv.getOrgwork().substring(0, a));
						} else {
							kehu.setName(vv.getOrgwork());
						}
					} else if (vv.getOrgprefwork() != null) {
						int a = vv.getOrgprefwork().indexOf(";");
						if (a > -1) {
							kehu.setName(vv.getOrgprefwork().substring(0, a));
						} else {
							kehu.setName(vv.getOrgprefwork());
						}
					}

					kehu.setDianhua(vv.getTellwork());
					kehu.setFax(vv.getTellworkfax());
					kehu.setKhdd(vv.getAdrwork());
					kehu.setWangzhi(vv.getUrlwork());

					try {
						// 单引号转义，避免名片上的公司名破坏查询条件
						String accountName = kehu.getName() == null ? null : kehu.getName().replace("'", "''");
						// For "Acme" this gives "name like'%Acme%' ORDER BY createdate Desc",
						// which matches any customer whose name contains it, newest first.
						final String expressions = "name like'%" + accountName + "%' ORDER BY createdate Desc";
						new Thread() {
							@Override
							public void run() {

								String result = service.getAccount(pageNUM, pageSize, expressions);

								if (result == null || result.equals("null") || result.equals("NetworkError")) {
									handler.sendEmptyMessage(-1);
								} else {
									if (result.equals("outTime")) {
										handler.sendEmptyMessage(-3);
										System.out.println("result=" + -3);
									} else {
										if (ReturnCodeParser.getReturnCode(result).equals(-2)) {

											handler.sendEmptyMessage(-2);
										} else {
											kmg = new KeHuMessage();
											kmg = KeHuParser.getKeHu(result);
											// A reply whose result flag is false is reported as a
											// failed search (-4).
											if (!kmg.isResult()) {
												handler.sendEmptyMessage(-4);

											} else {
												// With no match, the customer is inserted first in a
												// nested thread. The id it returns becomes the
												// contact's khmc, and only then does INSERT_CONTACT
												// upload the contact.
												if (kmg.getTotalCount() == 0) {// 没有查询到客户；
																				// 那就要先添加客户；
													final String khJSON = Json.toJson(kehu);
													new Thread() {
														public void run() {
															try {
																String result = service.insertAccount(khJSON);
																if (result == null || result.equals("null")
																		|| result.equals("NetworkError")) {
																	handler.sendEmptyMessage(-1);
																} else if (result.equals("outTime")) {
																	handler.sendEmptyMessage(-3);
																} else if (ReturnCodeParser.getReturnCode(result)
																		.equals(-2)) {
																	handler.sendEmptyMessage(-2);
																} else {
																	JSONObject authObject = new JSONObject(result);
																	Boolean flag = authObject.getBoolean("result");
																	if (flag == true) {
																		String khmcId = HandleParser
																				.insertLeadInfo(result);

																		if (khmcId != null) {
																			contact.setKhmc(khmcId);
																			// 在插入联系人；
																			handler.sendEmptyMessage(INSERT_CONTACT);
																		} else {
																			handler.sendEmptyMessage(-1);
																		}
																	} else {
																		handler.sendEmptyMessage(-1);
																	}
																}

															} catch (Exception e) {
																Tools.handle(e);
															}
														}
													}.start();

												} else {// 有客户时；
													// With matches, the contact is linked to the first
													// row, which is the newest match because of the
													// ORDER BY.
													contact.setKhmc(kmg.getList().get(0).getId());
													// 在插入联系人；
													handler.sendEmptyMessage(INSERT_CONTACT);

												}

											}

										}
									}

								}
							}
						}.start();

					} catch (Exception e) {
						Tools.handle(e);
					}
				}
			}

		}
	}

	/**
	 * Built while the activity is constructed on the main thread, so handleMessage runs there.
	 * This lets the worker threads dismiss the dialog and show toasts through it.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 网络异常
			case -1:
				dialog.dismiss();
				Tools.showInfo(CamCardActivity.this, "网络异常,操作失败，请稍后重试");
				finish();
				break;
			// 登入超时
			case -2:
				dialog.dismiss();
				Tools.showInfo(CamCardActivity.this, "登陆超时,请重新登录");
				finish();
				break;
			// 网络超时
			case -3:
				dialog.dismiss();
				Tools.showInfo(CamCardActivity.this, "网络超时，请稍后重试");
				finish();
				break;
			// 查询客户失败；
			case -4:
				dialog.dismiss();
				Tools.showInfo(CamCardActivity.this, "查询失败");
				finish();
				break;
			// 名片信息不完整
			case -5:
				dialog.dismiss();
				Tools.showInfo(CamCardActivity.this, "保存失败，名片信息不完整，请重新扫描~");
				finish();
				break;
			// 名片存储成功
			case 0:
				dialog.dismiss();
				Tools.showInfo(CamCardActivity.this, "保存成功");
				finish();
				break;
			// 插入联系人
			case INSERT_CONTACT:
				// The contact upload runs on its own thread and reports back with 0, -1, -2 or -3,
				// which end the flow.
				new Thread() {

					@Override
					public void run() {
						try {
							// Serialised here, after both account paths have set khmc, so the
							// customer link is part of the JSON.
							String contJSON = Json.toJson(contact);
							String result = service.insertContact(contJSON);
							if (result == null || result.equals("null") || result.equals("NetworkError")) {
								handler.sendEmptyMessage(-1);
							} else if (result.equals("outTime")) {
								handler.sendEmptyMessage(-3);
							} else if (ReturnCodeParser.getReturnCode(result).equals(-2)) {
								handler.sendEmptyMessage(-2);
							} else {
								JSONObject authObject = new JSONObject(result);
								Boolean flag = authObject.getBoolean("result");
								if (flag == true) {
									String cont = HandleParser.insertLeadInfo(result);
									if (cont != null) {
										handler.sendEmptyMessage(0);
									} else {
										handler.sendEmptyMessage(-1);
									}
								} else {
									handler.sendEmptyMessage(-1);
								}
							}
						} catch (Exception e) {
							Tools.handle(e);
						}
					}
				}.start();

				break;

			default:
				break;
			}

		}

	};

	/** 名片识别接口使用示例：拍照识别名片 */
	private void testRecognizeCapture() {
		// If the app is missing or does not support the open API, a download prompt is shown
		// instead. The screen stays open until the user leaves it.
		if (openApi.isCamCardInstalled(this)) {
			// 检查名片全能王版本是否支持openapi
			if (openApi.isExistAppSupportOpenApi(this)) {
				// 直接调起名片全能王拍照
				openApi.recognizeCardByCapture(this, REQUEST_CODE_RECOGNIZE, apiParams);
			} else {
				String str = "名片全能名片王不是最新版\n 扫描名片需要安装名片全能王最新版，是否开始免费下载?";
				tishi(str);

			}
		} else {
			String str = "尚未安装名片全能名片王最新版\n 扫描名片需要安装名片全能王最新版，是否开始免费下载?";
			tishi(str);

		}
	}

	/** 名片识别接口使用示例：扫描图片 */
	public void testRecognizeImage(String path) {
		// Another entry point for an image that already exists. It skips the install check and
		// sends its result to onActivityResult with the same request code.
		if (openApi.isExistAppSupportOpenApi(this)) {
			// 直接调起名片全能王处理目标扫描图片
			openApi.recognizeCardByImage(this, path, REQUEST_CODE_RECOGNIZE, apiParams);
		} else {

			String str = "名片全能名片王不是最新版\n 扫描名片需要安装名片全能王最新版，是否开始免费下载?";
			tishi(str);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 识别失败时错误码等信息
		int errorCode = 200;
		if (data != null) {
			errorCode = data.getIntExtra("error-code", 200);
		}
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_RECOGNIZE) {
				// 取得名片数据及名片图
				String result_vcf = data.getStringExtra("result_vcf");
				String result_trimed_image = data.getStringExtra("result_trimed_image");
				showResult(result_vcf, result_trimed_image);
			}
		} else {
			// 以下错误码信息定位错误原因
			if (errorCode == 100) {
				Tools.showInfo(context, "device_id错误");
				finish();
			} else if (errorCode == 101) {
				Tools.showInfo(context, "app_id错误");
				finish();
			} else if (errorCode == 102) {
				Tools.showInfo(context, "app_key错误");
				finish();
			} else if (errorCode == 103) {
				Tools.showInfo(context, getString(R.string.mingpianwang_1));
				finish();
			} else if (errorCode == 104) {
				Tools.showInfo(context, "设备数量超出限制");
				finish();
			} else if (errorCode == 105) {
				Tools.showInfo(context, "名片张数超出限制");
				finish();
			} else if (errorCode == 106) {
				Tools.showInfo(context, "User ID错误");
				finish();
			} else if (errorCode == 300) {
				finish();
			} else if (errorCode == 301) {
				Tools.showInfo(context, "识别失败");
				finish();
			} else if (errorCode == 501) {
				Tools.showInfo(context, "版本过低");
				new DownLoadCamCardDao().downLoadCamcard(openApi.getDownloadLink(), context);
			} else if (errorCode == 511) {
				Tools.showInfo(context, "网络错误");
				finish();
			} else if (errorCode == 516) {
				Tools.showInfo(context, "签名验证错误");
				finish();
			} else if (errorCode == 616) {
				Tools.showInfo(context, "无法获取验证信息");
				finish();
			} else {
				// 特殊的error-code请注意查看下面的输出信息
				Toast.makeText(
						this,
						"Recognize canceled/failed. + ErrorCode " + errorCode + " ErrorMsg "
								+ (data != null ? data.getStringExtra("error-message") : null), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Parses the vCard text into vv, then shows the progress dialog. The dialog is closed by the
	 * handler when the upload ends.
	 */
	private void showResult(String v_card, String transfer_image) {
		vv = VcfFileParser.parseVcard(v_card);

		dialog.show();
		save();
	}

	/**
	 * Shows the prompt. Confirm downloads the recognition app from the library's download link,
	 * and cancel does nothing.
	 */
	protected void tishi(String str) {

		final DialogUtils dialogUtils = new DialogUtils(context);
		dialogUtils.showCamDialog(context, str);

		dialogUtils.setOnDoClicktListener(new DialogUtils.OnDoClickListener() {

			@Override
			public void confirm() {
				new DownLoadCamCardDao().downLoadCamcard(openApi.getDownloadLink(), context);

			}

			@Override
			public void cancel() {

			}
		});

	}

	@Override
	public int getLayoutId() {
		
		return R.layout.camcard;
	}
	/**
	 * 去掉字符串里所有的空格、制表符、换行
	 */
	public String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			// \s* removes every run of whitespace, so " A B\t" becomes "AB". The empty matches it
			// also finds are replaced with nothing, so they change nothing. A null input returns
			// "".
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}
}
