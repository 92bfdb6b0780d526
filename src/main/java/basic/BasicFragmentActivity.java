package basic;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that host support fragments. A screen sets its layout in onCreate and then
 * calls init(). The screens follow one of two sets of hooks, so every hook has an empty default and
 * a screen overrides the set it uses: prepareData, initVariable, initContent, initEvent, or
 * initData, initViews, bindListeners, onPostInit. Each set runs in that order.
 */
public abstract class BasicFragmentActivity extends FragmentActivity {

    protected void init() {
        prepareData();
        initVariable();
        initContent();
        initEvent();

        initData();
        initViews();
        bindListeners();
        onPostInit();
    }

    protected void prepareData() {
    }

    protected void initVariable() {
    }

    protected void initContent() {
    }

    protected void initEvent() {
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    protected void bindListeners() {
    }

    protected void onPostInit() {
    }

    /** Setup hook for screens that lay themselves out without init(). */
    protected void onInit() {
    }
}
