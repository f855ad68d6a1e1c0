/*
 * Holds a success flag, a message, and a list of countries.
 */
package international.softec.saaed.dtos;

import java.util.List;

public class GetCountriesResponseDTO
{
    private boolean Success;
    private String Message;
    private List<Country> Data;

    /**
     * Is null, not empty, until setData runs; Success is false and Message is null until set.
     */
    public List<Country> getData()
    {
        return Data;
    }

    public String getMessage()
    {
        return Message;
    }

    public boolean isSuccess()
    {
        return Success;
    }

    public void setData(List<Country> data)
    {
        Data = data;
    }

    public void setMessage(String message)
    {
        Message = message;
    }

    public void setSuccess(boolean success)
    {
        Success = success;
    }
}
