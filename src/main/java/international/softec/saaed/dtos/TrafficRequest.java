package international.softec.saaed.dtos;

/**
 * The type Traffic request.
 */
public class TrafficRequest {
    public String language;

    /**
     * Instantiates a new Traffic request.
     *
     * @param language the language
     */
    public TrafficRequest(String language){
        this.language = language;
    }
}
