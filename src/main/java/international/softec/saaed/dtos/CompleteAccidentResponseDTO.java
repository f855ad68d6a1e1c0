/*
 * Declares an empty response type with no fields or methods of its own.
 */
package international.softec.saaed.dtos;

public class CompleteAccidentResponseDTO {
}
