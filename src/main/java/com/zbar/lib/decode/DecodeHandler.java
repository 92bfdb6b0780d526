/*
 * Runs on the decode thread: each decode message carries one preview frame, which is rotated a
 * quarter turn and decoded by ZbarManager inside the activity's crop rectangle. The result goes
 * back on the activity's handler as decode_succeeded with the text in obj, or as decode_failed.
 */
package com.zbar.lib.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xnzn2017.R;
import com.zbar.lib.CaptureActivity;
import com.zbar.lib.ZbarManager;

final class DecodeHandler extends Handler {

	CaptureActivity activity = null;

	DecodeHandler(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.decode:
			decodeFrame((byte[]) message.obj, message.arg1, message.arg2);//解码
			break;
		case R.id.quit:
			Looper.myLooper().quit();
			break;
		}
	}
	
	/**
	 * 
	 * @param data -- data数据
	 * @param width -- 预览的宽
	 * @param height	-- 预览的高
	 */
	private void decodeFrame(byte[] data, int width, int height) 
	{
		byte[] rotatedData = new byte[data.length];
		
		/*
		 * 手机扫描角度
		 */
		for (int y = 0; y < height; y++) 
		{
			// Row y becomes column height-1-y; with width 4 and height 3, source pixel (x=0, y=0)
			// lands at index 0*3+3-0-1 = 2.
			for (int x = 0; x < width; x++)
				rotatedData[x * height + height - y - 1] = data[x + y * width];
		}
		
        /*
         * 宽高颠倒
         */
        int tmp = width; 
        // The rotated buffer is height pixels wide, so the dimensions swap before decoding.
        width = height;
        height = tmp;

		String result = new ZbarManager().decode(rotatedData, width, height, true, activity.getCropX(), activity.getCropY(), activity.getCropWidth(), activity.getCropHeight()); 
		if (result != null) {
			if (activity.getHandler() != null) {
				Message msg = new Message();
				msg.obj = result;
				msg.what = R.id.decode_succeeded;
				activity.getHandler().sendMessage(msg);
			}
		} else {
			if (activity.getHandler() != null) {
				activity.getHandler().sendEmptyMessage(R.id.decode_failed);
			}
		}
	}
}
