/*
 * Collects a cow photo with its labels and then either posts the record to the server or keeps it
 * as a local draft. The herd figures (month age, lactation number, day age) come from the
 * launching intent, or from a server lookup after the ear number is entered, and GPS or network
 * coordinates are tracked while the screen is open. The photo comes from the system camera, or
 * from PhotoTestActivity for head parts, and onActivityResult records each returned file name in
 * imageFileName and uploadList. Saving posts the form fields on a background thread, passes the
 * photo names to FileUploader, and reports back through the handler; the draft button instead
 * writes an ImgCache row through LitePal. Every launch must carry a "mode" extra, because several
 * places call equals on it, and "edit" mode also needs a serializable ImgCache under "imageInfo".
 */
package com.nortefen.cattle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import basic.BasicActivity;

import com.google.gson.Gson;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.AsyncImageLoaders;
import com.nortefen.bean.CowInfoData;
import com.nortefen.bean.ImgCache;
import com.nortefen.bean.ResultData;
import com.nortefen.picker.DatePickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.xnzn2017.R;

import okhttp3.Call;

import network.HttpUtil;
import network.ResultParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

import util.LogUtil2;
import util.DateUtil;
import util.FileUploader;

/**
 * Implements View.OnClickListener only to route the ear-number button into onClick; all other
 * views get their own anonymous listeners.
 */
public class ImgAddActivity extends BasicActivity implements View.OnClickListener{

    //视图组件
    private Spinner imgTypeSpinner;
    private Spinner partSpinner;
    private ArrayAdapter<String> typeAdapter;
    private ArrayAdapter<String> partAdapter;
    private ImgCache imgCache;
    /**
     * The type labels are matched by exact text in buildImageName and in the edit-mode spinner
     * restore, so changing a label changes the generated file names. The first entry maps to no
     * type flag.
     */
    private List<String> typeList = new ArrayList<String>();
    /**
     * The part labels drive both the file-name flag in buildImageName and camera routing: any
     * label containing the head keyword goes to PhotoTestActivity, and every other label uses the
     * system camera.
     */
    private List<String> partList = new ArrayList<String>();

    /**
     * 变量定义
     */
    private ArrayList<String> uploadList = new ArrayList<String>();

    private SharedPreferences preferences;
    View photoLayout;
    ImageView photoImageView;
    private TextView photoTitleView;
    View backButton;
    View earNumButton;;
    private TextView farmNameView;
    private TextView earNumView;
    private EditText dateEdit;
    private EditText titleEdit;
    private EditText descriptionEdit;
    private EditText photographerEdit;
    private EditText remarkEdit;
    private DatePickerPopup datePopup;

    /**************
     * 拍照与GPS定位变量
     **************/
    String cowId;
    /**
     * Each file name returned by a camera is appended here, separated by "|". The same names also
     * go into uploadList, and saveImage builds its upload string from uploadList, not from this
     * field.
     */
    String imagePaths = "";
    /**
     * Rebuilt on every save from uploadList as bar-separated names, e.g. ["a.jpg","b.jpg"] becomes
     * "a.jpg|b.jpg". An empty value means no file upload is started.
     */
    String imageUrls = "";
    /**
     * Name of the current photo relative to APIContants.imageCachePath. An empty value blocks both
     * save paths and the tap-to-view action. Edit mode fills it from the stored record, so an
     * edited entry passes validation without a new photo.
     */
    String imageFileName = "";
    /**
     * Ear number plus the buildImageName suffix, without the timestamp. It is sent to
     * PhotoTestActivity as the "part" extra and later to FileUploader.
     */
    private String imageBaseName;
    private String earNum;
    private String farmName;
    private String groupName;
    private String monthAge;
    private String dayAge;
    /**
     * Set to "1" or "0" in prepareData depending on the saved server name, forced to "0" for test
     * users, and left null when neither substring matches. It is stored with drafts and passed to
     * FileUploader.
     */
    String target;
    /**
     * Incremented once per photo returned from either camera.
     */
    int photoCount = 0;
    /**
     * Records which camera produced the current photo: 0 for the system camera, 1 for
     * PhotoTestActivity. It starts at 1, so the first switch to a head part opens the face camera
     * without a warning.
     */
    private int photoMode = 1;
    /**
     * The part the current photo was taken for. The part-spinner listener compares against it to
     * detect a move from a non-head part to a head part.
     */
    String currentPart = "";
    /**
     * Set to "0" after a system-camera photo and "1" after a face-camera photo. Edit mode restores
     * it from the record. It is saved in drafts and forwarded to FileUploader.
     */
    String saveFlag = "0";
    //地理位置
    private LocationManager locationManager;
    private String locationProvider;
    /**
     * Longitude and latitude are kept as decimal strings and stay null until a fix arrives, so a
     * save without location sends null for both coordinates.
     */
    String longitude;
    String latitude;
    private String lactationNumber;
    ImageButton photoButton;

