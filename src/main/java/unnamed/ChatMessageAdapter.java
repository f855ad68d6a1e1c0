/*
 * Shows chat messages in a RecyclerView. Every row is inflated from one layout that holds both a
 * user card and a Saaed card, and each message shows only one of them. The adapter owns its
 * message list: addMessage and setMessages change it and then trigger a full refresh. bindMessage
 * reformats each message's timestamp before it fills the visible card.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import international.softec.saaed.R;
import international.softec.saaed.dtos.MessageDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MessageViewHolder> {
    Context context;
    private List<MessageDTO> messages = new ArrayList<>();
    /**
     * Shown as the sender name on user messages; when it is null or empty, the label falls back to
     * "User".
     */
    private String userName;

    public ChatMessageAdapter(Context cxt, String userName) {
        this.context = cxt;
        this.userName = userName;
    }

    /**
     * The pattern hh gives a 12-hour clock, so a source time of 14:05:00.000 is shown as 02:05
     * plus the am/pm marker of the default locale.
     */
    private void bindMessage(MessageDTO message, MessageViewHolder mh, int position) {
        SimpleDateFormat srcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        Date date = null;
        String timeString = null;
        // If the time is missing or fails to parse, timeString stays null; a parse error is only
        // printed, never reported.
        if(message.getMessageTime()!=null){
            try {
                date = srcFormat.parse(message.getMessageTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (date != null) {
                SimpleDateFormat destFormat =
                        new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                timeString = destFormat.format(date);
            }
        }
        // Every row contains both cards, so each branch sets both visibilities; otherwise a
        // recycled holder could keep showing the other card.
        if (message.isMobileMessage()) {
            mh.userCardView.setVisibility(View.VISIBLE);
            mh.saaedCardView.setVisibility(View.GONE);

            mh.userMessageView.setText(message.getMessageBody());
            // The time is cleared rather than left alone, because recycled holders would otherwise
            // keep the previous row's time.
            if(timeString!=null) {
                mh.userTimeView.setText(timeString);
            }
            else {
                mh.userTimeView.setText("");
            }
            if (userName != null && !userName.isEmpty()) {
                mh.userNameView.setText(userName);
            } else {
                mh.userNameView.setText("User");
            }
        } else {
            mh.saaedCardView.setVisibility(View.VISIBLE);
            mh.userCardView.setVisibility(View.GONE);

            mh.messageView.setText(message.getMessageBody());
            if(timeString!=null) {
                mh.timeView.setText(timeString);
            }
            else {
                mh.timeView.setText("");
            }

        }
    }

    private MessageViewHolder createViewHolder(View v) {
        return new MessageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder messageViewHolder, int position) {
        MessageDTO message = messages.get(position);
        bindMessage(message, messageViewHolder, position);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.single_chat_new, parent, false);
        return createViewHolder(v);
    }

    /**
     * Empties the same list instance but does not notify the RecyclerView; setMessages sends that
     * notification afterwards.
     */
    public void clearMessages() {
        messages.removeAll(messages);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void addMessage(MessageDTO message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    /**
     * Copies the caller's elements into the adapter's own list instead of keeping a reference to
     * the caller's list.
     */
    public void setMessages(List<MessageDTO> messages) {
        clearMessages();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made through it reach the adapter without any
     * RecyclerView notification.
     */
    public List<MessageDTO> getMessages() {
        return this.messages;
    }

    /**
     * Looks up the views of both cards once per inflated row; any id missing from single_chat_new
     * leaves its field null.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView messageView;
        TextView timeView;
        TextView userMessageView;
        TextView userTimeView;
        TextView userNameView;
        CardView saaedCardView;
        CardView userCardView;

        public MessageViewHolder(View v) {
            super(v);
            timeView = v.findViewById(R.id.txtTime);
            messageView = v.findViewById(R.id.txtMessage);
            userTimeView = v.findViewById(R.id.txtUserTime);
            userMessageView = v.findViewById(R.id.txtUserMessage);
            saaedCardView=v.findViewById(R.id.laySaaed);
            userCardView=v.findViewById(R.id.layUser);
            userNameView=v.findViewById(R.id.txtUser);
        }
    }
}
