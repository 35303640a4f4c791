package elsatro.inc.model;

/**
 * One day of a plan and its session; the day is a yyMMdd number (140901 is 1 Sep 2014).
 */
public class PlanSession {

    /**
     * A yyMMdd number sorts in date order only within one century, e.g. 140901 < 140930.
     */
    private int day;
    private Session session;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }
}
