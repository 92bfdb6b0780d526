/*
 * Stands in for the Android host under Robolectric: the system's activity manager and a person's
 * hands. It starts the farm server stand-in and points the JVM's proxy properties at it, gives the
 * device its phone ids, starts the activities the app's intents ask for (and only those), runs the
 * main looper, finishes what the app finishes, hands results back, and shows each screen (its
 * visible texts, a PNG). AppHost drives it from the launcher; the flow tests drive it too.
 * As the phone it also has a media store that keeps the pictures' paths and decodes a row's picture
 * (PictureOfTheRow), the pictures put on it (putPictures), a camera app that answers the app's intent
 * (CameraFromImageFile.answer), and WebViews that take their layout's size (WebViewSized).
 * A person sees and reaches only views with area in the window, scrolling a ScrollView to them first.
 */
package host;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nortefen.activity.loginactivity.LoginActivity;

import farmserver.FarmServer;
import farmserver.Store;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.taptwo.android.widget.ViewFlow;

import widget.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

public final class Host {

    /** One started activity; requestCode >= 0 when its caller waits for a result. */
    private static final class Shown {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Shown(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /**
     * The phone's media store: Robolectric's, which makes up a file for each picture, but keeping
     * the file (DATA) a picture is given with, and its album as the phone derives it from the path.
     */
    public static final class MediaStoreKeepingPaths extends ContentProvider {
        private final ContentProvider store = ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues made = new ContentValues(values);
            made.remove(MediaStore.MediaColumns.DATA);
            Uri row = store.insert(uri, made);
            String path = values.getAsString(MediaStore.MediaColumns.DATA);
            if (row != null && path != null) {
                File folder = new File(path).getParentFile();
                ContentValues kept = new ContentValues();
                kept.put(MediaStore.MediaColumns.DATA, path);
                kept.put(MediaStore.Images.Media.BUCKET_ID, folder.getPath().toLowerCase().hashCode());
                kept.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder.getName());
                store.update(row, kept, null, null);
            }
            return row;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return store.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return store.update(uri, values, selection, selectionArgs);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return store.delete(uri, selection, selectionArgs);
        }

        @Override
        public String getType(Uri uri) {
            return store.getType(uri);
        }

