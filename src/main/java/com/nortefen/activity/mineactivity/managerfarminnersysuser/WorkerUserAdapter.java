/*
 * Shows a list of farm system users, one row per SysUserJio, and reuses row views through a
 * ViewHolder stored in each view's tag. Each row shows the user name and real name. It finds the
 * role name by matching UserFarmRoleId against a separate role list, and it colours the status
 * block according to the binding status text.
 */
package com.nortefen.activity.mineactivity.managerfarminnersysuser;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.nortefen.bean.SysUserJio;
import com.xnzn2017.R;

import java.util.List;

public class WorkerUserAdapter extends ArrayAdapter<SysUserJio> {
	private int layoutResId;
	/**
	 * Role lookup table passed in separately from the row data; only its ids and role names are
	 * read.
	 */
	private List<SysUserJio> roles;

	/**
	 * 类的构造方法
	 *
	 * @param context
	 *            用于将数据装载入layout
	 * @param TextViewResourceId
	 *            列表项布局的资源ID
	 * @param list
	 *            ListView上数据源
	 * @param list2
	 *            角色列表，用于显示角色名称
	 */
	public WorkerUserAdapter(Context context, int TextViewResourceId,
							 List<SysUserJio> list, List<SysUserJio> list2) {
		super(context, TextViewResourceId, list);
		this.layoutResId = TextViewResourceId;
		this.roles = list2;
	}

	/**
	 * 重写父类ArrayAdapter中的方法 在手机页面显示的ListView中Item信息
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 获得当前的Item信息
		SysUserJio orderAllocate = getItem(position);
		ViewHolder holder;
		// A recycled view already carries its ViewHolder in its tag, so the findViewById lookups
		// run only when a row is first inflated.
		if (convertView == null) // 判断是否是第一次调用
		{
			convertView = LayoutInflater.from(getContext()).inflate(
					layoutResId, null);
			holder = new ViewHolder();
			// 保存当前listItem所有控件信息
			holder.positionView = (TextView) convertView
					.findViewById(R.id.farminneruser_item_positon);
			holder.userNameView = (TextView) convertView
					.findViewById(R.id.farminneruser_item_UserName);
			holder.trueNameView = (TextView) convertView
					.findViewById(R.id.farminneruser_item_UserTrueName);
			holder.roleView = (TextView) convertView
					.findViewById(R.id.farminneruser_item_UserFarmRoleId);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.farminneruser_item_BD_MobileStatusText);
			holder.statusLayout = (TableLayout) convertView
					.findViewById(R.id.useradapteritem_tb);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置各控件的显示内容

		holder.userNameView.setText(orderAllocate.getUserName());
		holder.trueNameView.setText(orderAllocate.getUserTrueName());

		if (roles.isEmpty()) {
			Log.i("hello", "为啥空呢");
		}
		// Scans every role in order; if several have a matching id, the last match sets the text.
		for (int i = 0; i < this.roles.size(); i++) {
			if (this.roles.get(i).getUserFarmRoleId()
					.equals(orderAllocate.getUserFarmRoleId())) {
				holder.roleView.setText(this.roles.get(i).getRoleName());
			}
		}

		// Five known status texts each pick a background: 未绑定 plain, 已绑定 and 审核成功 green, 解除绑定 gray
		// and 等待审核 yellow. The status must be non-null, since trim() is called on it.
		if (orderAllocate.getBD_MobileStatusText().trim().equals("未绑定")) {
			holder.statusView.setText(orderAllocate.getBD_MobileStatusText());
			holder.statusLayout.setBackgroundResource(R.drawable.boxbg2);
		} else if (orderAllocate.getBD_MobileStatusText().trim().equals("已绑定")) {
			holder.statusView.setText(orderAllocate.getBD_MobileStatusText());
			holder.statusLayout.setBackgroundResource(R.drawable.boxbg2_green);
		} else if (orderAllocate.getBD_MobileStatusText().trim()
				.equals("解除绑定")) {
			holder.statusView.setText(orderAllocate.getBD_MobileStatusText());
			holder.statusLayout.setBackgroundResource(R.drawable.boxbg_gray);
		} else if (orderAllocate.getBD_MobileStatusText().trim()
				.equals("等待审核")) {
			holder.statusView.setText(orderAllocate.getBD_MobileStatusText());
			holder.statusLayout.setBackgroundResource(R.drawable.boxbg2_yellow);
		} else if (orderAllocate.getBD_MobileStatusText().trim()
				.equals("审核成功")) {
			holder.statusView.setText(orderAllocate.getBD_MobileStatusText());
			holder.statusLayout.setBackgroundResource(R.drawable.boxbg2_green);
		} else {
			holder.statusView.setText("未绑定");
			holder.statusLayout.setBackgroundResource(R.drawable.boxbg2);
		}

		return convertView;
	}

	/**
	 * 辅助类，用户保存当前listItem Text控件对象
	 */
	class ViewHolder {
		TextView positionView;
		TextView userNameView;
		TextView trueNameView;
		TextView roleView;
		TextView statusView;
		TableLayout statusLayout;
	}

}
