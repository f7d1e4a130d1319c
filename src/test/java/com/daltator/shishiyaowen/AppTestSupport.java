package com.daltator.shishiyaowen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.User;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.tools.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared pieces of the tests: waiting on the main looper while requests run on background
 * threads, reading what a screen shows, logging a member in and starting the screens the app starts.
 */
public final class AppTestSupport {

    private static boolean sdksStarted;

    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds, or fails after the timeout. */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Lets queued work and short timers on the main looper run. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Taps a view as a user would, once the app's click guards let a tap through again (xUtils'
     * events and ButterKnife's listeners drop a tap within 300 ms of the one before).
     */
    public static void tap(View view) throws Exception {
        settle(350);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    /** The texts the activity's window shows, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        // Pages of a pager that lie off screen are attached and "shown" too: keep what is on screen.
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File saveScreen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * Starts the SDKs as the privacy consent's accept button does (image loader, database, push...).
     * The consent flag lives in a library singleton that outlives a test's application: it is left off,
     * as on a fresh install, so that no later start-up runs the SDKs again.
     */
    public static void startSdks() {
        SPUtils.getInstance().put("SP_PRIVACYY", true);
        App.getInstance().initSDKPrivacy(App.getInstance());
        SPUtils.getInstance().put("SP_PRIVACYY", false);
    }

    /** Starts the SDKs once in a run, for tests that need only what outlives a test's application: the image loader. */
    public static void startSdksOnce() {
        if (!sdksStarted) {
            startSdks();
            sdksStarted = true;
        }
    }

    /**
     * Logs a member in the way UserLoginActivity keeps a login: the User singleton takes the member
     * as the seed's users read (userId "u" + id, avatar_ID.png, a login time) and SharedUser stores it.
     * What else the singleton holds (an invitation code) is stored with it.
     */
    public static void logIn(int id, String nickName, String phone) {
        User user = User.getInstance();
        user.setIsLogined(true);
        user.setUserId(id);
        user.setUserIdStr("u" + id);
        user.setTimestamp(1734307200000L);
        user.setUsername(nickName);
        user.setPhone(phone);
        user.setPhotoUrl("http://img.newsapp.example/img/avatar_" + id + ".png");
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
    }

    /** How many requests the stand-in has had so far that hold every part. */
    public static int requests(String... parts) {
        int n = 0;
        for (String r : BackendServer.requests()) {
            boolean all = true;
            for (String part : parts) {
                all &= r.contains(part);
            }
            n += all ? 1 : 0;
        }
        return n;
    }

    /** Waits until at least count requests hold every part. */
    public static void waitForRequests(final int count, final String... parts) throws Exception {
        waitUntil(count + " requests " + parts[0], new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requests(parts) >= count;
            }
        });
    }

    /** Waits until the latest toast reads text. */
    public static void waitForToast(final String text) throws Exception {
        waitUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until the view reads text (any text when null). */
    public static void waitForText(final TextView view, final String text) throws Exception {
        waitUntil("text " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String shown = view.getText().toString();
                return text == null ? shown.length() > 0 : text.equals(shown);
            }
        });
    }

    /** Waits until the activity shows text, and returns the texts it shows then. */
    public static List<String> waitForText(final Activity activity, final String text) throws Exception {
        waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return visibleTexts(activity).contains(text);
            }
        });
        return visibleTexts(activity);
    }

    /** The text of the activity's text view. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first shown view under a view whose text, trimmed, is text; null when none is. */
    public static View find(View view, String text) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The first view under root whose text is text, shown or not (an empty edit box for ""). */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first web view under a view. */
    public static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the tab layout holds a tab named name, and selects it. */
    public static void selectTab(final TabLayout tabs, final String name) throws Exception {
        waitUntil("tab " + name, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    if (name.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                        tabs.getTabAt(i).select();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** Calls a method of a page's script bridge, as the page's script does, with text arguments. */
    public static Object callBridge(Object bridge, String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method method = bridge.getClass().getMethod(name, types);
        method.setAccessible(true);
        return method.invoke(bridge, (Object[]) args);
    }

    /** The list row (a child of the RecyclerView) holding a view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The holder at position, once the list has scrolled to it and laid itself out again. */
    public static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The row (item view) of the list holding text, scrolled into view; null when none does. */
    public static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = holderAt(list, i);
            if (holder != null && allTexts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Waits until the list holds a row with text, and returns the list. */
    public static RecyclerView listWith(final RecyclerView list, final String text) throws Exception {
        waitUntil("row " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && rowWith(list, text) != null;
            }
        });
        return list;
    }

    /** Every text under a view, shown or not. */
    public static List<String> allTexts(View view) {
        List<String> out = new ArrayList<String>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Scrolls the shown lists under root down until a shown view reads text, and returns it. */
    public static View scrollTo(final View root, final String text) throws Exception {
        final View[] found = new View[1];
        waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = find(root, text);
                if (found[0] == null) {
                    scrollLists(root);
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Scrolls each shown list under a view down a step. */
    public static void scrollLists(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            view.scrollBy(0, 200);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Waits until the activity starts a screen, and returns its intent. */
    public static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil("a screen from " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Builds the screen the intent starts, after checking it is a cls. */
    public static <T extends Activity> T build(Class<T> cls, Intent intent) {
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the activity starts a screen, checks it is a cls and builds it. */
    public static <T extends Activity> T started(Activity from, Class<T> cls) throws Exception {
        return build(cls, nextStarted(from));
    }
}
