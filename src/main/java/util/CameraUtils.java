package util;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * 相机拍摄辅助类
 */
public class CameraUtils {

	public static DisplayMetrics getDisplayMetrics2(Context context) {

		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();

		return dm;

	}

	/**
	 * Calculate the area of the current viewfinder frame to focus.
	 * The coordinates are translated to a range of (-1000, 1000).
	 * areaSize : focus area size relative to the screen size
	 * displayWidth & displayHeight : screen size
	 */
	public static Rect calculateFocusArea(int displayWidth, int displayHeight,
			float areaSize, final float x, final float y,
			final int left, final int right, final int top, final int bottom) {

		int areaWidth = (int) (displayWidth * areaSize);
		int areaHeight = (int) (displayHeight * areaSize);

		int centerX = (left + right) / 2;
		int centerY = (top + bottom) / 2;

		double unitX = ((double) right - left) / 2000;
		double unitY = ((double) bottom - top) / 2000;

		int l = clamp((int) (((x - (areaWidth / 2)) - centerX) / unitX), -1000, 1000);
		int t = clamp((int) (((y - (areaHeight / 2)) - centerY) / unitY), -1000, 1000);
		int r = clamp((int) (areaWidth / unitX + l), -1000, 1000);
		int b = clamp((int) (areaHeight / unitY + t), -1000, 1000);

		return new Rect(l, t, r, b);

	}

	/**
	 * clamp
	 * 
	 * @param x
	 * @param min
	 * @param max
	 * @return x limited to [min, max]
	 */
	public static int clamp(int x, int min, int max) {
		if (x > max)
			return max;
		if (x < min)
			return min;
		return x;
	}

	/**
	 * 检查是否有相机设备
	 * 
	 * @param paramContext
	 * @return
	 */
	public static boolean hasCamera(Context paramContext) {
		if (paramContext == null)
			return false;
		return paramContext.getPackageManager().hasSystemFeature(
				"android.hardware.camera");
	}

	/**
	 * 获取屏幕高度
	 * 
	 * @param paramContext
	 * @return
	 */
	public static final int getScreenHeight(Context paramContext) {
		return paramContext.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param paramContext
	 * @return
	 */
	public static final int getScreenWidth(Context paramContext) {
		return paramContext.getResources().getDisplayMetrics().widthPixels;
	}
}
