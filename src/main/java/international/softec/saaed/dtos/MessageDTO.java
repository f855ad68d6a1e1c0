package international.softec.saaed.dtos;

/**
 * Messages sort by their MessageTime string, not by MessageID.
 */
public class MessageDTO implements java.lang.Comparable<MessageDTO> {
    private String MessageBody;

    private long MessageID;

    private boolean IsMobileMessage;

    private String MessageTime;

    public String getMessageBody() {
        return MessageBody;
    }

    public long getMessageID() {
        return MessageID;
    }

    public String getMessageTime() {
        return MessageTime;
    }

    public boolean isMobileMessage() {
        return IsMobileMessage;
    }

    public void setMessageBody(String messageBody) {
        MessageBody = messageBody;
    }

    public void setMessageID(long messageID) {
        MessageID = messageID;
    }

    public void setMessageTime(String messageTime) {
        MessageTime = messageTime;
    }

    public void setMobileMessage(boolean mobileMessage) {
        IsMobileMessage = mobileMessage;
    }

    /**
     * Orders by MessageTime text, ignoring case. A null time sorts before any time, for example a
     * null time against "10:00" gives -1 and "10:00" against a null time gives 1.
     */
    @Override
    public int compareTo(MessageDTO other) {
        // The compare works on text, so it matches time order only when the time strings use one
        // fixed-width format.
        if (MessageTime != null && other.MessageTime != null) {
            return MessageTime.compareToIgnoreCase(other.MessageTime);
        }

        return MessageTime == other.MessageTime ? 0 : MessageTime == null ? -1 : 1;
    }
}
