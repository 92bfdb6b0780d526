/*
 * Stand-in for the phone's camera under Robolectric (a device, not rebuilt): the camera sees the
 * image file named by the system property camera.image, and a picture taken is that file's bytes
 * (Robolectric's own camera shadow hands a picture of no bytes). Surface: as the system does once a
 * window shows a SurfaceView, its holder's callbacks hear that the surface is created and sized,
 * so a preview (widget.CameraPreview) opens the camera. Both are named in robolectric.properties.
 */
package host;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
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
        byte[] picture = new byte[0];
        String path = System.getProperty("camera.image");
        if (path != null) {
            try {
                picture = Files.readAllBytes(Paths.get(path));
            } catch (IOException unreadable) {
                // the camera sees nothing
            }
        }
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(picture, camera);
        }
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
