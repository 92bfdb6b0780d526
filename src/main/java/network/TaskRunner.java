/*
 * Runs numbered server requests off the main thread and hands parsed results back through a
 * Handler. execute adds the login key to the parameters and queues the work on a two-thread pool.
 * runTask chooses GET or POST and a ResultParser method by task id. The resulting ResultData, the
 * callback and the id travel in a Message to the static handler, which cancels the shared progress
 * dialog and then calls the callback. A body containing "验证失败" triggers MyApplication.onAuthFailed
 * and leaves the result null.
 */
package network;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import application.MyApplication;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner {

	/**
	 * Static and shared by all tasks, so the first result to arrive cancels it even if other tasks
	 * are still running.
	 */
	static ProgressDialog progressDialog;

	/**
	 * At most two requests run at once; further tasks wait in the pool's queue.
	 */
	public static ExecutorService executor = Executors.newFixedThreadPool(2);

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that first initializes
	 * TaskRunner, so callbacks run on that thread, and that thread must already have a Looper.
	 */
	static Handler handler = new Handler() {
		public void handleMessage(android.os.Message message) {

			// execute stores runTask's ResultData, possibly null, in obj.
			ResultData data = (ResultData) message.obj;
			ThreadCallBack callback = (ThreadCallBack) message.getData().getSerializable("callback");
			// The id is read from the bundle; arg1 carries the same value.
			int taskId = message.getData().getInt("taskId");
			
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			;
			// 返回值
			callback.onCallbackFromThread(data, taskId);
		};
	};

	/**
	 * paramMap must be non-null and mutable, and the caller's own map gains the Logkey entry;
	 * loginKey is read when the task runs, not when it is queued.
	 */
	public static void execute(final ThreadCallBack callback, final int taskId, final HashMap<String, String> paramMap, final String url,
			boolean isshowProgress) {

		// The Thread is used only as a Runnable: the pool calls its run() on a pool thread, and
		// the Thread itself is never started.
		Thread t = new Thread(new Runnable() {

			public void run() {

				// Logkey is added to every request, GET or POST alike.
				paramMap.put("Logkey", APIContants.loginKey);
				// 任务
				ResultData data = runTask(taskId, paramMap, url);
				// obj holds the ResultData and the bundle holds the callback and id, so the
				// handler needs no other state to route the result.
				Message message = new Message();

				message.arg1 = taskId;
				message.obj = data;
				message.getData().putSerializable("callback", callback);
				message.getData().putInt("taskId", taskId);
				// Delivered on the handler's Looper thread in the order tasks finish, which can
				// differ from the order they were queued.
				handler.sendMessage(message);
			}
		});

		executor.execute(t);
	}

	// 根据不同的任务id运行不同的任务
	public static ResultData runTask(int taskId, HashMap<String, String> paramMap, String url) {
		ResultData resultData = null;

		// Each case logs, requests and parses unless the body contains "验证失败"; cases that also
		// compare against "NETWORKERR" return null on that marker, while the others pass it to
		// their parser.
		switch (taskId) {
			case APIContants.Event_CanInsert:// 可以进行的进场选项Event_CanInsert
				Log.i("hello", paramMap.toString());
				String body = HttpUtil.getRequest(url, paramMap);
				Log.i("hello", "Event_CanInsert = " + body);
				// contains is a substring test, so the marker anywhere in the body, even inside
				// data, counts as an auth failure.
				if (!body.contains("验证失败")) {
					resultData = ResultParser.parseMenuList(body);
				}
				else{
					// onAuthFailed runs on this pool thread, not on the handler's thread.
					MyApplication.getInstance().onAuthFailed();
				}
				break;
	
		
			// Same GET-and-parse shape as Event_CanInsert, without the NETWORKERR test.
			case APIContants.CHECKCOWEXITS_TASKID:
				Log.i("hello", paramMap.toString());
				Log.i("hello", "11111111111111111");
				body = HttpUtil.getRequest(url, paramMap);
				Log.i("hello", body);
				if (!body.contains("验证失败")) {
					resultData = ResultParser.parseCowExistsResult(body);
				}
				else{
					MyApplication.getInstance().onAuthFailed();
				}
				break;
		
			
			case APIContants.DELETEFARMUSER:// 删除养殖小区用户
				Log.i("hello", paramMap.toString());
				body = HttpUtil.getRequest(url, paramMap);
				Log.i("hello", "DELETEFARMUSER = " + body);
				// From here several cases skip both parsing and onAuthFailed on the exact
				// "NETWORKERR" body, leaving the result null.
				if (!body.equals("NETWORKERR")) {
					if (!body.contains("验证失败")) {
						resultData = ResultParser.parseDeleteFarmUserResult(body);
					}
					else{
						MyApplication.getInstance().onAuthFailed();
					}
				}
				break;
	        case APIContants.DELETEFARMWORKER:// 删除养殖场工人
				Log.i("hello", paramMap.toString());
				body = HttpUtil.getRequest(url, paramMap);
				Log.i("hello", "DELETEFARMWORKER = " + body);
				if (!body.equals("NETWORKERR")) {
					if (!body.contains("验证失败")) {
						resultData = ResultParser.parseDeleteFarmWorkerResult(body);
					}
					else{
						MyApplication.getInstance().onAuthFailed();
					}
				}
				break;
				
			// GETFARMUSERROLE and UPDATEFARMUSERSTATUS follow the same guarded shape, each with
			// its own parser.
			case APIContants.GETFARMUSERROLE:// 取养殖小区角色列表
				Log.i("hello", paramMap.toString());
				body = HttpUtil.getRequest(url, paramMap);
				Log.i("hello", "GETFARMUSERROLE = " + body);
				if (!body.equals("NETWORKERR")) {
					if (!body.contains("验证失败")) {
						resultData = ResultParser.parseFarmUserRoleList(body);
					}
					else{
						MyApplication.getInstance().onAuthFailed();
					}
				}
				break;
			case APIContants.UPDATEFARMUSERSTATUS:// 更新养殖小区用户状态
				Log.i("hello", paramMap.toString());
				body = HttpUtil.getRequest(url, paramMap);
				Log.i("hello", "UPDATEFARMUSERSTATUS = " + body);
				if (!body.equals("NETWORKERR")) {
					if (!body.contains("验证失败")) {
						resultData = ResultParser.parseUpdateFarmUserStatusResult(body);
					}
					else{
						MyApplication.getInstance().onAuthFailed();
					}
				}
				break;
			// The location parameters go through a GET query, so every value is URL-encoded into
			// the address.
			case APIContants.UPBAIDUINFO:// 上传百度定位
				Log.i("hello", paramMap.toString());
				body = HttpUtil.getRequest(url, paramMap);
				Log.i("hello", "UPBAIDUINFO = " + body);
				if (!body.equals("NETWORKERR")) {
					if (!body.contains("验证失败")) {
						resultData = ResultParser.parseBaiduUpdateResult(body);
					}
					else{
						MyApplication.getInstance().onAuthFailed();
					}
				}
				break;
			// From GETCALVINGFOREARNUM through GETGOODSNAMEBYCHUFANG each case uses the guarded
			// shape, differing only in log label and parser.
			case APIContants.GETCALVINGFOREARNUM:
				Log.i("hello", paramMap.toString());
				body = HttpUtil.getRequest(url, paramMap);
				Log.i("hello", "GETCALVINGFOREARNUM = " + body);
				if (!body.equals("NETWORKERR")) {
					if (!body.contains("验证失败")) {
						resultData = ResultParser.parseCalvingForEarnumResult(body);
					}
					else{
						MyApplication.getInstance().onAuthFailed();
					}
				}
				break;
			case APIContants.GETCOWINFOBYEARNUM:
				Log.i("hello", paramMap.toString());
				body = HttpUtil.getRequest(url, paramMap);
				Log.i("hello", "GETCOWINFOBYEARNUM = " + body);
				if (!body.equals("NETWORKERR")) {
					if (!body.contains("验证失败")) {
						resultData = ResultParser.parseFemalCalfInfo(body);
					}
					else{
						MyApplication.getInstance().onAuthFailed();
					}
				}
				break;
			case APIContants.GETDISEASETYPE:
				Log.i("hello", paramMap.toString());
				body = HttpUtil.getRequest(url, paramMap);
				Log.i("hello", "GETCOWINFOBYEARNUM = " + body);
				if (!body.equals("NETWORKERR")) {
					if (!body.contains("验证失败")) {
						resultData = ResultParser.parseDiseaseTypeList(body);
					}
					else{
						MyApplication.getInstance().onAuthFailed();
					}
				}
				break;
			case APIContants.GETDISEASENAME:
				Log.i("hello", paramMap.toString());
				body = HttpUtil.getRequest(url, paramMap);
				Log.i("hello", "GETDISEASENAME = " + body);
				if (!body.equals("NETWORKERR")) {
					if (!body.contains("验证失败")) {
						resultData = ResultParser.parseDiseaseNameList(body);
					}
					else{
						MyApplication.getInstance().onAuthFailed();
					}
				}
				break;
			case APIContants.GETCHUFANG:
				Log.i("hello", paramMap.toString());
				body = HttpUtil.getRequest(url, paramMap);
				Log.i("hello", "GETCHUFANG = " + body);
				if (!body.equals("NETWORKERR")) {
					if (!body.contains("验证失败")) {
						resultData = ResultParser.parseChufangList(body);
					}
					else{
						MyApplication.getInstance().onAuthFailed();
					}
				}
				break;
			case APIContants.GETDISEASEVIRUSTYPE:
				Log.i("hello", paramMap.toString());
				body = HttpUtil.getRequest(url, paramMap);
				Log.i("hello", "GETDISEASEVIRUSTYPE = " + body);
				if (!body.equals("NETWORKERR")) {
					if (!body.contains("验证失败")) {
						resultData = ResultParser.parseScoreItemList(body);
					}
					else{
						MyApplication.getInstance().onAuthFailed();
					}
				}
				break;
			case APIContants.GETGOODSNAMEBYCHUFANG:
				Log.i("hello", paramMap.toString());
				body = HttpUtil.getRequest(url, paramMap);
				Log.i("hello", "GETGOODSNAMEBYCHUFANG = " + body);
				if (!body.equals("NETWORKERR")) {
					if (!body.contains("验证失败")) {
						resultData = ResultParser.parseGoodsNumList(body);
					}
					else{
						MyApplication.getInstance().onAuthFailed();
					}
				}
				break;
				
			case APIContants.MISCARRYUPDATE:
				Log.i("hello", paramMap.toString());
				
				// Only logs the response; MISCARRYUPDATE always returns null.
				Log.i("hello", "流产接口是不是通的" + HttpUtil.getRequest(url, paramMap).toString());
				break;
			// Like the cases above, but without the NETWORKERR test; the same holds for the group,
			// cow and warning cases that follow, up to GETSYSUSERBYUSERID.
			case APIContants.GETNIQUNGAIMAO:
				Log.i("hello", paramMap.toString());
				body = HttpUtil.getRequest(url, paramMap);
				if (!body.contains("验证失败")) {
					resultData = ResultParser.parseMilkCowData(body);
				}
				else{
					MyApplication.getInstance().onAuthFailed();
				}
				break;
	
			case APIContants.GETCOWGROUPINFO_TASKID:
				Log.i("hello", paramMap.toString());
				body =  HttpUtil.getRequest(url,paramMap);
				Log.i("hello", body.toString());
				if(!body.contains("验证失败")){
					resultData = ResultParser.parseMyDataDetails(body);
				}else
				{
					
					MyApplication.getInstance().onAuthFailed();
				}
				break;
			case APIContants.GETCOWALERTDETIAL_TASKID://获取所有牛信息
				Log.i("hello", paramMap.toString());
				body =  HttpUtil.getRequest(url,paramMap);
				Log.i("hello", "所有牛信息  = "+body);
				if(!body.contains("验证失败")){
					resultData = ResultParser.parseCowListPage(body);
				}else
				{
					
					MyApplication.getInstance().onAuthFailed();
				}
				break;
				
			case APIContants.GETCOWGROUPDETIAL_TASKID:
				Log.i("hello", paramMap.toString());
				body =  HttpUtil.getRequest(url,paramMap);
				if(!body.contains("验证失败")){
					resultData = ResultParser.parseCattleGroupDetailList(body);
				}else
				{
					
					MyApplication.getInstance().onAuthFailed();
				}
				break;
			case APIContants.GETCOWGROUPEVENT_TASKID:
				Log.i("hello", paramMap.toString());
				body =  HttpUtil.getRequest(url,paramMap);
				Log.i("hello", body);
				if(!body.contains("验证失败")){
					resultData = ResultParser.parseEventReport(body);
				}else
				{
					
					MyApplication.getInstance().onAuthFailed();
				}
				break;
			case APIContants.GETCOWDATA_TASKID://牛详细信息
				Log.i("hello", paramMap.toString());
				body =  HttpUtil.getRequest(url,paramMap);
				Log.i("hello", "GETCOWDATA_TASKID = "+body);
				if(!body.contains("验证失败")){
					resultData = ResultParser.parseCowDetail(body);
				}else
				{
					
					MyApplication.getInstance().onAuthFailed();
				}
				break;
			case APIContants.GETCOWGROUPALERT_TASKID:
				Log.i("hello", paramMap.toString());
				body =  HttpUtil.getRequest(url,paramMap);
				if(!body.contains("验证失败")){
					resultData = ResultParser.parseEarlyWarningList(body);
				}else
				{
					
					MyApplication.getInstance().onAuthFailed();
				}
				break;	
			case APIContants.GETCOWEVENTDETIAL_TASKID://牛事件详细信息
				Log.i("hello", paramMap.toString());
				body =  HttpUtil.getRequest(url,paramMap);
				Log.i("hello", "GETCOWEVENTDETIAL_TASKID = "+body);
				if(!body.contains("验证失败")){
					resultData = ResultParser.parseEventDetailList(body);
				}else
				{

					MyApplication.getInstance().onAuthFailed();
				}
				break;
			case APIContants.GETEARLYWARNINGCOUNT:
				Log.i("hello", paramMap.toString());
				body =  HttpUtil.getRequest(url,paramMap);
				if(!body.contains("验证失败")){
					resultData = ResultParser.parseAlertList(body);
				}else
				{
					MyApplication.getInstance().onAuthFailed();
				}
				break;
			case APIContants.GETEARLYWARNINGINFOGROUT:
				Log.i("hello", paramMap.toString());
				body =  HttpUtil.getRequest(url,paramMap);
				if(!body.contains("验证失败")){
					resultData = ResultParser.parseGroupList(body);
				}else
				{
					MyApplication.getInstance().onAuthFailed();
				}
				break;
			case APIContants.GETEARLYWARNINGINFOBYGROUP://群归属的奶牛信息列表
				Log.i("hello", paramMap.toString());
				body =  HttpUtil.getRequest(url,paramMap);
				Log.i("hello", "GETEARLYWARNINGINFOBYGROUP 的牛信息 = "+body);
				if(!body.contains("验证失败")){
					resultData = ResultParser.parseCowWarningList(body);
				}else
				{
					MyApplication.getInstance().onAuthFailed();
				}
				break;		
			case APIContants.GETSYSUSERBYUSERID://通过用户ID获取用户详细
				Log.i("hello", paramMap.toString());
				body =  HttpUtil.getRequest(url,paramMap);
				Log.i("hello", "GETSYSUSERBYUSERID = "+body);
				if(!body.contains("验证失败")){
					resultData = ResultParser.parseSysUserList(body);
				}else
				{
					MyApplication.getInstance().onAuthFailed();
				}
				break;	
			// GETFARMWORKER and GETFARMUSER return to the NETWORKERR-guarded shape.
			case APIContants.GETFARMWORKER://取养殖场工人列表
				Log.i("hello", paramMap.toString());
				body =  HttpUtil.getRequest(url,paramMap);
				Log.i("hello", "GETFARMWORKER = "+body);
				if(!body.equals("NETWORKERR")){
					if(!body.contains("验证失败")){
						resultData = ResultParser.parseFarmWorkerList(body);
					}else{
						MyApplication.getInstance().onAuthFailed();
					}
				}
				break;
			case APIContants.GETFARMUSER://取养殖小区用户列表
				Log.i("hello", paramMap.toString());
				body =  HttpUtil.getRequest(url,paramMap);
				Log.i("hello", "GETFARMUSER = "+body);
				if(!body.equals("NETWORKERR")){
					if(!body.contains("验证失败")){
						resultData = ResultParser.parseFarmUserList(body);
					}else{
						MyApplication.getInstance().onAuthFailed();
					}
				}
				break;
			// Sends the parameters, Logkey included, as a form POST body instead of a query
			// string; postRequest reports failures as NETWORKERR1, NETWORKERR2 or NETWORKERR3.
			case APIContants.STOCK_TASK:
				Log.i("hello", paramMap.toString());
				body =  HttpUtil.postRequest(url,paramMap);
				Log.i("hello", "GETFARMWORKER = "+body);
				if(!body.equals("NETWORKERR")){
					if(!body.contains("验证失败")){
						resultData = ResultParser.parseRecoveredList(body);
					}else{
						MyApplication.getInstance().onAuthFailed();
					}
				}
				break;
			// Also a POST, parsed with the same parseRecoveredList as STOCK_TASK, but with no
			// NETWORKERR test.
			case APIContants.SEARCH_TASK:
				Log.i("hello1", paramMap.toString());
				body =  HttpUtil.postRequest(url,paramMap);
				Log.i("hello1", "GETFARMWORKER = "+body);
				if(!body.contains("验证失败")){
					resultData = ResultParser.parseRecoveredList(body);
				}else
				{
					
					MyApplication.getInstance().onAuthFailed();
				}
				break;
		
			// Back to GET, and logged under the tag hello1 like the two POST cases.
			case APIContants.STOCKOUT_LIST_TASK:
				Log.i("hello1", paramMap.toString());
				body =  HttpUtil.getRequest(url,paramMap);
				Log.i("hello1", "GETFARMWORKER = "+body);
				if(!body.contains("验证失败")){
					resultData = ResultParser.parseOuterDataPage(body);
				}else
				{
					
					MyApplication.getInstance().onAuthFailed();
				}
				break;		
			// OUTERFRAGMENT matches STOCKOUT_LIST_TASK except for its parser,
			// parseOutListDataPage.
			case APIContants.OUTERFRAGMENT:
				Log.i("hello1", paramMap.toString());
				body =  HttpUtil.getRequest(url,paramMap);
				Log.i("hello1", "GETFARMWORKER = "+body);
				if(!body.contains("验证失败")){
					resultData = ResultParser.parseOutListDataPage(body);
				}else
				{
					MyApplication.getInstance().onAuthFailed();
				}
				break;
			// Like CHECKCOWEXITS_TASKID, but parsed with parseIsOnFarmList.
			case APIContants.CowInfoByEarNum_TASKID:
				Log.i("hello", paramMap.toString());
				Log.i("hello", "11111111111111111");
				body = HttpUtil.getRequest(url, paramMap);
				Log.i("hello", body);
				if (!body.contains("验证失败")) {
					resultData = ResultParser.parseIsOnFarmList(body);
				}
				else{
					MyApplication.getInstance().onAuthFailed();
				}
				break;
			// A GET with the NETWORKERR guard, reusing parseRecoveredList for the inventory goods
			// list.
			case APIContants.GetInventoryGoodsEnterCheckActivity://返回盘点物品
				Log.i("hello", paramMap.toString());
				body = HttpUtil.getRequest(url, paramMap);
				Log.i("hello", "GetInventoryGoodsEnterCheckActivity = "+body);
				if(!body.equals("NETWORKERR")){
				if(!body.contains("验证失败")){
					resultData = ResultParser.parseRecoveredList(body);
				}
				else{
					MyApplication.getInstance().onAuthFailed();
				}
			}
				break;
				
		}
		// Stays null unless a case's parser assigned it.
		return resultData;
	}

}
