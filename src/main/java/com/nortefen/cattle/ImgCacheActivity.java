/*
 * Lists the current user's locally stored draft photo records (ImgCache rows read through
 * LitePal), and lets the user add or edit one in ImgAddActivity, delete the checked ones, or
 * upload them all. Uploading starts one background thread per record: the thread posts the
 * record's metadata, uploads the image file when the server accepts it, then sends uploadHandler a
 * message with an outcome code and a running count. The handler runs on the UI thread, advances
 * the progress dialog, and either deletes the uploaded row and reloads the list or flags the
 * record so its error text shows. imgCacheList, totalCount and uploadedCount are shared by the
 * dialog code, the threads and the handler.
 */
package com.nortefen.cattle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.ImgCache;
import com.nortefen.bean.ResultData;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.HttpUtil;
import network.ResultParser;

import org.litepal.crud.DataSupport;

import util.FileUploader;
import util.LogUtil2;

import widget.TitleLayout;

/**
 * 上传照片
 */
public class ImgCacheActivity extends BasicActivity {

    /**
     * ButterKnife.bind in onCreate fills these through ImgCacheActivity$$ViewBinder, so they must
     * stay non-private and keep these names.
     */
    @Bind(R.id.rv_imgCache_list)
    RecyclerView rvImgCacheList;
    @Bind(R.id.bt_imgcache_delete)
    Button btImgcacheDelete;
    @Bind(R.id.bt_imgcache_upload)
    Button btImgcacheUpload;
    @Bind(R.id.iv_cow_camera)
    ImageView ivCowCamera;
    private ImgCacheAdapter adapter;
    /**
     * reloadDraftImages replaces this reference with a new list instead of refilling it. The
     * adapter and its click listeners therefore only see fresh data once a new adapter is built,
     * which is why every reload is followed by one.
     */
    private ArrayList<ImgCache> imgCacheList = new ArrayList<>();

    String hintText = "";
    String tagText = "";
    String separator = "";
    /**
     * Set on the UI thread by uploadImage just before each thread starts, and read by that thread
     * when it uploads the file.
     */
    String imageDirectory = "";
    ProgressDialog progressDialog;
    TextView progressText;
    ProgressBar progressBar;
    Dialog uploadDialog;
    /**
     * Number of records when the upload was confirmed. It is the denominator for the percentage
     * and the value at which the dialog closes.
     */
    int totalCount;
    /**
     * Incremented by each background upload thread when its upload ends. The handler compares
     * it with totalCount to close the progress dialog.
     */
    int uploadedCount = 0; //上传完成了多少张

