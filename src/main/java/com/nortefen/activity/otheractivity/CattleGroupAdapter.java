/*
 * Binds a list of CCattleGroupDetialInfo records to swipeable list rows, with the shown columns,
 * the swipe menu labels and the action behind the menu all chosen by the category string given at
 * construction. The swipe adapter base class calls generateView to get a row view and fillValues
 * each time that row is bound. fillValues finds the row's views, attaches the swipe, click and
 * checkbox listeners for that position, and then writes the record's fields into the four text
 * views. For most categories the action area checks the shared permission list
 * APIContants.arrayList0 for a category-specific menu id. Where that entry's auth is "1", it opens
 * a work screen with the row's ear number as the "cattlenums" extra. Selection state lives on the
 * records themselves through setIsselect, so the caller's list carries it.
 */
package com.nortefen.activity.otheractivity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.swipe.SwipeLayout;
import com.nortefen.activity.workactivity.AddStrayActivity;
import com.nortefen.activity.workactivity.AddToneGroupActivity;
import com.nortefen.activity.workactivity.AddWeanActivity;
import com.nortefen.activity.workactivity.BreedingActivity;
import com.nortefen.activity.workactivity.BscActivity;
import com.nortefen.activity.workactivity.CalvingActivity;
import com.nortefen.activity.workactivity.DryMilkActivity;
import com.nortefen.activity.workactivity.InitialSurveyActivity;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.CCattleGroupDetialInfo;
import com.nortefen.cattle.ImgAddActivity;
import com.xnzn2017.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Keeps the record list and the category for its whole lifetime. Because category drives every
 * per-row branch, a new category needs a branch in both the action click handler and the binding
 * chain in fillValues; otherwise it falls through to the defaults.
 */
public class CattleGroupAdapter extends com.daimajia.swipe.adapters.BaseSwipeAdapter {

	/**
	 * Built once from the constructor's context and reused for every row inflation.
	 */
	private LayoutInflater inflater;
	/**
	 * The caller's own list, read by getCount, getItem and fillValues and changed by addItem and
	 * by the checkbox listener.
	 */
	private List<CCattleGroupDetialInfo> cattleGroups;

	/**
	 * Used for inflation, toasts and startActivity, so it must be able to start activities.
	 */
	private Context context;
	/**
	 * Compared with exact labels and, for three labels, with contains. The order of the checks
	 * decides which branch wins.
	 */
	private String category;

	/**
	 * One listener instance shared by all rows. fillValues removes it before adding it, so
	 * re-binding a recycled row leaves a single registration. Its onOpen does nothing.
	 */
	private final com.daimajia.swipe.SimpleSwipeListener swipeListener = new com.daimajia.swipe.SimpleSwipeListener() {
		@Override
		public void onOpen(SwipeLayout layout) {
		}
	};

