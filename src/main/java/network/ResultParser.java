/*
 * Turns JSON reply strings from the farm server into ResultData objects, with one static method
 * for each reply shape. Most methods build a JSONObject or JSONArray from the text, read fixed
 * keys with getString, copy each value into a bean and put the beans into one of ResultData's list
 * slots. The only state that outlives a call is the set of login fields written into APIContants
 * and the disease and prescription rows saved to the local LitePal database. Failure is reported
 * in several ways. Some methods return null for empty input or any exception. Some return an empty
 * ResultData. Some encode the outcome in errFlag as 1, 0 or 2, and some only store the raw reply
 * through setIsSuccess. Callers must therefore follow the convention of the method they call.
 */
package network;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.AlartInfo;
import com.nortefen.bean.AppUpdateInfo;
import com.nortefen.bean.BreedingProductCodeInfo;
import com.nortefen.bean.CBase_GroupInfo;
import com.nortefen.bean.CBase_WorkerInfo;
import com.nortefen.bean.CCattleEventDetialInfo;
import com.nortefen.bean.CCattleGroupAlertInfo;
import com.nortefen.bean.CCattleGroupDetialInfo;
import com.nortefen.bean.CCattleGroupEventInfo;
import com.nortefen.bean.CCowDataInfo;
import com.nortefen.bean.CCowPhotoInfo;
import com.nortefen.bean.CEventInfo;
import com.nortefen.bean.CFarmInfo;
import com.nortefen.bean.CMyDataInfo;
import com.nortefen.bean.CUserLoginInfo;
import com.nortefen.bean.Chufang;
import com.nortefen.bean.Customer;
import com.nortefen.bean.DiseaseName;
import com.nortefen.bean.DiseaseType;
import com.nortefen.bean.EnterGoods;
import com.nortefen.bean.EventsInfo;
import com.nortefen.bean.FemalCalf;
import com.nortefen.bean.Goods;
import com.nortefen.bean.GroupInfo;
import com.nortefen.bean.IsOnFarmBean;
import com.nortefen.bean.NewGroupInfo;
import com.nortefen.bean.OutListData;
import com.nortefen.bean.OuterData;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ScoreInfo;
import com.nortefen.bean.StockData;
import com.nortefen.bean.SwarmData;
import com.nortefen.bean.SysUserJio;
import com.nortefen.bean.WorkerInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import util.LogUtil2;

public class ResultParser {
	/**
	 * Reads the login reply. Its status object sits under Result, while the farm list sits at the
	 * top level under Farm_List. Empty or null input skips parsing and returns a ResultData with
	 * no login info. Any exception, including a missing key or a non-numeric farm count, returns
	 * null instead.
	 */
	public static ResultData parseLoginResult(String result) {
		// 构造返回数据
		ResultData resultObj = new ResultData();
		if (!TextUtils.isEmpty(result)) {
			try {
				ArrayList<CFarmInfo> arrayList = new ArrayList<CFarmInfo>();
				JSONObject totalObject = new JSONObject(result);
				JSONObject jsonObject = totalObject.getJSONObject("Result");

				// IsSuccess is compared as the string "1". Any other value, such as "0" or "true",
				// takes the else branch, which copies only Msg and the flag into the login info.
				String isSuccess = jsonObject.getString("IsSuccess");
				String Msg = jsonObject.getString("Msg");

				CUserLoginInfo lod = new CUserLoginInfo();

				if (isSuccess.equals("1")) {

					String User_TrueName = jsonObject.getString("User_TrueName");
					//user_id
					APIContants.Userid=jsonObject.getString("User_ID");
					// These are static fields, so every later reader sees the values from the
					// latest successful login. They are written before Farm_Count and Farm_List
					// are read, so a failure further down leaves the new values in place even
					// though this method then returns null.
					APIContants.MobileIMEI=jsonObject.getString("MobileIMEI");
					APIContants.StatusID=jsonObject.getString("StatusID");
					APIContants.User_TrueName=jsonObject.getString("User_TrueName");
					APIContants.Dept_Id=jsonObject.getString("Dept_Id");
					String loginKey = jsonObject.getString("loginKey");
					String farmCount = jsonObject.getString("Farm_Count");
					String loginMsg = jsonObject.getString("LoginMsg");
					String userMark = jsonObject.getString("UserMark");

					lod.setMsg(Msg);
					lod.setRealName(User_TrueName);
					// Integer.valueOf throws NumberFormatException for a Farm_Count such as "" or
					// "2.0". The catch below turns that into a null result, after the login info
					// object has already been partly filled.
					lod.setFarmCount(Integer.valueOf(farmCount));
					lod.setIsSuccess(isSuccess);
					lod.setLoginKey(loginKey);
					lod.setLoginMsg(loginMsg);
					lod.setUserMark(userMark);
					resultObj.setLoginInfo(lod);

					// Farm_List is read from the top-level object, not from Result. An empty array
					// gives an empty farm list, not null, and a missing array makes the whole
					// result null.
					JSONArray array = totalObject.getJSONArray("Farm_List");
					for (int i = 0; i < array.length(); i++) {
						CFarmInfo farmInfo = new CFarmInfo();
						JSONObject json = array.getJSONObject(i);
						farmInfo.FarmID = json.getString("Farm_Id");
						farmInfo.FarmName = json.getString("Farm_Name");
						farmInfo.FarmCode = json.getString("Farm_Code");
						farmInfo.JYStatus = json.getString("JYStatus");
						arrayList.add(farmInfo);
					}

					resultObj.setFarmList(arrayList);

				} else {

					lod.setMsg(Msg);
					lod.setIsSuccess(isSuccess);
					resultObj.setLoginInfo(lod);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Null here means the reply could not be parsed. The empty-input case instead
				// returns the fresh ResultData built above, so callers must handle both forms.
				resultObj = null;
			}
		}

		return resultObj;
	}

	/**
	 * Reads APPVersion from the reply and reports an update only when IsUpdate is exactly the
	 * string "true". Values such as "True", "1" or a JSON boolean read back under another spelling
	 * all count as no update.
	 */
	public static ResultData parseAppUpdateResult(String result) {

		ResultData resultObj = new ResultData();
		if (result != null && !"".equals(result)) {
			AppUpdateInfo appUpdateInfo = new AppUpdateInfo();
			// These defaults mean no update: an empty path, an empty version and IsUpdate false.
			// They are kept whenever the flag is not "true".
			appUpdateInfo.APKPath = "";
			appUpdateInfo.IsUpdate = false;
			appUpdateInfo.VersionInfo = "";
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(result);
				JSONObject objPRoot = jsonObject.getJSONObject("APPVersion");
				String strUpdate = objPRoot.getString("IsUpdate");
				if (strUpdate != null && "true".equals(strUpdate)) {
					String strAPK = objPRoot.getString("APKPath");
					String strVersion = objPRoot.getString("VersionInfo");
					appUpdateInfo.APKPath = strAPK;
					appUpdateInfo.IsUpdate = true;
					appUpdateInfo.VersionInfo = strVersion;
				}
				// This is reached only after APPVersion and its flag were read. If either is
				// missing, the empty catch skips this line, so the caller gets a non-null
				// ResultData with no update info. Null or empty input gives the same result.
				resultObj.setAppUpdateInfo(appUpdateInfo);
			} catch (Exception ex) {

			}
		}
		return resultObj;
	}

	/**
	 * 解析奶牛数据列表
	 * 
	 */
	public static ResultData parseMyDataDetails(String result) {
		// Null or empty input returns null, and so does any parse failure below. A valid reply
		// fills three Name/Value lists, one for each Details array.
		if (result == null || "".equals(result))
			return null;
		ResultData resultObj = new ResultData();
		try {
			ArrayList<CMyDataInfo> arrayList = new ArrayList<CMyDataInfo>();
			JSONObject root = new JSONObject(result);
			// Details1 goes to arrayList, Details2 to arrayList2 and Details3 to arrayList3. All
			// three arrays must be present, and every element needs both Name and Value, or the
			// whole result becomes null.
			JSONArray array = root.getJSONArray("Details1");

			for (int i = 0; i < array.length(); i++) {
				CMyDataInfo myDataInfo = new CMyDataInfo();

				JSONObject json = array.getJSONObject(i);
				myDataInfo.setKeyName(json.getString("Name"));
				myDataInfo.setKeyValue(json.getString("Value"));
				arrayList.add(myDataInfo);
			}
			resultObj.setArrayList(arrayList);
			ArrayList<CMyDataInfo> arrayList1 = new ArrayList<CMyDataInfo>();
			JSONArray arry = root.getJSONArray("Details2");
			for (int j = 0; j < arry.length(); j++) {
				CMyDataInfo myDataInfo1 = new CMyDataInfo();
				JSONObject json1 = arry.getJSONObject(j);
				myDataInfo1.setKeyName(json1.getString("Name"));
				myDataInfo1.setKeyValue(json1.getString("Value"));
				arrayList1.add(myDataInfo1);
			}
			resultObj.setArrayList2(arrayList1);
			ArrayList<CMyDataInfo> arrayList2 = new ArrayList<CMyDataInfo>();
			JSONArray arrays = root.getJSONArray("Details3");
			for (int k = 0; k < arrays.length(); k++) {
				CMyDataInfo myDataInfos = new CMyDataInfo();
				JSONObject jsons = arrays.getJSONObject(k);
				myDataInfos.setKeyName(jsons.getString("Name"));
				myDataInfos.setKeyValue(jsons.getString("Value"));
				// Entries named "发情牛" are parsed but not added, so arrayList3 can hold fewer items
				// than Details3. For example, four entries with one such name give three items.
				// parseEarlyWarningList drops the same name.
				if (!jsons.getString("Name").equals("发情牛")) {
					arrayList2.add(myDataInfos);
				}
			}
			resultObj.setArrayList3(arrayList2);

		} catch (Exception ex) {
			ex.printStackTrace();
			resultObj = null;
		}
		return resultObj;
	}

