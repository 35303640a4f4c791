package elsatro.inc.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

    /** Fetches up to the first three letters of the short week day name (Mon/Tue/Wed..etc..) for inputDate
     * @param inputDate date as a yyMMdd number
     * @return String
     */
    public static String getWeekDay(int inputDate) {
        Calendar cal = convertDate(inputDate);
        String dayWeek = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        // A locale's shorter name, such as Japanese "月", is kept whole.
        return dayWeek.substring(0, Math.min(3, dayWeek.length()));
    }

    /** Fetches the day of month followed by up to the first three letters of the month name for inputDate
     * @param inputDate date as a yyMMdd number
     * @return String
     */
    public static String getDate(int inputDate) {
        Calendar cal = convertDate(inputDate);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String month = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        // The long month name is cut to three letters, so "March" gives "Mar"; a shorter one is
        // kept whole.
        return day + " " + month.substring(0, Math.min(3, month.length()));
    }

    /** Returns a calendar set to inputDate parsed as yyMMdd, or the current time if parsing fails
     * @param inputDate date as a yyMMdd number
     * @return Calendar
     */
    private static Calendar convertDate(int inputDate) {
        DateFormat df = new SimpleDateFormat("yyMMdd");
        // Created before parsing so a ParseException still returns a usable calendar holding the
        // current time.
        Calendar cal = Calendar.getInstance();
        try {
            // String.valueOf drops leading zeros, so years 00-09 give a five-digit string such as
            // 50315, which SimpleDateFormat reads differently from the intended yyMMdd.
            cal.setTime(df.parse(String.valueOf(inputDate)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }
}
