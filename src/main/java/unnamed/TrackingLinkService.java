/*
 * Retrofit GET call to Tracking/GetTrackingUrl that sends the tracking code and the language as
 * query parameters.
 */
package unnamed;

import international.softec.saaed.dtos.GetPatrolTrackingLinkResponseDTO;

public interface TrackingLinkService {
    @retrofit2.http.GET("Tracking/GetTrackingUrl")
    retrofit2.Call<GetPatrolTrackingLinkResponseDTO> getTrackingLink(@retrofit2.http.Query("trackingCode") String trackingCode, @retrofit2.http.Query("lang") String lang);
}
