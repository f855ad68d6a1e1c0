package unnamed;

import international.softec.saaed.dtos.GetPatrolTrackingLinkResponseDTO;

/**
 * Fetches a tracking link by code in the given language.
 */
public interface TrackingLinkService {
    @Endpoint("Tracking/GetTrackingUrl")
    Call<GetPatrolTrackingLinkResponseDTO> getTrackingLink(@QueryParam("trackingCode") String trackingCode, @QueryParam("lang") String lang);
}
