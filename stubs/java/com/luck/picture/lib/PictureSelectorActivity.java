/*
 * Stand-in for the picture selector library's selector screen: a plain grid of the media files of
 * the chosen kind found on the device's external storage (newest first), optionally led by a
 * camera cell; or, when opened for the camera, the device's camera (video camera, sound recorder)
 * straight away. The chosen items come back as a list of LocalMedia, read by
 * PictureSelector.a(Intent). With compression on, chosen pictures also get a smaller JPEG copy.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The grid's list comes from walking the external storage directory tree in collect, skipping
 * hidden entries and the top-level Android folder, and ordering files by their modification time.
 * The published PictureSelector library instead builds its list by querying the MediaStore content
 * provider, so this stub can list files the media scanner has not indexed, and it leaves out
 * indexed media stored outside that tree or inside a skipped folder.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MEDIA_TYPE = "media_type";
    static final String EXTRA_OPEN_CAMERA = "open_camera";
    static final String EXTRA_MAX = "max_select_num";
    static final String EXTRA_MIN = "min_select_num";
    static final String EXTRA_SPAN = "span_count";
    static final String EXTRA_SELECTION_MODE = "selection_mode";
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_THUMB_WIDTH = "thumb_width";
    static final String EXTRA_THUMB_HEIGHT = "thumb_height";
    static final String EXTRA_GIF = "show_gif";
    static final String EXTRA_SELECTED = "selected_media";
    static final String EXTRA_RESULT = "result_media";

    private static final int REQUEST_CAPTURE = 909;
    private static final int COMPRESS_MAX_SIDE = 1280;
    private static final int COMPRESS_QUALITY = 60;

    private int mediaType;
    private boolean openCamera;
    private int maxCount;
    private int minCount;
    private boolean single;
    private boolean showCamera;
    private boolean compress;
    private boolean showGif;
    private int thumbWidth;
    private int thumbHeight;
    private final ArrayList<LocalMedia> selected = new ArrayList<LocalMedia>();
    private final List<LocalMedia> medias = new ArrayList<LocalMedia>();
    private File captureFile;
    private Button doneButton;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mediaType = intent.getIntExtra(EXTRA_MEDIA_TYPE, PictureMimeType.a());
        openCamera = intent.getBooleanExtra(EXTRA_OPEN_CAMERA, false);
        maxCount = intent.getIntExtra(EXTRA_MAX, 9);
        minCount = intent.getIntExtra(EXTRA_MIN, 0);
        single = intent.getIntExtra(EXTRA_SELECTION_MODE, 2) == 1;
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        compress = intent.getBooleanExtra(EXTRA_COMPRESS, false);
        showGif = intent.getBooleanExtra(EXTRA_GIF, false);
        thumbWidth = intent.getIntExtra(EXTRA_THUMB_WIDTH, 0);
        thumbHeight = intent.getIntExtra(EXTRA_THUMB_HEIGHT, 0);
        ArrayList<LocalMedia> passed = (ArrayList<LocalMedia>) intent.getSerializableExtra(EXTRA_SELECTED);
        if (passed != null) {
            selected.addAll(passed);
        }
        if (openCamera) {
            capture();
            return;
        }
        medias.addAll(findMedia());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText(mediaType == PictureMimeType.d() ? "选择音频" : mediaType == PictureMimeType.c() ? "选择视频" : "选择图片");
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (!single) {
            doneButton = new Button(this);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected.size() < minCount) {
                        Toast.makeText(PictureSelectorActivity.this, "至少选择" + minCount + "个", Toast.LENGTH_SHORT).show();
                    } else {
                        finishWithResult();
                    }
                }
            });
            bar.addView(doneButton);
        }
        root.addView(bar);
        final int span = intent.getIntExtra(EXTRA_SPAN, 4);
        GridView grid = new GridView(this);
        grid.setNumColumns(span);
        final GridAdapter adapter = new GridAdapter(span);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocalMedia media = (LocalMedia) parent.getItemAtPosition(position);
                if (media == null) {
                    capture();
                    return;
                }
                int index = indexOf(media.getPath());
                if (single) {
                    selected.clear();
                    selected.add(media);
                    finishWithResult();
                    return;
                }
                if (index >= 0) {
                    selected.remove(index);
                } else if (selected.size() >= maxCount) {
                    Toast.makeText(PictureSelectorActivity.this, "最多选择" + maxCount + "个", Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(media);
                }
                adapter.notifyDataSetChanged();
                updateDoneButton();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDoneButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode == RESULT_OK) {
            String path = captureFile != null ? captureFile.getAbsolutePath()
                    : data != null && data.getData() != null ? pathOf(data.getData()) : null;
            LocalMedia media = path == null ? null : toMedia(new File(path));
            if (media != null) {
                if (single) {
                    selected.clear();
                }
                if (selected.size() < maxCount) {
                    selected.add(media);
                }
            }
            finishWithResult();
        } else if (openCamera) {
            finish();
        }
    }

    private void capture() {
        Intent intent;
        if (mediaType == PictureMimeType.d()) {
            captureFile = null;
            intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        } else {
            boolean video = mediaType == PictureMimeType.c();
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            dir.mkdirs();
            String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            captureFile = new File(dir, video ? "VID_" + stamp + ".mp4" : "IMG_" + stamp + ".jpg");
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private void finishWithResult() {
        if (compress) {
            for (LocalMedia media : selected) {
                if (media.getMimeType() == PictureMimeType.b() && !media.isCompressed()
                        && !"image/gif".equals(media.getPictureType())) {
                    media.setCompressPath(compressCopy(media.getPath()));
                }
            }
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    /** A JPEG copy at most COMPRESS_MAX_SIDE pixels on its long side, or null if the picture cannot be read. */
    private String compressCopy(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > COMPRESS_MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File dir = PictureFileUtils.compressDir(this);
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try {
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, stream);
            } finally {
                stream.close();
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    private void updateDoneButton() {
        if (doneButton != null) {
            doneButton.setText("完成(" + selected.size() + "/" + maxCount + ")");
        }
    }

    private int indexOf(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getPath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private List<LocalMedia> findMedia() {
        List<File> found = new ArrayList<File>();
        collect(Environment.getExternalStorageDirectory(), found, true);
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<LocalMedia> result = new ArrayList<LocalMedia>();
        for (File file : found) {
            LocalMedia media = toMedia(file);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    private void collect(File dir, List<File> found, boolean top) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".") || (top && file.getName().equals("Android"))) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file, found, false);
            } else if (mimeOf(file) != null) {
                found.add(file);
            }
        }
    }

    /** The file's MIME type if it is media of the kind this screen lists, else null. */
    private String mimeOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mime = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        if (mime == null || !(mime.startsWith("image/") || mime.startsWith("video/") || mime.startsWith("audio/"))) {
            return null;
        }
        int kind = PictureMimeType.a(mime);
        boolean wanted = mediaType == PictureMimeType.a() ? kind != PictureMimeType.d() : kind == mediaType;
        if (!wanted || (!showGif && mime.equals("image/gif"))) {
            return null;
        }
        return mime;
    }

    private LocalMedia toMedia(File file) {
        String mime = mimeOf(file);
        if (mime == null) {
            return null;
        }
        int kind = PictureMimeType.a(mime);
        long duration = 0;
        if (kind != PictureMimeType.b()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = value == null ? 0 : Long.parseLong(value);
            } catch (RuntimeException e) {
                duration = 0;
            } finally {
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new LocalMedia(file.getAbsolutePath(), mime, kind, duration);
    }

    private class GridAdapter extends BaseAdapter {
        private final int span;

        GridAdapter(int span) {
            this.span = span;
        }

        @Override
        public int getCount() {
            return medias.size() + (showCamera ? 1 : 0);
        }

        /** The media item, or null for the camera cell. */
        @Override
        public Object getItem(int position) {
            if (showCamera) {
                return position == 0 ? null : medias.get(position - 1);
            }
            return medias.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() / span;
            LocalMedia media = (LocalMedia) getItem(position);
            if (media == null || media.getMimeType() == PictureMimeType.d()) {
                TextView cell = new TextView(PictureSelectorActivity.this);
                cell.setGravity(Gravity.CENTER);
                cell.setLayoutParams(new AdapterView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                if (media == null) {
                    cell.setText(mediaType == PictureMimeType.d() ? "录音" : "拍摄");
                } else {
                    cell.setText(new File(media.getPath()).getName() + "\n" + DateUtils.a(media.getDuration()));
                    if (indexOf(media.getPath()) >= 0) {
                        cell.setBackgroundColor(Color.LTGRAY);
                    }
                }
                return cell;
            }
            // the picture with its file name along the bottom, so it can be told and tapped by name
            FrameLayout cell = new FrameLayout(PictureSelectorActivity.this);
            cell.setLayoutParams(new AdapterView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ImageView image = new ImageView(PictureSelectorActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView name = new TextView(PictureSelectorActivity.this);
            name.setText(new File(media.getPath()).getName());
            name.setTextColor(Color.WHITE);
            name.setBackgroundColor(Color.argb(128, 0, 0, 0));
            cell.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            if (indexOf(media.getPath()) >= 0) {
                image.setColorFilter(Color.argb(128, 0, 0, 0));
            }
            RequestOptions options = new RequestOptions().centerCrop();
            if (thumbWidth > 0 && thumbHeight > 0) {
                options = options.override(thumbWidth, thumbHeight);
            }
            Glide.with(PictureSelectorActivity.this).load(media.getPath()).apply(options).into(image);
            return cell;
        }
    }
}
