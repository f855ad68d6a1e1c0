/*
 * Wraps the Driver returned by a driver details request.
 */
package international.softec.saaed.dtos;

public class DriverDetailsResponseDTO
{
    private Driver Result;

    public Driver getResult()
    {
        return Result;
    }

    public void setResult(Driver result)
    {
        Result = result;
    }
}
