/*
 * Parses and formats timestamps in the yyyy-MM-dd HH:mm:ss form. formatRelativeTime compares such
 * a timestamp with the current time and chooses a short display text by how far back it lies. The
 * two remaining helpers return the date one week or one month before now as yyyy/MM/dd.
 */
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

	/**
	 * If parsing fails, the exception is printed and date.getTime() then throws
	 * NullPointerException, so callers must pass a string in the exact pattern.
	 */
	public static Long parseToMillis(String dataString) {
		Date date = null;
		try {
			date = copyDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.parse(dataString));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

	public static Date copyDate(Date paramDate) {
		return new Date(paramDate.getTime());
	}

	public static String formatRelativeTime(String paramDate) {
		String nowTime = dateFormat.format(new Date());
		// Characters 8 to 10 hold the day of month, so both strings must follow the yyyy-MM-dd
		// HH:mm:ss layout exactly or substring and valueOf will throw.
		int nowDay = Integer.valueOf(nowTime.substring(8, 10));
		int lastDay = Integer.valueOf(paramDate.substring(8, 10));
		String monthDay = paramDate.substring(4, 11);
		String yearMonthDay = paramDate.substring(0, 11);
		int month1 = Integer.valueOf(monthDay.substring(1, 3));
		int day1 = Integer.valueOf(monthDay.substring(4, 6));

		if (month1 < 10 && day1 < 10)
			monthDay = monthDay.substring(1, 3) + "-" + monthDay.substring(4);
		else if (month1 < 10)
			monthDay = monthDay.substring(1);
		else if (day1 < 10)
			monthDay = monthDay.substring(0, 3) + monthDay.substring(4);
		int month2 = Integer.valueOf(yearMonthDay.substring(5, 7));
		int day2 = Integer.valueOf(yearMonthDay.substring(8, 10));
		// Leading zeros are removed from month and day: YYYY-03-05 becomes YYYY-3-5, YYYY-03-12
		// becomes YYYY-3-12, and YYYY-12-05 becomes YYYY-12-5.
		if (month2 < 10 && day2 < 10)
			yearMonthDay = yearMonthDay.substring(0, 5) + yearMonthDay.substring(6, 8)
					+ yearMonthDay.substring(9);
		else if (month2 < 10)
			yearMonthDay = yearMonthDay.substring(0, 5) + yearMonthDay.substring(6);
		else if (day2 < 10)
			yearMonthDay = yearMonthDay.substring(0, 8) + yearMonthDay.substring(9);
		// Midnight of today and midnight of the input's day are compared later to tell whether the
		// input falls on an earlier calendar day.
		float nowDateMillis = parseToMillis(nowTime.substring(0, 10) + " 00:00:00");

		float lastDateMillis = parseToMillis(paramDate.substring(0, 10) + " 00:00:00");
		int nowYear = Integer.valueOf(nowTime.substring(0, 4));
		int lastYear = Integer.valueOf(paramDate.substring(0, 4));
		// The age in whole seconds; an input later than now gives a negative value and falls into
		// the first branch.
		int diffSeconds = (int) (parseToMillis(nowTime) / 1000 - parseToMillis(paramDate) / 1000);
		String timeText = paramDate.substring(11, 16);
		// The thresholds are 60 seconds, one hour, one day, two days and 648000 seconds, which is
		// seven and a half days.
		if (diffSeconds < 60) {
			System.out.println("");
			if (lastDateMillis < nowDateMillis) {
				timeText = "" + timeText;
			} else {
				timeText = "刚刚";
			}
		} else if (diffSeconds < 3600) {
			System.out.println("");
			if (lastDateMillis < nowDateMillis)
				timeText = "" + timeText;
			else {
				// Same-day inputs under an hour show a minute count: 150 seconds gives 150 / 60 =
				// 2.
				timeText = diffSeconds / 60 + "";
			}
		} else if (diffSeconds < 86400) {
			System.out.println("");
			int hours = diffSeconds / 3600;
			if (lastDateMillis < nowDateMillis) {
				timeText = "" + timeText;
			} else if (hours < 6)
				timeText = hours + "";
		} else if (diffSeconds < 172800) {
			System.out.println("");
			if (nowDay - lastDay == 1)
				timeText = "" + timeText;
			else
				timeText = "" + timeText;
		} else if (diffSeconds < 648000) {
			System.out.println("");
			if (nowDay - lastDay == 2)
				timeText = "" + timeText;
			else if (lastYear < nowYear)
				timeText = yearMonthDay + timeText;
			else
				timeText = monthDay + timeText;
		} else {
			System.out.println("");
			// Inputs from an earlier year get the zero-stripped year-month-day prefix; inputs from
			// the current year get the month-day prefix.
			if (lastYear < nowYear)
				timeText = yearMonthDay + "-" + timeText;
			else {
				timeText = monthDay + timeText;
			}
		}
		return (timeText != null) ? timeText : paramDate;
	}

	public static String getDateOneWeekAgo() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		Calendar currentDate = Calendar.getInstance();
		// Calendar.add moves back across month and year boundaries.
		currentDate.add(Calendar.DAY_OF_MONTH, -7);
		String dateBefore = simpleDateFormat.format(currentDate.getTime());
		return dateBefore;
	}

	public static String getDateOneMonthAgo() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		Calendar currentDate = Calendar.getInstance();
		// If the day does not exist in the previous month, Calendar sets it to that month's last
		// day.
		currentDate.add(Calendar.MONTH, -1);
		String dateBefore = simpleDateFormat.format(currentDate.getTime());
		return dateBefore;
	}

}
