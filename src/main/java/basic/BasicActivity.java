package basic;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Base of the plain screens. A screen sets its layout (and binds its views) in onCreate, then calls
 * init(), which runs the four hooks in order: prepareData, initVariable, initContent, initEvent.
 */
public abstract class BasicActivity extends Activity {

    protected void init() {
        prepareData();
        initVariable();
        initContent();
        initEvent();
    }

    /** Reads the intent and the shared state the screen shows. */
    protected abstract void prepareData();

    /** Looks up the views. */
    protected abstract void initVariable();

    /** Fills the views. */
    protected abstract void initContent();

    /** Sets the listeners. */
    protected abstract void initEvent();

    protected abstract Context getContext();

    protected abstract Activity getActivity();

    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void DisplayToast(String str) {
        Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
    }
}
