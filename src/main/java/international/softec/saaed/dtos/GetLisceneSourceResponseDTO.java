/*
 * Holds a success flag, a message, and a list of license sources.
 */
package international.softec.saaed.dtos;

import java.util.List;

public class GetLisceneSourceResponseDTO
{

    private boolean Success;
    private String Message;
    private List<LicenseSourceDTO> Data;

    /**
     * Is null, not empty, until setData runs; Success is false and Message is null until then.
     */
    public List<LicenseSourceDTO> getData()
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

    public void setData(List<LicenseSourceDTO> data)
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
