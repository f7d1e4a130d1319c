/*
 * Builds and publishes a post made of a title, a body of up to 200 characters and attached
 * pictures, videos or recordings, or stores it as a local draft instead. Picked and recorded files
 * go into selectedFileList, which feeds both grid adapters, the drag helper, the publish path and
 * the draft path. Publishing removes the add-button entry, uploads an optional cover image first,
 * then fetches an upload token for each file and sends that file to Qiniu storage. Each upload
 * completion records the returned id, and the form goes to the server once the recorded ids match
 * the number of files. Drafts are written through DatabaseUtil and restored from a
 * SaveContentModle passed in the launching intent.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.event.CircleFocusEvent;
import com.daltator.shishiyaowen.ui.baoliao.activity.DraftsActivity;
import com.daltator.shishiyaowen.ui.baoliao.adapter.UploadBaoLiaoPicImageAdapter;
import com.daltator.shishiyaowen.ui.baoliao.adapter.UploadBaoLiaoPicVideoAdapter;
import com.daltator.shishiyaowen.ui.baoliao.bean.MyFile;
import com.daltator.shishiyaowen.ui.baoliao.bean.SaveContentModle;
import com.daltator.shishiyaowen.ui.baoliao.db.DatabaseUtil;
import com.daltator.shishiyaowen.ui.baoliao.db.UploadFileDao;
import com.daltator.shishiyaowen.ui.baoliao.db.UploadTaskDao;
import com.daltator.shishiyaowen.ui.baoliao.fragment.RecordDialogFragment;
import com.daltator.shishiyaowen.ui.baoliao.service.UploadService;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.huodong.bean.UploadPicBean;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.ImgSortBean;
import com.daltator.shishiyaowen.ui.medicalcircle.trag.OnRecyclerItemClickListener;
import com.daltator.shishiyaowen.ui.medicalcircle.utils.OnClickLimitListener;
import com.daltator.shishiyaowen.ui.medicalcircle.videoEdit.UIUtil;
import com.daltator.shishiyaowen.ui.user.UserInfoActivity;
import com.daltator.shishiyaowen.utils.EmojiFilterUtils;
import com.daltator.shishiyaowen.utils.EventBusUtil;
import com.daltator.shishiyaowen.utils.JSONArray;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.view.MyEditText;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Holds the state of one post being edited. selectedFileList is the single list both adapters
 * display and every picker, delete, drag and upload step reads or changes. The id lists are filled
 * by upload completions and read by sendFormDataToServer.
 */
public class PublishExchangeActivity extends BaseActivityByDust {
    private static final String TAG = PublishExchangeActivity.class.getSimpleName();
    /**
     * Upper bound on body length, enforced by the text watcher by cutting off anything past it.
     */
    private static final int MAX_NUM = 200;
	public static final int IMAGE_VIDEO_TOTAL_COUNT = 9;
	public static final int IMAGE_LIMIT_COUNT = 3;
	public static final int AUDIO_LIMIT_COUNT = 1;
	public static final int VIDEO_LIMIT_COUNT = 1;

	/**
	 * Request code for the image crop screen; its result carries the cropped paths in the "photos"
	 * extra.
	 */
	public static final int IMAGE_CORP_PHOTOS = 0x0b;

	/**
	 * Request code for the cover picker opened from a video cell; its result carries the cover
	 * image path in the "coverphotos" extra.
	 */
	public static final int VIDEO_CORP_PHOTOS = 0x0c;

	public final static int REQUEST_CODE = 1;
	 /**
	  * Besides being a request code, this value is the fileType given to every video entry,
	  * recorded or picked, so canAdd(VIDEO_FROM_CAMERA, ...) counts all videos.
	  */
	 public static final int VIDEO_FROM_CAMERA = 3;
	public static final int VIDEO_FROM_STORE = 4;
	public static final int AUDIO_FROM_STORE = 5;

	private static final int IMAGE_FROM_CAMERA = 1000;

	private String requestCode_path = "2000";

	private UploadService service;
	/**
	 * Fills service while the activity is bound and clears it when the connection drops, so code
	 * that reads service must allow for null.
	 */
	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			service = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder iBinder) {
			// Only a binder of UploadService.LocalBinder type is accepted; any other binder leaves
			// service unset.
			if (iBinder instanceof UploadService.LocalBinder) {
				UploadService.LocalBinder binder = (UploadService.LocalBinder) iBinder;
				service = binder.getService();
			}
		}
	};

	private UploadFileDao fileDao;
	private UploadTaskDao taskDao;

	private User user;

	@ViewInject(R.id.hsv_layout)
	private HorizontalScrollView hsvLayout;

	@ViewInject(R.id.selected_file_layout)
	private ViewGroup fileLayout;

	@ViewInject(R.id.messageEdit)
	private MyEditText msgEdit;

	@ViewInject(R.id.imgBtn)
	private ImageView imgBtn;
	@ViewInject(R.id.videoBtn)
	private ImageView videoBtn;

	@ViewInject(R.id.recordBtn)
	private ImageView recordBtn;

	@ViewInject(R.id.baoliao_uplaoding_save_btn)
	private ImageView saveBtn;

	@ViewInject(R.id.rv_list)
	private RecyclerView rvList;

	@ViewInject(R.id.ll_choose)
	private LinearLayout ll_choose;

	@ViewInject(R.id.tv_current_num)
	private TextView tvCurrentNum;

	@ViewInject(R.id.rl_sum)
	private RelativeLayout rl_sum;

	@ViewInject(R.id.tv_sum)
	private TextView tv_sum;

	@ViewInject(R.id.message_title)
	private EditText message_title;

    private LayoutInflater inflater;
	private UploadPicBean uploadPicBean;

	/**
	 * Guards save, image picking and publish taps; the network callbacks are what clear it, not
	 * the UI.
	 */
	private boolean isUploading = false;
	private String picToken;
	private String avToken;
	/**
	 * Picture id returned for the uploaded cover. Zero means no cover, and then coverImgId is left
	 * out of the form.
	 */
	private int coverImgId;
	/**
	 * Row id of the draft being edited. Zero makes save insert a new row; any other value makes it
	 * update that row and then reset to zero.
	 */
	int idTag = 0;
	private double longitude;
	private double latitude;

	private DragListener dragListener;
	/**
	 * Set while the drop animation of a dragged cell runs, so onChildDraw can skip default drawing
	 * in the delete zone. resetState clears it.
	 */
	private boolean up;
	private boolean needScaleBig = true;
	private boolean needScaleSmall = true;

	private ItemTouchHelper helper;
	private UploadBaoLiaoPicImageAdapter mUploadBaoLiaoPicAdapter;

	private UploadBaoLiaoPicVideoAdapter mUploadBaoLiaoPicVideoAdapter;

	/**
	 * Every non-zero picture or stream id returned by an upload, in completion order. Only its
	 * size is compared with selectedFileList to decide when to send the form.
	 */
	private List<Integer> resourceIdList = new ArrayList<>();
	/**
	 * Picture ids paired with the grid position each picture had when publishing began; sent as
	 * pictureList.
	 */
	private List<ImgSortBean> resourceIdList_pic = new ArrayList<>();
	/**
	 * Stream ids of uploaded videos and recordings; only the first one is sent, as streamId.
	 */
	private List<Integer> resourceIdList_video = new ArrayList<>();
	/**
	 * Shared by both adapters through setNewData, so any change here must be followed by a data
	 * update on the adapter in use.
	 */
	private List<MyFile> selectedFileList;

	private int IMG_TYPE = 0x01;
	private int VIDEO_TYPE = 0x02;

	Gson gson = new Gson();
