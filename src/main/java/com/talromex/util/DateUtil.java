/*
 * Converts between date strings, Date objects and epoch values, and turns timestamps into
 * today/yesterday labels. The relative-label methods share one recipe: parse the input, find local
 * midnight by re-parsing the yyyy-MM-dd text from todayDate, then sort the instant into [midnight,
 * midnight+24h) as today, [midnight−24h, midnight) as yesterday, or else a formatted date.
 * Splitting helpers such as parseHour or extractYearMonth work on raw string pieces and throw on
 * input without the expected separators, while parseDate-based paths give null or a fallback
 * instead.
 */
package com.talromex.util;

import android.content.Context;
import android.text.TextUtils;

import com.talromex.hunan.cloud.all.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	public static String replaceString(String orgin, String oldStr,
			String newStr) {
		// String.replace swaps every literal occurrence, with no regex meaning for oldStr.
		String result = orgin.replace(oldStr, newStr);
		return result;
	}

	public static String formatDate(Date date, String formatStr) {
		// A new SimpleDateFormat on each call, because instances hold mutable state and must not
		// be shared across threads; Locale.CHINA fixes the locale used for formatting.
		SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.CHINA);
		return sdf.format(date);
	}

	/**
	 * @param stringDate
	 *            stringDateformat:yyyy-MM-dd HH:mm
	 * @return 今天 00:00 & < 今天 00:00+24小时: (如果时间在今天)今天 HH:mm();
	 *         >=今天00:00-24小時：()昨天 HH:mm;)
	 *         (否则)yyyy/MM/dd HH:mm
	 */

	public static String formatRelativeDateTime(Context context,
			String stringDate) {
		String resultString = "";
		String yesterdayText = context.getResources().getString(
				R.string.yesterday);
		String todayText = context.getResources().getString(R.string.today);
		String stringDateformat = "yyyy-MM-dd HH:mm";

		// Input must match yyyy-MM-dd HH:mm; anything parseDate rejects is returned unchanged
		// rather than labelled.
		Date oldDate = parseDate(stringDate, stringDateformat);
		if (oldDate == null) {
			return stringDate;
		}

		// Round-trips today's date string through parseDate, so the value is local midnight in
		// milliseconds, the lower edge of the today window.
		String today = parseDate(todayDate(), "yyyy-MM-dd").getTime() + "";
		long currentTime = Long.parseLong(today);
		// 86,400,000 fits in an int, so the int multiplication does not overflow before it widens
		// to long.
		long aDayInMillis = 24 * 60 * 60 * 1000;
		long theDayBeforeYesterdayInMillis = currentTime - aDayInMillis;
		long dateMillis = oldDate.getTime();
		// Example: with midnight M, an input at M+9h gives today plus 09:00, one at M−2h gives
		// yesterday plus 22:00, and one at M−30h lies below M−24h and gets yyyy/MM/dd HH:mm;
		// inputs at or after M+24h also take the full-date branch.
		if (dateMillis >= currentTime
				&& dateMillis < aDayInMillis + currentTime) {
			resultString = todayText + " " + formatDate(oldDate, "HH:mm");
		} else if (dateMillis < currentTime
				&& dateMillis >= theDayBeforeYesterdayInMillis) {
			resultString = yesterdayText + " " + formatDate(oldDate, "HH:mm");
		} else {
			resultString = formatDate(oldDate, "yyyy/MM/dd HH:mm");
		}
		return resultString;
	}

	/**
	 * 今天 00:00 & < 今天 00:00+24小时: (如果时间在今天)今天; >=今天00:00-24小時：()昨天;
	 * (否则)yyyy/MM/dd
	 */

	public static String formatRelativeDate(Context context, String stringDate) {
		// A null context returns the raw string, since the today and yesterday labels come from
		// resources.
		if (context == null) {
			return stringDate;
		}
		String resultString = "";
		String yesterdayText = context.getResources().getString(
				R.string.yesterday);
		String todayText = context.getResources().getString(R.string.today);
		String stringDateformat = "yyyy-MM-dd HH:mm";

		Date oldDate = parseDate(stringDate, stringDateformat);
		if (oldDate == null) {
			return stringDate;
		}

		String today = parseDate(todayDate(), "yyyy-MM-dd").getTime() + "";
		long currentTime = Long.parseLong(today);
		long aDayInMillis = 24 * 60 * 60 * 1000;
		long theDayBeforeYesterdayInMillis = currentTime - aDayInMillis;
		long dateMillis = oldDate.getTime();
		if (dateMillis >= currentTime
				&& dateMillis < aDayInMillis + currentTime) {
			resultString = todayText;
		} else if (dateMillis < currentTime
				&& dateMillis >= theDayBeforeYesterdayInMillis) {
			resultString = yesterdayText;
		} else {
			resultString = formatDate(oldDate, "yyyy/MM/dd");
		}
		return resultString;
	}

	/**
	 * 今天 00:00 & < 今天 00:00+24小时: (如果时间在今天)今天; 否则(:)昨天 ;两天前 yyyy-MM-dd;
	 */
	public static String formatRelativeDateMillis(Context context,
			long dateMillis) {
		String resultString = null;
		String theDayBeforeYesterdayText = context.getResources().getString(
				R.string.yesterday);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = formatter.format(new Date(dateMillis));
		String todayText = context.getResources().getString(R.string.today);
		String today = parseDate(todayDate(), "yyyy-MM-dd").getTime() + "";
		long currentTime = Long.parseLong(today);
		long aDayInMillis = 24 * 60 * 60 * 1000;
		long theDayBeforeYesterdayInMillis = currentTime - aDayInMillis;
		// dateMillis is compared directly against millisecond bounds, so callers must pass
		// milliseconds, not seconds.
		if (dateMillis >= currentTime
				&& dateMillis < aDayInMillis + currentTime) {
			resultString = todayText;
		} else if (dateMillis < currentTime
				&& dateMillis >= theDayBeforeYesterdayInMillis) {
			resultString = theDayBeforeYesterdayText;

		} else {
			resultString = formattedDate;
		}
		return resultString;

	}

	/**
	 * 今天 00:00 & < 今天 00:00+24小时: (如果时间在今天)今天; 否则(:)昨天 ;两天前 yyyy-MM-dd;
	 */
	public static String formatRelativeDateString(Context context,
			String stringDate) {
		String resultString = null;
		String theDayBeforeYesterdayText = context.getResources().getString(
				R.string.yesterday);
		// The first ten characters are the yyyy-MM-dd part; a shorter string throws here, before
		// any parse.
		String formattedDate = stringDate.substring(0, 10);
		String todayText = context.getResources().getString(R.string.today);
		String stringDateformat = "yyyy-MM-dd HH:mm:ss";

		// Needs the seconds field; on a parse failure the method returns the date prefix instead
		// of the raw string.
		Date oldDate = parseDate(stringDate, stringDateformat);
		if (oldDate == null) {
			return formattedDate;
		}

		String today = parseDate(todayDate(), "yyyy-MM-dd").getTime() + "";
		long currentTime = Long.parseLong(today);
		long aDayInMillis = 24 * 60 * 60 * 1000;
		long theDayBeforeYesterdayInMillis = currentTime - aDayInMillis;
		long dateMillis = oldDate.getTime();
		if (dateMillis >= currentTime
				&& dateMillis < aDayInMillis + currentTime) {
			resultString = todayText;
		} else if (dateMillis < currentTime
				&& dateMillis >= theDayBeforeYesterdayInMillis) {
			resultString = theDayBeforeYesterdayText;

		} else {
			resultString = formattedDate;
		}
		return resultString;

	}

	/**
	 * 把"yyyy-MM-dd HH:mm:ss"转换为秒值(日期的秒值加上时分秒)
	 */
	public static int parseDateTimeSeconds(String dateTimeString) {
		int result = 0;
		int mStartDate = 0;
		int mStartTimeSecond = 0;
		int mStartTimeMinute = 0;
		int mStartTimeHour = 0;
		int caclSecond = 0;
		// Null input gives 0; a non-null string with no space makes indexOf return −1 and
		// substring throw.
		if (dateTimeString != null) {
			int index = dateTimeString.indexOf(" ");
			String startDate = dateTimeString.substring(0, index);

			String startDateTime[] = dateTimeString.split(" ");

			mStartDate = ((int) parseDateToEpochSeconds(startDate));
			mStartTimeSecond = DateUtil.parseSecond(startDateTime[1]);
			mStartTimeMinute = DateUtil.parseMinute(startDateTime[1]);
			mStartTimeHour = DateUtil.parseHour(startDateTime[1]);
			// Example: a time part of 01:02:03 adds 3 + 2·60 + 1·3600 = 3723 seconds to the
			// midnight value.
			caclSecond = mStartTimeSecond + mStartTimeMinute * 60
					+ mStartTimeHour * 3600;

		}

		result = caclSecond + mStartDate;

		return result;

	}

	/**
	 * 得到年份
	 * 
	 * @param date
	 *            "yyyy-mm-dd hh:mm:ss"
	 */
	public static int parseYear(String date) {
		String[] dateParsed = date.split("-");
		return Integer.parseInt(dateParsed[0]);
	}

	/**
	 * 得到月份
	 */
	public static int parseMonth(String date) {
		String[] dateParsed = date.split("-");
		return Integer.parseInt(dateParsed[1]);
	}

	/**
	 * 时间抽取
	 */
	public static int parseHour(String date) {
		String[] dateParsed = date.split(":");
		return Integer.parseInt(dateParsed[0]);
	}

	public static int parseMinute(String date) {
		String[] dateParsed = date.split(":");
		return Integer.parseInt(dateParsed[1]);
	}

	/**
	 * Needs at least three ':'-separated pieces; an HH:mm string throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int parseSecond(String date) {
		String[] dateParsed = date.split(":");
		return Integer.parseInt(dateParsed[2]);
	}

	/**
	 * 得到当前的日期
	 */
	public static String todayDate() {
		// Uses the default locale and time zone, which decides where local midnight falls for the
		// relative-label methods.
		return (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
	}

	/**
	 * 把string字符串转换为long类型 的秒值
	 */
	public static long parseDateToEpochSeconds(String string) {
		// Null, empty or all-blank input returns 0 without parsing.
		if (string == null || string.trim().equals("")) {
			return 0L;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date date = null;
		long unixTimestamp = 0;
		try {
			date = sdf.parse(string);
			unixTimestamp = date.getTime();
			// Milliseconds become seconds by integer division; a parse failure also returns 0, the
			// same as blank input.
			unixTimestamp /= 1000;
		} catch (ParseException e) {
			unixTimestamp = 0;
			e.printStackTrace();
		}

		return unixTimestamp;
	}

	/**
	 * 按指定格式解析string时间
	 */
	private static Date parseDate(String date, String format) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
		Date simpleDate = null;
		try {
			// Returns null on any ParseException; the trace is printed but not rethrown, so
			// callers must check for null.
			simpleDate = dateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return simpleDate;
	}

	// 当前时间
	public static String nowTimestamp() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		return df.format(date);
	}

	// 当前时间(精确到毫秒)加上后缀"1"
	public static String generateId() {
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		// Seventeen digits down to the millisecond plus a trailing 1; calls within the same
		// millisecond return equal strings.
		return dateFormat.format(date) + "1";
	}

	/**
	 * 截除时间后的年月
	 * 
	 * @param date
	 *            yyyy-mm-dd hh:mm:ss => yyyy-mm
	 */
	public static String extractYearMonth(String date) {
		// Drops everything after the first space, then keeps the first two '-' pieces.
		String timeTrimmed = date.split(" ")[0];
		String[] dateParsed = timeTrimmed.split("-");
		return dateParsed[0] + "-" + dateParsed[1];
	}

	/**
	 * 返回yyyy-mm-dd hh:mm的时间中的hh:mm
	 */
	public static String extractHourMinute(String date) {
		// Needs a space-separated time part; any seconds field is dropped.
		String[] sArray = date.split(" ");
		String hourMinute = sArray[1];

		String[] hourMinuteArray = hourMinute.split(":");
		return hourMinuteArray[0] + ":" + hourMinuteArray[1];
	}

	/**
	 * 减去指定天数
	 */
	public static Date subtractDays(Date d, int day) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		// The default Calendar is lenient, so a day below 1 rolls back into earlier months; a
		// negative count moves the date forward.
		cal.set(Calendar.DATE, cal.get(Calendar.DATE) - day);
		Date datePre = cal.getTime();
		return datePre;
	}

	public static Date subtractYears(Date d, int year) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		// Because of that leniency, a 29 February moved into a non-leap year becomes 1 March.
		cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - year);
		Date datePre = cal.getTime();
		return datePre;
	}

	/**
	 * 格式化月.日 yyyy-mm-dd => mm.dd
	 */
	public static String formatMonthDay(String mDate) {
		// Null or empty input gives an empty string; the pieces are kept as written, so leading
		// zeros stay.
		if (TextUtils.isEmpty(mDate))
			return "";
		String[] ms = mDate.split("-");
		return ms[1] + "." + ms[2];
	}

	/**
	 * 格式化月.日 yyyy-mm-dd => mm.dd
	 */
	public static String formatMonthDayUnchecked(String mDate) {
		// Same as formatMonthDay without the empty check, so null input throws.
		String[] ms = mDate.split("-");
		return ms[1] + "." + ms[2];
	}

	public static String reformatDateTime(String dateTime, String format) {
		if (TextUtils.isEmpty(dateTime))
			return "";
		// Unparsable input makes parseDate return null, which formatDateWithPattern turns into an
		// empty string.
		return formatDateWithPattern(format, parseDate(dateTime,
				"yyyy-MM-dd HH:mm:ss"));
	}

	public static String formatDateWithPattern(String pattern, Date d) {
		if (d == null)
			return "";
		// Default locale here, unlike formatDate, which fixes Locale.CHINA.
		return new SimpleDateFormat(pattern).format(d);
	}

}