    ResultData result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cattle_imgcache);
        // The views are bound before init() so the fields are already set when init() runs.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("上传照片");
        reloadDraftImages();
    }

    /**
     * Loads the rows with draft "1" for the logged-in user (APIContants.Userid). clear() empties
     * the old list object, which the current adapter still points at, before the field is
     * reassigned.
     */
    private void reloadDraftImages() {
        imgCacheList.clear();
        ArrayList<ImgCache> list = (ArrayList<ImgCache>) DataSupport.where("draft= ? and UserID = ?", "1", APIContants.Userid).find(ImgCache.class);
        if(list!=null){
            imgCacheList = list;
        }

        // The field ends up holding this query's result. Callers must build a new adapter
        // afterwards to display it.
        imgCacheList = (ArrayList<ImgCache>) DataSupport.where("draft= ? and UserID = ?", "1", APIContants.Userid).find(ImgCache.class);
    }

    @Override
    protected void initContent() {
        adapter = new ImgCacheAdapter(this, imgCacheList); //（）里面是上下文和数据项
        rvImgCacheList.setLayoutManager(new LinearLayoutManager(this));
        rvImgCacheList.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        // Request code 22 is handled in onActivityResult, which reloads the list when
        // ImgAddActivity returns.
        ivCowCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImgCacheActivity.this, ImgAddActivity.class);
                intent.putExtra("mode", "new");
                startActivityForResult(intent, 22);
            }
        });
        btImgcacheDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The select flags read here are set by each row's checkbox listener. Rows are
                // deleted by ID, then the list is reloaded and a new adapter is built so the
                // deleted rows disappear.
                for(ImgCache obj : imgCacheList) {
                    if(obj.isSelect()) {
                        DataSupport.deleteAll(ImgCache.class, "id = ?", obj.getID()+"");
                    }
                }
                reloadDraftImages();
                adapter = new ImgCacheAdapter(ImgCacheActivity.this, imgCacheList);
                rvImgCacheList.setLayoutManager(new LinearLayoutManager(ImgCacheActivity.this));
                rvImgCacheList.setAdapter(adapter);
            }
        });

        btImgcacheUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmUpload("是否上传所有照片？");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded whatever resultCode is, so even a cancelled add or edit refreshes
        // the list.
        switch(requestCode) {
            case 11: //修改照片回调
            case 22: //新增后回调
                reloadDraftImages();
                adapter = new ImgCacheAdapter(ImgCacheActivity.this, imgCacheList);
                rvImgCacheList.setLayoutManager(new LinearLayoutManager(ImgCacheActivity.this));
                rvImgCacheList.setAdapter(adapter);
                break;
            default: break;
        }
    }

    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }

    /**
     * Binds rows from the images list passed in, while both click listeners index the outer
     * imgCacheList field. The two refer to the same list because a new adapter is created after
     * each reload.
     */
    class ImgCacheAdapter extends RecyclerView.Adapter<ImgCacheAdapter.ViewHolder> {

        private List<ImgCache> images;
        private Context context;

        public class ViewHolder extends RecyclerView.ViewHolder {

            public CheckBox checkBox;
            public ImageView image;
            public TextView title, earNum, partText, typeText, errorText;
            public LinearLayout container;

            public ViewHolder(View view) {
                super(view);
                checkBox = (CheckBox) view.findViewById(R.id.cb_isselect);
                image = (ImageView) view.findViewById(R.id.iv_cow_image);
                title = (TextView) view.findViewById(R.id.tv_img_title);
                earNum = (TextView) view.findViewById(R.id.tv_cow_earnum);
                partText = (TextView) view.findViewById(R.id.tv_cow_part);
                typeText = (TextView) view.findViewById(R.id.tv_img_type);
                errorText = (TextView) view.findViewById(R.id.tv_error_message);
                container = (LinearLayout) view.findViewById(R.id.ll_imgcache);
            }
        }

        public ImgCacheAdapter(Context context, ArrayList<ImgCache> images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_rv_imgcache_list, parent, false);
            final ViewHolder holder = new ViewHolder(v);
            // Tapping a row opens ImgAddActivity in edit mode with the record as an extra, using
            // request code 11.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getAdapterPosition(); //先得到position，使用final ViewHolder的方式
                    ImgCache imageInfo = imgCacheList.get(position);
                    Intent intent = new Intent(ImgCacheAdapter.this.context, ImgAddActivity.class);
                    intent.putExtra("imageInfo", imageInfo);
                    intent.putExtra("mode", "edit");
                    startActivityForResult(intent, 11);
                }
            });
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int position = holder.getAdapterPosition(); //先得到position，使用final ViewHolder的方式
                    // NO_POSITION means the holder is not tied to an item right now. Returning
                    // early avoids calling get(-1).
                    if (position == RecyclerView.NO_POSITION) return;
                    ImgCache imageInfo = imgCacheList.get(position);
                    if(isChecked) {
                        imageInfo.setSelect(true);
                    } else {
                        imageInfo.setSelect(false);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The image is loaded from APIContants.imageCachePath followed by the stored ImageUrl.
            // The error text is shown when isSuccess is true, which is the flag markFailed sets
            // after a failed or erroring upload.
            ImgCache imageInfo = images.get(position);
            /*这里要显示图片，然后添加的时候只存储图片地址啥的*/
            Glide.with(context).load(APIContants.imageCachePath+imageInfo.getImageUrl()).into(holder.image);
            holder.title.setText(imageInfo.getImgtitle());
            holder.earNum.setText(imageInfo.getImgEarNo());
            holder.partText.setText(imageInfo.getImgpart());
            holder.typeText.setText(imageInfo.getImgType());
            holder.checkBox.setChecked(imageInfo.isSelect());
            if (imageInfo.isSuccess()) {
                holder.errorText.setVisibility(View.VISIBLE);
            } else {
                holder.errorText.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }

    /**
     * Builds the server directory, then does all network work on a new thread. Example: FarmCode
     * "F01" gives "/Upload/Document/Image/F01/", and an empty FarmCode gives
     * "/Upload/Document/Image/".
     */
    private void uploadImage(final ImgCache imgCache) {
        imageDirectory = "/Upload/Document/Image/";
        if (!APIContants.Curren_FarmInfo.FarmCode.equals(""))
            imageDirectory = "/Upload/Document/Image/" + APIContants.Curren_FarmInfo.FarmCode.toString() + "/";
        // One thread is started per record and they run at the same time, so handler messages
        // arrive in the order the uploads finish, not in list order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String urlString = APIContants.API_BASE + APIContants.API_AddImgInfo;
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("ImgEarNo", imgCache.getImgEarNo());
                    params.put("ImgType", imgCache.getImgType());
                    params.put("ImageUrl", imgCache.getImageUrl());
                    params.put("MonthAge", imgCache.getMonthAge());
                    params.put("LactationNumber", imgCache.getLactationNumber());
                    params.put("DayAge", imgCache.getDayAge());
                    params.put("Imgpart", imgCache.getImgpart());
                    params.put("Imgtitle", imgCache.getImgtitle());
                    params.put("Imgphotouser", imgCache.getImgphotouser());
                    params.put("ImgDescript", imgCache.getImgDescript());
                    params.put("ImgRemark", imgCache.getImgRemark());
                    params.put("ImgDate", imgCache.getImgDate());
                    params.put("UserID", imgCache.getUserID());
                    params.put("UserTrueName", imgCache.getUserTrueName());
                    params.put("Farm_Id", imgCache.getFarm_Id());
                    params.put("Longitude", imgCache.getLongitude());
                    params.put("Latitude", imgCache.getLatitude());
                    params.put("Logkey", APIContants.loginKey);
                    params.put("target", imgCache.getTarget());
                    params.put("isSave", imgCache.getIsSave());
                    // A blocking request, which is why this runs off the UI thread.
                    String results = HttpUtil.postRequest(urlString, params);
                    LogUtil2.logVerbose("获取照相的接口" + results);
                    ResultData result = ResultParser.parseSuccessFlag(results);
                    // ErrFlag 1 means the metadata was accepted. The file upload is then attempted
                    // only when ImageUrl is non-empty, and the outcome code 1 is sent either way.
                    // Any other flag sends code 0.
                    if (result.getErrFlag() == 1) {
                        if (!imgCache.getImageUrl().equals("")) {
                            // Example: ear number 123, type 入群照片, part 左侧 gives "123-Entry-L".
                            String imageRealName = imgCache.getImgEarNo() + "-" + buildImageFileName(imgCache); //根据前辍获得对应的字母
                            FileUploader.uploadPhotos(imgCache.getImageUrl(), APIContants.Curren_FarmInfo.FarmID, imgCache.getImgEarNo(), imageDirectory, imageRealName, imgCache.getTarget(), imgCache.getIsSave(), imgCache.getImgpart()); //这里是上传图片
                        }
                        Message message = new Message();
                        message.what = 1;
                        message.getData().putSerializable("info", imgCache);
                        // The count comes from the synchronized counter, so concurrent threads
                        // each get a distinct value from 1 to totalCount. Whichever message
                        // carries totalCount closes the dialog.
                        message.getData().putInt("size", nextUploadedCount());
                        uploadHandler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.getData().putSerializable("info", imgCache);
                        message.getData().putInt("size", nextUploadedCount());
                        message.what = 0;
                        uploadHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // The handler's -1 branch updates the progress bar like the other branches.
                    Message message = new Message();
                    // Any exception in the thread, including a network or parsing failure or a
                    // null field reaching equals, is reported as code -1.
                    message.what = -1;
                    message.getData().putSerializable("info", imgCache);
                    message.getData().putInt("size", nextUploadedCount());
                    uploadHandler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Synchronized on the activity so that increments from several upload threads are not lost.
     * confirmUpload resets the counter to 0 before any thread starts.
     */
    private synchronized int nextUploadedCount() {
        return ++uploadedCount;
    }

    /**
     * Matches by ID rather than by object, so it still finds the record after a success message
     * has reloaded imgCacheList with new objects. setSuccess(true) is the flag onBindViewHolder
     * uses to show the error text.
     */
    private void markFailed(ImgCache info) {
        for (ImgCache item : imgCacheList) {
            if ((item.getID() + "").equals(info.getID() + "")) {
                item.setSuccess(true);
            }
        }
    }

    /**
     * progressText and progressBar are stored in fields for the handler. This runs before any
     * thread starts, so they are set by the time the first message arrives.
     */
    protected void showUploadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.download, null);
        progressText = (TextView) v.findViewById(R.id.textView);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        builder.setView(v);
        uploadDialog = builder.show();
    }

    /**
     * Maps the type and part labels to codes. An unmatched type drops the type prefix, and an
     * unmatched part leaves the part empty. Example: type 流产照片 and part 尾部 give "Abortion-B"; an
     * unmatched type with part 其他 gives "O"; both unmatched give "".
     */
    private String buildImageFileName(ImgCache imageInfo) {
        String imgType = imageInfo.getImgType();
        String imgpart = imageInfo.getImgpart();
        String typeCode = "";
        String partCode = "";
        if (imgType.equals("入群照片")) {
            typeCode = "Entry";
        } else if (imgType.equals("产犊照片")) {
            typeCode = "Calving";
        } else if (imgType.equals("流产照片")) {
            typeCode = "Abortion";
        } else if (imgType.equals("离群照片")) {
            typeCode = "Exit";
        }

        if (imgpart.equals("左侧")) {
            partCode = "L";
        } else if (imgpart.equals("右侧")) {
            partCode = "R";
        } else if (imgpart.equals("头部")) {
            partCode = "H";
        } else if (imgpart.equals("尾部")) {
            partCode = "B";
        } else if (imgpart.equals("其他")) {
            partCode = "O";
        }

        if (!typeCode.equals("")) {
            return typeCode + "-" + partCode;
        } else {
            return partCode;
        }
    }

    /**
     * Every record in the list is uploaded, not only the checked ones. An empty list shows a toast
     * and starts no dialog or threads.
     */
    protected void confirmUpload(String message) { //传入一个string
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("上传");
        builder.setMessage(message);
        builder.setPositiveButton("上传",
                new DialogInterface.OnClickListener() {@Override
                public void onClick(DialogInterface dialog, int which) {

                    // Both counters are reset before any thread starts, so each run counts from 1
                    // again.
                    totalCount = imgCacheList.size();
                    uploadedCount = 0;
                    if (imgCacheList.size() > 0) {
                        showUploadDialog(); //上传图片的弹框
                        for (ImgCache imageInfo : imgCacheList) {
                            if (imgCacheList.size() > 0) { //这个判断有啥用
                                uploadImage(imageInfo);
                            }
                        }
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("没有选中项");
                            }
                        });
                    }
                }

        }
        );

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Created in a field initializer while the activity is built on the main thread, so it handles
     * messages on the UI thread, where touching views is allowed. Every outcome advances the
     * progress by the count carried in the message. Example: totalCount 4 and size 3 give
     * (3/4)*100 = 75%.
     */
    Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (progressDialog != null) {
                if (progressDialog.isShowing())
                    progressDialog.cancel();
            }
            switch (msg.what) {
                case 1:
                    int position = msg.getData().getInt("size");
                    progressBar.setMax(totalCount);
                    progressBar.setProgress(position);
                    int value = (int) (((float) position / totalCount) * 100);
                    progressText.setText("已上传" + value + "%");
                    // Because the count rises with every reply whatever its outcome, the dialog
                    // closes after the last reply even if some uploads failed.
                    if (progressBar.getProgress() == totalCount) {
                        progressText.setText("上传完成");
                        uploadDialog.dismiss();
                    }
                    showToast("保存成功!");
                    // The uploaded row is deleted by ID, then the list is reloaded and a new
                    // adapter is built, so successful records leave the screen one by one.
                    DataSupport.deleteAll(ImgCache.class, "id = ?", ((ImgCache) msg.getData().getSerializable("info")).getID() + "");
                    reloadDraftImages();
                    adapter = new ImgCacheAdapter(ImgCacheActivity.this, imgCacheList);
                    rvImgCacheList.setLayoutManager(new LinearLayoutManager(ImgCacheActivity.this));
                    rvImgCacheList.setAdapter(adapter);
                    break;
                case 0:
                    int select = msg.getData().getInt("size");
                    progressBar.setMax(totalCount);
                    progressBar.setProgress(select);
                    int val = (int) (((float) select / totalCount) * 100);
                    progressText.setText("已上传" + val + "%");
                    if (progressBar.getProgress() == totalCount) {
                        progressText.setText("上传完成");
                        uploadDialog.dismiss();
                    }
                    showToast("保存失败!");
                    ImgCache cache = (ImgCache) msg.getData().getSerializable("info");
                    markFailed(cache);
                    // The list is not reloaded here. Notifying the current adapter is enough to
                    // redraw the rows that markFailed has just flagged.
                    adapter.notifyDataSetChanged();
                    break;
                case -1:
                    int done = msg.getData().getInt("size");
                    progressBar.setMax(totalCount);
                    progressBar.setProgress(done);
                    progressText.setText("已上传" + (int) (((float) done / totalCount) * 100) + "%");
                    if (progressBar.getProgress() == totalCount) {
                        progressText.setText("上传完成");
                        uploadDialog.dismiss();
                    }
                    showToast("网络数据错误!");
                    ImgCache cache2 = (ImgCache) msg.getData().getSerializable("info");
                    markFailed(cache2);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closing dialogs that are still showing keeps their windows from outliving the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null)
            progressDialog.cancel();
        if (uploadDialog != null)
            uploadDialog.dismiss();
    }
}
