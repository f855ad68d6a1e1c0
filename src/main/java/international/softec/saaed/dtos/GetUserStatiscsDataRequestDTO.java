/*
 * Declares no fields or methods, so an instance carries nothing beyond what Object gives it.
 */
package international.softec.saaed.dtos;

public class GetUserStatiscsDataRequestDTO {
}
