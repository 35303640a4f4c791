/*
 * Builds thirty fake plan sessions, one per day value from 140901 to 140930, to use when there is
 * no real data. Availability alternates and starts with true, so odd values of i are bookable. The
 * session at i = 15, which is bookable, is flagged as the default.
 */
package elsatro.inc.mock;

import elsatro.inc.model.PlanSession;
import elsatro.inc.model.Session;

import java.util.ArrayList;
import java.util.List;

public class MockUtils {

    public static List<PlanSession> mockPlanSessions() {

        List<PlanSession> planSessionList = new ArrayList<>();

        boolean hasTicket = false;

        for (int i = 1; i < 31; i++) {
            PlanSession planSession = new PlanSession();
            Session session = new Session();

            hasTicket = !hasTicket;

            planSession.setDay(140900 + i);
            session.setHasAvailableTickets(hasTicket);

            if (i == 15)
                session.setDefaultSession(true);

            planSession.setSession(session);

            planSessionList.add(planSession);
        }

        return planSessionList;
    }
}
