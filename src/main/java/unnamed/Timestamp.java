/*
 * Formats the current local date and time as day-month-year, then %20 as a URL-encoded space, then
 * hour:minute:second. Only the month is zero-padded, through the table, because Calendar.MONTH
 * counts from 0. Day, hour, minute and second print unpadded, so minute 7 appears as 7.
 */
package unnamed;

import java.util.Calendar;

public final class Timestamp {
	private static final String[] months = { "01", "02", "03", "04", "05", "06",
		"07", "08", "09", "10", "11", "12" };
	public static String getTimestamp() {
		StringBuffer timestamp = new StringBuffer("");
		StringBuffer datesBuff = new StringBuffer("");
		StringBuffer timesBuff = new StringBuffer("");
		Calendar c = Calendar.getInstance();
		int month = c.get(Calendar.MONTH);
		int year = c.get(Calendar.YEAR);
		int date = c.get(Calendar.DATE);	
		datesBuff.append(date)
		.append("-").append(months[month])
		.append("-").append(year);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int mins = c.get(Calendar.MINUTE);
		int secs = c.get(Calendar.SECOND);
		timesBuff.append(hour).append(":").append(mins)
		.append(":").append(secs);
		timestamp.append(datesBuff.toString())
		.append("%20").append(timesBuff.toString());
		return timestamp.toString();
	}
}