	/**
	 * 解析奶牛详情数据列表
	 * 
	 */
	public static ResultData parseCowDetail(String result) {
		// Returns null for null or empty input and for any failure. Otherwise it builds one
		// CCowDataInfo from BasicData, an event list from EventData and a photo list from
		// PhotoData.
		if (result == null || "".equals(result))
			return null;
		ResultData resultObj = new ResultData();
		try {
			JSONObject root = new JSONObject(result);
			Log.i("hello", "我来看看eventsids="+result);
			/* 基础数据 */
			JSONArray arrayJib = root.getJSONArray("BasicData");
			CCowDataInfo cowData = new CCowDataInfo();
			// BasicData entries are mapped by their position in the array, not by any name they
			// carry. Index 0 is CowID, 1 is CowEarNum, 2 is TaiNum, and so on up to 22, which is
			// IsZaichang. If an entry is inserted or removed on the server side, every later field
			// shifts. With only 10 entries, index 9 fills BreedDate and MiruDays through
			// IsZaichang are never assigned. Entries past index 22 fall through the switch and are
			// ignored.
			for (int i = 0; i < arrayJib.length(); i++) {
				JSONObject json = arrayJib.getJSONObject(i);
				switch (i) {
				case 0:
					cowData.CowID = json.getString("Value");
					break;
				case 1:
					cowData.CowEarNum = json.getString("Value");
					break;
				case 2:
					cowData.TaiNum = json.getString("Value");
					break;
				case 3:
					cowData.GroupCode = json.getString("Value");
					break;
				case 4:
					cowData.Jibuqi = json.getString("Value");
					break;
				case 5:
					cowData.BreedStatus = json.getString("Value");
					break;
				case 6:
					cowData.CowType = json.getString("Value");
					break;
				case 7:
					cowData.BrithDate = json.getString("Value");
					break;
				case 8:
					cowData.MonthAge = json.getString("Value");
					break;

				case 9:
					cowData.BreedDate = json.getString("Value");
					break;

				case 10:
					cowData.MiruDays = json.getString("Value");
					break;

				case 11:
					cowData.PeizhongDate = json.getString("Value");
					break;

				case 12:
					cowData.PeiciNum = json.getString("Value");
					break;

				case 13:
					cowData.LiuchanDays = json.getString("Value");
					break;

				case 14:
					cowData.IsStopPei = json.getString("Value");
					break;

				case 15:
					cowData.PeiDays = json.getString("Value");
					break;

				case 16:
					cowData.YujichanduDate = json.getString("Value");
					break;

				case 17:
					cowData.HealthStatus = json.getString("Value");
					break;

				case 18:
					cowData.YujiStopMilkDate = json.getString("Value");
					break;

				case 19:
					cowData.LastFabingDate = json.getString("Value");
					break;

				case 20:
					cowData.LiqunDate = json.getString("Value");
					break;

				case 21:
					cowData.LiqunDes = json.getString("Value");
					break;
				case 22:
					cowData.IsZaichang = json.getString("Value");
					break;
				}

			}
			// The cow object is stored even when BasicData is empty, in which case none of its
			// fields were assigned here.
			resultObj.setCowInfo(cowData);
			JSONArray array1 = root.getJSONArray("EventData");
			ArrayList<CEventInfo> arrayList = new ArrayList<CEventInfo>();
			// EventData rows go to arrayList. Creator fills eventPeople, CreateDate fills lurudate
			// and EventDesc fills eventcontent. Events_Id is kept on each row, and a missing key
			// in any row nulls the whole result.
			for (int i = 0; i < array1.length(); i++) {
				JSONObject jsonObject = array1.getJSONObject(i);
				CEventInfo eventInfo = new CEventInfo();
				eventInfo.eventname = jsonObject.getString("EventName");
				eventInfo.eventdate = jsonObject.getString("EventDate");
				eventInfo.eventPeople = jsonObject.getString("Creator");
				eventInfo.lurudate = jsonObject.getString("CreateDate");
				eventInfo.eventcontent = jsonObject.getString("EventDesc");
				eventInfo.Events_Id = jsonObject.getString("Events_Id");
				arrayList.add(eventInfo);
			}
			resultObj.setArrayList(arrayList);
			/* 相册数据 */
			ArrayList<CCowPhotoInfo> arrayList2 = new ArrayList<CCowPhotoInfo>();
			// PhotoData is required. A reply without it makes the method return null, even though
			// the cow data and events were already parsed and set.
			JSONArray arrayPhoto = root.getJSONArray("PhotoData");
			for (int j = 0; j < arrayPhoto.length(); j++) {
				JSONObject jsonObject = arrayPhoto.getJSONObject(j);
				CCowPhotoInfo photoInfo = new CCowPhotoInfo();
				photoInfo.MonthAge = jsonObject.getString("MonthAge");
				photoInfo.TakePhotoDate = jsonObject
						.getString("TakePhotoDate");
				photoInfo.PhotoMarker = jsonObject.getString("PhotoMarker");
				photoInfo.PhotoUrl = jsonObject.getString("PhotoUrl");
				arrayList2.add(photoInfo);
			}
			resultObj.setArrayList2(arrayList2);

		} catch (Exception ex) {
			ex.printStackTrace();
			resultObj = null;
		}
		return resultObj;
	}

	/**
	 * 解析奶牛耳号是否存在
	 * 
	 */
	public static ResultData parseCowExistsResult(String result) {
		// Null or empty input and parse failures return null. Only the exact string "0" in
		// Result.IsExits means the cow is absent. Any other value, including "false" or "", sets
		// the flag to true.
		if (result == null || "".equals(result))
			return null;
		ResultData resultObj = new ResultData();
		try {
			JSONObject root = new JSONObject(result);
			JSONObject rootResult = root.getJSONObject("Result");
			if (rootResult.getString("IsExits").equals("0")) {
				resultObj.setCowIsExits(false);
			} else {
				resultObj.setCowIsExits(true);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			resultObj = null;
		}
		return resultObj;
	}

	/**
	 * 请求一键判断奶牛数据
	 * 
	 */
	public static ResultData parseIsOnFarmList(String result) {
		// Expects a top-level JSON array and maps it with Gson. The TypeToken keeps the element
		// type IsOnFarmBean, which would otherwise be lost to erasure.
		if (result == null || "".equals(result))
			return null;
		ResultData resultData = new ResultData<>();

		Gson gson = new Gson();
		Type listType = new TypeToken<List<IsOnFarmBean>>() {
		}.getType();
		// Unlike the org.json parsers in this class, this call is not inside a try block.
		// Malformed JSON therefore throws Gson's exception to the caller instead of producing
		// null.
		List<IsOnFarmBean> eventData = gson.fromJson(result, listType);
		// The raw cast relies on Gson creating an ArrayList for a List target type, which is its
		// default collection for that interface.
		resultData.setArrayList((ArrayList) eventData);
		return resultData;
	}

	/**
	 * 请求牧场数据
	 * 
	 */
	public static ResultData parseMilkCowData(String result) {
		// Five Name/Value arrays fill five list slots in order: MilkCowData goes to arrayList,
		// DryCowData to arrayList2, HeiferData to arrayList3, CowData to arrayList4 and
		// AnotherHeiferData to arrayList5. Null or empty input returns null, and a missing array
		// or key anywhere nulls the whole result.
		if (result == null || "".equals(result))
			return null;
		ResultData resultObj = new ResultData();
		try {
			JSONObject root = new JSONObject(result);
			/* 泌乳牛 */
			JSONArray rootResult = root.getJSONArray("MilkCowData");

			ArrayList<CMyDataInfo> arrayList = new ArrayList<CMyDataInfo>();
			for (int i = 0; i < rootResult.length(); i++) {
				JSONObject jsonObject = rootResult.getJSONObject(i);
				CMyDataInfo myDataInfo = new CMyDataInfo();
				myDataInfo.setKeyName(jsonObject.getString("Name"));
				myDataInfo.setKeyValue(jsonObject.getString("Value"));
				arrayList.add(myDataInfo);
			}
			resultObj.setArrayList(arrayList);

			/* 干奶牛 */
			JSONArray rootGan = root.getJSONArray("DryCowData");
			ArrayList<CMyDataInfo> arrayList1 = new ArrayList<CMyDataInfo>();

			for (int j = 0; j < rootGan.length(); j++) {
				JSONObject json = rootGan.getJSONObject(j);
				CMyDataInfo myDataMa = new CMyDataInfo();
				myDataMa.setKeyName(json.getString("Name"));
				myDataMa.setKeyValue(json.getString("Value"));
				arrayList1.add(myDataMa);
			}
			resultObj.setArrayList2(arrayList1);

			 //后备牛 
			JSONArray rootOther = root.getJSONArray("HeiferData");
			ArrayList<CMyDataInfo> arrayList2 = new ArrayList<CMyDataInfo>();
			for (int w = 0; w < rootOther.length(); w++) {
				JSONObject hou = rootOther.getJSONObject(w);
				CMyDataInfo myDataEr = new CMyDataInfo();
				myDataEr.setKeyName(hou.getString("Name"));
				myDataEr.setKeyValue(hou.getString("Value"));
				arrayList2.add(myDataEr);
			}
			resultObj.setArrayList3(arrayList2);
			JSONArray rootTotal = root.getJSONArray("CowData");
			ArrayList<CMyDataInfo> arrayList3 = new ArrayList<CMyDataInfo>();
			for (int k = 0; k < rootTotal.length(); k++) {
				JSONObject total = rootTotal.getJSONObject(k);
				CMyDataInfo myDataTotal = new CMyDataInfo();
				myDataTotal.setKeyName(total.getString("Name"));
				myDataTotal.setKeyValue(total.getString("Value"));
				arrayList3.add(myDataTotal);
			}
			resultObj.setArrayList4(arrayList3);
			JSONArray rootAnotherCow = root.getJSONArray("AnotherHeiferData");
			ArrayList<CMyDataInfo> arrayLisst = new ArrayList<CMyDataInfo>();
			for (int t= 0; t < rootAnotherCow.length(); t++) {
				JSONObject anotherCow = rootAnotherCow.getJSONObject(t);
				CMyDataInfo myDataAnother = new CMyDataInfo();
				myDataAnother.setKeyName(anotherCow.getString("Name"));
				myDataAnother.setKeyValue(anotherCow.getString("Value"));
				arrayLisst.add(myDataAnother);
			}
			resultObj.setArrayList5(arrayLisst);
			

		} catch (Exception ex) {
			ex.printStackTrace();
			resultObj = null;
		}
		return resultObj;
	}

	/**
	 * 事件报表
	 * 
	 */

	public static ResultData parseEventReport(String result) {
		// Null or empty input and any parse failure return null. A valid reply gives three day
		// labels plus one row for each event code.
		if (result == null || "".equals(result))
			return null;
		ResultData resultObj = new ResultData();
		try {
			JSONObject rootObj = new JSONObject(result);
			JSONObject root1 = rootObj.getJSONObject("Result");
			ArrayList<String> tabletitle = new ArrayList<String>();
			// tabletitle has a fixed order: index 0 is CurrentDay, 1 is LastDay and 2 is
			// TheDayBeforeLastDay. This matches day1 to day3 of every row, so a screen can label
			// its columns from this list.
			tabletitle.add(root1.getString("CurrentDay"));
			tabletitle.add(root1.getString("LastDay"));
			tabletitle.add(root1.getString("TheDayBeforeLastDay"));
			resultObj.setTabletitle(tabletitle);

			JSONArray root2 = rootObj.getJSONArray("EventReportData");
			ArrayList<CCattleGroupEventInfo> arrayList1 = new ArrayList<CCattleGroupEventInfo>();
			for (int i = 0; i < root2.length(); i++) {
				JSONObject json = root2.getJSONObject(i);
				CCattleGroupEventInfo myDataInfos = new CCattleGroupEventInfo();
				myDataInfos.setEventCode(json.getString("EventCode"));
				myDataInfos.setEventName(json.getString("EventName"));
				myDataInfos.setDay1(json.getString("CurrentDay"));
				myDataInfos.setDay2(json.getString("LastDay"));
				myDataInfos.setDay3(json.getString("TheDayBeforeLastDay"));
				// 七天和三十天
				myDataInfos.setDay7(json.getString("Total7Day"));
				myDataInfos.setDay30(json.getString("Total30Day"));
				arrayList1.add(myDataInfos);
			}
			resultObj.setArrayList(arrayList1);

		} catch (Exception ex) {
			ex.printStackTrace();
			resultObj = null;
		}
		return resultObj;
	}

	/**
	 * 历史事件上报
	 * 
	 */
	public static ResultData parseEventDetailList(String result) {
		// The raw text is logged before the null check, so a null input is logged as the text
		// "null" by string concatenation.
		Log.i("hello", "历史里面事件的删除" + result);
		if (result == null || "".equals(result))
			return null;
		ResultData resultObj = new ResultData();
		try {
			JSONObject root = new JSONObject(result);
			/* 标题数据 */
			JSONObject root1 = root.getJSONObject("Result");
			ArrayList<String> tabletitle = new ArrayList<String>();
			// Here tabletitle holds paging counts, not labels: index 0 is TotalCount and index 1
			// is TotalPageCount, both as strings. The other paged cow lists in this class use the
			// same layout.
			tabletitle.add(root1.getString("TotalCount"));
			tabletitle.add(root1.getString("TotalPageCount"));
			resultObj.setTabletitle(tabletitle);
			/* 列表名数据 */
			ArrayList<String> arrayList = new ArrayList<String>();
			// Column names are collected once, and the same list instance is handed to every row.
			// A change made through one row's title list shows up in all rows.
			JSONArray array = root.getJSONArray("Title");
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				arrayList.add(json.getString("Name"));
			}
			/* 事件明细 */
			JSONArray array1 = root.getJSONArray("EventsReportData");
			ArrayList<CCattleEventDetialInfo> arrayList1 = new ArrayList<CCattleEventDetialInfo>();

			for (int i = 0; i < array1.length(); i++) {
				JSONObject jsonObject = array1.getJSONObject(i);
				CCattleEventDetialInfo eventInfo = new CCattleEventDetialInfo();

				eventInfo.setTitleNameList(arrayList);
				eventInfo.setEventName(jsonObject.getString("EventName"));
				// EarNum is stored through setCowCode, EventsDate through setEventDate and
				// EventDescription through setEventDesc. The JSON keys and the setter names do not
				// match one to one.
				eventInfo.setCowCode(jsonObject.getString("EarNum"));
				eventInfo.setEventDate(jsonObject.getString("EventsDate"));
				eventInfo
						.setEventDesc(jsonObject.getString("EventDescription"));
				eventInfo.setEvents_Id(jsonObject.getString("Events_Id"));
				eventInfo.setCreator(jsonObject.getString("Creator"));
				eventInfo.setCreateDate(jsonObject.getString("CreateDate"));

				arrayList1.add(eventInfo);
			}
			resultObj.setArrayList(arrayList1);
		} catch (Exception ex) {
			ex.printStackTrace();
			resultObj = null;
		}
		return resultObj;
	}

