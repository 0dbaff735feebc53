/*
 * Shows the chat history in a RecyclerView, using one row layout for agent messages and another
 * for client messages. The message type decides the row type in getItemViewType and the holder
 * cast in onBindViewHolder, so the two must stay in step or the cast fails. New messages are added
 * at the end one at a time with addItem, or the whole list is replaced with setItems. Each row
 * shows the text and a timestamp, with a "received" label on agent rows and a "sent" label on
 * client rows.
 */
package de.dallavex.identityvideo.activity.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.dallavex.identityvideo.sdk.IdentityVideoParams;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes passed from getItemViewType to onCreateViewHolder. Any message type other
     * than ChatMessage.TYPE_AGENT maps to ITEM_CLIENT.
     */
    private static final int ITEM_AGENT = 0;
    private static final int ITEM_CLIENT = 1;
    /**
     * Day-month-year with 24-hour time and no seconds. Both holders use it for the timestamp line.
     */
    private static final String DATE_FORMAT_PATTERN = "dd-MM-yyyy HH:mm";

    private final LayoutInflater inflater;
    /**
     * setItems replaces this list with the caller's list, so the adapter then shows whatever that
     * list holds.
     */
    private List<ChatMessage> items;
    private IdentityVideoParams params;

    public ChatAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * Inserts at the current size, so only the new last row is announced and RecyclerView animates
     * one insertion. For example, with 3 items the message goes to index 3 and 3 is returned.
     */
    public int addItem(ChatMessage item) {
        int insertionPosition = items.size();
        items.add(item);
        notifyItemInserted(insertionPosition);
        return insertionPosition;
    }

    public class AgentItemViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private TextView message;
        private TextView date;

        public AgentItemViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            message = itemView.findViewById(R.id.message);
            date = itemView.findViewById(R.id.message_date);
        }

        public void bindTo(ChatMessage item) {
            message.setText(item.getMessage());
            // A new formatter is built on every bind with the device's default locale, so the text
            // changes with the device language.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.getDefault());
            String sentAt = simpleDateFormat.format(item.getDate());
            // Shows the "received" label, a space, then the formatted time.
            date.setText(context.getString(R.string.itm_vsdk_chat_format_received) + " " + sentAt);
        }
    }

    public class ClientItemViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private TextView message;
        private TextView date;

        public ClientItemViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            message = itemView.findViewById(R.id.message);
            date = itemView.findViewById(R.id.message_date);
        }

        public void bindTo(ChatMessage item) {
            message.setText(item.getMessage());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.getDefault());
            String sentAt = simpleDateFormat.format(item.getDate());
            // Same as the agent row, but with the "sent" label.
            date.setText(context.getString(R.string.itm_vsdk_chat_format_sent) + " " + sentAt);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView creates each holder from this value, so the cast in onBindViewHolder is
        // correct only while both methods test the same condition.
        return items.get(position).getMessageType() == ChatMessage.TYPE_AGENT ? ITEM_AGENT : ITEM_CLIENT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same test as getItemViewType, so an agent message always gets an
        // AgentItemViewHolder here.
        if (items.get(position).getMessageType() == ChatMessage.TYPE_AGENT) {
            AgentItemViewHolder holderAgent = (AgentItemViewHolder) holder;
            holderAgent.bindTo(items.get(position));
        } else {
            ClientItemViewHolder holderClient = (ClientItemViewHolder) holder;
            holderClient.bindTo(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        params = IdentityVideoSDK.getInstance().getParams();
        if (viewType == ITEM_AGENT) {
            return new AgentItemViewHolder(inflater.inflate(R.layout.itm_vsdk_view_item_chat_agent, parent, false));
        } else {
            return new ClientItemViewHolder(inflater.inflate(R.layout.itm_vsdk_view_item_chat_client, parent, false));
        }
    }

    public void setItems(List<ChatMessage> items) {
        // Notifies a full data change, so no per-item animation runs and every visible row is
        // rebound.
        this.items = items;
        notifyDataSetChanged();
    }
}
