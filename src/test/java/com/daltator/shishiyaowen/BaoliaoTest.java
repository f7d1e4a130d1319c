/*
 * Drives the tip-off and publishing screens end to end under Robolectric, against a backend
 * started before each test that keeps the posts and uploaded bytes. Each test logs a member in or
 * stays a guest, builds the first activity and taps through dialogs and screens. Robolectric does
 * not launch started activities, so each next screen is built from the intent the last one
 * started, and results are handed back by hand. Checks read both the visible texts and the backend
 * store. The helpers poll through AppTestSupport.waitUntil until a list, row or text appears,
 * scrolling each row into view first because only bound rows have views.
 */
package com.daltator.shishiyaowen;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.CamcorderProfile;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.baoliao.activity.BaoliaoDetailActivity;
import com.daltator.shishiyaowen.ui.baoliao.activity.BaoliaoMainListActivity;
import com.daltator.shishiyaowen.ui.baoliao.activity.DraftsActivity;
import com.daltator.shishiyaowen.ui.baoliao.activity.NewBaoliaoDetailActivity;
import com.daltator.shishiyaowen.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.daltator.shishiyaowen.ui.baoliao.bean.SaveContentModle;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.ImagesCropActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.PublishExchangeActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.PushVideoCoverActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.RecordVideoActivity;
import com.daltator.shishiyaowen.ui.user.UserInfoActivity;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import backend.BackendServer;
import backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tip-offs (爆料) and publishing a post: the member's list from the Mine page, the public list, the
 * detail, composing with pictures and a recording, uploads through Qiniu to the stand-in, drafts.
 */
@RunWith(RobolectricTestRunner.class)
public class BaoliaoTest {

    @Before
    public void setUp() {
        // The backend comes up before the SDKs so that anything they load at start can already
        // reach it.
        BackendServer.startAsProxy();
        // The SDKs start as after the privacy consent: the image loader and the database.
        AppTestSupport.startSdks();
    }

    @After
    public void tearDown() {
        // Logging out here makes every test start as a guest; the dialog test relies on this when
        // it opens the member's own list without logging in.
        User.logout(App.getInstance());
        // Without this, the picture files chosen in one test would still be offered by the picker
        // in the next test.
        System.clearProperty("stub.picker.files");
    }

    @Test
    public void mineTipOffsListsTheMembersPostsWithTheirReviewStateAndOpensOne() throws Exception {
        // Member 10001 has a phone number; the refusal test shows that publishing needs one.
        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(4).select();
        // Gives the tab switch time to lay out the Mine page before its entry is tapped.
        AppTestSupport.settle(500);
        AppTestSupport.tap(main.findViewById(R.id.rl_new));
        // The list is built from the intent the Mine page started, not from a fresh intent.
        final Activity list = open(main, NewBaoliaoMainListActivity.class);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        List<String> texts = AppTestSupport.visibleTexts(waitForRow(rows, "小区垃圾分类亭满溢"));
        // Each of these four posts must show its own review label, so all four states appear in
        // the one list.
        assertTrue(texts.toString(), texts.contains("未审核"));
        assertTrue(AppTestSupport.visibleTexts(waitForRow(rows, "路边摊占道经营")).contains("审核未通过"));
        assertTrue(AppTestSupport.visibleTexts(waitForRow(rows, "公交站牌信息过期")).contains("取消已通过审核"));
        View row = waitForRow(rows, "文三路口路灯坏了一个月");
        assertTrue(AppTestSupport.visibleTexts(row).contains("审核通过"));
        // Every position is scrolled through, because a post that is never bound would pass
        // unseen.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            assertTrue("another member's post is not listed", !AppTestSupport.visibleTexts(waitForRow(rows, i)).contains("菜市场新增便民服务点"));
        }

