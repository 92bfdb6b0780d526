/*
 * Runs a full-screen camera screen that frames the subject with an on-screen card, takes a photo,
 * lets the user crop it and hands the result back to the caller. prepareData sizes the centre
 * square, links the camera preview to its focus view and to this listener, and registers the
 * accelerometer and magnetic sensors. onSensorChanged then refocuses on shakes and shows the right
 * part of the frame only when the device's roll is near 90 degrees. onPictureTaken saves the shot
 * to imageCacheDir and the MediaStore, keeps its filename in savedPhotoPath and switches to the
 * crop panel. startCropper saves the cropped copy and finishes with result code 10 and that
 * filename.
 */
package com.nortefen.cattle;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xnzn2017.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import util.DateUtil;

import widget.CameraPreview;
import widget.CropImageView;
import widget.CroppedImageResult;
import widget.FocusView;

public class PhotoTestActivity extends BasicActivity implements SensorEventListener, CameraPreview.OnCameraStatusListener {

    @Bind(R.id.cameraPreview)
    CameraPreview mCameraPreview;
    @Bind(R.id.view_focus)
    FocusView viewFocus;

    @Bind(R.id.hint)
    TextView hint;

    boolean animationPlayed = false;//hint动画是否播放
    @Bind(R.id.ll_right_card)
    LinearLayout llRightCard;//标注框右边部分
    @Bind(R.id.ll_center_card)
    LinearLayout llCenterCard;//标注框的中间部分
    @Bind(R.id.imageView5)
    ImageView imageView5;//标注框的左边部分
    @Bind(R.id.imageView6)
    ImageView imageView6;//标注框的右边部分

    @Bind(R.id.light)
    ImageView light;//闪光灯图标
    @Bind(R.id.nolight)
    ImageView nolight;//闪光灯图标
    @Bind(R.id.take_photo_layout)
    RelativeLayout mTakePhotoLayout; //拍照
    @Bind(R.id.CropImageView)
    CropImageView mCropImageView; // 裁剪面板
    @Bind(R.id.cropper_layout)
    LinearLayout mCropperLayout; // 裁剪面板 Layout
    @Bind(R.id.root_layout)
    RelativeLayout rootLayout;