    private TextView saveView;
    private TextView draftView;
    /**
     * Only onLocationChanged does anything: each fix overwrites longitude and latitude through
     * updateLocation. Provider status changes are ignored.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {



        }

        @Override
        public void onProviderEnabled(String provider) {


        }

        @Override
        public void onProviderDisabled(String provider) {


        }

        @Override
        public void onLocationChanged(Location location) {
            updateLocation(location);
        }
    };
    //上传路径
    private String uploadPath;
    /**
     * Shared by showCameraWarning and onBackPressed. Each of them creates a fresh builder before
     * showing a dialog, so no state carries over between dialogs.
     */
    private AlertDialog.Builder alertBuilder;
    /*
    跳转到该界面时界面中对应的赋值情况
     */
    public static void start5(Context context, String EarNum, String InsemDay, String FertilityStatus, String GroupName, String InscminationNumber, String LactationNumber, String MonthAge, String type) {
        // Any type value other than "edit" makes prepareData copy ear number, group, month age,
        // lactation number and day age from these extras. "edit" instead expects an "imageInfo"
        // ImgCache extra, which this launcher never adds.
        Intent intent = new Intent(context, ImgAddActivity.class);
        intent.putExtra("mode", type);
        intent.putExtra("InsemDay", InsemDay);
        intent.putExtra("earnum", EarNum);
        intent.putExtra("FertilityStatus", FertilityStatus);
        intent.putExtra("GroupName", GroupName);
        intent.putExtra("InscminationNumber", InscminationNumber);
        intent.putExtra("LactationNumber", LactationNumber);
        intent.putExtra("MonthAge", MonthAge);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //调用父类onCreate方法
        super.onCreate(savedInstanceState);

        // The layout must be set before init(), because initVariable looks up every view with
        // findViewById.
        setContentView(R.layout.activity_imgadd_layout);
        //调用父类init方法，执行初始化
        init();
    }