        /** The file that the row's DATA names, as on a phone; else the one Robolectric made up. */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor row = store.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (row != null && row.moveToFirst() && row.getString(0) != null) {
                    return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
                }
            }
            return store.openFile(uri, mode);
        }
    }

    /** MediaStore.Images.Media.getBitmap as on a phone: the picture the row holds, decoded (Robolectric's is blank). */
    @Implements(MediaStore.Images.Media.class)
    public static final class PictureOfTheRow {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** A WebView takes the size and place its layout gives it, as any view (Robolectric's WebView takes none). */
    @Implements(WebView.class)
    public static final class WebViewSized extends ShadowWebView {
        @RealObject
        private WebView web;

        @Implementation
        protected void onMeasure(int widthSpec, int heightSpec) {
            reflector(AsAView.class, web).onMeasure(widthSpec, heightSpec);
        }

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return reflector(AsAView.class, web).setFrame(left, top, right, bottom);
        }

        /** View's own measuring and placing. */
        @ForType(View.class)
        interface AsAView {
            @Direct
            void onMeasure(int widthSpec, int heightSpec);

            @Direct
            boolean setFrame(int left, int top, int right, int bottom);
        }
    }

    public final FarmServer server;
    /** The activities started so far, in order. */
    public final List<Class<? extends Activity>> opened = new ArrayList<Class<? extends Activity>>();
    private final List<Shown> stack = new ArrayList<Shown>();
    private final List<ServiceController<? extends Service>> servicesToCreate = new ArrayList<ServiceController<? extends Service>>();
    private File screens;
    private Activity lastShown;
    private int screenCount;
    private int toastCount;

    /** Starts the server from the seed file and points the app's HTTP clients at it. */
    public Host(String seed) throws Exception {
        // a spinner's choice reaches its listener once, on the layout after it, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Robolectric.setupContentProvider(MediaStoreKeepingPaths.class, MediaStore.AUTHORITY);
        server = FarmServer.start(0, Paths.get(seed));
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
        }
    }

    public Host() throws Exception {
        this("stubs/server/seed.json");
    }

    /** Stops the server and the activities still shown. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        stack.clear();
        server.stop();
        for (String scheme : new String[]{"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** This device's phone ids, one a SIM slot, as the telephony service reports them. */
    public static void setDeviceIds(String... ids) {
        ShadowTelephonyManager tm = shadowOf(app().getSystemService(TelephonyManager.class));
        tm.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        tm.setPhoneCount(ids.length);
        tm.setActiveModemCount(ids.length);
        tm.setDeviceId(ids[0]);
        for (int i = 0; i < ids.length; i++) {
            tm.setImei(i, ids[i]);
            tm.setDeviceId(i, ids[i]);
        }
    }

    /** Puts pictures on the phone as a person copies them there: into its picture folder and its media store, with their paths. */
    public static void putPictures(String... files) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        for (String file : files) {
            File copy = new File(folder, new File(file).getName());
            Files.copy(Paths.get(file), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            String type = URLConnection.guessContentTypeFromName(copy.getName());
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(copy.getName().substring(copy.getName().lastIndexOf('.') + 1), type);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, copy.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, type);
            values.put(MediaStore.Images.Media.DATA, copy.getPath());
            app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * Serves the services of the manifest to the app's bindService as the system would: each one's
     * binder is handed to the connection, and the service is created when the app first binds.
     */
    public void serveBoundServices() throws Exception {
        PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_SERVICES);
        for (ServiceInfo service : info.services == null ? new ServiceInfo[0] : info.services) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.name);
            ServiceController<? extends Service> controller = Robolectric.buildService(type);
            shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), type),
                    controller.get().onBind(new Intent(app(), type)));
            servicesToCreate.add(controller);
        }
    }

    /** Creates the served services once the app has bound one (see serveBoundServices). */
    private boolean createBoundServices() {
        if (servicesToCreate.isEmpty() || shadowOf(app()).getBoundServiceConnections().isEmpty()) {
            return false;
        }
        for (ServiceController<? extends Service> controller : servicesToCreate) {
            controller.create();
        }
        servicesToCreate.clear();
        return true;
    }

    /** From now on shows each new screen as it comes, its PNG written into this folder. */
    public void showScreens(File folder) {
        screens = folder;
        folder.mkdirs();
        for (File old : folder.listFiles()) {
            old.delete();
        }
    }

    /** Starts an activity as the system would for this intent, then runs until nothing more happens. */
    public Activity start(Intent intent) {
        open(intent, -1);
        run();
        return top();
    }

    /** The activity on top, or null when the app has none left. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /**
     * The view of that id name that a person sees in the topmost window (an open dialog or popup, else
     * the top screen), or null; "name#N" is the Nth of that id on the screen, from 0, in the order printed.
     */
    public View view(String idName) {
        int hash = idName.matches(".+#\\d+") ? idName.lastIndexOf('#') : -1;
        int id = id(hash < 0 ? idName : idName.substring(0, hash));
        List<View> windows = windows();
        if (id == 0 || windows.isEmpty()) {
            return null;
        }
        finishScrolls(windows.get(0));
        return nth(windows.get(0), id, new int[]{hash < 0 ? 0 : Integer.parseInt(idName.substring(hash + 1))});
    }

    /** The view of that id that is left[0]th on the screen in the order printed (left counts down), or null. */
    private static View nth(View view, int id, int[] left) {
        if (!seen(view)) {
            return null;
        }
        if (view.getId() == id && left[0]-- == 0) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View v = nth(((ViewGroup) view).getChildAt(i), id, left);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * Types text into the field of that id name; "@sms" types the code of the last SMS the server
     * sent to a number the screen shows. A disabled field takes nothing, as on a phone.
     */
    public void type(String idName, String text) {
        TextView field = (TextView) need(idName, "typed");
        if (field == null) {
            return;
        }
        if (!field.isEnabled()) {
            System.out.println("host: '" + idName + "' is disabled on " + name(top()) + "; nothing typed");
            return;
        }
        field.setText(text.equals("@sms") ? smsCode() : text);
    }

    /** The code of the last SMS the server sent (its forumCodes) to a number the screen shows, as a person reads it. */
    private String smsCode() {
        String screen = screen();
        synchronized (server.store()) {
            JsonArray codes = server.store().table("forumCodes");
            for (int i = codes.size() - 1; i >= 0; i--) {
                if (screen.contains(Store.str(codes.get(i).getAsJsonObject(), "phonenumber"))) {
                    return Store.str(codes.get(i).getAsJsonObject(), "code");
                }
            }
        }
        throw new IllegalStateException("no SMS to a number on " + name(top()));
    }

    /**
     * Taps the view of that id name as a finger does: the touch goes to the view or its nearest
     * clickable parent, and in a list row that takes no tap itself it is the row's tap. Then runs
     * until nothing more happens.
     */
    public void click(String idName) {
        for (View v = need(idName, "tapped"); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                v.performClick();
                break;
            }
            if (v.getParent() instanceof AdapterView && !(v.getParent() instanceof Spinner)) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
        }
        run();
    }

    /** Swipes the pager (a ViewPager, or a ViewFlow dragged right to left across half the page) of that id name to its next page. */
    public void swipe(String idName) {
        View v = need(idName, "swiped");
        if (v == null) {
            return;
        }
        if (v instanceof ViewFlow) {
            long t = SystemClock.uptimeMillis();
            float y = v.getHeight() / 2f;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * 0.75f, y, 0));
            for (int k = 1; k <= 4; k++) { // a finger moves in steps, so a pager takes the drag from a tapped page
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 25 * k, MotionEvent.ACTION_MOVE, v.getWidth() * (0.75f - 0.125f * k), y, 0));
            }
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 125, MotionEvent.ACTION_UP, v.getWidth() * 0.25f, y, 0));
        } else {
            ViewPager pager = (ViewPager) v;
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
        run();
        finishScrolls(v);
    }

    /** Presses the keyboard's done key in the field of that id name, then runs until nothing more happens. */
    public void done(String idName) {
        TextView field = (TextView) need(idName, "done");
        if (field != null) {
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
            run();
        }
    }

    /** Pulls the list or layout of that id name down to refresh it: its refresh listener's onRefresh. */
    public void refresh(String idName) {
        View v = need(idName, "refreshed");
        if (v == null) {
            return;
        }
        for (Class<?> type = v.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    Object listener = field.get(v);
                    Method onRefresh = listener == null ? null : listener.getClass().getMethod("onRefresh");
                    if (onRefresh != null) {
                        onRefresh.setAccessible(true);
                        onRefresh.invoke(listener);
                        run();
                        return;
                    }
                } catch (NoSuchMethodException | RuntimeException notAListener) {
                    // another field
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("'" + idName + "' has no refresh listener on " + name(top()));
    }

    /** Logs in from the login screen with the phone ids the server binds to the user; runs to the screen after. */
    public Activity logIn(String user, String password) {
        synchronized (server.store()) {
            JsonObject row = server.store().find("users", "UserName", user);
            List<String> ids = Store.strings(row, "PhoneIds");
            if (!ids.isEmpty()) {
                setDeviceIds(ids.toArray(new String[0]));
            }
        }
        start(new Intent(app(), LoginActivity.class));
        type("txtusername", user);
        type("txtpassword", password);
        click("login_btnLogin");
        return top();
    }

    /**
     * Taps what shows this text, as a person would: in the topmost window (an open dialog or popup,
     * else the top screen) an item of a list or grid (its item click), a spinner's choice (its
     * selection), else the nearest clickable view around the text. Exact text first, then a text
     * that holds it. Then runs until nothing more happens.
     */
    public void tap(String text) {
        press(text, false);
    }

    /** The same as tap, held down: the item's or the view's long click; "name#N" holds the Nth view of that id (see view). */
    public void hold(String text) {
        if (!text.matches(".+#\\d+")) {
            press(text, true);
            return;
        }
        View v = need(text, "held");
        if (v != null) {
            v.performLongClick();
            run();
        }
    }

    private void press(String text, boolean longPress) {
        List<View> windows = windows();
        View root = windows.isEmpty() ? null : windows.get(0);
        for (boolean exact : new boolean[]{true, false}) {
            if (root != null) {
                finishScrolls(root);
                if (!longPress && exact && pressSpan(root, text) || pressItem(root, text, exact, longPress) || pressView(root, text, exact, longPress)) {
                    run();
                    return;
                }
            }
        }
        StringBuilder under = new StringBuilder();
        for (View window : windows.subList(Math.min(1, windows.size()), windows.size())) {
            texts(window, under);
        }
        if (!under.toString().contains(text)) {
            throw new IllegalStateException("nothing shows '" + text + "' on " + name(top()));
        }
        System.out.println("host: '" + text + "' is under an open window on " + name(top()) + "; nothing " + (longPress ? "held" : "tapped"));
    }

    /** Taps a link inside a text (a ClickableSpan) whose own text is the given one. */
    private static boolean pressSpan(View view, String text) {
        if (!seen(view)) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned shown = (Spanned) ((TextView) view).getText();
            for (ClickableSpan span : shown.getSpans(0, shown.length(), ClickableSpan.class)) {
                if (shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)).toString().trim().equals(text)) {
                    span.onClick(view);
                    return true;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (pressSpan(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean pressItem(View view, String text, boolean exact, boolean longPress) {
        if (!seen(view)) {
            return false;
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (!matches(rowTexts(list, i), text, exact)) {
                    continue;
                }
                if (list instanceof Spinner) {
                    list.setSelection(i);
                    return true;
                }
                View row = list.getChildAt(i - list.getFirstVisiblePosition());
                if (row == null) { // scrolled out of sight: a person scrolls to it first
                    list.setSelection(i);
                    settle();
                    row = list.getChildAt(i - list.getFirstVisiblePosition());
                }
                if (row == null) {
                    row = adapter.getView(i, null, list);
                }
                boolean headerOrFooter = list instanceof ListView && (i < ((ListView) list).getHeaderViewsCount()
                        || i >= adapter.getCount() - ((ListView) list).getFooterViewsCount());
                boolean listens = longPress ? list.getOnItemLongClickListener() != null : list.getOnItemClickListener() != null;
                if ((headerOrFooter || !listens) && ownClick(row, row, text, exact, longPress)) {
                    return true; // a list's footer, or a row, that takes the tap itself
                }
                if (!longPress) {
                    if (listens) {
                        list.performItemClick(row, i, list.getItemIdAtPosition(i));
                    } else {
                        View control = control(row); // a row that reacts only through its own control
                        if (control == null) {
                            return false;
                        }
                        control.performClick();
                    }
                } else if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, row, i, list.getItemIdAtPosition(i));
                } else {
                    return false;
                }
                return true;
            }
            return false;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (pressItem(group.getChildAt(i), text, exact, longPress)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps (or holds) the view showing the text in a row, or its nearest ancestor up to the row, that has its own listener. */
    private static boolean ownClick(View view, View row, String text, boolean exact, boolean longPress) {
        if (view instanceof TextView && matches(Collections.singletonList(((TextView) view).getText().toString()), text, exact)) {
            for (View v = view; v != null; v = v == row ? null : (View) v.getParent()) {
                if (longPress ? v.isLongClickable() : v.hasOnClickListeners()) {
                    return longPress ? v.performLongClick() : v.performClick();
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (ownClick(((ViewGroup) view).getChildAt(i), row, text, exact, longPress)) {
                return true;
            }
        }
        return false;
    }

    /** The first control inside a list row that reacts to a tap: a tick box or a view with its own click listener. */
    private static View control(View view) {
        if (view.isShown() && (view instanceof CompoundButton || view.hasOnClickListeners())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View control = control(((ViewGroup) view).getChildAt(i));
            if (control != null) {
                return control;
            }
        }
        return null;
    }

    private static boolean pressView(View view, String text, boolean exact, boolean longPress) {
        if (!seen(view)) {
            return false;
        }
        if (view instanceof TextView && matches(Collections.singletonList(((TextView) view).getText().toString()), text, exact)) {
            inSight(view, true);
            View target = view;
            while (!(longPress ? target.isLongClickable() : target.hasOnClickListeners()) && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            if (!(longPress ? target.isLongClickable() : target.hasOnClickListeners())) {
                target = view;
            }
            boolean handled = longPress ? target.performLongClick() : target.performClick();
            return handled || !longPress && target.isClickable(); // a tick box toggles with no listener
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (pressView(group.getChildAt(i), text, exact, longPress)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean matches(List<String> texts, String text, boolean exact) {
        for (String shown : texts) {
            if (exact ? shown.trim().equals(text) : shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Presses the back key on the topmost window: an open dialog or popup closes, else the top screen goes back. */
    public void back() {
        List<View> windows = windows();
        if (windows.isEmpty()) {
            return;
        }
        View root = windows.get(0);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run();
    }

    /**
     * Sets the open date picker to the day "yyyy-MM-dd" and confirms it: a DatePickerDialog (its
     * OK button), or a popup of year, month and day wheels (its submit button).
     */
    public void date(String day) {
        String[] parts = day.split("-");
        int[] ymd = {Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof DatePickerDialog && dialog.isShowing()) {
            ((DatePickerDialog) dialog).updateDate(ymd[0], ymd[1] - 1, ymd[2]);
            ((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            run();
            return;
        }
        for (View root : windows()) {
            String[] wheels = {"year", "month", "day"};
            if (root.findViewById(id(wheels[0])) instanceof WheelView) {
                for (int i = 0; i < wheels.length; i++) {
                    turnWheel((WheelView) root.findViewById(id(wheels[i])), ymd[i]);
                }
                root.findViewById(id("submit")).performClick();
                run();
                return;
            }
        }
        throw new IllegalStateException("no date picker open on " + name(top()));
    }

    private static void turnWheel(WheelView wheel, int value) {
        try {
            Field field = WheelView.class.getDeclaredField("adapter");
            field.setAccessible(true);
            widget.NumericAdapter adapter = (widget.NumericAdapter) field.get(wheel);
            for (int i = 0; i < adapter.getItemsCount(); i++) {
                if (adapter.getItemText(i).toString().equals(String.valueOf(value))) {
                    wheel.setCurrentItem(i);
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("the wheel has no " + value);
    }

    /** Shows a fragment of the main screen through MainActivity's own switchFragment, by its field name. */
    public void fragment(String field) {
        Activity main = top();
        try {
            Field f = main.getClass().getDeclaredField(field);
            f.setAccessible(true);
            Method switchFragment = main.getClass().getDeclaredMethod("switchFragment", Fragment.class);
            switchFragment.setAccessible(true);
            switchFragment.invoke(main, f.get(main));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no fragment '" + field + "' to switch to on " + name(main), e);
        }
        run();
    }

    /**
     * Starts a screen as `adb shell am start` would: "com.pkg.Activity?name=value&amp;n:int=3&amp;b:bool=true"
     * (string extras unless typed).
     */
    public Activity start(String spec) throws ClassNotFoundException {
        int q = spec.indexOf('?');
        Intent intent = new Intent(app(), Class.forName(q < 0 ? spec : spec.substring(0, q)));
        for (String pair : q < 0 ? new String[0] : spec.substring(q + 1).split("&")) {
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return start(intent);
    }

    private static int id(String idName) {
        return app().getResources().getIdentifier(idName, "id", app().getPackageName());
    }

    /** The shown windows from the topmost down: open popups and dialogs above the top screen, then the screen. */
    private List<View> windows() {
        List<View> windows = new ArrayList<View>();
        Activity top = top();
        if (top == null) {
            return windows;
        }
        View screen = top.getWindow().getDecorView();
        ShadowWindowManagerImpl manager = Shadow.extract(top.getWindowManager());
        List<View> all = manager.getViews();
        for (int i = all.size() - 1; i >= 0 && all.get(i) != screen; i--) {
            if (all.get(i).isShown()) {
                windows.add(all.get(i));
            }
        }
        windows.add(screen);
        return windows;
    }

    /** The top screen's printout: its texts, the rows of its lists and grids, and what its open windows show. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            finishScrolls(windows.get(i));
            if (i < windows.size() - 1) {
                out.append("  window:\n");
            }
            texts(windows.get(i), out);
        }
        return out.toString();
    }

    /**
     * The view of that id name that a person sees (see view), scrolled into sight. A view of that id
     * that is hidden, of no size, outside the window, in a closed drawer or under an open window is out
     * of the finger's reach: a printed line says so, and it is null. An id on no window is an error in the step.
     */
    private View need(String idName, String step) {
        View v = view(idName);
        if (v != null) {
            inSight(v, true);
            return v;
        }
        int id = id(idName.replaceAll("#\\d+$", ""));
        for (View window : id == 0 ? new ArrayList<View>() : windows()) {
            if (window.findViewById(id) != null) {
                System.out.println("host: '" + idName + "' is not on the screen of " + name(top()) + " (hidden, of no size, outside the window, in a closed drawer or under an open window); nothing " + step);
                return null;
            }
        }
        throw new IllegalStateException("no view '" + idName + "' on " + name(top()));
    }

    /**
     * Runs the main looper and waits for the app's background work, starts the activities asked
     * for, drops the finished ones, and lets up to 5 s of the clock pass while nothing else happens
     * (delayed posts such as a splash screen's wait). Shows each new screen when screens are shown.
     */
    public void run() {
        int quietSeconds = 0;
        while (quietSeconds < 5) {
            settle();
            if (startAskedFor() || dropFinished() || createBoundServices()) {
                quietSeconds = 0;
                continue;
            }
            if (screens != null && top() != lastShown) {
                show();
            }
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
            quietSeconds++;
        }
    }

    /** Idles the main looper until it and the app's worker threads stay quiet for 200 ms (at most 20 s). */
    public static void settle() {
        long end = System.currentTimeMillis() + 20000;
        long quietSince = -1;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            long now = System.currentTimeMillis();
            if (!ShadowLooper.shadowMainLooper().isIdle() || workersBusy()) {
                quietSince = -1;
            } else if (quietSince < 0) {
                quietSince = now;
            } else if (now - quietSince >= 200) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Plain threads the app started, or OkHttp calls in flight (OkHttp names its thread after the
     * call), that are working or sleeping; one that waits with no end (a queue's dispatcher, as
     * Volley's) is idle.
     */
    private static boolean workersBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getName();
            if (t.isAlive() && t.getState() != Thread.State.WAITING && (name.startsWith("Thread-") || name.startsWith("OkHttp http"))) {
                return true;
            }
        }
        return false;
    }

    private boolean startAskedFor() {
        List<ShadowActivity.IntentForResult> asked = new ArrayList<ShadowActivity.IntentForResult>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app()).getNextStartedActivityForResult()) != null) {
            asked.add(0, next); // the most recent comes first
        }
        shadowOf(app()).clearNextStartedActivities();
        for (ShadowActivity.IntentForResult one : asked) {
            open(one.intent, one.requestCode);
        }
        return !asked.isEmpty();
    }

    private void open(Intent intent, int requestCode) {
        Class<? extends Activity> type = activityClass(intent);
        if (type == null && MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && requestCode >= 0 && !stack.isEmpty()) {
            // the phone's camera app: the caller waits behind it, then has its answer
            ActivityController<? extends Activity> caller = stack.get(stack.size() - 1).controller;
            caller.pause().stop();
            shadowOf(caller.get()).receiveResult(intent, Activity.RESULT_OK, CameraFromImageFile.answer(intent));
            caller.restart().resume();
            return;
        }
        if (type == null) {
            System.out.println("host: no activity of this app for " + intent);
            return;
        }
        Shown below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.controller.get().isFinishing()) {
            below.controller.pause();
        }
        opened.add(type);
        stack.add(new Shown(Robolectric.buildActivity(type, intent).setup(), intent, requestCode));
        if (below != null && !below.controller.get().isFinishing()) {
            below.controller.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        if (intent.getComponent() == null || !app().getPackageName().equals(intent.getComponent().getPackageName())) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private boolean dropFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Shown shown = stack.get(i);
            Activity activity = shown.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean onTop = i == stack.size() - 1;
            stack.remove(i);
            if (onTop) {
                shown.controller.pause();
            }
            Shown caller = i > 0 ? stack.get(i - 1) : null;
            if (caller != null && shown.requestCode >= 0) {
                ShadowActivity result = shadowOf(activity);
                shadowOf(caller.controller.get()).receiveResult(shown.intent, result.getResultCode(), result.getResultIntent());
            }
            closeWindows(activity);
            if (onTop && caller != null && !caller.controller.get().isFinishing()) {
                caller.controller.restart().resume();
            }
            shown.controller.stop().destroy();
            return true;
        }
        return false;
    }

    /** Removes the windows (dialogs, popups) that a finished screen left open: they go with its window, as on a phone. */
    private static void closeWindows(Activity activity) {
        ShadowWindowManagerImpl manager = Shadow.extract(activity.getWindowManager());
        for (View window : new ArrayList<View>(manager.getViews())) {
            Context context = window.getContext();
            while (context instanceof ContextWrapper && context != activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == activity && window != activity.getWindow().getDecorView()) {
                activity.getWindowManager().removeViewImmediate(window);
            }
        }
    }

    /** Prints the top screen's visible texts, the toasts shown since the last time and any dialog; writes its PNG. */
    public void show() {
        Activity top = top();
        if (top == null) {
            System.out.println("== the app has no screen left");
            return;
        }
        lastShown = top;
        screenCount++;
        StringBuilder out = new StringBuilder();
        out.append("== ").append(screenCount).append(' ').append(name(top)).append('\n');
        out.append(screen());
        List<String> toasts = newToasts();
        for (String toast : toasts) {
            out.append("  toast: ").append(toast).append('\n');
        }
        if (screens != null) {
            File png = new File(screens, String.format("%02d-%s.png", screenCount, name(top)));
            out.append("  png: ").append(png.getPath()).append('\n');
            writePng(top.getWindow().getDecorView(), png);
        }
        System.out.print(out);
    }

    /** The texts of the toasts shown since the last call, in order. */
    private List<String> newToasts() {
        List<String> texts = new ArrayList<String>();
        List<Toast> shown = shadowOf(app()).getShownToasts();
        for (Toast toast : shown.subList(Math.min(toastCount, shown.size()), shown.size())) {
            texts.add(ReflectionHelpers.<String>getField(Shadow.extract(toast), "text"));
        }
        toastCount = shown.size();
        return texts;
    }

    private static void texts(View view, StringBuilder out) {
        if (!seen(view)) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString();
            if (text.isEmpty() && view instanceof EditText && tv.getHint() != null) {
                text = "(" + tv.getHint() + ")";
            }
            if (view instanceof CompoundButton) {
                text = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + text;
            }
            if (!text.trim().isEmpty()) {
                out.append("  ");
                if (view.getId() != View.NO_ID) {
                    try {
                        out.append('[').append(view.getResources().getResourceEntryName(view.getId())).append("] ");
                    } catch (RuntimeException noName) {
                        // an id made in code
                    }
                }
                out.append(text.replace('\n', ' ')).append('\n');
            }
        }
        String page = view instanceof WebView ? page((WebView) view) : "";
        if (!page.isEmpty()) {
            out.append("  web: ").append(page).append('\n');
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                String row = String.join(" | ", rowTexts(list, i));
                out.append(!(list instanceof Spinner) ? "  row " : i == list.getSelectedItemPosition() ? "  choice* " : "  choice ").append(i).append(": ").append(row).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (view instanceof RecyclerView) {
                    out.append("  row ").append(i).append(": ").append(String.join(" | ", visibleTexts(group.getChildAt(i), new ArrayList<String>()))).append('\n');
                } else {
                    texts(group.getChildAt(i), out);
                }
            }
        }
    }

    /**
     * What a WebView shows, which Robolectric does not draw: the URL it loaded and the text of that
     * page (fetched as the app's clients are, through the local server; tags stripped), or the data
     * it was given; empty when it loaded nothing.
     */
    private static String page(WebView web) {
        ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        String html;
        if (url != null) {
            try (InputStream in = new URL(url).openStream()) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                html = "(" + e + ")";
            }
        } else {
            html = shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL().data
                    : shadow.getLastLoadData() != null ? shadow.getLastLoadData().data : "";
        }
        return ((url == null ? "" : url + " ") + html.replaceAll("(?s)<(head|script|style)\\b.*?</\\1>|<[^>]*>", " ")).replaceAll("\\s+", " ").trim();
    }

    /** A pager's page, or a drawer, that is off the screen, which a person neither sees nor taps. */
    private static boolean offScreenPage(View view) {
        return (view.getParent() instanceof ViewPager || view.getParent() instanceof ViewFlow || view.getParent() instanceof DrawerLayout)
                && !view.getGlobalVisibleRect(new Rect());
    }

    /** What a person sees or brings into sight by scrolling: shown, on no page or drawer off the screen, with area in the window. */
    private static boolean seen(View view) {
        return view.isShown() && !offScreenPage(view) && inSight(view, false);
    }

    /**
     * Whether the view has area in its window once the ScrollViews around it are scrolled to it, as a
     * person brings a view into sight; they stay scrolled there when asked to, else go back.
     */
    private static boolean inSight(View view, boolean stay) {
        List<View> scrollers = new ArrayList<View>();
        List<Integer> was = new ArrayList<Integer>();
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView) {
                ScrollView s = (ScrollView) p;
                Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
                s.offsetDescendantRectToMyCoords(view, r);
                scrollers.add(s);
                was.add(s.getScrollY());
                // the least scroll down or up that shows the view (its top, where it is longer than the ScrollView)
                s.scrollTo(s.getScrollX(), Math.max(0, Math.min(r.top, Math.max(s.getScrollY(), r.bottom - s.getHeight()))));
            }
        }
        boolean in = view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
        for (int i = scrollers.size() - 1; !stay && i >= 0; i--) {
            scrollers.get(i).scrollTo(scrollers.get(i).getScrollX(), was.get(i));
        }
        return in;
    }

    /** Lets the pagers and drawers finish a page turn or a slide that the time passed has completed, as drawing a frame would. */
    private static void finishScrolls(View view) {
        if (view instanceof ViewPager || view instanceof ViewFlow || view instanceof DrawerLayout) {
            view.computeScroll();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            finishScrolls(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The texts that item i of a list, grid or spinner shows (as its adapter makes its view). */
    private static List<String> rowTexts(AdapterView<?> list, int i) {
        View row = list.getChildAt(i - list.getFirstVisiblePosition());
        if (row == null || list instanceof Spinner) {
            row = list.getAdapter().getView(i, null, list);
        }
        return visibleTexts(row, new ArrayList<String>());
    }

    private static List<String> visibleTexts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        if (view instanceof CompoundButton) {
            into.add((((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + ((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof TextView && !((TextView) view).getText().toString().trim().isEmpty()) {
            into.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static void writePng(View root, File png) {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (java.io.IOException e) {
            System.out.println("host: could not write " + png + ": " + e);
        }
    }

    private static String name(Activity activity) {
        return activity == null ? "(none)" : activity.getClass().getSimpleName();
    }
}
