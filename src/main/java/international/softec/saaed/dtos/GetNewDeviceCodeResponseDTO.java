/*
 * Holds a success flag, a message, and the new device code as a String.
 */
package international.softec.saaed.dtos;

public class GetNewDeviceCodeResponseDTO
{
    private boolean Success;
    private String Data;
    private String Message;

    /**
     * The code is returned as an unparsed String and is null until set; Success is false until
     * set.
     */
    public String getData()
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

    public void setData(String data)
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
