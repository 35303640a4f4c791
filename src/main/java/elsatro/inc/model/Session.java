/*
 * Plain mutable holder for one session's booking data, read by the date picker tabs. Fields keep
 * Java defaults (0, false, null) until set, and no setter checks its value or derives one field
 * from another.
 */
package elsatro.inc.model;

public class Session {

    private int allowedRsvps;
    private int planId;
    /**
     * The ticket count is kept apart from hasAvailableTickets, and neither setter updates the
     * other, so the two can disagree.
     */
    private int availableTickets;
    private String currency;
    /**
     * Marks the session whose tab DatePickerContainer selects and scrolls to on load. If several
     * are true, each one is selected in turn and the last becomes the current selection.
     */
    private boolean defaultSession;
    private boolean feverCreditAllowed;
    private int maxNumTickets;
    private int minNumTickets;
    private int id;
    private String label;
    /**
     * Stored as a float, so amounts carry binary rounding; the currency is held separately as a
     * string.
     */
    private float price;
    private boolean isGrowth;
    private String shareUrl;
    private String startsAtIso;
    private boolean userAttending;
    /**
     * Decides whether a tab is enabled and whether DatePickerContainer tracks it for snapping and
     * deselection.
     */
    private boolean hasAvailableTickets;

    public int getAllowedRsvps() {
        return allowedRsvps;
    }

    public void setAllowedRsvps(int allowedRsvps) {
        this.allowedRsvps = allowedRsvps;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getAvailableTickets() {
        return availableTickets;
    }

    public void setAvailableTickets(int availableTickets) {
        this.availableTickets = availableTickets;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isDefaultSession() {
        return defaultSession;
    }

    public void setDefaultSession(boolean defaultSession) {
        this.defaultSession = defaultSession;
    }

    public boolean isFeverCreditAllowed() {
        return feverCreditAllowed;
    }

    public void setFeverCreditAllowed(boolean feverCreditAllowed) {
        this.feverCreditAllowed = feverCreditAllowed;
    }

    public int getMinNumTickets() {
        return minNumTickets;
    }

    public void setMinNumTickets(int minNumTickets) {
        this.minNumTickets = minNumTickets;
    }

    public int getMaxNumTickets() {
        return maxNumTickets;
    }

    public void setMaxNumTickets(int maxNumTickets) {
        this.maxNumTickets = maxNumTickets;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public boolean isGrowth() {
        return isGrowth;
    }

    /**
     * The setter is named setIsGrowth while the getter is isGrowth, so code that finds the setter
     * by name must use setIsGrowth rather than setGrowth.
     */
    public void setIsGrowth(boolean growth) {
        isGrowth = growth;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getStartsAtIso() {
        return startsAtIso;
    }

    public void setStartsAtIso(String startsAtIso) {
        this.startsAtIso = startsAtIso;
    }

    public boolean isUserAttending() {
        return userAttending;
    }

    public void setUserAttending(boolean userAttending) {
        this.userAttending = userAttending;
    }

    /**
     * The getter keeps the field's has prefix after is, giving isHasAvailableTickets; TabPicker
     * reads availability through it.
     */
    public boolean isHasAvailableTickets() {
        return hasAvailableTickets;
    }

    public void setHasAvailableTickets(boolean hasAvailableTickets) {
        this.hasAvailableTickets = hasAvailableTickets;
    }
}
