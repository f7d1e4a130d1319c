/*
 * Shows the stored user's profile, lets the user edit it, and saves it back to the server and to
 * local storage. initEventAndData loads the user through SharedUser, then initUserInfo copies its
 * values into the form and into the working fields (nickname, gender, email, area parts,
 * signature). Click handlers change those fields, and onHeaderCompleteClick validates them and
 * hands them to completeUserInfo. Picking an avatar runs a chain of steps: permissions, the
 * picker, upAvatarPhonto, loadResourceUploadToken and then uploadUserAvatarTask; isUpLoadingPhoto
 * blocks saving until that chain ends. Binding a phone runs through the inner dialogs in order and
 * ends in boundMobilephone.
 */
package com.daltator.shishiyaowen.ui.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Result;
import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.ThirdPlatform;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.dialog.PermissionRemindDialog;
import com.daltator.shishiyaowen.ui.user.listeners.OnAreaPickedListener;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.daltator.shishiyaowen.view.MyChangeAvatarDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.picchoosetools.ImageSelectCutResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UserInfoActivity extends BaseActivityByDust {

	private static final String TAG = UserInfoActivity.class.getSimpleName();

	@ViewInject(R.id.rel_invitationCode)
	private RelativeLayout rel_invitationCode;

	/**
	 *设置背景颜色
	 */
	@ViewInject(R.id.usergenderselect)
	private LinearLayout usergenderselect;    //设置用户性别的底部栏
	@ViewInject(R.id.huodong_uploadwork_ok)
	private TextView submitUserInfo;    //提交修改

	/**
	 * 头像信息
	 */
	@ViewInject(R.id.user_info_userAvatar)
	private ImageView user_info_userAvatar; //用户头像

	/**
	 * 绑定手机
	 */
	@ViewInject(R.id.bindPhone_text)
	private TextView bindPhone_text;

	/**
	 *控件信息
	 */
	@ViewInject(R.id.user_info_userArea_divideline)
	private View changeUserArea_divideline;
	@ViewInject(R.id.changeUserAddress_divideline)
	private View changeUserAddress_divideline; //展开收起地址的分割线
	@ViewInject(R.id.changeUserEmail_Edit)
	private EditText changeUserEmail_Edit;    //邮箱的编辑框
	@ViewInject(R.id.changeUserEmail_divideline)
	private View changeUserEmail_divideline; //展开收起邮箱的分割线
	@ViewInject(R.id.changeUserArea)
	private RelativeLayout changeUserArea; //用户所在区域(展开收起)
	@ViewInject(R.id.changeUserAddress)
	private RelativeLayout changeUserAddress; //展开收起地址
	@ViewInject(R.id.changeUserEmail)
	private RelativeLayout changeUserEmail; //展开收起邮箱
	@ViewInject(R.id.tv_user_phone)
	private TextView tv_user_phone; //用户手机号
	@ViewInject(R.id.completeData_Text)
	private TextView completeData_Text;    //完善资料选项卡
	@ViewInject(R.id.male_Text)
	private TextView male_Text;    //用户性别
	@ViewInject(R.id.female_Text)
	private TextView female_Text;    //用户性别
	@ViewInject(R.id.unknowGender_Text)
	private TextView unknowGender_Text;    //用户性别

	@ViewInject(R.id.bind_third_platform_layout)
	private ViewGroup bindThirdPlatformLayout;
	//绑定的第三方平台图标
	@ViewInject(R.id.user_icon_weixin)
	private ImageView iconWeixin;
	@ViewInject(R.id.user_icon_qq)
	private ImageView iconQQ;
	@ViewInject(R.id.user_icon_weibo)
	private ImageView iconWeibo;

	/**
	 * 编辑框信息
	 */
	@ViewInject(R.id.changeUserQm_Edit)
	private EditText changeUserQm_Edit;
	@ViewInject(R.id.changeUserNick_Edit)
	private EditText changeUserNick_Edit;    //用户昵称
	@ViewInject(R.id.user_info_userArea)
	private TextView userInfoUserArea;    //用户所在区域信息
	@ViewInject(R.id.userHeaderText)
	private TextView userHeaderText;    //头部文字

	//邀请码
	@ViewInject(R.id.tv_invitationCode)
	private TextView invitationCode_text;

	/**
	 * Decides which branch onClick takes. Each click flips it after the rows are shown or hidden,
	 * so the value always matches the state left by the last click.
	 */
	private boolean isCompleteDataOpen = false;    //完善资料是否展开
	/**
	 * Stays empty until upAvatarPhonto stores a picked path. uploadUserAvatarTask does nothing
	 * while it is empty.
	 */
	private String userAvatarPath = "";
	private File userAvatarFile;
	private String personalitySigne;
	private String invitationCode;
	/**
	 * The avatar sheet is requested with the literal 1 in showDialog and matched on id == 1 in
	 * onCreateDialog, which is the same value as this constant.
	 */
	private static final int CHOOSE_USERAVATAR_DIALOG = 1;    //选择头像对话框
	private static final int AVATAR_FROM_TAKEPIC = 2;
	private static final int AVATAR_FROM_CHOOSEPIC = 3;
	private static final int CUT_PHOTO = 4;    //裁剪图片
	/**
	 * This is the only request code onActivityResult reacts to.
	 */
	private static final int BINDPHONE = 5;
	private Uri uritempFile;
	/**
	 * These start from the stored user in initUserInfo and are overwritten by the edit handlers.
	 * completeUserInfo sends them, and copies them back into user only after the server reports
	 * success.
	 */
	private String userNick, userGender, userEmail;

	/**
	 * The parts come from the stored user or from the area picker. belongArea is their plain
	 * concatenation and is used only for the label.
	 */
	private String belongProvince, belongCity, belongCounty;
	private String belongArea;    //用户所在区域

	/**
	 * Set to true while the token request and the upload run. It is reset on a failed token
	 * request, on error, on cancel, on a null upload response and after a successful upload. While
	 * it is true, pressing submit does nothing.
	 */
	private boolean isUpLoadingPhoto = false;
	/**
	 * Local copy of the stored user. A successful save or avatar upload changes it and writes it
	 * back through sharedUser.
	 */
	private User user;
	private String userphone;
	/**
	 * Always set to 1 before the avatar sheet can open, and passed to the MyChangeAvatarDialog
	 * constructor.
	 */
	private int type;

	private SharedUser sharedUser;
	/**
	 * Created in onCreateDialog. The sheet's click listener dismisses it after a choice.
	 */
	private MyChangeAvatarDialog myChangeAvatarDialog;
	/**
	 * Built on the first click that needs it and then reused, so its callbacks are set up only
	 * once.
	 */
	private PermissionRemindDialog mAvatarPermissionDalog;

	@Override
	protected int getLayout() {
		return R.layout.activity_userinfo;
	}

	@Override
	protected void initEventAndData() {
		userHeaderText.setText("个人设置");
		submitUserInfo.setVisibility(View.VISIBLE);
		sharedUser = new SharedUser(this);
		user = sharedUser.readUserInfo();
		rel_invitationCode.setVisibility(View.GONE);

		ViewUtils.setColorToCurrentTheme3(usergenderselect);
		initUserInfo();
		/**
		 * 个性签名字数提示
		 */
		changeUserQm_Edit.addTextChangedListener(new TextWatcher() {
			CharSequence input;

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				input = charSequence;
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Checks the sequence captured in beforeTextChanged. For example, a length of 32
				// gives 32 > 31, so the toast appears, while 31 stays silent.
				if (input.length() > 31) {
					ToastUtils.showToast("最多输入32个字");
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back from the bind screen redraws only the bound platform icons. The form fields
		// are filled once in initEventAndData, so edits held in this screen are kept.
		if (null != user) {
			initBindThirdPlatforms();
		}
	}

	/**
	 * Reads storage again if user is still null. If storage has no user either, the method returns
	 * and the form keeps its layout defaults.
	 */
	private void initUserInfo() {
		if(null==user){
			user = new SharedUser(this).readUserInfo();
		}
		if (null == user) {
			return;
		}
		/*
		 * 初始化用户信息
		 */

		final String userIcUrl = user.getPhotoUrl();
		/**
		 * Glide加载
		 */
		GlideUtils.loadHexagonImage(context,"" + userIcUrl, user_info_userAvatar);

		// These values become the defaults that completeUserInfo sends for any field the user
		// never touches.
		userNick = user.getUsername().trim();
		userEmail = user.getEmail().trim();
		belongProvince = user.getProvince();
		belongCity = user.getCity();
		belongCounty = user.getCounty();
		// No separator is added; for example, "A", "B" and "C" give "ABC".
		belongArea = belongProvince + belongCity + belongCounty;
		userphone = user.getPhone();
		personalitySigne = user.getPersonsigne();
		invitationCode=user.getInvitationCode();

		/**
		 * ui
		 */
		if (TextUtils.isEmpty(userNick)) {
			changeUserNick_Edit.setHint("请输入昵称");
		} else {
			changeUserNick_Edit.setText(userNick);
		}

		if (TextUtils.isEmpty(personalitySigne)) {
			changeUserQm_Edit.setHint("填写个性签名");
		} else {
			changeUserQm_Edit.setText(personalitySigne);
		}

		// userGender keeps the raw string from the stored user. User.Sex.parse turns it into the
		// enum only to choose which button to highlight.
		userGender = user.getGender();
		User.Sex sex = User.Sex.parse(userGender);
		setUserGenderUi(sex);
		tv_user_phone.setText(userphone);
		if (userEmail == null || userEmail.length() == 0) {
			changeUserEmail_Edit.setHint("请输入邮箱");
		} else {
			changeUserEmail_Edit.setText(userEmail);
		}
		if (belongArea == null || belongArea.length() == 0) {
			userInfoUserArea.setText("");
		} else {
			userInfoUserArea.setText(belongArea);
		}

		//绑定信息
		if (user.isBindPhone()) {
			bindThirdPlatformLayout.setVisibility(View.VISIBLE);
		} else {
			bindThirdPlatformLayout.setVisibility(View.GONE);
		}
		//邀请码
		if(!TextUtils.isEmpty(invitationCode)){
			invitationCode_text.setText(invitationCode);
		}

		initBindThirdPlatforms();
	}

	private void initBindThirdPlatforms() {
		//绑定第三方平台信息
		iconWeixin.setVisibility(View.GONE);
		iconQQ.setVisibility(View.GONE);
		iconWeibo.setVisibility(View.GONE);
		List<ThirdPlatform> bindThirdPlatforms = user.getBindThirdPlatforms();
		if (bindThirdPlatforms == null) return;
		for (int i = 0; i < bindThirdPlatforms.size(); i++) {
			ThirdPlatform tp = bindThirdPlatforms.get(i);
			if (tp == null || tp.getPlatformType() == null) continue;
			switch (tp.getPlatformType()) {
				case WeiXin:
					iconWeixin.setVisibility(View.VISIBLE);
					break;
				case QQ:
					iconQQ.setVisibility(View.VISIBLE);
					break;
				case Weibo:
					iconWeibo.setVisibility(View.VISIBLE);
					break;
			}
		}
	}

	/**
	 * 点击绑定第三方平台账户
	 * @param v
	 */
	@Event(R.id.bind_third_platform_layout)
	private void onClickBindThirdPlatform(View v) {
		startActivity(new Intent(this, ThirdPlatformBindActivity.class));
	}

	@Event(R.id.changeUserArea)
	private void setUserArea(View view) {
		UserAddressPickerDialog addressPickerDialog = new UserAddressPickerDialog(this, new OnAreaPickedListener() {
			@Override
			public void getPickedArea(String province, String city, String county) {
				belongProvince = province;
				belongCity = city;
				belongCounty = county;
				belongArea = belongProvince + belongCity + belongCounty;
				userInfoUserArea.setText(belongArea);
			}
		});

		// Gravity is set before show(). Zero padding and full-width, wrap-height attributes are
		// set after it, which makes the picker a full-width bottom sheet. onCreateDialog follows
		// the same order.
		Window window = addressPickerDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		addressPickerDialog.show();
		window.getDecorView().setPadding(0, 0, 0, 0);

		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(attributes);
	}

	/**
	 * Highlights exactly one of the three buttons with a main_color background and white text, and
	 * gives the other two the reverse colours.
	 */
	public void setUserGenderUi(User.Sex sex) {
		switch (sex) {
			case Male:
				male_Text.setBackgroundColor(getResources().getColor(R.color.main_color));
				male_Text.setTextColor(getResources().getColor(R.color.usergender_white));
				female_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
				female_Text.setTextColor(getResources().getColor(R.color.main_color));
				unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
				unknowGender_Text.setTextColor(getResources().getColor(R.color.main_color));
				break;
			case Female:
				male_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
				male_Text.setTextColor(getResources().getColor(R.color.main_color));
				female_Text.setBackgroundColor(getResources().getColor(R.color.main_color));
				female_Text.setTextColor(getResources().getColor(R.color.usergender_white));
				unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
				unknowGender_Text.setTextColor(getResources().getColor(R.color.main_color));
				break;
			case Unknow:
				male_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
				male_Text.setTextColor(getResources().getColor(R.color.main_color));
				female_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
				female_Text.setTextColor(getResources().getColor(R.color.main_color));
				unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.main_color));
				unknowGender_Text.setTextColor(getResources().getColor(R.color.usergender_white));
				break;
		}
	}

	@Event(R.id.change_pwd)
	private void onChangePwdClick(View view) {
		// Opens UserForgetPwdActivity, which this screen uses for changing the password.
		Intent intent = new Intent();
		intent.setClass(context, UserForgetPwdActivity.class);
		startActivity(intent);
	}

	@Event(2131296701)
	private void onClick(View view) {
		if (isCompleteDataOpen) {
			changeUserEmail.setVisibility(View.GONE);
			changeUserEmail_divideline.setVisibility(View.GONE);
			changeUserArea.setVisibility(View.GONE);
			changeUserArea_divideline.setVisibility(View.GONE);
			changeUserAddress.setVisibility(View.GONE);
			changeUserAddress_divideline.setVisibility(View.GONE);
			Drawable drawable = getResources().getDrawable(R.mipmap.downarrow);
			// setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
			// its minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			completeData_Text.setCompoundDrawables(null, null, drawable, null);
		} else {
			changeUserEmail.setVisibility(View.VISIBLE);
			changeUserEmail_divideline.setVisibility(View.VISIBLE);
			changeUserArea.setVisibility(View.VISIBLE);
			changeUserArea_divideline.setVisibility(View.VISIBLE);
			changeUserAddress.setVisibility(View.VISIBLE);
			changeUserAddress_divideline.setVisibility(View.VISIBLE);
			Drawable drawable = getResources().getDrawable(R.mipmap.uparrow);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			completeData_Text.setCompoundDrawables(null, null, drawable, null);
		}
		isCompleteDataOpen = !isCompleteDataOpen;
	}

	@Event(2131296610)
	private void onChangeUserAvatarClick(View view) {
		type = 1;
		long avatarRemindCache = ConfigKeep.getAvatarRemindCache();
		// 259200000L 为3天
		if (0 != avatarRemindCache && (avatarRemindCache - System.currentTimeMillis()) <= 259200000L) {
			type = 1;
			RxPermissions rxPermissions = new RxPermissions(this);
			rxPermissions
					.request(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
					.subscribe(new Observer<Boolean>() {

						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean granted) {
							// RxPermissions emits true here only when all three permissions are
							// granted. showDialog(1) then reaches onCreateDialog, which builds and
							// shows the avatar sheet.
							if (granted) {
								showDialog(1);
							} else {
								Toast.makeText(context, "权限被拒绝", Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onError(Throwable e) {
							Toast.makeText(context, "请开启相关权限", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onComplete() {

						}
					});
		} else {
			// Reuses one reminder dialog, and the isShowing check keeps repeated taps from showing
			// it twice.
			if (mAvatarPermissionDalog == null) {
				mAvatarPermissionDalog = new PermissionRemindDialog((android.app.Activity) context, getResources().getString(R.string.avatar_permission_remind), new PermissionRemindDialog.DialogPermissionCallback() {
					@Override
					public void onConfirmClick() {
						// The remind value is stored before permissions are requested, so later
						// clicks can take the direct path above.
						ConfigKeep.setAvatarRemindCache();
						type = 1;
						RxPermissions rxPermissions = new RxPermissions(UserInfoActivity.this);
						rxPermissions
								.request(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
								.subscribe(new Observer<Boolean>() {

									@Override
									public void onSubscribe(Disposable d) {

									}

									@Override
									public void onNext(Boolean granted) {
										if (granted) {
											showDialog(1);
										} else {
											Toast.makeText(context, "权限被拒绝", Toast.LENGTH_SHORT).show();
										}
									}

									@Override
									public void onError(Throwable e) {
										Toast.makeText(context, "请开启相关权限", Toast.LENGTH_SHORT).show();
									}

									@Override
									public void onComplete() {

									}
								});
					}

					@Override
					public void onCancelClick() {

					}
				});
			}

			if (!mAvatarPermissionDalog.isShowing()) {
				mAvatarPermissionDalog.showDialog();
			}
		}

	}

	@Event(R.id.bindPhone_text)
	private void onBindphoneClick(View view) {
		if (user.isBindPhone()) {
			showToast("您是手机号码注册用户，不可修改手机绑定");
		} else {
			new BindPhoneDialog(this).show();
		}
	}

	@Event(2131299011)
	private void onClickBack(View view) {
		finish();
	}

	@Event(R.id.huodong_uploadwork_ok)
	private void onHeaderCompleteClick(View view) {
		userNick = changeUserNick_Edit.getText().toString().trim();
		userEmail = changeUserEmail_Edit.getText().toString().trim();
		if (TextUtils.isEmpty(userNick)) {
			showToast("请输入昵称");
			return;
		}

		if (!TextUtils.isEmpty(userEmail) && !Utils.isValidEmail(userEmail)) {
			showToast("邮箱格式不正确");
			return;
		}
		personalitySigne = changeUserQm_Edit.getText().toString().trim();
		// While the avatar upload runs, the press is ignored without any message.
		if (!isUpLoadingPhoto) {
			completeUserInfo();
		}
	}

	/**
	 * 完善个人信息
	 */
	private void completeUserInfo() {
		// Sends the user id, phone and password from user together with the working fields. An
		// empty pictureId is sent as "0". The progress dialog closes in the success branch and
		// again in onFinished, whatever the outcome.
		showDialog("正在保存，请稍候...");
		if (user == null) return;
		Api.completeUserInfo(String.valueOf(user.getUserId()), user.getPhone(), user.getPassword(), userNick, userGender,
				TextUtils.isEmpty(user.getPictureId()) ? "0" : user.getPictureId(), userEmail, belongProvince, belongCity, belongCounty, personalitySigne
				, new CallBack<String>() {
					@Override
					public void onSuccess(String response) {
						try {
							Result result = JsonParser.getResult(response);
							// Only a successful result copies the working fields into user, saves
							// them and closes the screen. On failure, storage is left unchanged
							// and the screen stays open for another try.
							if (result.isSuccess()) {
								user.setUsername(userNick);
								user.setGender(userGender);
								user.setEmail(userEmail);
								user.setProvince(belongProvince);
								user.setCity(belongCity);
								user.setCounty(belongCounty);
								user.setPersonsigne(personalitySigne);
								sharedUser.writeUserInfo(user);
								dismissDialog();
								finish();
							} else {
								dismissDialog();
							}
							// The server's message is shown for both outcomes.
							showToast(result.getMsg());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						showToast("保存失败");
					}

					@Override
					public void onFinished() {
						dismissDialog();
					}
				});
	}

	/**
	 * 用户性别变换
	 */
	@Event({R.id.male_Text, R.id.female_Text, R.id.unknowGender_Text})
	private void onChangeGenderClick(View view) {
		// Stores the value from valueStr, so userGender stays in the same string form the stored
		// user and the API use. The highlight is then redrawn through the parse round trip.
		switch (view.getId()) {
			case R.id.male_Text:
				userGender = User.Sex.Male.valueStr();
				break;
			case R.id.female_Text:
				userGender = User.Sex.Female.valueStr();
				break;
			case R.id.unknowGender_Text:
				userGender = User.Sex.Unknow.valueStr();
				break;
		}
		setUserGenderUi(User.Sex.parse(userGender));
	}

	@Event(R.id.changeUserAddress)
	private void changeUserAddress(View view) {
		Intent intent = new Intent(this, UserAddressActivity.class);
		startActivity(intent);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 1) {
			myChangeAvatarDialog = new MyChangeAvatarDialog(this, R.style.MyDialogStyle, new MyChangeAvatarDialog.MyDialogListener() {

				@Override
				public void onClick(View v) {
					// Choosing a picture dismisses the sheet right away. Taking a photo asks for
					// the permissions again and dismisses only when all are granted, so a refusal
					// leaves the sheet open.
					switch (v.getId()) {
						case R.id.mydialog_choosepic:
							openChoosepic();
							myChangeAvatarDialog.dismiss();
							break;
						case R.id.mydialog_takepic:
							RxPermissions rxPermissions = new RxPermissions(UserInfoActivity.this);
							rxPermissions
									.request(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
									.subscribe(new Observer<Boolean>() {

										@Override
										public void onSubscribe(Disposable d) {

										}

										@Override
										public void onNext(Boolean granted) {
											if (granted) {
												openCarmer();
												myChangeAvatarDialog.dismiss();
											} else {
												Toast.makeText(context, "权限被拒绝", Toast.LENGTH_SHORT).show();
											}
										}

										@Override
										public void onError(Throwable e) {
											Toast.makeText(context, "请开启相关权限", Toast.LENGTH_SHORT).show();
										}

										@Override
										public void onComplete() {

										}
									});

							break;
						case R.id.mydialog_cancletext:
							myChangeAvatarDialog.dismiss();
							break;
					}
				}
			}, type);
			Window window = myChangeAvatarDialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			myChangeAvatarDialog.show();
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
			attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(attributes);
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == BINDPHONE) {
			boolean isBindSuc = data.getBooleanExtra("isBindSuc", false);
			if (isBindSuc) {
				bindPhone_text.setText("手机已绑定");
			} else {
				bindPhone_text.setText("手机绑定");
			}
		}
	}

	//以下为绑定手机相关对话框
	class BindPhoneDialog extends Dialog {
		@ViewInject(R.id.edit_phone)
		private EditText editPhone;

		/**
		 * Touching outside does not cancel this dialog or the other bind dialogs, so each one is
		 * left only through its buttons or back.
		 */
		BindPhoneDialog(Context context) {
			super(context, R.style.InputDialog);
			setCanceledOnTouchOutside(false);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			View dialogView = View.inflate(context, R.layout.dialog_user_bind_phone, null);
			setContentView(dialogView);
			// xUtils injection binds the @ViewInject fields and @Event handlers against the
			// inflated view, so it must run after the view is inflated and before any handler can
			// fire.
			x.view().inject(this, dialogView);
		}


		@Event(R.id.btn_next)
		private void onClickNext(View v) {
			String phone = editPhone.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showToast("请输入手机号");
				return;
			}

			showProgressDialog("请稍候...");
			Api.isMobilePhoneExist(phone, new CallBack<String>() {
				@Override
				public void onSuccess(String result) {
					super.onSuccess(result);
					try {
						JSONObject json = new JSONObject(result);
						if (1 == json.getInt("suc")) {
							BindPhoneInputAuthCodeDialog inputAuthCodeDialog = new BindPhoneInputAuthCodeDialog(UserInfoActivity.this);
							inputAuthCodeDialog.setPhone(phone);
							inputAuthCodeDialog.setExist(false);
							inputAuthCodeDialog.show();
						} else {
							//提示 手机已被注册
							BindPhoneExitDialog phoneExitDialog = new BindPhoneExitDialog(UserInfoActivity.this);
							phoneExitDialog.setPhone(phone);
							phoneExitDialog.show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFinished() {
					super.onFinished();
					dismissProgressDialog();
					BindPhoneDialog.this.dismiss();
				}
			});
		}
	}

	/**
	 * Shown when the number is already registered. Continuing opens the auth-code dialog with
	 * exist set to true, which skips the password step; cancelling just closes it.
	 */
	class BindPhoneExitDialog extends Dialog {
		private String phone;

		public void setPhone(String phone) {
			this.phone = phone;
		}

		BindPhoneExitDialog(Context context) {
			super(context, R.style.CommonDialog);
			setCanceledOnTouchOutside(false);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			View dialogView = View.inflate(context, R.layout.dialog_user_phone_exist, null);
			setContentView(dialogView);
			x.view().inject(this, dialogView);
		}

		@Event(2131296531)
		private void onClickNext(View v) {
			BindPhoneExitDialog.this.dismiss();
			BindPhoneInputAuthCodeDialog inputAuthCodeDialog = new BindPhoneInputAuthCodeDialog(UserInfoActivity.this);
			inputAuthCodeDialog.setPhone(phone);
			inputAuthCodeDialog.setExist(true);
			inputAuthCodeDialog.show();
		}

		@Event(R.id.btn_cancel)
		private void onClickCancel(View v) {
			BindPhoneExitDialog.this.dismiss();
		}
	}

	/**
	 * setPhone and setExist must be called before show(). onCreate reads exist the first time the
	 * dialog is shown, to choose the button label, and onClickNext reads it to choose the next
	 * step.
	 */
	class BindPhoneInputAuthCodeDialog extends Dialog {
		@ViewInject(R.id.btn_next)
		private TextView btnNext;
		@ViewInject(R.id.btn_send_auth_code)
		private TextView btnSendAuthCode;
		@ViewInject(R.id.edit_auth_code)
		private EditText editAuthCode;
		private static final int WHAT_REFRESH_TIME = 1;
		/**
		 * Start value for the countdown, in seconds.
		 */
		private static final int DEFAULT_WAIT_TIME = 60;
		private boolean exist;
		private String phone;

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setExist(boolean exist) {
			this.exist = exist;
		}

		BindPhoneInputAuthCodeDialog(Context context) {
			super(context, R.style.InputDialog);
			setCanceledOnTouchOutside(false);

		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			View dialogView = View.inflate(context, R.layout.dialog_user_bind_phone_input_authcode, null);
			setContentView(dialogView);
			x.view().inject(this, dialogView);
			if (exist) {
				btnNext.setText("确认绑定");
			} else {
				btnNext.setText("下一步");
			}
		}

		@Event(R.id.btn_send_auth_code)
		private void onClickSendAuthCode(View v) {
			if (!btnSendAuthCode.isEnabled()) return;

			String nodeCode = ConfigKeep.getNodeCode();
			showProgressDialog("正在发送验证码...");
			Api.getAuthCode(phone, nodeCode, new CallBack<String>() {
				@Override
				public void onSuccess(String response) {
					try {
						Result result = JsonParser.getResult(response);
						if (result.isSuccess()) {
							showToast("短信验证码已发送至:" + phone);
							startTiming(DEFAULT_WAIT_TIME, 0);
						} else {
							showToast(result.getMsg());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFinished() {
					super.onFinished();
					dismissProgressDialog();
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					super.onError(ex, isOnCallback);
					if (btnSendAuthCode != null) {
						btnSendAuthCode.setEnabled(true);
					}
				}
			});
		}

		// 倒计时: 延迟 duration 毫秒后刷新剩余秒数
		private void startTiming(int times, int duration) {
			// The button travels in msg.obj, so the handler updates it without reaching back into
			// the dialog's fields.
			Message refreshMsg = handler.obtainMessage(WHAT_REFRESH_TIME);
			refreshMsg.arg1 = times;
			refreshMsg.obj = btnSendAuthCode;
			handler.sendMessageDelayed(refreshMsg, duration);
		}

		/**
		 * Created when the dialog is constructed, which ties it to that thread's Looper. Example
		 * trace: startTiming(60, 0) gives 59, so the button shows "(59s)", stays disabled and is
		 * rescheduled after 1000 ms. Each step counts down, and when the count reaches 0 the text
		 * resets and the button is enabled again.
		 */
		private Handler handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == WHAT_REFRESH_TIME) {
					int secondCount = msg.arg1;
					secondCount--;
					TextView textView = (TextView) msg.obj;
					if (secondCount == 0) {
						textView.setText("获取验证码");
						textView.setEnabled(true);
					} else {
						textView.setText(String.format("(%ds)", secondCount));
						textView.setEnabled(false);
						startTiming(secondCount, 1000);
					}
				}
				// Returning false lets the Handler's own handleMessage run after this callback.
				return false;
			}
		});

		@Event(R.id.btn_next)
		private void onClickNext(View v) {
			String authCode = editAuthCode.getText().toString();
			if (TextUtils.isEmpty(authCode)) {
				ToastUtils.showToast("请输入短信验证码");
				return;
			}
			dismiss();
			if (exist) {
				boundMobilephone(phone, exist, authCode, null);
			} else {
				BindPhoneSetPwdDialog setPwdDialog = new BindPhoneSetPwdDialog(UserInfoActivity.this);
				setPwdDialog.setPhone(phone);
				setPwdDialog.setAuthCode(authCode);
				setPwdDialog.setExist(this.exist);
				setPwdDialog.show();
			}
		}
	}

	/**
	 * Collects the password for a new number and passes it to boundMobilephone together with the
	 * phone and code from the earlier steps.
	 */
	class BindPhoneSetPwdDialog extends Dialog {
		@ViewInject(R.id.edit_pwd)
		private EditText editPwd;
		@ViewInject(R.id.edit_pwd2)
		private EditText editPwd2;
		private String phone;
		private String authCode;
		private boolean exist;

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setExist(boolean exist) {
			this.exist = exist;
		}

		public void setAuthCode(String authCode) {
			this.authCode = authCode;
		}

		BindPhoneSetPwdDialog(Context context) {
			super(context, R.style.InputDialog);
			setCanceledOnTouchOutside(false);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			View dialogView = View.inflate(context, R.layout.dialog_user_bind_phone_set_pwd, null);
			setContentView(dialogView);
			x.view().inject(this, dialogView);

		}

		@Event(R.id.btn_bind)
		private void onClickBind(View v) {
			String pwd = editPwd.getText().toString();
			String pwd2 = editPwd2.getText().toString();
			if (TextUtils.isEmpty(pwd)) {
				ToastUtils.showToast("请输入密码");
				return;
			}
			if (TextUtils.isEmpty(pwd2)) {
				ToastUtils.showToast("请再次输入密码");
				return;
			}
			if (!pwd.equals(pwd2)) {
				ToastUtils.showToast("两次输入密码不一致");
				return;
			}
			dismiss();
			boundMobilephone(phone, exist, authCode, pwd);
		}
	}

	/**
	 * 将手机号绑定到当前第三方账户
	 */
	public void boundMobilephone(String phoneNo, boolean phoneExist, String authCode, String confirmrPwd) {
		// Takes the openid and platform type from the first valid platform of User.getInstance(),
		// not from the user field. Without one, nothing is sent.
		ThirdPlatform thirdPlatform = User.getInstance().getFirstValidThirdPlatform();
		if (thirdPlatform == null) {
			ToastUtils.showToast("当前没有绑定第三方账户");
			return;
		}
		String openId = thirdPlatform.getOpenid();
		int plateFormType = thirdPlatform.getPlatformType().value();
		showProgressDialog("正在绑定,请稍候...");
		Api.boundMobilephone(phoneNo, openId, ConfigKeep.getNodeCode(), phoneExist, authCode, confirmrPwd, plateFormType, new CallBack<String>() {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				// A result of 0 means a wrong code, and 1 means success, which logs the user out
				// and closes the screen. Any other value ends with no message.
				int boundOrRemoveBoundOpenid = JsonParser.boundOrRemoveBoundOpenid(response);
				switch (boundOrRemoveBoundOpenid) {
					case 0:
						ToastUtils.showToast("验证码错误");
						break;
					case 1:
						//成功
						ToastUtils.showToast("绑定成功,需重新登录");
						User.logout(App.getInstance());
						//注销后,退出此Activity
						if (UserInfoActivity.this != null) UserInfoActivity.this.finish();
						break;
				}
			}

			@Override
			public void onFinished() {
				dismissProgressDialog();
				super.onFinished();
			}
		});
	}

	/**
	 * 拿上传图片的token
	 */
	private void loadResourceUploadToken() {
		// The flag and progress dialog are set before the request so that submit is blocked at
		// once. Because onFinished is empty, each branch closes the dialog itself.
		showDialog("正在上传头像...");
		isUpLoadingPhoto = true;
		Api.getResourceUploadToken(new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String message = jsonObject.getString("message");
					int suc = jsonObject.getInt("suc");
					if (suc == 1) {
						String token = jsonObject.getJSONObject("data").getString("token");
						// The token is kept in picToken and passed straight to the upload.
						picToken = token;
						uploadUserAvatarTask(picToken);
					} else {
						isUpLoadingPhoto = false;
						dismissDialog();
						showToast(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				isUpLoadingPhoto = false;
				dismissDialog();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				isUpLoadingPhoto = false;
				dismissDialog();
			}

			@Override
			public void onFinished() {

			}
		});
	}


	/**
	 * Holds the last upload token received.
	 */
	private String picToken;

	private void uploadUserAvatarTask(String token) {
		// Runs only when both the path and the token are non-empty. No key is passed to
		// UploadManager.put.
		if (!TextUtils.isEmpty(userAvatarPath)) {
			final File file = new File(userAvatarPath);
			if (!TextUtils.isEmpty(token)) {
				UploadManager uploadManager = new UploadManager();
				// All options are left null or false, so the upload has no progress reporting and
				// no extra parameters.
				UploadOptions opt = new UploadOptions(null, null, false, null, null);
				uploadManager.put(file, null, token, new UpCompletionHandler() {
					@Override
					public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
						// A null response counts as a failed upload: the flag is cleared and the
						// dialog closed, and the avatar is left unchanged.
						if (response == null) {
							isUpLoadingPhoto = false;
							dismissDialog();
							return;
						}
						try {
							showToast("头像上传成功");
							// The server response gives the new accessUrl and pictureId. Both are
							// stored in user and persisted, and completeUserInfo later sends this
							// pictureId; that is why submit waits for the flag.
							org.json.JSONObject data = response.getJSONObject("data");
							final String pictureAccessUrl = data.getString("accessUrl");
							final String pictureid = data.getString("pictureId");
							GlideUtils.loadHexagonImage(context, "" + pictureAccessUrl, user_info_userAvatar);
							user.setPhotoUrl(pictureAccessUrl);
							user.setPictureId(pictureid);
							sharedUser.writeUserInfo(user);
							isUpLoadingPhoto = false;
							dismissDialog();

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, opt);
			}
		}

	}

	/**
	 * 打开相机
	 */
	private void openCarmer() {
		// Takes a photo and crops it. Every pass of the loop uploads the path at index 0, so a
		// one-element result starts exactly one upload.
		PictureSelectorUtils.getInstance().makePhotoWithCut(this, new ImageSelectCutResutStringListListener() {
			@Override
			public void callBack(List<String> result) {
				if (result != null && result.size() > 0) {
					for (int i = 0; i < result.size(); i++) {
						String path = result.get(0).trim();
						upAvatarPhonto(path);
					}
				}
			}
		});
	}

	/**
	 * 打开相册
	 */
	private void openChoosepic() {
		// Picks an image from the gallery and crops it, then hands the result on in the same way
		// as openCarmer.
		PictureSelectorUtils.getInstance().seletImagePhotoWithCut(this, new ImageSelectCutResutStringListListener() {
			@Override
			public void callBack(List<String> result) {
				if (result != null && result.size() > 0) {
					for (int i = 0; i < result.size(); i++) {
						String path = result.get(0).trim();
						upAvatarPhonto(path);
					}
				}
			}
		});
	}

	private void upAvatarPhonto(String picturePath) {
		// An empty path only shows a toast. Otherwise the path is stored before the token request,
		// because uploadUserAvatarTask reads it from userAvatarPath.
		if (TextUtils.isEmpty(picturePath)) {
			ToastUtils.showToast("图片不存在");
			return;
		}
		userAvatarPath = picturePath;
		loadResourceUploadToken();
	}


}