        // The rows were scrolled through: find the row again, as its view may now show another post.
        AppTestSupport.tap(waitForRow(rows, "文三路口路灯坏了一个月"));
        // The detail is looked up by its body text and author name, so the row's tap must carry
        // the post through.
        final Activity detail = open(list, NewBaoliaoDetailActivity.class);
        AppTestSupport.waitForText(detail, "文三路与学院路口的两盏路灯坏了快一个月，晚上过马路很不安全，希望尽快修好。");
        assertTrue(AppTestSupport.visibleTexts(detail.getWindow().getDecorView()).contains("读者小王"));
    }

    @Test
    public void memberPublishesTextTwoPicturesAndARecordingThatThenShowInTheirTipOffs() throws Exception {
        // Same member as the list test, so the new post should join the same list.
        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        File first = picture("first.jpg", Color.RED);
        File second = picture("second.jpg", Color.BLUE);
        // Set before the activity is built, so the picker hands back exactly these two files in
        // this order.
        System.setProperty("stub.picker.files", first + "," + second);
        final PublishExchangeActivity publish = Robolectric.buildActivity(PublishExchangeActivity.class).setup().get();
        final RecyclerView files = (RecyclerView) publish.findViewById(R.id.rv_list);
        ((EditText) publish.findViewById(R.id.message_title)).setText("社区健身器材损坏");
        ((EditText) publish.findViewById(R.id.messageEdit)).setText("小区广场的两台健身器材断了扶手，老人用着危险。");

        // After this helper the list holds three items: the two pictures and the add tile.
        pickPictures(publish);

        // 现在录音: start and stop in the recording dialog (a tap within 300 ms of the last is dropped).
        AppTestSupport.tap(publish.findViewById(R.id.recordBtn));
        // Item 0 of the choice dialog opens the recording dialog fragment, looked up below by its
        // tag.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppTestSupport.settle(100);
        DialogFragment record = (DialogFragment) publish.getFragmentManager().findFragmentByTag("RecordDialogFragment");
        // The first tap starts the recording and the second tap stops it.
        AppTestSupport.tap(record.getDialog().findViewById(R.id.btn_record));
        AppTestSupport.settle(200);
        AppTestSupport.tap(record.getDialog().findViewById(R.id.btn_record));
        // The recording adds a fourth item to the three left by the picture helper.
        waitForCount(files, 4);

        // The store keeps uploads from earlier tests in the same run, so only those after this
        // index are counted.
        int uploadsBefore = BackendServer.store().uploads().size();
        AppTestSupport.tap(publish.findViewById(R.id.baoliao_uploading_btn));
        AppTestSupport.waitUntil("published", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return publish.isFinishing();
            }
        });
        List<Store.Upload> uploads = BackendServer.store().uploads();
        uploads = uploads.subList(uploadsBefore, uploads.size());
        // Three uploads: two pictures and one recording.
        assertEquals(3, uploads.size());
        // The test takes the first post in the member's list as the one just published.
        JsonObject post = BackendServer.store().disclosures(10001, null).get(0);
        assertEquals("社区健身器材损坏", post.get("title").getAsString());
        assertEquals(2, post.getAsJsonArray("pictures").size());
        // The picture URLs keep the order of picking, so the first URL must hold the red picture's
        // bytes.
        assertArrayEquals(Files.readAllBytes(first.toPath()), uploadAt(uploads, post.getAsJsonArray("pictures").get(0).getAsString()));
        assertArrayEquals(Files.readAllBytes(second.toPath()), uploadAt(uploads, post.getAsJsonArray("pictures").get(1).getAsString()));
        // "RIFF" is the four-byte chunk ID that opens a RIFF container such as WAV, which shows
        // the stream upload is the recording and not a picture.
        assertEquals("RIFF", new String(uploadAt(uploads, post.get("streamUrl").getAsString()), 0, 4, "US-ASCII"));

        // A fresh list activity reads the server again, so the new post must appear there with the
        // unreviewed label.
        Activity list = Robolectric.buildActivity(NewBaoliaoMainListActivity.class).setup().get();
        View row = waitForRow((RecyclerView) list.findViewById(R.id.recyclerView), "社区健身器材损坏");
        assertTrue(AppTestSupport.visibleTexts(row).contains("未审核"));
        AppTestSupport.tap(row);
        AppTestSupport.waitForText(open(list, NewBaoliaoDetailActivity.class), "小区广场的两台健身器材断了扶手，老人用着危险。");
    }

    @Test
    public void aSavedDraftReopensFromTheDraftsWithItsTextAndPictures() throws Exception {
        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        File first = picture("draft1.jpg", Color.GREEN);
        File second = picture("draft2.jpg", Color.YELLOW);
        // Green and yellow make the draft pictures differ in bytes from those of the publishing
        // test.
        System.setProperty("stub.picker.files", first + "," + second);
        PublishExchangeActivity publish = Robolectric.buildActivity(PublishExchangeActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.message_title)).setText("草稿：桥下积水");
        ((EditText) publish.findViewById(R.id.messageEdit)).setText("雨后桥洞积水没过脚踝。");
        pickPictures(publish);
        // Saving finishes the activity at once, with no wait, so the draft is stored
        // synchronously.
        AppTestSupport.tap(publish.findViewById(R.id.baoliao_uplaoding_save_btn));
        assertTrue(publish.isFinishing());

        // Closing the editor started the drafts screen, built here from that intent.
        DraftsActivity drafts = open(publish, DraftsActivity.class);
        View row = waitForRow((RecyclerView) drafts.findViewById(R.id.recyclerView), "草稿：桥下积水");
        assertTrue(AppTestSupport.visibleTexts(row).contains("雨后桥洞积水没过脚踝。"));
        AppTestSupport.tap(row);
        PublishExchangeActivity reopened = open(drafts, PublishExchangeActivity.class);
        assertEquals("雨后桥洞积水没过脚踝。", ((EditText) reopened.findViewById(R.id.messageEdit)).getText().toString());
        assertEquals("草稿：桥下积水", ((EditText) reopened.findViewById(R.id.message_title)).getText().toString());
        RecyclerView files = (RecyclerView) reopened.findViewById(R.id.rv_list);
        // The reopened editor holds two items, and the file paths at positions 0 and 1 must match
        // the picked files in order.
        waitForCount(files, 2);
        assertEquals(first.getPath(), ((File) ((BaseQuickAdapter) files.getAdapter()).getItem(0)).getPath());
        assertEquals(second.getPath(), ((File) ((BaseQuickAdapter) files.getAdapter()).getItem(1)).getPath());
    }

    @Test
    public void publishingSendsAGuestToLogInAMemberWithoutAPhoneToTheProfileAndShowsARefusal() throws Exception {
        // The draft goes in through the intent extra "conent", with a body and one picture, so
        // these checks need no picker.
        SaveContentModle draft = new SaveContentModle();
        draft.setMessage("路口红绿灯不亮。");
        draft.setImgUrl(picture("rule.jpg", Color.GRAY).getPath());
        Intent withDraft = new Intent(App.getInstance(), PublishExchangeActivity.class).putExtra("conent", draft);

        PublishExchangeActivity guest = Robolectric.buildActivity(PublishExchangeActivity.class, withDraft).setup().get();
        AppTestSupport.tap(guest.findViewById(R.id.baoliao_uploading_btn));
        // The guest is sent to the login screen before anything reaches the server.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // Member 10002 is logged in with no phone number.
        AppTestSupport.logIn(10002, "李老师", null);
        int posts = BackendServer.store().disclosures(10002, null).size();
        PublishExchangeActivity noPhone = Robolectric.buildActivity(PublishExchangeActivity.class, withDraft).setup().get();
        ((EditText) noPhone.findViewById(R.id.message_title)).setText("红绿灯");
        AppTestSupport.tap(noPhone.findViewById(R.id.baoliao_uploading_btn));
        // The editor shows the bind-phone toast and opens the profile screen instead of posting.
        assertTrue(ShadowToast.showedToast("请先绑定手机号"));
        assertEquals(UserInfoActivity.class.getName(), shadowOf(noPhone).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.settle(300);
        // After 300 ms the member's post count has not changed, so nothing was sent.
        assertEquals(posts, BackendServer.store().disclosures(10002, null).size());

        // A post the server turns down shows its message and stays open.
        AppTestSupport.logIn(99999, "未注册", "13900000000");
        // This member has a phone, so the editor sends the post, and the server's answer decides
        // the outcome.
        final PublishExchangeActivity refused = Robolectric.buildActivity(PublishExchangeActivity.class, withDraft).setup().get();
        ((EditText) refused.findViewById(R.id.message_title)).setText("红绿灯");
        AppTestSupport.tap(refused.findViewById(R.id.baoliao_uploading_btn));
        // The toast text comes from the server's reply, so the test polls until it appears.
        AppTestSupport.waitUntil("refused", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("请先登录");
            }
        });
        assertTrue(!refused.isFinishing());
    }

    @Test
    public void theTipOffDialogLeadsToTheApprovedTipOffsAndSendsAGuestFromTheirOwnToLogIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the same dialog the main screen shows, without going through its button.
        OpenHandler.openBaoliaoHomeDialog(main);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "爆料");
        BaoliaoMainListActivity list = open(main, BaoliaoMainListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        View row = waitForRow(rows, "海曙区的菜市场里开了便民服务点，可以免费量血压、修雨伞。");
        // The row must show the author's name and both counter labels.
        assertTrue(AppTestSupport.visibleTexts(row).containsAll(java.util.Arrays.asList("李老师", "3图", "30")));
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // No row may show the body of the unreviewed post, so only reviewed posts reach the
            // public list.
            assertTrue("not yet reviewed", !AppTestSupport.visibleTexts(waitForRow(rows, i)).contains("小区东门的垃圾分类亭连续三天没人清运。"));
        }
        AppTestSupport.tap(row);
        AppTestSupport.waitForText(open(list, BaoliaoDetailActivity.class), "菜市场新增便民服务点");

        // No one is logged in, so the member's own list must close itself and start login.
        OpenHandler.openBaoliaoHomeDialog(main);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我的爆料");
        NewBaoliaoMainListActivity own = open(main, NewBaoliaoMainListActivity.class);
        assertTrue(own.isFinishing());
        assertEquals(UserLoginActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVideoRecordedWithTheCameraIsPublishedAsThePostsStream() throws Exception {
        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        // Granted up front, so the camera and recorder screens do not stop to ask for permissions.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A back camera that records 480p.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // Camera 0 is given a 480P profile of 640 by 480 frames, the quality the recorder asks
        // for.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P,
                ShadowCamcorderProfile.createProfile(10, CamcorderProfile.QUALITY_480P, 2, 2, 2000000, 30, 640, 480, 3, 96000, 44100, 1));
        final PublishExchangeActivity publish = Robolectric.buildActivity(PublishExchangeActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.message_title)).setText("河道漂浮垃圾");
        ((EditText) publish.findViewById(R.id.messageEdit)).setText("运河边的垃圾随水漂了一整天。");
        AppTestSupport.tap(publish.findViewById(R.id.videoBtn));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult recordRequest = shadowOf(publish).getNextStartedActivityForResult();
        // The recorder is built from the intent the editor started for a result, so its result can
        // go back to the editor.
        RecordVideoActivity recorder = Robolectric.buildActivity(RecordVideoActivity.class, recordRequest.intent).setup().get();
        SurfaceView surface = (SurfaceView) recorder.findViewById(R.id.recrod_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Robolectric never creates a surface, so each callback the recorder registered is told by
        // hand that one now exists.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Hold the button for a little over a second.
        View button = recorder.findViewById(R.id.user_photo_load_progress);
        // A long click starts recording, the wait keeps it held for 1200 ms, and the UP event
        // below ends it.
        button.performLongClick();
        AppTestSupport.settle(1200);
        // obtain takes the down time, the event time, the action, x, y and the meta state, all
        // zero here except ACTION_UP.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        // Nothing records on this host: the test writes the file the camera would have written.
        File video = new File(shadowOf(recorder).getResultIntent().getStringExtra("video_path"));
        byte[] recorded = "recorded video".getBytes("UTF-8");
        // The file must hold these bytes before the editor gets the result, since it is read when
        // the post is published.
        Files.write(video.toPath(), recorded);
        // Hands the recorder's result intent to the editor's onActivityResult under the original
        // request.
        shadowOf(publish).receiveResult(recordRequest.intent, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
        RecyclerView files = (RecyclerView) publish.findViewById(R.id.rv_list);
        // One item: the video, with no picture tiles.
        waitForCount(files, 1);

        // 设置封面: six frames of the video to choose from.
        for (int i = 1; i <= 6; i++) {
            // Frames at i times one million microseconds fall at 1 s to 6 s, which matches the
            // 6000 ms length set below.
            ShadowMediaMetadataRetriever.addFrame(video.getPath(), i * 1000000L, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        AppTestSupport.tap(waitForRow(files, 0).findViewById(R.id.tv_setcover));
        ShadowActivity.IntentForResult coverRequest = shadowOf(publish).getNextStartedActivityForResult();
        // The frames are read once the window has focus, as decoding takes longer than showing it.
        final List<Runnable> decoding = new java.util.ArrayList<Runnable>();
        // AsyncTask work is queued in this list instead of run, so the test decides when frame
        // decoding runs.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                decoding.add(command);
            }
        });
        PushVideoCoverActivity cover = Robolectric.buildActivity(PushVideoCoverActivity.class, coverRequest.intent)
                .setup().windowFocusChanged(true).get();
        // Runs the first queued task, the frame decoding, by hand.
        decoding.get(0).run();
        final ViewGroup frames = (ViewGroup) cover.findViewById(R.id.linear);
        AppTestSupport.waitUntil("frames", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Six children, one per frame from 1 s to 6 s.
                return frames.getChildCount() == 6;
            }
        });
        // The cover screen is closed without choosing a frame, so the editor gets no cover result.
        cover.finish();

        AppTestSupport.tap(publish.findViewById(R.id.baoliao_uploading_btn));
        AppTestSupport.waitUntil("published", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return publish.isFinishing();
            }
        });
        JsonObject post = BackendServer.store().disclosures(10001, null).get(0);
        assertEquals("河道漂浮垃圾", post.get("title").getAsString());
        // The stream upload must hold exactly the bytes the test wrote in place of the camera.
        assertArrayEquals(recorded, uploadAt(BackendServer.store().uploads(), post.get("streamUrl").getAsString()));
    }

    // ---------------- helpers ----------------

    /** 选取照片 from the picker (the files -Dstub.picker.files names), then 确定 on the crop screen. */
    static void pickPictures(PublishExchangeActivity publish) throws Exception {
        // Granted so the image dialog goes straight to the picker without asking for permissions.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.tap(publish.findViewById(R.id.imgBtn));
        // Item 1 of the image dialog picks from the gallery; the 100 ms wait lets the crop screen
        // be started.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppTestSupport.settle(100);
        ShadowActivity.IntentForResult cropRequest = shadowOf(publish).getNextStartedActivityForResult();
        ImagesCropActivity crop = Robolectric.buildActivity(ImagesCropActivity.class, cropRequest.intent).setup().get();
        clickText(crop, "确定");
        // Passes the crop screen's result code and intent back to the editor as its activity
        // result.
        shadowOf(publish).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // the pictures and the add tile
        waitForCount((RecyclerView) publish.findViewById(R.id.rv_list), 3);
    }

    /** A small JPEG in one colour, as the picker would hand back. */
    static File picture(String name, int color) throws Exception {
        // Each call writes a fresh 64 by 48 bitmap to the cache folder, replacing any older file
        // of that name.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(App.getInstance().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // JPEG at quality 90; the finally block closes the stream even if compressing throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file;
    }

    static byte[] uploadAt(List<Store.Upload> uploads, String url) {
        // Returns the bytes of the first upload whose URL matches exactly.
        for (Store.Upload u : uploads) {
            if (u.url.equals(url)) {
                return u.bytes;
            }
        }
        // Fails the test when the post names a URL that was never uploaded.
        throw new AssertionError("no upload at " + url);
    }

    static void waitForCount(final RecyclerView list, final int count) throws Exception {
        AppTestSupport.waitUntil(count + " items", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The null check covers the time before the adapter is set, and the count must
                // match exactly.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** Clicks the shown view whose text is text. */
    static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    static void clickText(View root, String text) {
        View view = AppTestSupport.withText(root, text);
        // The message is the missing text, so a failure names the view that could not be found.
        assertNotNull(text, view);
        view.performClick();
    }

    /** Builds the activity that from started last, after checking it is a cls. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        // Each getNextStartedActivity call takes one intent from the activity's queue, so two
        // calls on the same activity return two different starts.
        return AppTestSupport.build(cls, shadowOf(from).getNextStartedActivity());
    }

    /** The row of the list that shows text, once loaded (scrolled into view). */
    static View waitForRow(final RecyclerView rows, final String text) throws Exception {
        // A one-element array lets the anonymous Callable pass the row back out.
        final View[] found = new View[1];
        AppTestSupport.waitUntil("row " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Every attempt scans the whole list again, so rows loaded after the first attempt
                // are still found.
                for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                    // Each position is scrolled into view first, because only rows on screen have
                    // a view holder.
                    View row = waitForRow(rows, i);
                    if (AppTestSupport.visibleTexts(row).contains(text)) {
                        found[0] = row;
                        return true;
                    }
                }
                // False makes waitUntil try again later.
                return false;
            }
        });
        return found[0];
    }

    /** The row at position, scrolled into view. */
    static View waitForRow(RecyclerView rows, int position) throws Exception {
        rows.scrollToPosition(position);
        // The short wait lets the layout bind the row; until it does, the holder lookup finds
        // nothing and itemView fails on null.
        AppTestSupport.settle(50);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
