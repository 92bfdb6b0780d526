/*
 * A screen for composing a post: the user enters a title and body, picks media through
 * PictureSelector into a grid, chooses who can see the post in a CommonDialog, and uploads it.
 * selectedMedia is the list shared by these paths. The add-tile listener passes it to the picker,
 * onActivityResult replaces it with the picker's result and resets the adapter, and uploadPost
 * reads its file paths. Radio groups and checkboxes write picker settings into fields (styleId,
 * mediaType, compressMode, cropX/cropY, maxSelectNum), which are read when the add tile is tapped.
 * Storage permission is requested once in onCreate.
 */
package com.nortefen.activity.circleActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observer;

import com.nortefen.activity.circleActivity.adapter.GridImageAdapter;
import com.nortefen.bean.APIContants;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.DebugUtil;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.xnzn2017.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.DateUtil;
import util.FileUploader;
import util.LogUtil2;

/**
 * @描述:图片选择器
 */
public class SelectorMainActivity extends AppCompatActivity implements View.OnClickListener, CheckBox.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    private static final String TAG = SelectorMainActivity.class.getSimpleName();
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private RecyclerView recyclerView;
    private Button uploadButton;
    private GridImageAdapter imageAdapter;
    private ImageView leftBackView;
    /**
     * Replaced, not mutated, by onActivityResult, so the adapter must be given the new list each
     * time it changes.
     */
    private List<com.luck.picture.lib.entity.LocalMedia> selectedMedia = new ArrayList<>();//选择返回的图片数据
    private TextView selectNumText;//max select num
    /**
     * Bounded below at 1 by the minus button; the plus button applies no cap. Each change is
     * pushed to the adapter and shown in selectNumText.
     */
    private int maxSelectNum = 9;//可选择的最大数量
    /**
     * Starts at the same value the rb_all radio button assigns, so the initial state matches that
     * choice.
     */
    private int mediaType = com.luck.picture.lib.config.PictureMimeType.a();
    private ImageView minusView;
    private ImageView plusView;
    private RadioGroup cropGroup;
    private RadioGroup compressGroup;
    /**
     * Both start at 0, the same pair rb_crop_default assigns.
     */
    private int cropX, cropY;
    private CheckBox voiceCheck;
    private CheckBox chooseModeCheck;//多选or 单选
    private CheckBox cameraCheck;//启动相机按钮
    private CheckBox gifCheck;//显示gif按钮
    private CheckBox previewImgCheck;//预览图片显示
    private CheckBox previewVideoCheck;//预览视频显示
    private CheckBox cropCheck;//图片裁剪
    private CheckBox compressCheck;//图片压缩
    private CheckBox modeCheck;
    private CheckBox previewAudioCheck;//预览音频
    private CheckBox hideCheck;//裁剪隐藏底部控制
    private CheckBox cropCircularCheck;//裁剪圆形
    private CheckBox showCropFrameCheck;
    private CheckBox showCropGridCheck;
    private CheckBox styleCropCheck;
    private RadioGroup styleGroup;
    private RadioGroup photoModeGroup;

    private TextView locationText;
    private EditText shareEditText; //share message container
    private TextView visibilityText;
    private List<String> visibleUsers;
    /**
     * Codes written by the visibility dialog: 0 for private, 1 for public, 2 for visible to some
     * people, 3 for hidden from some people.
     */
    private int visibility = 1; //show visibility, public by default
    /**
     * Created once in onCreate and reused; each opening swaps in a fresh content layout.
     */
    protected CommonDialog visibilityDialog;
    private TextView visibilityTitleText;
    private EditText titleEditText;

    //add picture listener for recycleView
    private GridImageAdapter.OnAddClickListener addPicClickListener = new GridImageAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            // When modeCheck is checked, the chain uses the style picked in styleGroup and the
            // compress checkbox, with fixed values for the preview and camera arguments. Otherwise
            // it uses a fixed style and reads the choose-mode, preview, camera and gif checkboxes.
            // Both chains pass maxSelectNum, compressMode, cropX/cropY, the inverse of hideCheck
            // and the current selectedMedia. Both end with 188, the request code that
            // onActivityResult matches.
            if (modeCheck.isChecked()) {
                PictureSelector.a(SelectorMainActivity.this)
                        .a(mediaType)
                        .a(styleId)
                        .c(maxSelectNum)
                        .d(1)
                        .e(4)
                        .b(2)
                        .m(true)
                        .n(true)
                        .b(true)
                        .g(3)
                        .k(true)
                        .i(true)
                        .a(cropCheck.isChecked())
                        .h(compressCheck.isChecked())
                        .f(compressMode)
                        .b(160, 160)
                        .a(cropX, cropY)
                        .g(hideCheck.isChecked() ? false : true)
                        .l(true)
                        .c(styleCropCheck.isChecked())
                        .d(cropCircularCheck.isChecked())// 是否圆形裁剪
                        .e(showCropFrameCheck.isChecked())// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .f(showCropGridCheck.isChecked())// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .o(voiceCheck.isChecked())
                        .a(selectedMedia)
                        .h(188);
            } else {
                PictureSelector.a(SelectorMainActivity.this)
                        .b(mediaType)
                        .a(R.style.picture_QQ_style)
                        .c(maxSelectNum)
                        .d(1)
                        .b(chooseModeCheck.isChecked() ? 2 : 1)
                        .m(previewImgCheck.isChecked())
                        .n(previewVideoCheck.isChecked())
                        .b(previewAudioCheck.isChecked()) // 是否可播放音频
                        .g(3)
                        .k(cameraCheck.isChecked())
                        .a(cropCheck.isChecked())
                        .h(true)
                        .f(compressMode)
                        .b(160, 160)
                        .a(cropX, cropY)
                        .g(hideCheck.isChecked() ? false : true)
                        .l(gifCheck.isChecked())
                        .c(styleCropCheck.isChecked())
                        .d(cropCircularCheck.isChecked())// 是否圆形裁剪
                        .e(showCropFrameCheck.isChecked())// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .f(showCropGridCheck.isChecked())// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .o(voiceCheck.isChecked())
                        .a(selectedMedia)
                        .j(false)
                        .h(188);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selector_activity_main);
        // styleId must be set before the first tap on the add tile, because styleGroup only writes
        // it when its selection changes.
        styleId = R.style.picture_default_style;


        minusView = (ImageView) findViewById(R.id.minus);
        plusView = (ImageView) findViewById(R.id.plus);
        selectNumText = (TextView) findViewById(R.id.tv_select_num);
        cropGroup = (RadioGroup) findViewById(R.id.rgb_crop);
        styleGroup = (RadioGroup) findViewById(R.id.rgb_style);
        photoModeGroup = (RadioGroup) findViewById(R.id.rgb_photo_mode);
        compressGroup = (RadioGroup) findViewById(R.id.rgb_compress);
        voiceCheck = (CheckBox) findViewById(R.id.cb_voice);
        chooseModeCheck = (CheckBox) findViewById(R.id.cb_choose_mode);
        cameraCheck = (CheckBox) findViewById(R.id.cb_isCamera);
        gifCheck = (CheckBox) findViewById(R.id.cb_isGif);
        previewImgCheck = (CheckBox) findViewById(R.id.cb_preview_img);
        previewVideoCheck = (CheckBox) findViewById(R.id.cb_preview_video);
        cropCheck = (CheckBox) findViewById(R.id.cb_crop);
        styleCropCheck = (CheckBox) findViewById(R.id.cb_styleCrop);
        compressCheck = (CheckBox) findViewById(R.id.cb_compress);
        modeCheck = (CheckBox) findViewById(R.id.cb_mode);
        showCropGridCheck = (CheckBox) findViewById(R.id.cb_showCropGrid);
        showCropFrameCheck = (CheckBox) findViewById(R.id.cb_showCropFrame);
        previewAudioCheck = (CheckBox) findViewById(R.id.cb_preview_audio);
        hideCheck = (CheckBox) findViewById(R.id.cb_hide);
        cropCircularCheck = (CheckBox) findViewById(R.id.cb_crop_circular);

        // One shared handler serves all four groups, which works only because every radio button
        // ID across the groups is distinct.
        cropGroup.setOnCheckedChangeListener(this);
        compressGroup.setOnCheckedChangeListener(this);
        styleGroup.setOnCheckedChangeListener(this);
        photoModeGroup.setOnCheckedChangeListener(this);

        //picture recycler view and upload button
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        leftBackView = (ImageView) findViewById(R.id.left_back);
        uploadButton = (Button) findViewById(R.id.uploade);
        shareEditText = (EditText) findViewById(R.id.et_edit_share_message_edit);
        titleEditText = (EditText) findViewById(R.id.titlecontent);
        locationText = (TextView) findViewById(R.id.tv_edit_share_message_location);
        visibilityText = (TextView) findViewById(R.id.tv_edit_share_message_visibility);
        RelativeLayout visibilityLayout = (RelativeLayout) findViewById(R.id.rl_edit_share_message_visibility_container);
        RelativeLayout locationLayout = (RelativeLayout) findViewById(R.id.rl_edit_share_message_location);
        visibilityLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        visibilityDialog = new CommonDialog(this);
        visibilityTitleText = (TextView) findViewById(R.id.tv_edit_share_message_visibility_title);

        leftBackView.setOnClickListener(this);
        minusView.setOnClickListener(this);
        plusView.setOnClickListener(this);
        // Only these three checkboxes drive other views; the rest are read only when the picker is
        // launched.
        cropCheck.setOnCheckedChangeListener(this);
        cropCircularCheck.setOnCheckedChangeListener(this);
        compressCheck.setOnCheckedChangeListener(this);

        //picture recycler view
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        imageAdapter = new GridImageAdapter(this, addPicClickListener);
        // The adapter gets the list before it is attached, so the first layout pass already sees
        // the media and the limit.
        imageAdapter.setMedias(selectedMedia);
        imageAdapter.setMaxSelectNum(maxSelectNum);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position comes from the adapter. The int returned for the media's picture
                // type selects the preview call: 1 passes the position with the whole list, 2 and
                // 3 pass only the path, and any other value does nothing.
                if (selectedMedia.size() > 0) {
                    com.luck.picture.lib.entity.LocalMedia media = selectedMedia.get(position);
                    switch (com.luck.picture.lib.config.PictureMimeType.g(media.getPictureType())) {
                        case 1:
                            // 预览图片
                            PictureSelector.a(SelectorMainActivity.this).a(position, selectedMedia);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.a(SelectorMainActivity.this).a(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.a(SelectorMainActivity.this).b(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // request the storage permission
        new com.luck.picture.lib.permissions.RxPermissions(this).b(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                handlePermissionResult((Boolean) o);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            // PictureFileUtils.a runs only when permission is granted. A denial just shows a toast and the
            // screen stays open.
            public void handlePermissionResult(Boolean isGranted) {
                if (isGranted) {
                    PictureFileUtils.a(SelectorMainActivity.this);
                } else {
                    Toast.makeText(SelectorMainActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results leave selectedMedia and the grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The picker's result replaces the old list object, so setMedias must run
                    // again before notifyDataSetChanged, or the adapter would still hold the
                    // previous list.
                    selectedMedia = PictureSelector.a(data);
                    imageAdapter.setMedias(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    DebugUtil.a(TAG, "onActivityResult:" + selectedMedia.size());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_edit_share_message_visibility_container:
                //choose visibility
                visibilityDialog.setContentLayout(R.layout.select_visibility_layout)
                        .setTitleText("谁可见")
                        .setBottomVisible(true)
                        .setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelVisibilityDialog();
                            }
                        })
                        .setRightButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the group is read. This is fine
                                // because the content views stay attached to the dialog after
                                // dismissal. If no radio button is checked, the ID is -1, no case
                                // matches, and visibility keeps its old value.
                                visibleUsers = null;
                                //get select visibleperson and visibility
                                dismissVisibilityDialog();

                                switch (((RadioGroup) visibilityDialog.getContentLayout().findViewById(R.id.rg_select_visibility_container)).getCheckedRadioButtonId()) {
                                    case R.id.rb_visibility_public:
                                        visibility = 1;
                                        visibilityText.setText("对所有人都可见");
                                        break;
                                    case R.id.rb_visibility_exclude_part:
                                        visibility = 3;
                                        visibilityText.setText("对部分人不可见");
                                        break;
                                    case R.id.rb_visibility_private:
                                        visibility = 0;
                                        visibilityText.setText("仅对自己可见");
                                        break;
                                    case R.id.rb_visibility_part:
                                        visibility = 2;
                                        visibilityText.setText("对部分人可见");
                                        break;
                                }
                            }
                        })
                        .show();
                break;
            case R.id.minus:
                // Example: at 1, minus leaves 1, and the text and adapter are still refreshed with
                // 1.
                if (maxSelectNum > 1) {
                    maxSelectNum--;
                }
                selectNumText.setText(maxSelectNum + "");
                imageAdapter.setMaxSelectNum(maxSelectNum);
                break;
            case R.id.plus:
                maxSelectNum++;
                selectNumText.setText(maxSelectNum + "");
                imageAdapter.setMaxSelectNum(maxSelectNum);
                break;
            case R.id.left_back:
                finish();
                break;
            case R.id.uploade:
                // This is the last case, so there is no fall-through to guard against.
                uploadPost();
        }
    }

    public void cancelVisibilityDialog() {
        if (visibilityDialog != null && visibilityDialog.isShowing()) {
            // cancel() is used here and dismiss() in the confirm path; both are skipped when the
            // dialog is not showing.
            visibilityDialog.cancel();
        }
    }

    public void dismissVisibilityDialog() {
        if (visibilityDialog != null && visibilityDialog.isShowing()) {
            visibilityDialog.dismiss();
        }
    }

    private void uploadPost() {
        // The title is checked before the body, so only the first empty field is reported. Either
        // check returns before any thread starts.
        String titleMsg = titleEditText.getText().toString();
        if (TextUtils.isEmpty(titleMsg)) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        String inputMsg = shareEditText.getText().toString();
        if (TextUtils.isEmpty(inputMsg)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> fileList = new ArrayList<>();
                // Paths whose files no longer exist are skipped. An empty selection still reaches
                // uploadImages with an empty list. The size log uses integer division, so a
                // 1536-byte file logs 1.
                for (int i = 0; i < selectedMedia.size(); i++) {
                    File file = new File(selectedMedia.get(i).getPath());
                    LogUtil2.logVerbose("(KB):" + file.length() / 1024);
                    if (file.exists()) {
                        fileList.add(file);
                    }
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "upQThread");
                params.put("FID", "1");
                params.put("QUID", APIContants.Q_UId);
                params.put("anonymous", "0");
                // The fields are read again on the worker thread. Outline and Detail both receive
                // the same body text; the other values are fixed strings.
                params.put("Title", titleEditText.getText().toString());
                params.put("Formatid", "5");
                params.put("ClassID", "1");
                params.put("Outline", shareEditText.getText().toString());
                params.put("Detail", shareEditText.getText().toString());
                params.put("Dateline", DateUtil.getCurrentTime());
                params.put("Location", "0.00000");
                params.put("Longitude", "0.00000");
                params.put("Latitude", "0.00000");
                params.put("IP", 1 + "");
                params.put("QuestionStatus", "1");
                params.put("Status", "1");
                params.put("StatusName", "1");
                params.put("QExpGet", "1");
                params.put("ExpGet", "1");
                params.put("allowaccess", "1");
                params.put("AllowPost", "1");
                params.put("Allowreply", "1");
                params.put("AllowSubscribe", "1");
                params.put("grouplvl", "1");
                params.put("allowpostimage", "1");
                params.put("allowanonymous", "1");
                params.put("alloweditpost", "1");
                params.put("allowsmiley", "1");

                FileUploader.uploadImages(fileList, params, new FileUploader.UploadCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            // The toasts go through runOnUiThread because this work started on a
                            // plain Thread, and a Toast needs the UI thread. On success the screen
                            // also closes; on failure it stays open with the input kept.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SelectorMainActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                            finish();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SelectorMainActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Written by the style radio group and read only by the modeCheck branch of the picker chain.
     */
    private int styleId;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_default_style:
                styleId = R.style.picture_default_style;
                break;
            case R.id.rb_white_style:
                styleId = R.style.picture_white_style;
                break;
            case R.id.rb_num_style:
                styleId = R.style.picture_QQ_style;
                break;
            case R.id.rb_sina_style:
                styleId = R.style.picture_Sina_style;
                break;
            case R.id.rb_all:
                // Each media-type case sets the checked state and visibility of the dependent
                // checkboxes. rb_audio only reveals the audio preview box and leaves the others as
                // the previous type set them.
                mediaType = com.luck.picture.lib.config.PictureMimeType.a();
                previewImgCheck.setChecked(true);
                previewVideoCheck.setChecked(true);
                gifCheck.setChecked(false);
                previewVideoCheck.setChecked(true);
                previewImgCheck.setChecked(true);
                previewVideoCheck.setVisibility(View.VISIBLE);
                previewImgCheck.setVisibility(View.VISIBLE);
                compressCheck.setVisibility(View.VISIBLE);
                cropCheck.setVisibility(View.VISIBLE);
                gifCheck.setVisibility(View.VISIBLE);
                previewAudioCheck.setVisibility(View.GONE);
                break;
            case R.id.rb_image:
                mediaType = com.luck.picture.lib.config.PictureMimeType.b();
                previewImgCheck.setChecked(true);
                previewVideoCheck.setChecked(false);
                gifCheck.setChecked(false);
                previewVideoCheck.setChecked(false);
                previewVideoCheck.setVisibility(View.GONE);
                previewImgCheck.setChecked(true);
                previewAudioCheck.setVisibility(View.GONE);
                previewImgCheck.setVisibility(View.VISIBLE);
                compressCheck.setVisibility(View.VISIBLE);
                cropCheck.setVisibility(View.VISIBLE);
                gifCheck.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_video:
                mediaType = com.luck.picture.lib.config.PictureMimeType.c();
                previewImgCheck.setChecked(false);
                previewVideoCheck.setChecked(true);
                gifCheck.setChecked(false);
                gifCheck.setVisibility(View.GONE);
                previewVideoCheck.setChecked(true);
                previewVideoCheck.setVisibility(View.VISIBLE);
                previewImgCheck.setVisibility(View.GONE);
                previewImgCheck.setChecked(false);
                compressCheck.setVisibility(View.GONE);
                previewAudioCheck.setVisibility(View.GONE);
                cropCheck.setVisibility(View.GONE);
                break;
            case R.id.rb_audio:
                mediaType = com.luck.picture.lib.config.PictureMimeType.d();
                previewAudioCheck.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_compress_system:
                // 2 matches the field's initial value, so the system option is the starting state.
                compressMode = 2;
                break;
            case R.id.rb_compress_luban:
                compressMode = 1;
                break;
            case R.id.rb_crop_default:
                // Each crop case stores a width:height pair; for example rb_crop_16to9 gives
                // cropX=16 and cropY=9.
                cropX = 0;
                cropY = 0;
                break;
            case R.id.rb_crop_1to1:
                cropX = 1;
                cropY = 1;
                break;
            case R.id.rb_crop_3to4:
                cropX = 3;
                cropY = 4;
                break;
            case R.id.rb_crop_3to2:
                cropX = 3;
                cropY = 2;
                break;
            case R.id.rb_crop_16to9:
                cropX = 16;
                cropY = 9;
                break;

        }

    }

    /**
     * Starts at 2, the value rb_compress_system assigns.
     */
    private int compressMode = 2;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_compress:
                compressGroup.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case R.id.cb_crop:
                // The aspect-ratio group appears only when cropping is on and circular cropping is
                // off, because circular cropping forces a 1:1 ratio.
                cropGroup.setVisibility(isChecked && !cropCircularCheck.isChecked() ? View.VISIBLE : View.GONE);
                hideCheck.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                cropCircularCheck.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                styleCropCheck.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                showCropFrameCheck.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                showCropGridCheck.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case R.id.cb_crop_circular:
                if (isChecked) {
                    // The ratio chosen before circular mode is saved and later restored. Example:
                    // with 16:9 selected, checking saves 16,9 and sets 1,1; unchecking sets 16,9
                    // again.
                    savedCropX = cropX;
                    savedCropY = cropY;
                    cropX = 1;
                    cropY = 1;
                } else {
                    cropX = savedCropX;
                    cropY = savedCropY;
                }
                cropGroup.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                if(isChecked){
                    // The frame and grid checkboxes are switched off with circular mode and back
                    // on without it, overriding any choice the user made by hand.
                    showCropFrameCheck.setChecked(false);
                    showCropGridCheck.setChecked(false);
                }else{
                    showCropFrameCheck.setChecked(true);
                    showCropGridCheck.setChecked(true);
                }

                break;
        }
    }

    private int savedCropX = 0;
    private int savedCropY = 0;

}
