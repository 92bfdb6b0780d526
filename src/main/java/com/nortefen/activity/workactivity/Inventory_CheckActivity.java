/*
 * Hosts two inventory-check fragments in one container and switches between them as tabs, keeping
 * both in the fragment manager and hiding whichever is not in view. Fragments are added under
 * fixed tags, so after recreation restoreFragments can find them again rather than stacking new
 * copies. currentFragment tracks the visible fragment and must match the manager's state, since
 * each switch hides it. The tab images are reset to match on every tap and on restore.
 */
package com.nortefen.activity.workactivity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import basic.BasicFragmentActivity;

import com.nortefen.activity.otheractivity.InventoryCheckFragment;
import com.nortefen.activity.otheractivity.InventoryCheckManagerFragment;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Inventory_CheckActivity extends BasicFragmentActivity implements View.OnClickListener {
    private FrameLayout enterFrame;
    private FrameLayout managerFrame;
    private ImageView enterTab;
    private ImageView managerTab;
    private Fragment currentFragment;
    InventoryCheckFragment inventoryFragment;
    InventoryCheckManagerFragment managerFragment;
    /**
     * Tags let restoreFragments find the fragments the manager recreated; switchFragment picks the
     * tag by checking which fragment is being added.
     */
    private static final String TAG_INVENTORY = "inventory_check";
    private static final String TAG_MANAGER = "inventory_check_manager";
    HashMap<String, View> viewMap = new HashMap<>();
    ArrayList<View> viewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_layout);
        init();
        // Only a fresh start adds the default fragment; after recreation the manager has already
        // restored its fragments, and adding again would put a second copy in the container.
        if (savedInstanceState == null) {
            addDefaultFragment();
        } else {
            restoreFragments();
        }
    }

    /**
     * Points the fields at the fragment instances the manager restored, replacing any created in
     * prepareData. If the entry fragment is missing, it falls back to adding it as on a fresh
     * start. The manager tab counts as current only when that fragment is attached and not hidden,
     * and its tab images then override the defaults set in initEvent.
     */
    private void restoreFragments() {
        Fragment inventory = getSupportFragmentManager().findFragmentByTag(TAG_INVENTORY);
        Fragment manager = getSupportFragmentManager().findFragmentByTag(TAG_MANAGER);
        if (manager instanceof InventoryCheckManagerFragment) {
            managerFragment = (InventoryCheckManagerFragment) manager;
        }
        if (!(inventory instanceof InventoryCheckFragment)) {
            addDefaultFragment();
            return;
        }
        inventoryFragment = (InventoryCheckFragment) inventory;
        currentFragment = inventoryFragment;
        if (managerFragment.isAdded() && !managerFragment.isHidden()) {
            currentFragment = managerFragment;
            enterTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.inventory_uncheck));
            managerTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.inventory_checkmanager));
        }
    }

    @Override
    protected void prepareData() {
        inventoryFragment = new InventoryCheckFragment();
        managerFragment = new InventoryCheckManagerFragment();
        currentFragment = inventoryFragment;
    }

    @Override
    protected void initVariable() {
        enterFrame = (FrameLayout) findViewById(R.id.frame_enter);
        managerFrame = (FrameLayout) findViewById(R.id.frame_manager);
        enterTab = (ImageView) findViewById(R.id.tab_enter);
        managerTab = (ImageView) findViewById(R.id.tab_manager);
    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initEvent() {
        enterFrame.setOnClickListener(this);
        managerFrame.setOnClickListener(this);
        // Starts with the entry tab highlighted, matching the default fragment.
        updateTabIcons();

    }

    private void updateTabIcons() {
        enterTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.inventory_check));
        managerTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.inventory_uncheckmanager));
    }

    private void addDefaultFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.mind, inventoryFragment, TAG_INVENTORY).commit();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frame_enter:
                showEnter();
                enterTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.inventory_check));
                managerTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.inventory_uncheckmanager));
                break;
            case R.id.frame_manager:

                showManager();
                enterTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.inventory_uncheck));
                managerTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.inventory_checkmanager));
                break;
            default:
                break;
        }
    }

    private void showManager() {
        switchFragment(managerFragment);
    }

    private void showEnter() {
        switchFragment(inventoryFragment);
    }


    /**
     * Hides the current fragment and shows the target, adding it on first use; tapping the tab
     * already in view does nothing. For example, the first manager tap hides the entry fragment
     * and adds the manager under TAG_MANAGER, and a later entry tap only hides one and shows the
     * other.
     */
    private void switchFragment(Fragment fragment) {
        if (fragment != currentFragment) {
            if (!fragment.isAdded()) {

                getSupportFragmentManager().beginTransaction()
                        .hide(currentFragment).add(R.id.mind, fragment, fragment == managerFragment ? TAG_MANAGER : TAG_INVENTORY)
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .hide(currentFragment).show(fragment).commit();
            }
            // Updated once the transaction is committed, so the next switch hides the fragment now
            // in view.
            currentFragment = fragment;
        }
    }
}
