/*
 * Stand-in for the scanning screen of the zbar scanning module (the module's decode package,
 * CaptureHandler and DecodeHandler, is in the project). It opens the camera stand-in and shows
 * its picture, lets CaptureHandler and DecodeHandler run the preview and decode cycle over the
 * whole frame, and on a result shows the code's text and finishes.
 */
package com.zbar.lib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Toast;

import com.zbar.lib.camera.CameraManager;
import com.zbar.lib.decode.CaptureHandler;

import java.io.IOException;

public class CaptureActivity extends Activity {
    private CaptureHandler handler;
    private ImageView preview;
    private int cropX, cropY, cropWidth, cropHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager.init(getApplication());
        preview = new ImageView(this);
        preview.setBackgroundColor(Color.BLACK);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            CameraManager.get().openDriver(preview);
        } catch (IOException e) {
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // DecodeHandler turns each frame upright before decoding, so the crop is given in the
        // turned frame: here the whole picture.
        Point resolution = CameraManager.get().getCameraResolution();
        cropX = 0;
        cropY = 0;
        cropWidth = resolution.y;
        cropHeight = resolution.x;
        if (handler == null) {
            handler = new CaptureHandler(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    public void handleDecode(String result) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        finish();
    }

    public Handler getHandler() {
        return handler;
    }

    public int getCropX() {
        return cropX;
    }

    public int getCropY() {
        return cropY;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }
}
