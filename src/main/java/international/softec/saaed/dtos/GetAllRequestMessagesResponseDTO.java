/*
 * Holds a success flag, a message, and the list of messages returned for a request.
 */
package international.softec.saaed.dtos;

import java.util.List;

public class GetAllRequestMessagesResponseDTO
{
    private boolean Success;
    private String Message;
    private List<MessageDTO> Data;

    /**
     * Is null until setData is called, which is different from an empty list, so callers should
     * check for both.
     */
    public List<MessageDTO> getData()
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

    public void setData(List<MessageDTO> data)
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