	/**
	 * 牧场牛群请求数据
	 * 
	 */
	public static ResultData parseCattleGroupDetailList(String result) {
		// Uses the same paging counts and shared title list as parseEventDetailList, but the rows
		// come from CowList and are CCattleGroupDetialInfo beans. Null or empty input and any
		// failure return null.
		Log.i("hello", "第二个删除" + result);
		if (result == null || "".equals(result))
			return null;
		ResultData resultObj = new ResultData();
		try {
			JSONObject root = new JSONObject(result);
			/* 标题数据 */
			JSONObject root1 = root.getJSONObject("Result");
			ArrayList<String> tabletitle = new ArrayList<String>();
			tabletitle.add(root1.getString("TotalCount"));
			tabletitle.add(root1.getString("TotalPageCount"));
			resultObj.setTabletitle(tabletitle);
			/* 列表名数据 */
			ArrayList<String> arrayList = new ArrayList<String>();
			JSONArray array = root.getJSONArray("Title");
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				arrayList.add(json.getString("Name"));
			}
			/* 牧场明细 */
			JSONArray array1 = root.getJSONArray("CowList");
			ArrayList<CCattleGroupDetialInfo> arrayList1 = new ArrayList<CCattleGroupDetialInfo>();

			for (int i = 0; i < array1.length(); i++) {
				JSONObject jsonObject = array1.getJSONObject(i);
				CCattleGroupDetialInfo eventInfo = new CCattleGroupDetialInfo();

				eventInfo.setTitleNameList(arrayList);
				eventInfo.setOrderNum(jsonObject.getString("OrderNum"));
				eventInfo.setEarNum(jsonObject.getString("EarNum"));
				eventInfo.setGroupName(jsonObject.getString("Group_Name"));
				eventInfo.setLactationNumber(jsonObject
						.getString("LactationNumber"));
				eventInfo.setMonthAge(jsonObject.getString("MonthAge"));
				eventInfo.setMilkDay(jsonObject.getString("MilkDay"));
				eventInfo.setFertilityStatus(jsonObject
						.getString("FertilityStatus"));
				// This reply's key is spelled InscminationNumber. parseCowListPage and
				// parseCowWarningList read InseminationNumber into the same setter.
				eventInfo.setInscminationNumber(jsonObject
						.getString("InscminationNumber"));
				eventInfo.setAfterInsemDay(jsonObject
						.getString("AfterInsemDay"));

				arrayList1.add(eventInfo);
			}
			resultObj.setArrayList(arrayList1);
		} catch (Exception ex) {
			ex.printStackTrace();
			resultObj = null;
		}
		return resultObj;
	}

	/**
	 * 获取牛群报警请求数据
	 * 
	 */
	public static ResultData parseEarlyWarningList(String result) {
		// Null or empty input and failures return null. Each Name/Value pair in EarlyWarningData
		// becomes an alert name and amount, with the amount kept as a string.
		if (result == null || "".equals(result))
			return null;
		ResultData resultObj = new ResultData();
		try {
			JSONObject root = new JSONObject(result);
			JSONArray array = root.getJSONArray("EarlyWarningData");
			ArrayList<CCattleGroupAlertInfo> arrayList = new ArrayList<CCattleGroupAlertInfo>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				CCattleGroupAlertInfo alertInfo = new CCattleGroupAlertInfo();
				alertInfo.setAlertName(json.getString("Name"));
				alertInfo.setAlertAmount(json.getString("Value"));
				// The "发情牛" entry is parsed but left out of the list, the same filter that
				// parseMyDataDetails applies to Details3.
				if (!json.getString("Name").equals("发情牛")) {
					arrayList.add(alertInfo);
				}
			}
			resultObj.setArrayList(arrayList);

		} catch (Exception ex) {
			ex.printStackTrace();
			resultObj = null;
		}
		return resultObj;
	}

	/**
	 * 牛只分页列表
	 * 
	 */
	public static ResultData parseCowListPage(String result) {
		// Reads the paging counts and CowList like parseCattleGroupDetailList, but there is no
		// Title array, so these rows carry no column-name list. Every key read below must be
		// present in every row. One missing key makes the whole page come back as null.
		if (result == null || "".equals(result))
			return null;
		ResultData resultObj = new ResultData();
		try {
			JSONObject root = new JSONObject(result);
			/* 标题数据 */
			JSONObject root1 = root.getJSONObject("Result");
			ArrayList<String> tabletitle = new ArrayList<String>();
			tabletitle.add(root1.getString("TotalCount"));
			tabletitle.add(root1.getString("TotalPageCount"));
			resultObj.setTabletitle(tabletitle);

			/* 牧场明细 */
			JSONArray array1 = root.getJSONArray("CowList");
			ArrayList<CCattleGroupDetialInfo> arrayList1 = new ArrayList<CCattleGroupDetialInfo>();

			for (int i = 0; i < array1.length(); i++) {
				JSONObject jsonObject = array1.getJSONObject(i);
				CCattleGroupDetialInfo eventInfo = new CCattleGroupDetialInfo();

				eventInfo.setEarNum(jsonObject.getString("EarNum"));
				eventInfo.setEarNumRFID(jsonObject.getString("EarNumRFID"));
				eventInfo.setGroupName(jsonObject.getString("Group_Name"));
				eventInfo.setLactationNumber(jsonObject
						.getString("LactationNumber"));
				eventInfo.setMonthAge(jsonObject.getString("MonthAge"));
				eventInfo.setMilkDay(jsonObject.getString("MilkDay"));
				eventInfo.setFertilityStatus(jsonObject
						.getString("FertilityStatus"));
				eventInfo.setInscminationNumber(jsonObject
						.getString("InseminationNumber"));
				eventInfo.setAfterInsemDay(jsonObject
						.getString("AfterInsemDay"));
				eventInfo.setAfterCalvingDay(jsonObject
						.getString("AfterCalvingDay"));
				eventInfo.setFertilityStatus(jsonObject
						.getString("FertilityStatus"));
				eventInfo.setAfterInsemDay(jsonObject
						.getString("AfterInsemDay"));
				eventInfo.setGrowStatus(jsonObject.getString("GrowStatus"));
				eventInfo.setBeforeDryDay(jsonObject.getString("BeforeDryDay"));
				eventInfo.setBeforeCalvingDay(jsonObject
						.getString("BeforeCalvingDay"));
				eventInfo.setDiseaseDays(jsonObject.getString("DiseaseDays"));
				eventInfo.setDeadteadAmount(jsonObject
						.getString("DeadteadAmount"));
				eventInfo.setDayAge(jsonObject.getString("DayAge"));
				eventInfo.setWeight(jsonObject.getString("Weight"));
				eventInfo.setLastWeightDate(jsonObject
						.getString("LastWeightDate"));
				eventInfo.setTqOperation(jsonObject.getString("TqOperation"));
				eventInfo.setPregantDays(jsonObject.getString("PregantDays"));
				eventInfo.setWarningDate(jsonObject.getString("WarningDate"));
				arrayList1.add(eventInfo);
			}
			resultObj.setArrayList(arrayList1);
		} catch (Exception ex) {
			ex.printStackTrace();
			resultObj = null;
		}
		return resultObj;
	}

	/**
	 * 预警项目列表
	 */
	public static ResultData parseAlertList(String result) {

		// This group of list parsers, down to parseNewGroupList, shares one contract. Null or
		// empty input returns a ResultData with an empty arrayList3, and null comes back only when
		// parsing throws.
		ResultData resultObj = new ResultData();
		ArrayList<AlartInfo> alartInfos = new ArrayList<AlartInfo>();

		if (result != null && !"".equals(result)) {
			Log.i("hello", result);
			try {
				// The reply is a bare JSON array, not an object, so a reply wrapped in an object
				// fails here and returns null.
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					AlartInfo alartInfo = new AlartInfo();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					alartInfo
							.setProjectDept(jsonObject.getString("ProjectDept"));
					alartInfo
							.setProjectCode(jsonObject.getString("ProjectCode"));
					// ProjectName alone is trimmed of surrounding whitespace. ProjectDept,
					// ProjectCode and Amount are kept exactly as sent.
					alartInfo.setProjectName(jsonObject.getString("ProjectName")
							.trim());
					alartInfo.setAmount(jsonObject.getString("Amount"));
					alartInfos.add(alartInfo);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				resultObj = null;

				return resultObj;
			}
		}
		// Results go into arrayList3, not arrayList, so callers of these list parsers must read
		// that slot.
		resultObj.setArrayList3(alartInfos);
		return resultObj;
	}

	/**
	 * 牛舍号
	 */
	public static ResultData parseGroupList(String result) {

		// Same contract as parseAlertList. Each element needs all five keys, and Amount stays a
		// string, so any counting or sorting is left to the caller.
		ResultData resultObj = new ResultData();
		ArrayList<GroupInfo> groupInfos = new ArrayList<GroupInfo>();

		if (result != null && !"".equals(result)) {
			Log.i("hello", "牛舍号" + result);
			try {
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					GroupInfo GroupInfo = new GroupInfo();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					GroupInfo.setGroup_Id(jsonObject.getString("Group_Id"));
					GroupInfo
							.setGroup_Code(jsonObject.getString("Group_Code"));
					GroupInfo
							.setGroup_Name(jsonObject.getString("Group_Name"));
					GroupInfo
							.setGroup_Type(jsonObject.getString("Group_Type"));
					GroupInfo.setAmount(jsonObject.getString("Amount"));
					groupInfos.add(GroupInfo);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				resultObj = null;

				return resultObj;
			}
		}
		resultObj.setArrayList3(groupInfos);
		return resultObj;
	};
	
	/**获取工作人员
	 * 
	 */
	public static ResultData parseWorkerList(String result) {

		// Same empty and failure handling as parseAlertList. One element lacking any of the six
		// keys discards the whole list, because the catch returns null.
		ResultData resultObj = new ResultData();
		ArrayList<WorkerInfo> groupInfos = new ArrayList<WorkerInfo>();

		if (result != null && !"".equals(result)) {
			try {
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					WorkerInfo GroupInfo = new WorkerInfo();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					GroupInfo.setWorker_Id(jsonObject.getString("Worker_Id"));
					GroupInfo.setPinYinCode(jsonObject.getString("PinYinCode"));
					GroupInfo.setWorker_Code(jsonObject.getString("Worker_Code"));
					GroupInfo.setWorker(jsonObject.getString("Worker"));
					GroupInfo.setWorkType_Id(jsonObject.getString("WorkType_Id"));
					GroupInfo.setWorkType(jsonObject.getString("WorkType"));
					groupInfos.add(GroupInfo);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				resultObj = null;

				return resultObj;
			}
		}
		resultObj.setArrayList3(groupInfos);
		return resultObj;
	
	}
	
	/**获取供应商，销售
	 * 
	 */
	public static ResultData parseCustomerList(String result) {

		// Reads three keys for each element into Customer beans. parseInsuranceCompanyList fills
		// the same Customer fields from a different key set.
		ResultData resultObj = new ResultData();
		ArrayList<Customer> groupInfos = new ArrayList<Customer>();

		if (result != null && !"".equals(result)) {
			try {
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					Customer GroupInfo = new Customer();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					GroupInfo.setCustomer_Id(jsonObject.getString("Customer_Id"));
					GroupInfo.setCustomer_Code(jsonObject.getString("Customer_Code"));
					GroupInfo.setCustomer_Name(jsonObject.getString("Customer_Name"));
					groupInfos.add(GroupInfo);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				resultObj = null;

				return resultObj;
			}
		}
		resultObj.setArrayList3(groupInfos);
		return resultObj;
	
	}
	
	/**保险公司
	 * 
	 */
	public static ResultData parseInsuranceCompanyList(String result) {

		// Insurance companies are returned as Customer beans. InsuranceCompany_Id,
		// InsuranceCompany_Code and InsuranceCompany map to Customer_Id, Customer_Code and
		// Customer_Name, so both lists come back with the same fields filled.
		ResultData resultObj = new ResultData();
		ArrayList<Customer> groupInfos = new ArrayList<Customer>();

		if (result != null && !"".equals(result)) {
			try {
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					Customer GroupInfo = new Customer();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					GroupInfo.setCustomer_Id(jsonObject.getString("InsuranceCompany_Id"));
					GroupInfo.setCustomer_Code(jsonObject.getString("InsuranceCompany_Code"));
					GroupInfo.setCustomer_Name(jsonObject.getString("InsuranceCompany"));
					groupInfos.add(GroupInfo);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				resultObj = null;

				return resultObj;
			}
		}
		resultObj.setArrayList3(groupInfos);
		return resultObj;
	
	}
	
	/**目标牧场
	 * 
	 */
	public static ResultData parseFarmCustomerList(String result) {

		// Fills only ToFarmCode and ToFarm on each Customer. The customer id, code and name are
		// left unset for these entries.
		ResultData resultObj = new ResultData();
		ArrayList<Customer> groupInfos = new ArrayList<Customer>();

		if (result != null && !"".equals(result)) {
			try {
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					Customer GroupInfo = new Customer();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					GroupInfo.setToFarmCode(jsonObject.getString("Farm_Code"));
					GroupInfo.setToFarm(jsonObject.getString("Farm_Name"));
					groupInfos.add(GroupInfo);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				resultObj = null;

				return resultObj;
			}
		}
		resultObj.setArrayList3(groupInfos);
		return resultObj;
	
	}
	/**获取冻精编号
	 * @param result
	 * @return
	 */
	public static ResultData parseSpermCodeList(String result) {
		// The raw reply is logged first, then parsed under the parseAlertList contract, with four
		// sperm keys required for each element.
		Log.i("hello", "冻精编号怎么没了呢？" + result);
		ResultData resultObj = new ResultData();
		ArrayList<BreedingProductCodeInfo> groupInfos = new ArrayList<BreedingProductCodeInfo>();

		if (result != null && !"".equals(result)) {
			try {
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i <jsonArray.length(); i++) {
					BreedingProductCodeInfo GroupInfo = new BreedingProductCodeInfo();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					GroupInfo.setSperm_Id(jsonObject.getString("Sperm_Id"));
					GroupInfo.setSperm_Code(jsonObject.getString("Sperm_Code"));
					GroupInfo.setSperm_Name(jsonObject.getString("Sperm_Name"));
					GroupInfo.setSperm_Type(jsonObject.getString("Sperm_Type"));
					groupInfos.add(GroupInfo);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				resultObj = null;

				return resultObj;
			}
		}
		resultObj.setArrayList3(groupInfos);
		return resultObj;
	
	
	}	
	
	/**获取货品列表
	 * @param result
	 * @return
	 */
	public static ResultData parseGoodsList(String result) {

		ResultData resultObj = new ResultData();
		// The raw text is logged before the null check. The list then follows the parseAlertList
		// contract, and IsBatchNum and Position_Num are copied as strings with no conversion.
		LogUtil2.logVerbose(result);
		ArrayList<Goods> groupInfos = new ArrayList<Goods>();

		if (result != null && !"".equals(result)) {
			try {
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i <jsonArray.length(); i++) {
					Goods GroupInfo = new Goods();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					GroupInfo.setGoods_ID(jsonObject.getString("Goods_ID"));
					GroupInfo.setGoods_Code(jsonObject.getString("Goods_Code"));
					GroupInfo.setGoods_Name(jsonObject.getString("Goods_Name"));
					GroupInfo.setGoods_Spec(jsonObject.getString("Goods_Spec"));
					GroupInfo.setSupplier_ID(jsonObject.getString("Supplier_ID"));
					GroupInfo.setSupplier_Name(jsonObject.getString("Supplier_Name"));
					GroupInfo.setGoods_Unit(jsonObject.getString("Goods_Unit"));
					GroupInfo.setGoods_Pinyin(jsonObject.getString("Goods_Pinyin"));
					GroupInfo.setPosition_Num(jsonObject.getString("Position_Num"));
					GroupInfo.setIsBatchNum(jsonObject.getString("IsBatchNum"));

					groupInfos.add(GroupInfo);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				resultObj = null;

				return resultObj;
			}
		}
		resultObj.setArrayList3(groupInfos);
		return resultObj;
	
	
	}

	
	/**
	 * Like parseGoodsList, but reads GoodsType_Name and GoodsType_ID and does not read
	 * Position_Num. A reply without Position_Num parses here but would make parseGoodsList return
	 * null.
	 */
	public static ResultData parseEnterGoodsList(String result) {

		ResultData resultObj = new ResultData();
		ArrayList<EnterGoods> groupInfos = new ArrayList<EnterGoods>();

		if (result != null && !"".equals(result)) {
			try {
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i <jsonArray.length(); i++) {
					EnterGoods GroupInfo = new EnterGoods();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					GroupInfo.setGoods_ID(jsonObject.getString("Goods_ID"));
					GroupInfo.setGoods_Code(jsonObject.getString("Goods_Code"));
					GroupInfo.setGoods_Name(jsonObject.getString("Goods_Name"));
					GroupInfo.setGoods_Spec(jsonObject.getString("Goods_Spec"));
					
					GroupInfo.setSupplier_ID(jsonObject.getString("Supplier_ID"));
					GroupInfo.setSupplier_Name(jsonObject.getString("Supplier_Name"));
					GroupInfo.setGoodsType_Name(jsonObject.getString("GoodsType_Name"));
					GroupInfo.setGoodsType_ID(jsonObject.getString("GoodsType_ID"));
					
					GroupInfo.setGoods_Unit(jsonObject.getString("Goods_Unit"));
					GroupInfo.setGoods_Pinyin(jsonObject.getString("Goods_Pinyin"));
					
					GroupInfo.setIsBatchNum(jsonObject.getString("IsBatchNum"));

					groupInfos.add(GroupInfo);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				resultObj = null;

				return resultObj;
			}
		}
		resultObj.setArrayList3(groupInfos);
		return resultObj;
	
	
	}


    /**获取牛群信息
	 * 
	 */
	public static ResultData parseNewGroupList(String result) {

		// Same contract as parseAlertList. It reads four group keys but not Amount, so it accepts
		// group rows that parseGroupList would reject.
		ResultData resultObj = new ResultData();
		ArrayList<NewGroupInfo> groupInfos = new ArrayList<NewGroupInfo>();

		if (result != null && !"".equals(result)) {
			try {
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					NewGroupInfo GroupInfo = new NewGroupInfo();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					GroupInfo.setGroup_Code(jsonObject.getString("Group_Code"));
					GroupInfo.setGroup_Id(jsonObject.getString("Group_Id"));
					GroupInfo.setGroup_Name(jsonObject.getString("Group_Name"));
					GroupInfo.setGroup_Type(jsonObject.getString("Group_Type"));
					
					
					groupInfos.add(GroupInfo);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				resultObj = null;

				return resultObj;
			}
		}
		resultObj.setArrayList3(groupInfos);
		return resultObj;
	
	}


    /**获取评分list
	 * @param result
	 * @return
	 */
	public static ResultData parseScoreInfoList(String result) {
		// Each element needs ID and Name. parseScoreItemList parses the same shape in the same way
		// and with the same empty and failure rules.
		ResultData resultObj = new ResultData();
		ArrayList<ScoreInfo> groupInfos = new ArrayList<ScoreInfo>();

		if (result != null && !"".equals(result)) {
			try {
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					ScoreInfo GroupInfo = new ScoreInfo();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					GroupInfo.setID(jsonObject.getString("ID"));
					GroupInfo.setName(jsonObject.getString("Name"));
					
					
					groupInfos.add(GroupInfo);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				resultObj = null;

				return resultObj;
			}
		}
		resultObj.setArrayList3(groupInfos);
		return resultObj;
	}

    /**根据牛群和所选预警通知项目查询牛
     * @param result
     * @return
     */
	public static ResultData parseCowWarningList(String result) {
        // Null or empty input and any failure return null. The page counts go to tabletitle, and
        // each CowList row must carry every key read below.
        Log.i("hello", "根据牛群和所选预警通知项目查询牛"+result);
        if (result == null || "".equals(result))
            return null;
        ResultData resultObj = new ResultData();
        try {
            JSONObject root = new JSONObject(result);
            /* 标题数据 */
            JSONObject root1 = root.getJSONObject("Result");
            ArrayList<String> tabletitle = new ArrayList<String>();
            tabletitle.add(root1.getString("TotalCount"));
            tabletitle.add(root1.getString("TotalPageCount"));
            resultObj.setTabletitle(tabletitle);

            /* 牧场明细 */
            JSONArray array1 = root.getJSONArray("CowList");
            ArrayList<CCattleGroupDetialInfo> arrayList1 = new ArrayList<CCattleGroupDetialInfo>();

            for (int i = 0; i < array1.length(); i++) {
                JSONObject jsonObject = array1.getJSONObject(i);
                CCattleGroupDetialInfo eventInfo = new CCattleGroupDetialInfo();

                eventInfo.setEarNum(jsonObject.getString("EarNum"));
                eventInfo.setGroupName(jsonObject.getString("Group_Name"));
                eventInfo.setLactationNumber(jsonObject
                        .getString("LactationNumber"));
                eventInfo.setMonthAge(jsonObject.getString("MonthAge"));
                eventInfo.setDayAge(jsonObject.getString("DayAge"));
                eventInfo.setLastWeightDate(jsonObject.getString("LastWeightDate"));
                eventInfo.setWeight(jsonObject.getString("Weight"));
                eventInfo.setPregantDays(jsonObject.getString("PregantDays"));
                eventInfo.setMilkDay(jsonObject
                        .getString("MilkDay"));
                eventInfo.setFertilityStatus(jsonObject
                        .getString("FertilityStatus"));
                eventInfo.setInscminationNumber(jsonObject
                        .getString("InseminationNumber"));
                eventInfo.setAfterInsemDay(jsonObject
                        .getString("AfterInsemDay"));
                eventInfo.setWarningDate(jsonObject.getString("WarningDate"));
                eventInfo.setTqOperation(jsonObject.getString("TqOperation"));
                eventInfo.setBeforeCalvingDay(jsonObject
                        .getString("BeforeCalvingDay"));
                eventInfo.setEarNumRFID(jsonObject.getString("EarNumRFID"));
                eventInfo.setAfterCalvingDay(jsonObject
                        .getString("AfterCalvingDay"));
                eventInfo.setGrowStatus(jsonObject
                        .getString("GrowStatus"));
                eventInfo.setDeadteadAmount(jsonObject
                        .getString("DeadteadAmount"));
                eventInfo.setDiseaseDays(jsonObject
                        .getString("DiseaseDays"));
                eventInfo.setBeforeDryDay(jsonObject
                        .getString("BeforeDryDay"));


                arrayList1.add(eventInfo);
            }
            resultObj.setArrayList(arrayList1);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultObj = null;
        }
        return resultObj;
	}

    /**菜单接口
     * @param result
     * @return
     */
    public static ResultData parseMenuList(String result) {
        // Returns an empty ResultData for null or empty input and null on a parse failure. Keys
        // are case-sensitive, so the lower-case menu_id and auth must match the reply exactly.
        Log.i("hello", "根据牛群和所选预警通知项目查询牛"+result);
        ResultData resultObj = new ResultData();
        if (result != null && !"".equals(result)) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                ArrayList<EventsInfo> geteventDataList = new ArrayList<EventsInfo>();
                for(int i=0;i<jsonArray.length();i++){
                    EventsInfo infor = new EventsInfo();
                    JSONObject jsonObject =jsonArray.getJSONObject(i);
                    infor.setMenu_id(jsonObject.getString("menu_id"));
                    infor.setMenuName(jsonObject.getString("MenuName"));
                    infor.setAuth(jsonObject.getString("auth"));
                    geteventDataList.add(infor);
                }
                resultObj.setArrayList(geteventDataList);

            } catch (Exception ex) {
                ex.printStackTrace();
                resultObj = null;
            }
        }

        return resultObj;
    }

    /**只判断是否成功
     * @param result
     * @return
     */
	public static ResultData parseSuccessFlag(String result){

		// errFlag encodes the outcome. It is 1 when Result.IsSuccess is "1", 0 for any other value
		// and for null or empty input, and 2 when the text is not valid JSON or Result or
		// IsSuccess is missing. The method never returns null.
		ResultData resultDatas = new ResultData();
		if (result != null && !"".equals(result)) {
			try {
				JSONObject root1 = new JSONObject(result);
				JSONObject root=root1.getJSONObject("Result");
				String flag=root.getString("IsSuccess");
				if(flag.equals("1")){
					resultDatas.setErrFlag(1);
				}else{
					resultDatas.setErrFlag(0);
				}
			}catch (Exception ex){
				resultDatas.setErrFlag(2);
			}
		}else{
			resultDatas.setErrFlag(0);
		}
		return resultDatas;

	};
    /**牛舍基本信息
     * @param result
     * @return
     */
	public static ResultData parseGroupInfoList(String result){

		// Uses the same 1, 0 and 2 errFlag codes as parseSuccessFlag. A successful reply whose
		// Data_List is empty is reported as 0, the same as a failed one, and no list is set.
		ResultData resultDatas = new ResultData();
		if (result != null && !"".equals(result)) {
			try {
				JSONObject root1 = new JSONObject(result);
				JSONObject root=root1.getJSONObject("Result");
				String flag=root.getString("IsSuccess");
				if(flag.equals("1")){
					// Data_List sits beside Result at the top level, not inside it.
					JSONArray jsonArray = root1.getJSONArray("Data_List");
                    ArrayList<CBase_GroupInfo> dataList = new ArrayList<CBase_GroupInfo>();
                    if(jsonArray.length() > 0 ){
                        for(int i = 0;i < jsonArray.length(); i++) {
                            JSONObject jsonobjectTemp = jsonArray.getJSONObject(i);
                            // Each element is converted by CBase_GroupInfo.GetDatabyJSON. Any
                            // exception thrown there reaches the catch and gives errFlag 2.
                            CBase_GroupInfo data = CBase_GroupInfo.GetDatabyJSON(jsonobjectTemp);
                            dataList.add(data);
                        }
                        resultDatas.setArrayList(dataList);
                        // errFlag becomes 1 only after every element has been converted and the
                        // list has been stored.
                        resultDatas.setErrFlag(1);
                    } else{
                        resultDatas.setErrFlag(0);
                    }
				}else{
					resultDatas.setErrFlag(0);
				}
			}catch (Exception ex){
				resultDatas.setErrFlag(2);
			}
		}else{
			resultDatas.setErrFlag(0);
		}
		return resultDatas;

	};

    /**员工基本信息
     * @param result
     * @return
     */
    public static ResultData parseWorkerInfoList(String result){

        // Same flow and errFlag codes as parseGroupInfoList, with each Data_List element converted
        // by CBase_WorkerInfo.GetDatabyJSON.
        ResultData resultDatas = new ResultData();
        if (result != null && !"".equals(result)) {
            try {
                JSONObject root1 = new JSONObject(result);
                JSONObject root=root1.getJSONObject("Result");
                String flag=root.getString("IsSuccess");
                if(flag.equals("1")){
                    JSONArray jsonArray = root1.getJSONArray("Data_List");
                    ArrayList<CBase_WorkerInfo> dataList = new ArrayList<CBase_WorkerInfo>();
                    if(jsonArray.length() > 0 ){
                        for(int i = 0;i < jsonArray.length(); i++) {
                            JSONObject jsonobjectTemp = jsonArray.getJSONObject(i);
                            CBase_WorkerInfo data = CBase_WorkerInfo.GetDatabyJSON(jsonobjectTemp);
                            dataList.add(data);
                        }
                        resultDatas.setArrayList(dataList);
                        resultDatas.setErrFlag(1);
                    } else{
                        resultDatas.setErrFlag(0);
                    }
                }else{
                    resultDatas.setErrFlag(0);
                }
            }catch (Exception ex){
                resultDatas.setErrFlag(2);
            }
        }else{
            resultDatas.setErrFlag(0);
        }
        return resultDatas;

    };
    /**绑定手机系统用户
     * @param result
     * @return
     */
    public static ResultData parseSysUserList(String result){
        // Null or empty input gives a ResultData with no list, while a parse failure gives null.
        // Only IsMainUserName, UserFarmRoleId and UserMark are read for each user.
        ResultData resultObj = new ResultData();
        Log.i("hello", "GetSysUserbyUserID = "+ result);
        if (result != null && !"".equals(result)) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                ArrayList<SysUserJio> sysUserJios = new ArrayList<SysUserJio>();
                for (int i = 0; i <jsonArray.length(); i++) {
                    SysUserJio sysUserJio = new SysUserJio();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    sysUserJio.setIsMainUserName(jsonObject.getString("IsMainUserName"));
                    sysUserJio.setUserFarmRoleId(jsonObject.getString("UserFarmRoleId"));
                    sysUserJio.setUserMark(jsonObject.getString("UserMark"));
                    Log.i("hello", "IsMainUserName = "+jsonObject.getString("IsMainUserName"));
                    Log.i("hello", "UserFarmRoleId = "+jsonObject.getString("UserFarmRoleId"));

                    sysUserJios.add(sysUserJio);
                }
                resultObj.setArrayList(sysUserJios);
            } catch (Exception ex) {
                ex.printStackTrace();
                resultObj = null;
            }
        }

        return resultObj;
    }

    /**牧场员工表
     * @param result
     * @return
     */
    public static ResultData parseFarmWorkerList(String result){
        // Null or empty input gives a ResultData with no list, and a failure gives null. Every row
        // must carry all the keys read below, including the three picture URLs and
        // PersonalPictureURL, or the whole list is lost.
        ResultData resultObj = new ResultData();
        Log.i("hello", "GetFarmWorker = "+ result);
        if (result != null && !"".equals(result)) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                ArrayList<WorkerInfo> workerInfos = new ArrayList<WorkerInfo>();
                for (int i = 0; i <jsonArray.length(); i++) {
                    WorkerInfo workerInfo = new WorkerInfo();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    workerInfo.setWorker_Id(jsonObject.getString("Worker_Id"));
                    workerInfo.setWorker_Code(jsonObject.getString("Worker_Code"));
                    workerInfo.setWorker(jsonObject.getString("Worker"));
                    workerInfo.setWorkType(jsonObject.getString("WorkType"));
                    workerInfo.setTel(jsonObject.getString("Tel"));
                    workerInfo.setIsMarried(jsonObject.getString("IsMarried"));
                    workerInfo.setSex(jsonObject.getString("Sex"));
                    workerInfo.setIDCard(jsonObject.getString("IDCard"));
                    workerInfo.setAddress(jsonObject.getString("Address"));
                    workerInfo.setSchool(jsonObject.getString("School"));
                    workerInfo.setHomeAddress(jsonObject.getString("HomeAddress"));
                    workerInfo.setUniversity(jsonObject.getString("University"));
                    workerInfo.setGraduateYear(jsonObject.getString("GraduateYear"));
                    workerInfo.setEducation(jsonObject.getString("Education"));
                    workerInfo.setStartWorkDate(jsonObject.getString("StartWorkDate"));
                    workerInfo.setBirthday(jsonObject.getString("Birthday"));
                    workerInfo.setRemark(jsonObject.getString("Remark"));

                    workerInfo.setPictureURL1(jsonObject.getString("PictureURL1"));
                    workerInfo.setPictureURL2(jsonObject.getString("PictureURL2"));
                    workerInfo.setPictureURL3(jsonObject.getString("PictureURL3"));
                    workerInfo.setPersonalPictureURL(jsonObject.getString("PersonalPictureURL"));
                    workerInfo.setIsWork(jsonObject.getString("IsWork"));

                    workerInfos.add(workerInfo);
                }
                resultObj.setArrayList(workerInfos);
            } catch (Exception ex) {
                ex.printStackTrace();
                resultObj = null;
            }
        }

        return resultObj;
    }

    /**删除牧场员工表
     * @param result
     * @return
     */
    public static ResultData parseDeleteFarmWorkerResult(String result){
        // No JSON is parsed here. Success is judged only by whether the text contains "删除成功". On
        // success isSuccess holds just that phrase. Otherwise it holds the whole reply, which is
        // null when the input was null.
        ResultData resultObj = new ResultData();
        Log.i("hello", "DeleteFarmWorker = "+result);

        if (result != null && !"".equals(result) && result.contains("删除成功")) {
            resultObj.setIsSuccess("删除成功");

        }else {
            resultObj.setIsSuccess(result);
        }
        return resultObj;
    }

    /**牧场用户表
     * @param result
     * @return
     */
    public static ResultData parseFarmUserList(String result){
        // Null or empty input gives a ResultData with no list, and a parse failure gives null.
        // Each row needs all nine keys read below.
        ResultData resultObj = new ResultData();
        // 响应中含有用户密码，不记录内容
        Log.i("hello", "GetFarmWorker");
        if (result != null && !"".equals(result)) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                ArrayList<SysUserJio> sysUserJios = new ArrayList<SysUserJio>();
                for (int i = 0; i <jsonArray.length(); i++) {
                    SysUserJio sysUserJio = new SysUserJio();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    sysUserJio.setUserName(jsonObject.getString("UserName"));
                    sysUserJio.setUserTrueName(jsonObject.getString("UserTrueName"));
                    sysUserJio.setUserFarmRoleId(jsonObject.getString("UserFarmRoleId"));
                    sysUserJio.setUser_Id(jsonObject.getString("User_Id"));
                    sysUserJio.setUserPwd(jsonObject.getString("UserPwd"));
                    sysUserJio.setRoleName(jsonObject.getString("RoleName"));

                    sysUserJio.setBD_MobileStatusText(jsonObject.getString("BD_MobileStatusText"));
                    sysUserJio.setBD_MobileStatusID(jsonObject.getString("BD_MobileStatusID"));
                    sysUserJio.setPhoneNumber(jsonObject.getString("PhoneNumber"));

                    sysUserJios.add(sysUserJio);
                }
                resultObj.setArrayList(sysUserJios);
            } catch (Exception ex) {
                ex.printStackTrace();
                resultObj = null;
            }
        }

        return resultObj;
    }

    /**删除牧场用户表
     * @param result
     * @return
     */
    public static ResultData parseDeleteFarmUserResult(String result){
        // isSuccess is set to the whole reply only when it contains "删除成功" or "删除失败". Any other
        // text, and null or empty input, leaves isSuccess at ResultData's default.
        ResultData resultObj = new ResultData();
        Log.i("hello", "DeleteFarmUser = "+result);

        if (result != null && !"".equals(result)) {
            if(result.contains("删除成功")){
                resultObj.setIsSuccess(result);

            }else if(result.contains("删除失败")){
                resultObj.setIsSuccess(result);
            }

        }
        return resultObj;
    }

    /**牧场用户角色表
     * @param result
     * @return
     */
    public static ResultData parseFarmUserRoleList(String result){
        // Parses a role array, then applies the same phrase check as parseDeleteFarmUserResult to
        // the raw text.
        ResultData resultObj = new ResultData();
        Log.i("hello", "GetFarmUserRole = "+ result);
        if (result != null && !"".equals(result)) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                ArrayList<SysUserJio> sysUserJios = new ArrayList<SysUserJio>();
                for (int i = 0; i <jsonArray.length(); i++) {
                    SysUserJio sysUserJio = new SysUserJio();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // The reply's UserRoleId is stored through setUserFarmRoleId, the same field
                    // that the user lists fill from UserFarmRoleId.
                    sysUserJio.setUserFarmRoleId(jsonObject.getString("UserRoleId"));
                    sysUserJio.setRoleName(jsonObject.getString("RoleName"));
                    sysUserJio.setRemark(jsonObject.getString("Remark"));
                    sysUserJio.setCreator(jsonObject.getString("Creator"));
                    sysUserJio.setCreateDate(jsonObject.getString("CreateDate"));
                    sysUserJio.setModifier(jsonObject.getString("Modifier"));
                    sysUserJio.setModifyDate(jsonObject.getString("ModifyDate"));
                    sysUserJio.setEnable(jsonObject.getString("Enable"));

                    sysUserJios.add(sysUserJio);
                }
                resultObj.setArrayList(sysUserJios);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Returns null directly on a parse failure, so the phrase check below runs only
                // after the text parsed as an array.
                return null;
            }
            // The raw text is searched again. If it contains either phrase, the whole reply is
            // also kept in isSuccess beside the parsed list.
            if(result.contains("删除成功")){
                resultObj.setIsSuccess(result);

            }else if(result.contains("删除失败")){
                resultObj.setIsSuccess(result);
            }

        }
        return resultObj;
    }

    /**修改牧场用户状态
     * @param result
     * @return
     */
    public static ResultData parseUpdateFarmUserStatusResult(String result){
        // Keeps the raw reply in isSuccess when it contains "审核通过", "解绑成功" or "失败". Other text,
        // and null or empty input, leaves isSuccess unset. Because both branches store the same
        // value, a reply that holds both a success phrase and "失败" ends up the same either way.
        ResultData resultObj = new ResultData();
        Log.i("hello", "UpdateFarmUserStatus = "+result);

        if (result != null && !"".equals(result)) {
            if(result.contains("审核通过")|| result.contains("解绑成功")){
                resultObj.setIsSuccess(result);

            }else if(result.contains("失败")){
                resultObj.setIsSuccess(result);
            }

        }
        return resultObj;
    }

    /**根据耳号分娩
     * @param result
     * @return
     */
    public static ResultData parseCalvingForEarnumResult(String result){
        // Passes the reply through unchanged, including null and empty text, without parsing it.
        ResultData resultObj = new ResultData();
        Log.i("hello", "CalvingForEarnum = "+ result);
        resultObj.setIsSuccess(result);

        return resultObj;
    }

    /**分娩信息
     * @param result
     * @return
     */
    public static ResultData parseFemalCalfInfo(String result){
        // The exact text "这头牛不存在" is treated as a message and stored in isSuccess. Any other
        // non-empty text must be a JSON array.
        ResultData resultObj = new ResultData();
        ArrayList<FemalCalf> calves = new ArrayList<FemalCalf>();
        if (result != null && !"".equals(result)) {
            if(result.equals("这头牛不存在")){
                resultObj.setIsSuccess(result);
            }else {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    // Only the first element is read, and any further elements are ignored. An
                    // empty array makes getJSONObject throw JSONException, which is caught below
                    // and leaves the result without a list.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    FemalCalf femalCalf = new FemalCalf();
                    femalCalf.setFertilityStatus(jsonObject.getString("FertilityStatus"));
                    femalCalf.setPregantDays(jsonObject.getString("PregantDays"));
                    femalCalf.setProduct_Code(jsonObject.getString("Product_Code"));
                    femalCalf.setSemenType(jsonObject.getString("SemenType"));
                    femalCalf.setDryDays(jsonObject.getString("DryDays"));
                    femalCalf.setLactationNumber(jsonObject.getString("LactationNumber"));
                    femalCalf.setMonthAge(jsonObject.getString("MonthAge"));
                    femalCalf.setCalvingDate(jsonObject.getString("CalvingDate"));
                    femalCalf.setIsAbnormalDry(jsonObject.getString("IsAbnormalDry"));
                    femalCalf.setDryReason(jsonObject.getString("DryReason"));
                    femalCalf.setSexedSemen(jsonObject.getString("SexedSemen"));
                    femalCalf.setCloneSemen(jsonObject.getString("CloneSemen"));
                    femalCalf.setGroup_Id(jsonObject.getString("Group_Id"));
                    femalCalf.setGroup_Name(jsonObject.getString("Group_Name"));
                    calves.add(femalCalf);
                    resultObj.setArrayList(calves);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return resultObj;
    }

    /**评分项目
     * @param result
     * @return
     */
    public static ResultData parseScoreItemList(String result) {
        // Same contract as parseAlertList. The result goes into arrayList3, and a parse failure
        // returns null.
        ResultData resultObj = new ResultData();
        ArrayList<ScoreInfo> groupInfos = new ArrayList<ScoreInfo>();

        if (result != null && !"".equals(result)) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    ScoreInfo GroupInfo = new ScoreInfo();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    GroupInfo.setID(jsonObject.getString("ID"));
                    GroupInfo.setName(jsonObject.getString("Name"));


                    groupInfos.add(GroupInfo);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                resultObj = null;

                return resultObj;
            }
        }
        resultObj.setArrayList3(groupInfos);
        return resultObj;
    }

    /**导入库存查询货品信息
     * @param result
     * @return
     */
    public static ResultData parseGoodsNumList(String result) {

        // Like parseGoodsList, but it also reads Goods_Num and skips Position_Num and IsBatchNum.
        // The result goes into arrayList3, and null comes back only on failure.
        ResultData resultObj = new ResultData();
        ArrayList<Goods> groupInfos = new ArrayList<Goods>();

        if (result != null && !"".equals(result)) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i <jsonArray.length(); i++) {
                    Goods GroupInfo = new Goods();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    GroupInfo.setGoods_ID(jsonObject.getString("Goods_ID"));
                    GroupInfo.setGoods_Code(jsonObject.getString("Goods_Code"));
                    GroupInfo.setGoods_Name(jsonObject.getString("Goods_Name"));
                    GroupInfo.setGoods_Spec(jsonObject.getString("Goods_Spec"));
                    GroupInfo.setSupplier_ID(jsonObject.getString("Supplier_ID"));
                    GroupInfo.setSupplier_Name(jsonObject.getString("Supplier_Name"));
                    GroupInfo.setGoods_Unit(jsonObject.getString("Goods_Unit"));
                    GroupInfo.setGoods_Pinyin(jsonObject.getString("Goods_Pinyin"));
                    GroupInfo.setGoods_Num(jsonObject.getString("Goods_Num"));

                    groupInfos.add(GroupInfo);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                resultObj = null;

                return resultObj;
            }
        }
        resultObj.setArrayList3(groupInfos);
        return resultObj;


    }

    /**获取疾病类型
     * @param result
     * @return
     */
    public static ResultData parseDiseaseTypeList(String result) {

        // Besides returning the list, this saves each disease type to the local LitePal database
        // when no row with the same DiseaseType_Id exists yet. Repeated calls therefore do not
        // store the same id twice.
        ResultData resultObj = new ResultData();
        ArrayList<DiseaseType> groupInfos = new ArrayList<DiseaseType>();

        if (result != null && !"".equals(result)) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i <jsonArray.length(); i++) {

                    DiseaseType GroupInfo = new DiseaseType();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    GroupInfo.setDiseaseType_Id(jsonObject.getString("DiseaseType_Id"));
                    GroupInfo.setDiseaseType_Code(jsonObject.getString("DiseaseType_Code"));
                    GroupInfo.setDiseaseType_Name(jsonObject.getString("DiseaseType_Name"));
                    // The lookup runs before each save. A type id that appears twice in one reply
                    // is saved once: the first occurrence is stored, and the second lookup finds
                    // it. Every element is still added to the returned list.
                    List<DiseaseType> diseaseTypes = DataSupport.where("DiseaseType_Id = ?", jsonObject.getString("DiseaseType_Id")).find(DiseaseType.class);
                    if(diseaseTypes.size()==0){
                        GroupInfo.save();
                    }
                    groupInfos.add(GroupInfo);
                }
                resultObj.setArrayList(groupInfos);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return resultObj;
    }

    /**获取疾病名称
     * @param result
     * @return
     */
    public static ResultData parseDiseaseNameList(String result) {

        // Same save-if-absent flow as parseDiseaseTypeList, keyed on Disease_Id. Each returned
        // name keeps its DiseaseType_Id for linking back to a type.
        ResultData resultObj = new ResultData();
        ArrayList<DiseaseName> groupInfos = new ArrayList<DiseaseName>();

        if (result != null && !"".equals(result)) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i <jsonArray.length(); i++) {

                    DiseaseName GroupInfo = new DiseaseName();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    GroupInfo.setDiseaseType_Id(jsonObject.getString("DiseaseType_Id"));
                    GroupInfo.setDisease_Id(jsonObject.getString("Disease_Id"));
                    GroupInfo.setDiseaseName(jsonObject.getString("DiseaseName"));

                    // The per-element query checks whether this Disease_Id is already stored, so
                    // only new names are saved. Names that are already stored are still returned.
                    List<DiseaseName> diseaseNameList = DataSupport.where("Disease_Id = ?", jsonObject.getString("Disease_Id")).find(DiseaseName.class);
                    Log.i("hello", "a = "+diseaseNameList.size());
                    if(diseaseNameList.size()==0){
                        GroupInfo.save();
                    }
                    groupInfos.add(GroupInfo);
                }
                resultObj.setArrayList(groupInfos);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return resultObj;
    }

    /**获取处方
     * @param result
     * @return
     */
    public static ResultData parseChufangList(String result) {
        // The reply is an object whose List array holds prescriptions. Each prescription is saved
        // locally when no stored Chufang has the same id. Null or empty input gives a ResultData
        // with no list.
        ResultData resultObj = new ResultData();
        ArrayList<Chufang> chufangs = new ArrayList<Chufang>();

        if (result != null && !"".equals(result)) {
            try {
                JSONObject object = new JSONObject(result);
                JSONArray jsonArray = object.getJSONArray("List");
                for (int i = 0; i <jsonArray.length(); i++) {
                    Chufang chufang = new Chufang();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    chufang.setChufangId(jsonObject.getString("Chufang_Id"));
                    chufang.setDisease_Id(jsonObject.getString("Disease_Id"));
                    chufang.setChufangName(jsonObject.getString("Chufang_Name"));

                    // The query uses ChufangId, the bean's field name, while the JSON key is
                    // Chufang_Id.
                    List<Chufang> chufang2s = DataSupport.where("ChufangId = ?", jsonObject.getString("Chufang_Id")).find(Chufang.class);
                    Log.i("hello", "a = "+chufang2s.size());
                    if(chufang2s.size()==0){
                        chufang.save();
                    }
                    chufangs.add(chufang);
                }
                resultObj.setArrayList(chufangs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resultObj;
    }

    /**修改百度手机信息
     * @param result
     * @return
     */
    public static ResultData parseBaiduUpdateResult(String result) {

        // Both branches store the raw reply, so isSuccess holds the response text whether or not
        // it contains "更新成功". Null or empty input leaves isSuccess unset.
        ResultData resultObj = new ResultData();
        Log.i("hello", "UpBaiduInfo = "+result);
        if (result != null && !"".equals(result)) {
            if(result.contains("更新成功")){
                resultObj.setIsSuccess(result);
            }else{
                resultObj.setIsSuccess(result);
            }
        }
        return resultObj;
    }



    /**仓库盘点
     * @param result
     * @return
     */
    public static ResultData parseRecoveredList(String result) {
        // A paged stock list that reports through errFlag. It is 0 for null or empty input or an
        // empty List, and 2 for a parse failure. A non-empty page does not set errFlag here.
        Log.i("hello", "GetRecoveredList = "+result);
        ResultData resultObj = new ResultData();
        if (result != null && !"".equals(result)) {
            try {
                JSONObject root1 = new JSONObject(result);
                JSONObject root2=root1.getJSONObject("Result");
                String totalCount=root2.getString("TotalCount");
                String totalPageCount = root2.getString("TotalPageCount");
                JSONArray jsonArray = root1.getJSONArray("List");
                ArrayList<StockData> storetypeDatas = new ArrayList<StockData>();
                // A missing List or a missing key in any row jumps to the catch and gives errFlag
                // 2, dropping the rows already read.
                if(jsonArray.length() > 0 ){
                    for(int i = 0;i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        StockData storetypeData = new StockData();
                        storetypeData.setGoodsCode(jsonObj.getString("Goods_Code"));
                        storetypeData.setGoodsName(jsonObj.getString("Goods_Name"));
                        storetypeData.setGoodsPinyin(jsonObj.getString("Goods_Pinyin"));
                        storetypeData.setGoodsSpec(jsonObj.getString("Goods_Spec"));
                        storetypeData.setGoodsUnit(jsonObj.getString("Goods_Unit"));
                        storetypeData.setSupplierName(jsonObj.getString("Supplier_Name"));
                        storetypeData.setIsbatchnum(jsonObj.getString("IsBatchNum"));
                        storetypeData.setBatchnum(jsonObj.getString("BatchNum"));
                        storetypeData.setGoodsEnable(jsonObj.getString("Goods_Enable"));
                        storetypeData.setGoodstypeName(jsonObj.getString("GoodsType_Name"));
                        storetypeData.setPositionNum(jsonObj.getString("Position_Num"));

                        storetypeDatas.add(storetypeData);
                    }
                    resultObj.setArrayList(storetypeDatas);
                }
                else{
                    resultObj.setErrFlag(0);
                }
                // The page counts are passed to otherwise unrelated setters, and they are set even
                // when the list is empty. A reply with TotalCount "45" and TotalPageCount "3"
                // passes "45" to setisSuccess and "3" to seterrorflagmsg.
                resultObj.setisSuccess(totalCount);
                resultObj.seterrorflagmsg(totalPageCount);
            }catch (Exception ex){
                resultObj.setErrFlag(2);
            }
        }else{
            resultObj.setErrFlag(0);
        }
        return resultObj;
    }

    /**出库审核
     */
    public static ResultData parseOutListDataPage(String result) {
        // Same paging, errFlag and count handling as parseRecoveredList, but each row becomes an
        // OutListData bean with outbound code, date, batch and status text.
        ResultData resultObj = new ResultData();
        if (result != null && !"".equals(result)) {
            try {
                JSONObject root1 = new JSONObject(result);
                JSONObject root2=root1.getJSONObject("Result");
                String totalCount=root2.getString("TotalCount");
                String totalPageCount = root2.getString("TotalPageCount");
                JSONArray jsonArray = root1.getJSONArray("List");
                ArrayList<OutListData> storetypeDatas = new ArrayList<OutListData>();
                if(jsonArray.length() > 0 ){
                    for(int i = 0;i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        OutListData storetypeData = new OutListData();
                        storetypeData.setGoodsName(jsonObj.getString("Goods_Name"));
                        storetypeData.setGoodsId(jsonObj.getString("Goods_ID"));
                        storetypeData.setSupplierName(jsonObj.getString("Supplier_Name"));
                        storetypeData.setGoodsSpec(jsonObj.getString("Goods_Spec"));
                        storetypeData.setGoodstypeName(jsonObj.getString("GoodsType_Name"));
                        storetypeData.setGoodstypeId(jsonObj.getString("GoodsType_ID"));
                        storetypeData.setOuternum(jsonObj.getString("OuterNum"));
                        storetypeData.setOuterCode(jsonObj.getString("Outer_Code"));
                        storetypeData.setGoodsCode(jsonObj.getString("Goods_Code"));
                        storetypeData.setOuterdate(jsonObj.getString("OuterDate"));
                        storetypeData.setBatchnum(jsonObj.getString("BatchNum"));
                        storetypeData.setProductdate(jsonObj.getString("ProductDate"));
                        storetypeData.setValiditydays(jsonObj.getString("ValidityDays"));
                        storetypeData.setStatustext(jsonObj.getString("StatusText"));
                        storetypeData.setGoodsUnit(jsonObj.getString("Goods_Unit"));
                        storetypeData.setIsbatchnum(jsonObj.getString("IsBatchNum"));
                        storetypeDatas.add(storetypeData);
                    }
                    resultObj.setArrayList(storetypeDatas);
                }
                else{
                    resultObj.setErrFlag(0);
                }
                // As in parseRecoveredList, TotalCount goes to setisSuccess and TotalPageCount to
                // seterrorflagmsg.
                resultObj.setisSuccess(totalCount);
                resultObj.seterrorflagmsg(totalPageCount);
            }catch (Exception ex){
                resultObj.setErrFlag(2);
            }
        }else{
            resultObj.setErrFlag(0);
        }
        return resultObj;
    }

    /**根据出库表ID获取出库商品详情
     * @param result
     * @return
     */
    public static ResultData parseOutListDataList(String result) {
        // Reads a bare array of outbound goods. Exceptions are only printed, so a parse failure or
        // an empty array returns a ResultData with no list rather than null.
        ResultData resultObj = new ResultData();
        if (result != null && !"".equals(result)) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                ArrayList<OutListData> stockInOrders = new ArrayList<OutListData>();
                if(jsonArray.length() > 0 ){
                    for(int i = 0;i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        OutListData storetypeData = new OutListData();

                        storetypeData.setGoodsName(jsonObj.getString("Goods_Name"));
                        storetypeData.setSupplierName(jsonObj.getString("Supplier_Name"));
                        storetypeData.setSupplierId(jsonObj.getString("Supplier_ID"));
                        storetypeData.setGoodsSpec(jsonObj.getString("Goods_Spec"));
                        storetypeData.setGoodstypeName(jsonObj.getString("GoodsType_Name"));
                        storetypeData.setGoodstypeId(jsonObj.getString("GoodsType_ID"));
                        storetypeData.setGoodsCode(jsonObj.getString("Goods_Code"));
                        storetypeData.setBatchnum(jsonObj.getString("BatchNum"));

                        storetypeData.setGoodsUnit(jsonObj.getString("Goods_Unit"));
                        storetypeData.setIsbatchnum(jsonObj.getString("IsBatchNum"));
                        storetypeData.setGoodsId(jsonObj.getString("Goods_ID"));
                        // Position_Num is read through setPosition_Num and Supplier_ID through
                        // setSupplierId. parseOutListDataPage reads neither of these keys.
                        storetypeData.setPosition_Num(jsonObj.getString("Position_Num"));

                        stockInOrders.add(storetypeData);
                    }
                    resultObj.setArrayList(stockInOrders);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return resultObj;
    }
    /**获取出库审核列表
     * @param result
     * @return
     */
    public static ResultData parseOuterDataPage(String result) {
        // Same paging, errFlag and count handling as parseRecoveredList, with each row of the List
        // array becoming an OuterData bean.
        ResultData resultObj = new ResultData();
        if (result != null && !"".equals(result)) {
            try {
                JSONObject root1 = new JSONObject(result);
                JSONObject root2=root1.getJSONObject("Result");
                String totalCount=root2.getString("TotalCount");
                String totalPageCount = root2.getString("TotalPageCount");
                JSONArray jsonArray = root1.getJSONArray("List");
                ArrayList<OuterData> storetypeDatas = new ArrayList<OuterData>();
                if(jsonArray.length() > 0 ){
                    for(int i = 0;i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        OuterData storetypeData = new OuterData();
                        storetypeData.setOuterId(jsonObj.getString("Outer_ID"));
                        storetypeData.setGoodstypeName(jsonObj.getString("GoodsType_Name"));
                        storetypeData.setOuterCode(jsonObj.getString("Outer_Code"));
                        storetypeData.setOuterdate(jsonObj.getString("OuterDate"));
                        storetypeData.setStatustext(jsonObj.getString("StatusText"));
                        storetypeData.setOutertype(jsonObj.getString("OuterType"));
                        storetypeData.setGoodstypeName(jsonObj.getString("GoodsType_Name"));
                        storetypeData.setGoodstypeId(jsonObj.getString("GoodsType_ID"));
                        storetypeData.setRemark(jsonObj.getString("Remark"));
                        storetypeData.setCreator(jsonObj.getString("Creator"));
                        storetypeData.setCreatedate(jsonObj.getString("CreateDate"));
                        storetypeData.setCanceluser(jsonObj.getString("CancelUser"));
                        storetypeData.setCanceldate(jsonObj.getString("CancelDate"));
                        storetypeData.setCalpricedate(jsonObj.getString("CalPriceDate"));
                        storetypeData.setGrouptypeId(jsonObj.getString("GroupType_ID"));
                        storetypeData.setGrouptypeName(jsonObj.getString("GroupType_Name"));
                        storetypeDatas.add(storetypeData);
                    }
                    resultObj.setArrayList(storetypeDatas);
                }
                else{
                    resultObj.setErrFlag(0);
                }
                // TotalCount goes to setisSuccess and TotalPageCount to seterrorflagmsg, even when
                // the page had no rows.
                resultObj.setisSuccess(totalCount);
                resultObj.seterrorflagmsg(totalPageCount);
            }catch (Exception ex){
                resultObj.setErrFlag(2);
            }
        }else{
            resultObj.setErrFlag(0);
        }
        return resultObj;
    }

    /**获取牛群类型
     * @param result
     * @return
     */
    public static ResultData parseSwarmDataList(String result) {
        // Reads a bare array of group types, each with GroupType_Id and DeptGroupType_Name. A
        // failure or an empty array returns a ResultData with no list rather than null, because
        // the exception is only printed.
        ResultData resultObj = new ResultData();
        if (result != null && !"".equals(result)) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                ArrayList<SwarmData> swarmDatas = new ArrayList<SwarmData>();
                if(jsonArray.length() > 0 ){
                    for(int i = 0;i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        SwarmData swarmData = new SwarmData();
                        swarmData.setGroupType_Id(jsonObj.getString("GroupType_Id"));
                        swarmData.setDeptGroupType_Name(jsonObj.getString("DeptGroupType_Name"));
                        swarmDatas.add(swarmData);

                    }
                    resultObj.setArrayList(swarmDatas);

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return resultObj;
    }
}