    String statusFlag = "1";
    /**
     * Read from the "part" intent extra; it prefixes both saved filenames, so a missing extra
     * gives names starting with "null-".
     */
    private String partName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_test);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and precede init so the bound fields are set first.
        ButterKnife.bind(this);//注册ButterKnife

        init();
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void prepareData() {
        partName = getIntent().getStringExtra("part");

        //使中间视图为正方形框
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The square's side is half the smaller screen dimension: a 1080x1920 display gives width
        // 540 and height 960, so base 540 and a 540x540 square centred in the parent.
        int width = (wm.getDefaultDisplay().getWidth()) / 2;
        int height = (wm.getDefaultDisplay().getHeight()) / 2;
        int base = width < height ? width : height;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(base, base);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        llCenterCard.setLayoutParams(params);

        //注册监听摄像头状态事件
        mCameraPreview.setFocusView(viewFocus);
        mCameraPreview.setOnCameraStatusListener(this);

        //注册方向传感器
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device that lacks that sensor type.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //如果hint动画没有播放，
        if (animationPlayed == false) {
            //set the hint animation
            ObjectAnimator hintImageAnimation = ObjectAnimator.ofFloat(hint, "rotation", 0, 90);
            hintImageAnimation.setStartDelay(800);
            hintImageAnimation.setDuration(1000);
            hintImageAnimation.setInterpolator(new LinearInterpolator());
            hintImageAnimation.start();
            animationPlayed = true;
        }
        //注册方向传感器
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterListener(this) drops both sensors at once; onResume registers them again.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        Log.e("TakePhoteActivity",
                "onConfigurationChanged");
    }

    private SensorManager sensorManager;//传感器管理器
    private Sensor accelerometer;// 加速度传感器
    private Sensor magneticSensor;

    /**
     * Previous accelerometer reading per axis; a shake is detected from the change between
     * consecutive events.
     */
    private float lastX = 0f;
    private float lastY = 0f;
    private float lastZ = 0f;
    private boolean hasLastReading = false;//是否已有上一次的加速度读数

    /**
     * The latest reading of each sensor is kept, so every event, whichever sensor sent it, can
     * rebuild the rotation matrix from both. Both arrays start as zeros.
     */
    private float[] gravity = new float[3];
    private float[] geomagnetic = new float[3];
    /**
     * The 16-element arrays are the 4x4 matrix form that getRotationMatrix and getInclination
     * accept.
     */
    private float[] rotationMatrix = new float[16];
    private float[] spareMatrix = new float[16];
    private float[] inclinationMatrix = new float[16];
    private float[] orientationAngles = new float[3];

    @Override
    public void onSensorChanged(SensorEvent event) {
        boolean reset = true;
        float[] values;
        // 判断摇晃手机
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                values = gravity;
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // On the first reading, last equals current, so all deltas are 0 and no autofocus
                // is triggered.
                if (hasLastReading == false) {
                    lastX = x;
                    lastY = y;
                    lastZ = z;
                    hasLastReading = true;
                }

                float deltaX = Math.abs(lastX - x);
                float deltaY = Math.abs(lastY - y);
                float deltaZ = Math.abs(lastZ - z);

                // A jump above 0.8 on any axis refocuses: lastX 0.1 and x 1.0 give deltaX 0.9,
                // which triggers autofocus.
                if (deltaX > 0.8 || deltaY > 0.8 || deltaZ > 0.8) {
                    mCameraPreview.autoFocus();//自动聚焦
                }

                // Comparing against the immediately preceding event means a slow tilt spread over
                // many events never refocuses.
                lastX = x;
                lastY = y;
                lastZ = z;
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                values = geomagnetic;
                break;
            // Other sensor types return here, so values is always assigned before the copy below.
            default:
                return;

        }
        // Copy the new values over the old reference.
        // There is no need recopy the gravity or geomagnetic values if they
        // haven't been updated, they will remain the same ones
        for (int i = 0; i < 3; i++) {
            values[i] = event.values[i];
        }

        // getRotationMatrix returns false and leaves rotationMatrix untouched when it cannot
        // compute a rotation, for example while geomagnetic still holds its initial zeros.
        SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic);

        // An all-zero matrix means no rotation has been computed yet. In that case the right part
        // of the frame is shown and the orientation step is skipped.
        for (int i = 0; i < rotationMatrix.length; i++) {
            if (rotationMatrix[i] != 0) {
                reset = false;
            }
        }
        if (reset) {
            llRightCard.setVisibility(View.VISIBLE);
            imageView6.setVisibility(View.VISIBLE);
            return;
        }
        SensorManager.getOrientation(rotationMatrix, orientationAngles);
        float incl = SensorManager.getInclination(inclinationMatrix);
        Log.d("Compass", "rad2deg:57.29578" +
                "yaw: " + (int) (orientationAngles[0] * 57.29578F)
                + "  pitch: " + (int) (orientationAngles[1] * 57.29578F)
                + "  roll: " + (int) (orientationAngles[2] * 57.29578F)
                + "  incl: " + (int) (incl * 57.29578F));
        // 57.29578 is 180/π, converting radians to degrees. The value tested is the roll
        // (orientationAngles[2]) despite the name: -1.4 rad gives -80, abs 80, so the right part
        // is shown; 0.5 rad gives 28, so it is hidden.
        int pitch = Math.abs((int) (orientationAngles[2] * 57.29578F));
        if (pitch >= 70 && pitch <= 90) {
            llRightCard.setVisibility(View.VISIBLE);
            imageView6.setVisibility(View.VISIBLE);
        } else {
            llRightCard.setVisibility(View.GONE);
            imageView6.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private String savedPhotoPath;

    @Override
    public void onPictureTaken(byte[] data) {
        Log.i("TAG", "==onCameraStopped==");
        Bitmap b = null;

        // decodeByteArray returns null if the bytes cannot be decoded; saveImageToMediaStore then
        // writes data unchanged.
        b = BitmapFactory.decodeByteArray(data, 0, data.length);
        long dateTaken = System.currentTimeMillis();
        // The filename combines the part name, a time string and ".jpg", and lands in
        // imageCacheDir.
        String filename = partName + "-" + DateUtil.getTimeString() + ".jpg";
        // Only the bare filename is kept, without a directory; startCropper returns it to the
        // caller.
        savedPhotoPath = filename;

        // Passing a non-null bitmap makes saveImageToMediaStore re-encode it as a quality-100 JPEG
        // instead of writing the camera bytes.
        Uri uri = saveImageToMediaStore(getContentResolver(), filename, dateTaken,
                imageCacheDir, filename, b, data);

        try {
            // When saving fails, uri is null and the crop view keeps its previous image, but the
            // crop panel is still shown below.
            if (uri != null) {
                mCropImageView.setImageBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
            }
        } catch (java.io.IOException e) {
            Log.e("TakePhoteActivity", e.getMessage());
        }
        showCropperLayout();
    }

    /**
     * 拍照
     */
    public void takePhoto(View view) {
        if (mCameraPreview != null) {
            mCameraPreview.takePicture();
        }

    }

    /**
     * 打开闪光灯/或者自动补光
     */
    public void openlight(View view) {
        if (mCameraPreview != null) {
            mCameraPreview.openLight();
            // The clicked icon hides and the opposite one shows, so exactly one of light and
            // nolight is visible; offlight does the reverse.
            view.setVisibility(View.GONE);
            findViewById(R.id.nolight).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭闪光灯
     */
    public void offlight(View view) {
        if (mCameraPreview != null) {
            mCameraPreview.closeLight();
            view.setVisibility(View.GONE);
            findViewById(R.id.light).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭本页面
     */
    public void close(View view) {
        finish();
    }

    /**
     * 关闭裁剪面版，切换到预览 Layout
     */
    public void closeCropper(View view) {
        showPreviewLayout();
    }


    /**
     * Swaps the panels back, showing the capture controls and hiding the crop panel.
     */
    private void showPreviewLayout() {
        mTakePhotoLayout.setVisibility(View.VISIBLE);
        mCropperLayout.setVisibility(View.GONE);
    }

    /**
     * 切换到裁剪 Layout
     */
    private void showCropperLayout() {
        mTakePhotoLayout.setVisibility(View.GONE);
        mCropperLayout.setVisibility(View.VISIBLE);
        // 停止预览
        mCameraPreview.stopPreview();
    }

    /**
     * 开始裁剪
     */
    public void startCropper(View view) {
        try {
            CroppedImageResult result = mCropImageView.getCroppedImage();//此处会发生异常
            Log.e("TakePhoteActivity", result.getX() + "," + result.getY());
            Log.e("TakePhoteActivity", result.getWidth() + "," + result.getHeight());
            Bitmap smallBitmap = result.getBitmap();


            //保存裁剪后的图片
            long dateTaken = System.currentTimeMillis();
            // The cropped copy gets the same pattern with a "small.jpg" suffix; its Uri is not
            // used.
            String filename = partName + "-" + DateUtil.getTimeString() + "small.jpg";
            saveImageToMediaStore(getContentResolver(), filename, dateTaken,
                    imageCacheDir, filename, smallBitmap, null);
            result.getBitmap().recycle();
            result.setBitmap(null);
            // 保存到本地，自动在selectPhoto那边加载
            Intent intent = new Intent();
            // The extra carries savedPhotoPath, the full photo's filename, not the cropped file's
            // name.
            intent.putExtra("path", savedPhotoPath);
            setResult(10, intent);
            smallBitmap.recycle();
            finish();
            super.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.putExtra("path", savedPhotoPath);
            setResult(10, intent);
            finish();
            super.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    //相片的存储位置，imageCacheDir为存储目录
    public static final Uri externalImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Computed once when the class loads. It ends with "/", which saveImageToMediaStore relies on
     * when it builds filePath by plain concatenation.
     */
    public final static String imageCacheDir = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/newcattle/imageCache/";

    /**
     * Writes the image to directory/filename and then registers that path in the external
     * MediaStore; returns the new row's Uri, or null if writing threw.
     */
    private Uri saveImageToMediaStore(ContentResolver resolver, String title, long dateTaken,
                                      String directory, String filename, Bitmap source, byte[] jpegData) {
        OutputStream outputStream = null;
        String filePath = directory + filename;
        try {
            File dir = new File(directory);
            if (!dir.exists()) {
                // mkdirs creates any missing parent folders, such as both levels under external
                // storage.
                dir.mkdirs();
            }
            File file = new File(directory, filename);
            // createNewFile returns false when the file already exists; nothing is then written,
            // but the existing file is still registered below.
            if (file.createNewFile()) {
                outputStream = new FileOutputStream(file);
                if (source != null) {
                    source.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                } else {
                    outputStream.write(jpegData);
                }
            }
        } catch (FileNotFoundException ex) {
            Log.e("TakePhoteActivity", ex.getMessage());
            return null;
        } catch (IOException ex) {
            Log.e("TakePhoteActivity", ex.getMessage());
            return null;
        } finally {
            // Closing is attempted whether writing succeeded or not, and any error from close is
            // ignored.
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (Throwable t) {
                ;
            }
        }

        // The row records title, display name, capture time, JPEG type and the absolute file path
        // in DATA.
        ContentValues values = new ContentValues(7);
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATA, filePath);
        return resolver.insert(externalImageUri, values);
    }

}
