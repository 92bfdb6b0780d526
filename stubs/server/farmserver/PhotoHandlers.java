/*
 * Part of the stand-in for the farm's server (see FarmServer): cow photos and crash reports. A
 * photo's record (AddImgInfo) and its file (AppUploadFilePost) meet in the cowPhotos table: one row
 * a file, with Photo_Id, Farm_Id, Cow_Id, EarNum, TakePhotoDate, PhotoMarker (who took it), ImgType,
 * Imgpart, Imgtitle, FileName (the name the phone gave it) and Data (the file's bytes in base64,
 * empty until the file arrives), which the cow's file (CowHandlers) lists and serves to the image
 * loader. Every answer is computed from the Store.
 */
package farmserver;

import com.google.gson.JsonObject;

import java.util.Base64;

import static farmserver.FarmServer.Reply;
import static farmserver.Store.str;

final class PhotoHandlers {

    private PhotoHandlers() {
    }

    static void register(FarmServer server) {
        server.on("AddImgInfo.ashx", PhotoHandlers::addImgInfo);
        server.on("AppUploadFilePost.ashx", PhotoHandlers::uploadFile);
        server.on("AddExceInterface.ashx", PhotoHandlers::crashReport);
    }

    /** The farm's cow of that ear number, or null. */
    private static JsonObject cow(Store store, String farmId, String earNum) {
        for (JsonObject cow : store.findAll("cattle", "EarNum", earNum)) {
            if (str(cow, "Farm_Id").equals(farmId)) {
                return cow;
            }
        }
        return null;
    }

    /**
     * AddImgInfo.ashx (form post) ImgEarNo=&ImgType=&ImageUrl=&Imgpart=&Imgtitle=&ImgDescript=&ImgDate=
     * &Imgphotouser=&ImgRemark=&UserID=&Farm_Id=&Logkey=&...: a cowPhotos row for the farm's cow of
     * that ear number; {"Result":{"IsSuccess","Msg"}}, refused for an unknown login or ear number.
     */
    private static Reply addImgInfo(Req req, Store store) {
        if (store.userByLogkey(req.opt("Logkey")) == null) {
            return Reply.json(EntryHandlers.result(false, "验证失败，请重新登录"));
        }
        JsonObject cow = cow(store, req.get("Farm_Id"), req.get("ImgEarNo"));
        if (cow == null) {
            return Reply.json(EntryHandlers.result(false, "耳号" + req.get("ImgEarNo") + "不存在"));
        }
        JsonObject row = new JsonObject();
        row.addProperty("Photo_Id", store.nextId("cowPhotos", "Photo_Id"));
        row.addProperty("Farm_Id", req.get("Farm_Id"));
        row.addProperty("Cow_Id", str(cow, "Cow_Id"));
        row.addProperty("EarNum", str(cow, "EarNum"));
        row.addProperty("TakePhotoDate", req.get("ImgDate"));
        row.addProperty("PhotoMarker", req.get("Imgphotouser"));
        for (String field : new String[]{"ImgType", "Imgpart", "Imgtitle", "ImgDescript", "ImgRemark", "UserID"}) {
            row.addProperty(field, req.get(field));
        }
        row.addProperty("FileName", req.get("ImageUrl"));
        row.addProperty("Data", "");
        store.insert("cowPhotos", row);
        return Reply.json(EntryHandlers.result(true, "保存成功"));
    }

    /**
     * AppUploadFilePost.ashx (multipart) fileName=&Farm_Id=&EarNum=&Posturl=&Postname=&Imgpart=&Logkey=
     * and the file part "image": keeps the file in the cowPhotos row of that name (a new row of the
     * same cow when the record named another of its photos); text "上传成功", or 400 and the reason.
     * Only FileUploader.uploadPhotos (the cow photos) posts here.
     */
    private static Reply uploadFile(Req req, Store store) {
        Req.Upload file = req.files.get("image");
        JsonObject cow = cow(store, req.get("Farm_Id"), req.get("EarNum"));
        if (store.userByLogkey(req.opt("Logkey")) == null || file == null || cow == null) {
            return new Reply(400, "text/plain; charset=utf-8", "上传失败：未登录、无文件或耳号不存在");
        }
        JsonObject row = null;
        for (JsonObject photo : store.findAll("cowPhotos", "FileName", req.get("fileName"))) {
            if (str(photo, "Cow_Id").equals(str(cow, "Cow_Id"))) {
                row = photo;
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("Photo_Id", store.nextId("cowPhotos", "Photo_Id"));
            row.addProperty("Farm_Id", req.get("Farm_Id"));
            row.addProperty("Cow_Id", str(cow, "Cow_Id"));
            row.addProperty("EarNum", str(cow, "EarNum"));
            row.addProperty("TakePhotoDate", Store.now());
            row.addProperty("Imgpart", req.get("Imgpart"));
            row.addProperty("FileName", req.get("fileName"));
            store.insert("cowPhotos", row);
        }
        row.addProperty("Data", Base64.getEncoder().encodeToString(file.data));
        return Reply.text("上传成功");
    }

    /** AddExceInterface.ashx (form post) exec=: keeps a crash report (its lines joined by "|||"). */
    private static Reply crashReport(Req req, Store store) {
        if (req.get("exec").isEmpty()) {
            return Reply.json(EntryHandlers.result(false, "内容为空"));
        }
        JsonObject row = new JsonObject();
        row.addProperty("Report_Id", store.nextId("crashReports", "Report_Id"));
        row.addProperty("Content", req.get("exec"));
        row.addProperty("CreateDate", Store.now());
        store.insert("crashReports", row);
        return Reply.json(EntryHandlers.result(true, "保存成功"));
    }
}
