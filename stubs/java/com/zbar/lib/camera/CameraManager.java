/*
 * Stand-in for the barcode library's camera manager. There is no camera here: the "camera" sees
 * the image file named by the system property zbar.camera.image (read when the driver opens).
 * Preview frames are made from it as a camera in a portrait screen gives them: turned 90 degrees
 * counter-clockwise, as NV21 data (luminance plane first, neutral chroma after), one frame per
 * request, about FRAME_MS apart. Auto focus "finishes" after AUTO_FOCUS_MS.
 */
package com.zbar.lib.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Arrays;

public final class CameraManager {
    private static final long FRAME_MS = 100;
    private static final long AUTO_FOCUS_MS = 1500;

    private static CameraManager cameraManager;

    private byte[] frame;
    private Point resolution;
    private boolean previewing;

    private CameraManager(Context context) {
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** Opens the camera and shows what it sees in preview; fails when the run names no readable image. */
    public void openDriver(ImageView preview) throws IOException {
        String path = System.getProperty("zbar.camera.image");
        Bitmap image = path == null ? null : BitmapFactory.decodeFile(path);
        if (image == null) {
            throw new IOException("camera unavailable: no image at zbar.camera.image");
        }
        preview.setImageBitmap(image);
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        // The frame is h wide and w high: frame pixel (fx, fy) is image pixel (w - 1 - fy, fx).
        byte[] data = new byte[w * h * 3 / 2];
        for (int fy = 0; fy < w; fy++) {
            for (int fx = 0; fx < h; fx++) {
                int c = pixels[fx * w + (w - 1 - fy)];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                data[fy * h + fx] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
            }
        }
        Arrays.fill(data, w * h, data.length, (byte) 128);
        frame = data;
        resolution = new Point(h, w);
    }

    public void closeDriver() {
        previewing = false;
        frame = null;
        resolution = null;
    }

    /** Width and height of the preview frames, or null while the camera is closed. */
    public Point getCameraResolution() {
        return resolution;
    }

    public void startPreview() {
        if (frame != null) {
            previewing = true;
        }
    }

    public void stopPreview() {
        previewing = false;
    }

    /** Sends the next frame to handler as message (arg1 width, arg2 height, obj the data). */
    public void requestPreviewFrame(Handler handler, int message) {
        if (previewing && handler != null) {
            Message msg = handler.obtainMessage(message, resolution.x, resolution.y, frame);
            handler.sendMessageDelayed(msg, FRAME_MS);
        }
    }

    /** Sends message to handler once focusing is done. */
    public void requestAutoFocus(Handler handler, int message) {
        if (previewing && handler != null) {
            handler.sendEmptyMessageDelayed(message, AUTO_FOCUS_MS);
        }
    }
}
