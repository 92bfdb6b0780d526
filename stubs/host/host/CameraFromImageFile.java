/*
 * Stand-in for the phone's camera under Robolectric (a device, not rebuilt): the camera sees the
 * image file named by the system property camera.image, and a picture taken is that file's bytes
 * (Robolectric's own camera shadow hands a picture of no bytes). Surface: as the system does once a
 * window shows a SurfaceView, its holder's callbacks hear that the surface is created and sized,
 * so a preview (widget.CameraPreview) opens the camera. Both are named in robolectric.properties.
 * The phone's camera app (answer) sees the same file.
 */
package host;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(Camera.class)
public class CameraFromImageFile extends ShadowCamera {
    @RealObject
    private Camera camera;

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        byte[] picture = picture();
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(picture, camera);
        }
    }

    /** What the camera sees: the bytes of the camera.image file, or none. */
    private static byte[] picture() {
        String path = System.getProperty("camera.image");
        if (path != null) {
            try {
                return Files.readAllBytes(Paths.get(path));
            } catch (IOException unreadable) {
                // the camera sees nothing
            }
        }
        return new byte[0];
    }

    /**
     * The phone's camera app answering MediaStore.ACTION_IMAGE_CAPTURE with a picture of what the
     * camera sees: written to the intent's EXTRA_OUTPUT when given, else a small bitmap under "data".
     */
    static Intent answer(Intent capture) {
        byte[] picture = picture();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null) {
            Bitmap seen = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            return seen == null ? new Intent() : new Intent().putExtra("data",
                    Bitmap.createScaledBitmap(seen, 160, Math.max(1, seen.getHeight() * 160 / seen.getWidth()), true));
        }
        try (OutputStream out = Host.app().getContentResolver().openOutputStream(output)) {
            out.write(picture);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Intent();
    }

    @Implements(SurfaceView.class)
    public static class Surface extends ShadowSurfaceView {
        @RealObject
        private SurfaceView view;

        @Implementation
        protected void onAttachedToWindow() {
            SurfaceHolder holder = getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBX_8888, view.getWidth(), view.getHeight());
            }
        }
    }
}
