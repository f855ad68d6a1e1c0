package international.softec.saaed.dtos;

import java.util.List;

/**
 * The type Traffic alerts.
 */
public class TrafficAlerts {
    private List<String> Alerts;
    /**
     * Gets alerts.
     *
     * @return the alerts
     */
    public List<String> getAlerts() {
        return Alerts;
    }

    /**
     * Sets alerts.
     *
     * @param alerts the alerts
     */
    public void setAlerts(List<String> alerts) {
        Alerts = alerts;
    }
}
