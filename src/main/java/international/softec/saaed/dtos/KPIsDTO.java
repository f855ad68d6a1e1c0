/*
 * Holds three counts: accidents, claims and road assistance. Each is a long that starts at 0, and
 * a long holds values past the int limit of 2147483647 without overflowing.
 */
package international.softec.saaed.dtos;

public class KPIsDTO {

    private long AccidentsCount;

    private long ClaimsCount;

    private long RoadAssistanceCount;

    public long getAccidentsCount() {
        return AccidentsCount;
    }

    public long getClaimsCount() {
        return ClaimsCount;
    }

    public long getRoadAssistanceCount() {
        return RoadAssistanceCount;
    }

    public void setAccidentsCount(long accidentsCount) {
        AccidentsCount = accidentsCount;
    }

    public void setClaimsCount(long claimsCount) {
        ClaimsCount = claimsCount;
    }

    public void setRoadAssistanceCount(long roadAssistanceCount) {
        RoadAssistanceCount = roadAssistanceCount;
    }
}
