/*
 * Screen that shows the user's current position on a fixed map and sends it to the server in one
 * of two forms. In mode "1001" it submits a position record for the user, either inserting a new
 * record or, for sign-out, updating an existing one, and optionally attaching one camera photo. In
 * mode "1002" it submits a link between a farm picked in ChooseFarmActivity and the nearest farm
 * found for the current spot. The LocationReceiver callback keeps longitude, latitude and mapInfo
 * current, and on its first fix it centres the map and calls queryNearestFarm, which fills farmId
 * and nearestFarmId. The submit handlers read those shared fields, post one JSON record through
 * OkHttpUtils, and then either finish or, when a camera photo exists, call uploadImages before
 * finishing.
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
import android.widget.ZoomControls;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.zhy.http.okhttp.OkHttpUtils;
import com.google.gson.Gson;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.AsyncImageLoaders;
import com.nortefen.bean.CFarmInfo;
import com.nortefen.bean.NearFarmBean;
import com.nortefen.cattle.ImgAddActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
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
import util.PhoneInfo;

import widget.MyGridView;
import widget.TitleLayout;

public class PositionEditActivity extends BasicActivity {

    /**
     * Obtained from mvPosition in initVariable; the location callback pushes each fix into it, and
     * onDestroy turns its location layer off.
     */
    private BaiduMap baiduMap;
    @Bind(R.id.mv_position)
    MapView mvPosition;
    @Bind(R.id.tv_farmname)
    TextView tvFarmname;
    @Bind(R.id.bt_my_position)
    Button btMyPosition;
    @Bind(R.id.ll_my_position)
    LinearLayout llMyPosition;
    @Bind(R.id.tv_farmname1)
    TextView tvFarmname1;
    @Bind(R.id.et_choose)
    EditText etChoose;
    @Bind(R.id.bt_farm_info)
    Button btFarmInfo;
    @Bind(R.id.ll_add_farm)
    LinearLayout llAddFarm;
    BitmapDescriptor markerIcon;
    private LocationClient locationClient;
    /**
     * Cleared on the first successful fix, so the map animation and the nearest-farm query run
     * once even though the client keeps reporting every five seconds.
     */
    private boolean isFirstLocate = true;
    /**
     * longitude, latitude and mapInfo hold the latest successful fix as text and are spliced into
     * the submitted JSON. farmId comes from the first row of the nearest-farm reply. chosenFarmId
     * comes from the farm chooser. nearestFarmId is the reply's NearestFarm_Id.
     */
    private String longitude, latitude, deviceId, mapInfo = "", farmId = "", chosenFarmId = "", nearestFarmId;
    /**
     * mode, gpsType and signType come from the launching intent; recordId is only read when
     * signType is not "in", because that path updates an existing record by its id.
     */
    private String mode, gpsType = "", signType = "", recordId = "";
    /**
     * Shared with PhotoGridAdapter and handed to the picker and preview intents; it may hold the
     * marker entry "paizhao", which the grid click handler treats as the entry that opens the
     * picker.
     */
    private ArrayList<String> photoPaths = new ArrayList<String>();
    private PhotoGridAdapter photoAdapter;
    // 照片路径文件
    @Bind(R.id.gv_photos)
    MyGridView gvPhotos;
    @Bind(R.id.tv_mapinfo)
    TextView tvMapinfo;
    @Bind(R.id.et_remark)
    EditText etRemark;
    /**
     * The camera uses the literal request code 1 and the farm chooser uses 2123; onActivityResult
     * dispatches on these values.
     */
    private final int requestPickCode = 10;
    private final int requestPreviewCode = 20;
    /**
     * A single field is reused by every request; each request replaces it with a new dialog, and
     * every callback cancels it only if it is still showing.
     */
    private ProgressDialog progressDialog;// 网络请求加载框
    @Bind(R.id.imgv_photo)
    ImageButton imgvPhoto;
    @Bind(R.id.photo_item_img)
    ImageView photoItemImg;
    @Bind(R.id.photo_item_title)
    TextView photoItemTitle;
    /**
     * Set only when the camera returns RESULT_OK; a non-empty value is what makes the sign-in and
     * sign-out handlers upload a photo after the record is saved.
     */
    private String imgFileName;
    /**
     * Chosen before the camera starts and kept in the instance state, because the activity may be
     * recreated while the camera app is in front.
     */
    private String photoFileName;
    @Bind(R.id.lay_img_fujian)
    LinearLayout layImgFujian;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_position_edit);
        // Runs the generated ViewBinder, so every @Bind field is usable only after this call;
        // init() comes afterwards because the setup hooks use these views.
        ButterKnife.bind(this);
        init();
        // Restores the pending camera file name after init, so a camera result delivered to a
        // recreated activity still finds its file.
        if (savedInstanceState != null) {
            photoFileName = savedInstanceState.getString("photoFileName");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; without it, the camera result after recreation would
        // copy a null name into imgFileName.
        outState.putString("photoFileName", photoFileName);
    }

    @Override
    protected void prepareData() {
        if (getIntent() != null) {
            mode = getIntent().getStringExtra("mode");
            // Only mode "1001" reads gpsType and signType from the intent; in mode "1002" they
            // keep their empty initial values.
            if (mode.equals("1001")) {
                gpsType = getIntent().getStringExtra("gpstype");
                signType = getIntent().getStringExtra("signtype");
            }
        }
        // Mode picks which panel is visible: llMyPosition for position records, llAddFarm for the
        // farm link.
        if (mode.equals("1001")) {
            llMyPosition.setVisibility(View.VISIBLE);
            llAddFarm.setVisibility(View.GONE);
            // gpsType picks the title and button text, and signType "in" versus any other value
            // picks the variant; only the non-"in" variants read the record id that the sign-out
            // update targets.
            if (gpsType.equals("1")) {
                if (signType.equals("in")) {
                    TitleLayout.setTitle("考勤签到");
                    btMyPosition.setText("签到");
                } else {
                    TitleLayout.setTitle("考勤签退");
                    btMyPosition.setText("签退");
                    recordId = getIntent().getStringExtra("id");
                }
            } else if (gpsType.equals("2")) {
                if (signType.equals("in")) {
                    TitleLayout.setTitle("到场反馈");
                    btMyPosition.setText("到场");
                } else {
                    TitleLayout.setTitle("离场反馈");
                    btMyPosition.setText("离场");
                    recordId = getIntent().getStringExtra("id");
                }
            } else if (gpsType.equals("3")) {
                // This branch sets no recordId, and the submit button still branches on signType,
                // so only "in" or "out" sends a request.
                TitleLayout.setTitle("位置反馈");
                btMyPosition.setText("反馈");
            }
        } else if (mode.equals("1002")) {
            TitleLayout.setTitle("增加牧场位置信息");
            llAddFarm.setVisibility(View.VISIBLE);
            llMyPosition.setVisibility(View.GONE);
        }
        // The device identifier goes into every record submitted from this screen.
        deviceId = new PhoneInfo(getContext()).getDeviceIdentifier();
        // The grid starts hidden but still gets its adapter, so later picker results can be shown
        // in it.
        gvPhotos.setVisibility(View.GONE);
        photoAdapter = new PhotoGridAdapter(photoPaths, getContext());
        gvPhotos.setAdapter(photoAdapter);
    }

    @Override
    protected void initVariable() {
        // Needs mvPosition, so this must run after ButterKnife.bind.
        baiduMap = mvPosition.getMap();
        mvPosition.showZoomControls(false);//设置不显示缩放图标
        mvPosition.showScaleControl(false);//设置不显示比例尺
        //不允许手势操作
        UiSettings uiSettings = baiduMap.getUiSettings();
        // Turns all gestures off so the map only moves when the first fix animates it; the three
        // calls below repeat the same setting for single gestures.
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
        // Hides the map view's second child when it is an ImageView or ZoomControls; other child
        // types, or no child at that index, are left alone.
        View child = mvPosition.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        MyLocationConfiguration.LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap.setMyLocationEnabled(true); //设置定位图层可用
        // Uses NORMAL mode with direction shown, and markerIcon as the location icon.
        MyLocationConfiguration configuration = new MyLocationConfiguration(mode, true, markerIcon);
        baiduMap.setMyLocationConfiguration(configuration);  //涉及的参数可根据需求设置
    }

    @Override
    protected void initContent() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // Asks for a fix every 5000 ms, so onReceiveLocation keeps refreshing the shared
        // coordinates while the screen is open.
        option.setScanSpan(5000);
        option.setIsNeedLocationDescribe(true);//需要位置描述信息
        option.setOpenGps(true); //打开GPS
        // The bd09ll coordinates are both drawn on the map and sent to the server unchanged.
        option.setCoorType("bd09ll");// 返回百度经纬度坐标
        locationClient.registerLocationListener(new LocationReceiver());  //注册位置监听
        locationClient.setLocOption(option);  //设置客户端参数
        locationClient.start();    //开启客户端
    }

    @Override
    protected void initEvent() {
        gvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Clicking the marker entry opens the multi-select picker with the current paths,
                // and the result comes back under requestPickCode. Clicking any other entry opens
                // the preview at that position, and the result comes back under
                // requestPreviewCode.
                if ("paizhao".equals(parent.getItemAtPosition(position))) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
                    intent.a(SelectModel.MULTI);
                    intent.a(true);
                    intent.a(1);
                    intent.a(photoPaths);
                    startActivityForResult(intent, requestPickCode);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(getContext());
                    intent.a(position);
                    intent.a(photoPaths);
                    intent.a("0");
                    startActivityForResult(intent, requestPreviewCode);
                }
            }
        });
        // 照片
        layImgFujian.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the full-size viewer for the camera photo only when a file name has been
                // recorded.
                if (!imgFileName.equals("")) {
                    Intent i = ImgAddActivity
                            .buildViewIntent(APIContants.imageCachePath
                                    + imgFileName);
                    startActivity(i);
                }
            }
        });
        //拍照
        imgvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The name is stored in the field before the camera starts, because
                // onActivityResult case 1 only gets the result code and reads the name from here.
                photoFileName = "sign-" + DateUtil.getCurrentTime() + ".jpg";
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The cache directory must exist before the camera is told to write into it.
                File dir = new File(APIContants.imageCachePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                Uri uri = Uri.fromFile(new File(APIContants.imageCachePath
                        + photoFileName));
                // EXTRA_OUTPUT makes the camera app write the full image to this file instead of
                // returning it in the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Request code 1 matches case 1 in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        //点击选择牧场
        etChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ChooseFarmActivity.class);
                // The chooser answers with result code 3232 rather than RESULT_OK, which is why
                // onActivityResult handles it outside the request-code switch.
                startActivityForResult(intent, 2123);
            }
        });
        //确定选择
        btFarmInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A farm must be chosen first; the check looks at the text field, which
                // onActivityResult fills together with chosenFarmId.
                if (TextUtils.isEmpty(etChoose.getText())) {
                    showToast("请选择牧场!");
                    return;
                }
                // Builds a one-element JSON array by joining strings, combining the chosen farm,
                // the nearest farm from queryNearestFarm and the latest fix; for example, a
                // longitude of 116.4 becomes "Longitude":"116.4".
                String info = "[{" + "\"User_Id\":\"" + APIContants.Userid
                        + "\",\"Farm_Id\":\"" + chosenFarmId
                        + "\",\"Sys_Farm_Id\":\"" + nearestFarmId
                        + "\",\"Longitude\":\"" + longitude
                        + "\",\"Latitude\":\"" + latitude
                        + "\",\"Device_Id\":\"" + deviceId
                        + "\",\"MapInfo\":\"" + mapInfo + "\"}]";
                // Back can dismiss the dialog but an outside touch cannot; dismissing it does not
                // cancel the request.
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("请稍候...");
                progressDialog.show();
                // A GET to the generic insert handler, where Table_Name selects the target table
                // and Info carries the row.
                OkHttpUtils.get().url(APIContants.API_BASE + "PingGu/EvInsertX6AlltableCol.ashx?")
                        .addParams("Logkey", APIContants.loginKey)
                        .addParams("Table_Name", "GPS_FarmReport")
                        .addParams("Info", info)
                        .build()
                        .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                showToast("网络连接失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtil2.logVerbose("EvInsertX6AlltableCol*****" + response);
                                try {
                                    JSONObject mJsonObject = new JSONObject(response);
                                    // The server marks success with the string "1" in IsSuccess;
                                    // the screen closes only then, and otherwise the server's Msg
                                    // is shown.
                                    if (mJsonObject.getString("IsSuccess").equals("1")) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.cancel();
                                        }
                                        finish();
                                    } else {
                                        showToast(mJsonObject.getString("Msg"));
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.cancel();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showToast("网络数据错误");
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.cancel();
                                    }
                                }
                            }
                        });
            }
        });
        //点击反馈
        btMyPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before branching on signType, and each branch's callbacks
                // are what close it.
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("请稍候...");
                progressDialog.show();
                // "in" inserts a new GPS_UserRecord row. The remark goes through JSONObject.quote,
                // which escapes it and adds its own surrounding quotes, so the literal before it
                // has no opening quote and the one after it starts with a comma.
                if (signType.equals("in")) {
                    String info = "[{" + "\"User_Id\":\"" + APIContants.Userid
                            + "\",\"Farm_Id\":\"" + farmId
                            + "\",\"SILongitude\":\"" + longitude
                            + "\",\"SILatitude\":\"" + latitude
                            + "\",\"SIDevice_Id\":\"" + deviceId
                            + "\",\"SIMapInfo\":\"" + mapInfo
                            + "\",\"GPS_Type\":\"" + gpsType
                            + "\",\"SIRemark\":" + JSONObject.quote(etRemark.getText().toString())
                            + ",\"NearestFarm_Id\":\"" + nearestFarmId
                            + "\"}]";
                    OkHttpUtils.get().url(APIContants.API_BASE + "PingGu/EvInsertX6AlltableCol.ashx?")
                            .addParams("Table_Name", "GPS_UserRecord")
                            .addParams("Logkey", APIContants.loginKey)
                            .addParams("Info", info)
                            .build()
                            .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.cancel();
                                    }
                                    showToast("网络连接失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtil2.logVerbose("EvInsertX6AlltableCol*****" + response);
                                    try {
                                        JSONObject mJsonObject = new JSONObject(response);
                                        if (mJsonObject.getString("IsSuccess").equals("1")) {
                                            // PK_Id is the id of the inserted row, and the photo
                                            // upload attaches to it.
                                            String pkId = mJsonObject.getString("PK_Id");
                                            ArrayList<HttpParams.FileWrapper> photoWrappers = new ArrayList<HttpParams.FileWrapper>();
                                            // When no camera photo was taken, the flow ends here;
                                            // otherwise the dialog stays up until uploadImages
                                            // finishes and closes the screen.
                                            if (TextUtils.isEmpty(imgFileName)) {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.cancel();
                                                }
                                                showToast("反馈成功");
                                                finish();
                                            } else {
                                                // The cached camera file is sent under its full path
                                                // as the file name, with a multipart/form-data media
                                                // type.
                                                photoWrappers.add(new HttpParams.FileWrapper(new File(APIContants.imageCachePath + imgFileName), APIContants.imageCachePath + imgFileName, MediaType.parse("multipart/form-data")));
                                                uploadImages(photoWrappers, "SIImg", pkId);
                                            }
                                        } else {
                                            showToast(mJsonObject.getString("Msg"));
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.cancel();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        showToast("网络数据错误");
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.cancel();
                                        }
                                    }
                                }
                            });
                } else if (signType.equals("out")) {
                    // "out" updates the record named by recordId instead of inserting; SOTime is
                    // sent as the text getdate(), and the remark is quoted the same way as in the
                    // sign-in branch.
                    String info = "[{\"SOLongitude\":\"" + longitude
                            + "\",\"SOLatitude\":\"" + latitude
                            + "\",\"SODevice_Id\":\"" + deviceId
                            + "\",\"SOMapInfo\":\"" + mapInfo
                            + "\",\"SOTime\":\"getdate()\",\"SORemark\":"
                            + JSONObject.quote(etRemark.getText().toString()) + "}]";
                    // PK_Name and PK_Id pick the row to update; the endpoint path comes from
                    // APIContants.SignOutUpdateColByPKId.
                    OkHttpUtils.get().url(APIContants.API_BASE + APIContants.SignOutUpdateColByPKId)
                            .addParams("PK_Name", "GPS_UserRecord_Id")
                            .addParams("PK_Id", recordId)
                            .addParams("Info", info)
                            .addParams("User_ID", APIContants.Userid)
                            .build()
                            .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.cancel();
                                    }
                                    showToast("网络连接失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtil2.logVerbose("SignOutUpdateColByPKId*****" + response);
                                    try {
                                        JSONObject mJsonObject = new JSONObject(response);
                                        if (mJsonObject.getString("IsSuccess").equals("1")) {
                                            if (TextUtils.isEmpty(imgFileName)) {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.cancel();
                                                }
                                                finish();
                                                showToast("反馈成功");
                                            } else {
                                                ArrayList<HttpParams.FileWrapper> photoWrappers = new ArrayList<HttpParams.FileWrapper>();
                                                photoWrappers.add(new HttpParams.FileWrapper(new File(APIContants.imageCachePath + imgFileName), APIContants.imageCachePath + imgFileName, MediaType.parse("multipart/form-data")));
                                                // The upload targets the existing recordId and the
                                                // SOImg column, because no new row was created.
                                                uploadImages(photoWrappers, "SOImg", recordId);
                                            }
                                        } else {
                                            showToast(mJsonObject.getString("Msg"));
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.cancel();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        showToast("网络数据错误");
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.cancel();
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Sends the given files as one multipart POST to the upload handler, tagged with this
     * activity. Table_Name and Pk_Name are fixed to the GPS_UserRecord table, while pkId and
     * ColumnNames pick the row and column; the sign-in path passes SIImg and the sign-out path
     * passes SOImg. Both outcomes close the dialog, and only success closes the screen.
     */
    private void uploadImages(ArrayList<HttpParams.FileWrapper> photoWrappers, String ColumnNames, String pkId) {
        OkGo.<String>post(APIContants.API_BASE
                + "PingGu/AppUploadFileForPG.ashx?").tag(this)
                .isMultipart(true)
                .params("Logkey", APIContants.loginKey)
                .params("Table_Name", "GPS_UserRecord")
                .params("Pk_Id", pkId)
                .params("Pk_Name", "GPS_UserRecord_Id")
                .params("ColumnNames", ColumnNames)
                .addFileWrapperParams("image", photoWrappers)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<java.lang.String> response) {
                        LogUtil2.logVerbose(response.body());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        showToast("反馈成功");
                        finish();
                    }

                    @Override
                    public void onError(Response<java.lang.String> response) {
                        // Runs the library's own error handling first, then closes the dialog and
                        // reports the failure.
                        super.onError(response);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        showToast("网络连接失败");
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK results are dispatched by request code; the farm chooser's custom result code
        // 3232 is handled in the else branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //相机
                case 1:
                    // Copying the pending name marks a photo as attached for the submit handlers,
                    // and the decoded bitmap fills the preview row, which is revealed on the first
                    // photo.
                    imgFileName = photoFileName;
                    Bitmap bitmap = (AsyncImageLoaders.getPicByPath(
                            APIContants.imageCachePath, imgFileName));
                    photoItemImg.setImageBitmap(bitmap);
                    if (layImgFujian.getVisibility() == View.GONE) {
                        layImgFujian.setVisibility(View.VISIBLE);
                    }
                    break;
                case requestPickCode:
                    // updatePhotoList mode 1 replaces the list with the picker's selection.
                    ArrayList<String> select = data.getStringArrayListExtra("select_result");
                    updatePhotoList(select, 1);
                    break;
                case requestPreviewCode:
                    // updatePhotoList mode 2 replaces the list with what is left after the
                    // preview.
                    ArrayList<String> preview = data.getStringArrayListExtra("preview_result");
                    updatePhotoList(preview, 2);
                    break;
            }
        } else if (resultCode == 3232) {
            // The chooser returns a serialized CFarmInfo under "data"; its name fills the text
            // field that the farm-link check reads, and its id goes into the submitted record.
            CFarmInfo chosenFarm = (CFarmInfo) data.getSerializableExtra("data");
            etChoose.setText(chosenFarm.getFarmName());
            chosenFarmId = chosenFarm.getFarmID();
        }
    }

    /**
     * Mode 1 replaces photoPaths with the picked paths minus the marker entry. Any other mode does
     * the same but adds "paizhao" back when nothing is left, so the grid always has one entry to
     * open the picker. For example, a preview result of ["paizhao"] becomes empty after removal
     * and then ["paizhao"] again. Both modes attach a new adapter over the updated list.
     */
    private void updatePhotoList(ArrayList<String> files, int i) {
        if (i == 1) {
            if (photoPaths != null && photoPaths.size() > 0) {
                photoPaths.clear();
            }
            if (files.contains("paizhao")) {
                // remove(Object) drops only the first "paizhao", so a list holding it twice keeps
                // one copy.
                files.remove("paizhao");
            }
            photoPaths.addAll(files);
            // A new adapter is created over the same list object each time it changes.
            photoAdapter = new PhotoGridAdapter(photoPaths, getContext());
            gvPhotos.setAdapter(photoAdapter);
        } else {
            if (files.contains("paizhao")) {
                files.remove("paizhao");
            }
            if (files.size() < 1) {
                files.add("paizhao");
            }
            photoPaths.clear();
            photoPaths.addAll(files);
            photoAdapter = new PhotoGridAdapter(photoPaths, getContext());
            gvPhotos.setAdapter(photoAdapter);
        }
        try {
            JSONArray jsonArray = new JSONArray(photoPaths);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Context getContext() {
        // Returns the activity itself, so dialogs and intents built from getContext() use the
        // activity context.
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    //查询用户所在位置附近的牧场--自动发生(查询ID)
    private void queryNearestFarm(double latitude, double longitude) {
        // Runs once, from the first successful fix, and reuses the shared dialog field.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("请稍候...");
        progressDialog.show();
        // Coordinates are sent as String.valueOf of the doubles, so they keep full precision.
        OkHttpUtils.get().url(APIContants.API_BASE + "PingGu/Proc_GPS_Helper.ashx?")
                .addParams("Longitude", String.valueOf(longitude))
                .addParams("Latitude", String.valueOf(latitude))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        showToast("网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil2.logVerbose("Proc_GPS_Helper++++++++++++"+response);
                        try {
                            JSONObject mJsonObject = new JSONObject(response);
                            if (mJsonObject.getString("IsSuccess").equals("1")) {
                                // The same reply is parsed a second time with Gson. nearestFarmId
                                // is set even when the table is empty, but farmId only changes
                                // when there is at least one row, and then it is taken from the
                                // first row. With no rows, farmId keeps its previous value, which
                                // is "" at start.
                                NearFarmBean resultNearFarm = new Gson().fromJson(response, NearFarmBean.class);
                                nearestFarmId = resultNearFarm.getNearestFarm_Id();
                                if (resultNearFarm.getTable() != null && resultNearFarm.getTable().size() != 0) {
                                    tvFarmname.setText(resultNearFarm.getTable().get(0).getFarm_Name());
                                    tvFarmname1.setText(resultNearFarm.getTable().get(0).getFarm_Name());
                                    farmId = resultNearFarm.getTable().get(0).getFarm_Id();
                                } else {
                                    tvFarmname.setText("附近无关联牧场");
                                    tvFarmname1.setText("附近无关联牧场");
                                }
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                            } else {
                                showToast(mJsonObject.getString("Msg"));
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("网络数据错误");
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                        }
                    }
                });
    }


    //定位
    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Also returns once the bound views have been cleared, so a late callback does not
            // touch a released map.
            if (bdLocation == null || mvPosition == null) {
                return;
            }
            // Only the two listed groups of codes do anything; any other code leaves the fields
            // and the map as they were.
            int errorCode = bdLocation.getLocType();
            //定位成功
            if (errorCode == 61 || errorCode == 161) {
                // Updated on every successful fix, so the submit handlers always send the most
                // recent position and description.
                mapInfo = bdLocation.getLocationDescribe();
                longitude = String.valueOf(bdLocation.getLongitude());
                latitude = String.valueOf(bdLocation.getLatitude());
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(bdLocation.getDirection())
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build();
                baiduMap.setMyLocationData(locData);
                // The text view is updated through runOnUiThread, so this works on whichever
                // thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvMapinfo.setText(mapInfo);
                    }
                });
                if (isFirstLocate) {
                    isFirstLocate = false;
                    LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    // Zoom level 18 centred on the fix; with gestures off, this is the only camera
                    // move the screen makes.
                    builder.target(ll).zoom(18.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    // Called only on the first fix, so later fixes do not update farmId or
                    // nearestFarmId.
                    queryNearestFarm(bdLocation.getLatitude(), bdLocation.getLongitude());
                }
            }
            //定位失败
            else if (errorCode == 63 || errorCode == 167 || errorCode == 62 || errorCode == 162 || errorCode == 505) {
                // One of the listed failure codes closes the screen at once, so no record can be
                // sent without a fix.
                showToast("定位失败，请重试!");
                finish();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to receive the activity's resume, pause and destroy events; these three
        // overrides forward each one.
        mvPosition.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvPosition.onDestroy();
        // Stops the location client so no more fixes arrive, then turns the map's location layer
        // off.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvPosition.onPause();
    }


}
