/*
 * Tests the yyMMdd day labels: the short weekday, the day-and-month string, names that follow the
 * locale, and today's date when the number does not parse.
 */
package elsatro.inc.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtilsTest {

    @Test
    public void labelsAYyMMddDay() {
        // Labels follow the default locale, so it is pinned first.
        Locale.setDefault(Locale.US);
        assertEquals("Mon", DateUtils.getWeekDay(140901));
        assertEquals("1 Sep", DateUtils.getDate(140901));
        assertEquals("Tue", DateUtils.getWeekDay(140930));
        assertEquals("30 Sep", DateUtils.getDate(140930));
    }

    @Test
    public void labelsKeepNamesShorterThanThreeLettersWhole() {
        Locale.setDefault(Locale.JAPAN);
        // The locale is restored in finally so later tests keep US names.
        try {
            assertEquals("月", DateUtils.getWeekDay(140901));
            assertEquals("1 9月", DateUtils.getDate(140901));
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void labelsTodayWhenTheDayDoesNotParse() {
        Locale.setDefault(Locale.US);
        // Zero does not parse as yyMMdd, so getDate(0) must equal today's label.
        assertEquals(DateUtils.getDate(Integer.parseInt(new SimpleDateFormat("yyMMdd").format(new Date()))),
                DateUtils.getDate(0));
    }
}