	/**
	 * Stores the list reference as given, so later changes to that list show up in getCount and
	 * getItem. The inflater comes from the same context that is later used for toasts and for
	 * starting screens.
	 */
	public CattleGroupAdapter(Context context, List<CCattleGroupDetialInfo> cattleGroups, String category) {
		super();
		this.context = context;
		this.cattleGroups = cattleGroups;
		this.category = category;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Tells the swipe base class which view id in each row is the SwipeLayout. It must match the
	 * R.id.swipe that fillValues looks up.
	 */
	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	/**
	 * Appends to the shared list but does not refresh the list view. The caller has to call
	 * notifyDataSetChanged for the new row to appear.
	 */
	public void addItem(CCattleGroupDetialInfo item) {
		cattleGroups.add(item);
	}

	/**
	 * Inflates listview_item1 only when no view is offered for reuse, and tags the new view with
	 * an empty ViewHolder. A recycled view is returned as it is, because all per-row data is
	 * written later in fillValues. Passing false for attachToRoot leaves attaching the row to the
	 * list.
	 */
	@Override
	public View generateView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listview_item1, parent, false);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// The row count always follows the current size of the shared list, including items added
		// through addItem.
		return cattleGroups.size();
	}

	@Override
	public Object getItem(int position) {
		return cattleGroups.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position itself as the id, so an item's id changes when items are inserted
		// before it.
		return position;
	}

	/**
	 * Runs on every bind of a row, new or recycled. For that reason every listener below is
	 * replaced rather than stacked, and each one captures this call's position. A position outside
	 * the list makes cattleGroups.get throw IndexOutOfBoundsException.
	 */
	@Override
	public void fillValues(final int position, View convertView) {
		// t1 to t4 are the row's four text columns. Only t2 and t4 vary with the category; t1 and
		// t3 always show the ear number and the group name.
		TextView t1 = (TextView) convertView.findViewById(R.id.position);
		TextView t2 = (TextView) convertView.findViewById(R.id.alarm_item_mouthAge);
		TextView t3 = (TextView) convertView.findViewById(R.id.alarm_item_cattlehome);
		TextView t4 = (TextView) convertView.findViewById(R.id.alarm_item_amphimixistimes);
		final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.alarm_item_cb);
		final TextView tv_delete = (TextView) convertView.findViewById(R.id.swip_tv_delete);
		final TextView tv_breeding = (TextView) convertView.findViewById(R.id.swip_tv_breeding);
		// Must be the same view id returned by getSwipeLayoutResourceId, so the base class and
		// this method work on one SwipeLayout.
		final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
		LinearLayout ll_menu = (LinearLayout) convertView.findViewById(R.id.ll_menu);
		LinearLayout ll_breeding = (LinearLayout) convertView.findViewById(R.id.ll_breeding);
		// Remove-then-add keeps exactly one copy of the shared listener on a recycled SwipeLayout,
		// however often the row is re-bound.
		swipeLayout.removeSwipeListener(swipeListener);
		swipeLayout.addSwipeListener(swipeListener);
		// A tap on the row only changes the view when the menu is open. It then closes the menu
		// and calls notifyDataSetChanged, which rebinds all visible rows. A tap on a closed row
		// only shows a toast and prints the status.
		swipeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The 0 passed as duration equals Toast.LENGTH_SHORT.
				Toast.makeText(context, "###", 0).show();
				System.out.println(swipeLayout.getOpenStatus() == SwipeLayout.Status.Open);
				if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
					swipeLayout.close();
					notifyDataSetChanged();
				}
			}
		});
		// The left menu action has no per-category behaviour. It closes the swipe menu, shows a
		// fixed message and rebinds the rows.
		ll_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swipeLayout.close();
				Toast.makeText(context, "暂无检查事件", 0).show();
				notifyDataSetChanged();
			}
		});
		// Picks a target screen by category. In most branches it walks APIContants.arrayList0 and
		// acts on every entry whose menu id matches: auth "1" starts the screen, auth "0" shows a
		// no-permission toast. Any other auth value, or a list with no matching id, leaves the tap
		// with no effect.
		ll_breeding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The exact-match checks use "label".equals(category), which is false for a null
				// category. The later contains checks call category.contains, which throws
				// NullPointerException on null, so category must be non-null by the time they are
				// reached.
				if ("产后90天未配".equals(category)) {
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						// Example: an entry with menu id "1110" and auth "1" opens
						// BreedingActivity with this row's ear number. The same id with auth "0"
						// only shows the toast. Seven branches in this chain use this id and
						// screen.
						if (APIContants.arrayList0.get(i).getMenu_id().equals("1110")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, BreedingActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("1110")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if ("产后180天未孕".equals(category)) {
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("1110")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, BreedingActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("1110")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if ("青年牛16月龄未配".equals(category)) {
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("1110")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, BreedingActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("1110")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if ("青年牛20月龄未孕".equals(category)) {
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("1110")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, BreedingActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("1110")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if ("青年牛发情初配".equals(category)) {
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("1110")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, BreedingActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("1110")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if ("配后返情监测".equals(category)) {
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("1110")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, BreedingActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("1110")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if ("过自愿等待期应配牛".equals(category)) {
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("1110")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, BreedingActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("1110")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if ("移出产房".equals(category)) {
					// Menu id 5046 gates AddToneGroupActivity here and in two branches below, and
					// AddStrayActivity in another branch. One permission entry therefore controls
					// both screens.
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("5046")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, AddToneGroupActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("5046")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if ("禁配通知".equals(category)) {
					// no action for this category
				} else if ("预计干奶".equals(category)) {
					// Menu id 1213 gates DryMilkActivity. A later exact-match branch uses the same
					// id and screen.
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("1213")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, DryMilkActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("1213")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if ("产后子宫检查".equals(category)) {
					// no action for this category
				} else if ("产后监控".equals(category)) {
					// no action for this category
				} else if ("成母牛妊检".equals(category)) {
					// Menu id 1211 gates InitialSurveyActivity. The contains-matched branch
					// further down uses the same id and screen.
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("1211")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, InitialSurveyActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("1211")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if ("超期未愈".equals(category)) {
					// no action for this category
				} else if ("瞎乳区牛淘汰".equals(category)) {
					// Uses menu id 5046 like the transfer branches, but opens AddStrayActivity
					// instead of AddToneGroupActivity.
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("5046")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, AddStrayActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("5046")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if ("犊牛拍照".equals(category)) {
					// Has no permission check. It reads the row's fields and passes seven of them,
					// plus the fixed tag "yujing", to ImgAddActivity.start5, with the ear number
					// first and the after-insemination day second. The local strings t2, t3 and t4
					// hide the TextViews of the same names only inside this block.
					String alla = cattleGroups.get(position).getAfterInsemDay();
					String numbers = cattleGroups.get(position).getEarNum();
					String t2 = cattleGroups.get(position).getFertilityStatus();
					String t3 = cattleGroups.get(position).getGroupName();
					String t4 = cattleGroups.get(position).getInscminationNumber();
					String t5 = cattleGroups.get(position).getLactationNumber();
					cattleGroups.get(position).getMilkDay();
					String t7 = cattleGroups.get(position).getMonthAge();
					cattleGroups.get(position).getOrderNum();
					ImgAddActivity.start5(context, numbers, alla, t2, t3, t4, t5, t7, "yujing");
				} else if ("犊牛断奶".equals(category)) {
					// Menu id 1366 gates AddWeanActivity; no other branch uses it.
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("1366")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, AddWeanActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("1366")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if ("青年牛转围产".equals(category)) {
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("5046")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, AddToneGroupActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("5046")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if (category.contains("干奶牛转围产")) {
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("5046")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, AddToneGroupActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("5046")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if (category.contains("称量")) {
					// no action for this category
				} else if (category.contains("青年牛妊检")) {
					// Also a contains match. Through menu id 1211 it reaches the same
					// InitialSurveyActivity as the exact-match branch above.
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("1211")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, InitialSurveyActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("1211")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if ("预计产犊".equals(category)) {
					// Menu id 1214 gates CalvingActivity, shared with a later exact-match branch.
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("1214")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, CalvingActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("1214")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if ("产后瘫痪检查".equals(category)) {
					// no action for this category
				} else if ("同期发情".equals(category)) {
					// no action for this category
				} else if ("超期未产".equals(category)) {
					// Same id and screen as the branch for expected calving above. Only the
					// category label differs.
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("1214")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, CalvingActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("1214")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}

				} else if ("超期未干奶".equals(category)) {
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("1213")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, DryMilkActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("1213")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if ("屡配不孕".equals(category)) {
					// Uses the same 1110 permission and BreedingActivity as the first group of
					// branches.
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("1110")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, BreedingActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("1110")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				} else if ("体况评分".equals(category)) {
					// Menu id 1372 gates BscActivity; no other branch uses it.
					for (int i = 0; i < APIContants.arrayList0.size(); i++) {
						if (APIContants.arrayList0.get(i).getMenu_id().equals("1372")&&APIContants.arrayList0.get(i).getAuth().equals("1")) {
							Intent intent = new Intent(context, BscActivity.class);
							intent.putExtra("cattlenums", cattleGroups.get(position).getEarNum());
							context.startActivity(intent);
						} else if (APIContants.arrayList0.get(i).getMenu_id().equals("1372")&&APIContants.arrayList0.get(i).getAuth().equals("0")){
							Toast.makeText(context, "您没有权限", 0).show();
						}
					}
				}
			}
		});
		// Written for every category before the branch chain. The branches below fill only the
		// middle and right columns and the two swipe labels.
		t3.setText(cattleGroups.get(position).getGroupName());
		t1.setText(cattleGroups.get(position).getEarNum());
		// Follows the same category order as the click chain. Categories that match only here,
		// namely the last three exact matches and the fallback, show their data, but a tap on
		// their action area does nothing.
		if ("产后90天未配".equals(category)) {
			DecimalFormat df = new DecimalFormat("#.00");
			if (cattleGroups.get(position).getLactationNumber().isEmpty()) {
				t2.setText(cattleGroups.get(position).getLactationNumber());
			} else {
				 t2.setText(cattleGroups.get(position).getLactationNumber());
			}
			t4.setText(cattleGroups.get(position).getAfterCalvingDay());
			tv_breeding.setText("配种");
			tv_delete.setText("检查");
		}  else if ("产后180天未孕".equals(category)) {
			t2.setText(cattleGroups.get(position).getFertilityStatus());
			t4.setText(cattleGroups.get(position).getAfterCalvingDay());
			tv_breeding.setText("配种");
			tv_delete.setText("检查");
		} else if ("青年牛16月龄未配".equals(category)) {
			DecimalFormat df = new DecimalFormat("#.00");
			// An empty month age is shown as empty. Otherwise it is parsed and formatted with two
			// decimals, for example "16.333" becomes "16.33" and "16" becomes "16.00". A
			// non-numeric value makes parseDouble throw NumberFormatException, which propagates
			// out of fillValues.
			if (cattleGroups.get(position).getMonthAge().isEmpty()) {
				t2.setText(cattleGroups.get(position).getMonthAge());
			} else {
				t2.setText(df.format(Double.parseDouble(cattleGroups.get(position).getMonthAge())));
			}
			t4.setText(cattleGroups.get(position).getFertilityStatus());
			tv_breeding.setText("配种");
			tv_delete.setText("检查");
		} else if ("青年牛20月龄未孕".equals(category)) {
			DecimalFormat df = new DecimalFormat("#.00");
			if (cattleGroups.get(position).getMonthAge().isEmpty()) {
				t2.setText(cattleGroups.get(position).getMonthAge());
			} else {
				t2.setText(df.format(Double.parseDouble(cattleGroups.get(position).getMonthAge())));
			}
			t4.setText(cattleGroups.get(position).getFertilityStatus());
			tv_breeding.setText("配种");
			tv_delete.setText("检查");
		} else if ("青年牛发情初配".equals(category)) {
			DecimalFormat df = new DecimalFormat("#.00");
			if (cattleGroups.get(position).getMonthAge().isEmpty()) {
				t2.setText(cattleGroups.get(position).getMonthAge());
			} else {
				t2.setText(df.format(Double.parseDouble(cattleGroups.get(position).getMonthAge())));
			}
			t4.setText(cattleGroups.get(position).getFertilityStatus());
			tv_breeding.setText("配种");
			tv_delete.setText("检查");
		} else if ("配后返情监测".equals(category)) {
			t2.setText(cattleGroups.get(position).getFertilityStatus());
			t4.setText(cattleGroups.get(position).getAfterInsemDay());
			tv_breeding.setText("配种");
			tv_delete.setText("检查");
		} else if ("过自愿等待期应配牛".equals(category)) {
			t2.setText(cattleGroups.get(position).getFertilityStatus());
			t4.setText(cattleGroups.get(position).getAfterCalvingDay());
			tv_breeding.setText("配种");
			tv_delete.setText("检查");
		} else if ("移出产房".equals(category)) {
			// The middle and right columns draw on different getters per category. For example,
			// this branch shows the lactation number and milk day, with the action labelled for
			// group transfer.
			t2.setText(cattleGroups.get(position).getLactationNumber());
			t4.setText(cattleGroups.get(position).getMilkDay());
			tv_breeding.setText("调群");
			tv_delete.setText("检查");
		} else if ("禁配通知".equals(category)) {
			// The action label is set here, but the click chain's branch for this category does
			// nothing.
			t2.setText(cattleGroups.get(position).getFertilityStatus());
			t4.setText(cattleGroups.get(position).getGrowStatus());
			tv_breeding.setText("禁配");
			tv_delete.setText("检查");
		} else if ("预计干奶".equals(category)) {
			t2.setText(cattleGroups.get(position).getLactationNumber());
			t4.setText(cattleGroups.get(position).getBeforeDryDay());
			tv_breeding.setText("干奶");
			tv_delete.setText("检查");
		} else if ("产后子宫检查".equals(category)) {
			t2.setText(cattleGroups.get(position).getLactationNumber());
			t4.setText(cattleGroups.get(position).getMilkDay());
			tv_breeding.setText("保健");
			tv_delete.setText("检查");
		} else if ("产后监控".equals(category)) {
			t2.setText(cattleGroups.get(position).getLactationNumber());
			t4.setText(cattleGroups.get(position).getMilkDay());
			tv_breeding.setText("保健");
			tv_delete.setText("检查");
		} else if ("成母牛妊检".equals(category)) {
			t2.setText(cattleGroups.get(position).getFertilityStatus());
			t4.setText(cattleGroups.get(position).getAfterInsemDay());
			tv_breeding.setText("初检");
			tv_delete.setText("检查");
		} else if ("超期未愈".equals(category)) {
			// Shows growth status and disease days, for a category whose click branch is empty.
			t2.setText(cattleGroups.get(position).getGrowStatus());
			t4.setText(cattleGroups.get(position).getDiseaseDays());
			tv_breeding.setText("康复");
			tv_delete.setText("检查");
		} else if ("瞎乳区牛淘汰".equals(category)) {
			t2.setText(cattleGroups.get(position).getFertilityStatus());
			t4.setText(cattleGroups.get(position).getDeadteadAmount());
			tv_breeding.setText("离群");
			tv_delete.setText("检查");
		} else if ("犊牛拍照".equals(category)) {
			DecimalFormat df = new DecimalFormat("#.00");
			if (cattleGroups.get(position).getMonthAge().isEmpty()) {
				t2.setText(cattleGroups.get(position).getMonthAge());
			} else {
				// The pattern "#.00" requires no integer digit, so any value between 0 and 1 comes
				// out with nothing before the point.
				double month = Double.parseDouble(cattleGroups.get(position).getMonthAge());
				String monthAge = df.format(month);
				// values below 1 are formatted without a leading zero
				if (monthAge.startsWith(".")) {
					// Example: month age "0.5" formats to ".50", so the row shows "0.50". "1.25"
					// formats to "1.25" and takes the else branch unchanged.
					t2.setText("0" + df.format(month));
				} else {
					t2.setText(df.format(month));
				}

			}
			t4.setText(cattleGroups.get(position).getGrowStatus());
			tv_breeding.setText("拍照");
			tv_delete.setText("检查");
		} else if ("犊牛断奶".equals(category)) {
			// Shows day age and weight rather than month age, matching the weaning action behind
			// this row.
			t2.setText(cattleGroups.get(position).getDayAge());
			t4.setText(cattleGroups.get(position).getWeight());
			tv_breeding.setText("断奶");
			tv_delete.setText("检查");
		} else if ("青年牛转围产".equals(category)) {
			t2.setText(cattleGroups.get(position).getFertilityStatus());
			t4.setText(cattleGroups.get(position).getBeforeCalvingDay());
			tv_breeding.setText("调群");
			tv_delete.setText("检查");
		} else if (category.contains("干奶牛转围产")) {
			t2.setText(cattleGroups.get(position).getLactationNumber());
			t4.setText(cattleGroups.get(position).getBeforeCalvingDay());
			tv_breeding.setText("调群");
			tv_delete.setText("检查");
		} else if (category.contains("称量")) {
			// A contains match. It shows month age with two decimals, under the same empty and
			// parsing rules as above, next to the last weighing date.
			DecimalFormat df = new DecimalFormat("#.00");
			if (cattleGroups.get(position).getMonthAge().isEmpty()) {
				t2.setText(cattleGroups.get(position).getMonthAge());
			} else {
				t2.setText(df.format(Double.parseDouble(cattleGroups.get(position).getMonthAge())));
			}
			t4.setText(cattleGroups.get(position).getLastWeightDate());
			tv_breeding.setText("称量");
			tv_delete.setText("检查");
		} else if (category.contains("青年牛妊检")) {
			t2.setText(cattleGroups.get(position).getFertilityStatus());
			t4.setText(cattleGroups.get(position).getAfterInsemDay());
			tv_breeding.setText("初检");
			tv_delete.setText("检查");
		} else if ("预计产犊".equals(category)) {
			t2.setText(cattleGroups.get(position).getLactationNumber());
			t4.setText(cattleGroups.get(position).getBeforeCalvingDay());
			tv_breeding.setText("产犊");
			tv_delete.setText("检查");
		} else if ("产后瘫痪检查".equals(category)) {
			t2.setText(cattleGroups.get(position).getLactationNumber());
			t4.setText(cattleGroups.get(position).getBeforeCalvingDay());
			tv_breeding.setText("保健");
			tv_delete.setText("检查");
		} else if ("同期发情".equals(category)) {
			// Shows the synchronisation operation and the warning date. The action label is the
			// literal "OK".
			t2.setText(cattleGroups.get(position).getTqOperation());
			t4.setText(cattleGroups.get(position).getWarningDate());
			tv_breeding.setText("OK");
			tv_delete.setText("检查");
		} else if ("超期未产".equals(category)) {
			t2.setText(cattleGroups.get(position).getLactationNumber());
			t4.setText(cattleGroups.get(position).getBeforeCalvingDay());
			tv_breeding.setText("产犊");
			tv_delete.setText("检查");
		} else if ("超期未干奶".equals(category)) {
			t2.setText(cattleGroups.get(position).getLactationNumber());
			t4.setText(cattleGroups.get(position).getBeforeDryDay());
			tv_breeding.setText("干奶");
			tv_delete.setText("检查");
		} else if ("屡配不孕".equals(category)) {
			t2.setText(cattleGroups.get(position).getFertilityStatus());
			t4.setText(cattleGroups.get(position).getInseminationNumber());
			tv_breeding.setText("配种");
			tv_delete.setText("检查");
		} else if ("体况评分".equals(category)) {
			t2.setText(cattleGroups.get(position).getMilkDay());
			t4.setText(cattleGroups.get(position).getPregantDays());
			tv_breeding.setText("体况评分");
			tv_delete.setText("检查");
		}else if ("同期发情(新版)".equals(category)) {
			t2.setText(cattleGroups.get(position).getFertilityStatus());
			t4.setText(cattleGroups.get(position).getTqOperation());
		}else if ("初检".equals(category)) {
			t2.setText(cattleGroups.get(position).getFertilityStatus());
			t4.setText(cattleGroups.get(position).getAfterInsemDay());
		}else if ("复检".equals(category)) {
			t2.setText(cattleGroups.get(position).getFertilityStatus());
			t4.setText(cattleGroups.get(position).getAfterInsemDay());
		} else {
			// Catches every category not matched above, including an unknown one. It shows month
			// age with two decimals and the insemination count from getInscminationNumber, under
			// the breeding labels.
			DecimalFormat df = new DecimalFormat("#.00");
			if (cattleGroups.get(position).getMonthAge().isEmpty()) {
				t2.setText(cattleGroups.get(position).getMonthAge());
			} else {
				t2.setText(df.format(Double.parseDouble(cattleGroups.get(position).getMonthAge())));
			}
			t4.setText(cattleGroups.get(position).getInscminationNumber());
			tv_breeding.setText("配种");
			tv_delete.setText("检查");
		}
		// The listener is set before setChecked. This way, restoring the state of a recycled row
		// writes into this position's record, not into the record the row showed before.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				cattleGroups.get(position).setIsselect(isChecked);
			}
		});
		// Restores the stored selection. This fires the listener just set, which writes the same
		// value back to the same record.
		checkBox.setChecked(cattleGroups.get(position).isIsselect());
	}

	/**
	 * Has no fields. It only serves as the tag set on newly inflated rows, and generateView reads
	 * it back on reuse.
	 */
	public class ViewHolder {

	}
}
