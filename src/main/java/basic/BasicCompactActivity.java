package basic;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the AppCompat screens. A screen sets its layout in onCreate and then calls init(), which
 * runs initData, initViews, setupViews and initListeners in that order.
 */
public abstract class BasicCompactActivity extends AppCompatActivity {

    protected void init() {
        initData();
        initViews();
        setupViews();
        initListeners();
    }

    /** Reads the intent and builds the presenter. */
    protected abstract void initData();

    /** Looks up the views. */
    protected abstract void initViews();

    /** Fills the views. */
    protected abstract void setupViews();

    /** Sets the listeners. */
    protected abstract void initListeners();
}