    /**
     * Reads the farm name, chooses the storage target, takes the cow fields from the intent
     * outside edit mode, and starts location tracking.
     */
    @Override
    protected void prepareData() {
//        获取牧场名称
        farmName = APIContants.Curren_FarmInfo.FarmName.toString();
        // The saved server display name decides target. APIContants.Curren_FarmInfo must already
        // be set, or the farm-name read above throws.
        preferences = getActivity().getSharedPreferences("remeberSharedpreferences", getActivity().MODE_PRIVATE);
        String addressUrlName = preferences.getString("AddressUrlName","");//获取服务器名称
        // Uses a substring match on the server name. A name that contains neither substring leaves
        // target unchanged (null on first use).
        if(addressUrlName.contains("YL系统用户")){
            target = "1";
        }else if(addressUrlName.contains("xinniuren系统用户")){
            //个人库
            target = "0";
        }
//        如果是测试用户，则添加个人库中
        if(APIContants.isTestUser) {
            // The test-user flag is checked last, so it overrides the server-name choice.
            target = "0";
        }

        // In edit mode the cow fields stay unset here. initContent then fills the form from the
        // stored record, but monthAge, dayAge and lactationNumber remain null unless an ear-number
        // lookup sets them.
        if(!getIntent().getStringExtra("mode").equals("edit")) {
            //获取首页点击奶牛信息传递过来的值
            earNum = getIntent().getStringExtra("earnum");
            groupName = getIntent().getStringExtra("GroupName");
            monthAge = getIntent().getStringExtra("MonthAge");
            lactationNumber = getIntent().getStringExtra("LactationNumber");

            dayAge = getIntent().getStringExtra("InsemDay");
        }
        // When no ear number is known, the view shows the prompt text, and every validation treats
        // that exact text the same as an empty ear number.
        if(earNum == null) {
            earNum = "点击输入耳号";
        }


        //打开定位设备服务
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers, so a disabled GPS falls through to the
        // network provider.
        List<String> providerList = locationManager.getProviders(true);

        // GPS is preferred over the network provider when both are enabled.
        if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;

        } else if (providerList.contains(LocationManager.NETWORK_PROVIDER)){
            locationProvider = LocationManager.NETWORK_PROVIDER;

        }else {
            // With neither provider enabled, setup ends here: no listener is registered and the
            // coordinates stay null for the life of the screen.
            return;
        }
        //获得上次知道的位置
        Location location = locationManager.getLastKnownLocation(locationProvider);
        // The last known position may be null on a fresh device. In that case the coordinates wait
        // for the first listener callback.
        if (location!=null) {
            //记录经纬度
            updateLocation(location);
        }
        //绑定定位事件，每3秒或移动1米以上时更新位置
        locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
    }
    /**
     * Unregisters the location listener so updates stop once the screen is gone. The null check
     * covers cases where location setup never ran.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(locationManager != null)
        {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Converts both coordinates with String.valueOf, e.g. 116.3 becomes "116.3", which is the form
     * the upload parameters carry.
     */
    private void updateLocation(Location location) {
        longitude = String.valueOf(location.getLongitude());
        latitude = String.valueOf(location.getLatitude());
    }

    /**
     * Looks up all form views. initContent and initEvent dereference these fields, so this must
     * run before either of them.
     */
    @Override
    protected void initVariable() {

        backButton = findViewById(R.id.btn_back); //返回
        earNumButton = findViewById(R.id.imgadd_btn_erhao);
        farmNameView = (TextView)findViewById(R.id.txt_imgadd_farmname);
        earNumView = (TextView)findViewById(R.id.txt_imgadd_earnum);
        // 日期
        dateEdit = (EditText)findViewById(R.id.edt_imgadd_date);
        //照片类型
        imgTypeSpinner = (Spinner)findViewById(R.id.imgtypeSpinner);
        partSpinner = (Spinner)findViewById(R.id.partSpinner);
        titleEdit = (EditText)findViewById(R.id.edt_imgadd_title);
        descriptionEdit = (EditText)findViewById(R.id.edt_imgadd_description);
        photographerEdit = (EditText)findViewById(R.id.edt_imgadd_photouser);
        remarkEdit = (EditText)findViewById(R.id.edt_imgadd_remark);
        // The photographer defaults to the logged-in user's name. Edit mode later replaces it with
        // the stored value.
        photographerEdit.setText(APIContants.User_TrueName);
        saveView = (TextView)findViewById(R.id.edt_sw_save);
        draftView = (TextView)findViewById(R.id.edt_sw_draft);

        //相片
        photoTitleView = (TextView)findViewById(R.id.photo_item_title);
        photoImageView = (ImageView)findViewById(R.id.photo_item_img);
    }

    @Override
    protected void initContent() {
        //绑定类型
        typeList.add("系谱照片");
        typeList.add("入群照片");
        typeList.add("产犊照片");
        typeList.add("流产照片");
        typeList.add("离群照片");

        //绑定部位
        partList.add("左侧");
        partList.add("右侧");
        partList.add("头部（左脸）");
        partList.add("头部（正脸）");
        partList.add("头部（右脸）");
        partList.add("尾部");
        partList.add("其他");

        // Both spinners use the platform's simple item layouts and show the list order, so index i
        // in the spinner is index i in the list.
        typeAdapter = new ArrayAdapter<String>(ImgAddActivity.this,
                android.R.layout.simple_spinner_item, typeList);
        //设置适配器显示样式
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //-添加适配器
        imgTypeSpinner.setAdapter(typeAdapter);

        partAdapter = new ArrayAdapter<String>(ImgAddActivity.this,
                android.R.layout.simple_spinner_item, partList);
        //设置适配器显示样式
        partAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //-添加适配器
        partSpinner.setAdapter(partAdapter);

        //日期
        datePopup = new DatePickerPopup(this);
        // Lets the date popup take keyboard input and resizes the window instead of covering the
        // fields.
        datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The field is updated only when the popup reports submitted, so dismissing the picker
        // without confirming keeps the previous date.
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(datePopup.submitted)
                    dateEdit.setText(datePopup.date);
            }
        });
        // Starts the field with the popup's initial date, so the non-empty date check passes
        // unless edit mode loads an empty one.
        dateEdit.setText(datePopup.date);
        dateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });

        //相片附件
        photoLayout = findViewById(R.id.lay_img_fujian);
        // Tapping the photo area opens the cached file in an external image viewer. Nothing
        // happens while no photo has been taken.
        photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!imageFileName.equals("")) {
                    Intent intent = buildViewIntent(APIContants.imageCachePath + imageFileName);
                    startActivity(intent);
                }
            }
        });

        // Save validates the form and posts it to the server. See saveImage.
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                saveImage();

            }
        });

        // The draft path runs the same checks in this order: date, photographer, ear number,
        // single cow, then photo. Only the first failing check shows its message.
        draftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /***************************
                 *保存草稿
                 * **************************/
                if(dateEdit.getText().toString().equals("")) {
                    toast("拍照时间不能为空!");
                }else {
                    if (photographerEdit.getText().toString().equals("")) {
                        toast("拍照人不能为空!");
                    }else {
                        if (earNumView.getText().toString().equals("点击输入耳号") || earNumView.getText().toString().equals("")) {
                            toast("耳号不能为空!");
                        }else {
                            // Rejects ear numbers that contain a comma, semicolon, enumeration
                            // comma, or an inner space after trimming, because each photo record
                            // belongs to one cow.
                            if(earNumView.getText().toString().indexOf(",")>0 || earNumView.getText().toString().indexOf(";")>0 || earNumView.getText().toString().indexOf("、")>0 || earNumView.getText().toString().trim().indexOf(" ")>0){
                                toast("只能录入单头牛");
                            } else {
                                // A non-null imageInfo means an existing draft is being updated.
                                // Without it, a new ImgCache row is created in the else branch.
                                imgCache = (ImgCache) getIntent().getSerializableExtra("imageInfo");
                                if(imageFileName.equals("")||imageFileName.equals(null)){
                                    toast("图片不能为空!");
                                } else {
                                    if(imgCache != null) {
                                        // Reloads the stored row by id, so the update writes to
                                        // the database copy rather than to the deserialized intent
                                        // object.
                                        List<ImgCache> imgList = DataSupport.where("id = ?", String.valueOf(imgCache.getID())).find(ImgCache.class);
                                        if (dateEdit.getText().toString().equals("")) {
                                            toast("拍照时间不能为空!");
                                        } else {
                                            if (photographerEdit.getText().toString().equals("")) {
                                                toast("拍照人不能为空!");
                                            } else {
                                                if (earNumView.getText().toString().equals("点击输入耳号") || earNumView.getText().toString().equals("")) {
                                                    toast("耳号不能为空!");
                                                } else {
                                                    if(earNumView.getText().toString().indexOf(",")>0 || earNumView.getText().toString().indexOf(";")>0 || earNumView.getText().toString().indexOf("、")>0 || earNumView.getText().toString().trim().indexOf(" ")>0){
                                                        toast("只能录入单头牛");
                                                    } else {
                                                        if(TextUtils.isEmpty(imageFileName)){
                                                            toast("图片不能为空!");
                                                        } else {
                                                            if(getIntent().getStringExtra("mode").equals("edit"))
                                                                imgCache = (ImgCache) getIntent().getSerializableExtra("imageInfo");
                                                            else
                                                                imgCache = new ImgCache();
                                                            // Only a row that still exists is updated. If no row
                                                            // matches the id, nothing is written, but the
                                                            // activity still finishes below.
                                                            if (imgList.size() > 0) {
                                                                imgCache = imgList.get(0);
                                                                imgCache.setDayAge(dayAge);
                                                                imgCache.setDraft(true);
                                                                imgCache.setFarm_Id(APIContants.Curren_FarmInfo.FarmID);
                                                                {
                                                                    // Renames the cached file to a name built from the
                                                                    // current ear number, type, part and a new
                                                                    // timestamp, so the stored name follows any edits.
                                                                    // For example, ear 1234 with the entry type and left
                                                                    // side gives "1234-Entry-L-" plus the timestamp and
                                                                    // ".jpg".
                                                                    File oldFile = new File(APIContants.imageCachePath + imageFileName);
                                                                    imageBaseName = earNumView.getText().toString() + "-" + buildImageName();
                                                                    String newfileName = imageBaseName + "-" + DateUtil.getTimeStamp() + ".jpg";
                                                                    File newFile = new File(APIContants.imageCachePath + newfileName);
                                                                    oldFile.renameTo(newFile);
                                                                    imgCache.setImageUrl(newfileName);
                                                                }
                                                                imgCache.setPostimgurl(uploadPath);
                                                                imgCache.setImgDate(dateEdit.getText().toString());
                                                                imgCache.setImgDescript(descriptionEdit.getText().toString());
                                                                imgCache.setImgEarNo(earNumView.getText().toString());
                                                                imgCache.setImgpart(partSpinner.getSelectedItem().toString());
                                                                imgCache.setImgphotouser(photographerEdit.getText().toString());
                                                                imgCache.setImgRemark(remarkEdit.getText().toString());
                                                                imgCache.setImgtitle(titleEdit.getText().toString());
                                                                imgCache.setImgType(imgTypeSpinner.getSelectedItem().toString());
                                                                imgCache.setLactationNumber(lactationNumber);
                                                                imgCache.setLatitude(latitude);
                                                                imgCache.setLongitude(longitude);
                                                                imgCache.setMonthAge(monthAge);
                                                                imgCache.setTarget(target);
                                                                // Keeps which camera produced the photo, so a later
                                                                // upload can pass it on to FileUploader.
                                                                imgCache.setIsSave(saveFlag);
                                                                imgCache.setUserID(APIContants.Userid);
                                                                imgCache.setUserTrueName(APIContants.User_TrueName);
                                                                imgCache.setFarm_Id(APIContants.Curren_FarmInfo.FarmID);

                                                                // LitePal's save() updates the row already loaded
                                                                // from the database instead of inserting a new one.
                                                                imgCache.save();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // First-time draft: a new row is filled the same way, with
                                        // setDraft(true), and inserted.
                                        imgCache = new ImgCache();
                                        imgCache.setDayAge(dayAge);
                                        imgCache.setDraft(true);
                                        imgCache.setFarm_Id(APIContants.Curren_FarmInfo.FarmID);
                                        {
                                            File oldFile = new File(APIContants.imageCachePath + imageFileName);
                                            imageBaseName = earNumView.getText().toString() + "-" + buildImageName();
                                            String newfileName = imageBaseName + "-" + DateUtil.getTimeStamp() + ".jpg";
                                            File newFile = new File(APIContants.imageCachePath + newfileName);
                                            oldFile.renameTo(newFile);
                                            imgCache.setImageUrl(newfileName);
                                        }
                                        imgCache.setPostimgurl(uploadPath);
                                        imgCache.setImgDate(dateEdit.getText().toString());
                                        imgCache.setImgDescript(descriptionEdit.getText().toString());
                                        imgCache.setImgEarNo(earNumView.getText().toString());
                                        imgCache.setImgpart(partSpinner.getSelectedItem().toString());
                                        imgCache.setImgphotouser(photographerEdit.getText().toString());
                                        imgCache.setImgRemark(remarkEdit.getText().toString());
                                        imgCache.setImgtitle(titleEdit.getText().toString());
                                        imgCache.setImgType(imgTypeSpinner.getSelectedItem().toString());
                                        imgCache.setLactationNumber(lactationNumber);
                                        imgCache.setLatitude(latitude);
                                        imgCache.setLongitude(longitude);
                                        imgCache.setMonthAge(monthAge);
                                        imgCache.setTarget(target);
                                        imgCache.setIsSave(saveFlag);
                                        imgCache.setUserID(APIContants.Userid);
                                        imgCache.setUserTrueName(APIContants.User_TrueName);
                                        imgCache.setFarm_Id(APIContants.Curren_FarmInfo.FarmID);
                                        imgCache.save();

                                    }
                                    // Reached after either branch once all checks pass, so the
                                    // screen closes even when the update branch wrote nothing.
                                    finish();
                                }
                            }

                        }
                    }
                }
            }
        });
        //基本信息
        farmNameView.setText(farmName);
        // Shows either the intent's ear number or the prompt text. Edit mode overwrites it shortly
        // after.
        earNumView.setText(earNum);
//        拍照
        photoButton = (ImageButton)findViewById(R.id.imgv_sw_photo);
        // Photo capture requires an ear number, because the file name starts with it.
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(earNumView.getText().toString().trim().equals("点击输入耳号")||earNumView.getText().toString().isEmpty()){
                    android.widget.Toast.makeText(getApplicationContext(), "请先输入耳号", android.widget.Toast.LENGTH_SHORT).show();
                }else {
                    imageBaseName = earNumView.getText().toString() + "-" + buildImageName();
                    imageFileName = imageBaseName + "-" + DateUtil.getTimeStamp() + ".jpg";
                    String part = partSpinner.getSelectedItem().toString();
                    currentPart = part;
                    // Head parts go to PhotoTestActivity. It receives the base name and reports
                    // the saved file through result code 10 with a "path" extra.
                    if (part.contains("头部")) {
                        Intent intent = new Intent(ImgAddActivity.this, PhotoTestActivity.class);
                        // PhotoTestActivity gets the base name without the timestamp or extension.
                        // The final name comes back from that activity, not from imageFileName as
                        // set here.
                        intent.putExtra("part", imageBaseName);
                        File file = new File(APIContants.imageCachePath);
//            是否有此路径，若没有则创建该路径
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // The cache directory is created first, because the returned file is read
                        // from APIContants.imageCachePath.
                        startActivityForResult(intent, 1);
                    } else {
                        // The system camera writes straight to the prepared file through
                        // EXTRA_OUTPUT and returns RESULT_OK, so imageFileName already names the
                        // saved image when the result arrives.
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File file = new File(APIContants.imageCachePath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(APIContants.imageCachePath + imageFileName)));
                        startActivityForResult(cameraIntent, 1);
                    }
                }
            }
        });

