/*
 * Drives the main-thread side of a scan loop: the constructor starts a DecodeThread and the camera
 * preview, then asks CameraManager for one preview frame at a time, delivered to the decode
 * thread's handler. Replies from DecodeHandler either pass the text to the activity or request the
 * next frame. State goes from SUCCESS to PREVIEW when a frame is requested, back to SUCCESS on a
 * result, and to DONE on quit.
 */
package com.zbar.lib.decode;

import android.os.Handler;
import android.os.Message;

import com.xnzn2017.R;
import com.zbar.lib.CaptureActivity;
import com.zbar.lib.camera.CameraManager;

public final class CaptureHandler extends Handler 
{
	DecodeThread decodeThread = null;
	CaptureActivity captureActivity = null;

	private State state;
	private enum State 
	{
		PREVIEW,
		SUCCESS,
		DONE
	}

	public CaptureHandler(CaptureActivity activity) 
	{
		this.captureActivity = activity;
		decodeThread = new DecodeThread(activity);
		decodeThread.start();
		// Must be SUCCESS before the call below, because restartPreviewAndDecode only requests a
		// frame from that state.
		state = State.SUCCESS;
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) 
	{
		switch (message.what) 
		{
			case R.id.auto_focus://自动聚焦
				if(state == State.PREVIEW)
					CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
				break;
				
			case R.id.restart_preview://重新开始预览
				restartPreviewAndDecode();
				break;
				
			case R.id.decode_succeeded://扫描出结果
				state = State.SUCCESS;
				captureActivity.handleDecode((String) message.obj);
				break;
				
			case R.id.decode_failed://扫描失败
				state = State.PREVIEW;
				CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
				break;
				
			default:
				break;
		}
	}

	public void quit() 
	{
		state = State.DONE;
		CameraManager.get().stopPreview();
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
		removeMessages(R.id.decode);
		removeMessages(R.id.auto_focus);
		Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
	}

	private void restartPreviewAndDecode() 
	{
		if (state == State.SUCCESS) 
		{
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
		}
	}

}