//	视频编辑相关
	private String PATH = "path";
	private int PATH_REQUESTCODE = 100;
	private String EDIT_PATH ="edit_path";
	/**
	 * Cover image chosen for the video, with fileType 5. onActivityResult clears it on every
	 * result, so it survives only when the latest result was the cover picker.
	 */
	MyFile coverphotosUrimyFile;


	@Override
	protected void initEventAndData() {
		user = User.getInstance();
		taskDao = new UploadTaskDao(context);
		fileDao = new UploadFileDao(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The service is both started and bound. A started service keeps running after the unbind
		// in onDestroy.
		Intent service = new Intent(context, UploadService.class);
		startService(service);
		bindService(service, connection, Context.BIND_AUTO_CREATE);
		selectedFileList = new ArrayList<>();
		// Emoji input is filtered out of the body before the watcher sees it.
		msgEdit.setFilters(new InputFilter[]{new EmojiFilterUtils()});
		msgEdit.addTextChangedListener(watcher);
		// Three columns per grid row; each cell's width comes from the span lookups set below.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
		// Both adapters wrap the same list object, so switching rvList between them never copies
		// data.
		mUploadBaoLiaoPicAdapter = new UploadBaoLiaoPicImageAdapter(selectedFileList);

		mUploadBaoLiaoPicAdapter.setClickListenerCove(new OnClickListenerCover());

		mUploadBaoLiaoPicVideoAdapter = new UploadBaoLiaoPicVideoAdapter(selectedFileList);

		mUploadBaoLiaoPicVideoAdapter.setClickListenerCove(new OnClickListenerCover());

		rvList.setLayoutManager(gridLayoutManager);
		if (rvList == null) {
			return;
		}
		RecyclerView.LayoutManager layoutManager = rvList.getLayoutManager();
		// The grid's own lookup gives every position one span, so each file takes a single column.
		if (layoutManager instanceof GridLayoutManager) {
			GridLayoutManager gridLayout = (GridLayoutManager) layoutManager;

			gridLayout.getSpanSizeLookup();
			gridLayout
					.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

						@Override
						public int getSpanSize(int position) {
							return 1;
						}
					});
		}
		// The adapter's lookup reads the span from each MyFile instead. addSelectedFileToLayout
		// and getMyFlieBtn always set it to 1.
		mUploadBaoLiaoPicAdapter
				.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
					@Override
					public int getSpanSize(GridLayoutManager gridLayoutManager,
                                           int position) {
						return selectedFileList.get(position).getSpanSize();
					}
				});
		rvList.setHasFixedSize(true);
		// imgTrag creates helper, so it must run before the attach on the next line or helper
		// would still be null.
		imgTrag();
		helper.attachToRecyclerView(rvList);

		// Draft content handed over under the "conent" extra. When present, its files and text are
		// loaded into this screen.
		SaveContentModle model = (SaveContentModle) getIntent().getSerializableExtra("conent");
		if (model != null) {
			show(model);
			// Shows the restored body length at once, for example 57 for a 57-character draft.
			int max = model.getMessage().length();
			tvCurrentNum.setText(max + "");
		}
	}


	/**
	 * Keeps the body within MAX_NUM and switches between the empty hint (tv_sum) and the counter
	 * (rl_sum).
	 */
	TextWatcher watcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
		public void afterTextChanged(Editable s) {

			// The delete triggers this watcher again, but the second pass sees exactly MAX_NUM
			// characters and changes nothing. Example: pasting 250 characters leaves 200 and the
			// counter shows 200.
			if (s.length() > MAX_NUM) {
				s.delete(MAX_NUM, s.length());
			}

			int currentCount = s.length();

			// An empty body shows the hint view; any text shows the counter row instead.
			if (currentCount > 0) {

				tv_sum.setVisibility(View.GONE);
				rl_sum.setVisibility(View.VISIBLE);
			} else {
				tv_sum.setVisibility(View.VISIBLE);
				rl_sum.setVisibility(View.GONE);
			}
			tvCurrentNum.setText(String.valueOf(currentCount));
		}
	};


	/**
	 * One click handler for the listed views, dispatched by view id in the switch below.
	 */
	@Event(value = {2131296505, 2131296452, 2131296432, 2131297205, 2131299090,
			2131298033, 2131296453, 2131298598}, type = View.OnClickListener.class)
	private void OnclickTopBtn(View v) {
		// Created on each click; only the picture and video branches use it.
		RxPermissions rxPermissions = new RxPermissions(this);
		switch (v.getId()) {
			case R.id.btn_back: {
				finish();
				break;
			}
			case R.id.baoliao_uplaoding_save_btn: {
				// Saving a draft during an upload is ignored, so the file list is not cleared
				// under running uploads.
				if (isUploading) {
					return;
				}
				saveTrimInfoContent();
				break;
			}
			case R.id.recordBtn:
				// Recordings are entries with fileType 2. With the limit of 1, a second recording
				// is refused: one existing recording gives a count of 1, which is not below 1.
				if(canAdd(2,AUDIO_LIMIT_COUNT)){
					createRecordSelectDialog();
				}else {
					showToast("录音最多支持" + AUDIO_LIMIT_COUNT + "个");
				}
				break;
			case R.id.baoliao_uploading_btn:
				// Logged-out users are sent to login; every check below applies only to logged-in
				// users.
				if (User.isAlreadyLogined()) {
					if (TextUtils.isEmpty(message_title.getText())) {
						showToast("请填写标题");
						return;

					}
					if (TextUtils.isEmpty(msgEdit.getText())) {
						showToast("请填写内容");
						return;
					}
					// A list holding only the add button passes this check. After the button is
					// removed the list is empty, and the code further down sends the form with no
					// ids.
					if (selectedFileList!=null){
						if (selectedFileList.size()==0){
							ToastUtils.showToast("请选择图片或视频");
							return;
						}else{
							MyFile file = getMyFlieBtn();
							//发布的时候去掉添加按钮
							if (selectedFileList.contains(file)) {
								// Removing the button before uploading matters because the form is
								// sent only when the id count equals the list size, and the button
								// never yields an id. The lookup uses MyFile equality against a
								// new button entry.
								selectedFileList.remove(file);
							}
						}
					}
					// Checked after the button removal, so a tap during a running upload can still
					// drop the button from the grid.
					if (isUploading) {
						return;
					}

					// Publishing requires a bound phone number; without one the profile screen
					// opens and nothing is uploaded.
					if (TextUtils.isEmpty(user.getPhone())) {
						showToast("请先绑定手机号");
						Intent intentbind = new Intent(context, UserInfoActivity.class);
						startActivity(intentbind);
						return;
					}
					// A retry starts with no ids left from the failed attempt.
					resourceIdList.clear();
					resourceIdList_pic.clear();
					resourceIdList_video.clear();
				// With a cover, only the cover is uploaded here; its completion in MyTask starts
				// the per-file uploads. Without a cover, the per-file uploads start directly.
				if(coverphotosUrimyFile!=null){
						TextView tvProgress = coverphotosUrimyFile.getTvBar();
						loadResourceUploadToken(coverphotosUrimyFile, tvProgress);
					}else{
						if(selectedFileList.size()>0){
							for(int i=0;i<selectedFileList.size();i++){
								// Type 1 files go through the resource token, type 3 (videos)
								// and type 2 (recorded audio) through the stream token.
								// setImgSort stores the list position as the picture order.
								if(selectedFileList.get(i).getFileType() == 1){
									MyFile file = selectedFileList.get(i);
									TextView tvProgress = file.getTvBar();
									file.setImgSort(i);
									loadResourceUploadToken(file, tvProgress);
								}else if(selectedFileList.get(i).getFileType() ==3 || selectedFileList.get(i).getFileType() ==2){
									MyFile myFile= selectedFileList.get(i);
									loadStreamUploadToken(myFile, 1, myFile.getTvBar());
								}
							}
						}else {
							// Reached when the list is empty after the button removal: the form
							// goes out without pictures or stream.
							sendFormDataToServer(2);
						}
					}
				} else {
					OpenHandler.openUserLoginActivity(context);
				}
				break;
			case R.id.imgBtn: {
				if (isUploading) {
					return;
				}
				// Picking images needs camera and storage access; a denial only shows a toast.
				rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						.subscribe(new Observer<Boolean>() {
							@Override
							public void onSubscribe(Disposable d) {

							}

							@Override
							public void onNext(Boolean aBoolean) {

								if (aBoolean) {
									chooseImg();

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
				break;
			case R.id.videoBtn:{
				rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						.subscribe(new Observer<Boolean>() {
							@Override
							public void onSubscribe(Disposable d) {

							}

							@Override
							public void onNext(Boolean aBoolean) {

								if (aBoolean) {
									// Nine entries, the add button included, is the most the grid
									// accepts, so a full grid refuses another video.
									if (selectedFileList != null && selectedFileList.size() > 0) {
										if (selectedFileList.size() >= 9) {
											showToast("最多上传9个内容");
											return;
										}
									}
									if (canAdd(VIDEO_FROM_CAMERA,VIDEO_LIMIT_COUNT)){
										createVideoSelectDialog();
									} else {
										showToast("视频最多支持" + VIDEO_LIMIT_COUNT + "个");
										return;
									}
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
				break;

			default:
				break;
		}
	}

	private void sentTaskUpload(){
		if(selectedFileList.size()>0){
			for(int i=0;i<selectedFileList.size();i++){
				if(selectedFileList.get(i).getFileType() == 1){
					MyFile file = selectedFileList.get(i);
					TextView tvProgress = file.getTvBar();
					file.setImgSort(i);
					loadResourceUploadToken(file, tvProgress);
				}else if(selectedFileList.get(i).getFileType() ==3 || selectedFileList.get(i).getFileType() ==2){
					MyFile myFile= selectedFileList.get(i);
					loadStreamUploadToken(myFile, 1, myFile.getTvBar());
				}
			}
		}else {
			sendFormDataToServer(2);
		}
	}
	/**
	 * Counts entries whose fileType equals fileType and allows one more while the count is below
	 * limitCount. Example: no video gives 0 < 1, true; one video gives 1 < 1, false.
	 */
	private boolean canAdd(int fileType, int limitCount) {
		int currentCount = 0;
		for (int i = 0; i < selectedFileList.size(); i++) {
			if (selectedFileList.get(i).getFileType() == fileType) {
				currentCount++;
			}
		}
		return currentCount < limitCount;
	}
	//选择相册图片
	private void chooseImg() {
		// Free slots are 9 minus the list size, plus one when the add button is in the list,
		// because it is not a real file. Example: three pictures plus the button give 9 - 4 + 1 =
		// 6.
		int canAddImageCount=9;
		if (selectedFileList!=null&&selectedFileList.size()>0) {
			canAddImageCount = 9 - selectedFileList.size();
		}
		if (selectedFileList!=null&&selectedFileList.size()>0){
			MyFile file = getMyFlieBtn();
			//添加按钮不计入已选数量
			if (selectedFileList.contains(file)) {
				canAddImageCount++;
			}
		}
		// The count cannot drop below zero for a list of at most nine entries, so this branch
		// shows how many can still be added and opens the source dialog.
		if (canAddImageCount >= 0) {
			showToast("还可添加" + (canAddImageCount) + "张图片");
			createImgSelectDialog();
		}else {
			showToast("最多添加"+ IMAGE_LIMIT_COUNT + "张图片,删除后可新添加");
		}
	}

    /**
     * Offers camera capture or gallery selection. Both paths end in the crop screen, whose result
     * onActivityResult handles under IMAGE_CORP_PHOTOS.
     */
    private void createImgSelectDialog() {
        final String[] items = {"拍摄照片", "选取照片", "取消"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择图片来源");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: {
                        new RxPermissions(PublishExchangeActivity.this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        if (aBoolean) {
											// Capture asks the selector for a single image. Its
											// path is kept in uritempFile, the picture grid is
											// shown and setAvatarToView copies the image and sends
											// it to cropping.
											PictureSelectorUtils.getInstance().seletImage(PublishExchangeActivity.this, 1, new ImageSelectResutStringListListener() {
												@Override
												public void callBack(List<String> list) {
													if (list != null&&list.size()>0) {
														// Only the first returned path is used.
														uritempFile = Uri.fromFile(new File(list.get(0)));
														rvList.setAdapter(mUploadBaoLiaoPicAdapter);
														setAvatarToView();
													}

												}
											});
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
                    }
                    case 1: {
                        // Same free-slot count as chooseImg, repeated here because the dialog
                        // choice happens later. It becomes the selection limit passed to the
                        // selector.
                        int canAddImageCount=9;
                                if (selectedFileList!=null&&selectedFileList.size()>0) {
                                    canAddImageCount = 9 - selectedFileList.size();
                                }
                                if (selectedFileList!=null&&selectedFileList.size()>0){
                                    MyFile file = getMyFlieBtn();
                                    //添加按钮不计入已选数量
                                    if (selectedFileList.contains(file)) {
                                        canAddImageCount++;
                                    }
                                }
                                // The selector's paths are copied into a new list and sent to
                                // cropping. An empty result or a cancel changes nothing.
                                PictureSelectorUtils.getInstance().seletImage(PublishExchangeActivity.this, canAddImageCount, new ImageSelectResutStringListListener() {
                                    @Override
                                    public void callBack(List<String> list) {
                                        if(list!=null){
                                            final ArrayList<String> imgs = new ArrayList<>();
                                            for(int i=0;i<list.size();i++){
                                                imgs.add(list.get(i));
                                            }
                                            if (!imgs.isEmpty()) {
                                                openImagesCropActivity(imgs);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                        break;
                    }
                    case 2: {
                        break;
                    }
                    default:
                        break;
                }
            }

        });
        builder.create().show();
    }

    /**
     * 选择拍摄还是相册录制视频
     */
    private void createVideoSelectDialog() {
        // Offers recording a video in the app or picking one with a system picker. Both results
        // arrive in onActivityResult.
        final String[] items = {"拍摄视频", "选取视频", "取消"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择视频来源");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: {

								// Runtime permissions exist from API 23, so only there are they
								// checked first; older versions start the recorder right away.
								if (Build.VERSION.SDK_INT>=23) {
									initPermission();
								}else {
									Intent intent = new Intent(context, RecordVideoActivity.class);
									startActivityForResult(intent, VIDEO_FROM_CAMERA);
								}
						break;
                    }
                    case 1: {
						// Any app that can supply video content may answer. The result is checked
						// for a ten-minute limit before it is added.
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType("video/*");
						startActivityForResult(intent, VIDEO_FROM_STORE);


					break;
                    }
                    case 2: {
                        break;
                    }
                    default:
                        break;
                }
            }

        });
        builder.create().show();
    }

	/**
	 * 录音
	 */
	private void createRecordSelectDialog() {
		// Offers recording now or picking an audio file. A finished recording becomes a fileType 2
		// entry.
		final String[] items = {"现在录音", "选取录音", "取消"};

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("选择录音来源");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case 0: {
						// The listener is set after show, and the fragment reports the file path
						// through it. An empty path means nothing was recorded, so nothing is
						// added.
						RecordDialogFragment dialogFragment = new RecordDialogFragment();
						dialogFragment.show(getFragmentManager(), "RecordDialogFragment");
						dialogFragment.setOnResultListener(new RecordDialogFragment.OnResultListener() {
				            @Override
				            public void onResult(String mFilePath) {
				                if(!TextUtils.isEmpty(mFilePath)) {
				                	MyFile file = new MyFile(mFilePath, 2);
				                	addSelectedFileToLayout(file,0);
								}
				            }
				        });
						break;
					}
					case 1: {
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType("audio/*");
						startActivityForResult(intent, AUDIO_FROM_STORE);
						break;
					}
					case 2: {
						break;
					}
					default:
						break;
				}
			}

		});
		builder.create().show();
	}

    /**
     * Permissions the in-app video recorder needs. initPermission checks them, and
     * onRequestPermissionsResult re-checks the answers under mRequestCode.
     */
    String[] permissions = {Manifest.permission.RECORD_AUDIO,
			Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA };
        List<String> mPermissionList = new ArrayList<>();
    /**
     * Permission request codes and activity request codes travel separately, so sharing the value
     * 100 with PATH_REQUESTCODE does not mix the two callbacks.
     */
    private final int mRequestCode = 100;

	/**
	 * Collects the permissions not yet granted. If any are missing the whole array is requested,
	 * otherwise the recorder starts at once.
	 */
	private void initPermission() {
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }

        /**
         * 判断是否已经赋予权限
         * 如果这个list集合里面不是零的话就证明有未授予的权限
         * 这里没有判断用户是否拒绝了改权限
         */
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // Recording starts from onRequestPermissionsResult only after every permission is
            // granted.
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        }else {
        	//说明权限都已经通过，直接录制视频
			Intent intent = new Intent(context, RecordVideoActivity.class);
			startActivityForResult(intent, VIDEO_FROM_CAMERA);
        }
    }

	/**
	 * An empty grantResults array, which happens when the request is interrupted, is ignored, as
	 * is any single denial. Only a full grant under mRequestCode opens the recorder.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode != mRequestCode || grantResults.length == 0) {
			return;
		}
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return;
			}
		}
		Intent intent = new Intent(context, RecordVideoActivity.class);
		startActivityForResult(intent, VIDEO_FROM_CAMERA);
	}


	/**
	 * Builds the add-button cell: item type 11 marks it for the click handlers, and span 1 keeps
	 * it one column wide. Each call builds a new object, so list lookups find an existing button
	 * only through MyFile equality.
	 */
	private MyFile getMyFlieBtn() {
		MyFile file = new MyFile("",1);
		file.setItemType(11);
		file.setSpanSize(1);
		return file;
	}

	/**
	 * Wires dragging for the grid. A long press starts a drag through helper, and the callback
	 * reorders selectedFileList as the cell moves.
	 */
	public void imgTrag() {
		rvList.addOnItemTouchListener(new OnRecyclerItemClickListener(rvList) {
			@Override
			public void onItemClick(RecyclerView.ViewHolder vh) {
			}

			@Override
			public void onItemLongClick(RecyclerView.ViewHolder vh) {
				needScaleBig = true;
				needScaleSmall = true;
				// The last cell is not dragged, except at position 8, the ninth slot, when its
				// name is not empty. A ninth real file can then be moved even though it is last.
				if (vh.getLayoutPosition() != selectedFileList.size() - 1) {

					helper.startDrag(vh);
				} else if (vh.getLayoutPosition() == 8) {

					if (!selectedFileList.get(vh.getLayoutPosition()).getName().equals("")) {
						helper.startDrag(vh);
					}
				}

			}
		});
		dragListener = new DragListener() {
			@Override
			public void deleteState(boolean delete) {
			}

			@Override
			public void dragState(boolean start) {
			}

			@Override
			public void clearView() {

			}
		};
		helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {


			@Override
			public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
				// Cells can move in all four directions and swiping is off, so there is no
				// swipe-to-dismiss.
				final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
				final int swipeFlags = 0;
				return makeMovementFlags(dragFlags, swipeFlags);
			}


			@Override
			public boolean isLongPressDragEnabled() {
				return false;
			}

			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

				// A drop onto the last slot is accepted without moving anything, and so is a drag
				// from the last slot onto an entry with an empty name. This keeps the last cell in
				// place.
				int sourcePos = source.getAdapterPosition();
				int targetPos = target.getAdapterPosition();
				if (targetPos == selectedFileList.size()-1 || (selectedFileList.size()-1 == sourcePos && selectedFileList.get(targetPos).getName().equals(""))) {

					return true;
				}
				// Adjacent swaps walk the item to its target. Example: source 1 and target 4 swap
				// (1,2), (2,3) and (3,4), so the item lands at 4 and the entries from 2 to 4 move
				// back one place.
				if (sourcePos < targetPos) {
					for (int i = sourcePos; i < targetPos; i++) {

						Collections.swap(selectedFileList, i, i + 1);
					}
				} else {
					for (int i = sourcePos; i > targetPos; i--) {

						Collections.swap(selectedFileList, i, i - 1);
					}
				}
				// Only the picture adapter is told about the move, even when the video adapter is
				// attached.
				mUploadBaoLiaoPicAdapter.notifyItemMoved(sourcePos, targetPos);

				return true;
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
			}

			@Override
			public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
				// Reports the start of a drag to dragListener before the default selection
				// handling.
				if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
					if (dragListener != null) {
						dragListener.dragState(true);
					}
				}
				super.onSelectedChanged(viewHolder, actionState);
			}

			@Override
			public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
				// After a drop the whole grid is refreshed from the reordered list and the drag
				// flags reset. The new order becomes the picSort values at publish time.
				super.clearView(recyclerView, viewHolder);
				mUploadBaoLiaoPicAdapter.notifyDataSetChanged();
				resetState();
				if (dragListener != null) {
					dragListener.clearView();
				}
			}

			@Override
			public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float
					dY, int actionState, boolean isCurrentlyActive) {
				// dragListener is set in imgTrag before helper is built, so this early return only
				// matters if it is cleared later.
				if (dragListener == null) {
					return;
				}
				dragListener.dragState(true);
				if (needScaleBig) {

				}
				// A vertical offset that reaches the grid's bottom edge puts the cell in the
				// delete zone. During the drop animation (up) the default drawing is skipped
				// there.
				if (dY >= recyclerView.getHeight() - viewHolder.itemView.getBottom()) {
					dragListener.deleteState(true);
					if (up) {
						return;
					}
				} else {
					if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
						dragListener.dragState(false);

					}
					if (needScaleSmall) {

					}
					dragListener.deleteState(false);

				}
				super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
			}

			@Override
			public long getAnimationDuration(RecyclerView recyclerView, int animationType, float
					animateDx, float animateDy) {
				// Called when a released cell starts animating back, so up marks the drop phase
				// for onChildDraw.
				needScaleSmall = true;
				up = true;

				return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
			}
		});

	}

	/**
	 * Clears the drag and delete states and the drop flag once a drag ends.
	 */
	private void resetState() {
		if (dragListener != null) {
			dragListener.deleteState(false);
			dragListener.dragState(false);
		}
		up = false;
	}


	/**
	 * Appends a picked file as a normal cell, with item type 1 and one span, and refreshes both
	 * adapters. A null file, or one that does not exist on disk, is refused with a toast.
	 */
	private void addSelectedFileToLayout(MyFile myFile, int type) {

		if (myFile == null || !myFile.exists()) {
			showToast("无效选取");
			return;
		}
		myFile.setItemType(1);
		myFile.setSpanSize(1);
		selectedFileList.add(myFile);

		// Once the list holds any entry, the separate picture and video buttons and the chooser
		// row are hidden, so further images are added through the grid's add cell.
		if(selectedFileList.size()>=1){
			imgBtn.setVisibility(View.GONE);
			videoBtn.setVisibility(View.GONE);
			ll_choose.setVisibility(View.GONE);
		}else{
			imgBtn.setVisibility(View.VISIBLE);
			videoBtn.setVisibility(View.VISIBLE);
			ll_choose.setVisibility(View.VISIBLE);
		}

		// The click listeners are set again on every add. A click on the add cell (type 11) opens
		// image picking; any other cell asks to delete that position.
		mUploadBaoLiaoPicAdapter.setNewData(selectedFileList);
		mUploadBaoLiaoPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				if ( selectedFileList != null && selectedFileList.size() > 0) {
					if (selectedFileList.get(position).getItemType()==11){
						chooseeImages();
					}else{
						onClickItemDelect(position);
					}
				}
			}
		});

		mUploadBaoLiaoPicVideoAdapter.setNewData(selectedFileList);
		mUploadBaoLiaoPicVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				if ( selectedFileList != null && selectedFileList.size() > 0) {
					if (selectedFileList.get(position).getItemType()==11){
						chooseeImages();
					}else{
						onClickItemDelect(position);
					}
				}
			}
		});

	}

	/**
	 * Entry point of the add cell: ignored while uploading, otherwise it checks permissions and
	 * goes through chooseImg.
	 */
	private void chooseeImages(){
		RxPermissions rxPermissions = new RxPermissions(this);
		if (isUploading) {
			return;
		}
		rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Boolean aBoolean) {

						if (aBoolean) {
							chooseImg();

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


	/**
	 * Stores the post as a local draft and moves to the drafts list. Both title and body must be
	 * non-empty, or a toast stops it.
	 */
	private void saveTrimInfoContent() {
		String msg = null;
		if (TextUtils.isEmpty(message_title.getText())) {
			showToast("请填写稿标题");
			return;

		}
		if (TextUtils.isEmpty(msgEdit.getText())) {
			showToast("请填写稿文字");
			return;
		} else {
			msg = msgEdit.getText().toString();
		}
		String title = message_title.getText().toString();
		// The draft date is only the day, for example 2-digit month and day in yyyy-MM-dd form.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String date_time = format.format(new Date(System.currentTimeMillis()));
		StringBuffer imgBuffer = new StringBuffer();
		String img_url = "";
		String video_url = "";

		MyFile file = null;
		// Picture paths are joined with commas and the last video's text is kept, so a draft holds
		// at most one video. Recordings (type 2) are not stored.
		for (int i = 0; i < selectedFileList.size(); i++) {
			file = selectedFileList.get(i);
			switch (file.getFileType()) {
				case 1:
					imgBuffer.append(selectedFileList.get(i).toString() + ",");
					// Recomputed after each append so the trailing comma is dropped. Example:
					// "a.jpg,b.jpg," becomes "a.jpg,b.jpg".
					img_url = subGetPath(imgBuffer.toString());
					break;
				case 3:
					video_url = selectedFileList.get(i).toString();
					break;

				default:
					break;
			}
		}
		String place = "";
		String align = "";
		// The phone number is stored as userinfoId only when the user has no username; otherwise
		// userinfoId stays null.
		String username = user.getUsername();
		String userinfoId = null;
		if (username == null || username.equals("")) {
			userinfoId = user.getPhone();
		}
		save(title, date_time, place, msg, align, user.getUserId(), userinfoId, username, img_url, video_url);
		// The draft is written before reset clears the body and the file list, so reset must stay
		// after save.
		reset();
		startActivity(new Intent(context,DraftsActivity.class));
		finish();
	}

	/**
	 * Trims, then drops the last character, which callers expect to be a trailing comma. The
	 * string must be non-empty after trimming, or substring throws.
	 */
	private String subGetPath(String path) {
		String returnPath = path.trim();
		returnPath = returnPath.substring(0, returnPath.length() - 1);
		return returnPath;
	}

	/**
	 * Decides between insert and update by idTag, and resets idTag after an update so a later save
	 * creates a new row.
	 */
	private void save(String title, String date_time, String addr, String msg, String align, int userId, String userinfoId, String phone, String img_url, String content) {
		if (idTag == 0) {
			insertContent(title, date_time, addr, msg, longitude, latitude, align, String.valueOf(userId), userinfoId, phone, img_url, content);
		} else {
			editContent(idTag, title, date_time, addr, msg, longitude, latitude, align, String.valueOf(userId), userinfoId, phone, img_url, content);
			idTag = 0;
		}
	}

	/**
	 * Opens the database for one insert and closes it again; toTagIndex supplies the tag value.
	 */
	private void insertContent(String title, String date_time, String addr, String msg, double longitude, double latitude, String addr_precise, String userId, String userinfoId, String phone, String img_url, String content) {
		DatabaseUtil db = new DatabaseUtil(context);
		db.open();
		db.createBaoLiao(title, date_time, addr, msg, longitude, latitude, addr_precise, userId, userinfoId, phone, img_url, content, toTagIndex());
		db.close();

	}

	/**
	 * Same as insertContent, but overwrites the row with the given id.
	 */
	private void editContent(int id, String title, String date_time, String addr, String msg, double longitude, double latitude, String addr_precise, String userId, String userinfoId, String phone, String img_url, String content) {
		DatabaseUtil db = new DatabaseUtil(context);
		db.open();
		db.updateBaoliao(id, title, date_time, addr, msg, longitude, latitude, addr_precise, userId, userinfoId, phone, img_url, content, toTagIndex());
		db.close();
	}


	/**
	 * Clears the body, the shared file list and fileLayout. Exceptions are printed and not passed
	 * on, so a failure here does not stop the move to the drafts screen.
	 */
	private void reset() {
		try {
			msgEdit.setText("");
			selectedFileList.clear();
			fileLayout.removeAllViews();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If the body already has text, the draft replaces it only after the user confirms the
	 * discard. Otherwise it is loaded directly.
	 */
	private void show(final SaveContentModle model) {
		if (!TextUtils.isEmpty(msgEdit.getText())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("提示").setMessage("检测到之前有编辑的内容，是否舍弃？")
					.setPositiveButton("舍弃", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							clearSelectedFileLayout();
							selectedFileList.clear();
							// Same loading steps as initsaveContent, repeated inside the confirm
							// button.
							idTag = model.getId();
							msgEdit.setText(model.getMessage());
							message_title.setText(model.getTitle());
							parsePath(model.getImgUrl(), 1);
							parsePath(model.getVideoUrl(), 3);
						}
					}).setNegativeButton("取消", null);

			builder.create().show();
		} else {
			initsaveContent(model);
		}

	}

	private void clearSelectedFileLayout() {
		fileLayout.removeAllViews();
	}

	/**
	 * Turns a comma-joined path string from a draft back into grid entries of the given fileType.
	 * Null input and empty pieces are skipped, for example "a.jpg,,b.jpg" yields two entries.
	 */
	private void parsePath(String pathString, int type) {

		if (pathString != null) {
			String[] split = pathString.split(",");
			for (int i = 0; i < split.length; i++) {
				String path = split[i];
				if (!TextUtils.isEmpty(path)) {
					// The grid shows the restored files as it does picked ones.
					rvList.setAdapter(type == 3 ? mUploadBaoLiaoPicVideoAdapter : mUploadBaoLiaoPicAdapter);
					File file = new File(path);
					MyFile myFile = new MyFile(file, type);
					addSelectedFileToLayout(myFile,0);
				}
			}
		}
	}

	/**
	 * Loads a draft: clears the current files, remembers its id for updating, fills title and
	 * body, then restores pictures (type 1) and the video (type 3).
	 */
	private void initsaveContent(SaveContentModle model) {
		if (model != null) {
			clearSelectedFileLayout();
			if (selectedFileList != null) {
				selectedFileList.clear();
			}
			idTag = model.getId();
			msgEdit.setText(model.getMessage());
			message_title.setText(model.getTitle());
			parsePath(model.getImgUrl(), 1);
			parsePath(model.getVideoUrl(), 3);

		}
	}

	/**
	 * Sends the post form once all uploads have finished or when there are no files. It reads the
	 * id lists filled by the upload completions and the current title and body.
	 */
	private void sendFormDataToServer(int channelId) {


		try {
			showDialog("正在上传,请稍后...");

			String title = message_title.getText().toString();
			String description = msgEdit.getText().toString();
            String address ="";
            String longitude ="";
            String latitude ="";
            // Location fields go out as empty strings and source as 3 on every publish.
            int source =3;
            JSONObject object = new JSONObject();
            object.put("channelId", channelId);
            object.put("title", title);
            object.put("description", description);
            object.put("address", address);
            object.put("longitude", longitude);
            object.put("latitude", latitude);
            object.put("source", source);
            // coverImgId stays 0 unless a cover upload finished, and the key is only added when it
            // is non-zero.
            if (coverImgId!=0){
                object.put("coverImgId", coverImgId);
            }
            int streamId=0;
            // Only the first stream id is sent. The event posted before the request carries 2000
            // when the post has a video or recording and 1000 when it has none.
            if (resourceIdList_video.size()>0){
                CircleFocusEvent event = new CircleFocusEvent(3);
                event.setEventType(2000);
                EventBusUtil.postEvent(event);
                streamId= resourceIdList_video.get(0);
            }else {
                CircleFocusEvent event = new CircleFocusEvent(3);
                event.setEventType(1000);
                EventBusUtil.postEvent(event);
            }
            object.put("streamId", streamId);

            JSONArray jsonArray = new JSONArray();
            // Each picture goes out with its id and its grid position at publish time. Example:
            // pictures at positions 0 and 2 around a video give picSort 0 and 2.
            if (resourceIdList_pic.size()>0){
                for (int i=0;i<resourceIdList_pic.size();i++){
                    JSONObject object1=new JSONObject();
                    object1.put("picId",resourceIdList_pic.get(i).getPicId());
                    object1.put("picSort",resourceIdList_pic.get(i).getPicSort());
                    jsonArray.put(object1);
                }
            }
            object.put("pictureList", jsonArray);


            // A response with suc 1 closes the screen. Any other value re-enables publishing and
            // shows the server's message, and the progress dialog is dismissed when the request
            // finishes.
            Api.addDiscloseMaterial(object.toString(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

try {
    JSONObject resultObject = new JSONObject(result);
    int mySuc = resultObject.getInt("suc");
    String msg = resultObject.getString("message");
    if (mySuc==1){
        ToastUtils.showToast("上传成功!");
        finish();
    }else {
        isUploading = false;
        ToastUtils.showToast(""+msg);
    }
} catch (JSONException e) {
    e.printStackTrace();
}

                }

                // A network error re-enables publishing so the user can tap publish again.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    isUploading = false;
                    dismissDialog();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    dismissDialog();
                }

                @Override
                public void onFinished() {
                    dismissDialog();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
	}


	/**
     * 投稿文件上传（图片，音频，视频）
     */
    private void loadResourceUploadToken(final MyFile myFile,final TextView tvProgressBar) {
        // Fetches a picture upload token and starts the Qiniu upload for one file. data.token is
        // read before suc is checked, so a response without data ends in the catch and uploads
        // nothing.
        Api.getResourceUploadToken(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String sendMsg = jsonObject.getString("message");
                    int sendCode = jsonObject.getInt("suc");
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String token =jsonObject1.getString("token");
                    // Only suc 1 starts the upload. picToken is replaced on each call, but each
                    // upload keeps the token it was given.
                    if (sendCode == 1) {
                        picToken = token;
                        uploadQiNiuFile(myFile, picToken,tvProgressBar);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                isUploading = false;
                showToast("上传失败，请重试");
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 投稿视频上传
     */
	private void loadStreamUploadToken(final MyFile myFile,int type,final TextView tvProgressBar) {
		// Same as loadResourceUploadToken but asks for a stream token. type is passed straight to
		// the API; the publish loop always sends 1.
		Api.getStreamUploadToken(type,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String sendMsg = jsonObject.getString("message");
                    int sendCode = jsonObject.getInt("suc");
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String token =jsonObject1.getString("token");
                    if (sendCode == 1) {
                        avToken = token;
                        uploadQiNiuFile(myFile, avToken,tvProgressBar);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                isUploading = false;
                showToast("上传失败，请重试");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Marks an upload as running and runs a MyTask for the file.
     */
    private void uploadQiNiuFile(final MyFile file, String token,final TextView tvProgressBar) {
        // While uploading, save, image picking and repeated publish taps are ignored. A failed
        // publish step sets this back to false so the user can try again.
        isUploading = true;
        new MyTask(file, token,tvProgressBar).run();
    }

	/**
	 * One upload of one file with its token and the progress label of its grid cell. The
	 * completion handler is where ids are recorded and the next publish step starts.
	 */
	class MyTask {


		private MyFile mFile;
		private String token;
		private TextView tvProgressBar;

		public MyTask(MyFile file, String token,TextView tvProgressBar) {
			this.mFile = file;
			this.token = token;
			this.tvProgressBar = tvProgressBar;
		}

		public void run() {

			// With an empty token nothing is uploaded and no completion follows.
			if (TextUtils.isEmpty(token)) {
				return;
			}

			// A new UploadManager per file. The null key lets the storage service name the object,
			// and the progress handler is the only option set.
			UploadManager uploadManager = new UploadManager();
			UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
				@Override
				public void progress(String key, double percent) {
					// Percent arrives as a fraction and is cut to a whole number. Example: 0.427
					// shows "42%".
					int i = (int) (percent * 100);
					if (tvProgressBar != null) {
						tvProgressBar.setVisibility(View.VISIBLE);
						tvProgressBar.setText(i + "%");
					}
				}
			}, null);
			uploadManager.put(mFile, null, token, new UpCompletionHandler() {
				@Override
				public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
					// A missing response body counts as a failure: publishing is re-enabled and no
					// id is recorded.
					if (response == null) {
						isUploading = false;
						return;
					}
					try {
						// The storage response is passed through JsonParser.filterData and mapped
						// to UploadPicBean, which carries either a picture id or a stream id.
						uploadPicBean = gson.fromJson(JsonParser.filterData(response.toString()).toString(), UploadPicBean.class);
                        // fileType 5 is the cover. Its id becomes coverImgId, and only then do the
                        // per-file uploads start. The cover id is not added to resourceIdList, so
                        // the completion count still matches the file list.
                        if (mFile.getFileType()==5){
							coverImgId = uploadPicBean.getPictureId();
							if(selectedFileList.size()>0){
								for(int i=0;i<selectedFileList.size();i++){
									if(selectedFileList.get(i).getFileType() == 1){
										MyFile file = selectedFileList.get(i);
										TextView tvProgress = file.getTvBar();
										file.setImgSort(i);
										loadResourceUploadToken(file, tvProgress);
									}else if(selectedFileList.get(i).getFileType() ==3 || selectedFileList.get(i).getFileType() ==2){
										MyFile myFile= selectedFileList.get(i);
										loadStreamUploadToken(myFile, 1, myFile.getTvBar());
									}
								}
							}else {
								sendFormDataToServer(2);
							}
                        }else {
                            // The picture id wins when both are set. A zero picture id and a zero
                            // stream id add nothing, so the count does not reach the list size.
                            if (uploadPicBean.getPictureId()!=0){
                                resourceIdList.add(uploadPicBean.getPictureId());
                            }else if (uploadPicBean.getStreamId()!=0){
                                resourceIdList.add(uploadPicBean.getStreamId());
                            }


                            // The form is sent only when the number of recorded ids equals the
                            // list size. The type and the sort value come from the file that just
                            // finished.
                            if (resourceIdList.size()==selectedFileList.size()){
                                if (mFile.getFileType()==1){
                                    ImgSortBean imgSortBean = new ImgSortBean();
                                    imgSortBean.setPicId(resourceIdList.get(resourceIdList.size()-1));
                                    imgSortBean.setPicSort(mFile.getImgSort());
                                    resourceIdList_pic.add(imgSortBean);
                                }else if (mFile.getFileType()==3 || mFile.getFileType()==2){
                                    resourceIdList_video.add(resourceIdList.get(resourceIdList.size()-1));
                                }
                                sendFormDataToServer(2);
                            }else{
                                if (mFile.getFileType()==1){
                                    ImgSortBean imgSortBean = new ImgSortBean();
                                    imgSortBean.setPicId(resourceIdList.get(resourceIdList.size()-1));
                                    imgSortBean.setPicSort(mFile.getImgSort());
                                    resourceIdList_pic.add(imgSortBean);
                                }else if (mFile.getFileType()==3 || mFile.getFileType()==2){
                                    resourceIdList_video.add(resourceIdList.get(resourceIdList.size()-1));
                                }
                            }
                        }
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}, options);
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_publish_exchange;
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Unbinds before the base class tears down; startService keeps the upload service itself
	 * running.
	 */
	@Override
	protected void onDestroy() {
		unbindService(connection);
		super.onDestroy();
	}

	/**
	 * Handles the recorder, the video picker, the video editor, the crop screen and the cover
	 * picker. Only the crop and cover branches run when resultCode is not OK.
	 */
	@Override
	public void onActivityResult(int code, int resultCode, Intent data) {
		super.onActivityResult(code, resultCode, data);
		// Any result, even a cancelled one, drops a chosen cover, so publishing uploads the cover
		// only if the cover picker was the last screen to return.
		coverphotosUrimyFile=null;
		if (resultCode == RESULT_OK) {
			switch (code) {
				case VIDEO_FROM_CAMERA: {
					rvList.setAdapter(mUploadBaoLiaoPicVideoAdapter);
					// The recorder returns its file path in "video_path"; the entry is stored with
					// fileType 3.
					String path = data.getStringExtra("video_path");
					MyFile myFile = new MyFile(path, VIDEO_FROM_CAMERA);
					addSelectedFileToLayout(myFile, VIDEO_TYPE);
					break;
				}
				case VIDEO_FROM_STORE: {
					rvList.setAdapter(mUploadBaoLiaoPicVideoAdapter);
					if (data != null && data.getData() != null) {
						Uri fileUri = data.getData();
						// The content Uri is resolved to a file path so its length can be read.
						// Anything over 600000 ms, ten minutes, is refused with a toast.
						String path = Utils.getVideoPathForUri(context, fileUri);
						long videoDuration = UIUtil.getVideoDuration(path);
						if (videoDuration>600000L){
							ToastUtils.showToast("选取视频时长已超过十分钟");
						}else {
							MyFile myFile = new MyFile(path, VIDEO_FROM_CAMERA);
							addSelectedFileToLayout(myFile,0);
						}
					}
					break;
				}
				default:
					break;
			}

			//视频编辑回调
			if (code ==PATH_REQUESTCODE){
				// The edited video's path comes back under EDIT_PATH and is added as a type 3
				// entry.
				rvList.setAdapter(mUploadBaoLiaoPicVideoAdapter);
				String editPath = data.getStringExtra(EDIT_PATH);
				MyFile myFile = new MyFile(editPath, 3);
				addSelectedFileToLayout(myFile,0);

			}


		}

		// The picture grid is attached even when the crop was cancelled. Without data nothing else
		// happens.
		if (IMAGE_CORP_PHOTOS==code) {
			rvList.setAdapter(mUploadBaoLiaoPicAdapter);
			if (data == null) {
				return;
			}
			final ArrayList<String> imgs = data.getStringArrayListExtra("photos");
			if (RESULT_OK == resultCode) {
				// The "按钮" marker asks addAttachmentView to put the add cell back after the new
				// pictures. The size check runs before the null check, so it relies on the list
				// being created in initEventAndData.
				if (this.selectedFileList.size()<10&&selectedFileList!=null) {
					imgs.add("按钮");
				}
				addAttachmentView(imgs);
			}
		}
		// The video grid is attached first; a cancelled cover pick, or one with no path, changes
		// nothing else.
		if (VIDEO_CORP_PHOTOS == code){
			rvList.setAdapter(mUploadBaoLiaoPicVideoAdapter);
			if (data == null) {
				return;
			}
			String coverphotos = data.getStringExtra("coverphotos");
			if ((RESULT_OK == resultCode) && !TextUtils.isEmpty(coverphotos)) {
				// The cover is kept as a fileType 5 entry and uploaded before the other files. The
				// adapter shows it only when the grid has entries.
				coverphotosUrimyFile = new MyFile(coverphotos,5);
				if(selectedFileList!=null&&selectedFileList.size()>0){
					mUploadBaoLiaoPicVideoAdapter.setCoverphotosVideo(coverphotos);
					mUploadBaoLiaoPicVideoAdapter.notifyDataSetChanged();
				}

			}
		}
	}

	/**
	 * 添加附件
	 */
	public void addAttachmentView(ArrayList<String> imgList) {
		// Compresses the cropped images and adds each result to the grid. GIF files and empty
		// paths are excluded from compression by the filter.
		Luban.with(context)
				.load(imgList)                     //传人要压缩的图片列表
				.filter(new CompressionPredicate() {
					@Override
					public boolean apply(String path) {
						return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
					}
				})
				.setCompressListener(new OnCompressListener() { //设置回调
					@Override
					public void onSuccess(File file) {
						// A result named "按钮" is the marker, not a picture. Any existing add cell
						// is removed and a new one is appended only while the list has fewer than
						// nine entries, keeping the grid at most nine cells.
						if (file.getPath().equals("按钮")) {
							MyFile attachmentsFlie = getMyFlieBtn();
							if (selectedFileList != null && selectedFileList.size() > 0) {
								if (selectedFileList.contains(attachmentsFlie)) {
									selectedFileList.remove(attachmentsFlie);
								}
							}
							if (selectedFileList.size()<9){
								selectedFileList.add(attachmentsFlie);
							}
							mUploadBaoLiaoPicAdapter.setNewData(selectedFileList);
						} else {
							// Real pictures are added with IMG_TYPE (1), the same fileType the
							// publish loop sends through the picture token.
							MyFile myFile = new MyFile(file.getAbsolutePath(), IMG_TYPE);
							addSelectedFileToLayout(myFile,IMG_TYPE);
						}
					}
					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onStart() {
					}
				}).launch();    //启动压缩
	}

	/**
	 * Hands the paths to the crop screen under "img_urls_array". An empty or null list opens
	 * nothing.
	 */
	private void openImagesCropActivity(ArrayList<String> imgs) {
		if (imgs == null || imgs.size() == 0) return;
		Intent intentUpdata = new Intent(context, ImagesCropActivity.class);
		intentUpdata.putExtra("img_urls_array", imgs);
		startActivityForResult(intentUpdata, IMAGE_CORP_PHOTOS);
	}

	/**
	 * 主要用来存图片uri
	 */
	Uri uritempFile;
	/**
	 * 保存拍摄的图片并进入裁剪
	 */
	private void setAvatarToView() {
		// Reads the captured image into a Bitmap. If the stream cannot be opened or decoded, photo
		// stays null and nothing is saved or cropped.
		Bitmap photo = null;

		InputStream inputStream = null;
		try {
			inputStream = getContentResolver().openInputStream(uritempFile);
			photo = BitmapFactory.decodeStream(inputStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		if (photo != null) {
			saveBitmap(photo);
		}

	}

	/**
	 * Folder in external storage where captured photos are re-saved before cropping.
	 */
	public String sdCardDir = Environment.getExternalStorageDirectory() + "/ssyw/";
	private final String OutPutFileDirPath = Environment.getExternalStorageDirectory() + "/Extract";

	private String imageAvatarPath = "";
	private File imageAvatarFile;
	/**
	 * Writes the bitmap as a JPEG at quality 100 into sdCardDir, asks the media scanner to index
	 * it, then opens the crop screen on the saved path.
	 */
	private void saveBitmap(Bitmap photo) {
		FileOutputStream outputStream = null;
		try {
			// 保存图像
			File fileLogoFolder = new File(sdCardDir);
			if (!fileLogoFolder.exists()) {
				fileLogoFolder.mkdirs();
			}
			// The current time in milliseconds prefixes the file name, so each capture gets its
			// own file.
			imageAvatarFile = new File(sdCardDir, System.currentTimeMillis()
					+ "pub_photo.jpg");
			outputStream = new FileOutputStream(
					imageAvatarFile);
			photo.compress(Bitmap.CompressFormat.JPEG, 100,
					outputStream);
			outputStream.flush();
			outputStream.close();
			imageAvatarPath = imageAvatarFile.getPath();
			Uri uri = Uri.fromFile(imageAvatarFile);
			// The scan broadcast makes the new photo visible to gallery apps.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					uri));

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// imageAvatarPath is only set after a successful write. An empty path means nothing has
		// been saved yet and no crop opens.
		if (!TextUtils.isEmpty(imageAvatarPath)) {
			final ArrayList<String> imgs = new ArrayList<>();
			imgs.add(imageAvatarPath);
			openImagesCropActivity(imgs);
		}
	}

	/**
	 * Deletes one grid entry after the user confirms, then fixes the add cell. Example: [picture,
	 * button] becomes [button], and because only the button is left it is removed too, so the
	 * picker buttons show again.
	 */
	private void onClickItemDelect(final int position) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage("确定要删除吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				selectedFileList.remove(position);
				if (selectedFileList != null && selectedFileList.size() > 0) {
					// Below nine entries the add cell must be present; a missing one is appended
					// at the end.
					if (selectedFileList.size()<9) {
						MyFile file = getMyFlieBtn();
						if (!selectedFileList.contains(file)) {
							selectedFileList.add(file);
						} else {
							if (selectedFileList.size()==1) {
								selectedFileList.remove(file);
							}
						}
					}
				}

				// An empty list shows the separate picture and video buttons again; any entry
				// hides them.
				if(selectedFileList.size()>=1){
					imgBtn.setVisibility(View.GONE);
					videoBtn.setVisibility(View.GONE);
					ll_choose.setVisibility(View.GONE);
				}else{
					imgBtn.setVisibility(View.VISIBLE);
					videoBtn.setVisibility(View.VISIBLE);
					ll_choose.setVisibility(View.VISIBLE);
				}

				mUploadBaoLiaoPicAdapter.setNewData(selectedFileList);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

	/**
	 * Opens the cover picker for a video path taken from the clicked cell's tag; the result
	 * returns under VIDEO_CORP_PHOTOS.
	 */
	private void PushVideoCoverActivity(String path){
		if (TextUtils.isEmpty(path))return;
		Intent intentUpdata = new Intent(context, PushVideoCoverActivity.class);
		intentUpdata.putExtra("path", path);
		startActivityForResult(intentUpdata, VIDEO_CORP_PHOTOS);
	}

	/**
	 * Callbacks for drag start, delete-zone entry and drop. The instance built in imgTrag leaves
	 * all three empty.
	 */
	interface DragListener {
		void deleteState(boolean c);
		void dragState(boolean b);
		void clearView();
	}
	private long lastClickTime=0; //记录最后一点击的时间 ，默认为0

	/**
	 * Returns true for a click within 1000 ms of the last accepted one, and does not update the
	 * time then. Example: accepted at 5000, 5600 is refused, 6100 is accepted again.
	 */
	public boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		if ( ( time - lastClickTime ) < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * Tag value stored with every draft; always an empty string.
	 */
	private String toTagIndex() {
		return "";
	}

	/**
	 * Cover click handler shared by both adapters. It reads the video path from the clicked view's
	 * tag and ignores repeats within a second.
	 */
	private class OnClickListenerCover extends OnClickLimitListener {

		@Override
		public void onClickLimit(View v) {
			if (!isFastDoubleClick()) {
				// The tag must hold a String path; an empty or null one opens nothing.
				String path = (String)v.getTag();
				PushVideoCoverActivity(path);
			}
		}
	}


	}
