/*
 * Formats times for display. formatDate turns epoch milliseconds into yyyy-MM-dd, calculateAge
 * turns a birth timestamp into whole years as a string, and formatRelativeTime renders a timestamp
 * string relative to now. Only formatRelativeTime needs an instance, for the localized labels
 * loaded once in the constructor; the static methods use the default time zone.
 */
package com.veltaria.comicfans.utils;

import android.content.Context;

import com.veltaria.comicfans.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FormatTimeUtil {
	private Context context = null;
	/**
	 * The order matters: formatRelativeTime reads index 2 for days, 3 for hours, 4 for minutes and
	 * 5 for the text shown under ten minutes.
	 */
	private String[] timeLabels = null;
	public FormatTimeUtil(Context context){
		this.context = context;
		timeLabels = new String[]{context.getString(R.string.time_year), context.getString(R.string.time_month),
				context.getString(R.string.time_day), context.getString(R.string.time_hour), context.getString(R.string.time_minute),context.getString(R.string.time_button)};
	}
	
	public static String formatDate(long time){
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		// 将calendar日期、时间设为指定的时间
		calendar.setTimeInMillis(time);
		System.out.println(time+" = "+df.format(calendar.getTime()));
		return df.format(calendar.getTime());
	}
	
	public static String calculateAge(long time)  
	{  
		String date_ = formatDate(time);
		// The birth time is reduced to its calendar day through the formatted string before being
		// parsed back into a Date.
		date_ = date_.replace('-', '/');
	    String[] str = {date_};  
	    String birthDay = str[0];  
	    Date birthday = new Date(birthDay);  
	    Calendar cal = Calendar.getInstance() ;  
	  
	    // A birth time later than now throws IllegalArgumentException instead of returning an age.
	    if (cal.getTime().before(birthday)) {  
	        throw new IllegalArgumentException(  
	            "The birthDay is before Now.It's unbelievable!");  
	    }
	    
	    int yearNow = cal.get(Calendar.YEAR);  
	    int monthNow = cal.get(Calendar.MONTH)+1;  
	    int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);  
	  
	    cal.setTime(birthday);  
	    int yearBirth = cal.get(Calendar.YEAR);  
	    int monthBirth = cal.get(Calendar.MONTH)+1;  
	    int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);  
	  
	    // Starts from the year difference and subtracts one if this year's birthday has not come
	    // yet. Someone born 2000-06-15 is 23 on 2024-06-14 and 24 on 2024-06-15.
	    int age = yearNow - yearBirth;  
	  
	    if (monthNow <= monthBirth) {  
	        if (monthNow == monthBirth) {  
	            if (dayOfMonthNow < dayOfMonthBirth)  
	                age--;  
	        } else {  
	            age--;  
	        }  
	    }  
	  
	    return ""+age; 
	}
	
	public final String formatRelativeTime(String timeText) {
			String ret = "";
			if (timeText != null && timeText.length() > 0) {
				try {
					SimpleDateFormat df = new SimpleDateFormat(
							"yyyy-MM-dd-HH-mm-ss");
					String currentTime = df.format(new Date());
					// Spaces and colons become dashes, so "2024-05-10 08:30:00" splits into six
					// parts like the current time. A date-only text has three parts and is parsed
					// with yyyy-MM-dd, which means its midnight.
					String text = timeText.replace(" ", "-").replace(":", "-")
							.trim();
					String[] ts1 = text.split("-");
					String[] ts2 = currentTime.split("-");
					Date date1 = null;
					if (ts1.length == 3) {
						SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
						date1 = dfs.parse(text);
					} else {
						date1 = df.parse(text);
					}
					Date date2 = df.parse(currentTime);
					LogUtils.info("test", currentTime + " : " + text + " : " + timeText);
					long l = date2.getTime() - date1.getTime();
					// Whole minutes elapsed, truncated. A time in the future gives a negative
					// value and therefore the index 5 label.
					int nm = (int) ((l / 1000) / 60);

					// For example, 10 minutes gives the index 5 text, 11 gives "11" plus the
					// minute label, and 61 gives 1 hour.
					if (nm <= 10) {
						ret = timeLabels[5];
					} else if (nm <= 60) {
						ret = nm + timeLabels[4];
					} else {
						int n = nm / 60;
						if (n < 24) {
							if (n <= 1) {
								// A "(s)" marker in the label is dropped for one unit and turned
								// into "s" for more, so 1 hour and 5 hours differ only in that
								// suffix.
								ret = n + timeLabels[3].replace("(s)", "");
							} else {
								ret = n + timeLabels[3].replace("(s)", "s");
							}
						} else {
							int nd = n / 24;
							// Up to 7 whole days shows a day count; for example, 190 hours is 7
							// days. From 8 days on, the text shows the date itself: month-day when
							// the year matches the current year, otherwise year-month-day.
							if (nd <= 7) {
								if (nd <= 1) {
									ret = nd
											+ timeLabels[2]
													.replace("(s)", "");
								} else {
									ret = nd
											+ timeLabels[2]
													.replace("(s)", "s");
								}
							} else {
								int cy = Integer.parseInt(ts2[0]);
								int ay = Integer.parseInt(ts1[0]);
								if (cy == ay) {
									ret = ts1[1] + "-" + ts1[2];
								} else {
									ret = ts1[0] + "-" + ts1[1] + "-" + ts1[2];
								}
							}
						}
					}
				} catch (Exception e) {
					// Any parse or number failure leaves ret as "", the same result as null or
					// empty input.
					e.printStackTrace();
					LogUtils.info("test", "error  "+timeText);
				}
			}
			
			return ret;
		}
}
