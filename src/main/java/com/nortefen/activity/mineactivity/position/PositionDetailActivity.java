/*
 * Shows one sign-in/sign-out location record received through the "data" Intent extra, lets the
 * user replace either photo with the camera and edit both remarks, then saves. initVariable
 * chooses the image base URL, and initContent uses it to load the server photos and fill the
 * texts. initEvent wires up the grids, the camera buttons, the full-size viewers and the save
 * button. The photo path/local-flag pairs and the temp file names are shared between the camera
 * results in onActivityResult, the viewers and saving. Saving first uploads any locally taken
 * photos and only then posts the remarks; the progress dialog shown on save is closed by whichever
 * network callback finishes the chain.
 */
package com.nortefen.activity.mineactivity.position;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.AsyncImageLoaders;
import com.nortefen.bean.PositionBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.xnzn2017.R;

import okhttp3.Call;
import okhttp3.MediaType;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.DateUtil;
import util.LogUtil2;

import widget.MyGridView;
import widget.TitleLayout;

public class PositionDetailActivity extends BasicActivity {
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.include_tv1)
    TextView includeTv1;
    @Bind(R.id.include_tv2)
    TextView includeTv2;
    @Bind(R.id.is_signin)
    TextView isSignin;
    @Bind(R.id.signin_info)
    TextView signinInfo;
    @Bind(R.id.et_signin_remark)
    EditText etSigninRemark;
    @Bind(R.id.signin_photo)
    MyGridView signinPhoto;
    @Bind(R.id.is_signout)
    TextView isSignout;
    @Bind(R.id.signout_info)
    TextView signoutInfo;
    @Bind(R.id.et_signout_remark)
    EditText etSignoutRemark;
    @Bind(R.id.sign_out_photo)
    MyGridView signOutPhoto;
    @Bind(R.id.ll_singout)
    LinearLayout llSingout;
    @Bind(R.id.bt_save)
    Button btSave;
    @Bind(R.id.imgv_si_photo)
    ImageButton imgvSiPhoto;
    @Bind(R.id.photo_si_item_img)
    ImageView photoSiItemImg;
    @Bind(R.id.lay_si_fujian)
    LinearLayout laySiFujian;
    @Bind(R.id.imgv_so_photo)
    ImageButton imgvSoPhoto;
    @Bind(R.id.photo_so_item_img)
    ImageView photoSoItemImg;
    @Bind(R.id.lay_so_fujian)
    LinearLayout laySoFujian;


    /**
     * A new dialog is created on every save click; every error or success callback cancels it only
     * if it is still showing.
     */
    private ProgressDialog progressDialog;

    /**
     * The two grid request codes are shared by both grids; the camera uses 0x01 and 0x02, and
     * onActivityResult tells all four apart.
     */
    private final int selectRequestCode = 10;
    private final int previewRequestCode = 20;
    /**
     * The adapters are rebuilt in handleSelectedPhotos each time a list changes rather than
     * refreshed in place.
     */
    private PhotoGridAdapter signinPhotoAdapter;

    private PhotoGridAdapter signoutPhotoAdapter;
    /**
     * Set by whichever grid was clicked last, so a picker or preview result is applied to that
     * grid's list.
     */
    private String photoSection = "";
    private PositionBean.ListBean listItem;
    /**
     * Default image host; initVariable may replace it before initContent builds image URLs from
     * it.
     */
    String imageBaseUrl = "http://192.168.1.66:8009";
    /**
     * Backing lists of the two grids; they may hold the sentinel item "paizhao", which the grid
     * click handlers treat as the add-photo entry.
     */
    private ArrayList<String> signinPhotoPaths = new ArrayList<String>();
    private ArrayList<String> signoutPhotoPaths = new ArrayList<String>();

    /**
     * Holds either a full server URL (flag false) or a bare file name inside
     * APIContants.imageCachePath (flag true), e.g. "si-123.jpg" becomes imageCachePath +
     * "si-123.jpg" for viewing and upload.
     */
    String signinPhotoPath = "";//用于查看大图
    /**
     * Name of the pending camera file; it is copied into signinPhotoPath only once the camera
     * returns RESULT_OK.
     */
    String signinTempName = "";
    String signoutPhotoPath = "";
    String signoutTempName = "";
    /**
     * True once a camera photo replaced the server one; both the viewer and the save step branch
     * on it.
     */
    boolean signinPhotoLocal = false;//用于查看大图
    boolean signoutPhotoLocal = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_detail);
        ButterKnife.bind(this);
        init();
        // The temp names are restored so a camera result arriving after the activity was recreated
        // still finds its file name.
        if (savedInstanceState != null) {
            signinTempName = savedInstanceState.getString("signinTempName", "");
            signoutTempName = savedInstanceState.getString("signoutTempName", "");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the pending temp names; the committed paths and flags are not written here.
        outState.putString("signinTempName", signinTempName);
        outState.putString("signoutTempName", signoutTempName);
    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("详情");
        icon.setImageResource(R.drawable.movesign);
        includeTv1.setText("此页面可修改备注与照片");
    }

    String spareTextA = "";
    String spareTextB = "";

    @Override
    protected void initVariable() {
        // An empty or unmatched stored name matches neither branch below and keeps the default
        // base URL.
        String imgBaseAddressWeixiu = getActivity().getSharedPreferences("remeberSharedpreferences", Context.MODE_PRIVATE).getString("AddressUrlName", "");
        if (imgBaseAddressWeixiu.contains("YL系统用户")) {
            imageBaseUrl = "http://203.0.113.10:8004/AppNew20/GetImage.ashx";
        } else if (imgBaseAddressWeixiu.contains("xinniuren系统用户")) {
            imageBaseUrl = "http://image.example";
        }
        // The test-user flag is checked last, so it overrides whichever host the stored name
        // selected.
        if (APIContants.isTestUser)
            imageBaseUrl = "http://image.example";
    }

    @Override
    protected void initContent() {
        if (getIntent() != null) {
            // The record comes in as a Serializable under "data"; every later step reads its
            // fields.
            listItem = (PositionBean.ListBean) getIntent().getSerializableExtra("data");
            //照片显示
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_error).skipMemoryCache(true).error(R.mipmap.default_error);
            if (!TextUtils.isEmpty(listItem.getSIImg())) {
                // The stored image value is appended to the base URL, e.g. base + "/a.jpg"; the
                // same string later goes to the full-size viewer unprefixed because the local flag
                // is false.
                signinPhotoPath = imageBaseUrl + listItem.getSIImg();
                laySiFujian.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(imageBaseUrl + listItem.getSIImg()).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(photoSiItemImg);
            }
            if (!TextUtils.isEmpty(listItem.getSOImg())) {
                signoutPhotoPath = imageBaseUrl + listItem.getSOImg();
                laySoFujian.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(imageBaseUrl + listItem.getSOImg()).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(photoSoItemImg);
            }

            // With no sign-out time, the whole sign-out block is hidden, but its remark field is
            // still filled below and saved.
            if (TextUtils.isEmpty(listItem.getSOTime())) {//尚未签退
                llSingout.setVisibility(View.GONE);
            } else {
                // The time is split on a space and token 1 is shown, so "<date> 08:30:00" displays
                // as "已签退(08:30:00)".
                String[] soSplit = listItem.getSOTime().split(" ");
                isSignout.setText("已签退(" + soSplit[1] + ")");
                signoutInfo.setText(listItem.getSOMapInfo());
            }
            // The sign-in time is read unconditionally with the same split, so it must contain a
            // space-separated time part.
            String[] siSplit = listItem.getSITime().split(" ");
            isSignin.setText("已签到(" + siSplit[1] + ")");
            signinInfo.setText(listItem.getSIMapInfo());
            etSigninRemark.setText(listItem.getSIRemark());
            etSignoutRemark.setText(listItem.getSORemark());
        }
    }

    @Override
    protected void initEvent() {
        // A "paizhao" cell opens the picker seeded with the current list; any other cell opens a
        // preview at that position. Both return through the shared request codes, which is why
        // photoSection is set first.
        signinPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                photoSection = "signin";
                String text = (String) parent.getItemAtPosition(position);
                if ("paizhao".equals(text)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
                    intent.a(SelectModel.MULTI);
                    intent.a(true);
                    intent.a(1);
                    intent.a(signinPhotoPaths);
                    startActivityForResult(intent, selectRequestCode);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(getContext());
                    intent.a(position);
                    intent.a(signinPhotoPaths);
                    intent.a("0");
                    startActivityForResult(intent, previewRequestCode);
                }
            }
        });

        // An empty path does nothing; a local photo is resolved against the cache directory, while
        // a server photo is already a full URL.
        laySiFujian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!signinPhotoPath.equals("")) {
                    if (signinPhotoLocal) {//本地
                        Intent intent = buildBigPhotoIntent(APIContants.imageCachePath + signinPhotoPath);
                        startActivity(intent);
                    } else {//服务器路径
                        Intent intent = buildBigPhotoIntent(signinPhotoPath);
                        startActivity(intent);
                    }
                }
            }
        });

        laySoFujian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!signoutPhotoPath.equals("")) {
                    if (signoutPhotoLocal) {//本地
                        Intent intent = buildBigPhotoIntent(APIContants.imageCachePath + signoutPhotoPath);
                        startActivity(intent);
                    } else {//服务器路径
                        Intent intent = buildBigPhotoIntent(signoutPhotoPath);
                        startActivity(intent);
                    }
                }

            }
        });

        // Each tap builds a fresh "si-<timestamp>.jpg" name and creates the cache directory if
        // needed, because the camera writes straight to the EXTRA_OUTPUT file.
        imgvSiPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signinTempName = "si-" + DateUtil.getTimeStamp() + ".jpg";
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(APIContants.imageCachePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(APIContants.imageCachePath + signinTempName)));
                // If the camera is cancelled, onActivityResult ignores the result and the previous
                // photo stays in effect.
                startActivityForResult(intent, 0x01);//签到照片标识为0x01
            }
        });
        imgvSoPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the sign-in camera with the "so-" prefix and request code 0x02.
                signoutTempName = "so-" + DateUtil.getTimeStamp() + ".jpg";
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(APIContants.imageCachePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(APIContants.imageCachePath + signoutTempName)));
                startActivityForResult(intent, 0x02);//签退照片标识为0x02
            }
        });

        // Same picker/preview logic as the sign-in grid, with photoSection set to "signout" so
        // results land in signoutPhotoPaths.
        signOutPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                photoSection = "signout";
                String text = (String) parent.getItemAtPosition(position);
                if ("paizhao".equals(text)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
                    intent.a(SelectModel.MULTI);
                    intent.a(true);
                    intent.a(1);
                    intent.a(signoutPhotoPaths);
                    startActivityForResult(intent, selectRequestCode);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(getContext());
                    intent.a(position);
                    intent.a(signoutPhotoPaths);
                    intent.a("0");
                    startActivityForResult(intent, previewRequestCode);
                }
            }
        });


        // Only camera photos (local flag true) are uploaded; server photos are left as they are.
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setCanceledOnTouchOutside(false);
                // Back can dismiss the dialog, but the request still runs and its callbacks check
                // isShowing before cancelling.
                progressDialog.setCancelable(true);
                progressDialog.setMessage("请稍候...");
                progressDialog.show();

                //文件上传列表
                ArrayList<HttpParams.FileWrapper> fileWrappers = new ArrayList<>();

                // Collects the column names in the same order as fileWrappers: both photos give
                // "SIImg,SOImg", only sign-in gives "SIImg", only sign-out gives "SOImg"; the
                // comma is appended only when a sign-out file follows.
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(signinPhotoPath) && signinPhotoLocal) {
                    sb.append("SIImg");
                    fileWrappers.add(new HttpParams.FileWrapper(new File(APIContants.imageCachePath + signinPhotoPath),
                            APIContants.imageCachePath + signinPhotoPath, MediaType.parse("multipart/form-data")));
                    if (!TextUtils.isEmpty(signoutPhotoPath) && signoutPhotoLocal) {
                        sb.append(",");
                    }
                }
                if (!TextUtils.isEmpty(signoutPhotoPath) && signoutPhotoLocal) {
                    fileWrappers.add(new HttpParams.FileWrapper(new File(APIContants.imageCachePath + signoutPhotoPath),
                            APIContants.imageCachePath + signoutPhotoPath, MediaType.parse("multipart/form-data")));
                    sb.append("SOImg");
                }

                // With no new photos, only the remarks are sent.
                if (fileWrappers.size() != 0) {//检查是否有图片文件上传
                    uploadFiles(fileWrappers, sb);
                } else {
                    saveRemarks();
                }

            }

            // Sends a multipart POST that names the record's table, primary key and target columns
            // along with the files under "image". Remarks are saved only after the upload
            // succeeds; on error the dialog closes, a toast is shown and the remarks are not sent.
            private void uploadFiles(ArrayList<HttpParams.FileWrapper> fileWrappers, StringBuilder sb) {
                // tag(this) tags the request with the enclosing OnClickListener, not the activity.
                OkGo.<String>post(APIContants.API_BASE + "PingGu/AppUploadFileForPG.ashx?")
                        .tag(this)
                        .isMultipart(true)
                        .params("Logkey", APIContants.loginKey)
                        .params("Table_Name", "View_GPS_UserRecord")
                        .params("Pk_Id", listItem.getGPS_UserRecord_Id())
                        .params("Pk_Name", "GPS_UserRecord_Id")
                        .params("ColumnNames", sb.toString())
                        .addFileWrapperParams("image", fileWrappers)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                LogUtil2.logVerbose(response.body());
                                saveRemarks();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.cancel();
                                showToast("网络连接失败");
                            }
                        });
            }


        });
    }

    /**
     * The viewer receives the path or URL as a string extra under "uri".
     */
    private Intent buildBigPhotoIntent(String s) {
        Intent intent = new Intent(getContext(), BigPhotoActivity.class);
        intent.putExtra("uri", s);
        return intent;
    }

    /**
     * Writes both remarks to the same record in one request, whether or not photos were uploaded
     * before.
     */
    private void saveRemarks() {
        // 备注内容需转义后再拼入JSON
        String info = "[{\"SORemark\":" + JSONObject.quote(etSignoutRemark.getText().toString())
                + ",\"SIRemark\":" + JSONObject.quote(etSigninRemark.getText().toString()) + "}]";
        // The update is sent with OkHttpUtils' get builder, passing the record key, the JSON array
        // and the user id as parameters.
        com.zhy.http.okhttp.OkHttpUtils.get().url(APIContants.API_BASE + APIContants.UpdateX6AlltableColByPKId)
                .addParams("Table_Name", "View_GPS_UserRecord")
                .addParams("PK_Name", "GPS_UserRecord_Id")
                .addParams("PK_Id", listItem.getGPS_UserRecord_Id())
                .addParams("Info", info)
                .addParams("User_ID", APIContants.Userid)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.cancel();
                        showToast("网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil2.logVerbose("UpdateX6AlltableColByPKId*****" + response);
                        // The reply is expected as {"Result":{"IsSuccess":..,"Msg":..}}; both
                        // outcomes show the server's Msg and close the dialog.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject result = jsonObject.getJSONObject("Result");
                            if (result.getString("IsSuccess").equals("1")) {//数据提交成功
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.cancel();
                                showToast(result.getString("Msg"));
                            } else {
                                showToast(result.getString("Msg"));
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.cancel();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("网络数据错误");
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.cancel();
                        }

                    }
                });

    }

    /**
     * The BasicActivity hooks ask for a Context and an Activity; this screen supplies itself for
     * both.
     */
    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * 处理Intent跳转
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; cancelled picker, preview or camera results leave every list
        // and path unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case selectRequestCode:
                    // Picker results arrive as "select_result" and replace the list (state 1);
                    // preview results arrive as "preview_result" and may have removed items (state
                    // 2).
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    handleSelectedPhotos(list, 1);
                    break;
                case previewRequestCode:
                    ArrayList<String> list2 = data.getStringArrayListExtra("preview_result");
                    handleSelectedPhotos(list2, 2);
                    break;
                case 0x01:
                    // The flag is set together with the path so the viewer and the save step treat
                    // the path as a cache-relative file name.
                    signinPhotoLocal = true;
                    signinPhotoPath = signinTempName;
                    // The photo is decoded from the cache directory by file name and shown at
                    // once; the container is made visible in case there was no server photo.
                    Bitmap bitmap = AsyncImageLoaders.getPicByPath(APIContants.imageCachePath, signinTempName);
                    photoSiItemImg.setImageBitmap(bitmap);
                    if (laySiFujian.getVisibility() == View.GONE) {
                        laySiFujian.setVisibility(View.VISIBLE);
                    }
                    break;
                case 0x02:
                    signoutPhotoLocal = true;
                    signoutPhotoPath = signoutTempName;
                    Bitmap bitmap2 = AsyncImageLoaders.getPicByPath(APIContants.imageCachePath, signoutTempName);
                    photoSoItemImg.setImageBitmap(bitmap2);
                    if (laySoFujian.getVisibility() == View.GONE) {
                        laySoFujian.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        }
    }

    /**
     * 处理选择的照片的地址
     */
    private void handleSelectedPhotos(ArrayList<String> list, int state) {
        // State 1 replaces the list with the picked items minus the sentinel. State 2 also removes
        // it but puts it back when nothing remains, so the grid keeps an add cell: a preview
        // result of ["paizhao"] ends as ["paizhao"], while ["x.jpg"] stays ["x.jpg"].
        if (photoSection.equals("signin")) {
            if (state == 1) {
                if (signinPhotoPaths != null && signinPhotoPaths.size() > 0) {
                    signinPhotoPaths.clear();
                }
                if (list.contains("paizhao")) {
                    list.remove("paizhao");
                }
                signinPhotoPaths.addAll(list);
                // A new adapter is created and set on each update instead of notifying the old
                // one.
                signinPhotoAdapter = new PhotoGridAdapter(signinPhotoPaths, getContext());
                signinPhoto.setAdapter(signinPhotoAdapter);
            } else {
                if (list.contains("paizhao")) {
                    list.remove("paizhao");
                }
                if (list.size() < 1) {
                    list.add("paizhao");
                }
                signinPhotoPaths.clear();
                signinPhotoPaths.addAll(list);
                signinPhotoAdapter = new PhotoGridAdapter(signinPhotoPaths, getContext());
                signinPhoto.setAdapter(signinPhotoAdapter);
            }
        } else if (photoSection.equals("signout")) {
            // The sign-out branch repeats the sign-in handling against signoutPhotoPaths and
            // signOutPhoto.
            if (state == 1) {
                if (signoutPhotoPaths != null && signoutPhotoPaths.size() > 0) {
                    signoutPhotoPaths.clear();
                }
                if (list.contains("paizhao")) {
                    list.remove("paizhao");
                }
                signoutPhotoPaths.addAll(list);
                signoutPhotoAdapter = new PhotoGridAdapter(signoutPhotoPaths, getContext());
                signOutPhoto.setAdapter(signoutPhotoAdapter);
            } else {
                if (list.contains("paizhao")) {
                    list.remove("paizhao");
                }
                if (list.size() < 1) {
                    list.add("paizhao");
                }
                signoutPhotoPaths.clear();
                signoutPhotoPaths.addAll(list);
                signoutPhotoAdapter = new PhotoGridAdapter(signoutPhotoPaths, getContext());
                signOutPhoto.setAdapter(signoutPhotoAdapter);
            }
        }
        try {
            JSONArray jsonArray = new JSONArray(signinPhotoPaths);
            JSONArray jsonArray2 = new JSONArray(signoutPhotoPaths);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
