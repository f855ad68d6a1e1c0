package international.softec.saaed.dtos;

/**
 * The type Traffic request dto.
 */
public class TrafficRequestDTO {
    private TrafficRequest request;

    /**
     * Instantiates a new Traffic request dto.
     *
     * @param request the request
     */
    public TrafficRequestDTO(TrafficRequest request) {
        this.request = request;
    }

    /**
     * Gets request.
     *
     * @return the request
     */
    public TrafficRequest getRequest() {
        return request;
    }

    /**
     * Sets request.
     *
     * @param request the request
     */
    public void setRequest(TrafficRequest request) {
        this.request = request;
    }
}