//        修改
        if(getIntent().getStringExtra("mode").equals("edit")){
            // Edit mode fills the form from the serialized record. It needs the "imageInfo" extra,
            // or the next line throws.
            imgCache = (ImgCache) getIntent().getSerializableExtra("imageInfo");
            // Reusing the stored file name lets the edited record pass the photo checks and be
            // viewed or renamed without a new capture.
            imageFileName = imgCache.getImageUrl();
            //基本信息
            earNumView.setText(imgCache.getImgEarNo());
            dateEdit.setText(imgCache.getImgDate());
            titleEdit.setText(imgCache.getImgtitle());
            descriptionEdit.setText(imgCache.getImgDescript());
            photographerEdit.setText(imgCache.getImgphotouser());
            remarkEdit.setText(imgCache.getImgRemark());
            // Restores which camera produced the stored photo.
            saveFlag = imgCache.getIsSave();
//            下拉框
            for(int i=0;i<typeList.size();i++){
                // Selects the spinner entries whose text equals the stored values. A stored value
                // with no match leaves that spinner at index 0.
                if(typeList.get(i).equals(imgCache.getImgType())){
                    imgTypeSpinner.setSelection(i);
                }
            }
            for(int i=0;i<partList.size();i++){
                if(partList.get(i).equals(imgCache.getImgpart())){
                    partSpinner.setSelection(i);
                }
            }
            // Setting currentPart before the spinner listener runs stops a restored head part from
            // launching the face camera. A non-head record switches photoMode to 0, so a later
            // switch to a head part asks for confirmation first.
            currentPart = imgCache.getImgpart();
            if(!imgCache.getImgpart().contains("头部"))
                photoMode = 0;
            Bitmap bitmap;
            Log.d("tag1",APIContants.imageCachePath+imgCache.getImageUrl());
            // Loads the stored image from the cache directory into the preview.
            bitmap = AsyncImageLoaders.getPicByPath(APIContants.imageCachePath, imgCache.getImageUrl());
            photoImageView.setImageBitmap(bitmap);
//            相片
            if(photoLayout.getVisibility()==View.GONE)
                photoLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Wires the back button, the ear-number button and the part-spinner behaviour.
     */
    @Override
    protected void initEvent() {

        //返回按钮事件
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Handled in onClick, which opens the ear-number input screen.
        earNumButton.setOnClickListener(this);

        //照片事件
        partSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A Spinner also reports its initial selection. That selection is a non-head part,
                // so no camera starts then, but the ear-number toast can appear if no ear number
                // is set yet.
                if(earNumView.getText().toString().trim().equals("点击输入耳号")||earNumView.getText().toString().isEmpty()){
                    android.widget.Toast.makeText(getApplicationContext(), "请先输入耳号", android.widget.Toast.LENGTH_SHORT).show();
                }else {
                    String part = partList.get(i);
                    // Only a move from a non-head part to a head part reacts. Head-to-head or
                    // head-to-other switches just change the selection, and the next photo button
                    // press decides the camera.
                    if ((!currentPart.contains("头部")) && part.contains("头部")) {
                        // A current system-camera photo (photoMode 0) would be replaced, so the
                        // user confirms first. Otherwise the face camera opens at once.
                        if (photoMode == 0)
                            showCameraWarning(part);
                        else {
                            currentPart = part;
                            imageBaseName = earNumView.getText().toString() + "-" + buildImageName();
                            imageFileName = imageBaseName + "-" + DateUtil.getTimeStamp() + ".jpg";
                            part = partSpinner.getSelectedItem().toString();
                            Intent intent = new Intent(ImgAddActivity.this, PhotoTestActivity.class);
                            intent.putExtra("part", imageBaseName);
                            File file = new File(APIContants.imageCachePath);
//            是否有此路径，若没有则创建该路径
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            startActivityForResult(intent, 1);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Asks before switching to the face camera. Confirming hides the current preview, records the
     * new part, builds a fresh name and launches PhotoTestActivity with request 1. Cancelling
     * leaves currentPart unchanged, while the spinner keeps showing the newly chosen head part.
     */
    private void showCameraWarning(final String part)
    {
        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("提示");
        alertBuilder.setMessage("将使用牛脸相机，并清除当前照片，是否继续？");

        alertBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Hiding the preview makes the old photo disappear until onActivityResult shows
                // the new one, which turns the area visible again.
                photoLayout.setVisibility(View.GONE);
                currentPart = part;
                imageBaseName = earNumView.getText().toString() + "-" + buildImageName();
                imageFileName= imageBaseName + "-" + DateUtil.getTimeStamp() + ".jpg";
                Intent intent = new Intent(ImgAddActivity.this, PhotoTestActivity.class);
                intent.putExtra("part", imageBaseName);
                File file = new File(APIContants.imageCachePath);
//            是否有此路径，若没有则创建该路径
                if (!file.exists()) {
                    file.mkdirs();
                }
                startActivityForResult(intent, 1);
            }
        });
        alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertBuilder.show();
    }

    /**
     * Validates like the draft path, builds the upload string and folder, then posts the record on
     * a worker thread. The handler receives the outcome and shows it.
     */
    private void saveImage() {
        if(dateEdit.getText().toString().equals("")) {
            toast("拍照时间不能为空!");
        }else {
            if (photographerEdit.getText().toString().equals("")) {
                toast("拍照人不能为空!");
            }else {
                if (earNumView.getText().toString().equals("点击输入耳号") || earNumView.getText().toString().equals("")) {
                    toast("耳号不能为空!");
                }else {
                    if((earNumView.getText().toString().indexOf(",")>0) || (earNumView.getText().toString().indexOf(";")>0) || (earNumView.getText().toString().indexOf("、")>0) || (earNumView.getText().toString().trim().indexOf(" ")>0)){
                        toast("只能录入单头牛");
                    } else {
                        if (imageFileName.equals(""))
                            toast("图片不能为空!");
                        else {
                            // Reset before each attempt so a retry after failure does not repeat
                            // names. Each name in uploadList gets a trailing bar.
                            imageUrls = "";
                            for (int i = 0; i < uploadList.size(); i++) {
                                LogUtil2.logVerbose(uploadList.get(i).toString());
                                imageUrls += uploadList.get(i)+"|";
                            }
                            if(!imageUrls.equals("")){
                                // Drops the trailing bar, e.g. "a.jpg|b.jpg|" becomes
                                // "a.jpg|b.jpg".
                                imageUrls = imageUrls.substring(0,imageUrls.length()-1);
                            }
                            final String imgType = imgTypeSpinner.getSelectedItem().toString();
                            final String imgPart = partSpinner.getSelectedItem().toString();
                            // The farm code adds a subfolder, e.g. code F01 gives
                            // "/Upload/Document/Image/F01/". An empty code keeps the base folder.
                            uploadPath = "/Upload/Document/Image/";
                            if(!APIContants.Curren_FarmInfo.FarmCode.equals("")) {
                                uploadPath = "/Upload/Document/Image/" + APIContants.Curren_FarmInfo.FarmCode.toString() + "/";
                            }
                            // The dialog stays up until the handler cancels it for any outcome,
                            // and it cannot be closed by a touch outside it.
                            progressDialog = new ProgressDialog(ImgAddActivity.this);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setCancelable(true);
                            progressDialog.setMessage("正在保存信息,请稍候...");
                            progressDialog.show();

                        /**
                         * 参数：
                         ImgEarNo           耳号
                         ImgType            照片类型
                         ImageUrl           图片名称
                         Imgpart            部位
                         Imgtitle           标题
                         ImgDescript        描述
                         ImgDate            拍摄日期
                         ImgRemark          备注
                         UserID             操作人ID
                         Farm_Id            牧场ID
                         Longitude          经度
                         Latitude           纬度
                         Logkey
                         */
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        // The request runs off the main thread, because
                                        // HttpUtil.postRequest returns only after the response
                                        // body is read.
                                        String url = APIContants.API_BASE + APIContants.API_AddImgInfo;


                                        // All values are strings. Fields that were never filled,
                                        // such as coordinates without a fix or herd figures in
                                        // edit mode, go in as null.
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("ImgEarNo", earNumView.getText().toString());
                                        params.put("ImgType", imgType);
                                        params.put("ImageUrl", imageFileName);
                                        params.put("MonthAge", monthAge);
                                        params.put("LactationNumber", lactationNumber);
                                        params.put("DayAge", dayAge);
                                        params.put("Imgpart", imgPart);
                                        params.put("Imgtitle", titleEdit.getText().toString());
                                        params.put("Imgphotouser", photographerEdit.getText().toString());
                                        params.put("ImgDescript", descriptionEdit.getText().toString());
                                        params.put("ImgRemark", remarkEdit.getText().toString());
                                        params.put("ImgDate", dateEdit.getText().toString());

                                        params.put("UserID", APIContants.Userid);
                                        params.put("UserTrueName", APIContants.User_TrueName);
                                        params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);

                                        //经纬度
                                        params.put("Longitude", longitude);
                                        params.put("Latitude", latitude);
                                        params.put("Logkey", APIContants.loginKey);

                                        String postResult = HttpUtil.postRequest(url, params);

                                        Log.i("hello", "获取照相的接口" + postResult);

                                        // The parsed result is kept in the result field. The
                                        // branch below checks only its error flag.
                                        result = ResultParser.parseSuccessFlag(postResult);

                                        // An error flag of 1 counts as success. Photo files upload
                                        // only after the record is accepted, and only when new
                                        // photos exist, so an edit without a new capture sends the
                                        // fields alone.
                                        if (result.getErrFlag() == 1) {

                                            if(!imageUrls.equals("")) {
                                                Log.i("hello", "图片的string = " + imageUrls);
                                                FileUploader.uploadPhotos(imageUrls,
                                                        APIContants.Curren_FarmInfo.FarmID,
                                                        earNumView.getText().toString(),
                                                        uploadPath,
                                                        imageBaseName,
                                                        target,
                                                        saveFlag,
                                                        imgPart);
                                            }
                                            // Sends the current imgCache so the handler can delete
                                            // the matching local draft in edit mode. Outside edit
                                            // mode it may be null and is not read.
                                            Message msg = new Message();
                                            msg.getData().putSerializable("info",imgCache);
                                            msg.what = 1;
                                            handler.sendMessage(msg);
                                        } else {
                                            // The server rejected the record. The handler closes
                                            // the screen after the failure toast.
                                            Message msg = new Message();
                                            msg.what = 0;
                                            handler.sendMessage(msg);

                                        }

                                    } catch (Exception e) {
                                        // Any exception, from the network call or from parsing,
                                        // maps to -1. The handler then keeps the screen open so
                                        // the user can retry.
                                        Message msg = new Message();
                                        msg.what = -1;
                                        handler.sendMessage(msg);
                                    }

                                }
                            }).start();

                        }
                    }
                }
            }
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outBundle)
    {
        super.onSaveInstanceState(outBundle);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedBundle)
    {
        super.onRestoreInstanceState(savedBundle);
    }

    public static Intent buildViewIntent(String filepath){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(filepath);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "image/*");

        return intent;

    }
    /**
     * Shared by saveImage and the ear-number lookup. Each creates a new dialog and cancels it when
     * its work ends.
     */
    ProgressDialog progressDialog;
    ResultData result;
    /**
     * Runs on the main thread, so the worker thread reports here instead of touching the dialog
     * itself. what is 1 for accepted, 0 for rejected, -1 for an exception.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The dialog closes first, whatever the outcome.
            if(progressDialog!=null && progressDialog.isShowing()){
                progressDialog.cancel();
            }
            switch(msg.what) {
                case 1:
                    ImgCache info = (ImgCache) msg.getData().getSerializable("info");
                    // After an edit upload succeeds, the local draft row with the same id is
                    // removed so it is not sent again.
                    if(getIntent().getStringExtra("mode").equals("edit")){
                        DataSupport.deleteAll(ImgCache.class,"id = ?",info.getID()+"");
                    }
                    toast("上传成功!");
                    finish();
                    break;
                case 0:
                    toast("保存失败!");
                    finish();
                    break;
                // Only the exception outcome keeps the activity open. Rejection (0) closes it
                // after the toast.
                case -1:
                    toast("保存失败!");
                    break;
                case 2:
                    toast("保存失败!");
                    break;
            }
        }
    };


    public void toast(String msg) {
        android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps the selected type and part labels to short codes joined by "-". For example, the
     * calving type with the head-front part gives "Calving-HM". The first type label has no code,
     * so left side alone gives just "L".
     */
    private String buildImageName(){
        String type = imgTypeSpinner.getSelectedItem().toString();
        String part = partSpinner.getSelectedItem().toString();
        String typeFlag = "";
        String partFlag = "";


        if(type.equals("入群照片"))
            typeFlag = "Entry";
        else if(type.equals("产犊照片"))
            typeFlag = "Calving";
        else if(type.equals("流产照片"))
            typeFlag = "Abortion";
        else if(type.equals("离群照片"))
            typeFlag = "Exit";


        if(part.equals("左侧"))
            partFlag = "L";
        else if(part.equals("右侧"))
            partFlag = "R";
        else if(part.equals("头部（左脸）"))
            partFlag = "HL";
        else if(part.equals("头部（正脸）"))
            partFlag = "HM";
        else if(part.equals("头部（右脸）"))
            partFlag = "HR";
        else if(part.equals("尾部"))
            partFlag = "B";
        else if(part.equals("其他"))
            partFlag = "O";

        // With no type code, the leading "-" is omitted, so names never start with a dash.
        if(!typeFlag.equals(""))
            return typeFlag+"-"+partFlag;
        else
            return partFlag;
    }

    @Override
    public void onClick(View v) {
        // Only the ear-number button is registered with this listener.
        switch (v.getId()) {
            case R.id.imgadd_btn_erhao:

                // The existing ear number is passed as "data" so the input screen can show it. The
                // prompt text is not passed.
                Intent intent = new Intent(this, RemarkFragment.class);
                intent.putExtra("field_type","imgadd_EarNum");
                String curData = earNumView.getText().toString();
                if (!curData.equals("点击输入耳号")) {
                    intent.putExtra("data", curData);
                }

                // Request 12 pairs with result code 226 in onActivityResult.
                startActivityForResult(intent, 12);
                break;
        }

    }
    /**
     * Branches on resultCode first: RESULT_OK from the system camera, 10 from PhotoTestActivity,
     * and 226 from the ear-number screen. requestCode is checked only inside the last two cases.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DateUtil.getDateString();

        switch(resultCode) {
            // Every RESULT_OK is treated as a system-camera photo whatever the request code, and
            // imageFileName still holds the name chosen before launch.
            case Activity.RESULT_OK:		// 如果结果是OK，说明是通过相机拿到的照片
                saveFlag = "0";
                photoMode = 0;
                photoCount++;
                if(imagePaths.equals("")){
                    imagePaths = imageFileName;
                } else {
                    imagePaths += "|"+ imageFileName;
                }
                // Each photo taken during this session is queued for upload. Earlier photos stay
                // in the list when a new one replaces the preview.
                uploadList.add(imageFileName);

                Bitmap bitmap;
                bitmap = AsyncImageLoaders.getPicByPath(APIContants.imageCachePath, imageFileName);
                photoImageView.setImageBitmap(bitmap);

                if(photoLayout.getVisibility()==View.GONE)
                    photoLayout.setVisibility(View.VISIBLE);

                break;

            // Face-camera result: the returned "path" extra replaces imageFileName. Any exception
            // here is only logged, which leaves the form unchanged.
            case 10:
                if(requestCode==1){
                    saveFlag = "1";
                    try {

                        photoMode = 1;
                        // PhotoTestActivity's returned name is used as a file name under
                        // imageCachePath when the preview loads.
                        imageFileName = data.getStringExtra("path");
                        photoCount++;
                        if(imagePaths.equals("")){
                            imagePaths = imageFileName;
                        } else {
                            imagePaths += "|"+ imageFileName;
                        }
                        uploadList.add(imageFileName);

                        bitmap = AsyncImageLoaders.getPicByPath(APIContants.imageCachePath, imageFileName);
                        photoImageView.setImageBitmap(bitmap);

                        if(photoLayout.getVisibility()==View.GONE)
                            photoLayout.setVisibility(View.VISIBLE);

                    }catch (Exception e){

                        e.printStackTrace();
                    }
                }
                break;

            // Ear-number result: shows the new number and fetches that cow's herd figures from the
            // server.
            case 226:
                if (requestCode == 12) {
                    earNumView.setText(data.getStringExtra("imgadd_EarNum"));
                    progressDialog = new ProgressDialog(ImgAddActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(true);
                    progressDialog.setMessage("正在保存信息,请稍候...");
                    progressDialog.show();
                    // The ear number goes to the server as a query parameter, with the login key
                    // and farm id. Network failure shows a toast and leaves the herd fields as
                    // they were.
                    OkHttpUtils.get().url(APIContants.API_BASE + "Events/GetCowInfoByEarNum.ashx?").addParams("Logkey", APIContants.loginKey)
                            .addParams("Farm_Id", APIContants.Curren_FarmInfo.FarmID)
                            .addParams("EarNum", data.getStringExtra("imgadd_EarNum"))
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (progressDialog != null)
                            progressDialog.cancel();
                            toast("网络连接失败！");
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            Log.d("tag1",response.replace("\\",""));
                            String newResponse = response.replace("\\","");
                            // The body is a JSON string quoted as JSON. Removing backslashes and
                            // then the first and last character unwraps it; for example
                            // "{\"Cow_Id\":\"5\"}" becomes {"Cow_Id":"5"}.
                            newResponse = newResponse.substring(1,newResponse.length()-1);
                            try{
                                Gson gson = new Gson();
                                // Fills cowId and the herd fields that saveImage sends. A
                                // malformed body lands in the catch, which cancels the dialog and
                                // shows the exception text.
                                CowInfoData cowInfoData = gson.fromJson(newResponse.replace("\\",""), CowInfoData.class);
                                cowId = cowInfoData.getCow_Id();
                                lactationNumber = cowInfoData.getLactationNumber();
                                monthAge =cowInfoData.getMonthAge();
                                dayAge = cowInfoData.getDayAge();

                                if (progressDialog != null)
                                    progressDialog.cancel();

                            }catch (Exception e){
                                e.printStackTrace();
                                if (progressDialog != null)
                                    progressDialog.cancel();
                                showToast(e.toString());

                            }
                        }
                    });
                }
                break;
        }
    }
    /**
     * Both overrides hand the activity itself to the base class. prepareData reads preferences
     * through getActivity().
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
     * Back always asks for confirmation and closes only on confirm, without calling super. Typed
     * data is not saved on the way out.
     */
    @Override
    public void onBackPressed() {
            alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle("提示");
            alertBuilder.setMessage("当前页面未保存，是否继续退出？");
            alertBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertBuilder.show();
    }
}
