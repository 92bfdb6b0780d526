/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it shows a
 * toast from a separate looper thread, gathers package version and Build fields into a Properties
 * object, writes them with the stack trace to a private file whose name starts with crash-, then
 * uploads every such file and deletes it. After that it waits five seconds and kills the process.
 * init must run with a context before any crash, because the toast, the file writes and the file
 * listing all use that context. The Properties object keeps its entries from one crash to the next
 * within the process.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

import network.HttpUtil;

/**
 * 崩溃异常处理类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * 单例模式，保证只有一个CrashHandler实例存在 CrashHandler实例
	 */
	private static CrashHandler instance;

	/**
	 * 系统默认的UncaughtException处理类
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * 存储异常和参数信息
	 */
	private Properties deviceInfo = new Properties();
	private Context context;

	/**
	 * The constructor is private; getInstance creates the single instance on its first call and
	 * returns that same object afterwards.
	 */
	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}

		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param paramContext
	 *            上下文对象
	 */
	public void init(Context paramContext) {
		context = paramContext;
		// The previous default handler is kept so that crashes which handleException declines can
		// still reach it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread paramThread, Throwable paramThrowable) {
		// handleException returns false only for a non-null throwable with no localized message.
		// If the previous handler is also null, the else branch kills the process anyway.
		if (!handleException(paramThrowable) && defaultHandler != null) {
			defaultHandler
					.uncaughtException(paramThread, paramThrowable);
		} else {
			// 退出应用
			try {
				// The five-second pause gives the toast thread and the upload threads started by
				// handleException time to run before the process is ended.
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				Log.e("CrashHandler", "Error : ", e);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}

	/**
	 * 自定义异常处理
	 * 
	 * @param ex
	 * @return
	 */
	private boolean handleException(Throwable ex) {
		// A null throwable counts as handled, so the process is killed without writing a report.
		if (ex == null) {
			Log.w("CrashHandler", "handleException --- ex==null");
			return true;
		}

		// Returning false here leaves the crash entirely to the previous handler; nothing is saved
		// or uploaded.
		if (ex.getLocalizedMessage() == null)
			return false;

		// A Toast needs a Looper on its thread, so a new thread prepares its own. Looper.loop then
		// keeps that thread alive until the process is killed.
		new Thread() {

			@Override
			public void run() {
				Looper.prepare();
				Toast toast = Toast
						.makeText(
								context,
								"非常抱歉，系统发生不可预知的错误，我们将尽快更正此错误。",
								Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				Looper.loop();
			}

		}.start();

		// 收集设备信息
		collectDeviceInfo(context);
		// 保存日志信息
		saveCrashReport(ex);
		// 上传到服务器
		uploadCrashReports(context);
		return true;
	}

	/**
	 * 上传crash文件
	 * 
	 * @param paramContext
	 */
	private void uploadCrashReports(Context paramContext) {
		// File.list returns null when the directory cannot be read, and that case is skipped along
		// with an empty listing.
		String[] arr = listCrashFiles(paramContext);
		if ((arr != null) && (arr.length > 0)) {
			// The TreeSet sorts the names and drops duplicates, so files are uploaded in ascending
			// string order of their names.
			TreeSet<String> set = new TreeSet<String>();
			List<String> list = Arrays.asList(arr);
			set.addAll(list);
			Iterator<String> iterator = set.iterator();
			while (iterator.hasNext()) {
				String fileName = iterator.next();
				File file = new File(paramContext.getFilesDir(), fileName);
				uploadCrashFile(file);
				// uploadCrashFile has already read the whole file into memory before it starts its
				// upload thread, so deleting the file here does not affect the content being sent.
				file.delete();
			}
		}

	}

	private void uploadCrashFile(File file) {
		if (!file.exists())
			return;
		StringBuffer localStringBuffer = new StringBuffer();
		try {
			FileInputStream localFileInputStream = new FileInputStream(file);
			InputStreamReader localInputStreamReader = new InputStreamReader(
					localFileInputStream, "UTF-8");
			BufferedReader localBufferedReader = new BufferedReader(
					localInputStreamReader);
			while (true) {
				int i = localBufferedReader.read();
				if (i <= -1)
					break;
				localStringBuffer.append((char) i);
			}

			localBufferedReader.close();

			final StringBuffer content = localStringBuffer;
			new Thread(new Runnable() {
				public void run() {
					// Newlines are replaced by the three-bar marker so the whole report travels as
					// a single-line value under the exec key.
					String str = content.toString().replace("\n", "|||");

					HashMap<String, String> object = new HashMap<String, String>();
					object.put("exec", str);
					final String url = "http://reports.example//AddExceInterface.ashx?";

					String request = HttpUtil.postRequest(url, object);
					LogUtil2.logVerbose("request :" + request);
				}
			}).start();
		} catch (FileNotFoundException localFileNotFoundException) {
			localFileNotFoundException.printStackTrace();
		} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			localUnsupportedEncodingException.printStackTrace();
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		}
	}

	/**
	 * 获取日志文件
	 * 
	 * @param paramContext
	 * @return
	 */
	private String[] listCrashFiles(final Context paramContext) {
		// Every file in the app's private files directory whose name begins with crash- is
		// accepted, including reports left from earlier crashes.
		String[] arr = paramContext.getFilesDir().list(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String filename) {
				return filename.startsWith("crash-") && filename.endsWith("");
			}
		});

		return arr;
	}

	/**
	 * 将错误报告保存到本地文件
	 * 
	 * @param paramThrowable
	 * @return 文件名，保存失败时为null
	 */
	private String saveCrashReport(Throwable paramThrowable) {

		StringWriter localStringWriter = new StringWriter();
		PrintWriter localPrintWriter = new PrintWriter(localStringWriter);
		paramThrowable.printStackTrace(localPrintWriter);

		// After the top-level trace, each cause in the chain is printed again on its own, walking
		// getCause until it returns null.
		for (Throwable localThrowable = paramThrowable.getCause(); localThrowable != null; localThrowable = localThrowable
				.getCause()) {
			localThrowable.printStackTrace(localPrintWriter);
		}

		String stackTrace = localStringWriter.toString();

		localPrintWriter.close();
		// The message is non-null here because handleException returns earlier otherwise;
		// Properties, being a Hashtable, rejects null values.
		deviceInfo.put("EXEPTION", paramThrowable.getLocalizedMessage());
		deviceInfo.put("STACK_TRACE", stackTrace);

		String fileName = null;
		try {
			Time localTime = new Time("GMT+8");
			localTime.setToNow();
			// The date part packs year, month field and day into one number: year Y, month field 2
			// and day 5 give Y*10000 + 205. android.text.format.Time numbers its months from 0.
			long datePart = localTime.year * 10000 + localTime.month * 100
					+ localTime.monthDay;

			long timePart = localTime.hour * 10000 + localTime.minute * 100;
			// Seconds are added to the hour and minute part: 9:05:07 gives 90500 + 7, so the name
			// ends in -90507.
			fileName = "crash-" + datePart + "-" + (timePart + localTime.second) + "";
			FileOutputStream localFileOutputStream = context.openFileOutput(
					fileName, Context.MODE_PRIVATE);
			// store writes every accumulated entry, so the device fields from collectDeviceInfo
			// and the stack trace end up in the same file. Any failure is logged, and the method
			// then returns null.
			deviceInfo.store(localFileOutputStream, "");
			localFileOutputStream.flush();
			localFileOutputStream.close();
		} catch (Exception e) {
			Log.e("CrashHandler",
					"an error occured while writing report file...", e);
			fileName = null;
		}
		return fileName;
	}

	/**
	 * 收集手机设备信息
	 * 
	 * @param paramContext
	 */
	public void collectDeviceInfo(Context paramContext) {
		try {
			PackageInfo localPackageInfo = paramContext.getPackageManager()
					.getPackageInfo(paramContext.getPackageName(), PackageManager.GET_ACTIVITIES);

			if (localPackageInfo != null) {
				// A missing versionName is recorded as not set, and versionCode is turned into
				// text so every stored value is a String.
				String versionName = localPackageInfo.versionName == null ? "not set"
						: localPackageInfo.versionName;
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", ""
						+ localPackageInfo.versionCode);
			}
		} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
			Log.e("CrashHandler", "Error while collect package info",
					localNameNotFoundException);
		}
		// Every field declared on Build is read by reflection. get(null) reads a static field, and
		// a field that fails is logged and skipped without stopping the loop.
		Field[] arrayOfField = Build.class.getDeclaredFields();
		int i = arrayOfField.length;
		int j = 0;
		while (j < i) {
			Field localField = arrayOfField[j];
			try {
				localField.setAccessible(true);
				deviceInfo.put(localField.getName(), localField.get(null) + "");
			} catch (Exception localException) {
				Log.e("CrashHandler", "Error while collect crash info",
						localException);
			}
			j++;
		}
	}
}
