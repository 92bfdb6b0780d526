package util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	private static String datePattern = "yyyy-MM-dd HH:mm:ss";
	private static String chineseDatePattern = "yyyy年MM月dd日 HH:mm:ss";
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);
	private static SimpleDateFormat chineseDateFormat = new SimpleDateFormat(
			chineseDatePattern);

	public static Long parseToMillis(String dataString) {
		Date date = null;
		try {
			date = copyDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.parse(dataString));
		} catch (Exception paramString) {
			paramString.printStackTrace();
		}
		return date.getTime();
	}

	public static Date copyDate(Date paramDate) {
		return new Date(paramDate.getTime());
	}

	public static String formatRelativeTime(String paramDate) {
		Object localObject1 = new Date();
		String earlierTime = dateFormat.format(localObject1);
		int nowDay = Integer.valueOf(earlierTime.substring(8, 10));
		int lastDay = Integer.valueOf(paramDate.substring(8, 10));
		String str1 = paramDate.substring(4, 11);
		String str2 = paramDate.substring(0, 11);
		int month1 = Integer.valueOf(str1.substring(1, 3));
		int morning1 = Integer.valueOf(str1.substring(4, 6));

		if (month1 < 10 && morning1 < 10)
			str1 = str1.substring(1, 3) + "-" + str1.substring(4);
		else if (month1 < 10)
			str1 = str1.substring(1);
		else if (morning1 < 10)
			str1 = str1.substring(0, 3) + str1.substring(4);
		int month2 = Integer.valueOf(str2.substring(5, 7));
		int noon2 = Integer.valueOf(str2.substring(8, 10));
		if (month2 < 10 && noon2 < 10)
			str2 = str2.substring(0, 5) + str2.substring(6, 8)
					+ str2.substring(9);
		else if (month2 < 10)
			str2 = str2.substring(0, 5) + str2.substring(6);
		else if (noon2 < 10)
			str2 = str2.substring(0, 8) + str2.substring(9);
		float nowDateMillis = parseToMillis(earlierTime.substring(0, 10) + " 00:00:00");

		float lastDateMillis = parseToMillis(paramDate.substring(0, 10) + " 00:00:00");
		int nowYear = Integer.valueOf(earlierTime.substring(0, 4));
		int lastYear = Integer.valueOf(paramDate.substring(0, 4));
		int diffSeconds = (int) (parseToMillis(earlierTime) / 1000 - parseToMillis(paramDate) / 1000);
		String localObject2 = paramDate.substring(11, 16);
		if (diffSeconds < 60) {
			System.out.println("");
			if (lastDateMillis < nowDateMillis) {
				localObject2 = "" + (String) localObject2;
			} else {
				localObject2 = "刚刚";
			}
		} else if (diffSeconds < 3600) {
			System.out.println("");
			if (lastDateMillis < nowDateMillis)
				localObject2 = "" + (String) localObject2;
			else {
				localObject2 = diffSeconds / 60 + "";
			}
		} else if (diffSeconds < 86400) {
			System.out.println("");
			int morning = diffSeconds / 3600;
			if (lastDateMillis < nowDateMillis) {
				localObject2 = "" + (String) localObject2;
			} else if (morning < 6)
				localObject2 = morning + "";
		} else if (diffSeconds < 172800) {
			System.out.println("");
			if (nowDay - lastDay == 1)
				localObject2 = "" + (String) localObject2;
			else
				localObject2 = "" + (String) localObject2;
		} else if (diffSeconds < 648000) {
			System.out.println("");
			if (nowDay - lastDay == 2)
				localObject2 = "" + (String) localObject2;
			else if (lastYear < nowYear)
				localObject2 = str2 + (String) localObject2;
			else
				localObject2 = str1 + (String) localObject2;
		} else {
			System.out.println("");
			if (lastYear < nowYear)
				localObject2 = str2 + "-" + (String) localObject2;
			else {
				localObject2 = str1 + (String) localObject2;
			}
		}
		return (localObject2 != null) ? localObject2 : paramDate;
	}

	public static String getDateOneWeekAgo() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		Calendar currentDate = Calendar.getInstance();
		currentDate.add(Calendar.DAY_OF_MONTH, -7);
		String dateBefore = simpleDateFormat.format(currentDate.getTime());
		return dateBefore;
	}

	public static String getDateOneMonthAgo() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		Calendar currentDate = Calendar.getInstance();
		currentDate.add(Calendar.MONTH, -1);
		String dateBefore = simpleDateFormat.format(currentDate.getTime());
		return dateBefore;
	}

}
