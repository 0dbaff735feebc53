/*
 * A fragment for the chat screen: it inflates the layout, wires the send button and hosts a
 * ChatAdapter in a vertical list. Typed text is posted through ChatMessagesManager and shown at
 * once as a client message, while agent messages are pushed in from outside through
 * addAgentMessage. setP2pSessionId must be called before sending works. adapter and chatList exist
 * only after onCreateView, so addAgentMessage and scrollToBottom need the view created first.
 */
package de.dallavex.identityvideo.activity.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dallavex.identityvideo.modules.log.Logger;
import de.dallavex.identityvideo.sdk.R;

import java.util.Date;
import java.util.Objects;

public class ChatFragment extends Fragment {
    private static final String TAG = "ChatFragment";

    private EditText messageInput;
    private ImageView sendButton;
    private ChatAdapter adapter;
    private RecyclerView chatList;
    private String p2pSessionId;

    private void sendMessage() {
        // With no session id set, a tap is silently ignored: no toast appears and the input text
        // stays.
        if (TextUtils.isEmpty(p2pSessionId)) {
            return;
        }
        String messageText = messageInput.getText().toString();
        // TextUtils.isEmpty checks only for zero length, so text made only of spaces is still
        // sent.
        if (TextUtils.isEmpty(messageText)) {
            Toast.makeText(getContext(), R.string.itm_vsdk_chat_empty_message, Toast.LENGTH_SHORT).show();
        } else {
            // The local row is added right after the request is queued and does not wait for its
            // result. PusherChatManager drops client-side echoes for this reason.
            ChatMessagesManager.sendMessage(p2pSessionId, messageText);
            ChatMessage message = new ChatMessage(messageText, new Date(), ChatMessage.TYPE_CLIENT, null);
            message.toString();
            adapter.addItem(message);
            Logger.log("SendenChat");
            // Smooth scroll brings the new last row into view.
            scrollToBottom(true);

            // The input is cleared only on this path, so after an empty-message toast the field is
            // left as it was.
            messageInput.setText("");
        }
    }

    public void addAgentMessage(ChatMessage message) {
        Objects.toString(message);
        // Appends at the end like a sent message, then scrolls so the newest agent line is
        // visible.
        adapter.addItem(message);
        scrollToBottom(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.itm_vsdk_fragment_chat, container, false);
        messageInput = view.findViewById(R.id.message_input);

        sendButton = view.findViewById(R.id.send_message);
        sendButton.setOnClickListener(v -> sendMessage());
        adapter = new ChatAdapter(getContext());
        chatList = view.findViewById(R.id.chat_list);
        chatList.setLayoutManager(new LinearLayoutManager(getContext()));
        chatList.setAdapter(adapter);
        return view;
    }

    /**
     * Scrolls to the last index; for example, with 5 items it scrolls to position 4. An empty list
     * does nothing, which avoids passing position -1.
     */
    public void scrollToBottom(boolean isSmooth) {
        if (adapter.getItemCount() > 0) {
            if (isSmooth) {
                chatList.smoothScrollToPosition(adapter.getItemCount() - 1);
            } else {
                chatList.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    public void setP2pSessionId(String p2pSessionId) {
        this.p2pSessionId = p2pSessionId;
    }
}
