/*
 * surfaceCreated opens the camera and ties it to this surface, surfaceChanged sets JPEG pictures
 * and starts the preview, and surfaceDestroyed stops and releases the camera. The previewing flag
 * gates autoFocus and takePicture, so both do nothing before the preview runs or after it is
 * stopped. takePicture and stopPreview clear the flag while keeping the camera open, and only the
 * next surfaceChanged starts the preview again.
 */
package widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 相机预览：显示后置摄像头画面，支持对焦、拍照和补光灯。
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";

    /**
     * 拍照完成回调，data 为 JPEG 数据
     */
    public interface OnCameraStatusListener {
        void onPictureTaken(byte[] data);
    }

    private Camera camera;
    /**
     * True only from a surfaceChanged that started the preview until takePicture, stopPreview or
     * surfaceDestroyed.
     */
    private boolean previewing = false;
    private FocusView focusView;
    private OnCameraStatusListener listener;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // Camera preview needs push buffers on early Android versions; newer versions set this
        // type on their own and ignore the call.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void setFocusView(FocusView focusView) {
        this.focusView = focusView;
    }

    public void setOnCameraStatusListener(OnCameraStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Camera.open() with no argument opens the first back-facing camera and returns null on a
        // device without one.
        camera = Camera.open();
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.e(TAG, "setPreviewDisplay", e);
            // Released on failure so the camera is not held, and nulled so the later callbacks
            // return at once.
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null) {
            return;
        }
        // The preview may already be running from an earlier size change, so it is stopped before
        // the parameters change and started again after.
        camera.stopPreview();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPictureFormat(android.graphics.ImageFormat.JPEG);
        camera.setParameters(parameters);
        camera.startPreview();
        previewing = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    public void autoFocus() {
        if (camera == null || !previewing) {
            return;
        }
        if (focusView != null) {
            focusView.beginFocus();
        }
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (focusView != null) {
                    focusView.endFocus(success);
                }
            }
        });
    }

    public void takePicture() {
        if (camera == null || !previewing) {
            return;
        }
        // Cleared before the capture because the camera stops its preview once a picture is taken;
        // this also makes a second tap during the capture do nothing.
        previewing = false;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // data is JPEG because surfaceChanged set that picture format.
                if (listener != null) {
                    listener.onPictureTaken(data);
                }
            }
        });
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
        // The camera stays open, so only another surfaceChanged restarts the preview.
        previewing = false;
    }

    public void openLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        // Parameters are read, changed and written back so the other camera settings, such as the
        // JPEG format, are kept.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }
}
