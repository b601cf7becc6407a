/*
 * Keeps one PubNub client and one followed channel in static fields, so a request's messages
 * collect in a shared list whether or not the chat screen is open. ServiceFlowFragment's poll
 * calls follow, which switches the channel and empties the list. The client's listener posts each
 * incoming message to the main thread, where received appends it and then either refreshes the
 * open screen or tells the request fragments that a message is unread. While the screen is open,
 * send publishes the typed text on the followed channel as a JSON object with a text field.
 */
package com.lorlalor.provider.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lorlalor.provider.Constant.URLHelper;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.R;
import com.lorlalor.provider.keys.PubnubKeys;
import com.lorlalor.provider.massage_request.OnTheWayFragment;
import com.lorlalor.provider.massage_request.StartServiceFragment;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.PubNubException;
import com.pubnub.api.UserId;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The chat with the client of the current request, through PubNub: one channel per request, which
 * the app follows while the request is on. The screen lists the request's messages, the provider's
 * own and the client's, and sends what the provider types.
 */
public class ChatActivity extends AppCompatActivity {

    /**
     * PubNub callbacks arrive on the SDK's own threads, so they are posted through this. That way
     * the list and the views change only on the main thread.
     */
    private static final Handler main = new Handler(Looper.getMainLooper());
    /**
     * This is static so messages that arrive while no ChatActivity exists are kept and appear when
     * one opens. The adapter wraps this same list, so the screen updates when received adds to it
     * and calls notifyDataSetChanged.
     */
    private static final List<String> messages = new ArrayList<>();
    /**
     * This is built lazily by client(), which follow() calls the first time a channel changes.
     */
    private static PubNub pubNub;
    /**
     * Holds "request_" plus the followed request id, or null when no request is followed. Both
     * send and received check against it.
     */
    private static String channel;
    /**
     * The currently created ChatActivity, or null. received uses it both to refresh the list and
     * to decide whether a client's message counts as unread.
     */
    private static ChatActivity shown;

    private ArrayAdapter<String> adapter;
    private EditText editTextMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ListView listViewMessages = findViewById(R.id.listViewMessages);
        editTextMessage = findViewById(R.id.editTextMessage);
        // The adapter is backed by the static list itself rather than a copy, so messages received
        // before the screen opened show at once.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        listViewMessages.setAdapter(adapter);
        findViewById(R.id.backArrow).setOnClickListener(view -> finish());
        findViewById(R.id.buttonSend).setOnClickListener(view -> send());
        shown = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if it still points here. A newer ChatActivity may already
        // have been created, and clearing it would make that screen's messages count as unread.
        if (shown == this) {
            shown = null;
        }
    }

    private void send() {
        String text = editTextMessage.getText().toString().trim();
        // Blank input, or no followed request, sends nothing and leaves the text in the box.
        if (text.isEmpty() || channel == null) {
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("text", text);
        // The result callback comes off the main thread, so the Toast is posted to main. The sent
        // text is not added to the list here. It comes back through the subscription, where its
        // publisher equals this user id, and is shown as "You:".
        pubNub.publish().channel(channel).message(message).async((result, status) -> main.post(() -> {
            if (status.isError()) {
                Toast.makeText(this, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            }
        }));
        // The box is cleared right after publishing, before the outcome is known, so a failed send
        // leaves only the Toast.
        editTextMessage.getText().clear();
    }

    /**
     * Follows the channel of the request with this id, or none for null: the messages of another
     * request are dropped.
     */
    public static void follow(Context context, String requestId) {
        // For example, request id 42 gives "request_42". The poll repeats the same id every few
        // seconds, and the equality check makes those calls return without touching the client or
        // the list; null against null also returns here.
        String wanted = requestId == null ? null : "request_" + requestId;
        if (Objects.equals(wanted, channel)) {
            return;
        }
        PubNub client = client(context);
        if (channel != null) {
            client.unsubscribe().channels(Collections.singletonList(channel)).execute();
        }
        // The list is cleared before the new channel is set, so the old request's lines never show
        // under the new one. received also drops late messages from the old channel by comparing
        // with channel.
        messages.clear();
        channel = wanted;
        if (channel != null) {
            client.subscribe().channels(Collections.singletonList(channel)).execute();
        }
    }

    // One client for the signed-in provider, made again when another provider signs in.
    private static PubNub client(Context context) {
        String userId = "provider_" + SharedHelper.getKey(context, "id");
        // The client is reused while the stored provider id is unchanged. A different id destroys
        // the old client and builds a new one.
        if (pubNub != null && pubNub.getConfiguration().getUserId().getValue().equals(userId)) {
            return pubNub;
        }
        if (pubNub != null) {
            pubNub.forceDestroy();
        }
        try {
            PNConfiguration configuration = new PNConfiguration(new UserId(userId));
            configuration.setPublishKey(PubnubKeys.PUBLISH_KEY);
            configuration.setSubscribeKey(PubnubKeys.SUBSCRIBE_KEY);
            // A configured origin replaces PubNub's own and turns TLS off for the connection.
            if (URLHelper.chatOrigin() != null) {
                configuration.setOrigin(URLHelper.chatOrigin());
                configuration.setSecure(false);
            }
            pubNub = new PubNub(configuration);
        } catch (PubNubException e) {
            // The checked exception is rethrown unchecked, so follow() declares no throws.
            throw new IllegalStateException(e);
        }
        // The listener is added to each new client. It captures userId so received can tell the
        // provider's own messages apart.
        pubNub.addListener(new SubscribeCallback.BaseSubscribeCallback() {
            @Override
            public void message(PubNub pubNub, PNMessageResult result) {
                main.post(() -> received(result, userId));
            }
        });
        return pubNub;
    }

    private static void received(PNMessageResult result, String userId) {
        // Drops messages from a channel no longer followed, and any message that is not a JSON
        // object.
        if (!result.getChannel().equals(channel) || !result.getMessage().isJsonObject()) {
            return;
        }
        // The message is the provider's own when its publisher matches this client's user id, for
        // example "provider_7" publishing while signed in as provider 7.
        boolean own = userId.equals(result.getPublisher());
        messages.add((own ? "You: " : "Client: ") + result.getMessage().getAsJsonObject().get("text").getAsString());
        // A client's message read with the chat shown is not counted as unread.
        if (!own && shown == null) {
            // Each fragment's static listener is called only while it is set.
            if (OnTheWayFragment.chatMessageReceived != null) {
                OnTheWayFragment.chatMessageReceived.onChatMessageReceived();
            }
            if (StartServiceFragment.chatMessageReceived != null) {
                StartServiceFragment.chatMessageReceived.onChatMessageReceived();
            }
        }
        // Refreshes only a screen that exists; otherwise the message simply waits in the list.
        if (shown != null) {
            shown.adapter.notifyDataSetChanged();
        }
    }
}
