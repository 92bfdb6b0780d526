/*
 * Reports whether a call comes within one second of the last accepted call, using one static
 * timestamp shared by all callers.
 */
package util;

public class FastClickGuard {
	// 上次点击的时间
	private static long lastClickTime;

	/**
	 * 判断是否为快速点击 < 1秒
	 * 
	 * @return
	 */
	public static boolean isFastClick() {
		long lt = System.currentTimeMillis();
		long time = lt - lastClickTime;
		boolean active = false;
		// Calls that are flagged do not move the timestamp, so after an accepted click one at 900
		// ms is flagged and one at 1000 ms passes.
		if (0 < time && time < 1000) {
			active = true;
		} else {
			lastClickTime = lt;
		}
		return active;
	}
}
