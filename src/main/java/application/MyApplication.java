package application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.nortefen.activity.loginactivity.LoginActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The application object. It keeps the main screens that register themselves until they are
 * destroyed, and on a failed login check it closes them and returns to the login screen.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // the image loader that the cattle screen downloads photos with
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public void addActivity(Activity activity) {
        synchronized (activities) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    /**
     * Called (from any thread) when the server rejects the login key: the registered screens are
     * closed and the login screen is opened in a fresh task.
     */
    public void onAuthFailed() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (activities) {
                    for (Activity activity : activities) {
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                    activities.clear();
                }
                Intent intent = new Intent(MyApplication.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
