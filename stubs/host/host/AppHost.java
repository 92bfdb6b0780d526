/*
 * Stands in for the Android host that starts the app: a launcher tap on the manifest's launcher
 * activity, then the host's part only (see Host) while the app runs under Robolectric against the
 * farm server stand-in. Each screen reached is printed and written to target/screens/.
 *
 *   mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false \
 *       -Dhost.input="click=ll_step;txtusername=worker;txtpassword=worker123;click=login_btnLogin"
 *
 * host.input: steps a person takes, in order, split by ";" (ids by their resource names):
 *   id=text      types into a field            click=id   taps a view
 *   swipe=id     turns a pager a page          tap=TEXT   taps what shows TEXT (list/grid/spinner item,
 *   hold=TEXT    long-presses what shows TEXT               dialog or popup button, a control)
 *   back         the back key                  date=YYYY-MM-DD  sets and confirms the open date picker
 *   start=com.pkg.Activity?name=value&n:int=3   starts a screen with extras, as `am start` would
 *   fragment=historyFragment                    MainActivity's switchFragment on that field
 *   done=id      the keyboard's done key in a field   refresh=id  pulls a list down to refresh it
 *   id#N         the Nth view of that id on the screen, from 0 (click=id#1, hold=id#1)
 *   id=@sms      types the code of the last SMS the server sent to a number the screen shows
 * host.deviceIds: this phone's ids, comma-separated (default: the seed's worker phone).
 * host.seed: the server's seed file (default stubs/server/seed.json).
 * host.pictures: picture files put on the phone before the app starts, comma-separated.
 */
package host;

import android.content.Intent;
import android.graphics.BitmapFactory;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    @Test
    public void run() throws Exception {
        Host host = new Host(System.getProperty("host.seed", "stubs/server/seed.json"));
        try {
            System.out.println("host: farm server on 127.0.0.1:" + host.server.port());
            Host.setDeviceIds(System.getProperty("host.deviceIds", "867400098765430").split(","));
            if (System.getProperty("host.pictures") != null) {
                Host.putPictures(System.getProperty("host.pictures").split(","));
            }
            host.showScreens(new File("target/screens"));
            // Robolectric's native graphics look up FileDescriptor and the NIO buffers once, on the first
            // call that needs them, through a JNIEnv kept in a global: two of the app's threads decoding a
            // file first at once run on each other's JNIEnv and hang or crash the JVM. The host calls first.
            BitmapFactory.decodeFile(System.getProperty("host.seed", "stubs/server/seed.json"));
            host.serveBoundServices();
            Intent launch = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
            host.start(launch);
            for (String step : System.getProperty("host.input", "").split(";")) {
                if (step.trim().isEmpty() || host.top() == null) {
                    continue;
                }
                String name = step.contains("=") ? step.substring(0, step.indexOf('=')).trim() : step.trim();
                String value = step.substring(step.indexOf('=') + 1).trim();
                System.out.println("host: " + step.trim());
                Object before = host.top();
                try {
                    if (!step(host, name, value)) {
                        continue; // typing shows nothing new
                    }
                } catch (IllegalStateException | ClassNotFoundException e) {
                    System.out.println("host: " + e.getMessage());
                }
                if (host.top() == before) {
                    host.show(); // the same screen, changed
                }
            }
        } finally {
            host.close();
        }
    }

    /** Takes one step; false for typing into a field. */
    private static boolean step(Host host, String name, String value) throws ClassNotFoundException {
        if (name.equals("click")) {
            host.click(value);
        } else if (name.equals("swipe")) {
            host.swipe(value);
        } else if (name.equals("tap")) {
            host.tap(value);
        } else if (name.equals("hold")) {
            host.hold(value);
        } else if (name.equals("back")) {
            host.back();
        } else if (name.equals("date")) {
            host.date(value);
        } else if (name.equals("start")) {
            host.start(value);
        } else if (name.equals("fragment")) {
            host.fragment(value);
        } else if (name.equals("done")) {
            host.done(value);
        } else if (name.equals("refresh")) {
            host.refresh(value);
        } else {
            host.type(name, value);
            return false;
        }
        return true;
    }
}
