// Stand-in for the Tencent IM cloud (not an SDK class): the in-process message service behind the V2TIM and
// TIM stand-ins. It keeps each user's C2C conversations, unread counts and blacklist, and calls this device's
// listeners on the main thread when its logged-in user gets a message. A test, or a second user in the same
// process, sends with sendAs(...) and forces the user offline with loginElsewhere(...).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImCloud {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_IN_BLACKLIST = 20007;

    /** IM id logged in on this device, null when logged out. */
    static volatile String loginUser;
    static V2TIMSDKListener sdkListener;
    static final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    static V2TIMConversationListener conversationListener;

    private static final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();
    private static final Map<String, Set<String>> blacklists = new HashMap<>();
    private static final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private static long lastId;

    private ImCloud() {
    }

    /** Sends msg from one user to another as that user's device would; returns 0 or an error code. */
    public static int sendAs(String fromUserID, String toUserID, V2TIMMessage msg) {
        return deliver(msg, fromUserID, toUserID);
    }

    /** A new, empty cloud with no device logged in (each test run starts from one). */
    public static synchronized void reset() {
        loginUser = null;
        msgListeners.clear();
        conversationListener = null;
        conversations.clear();
        blacklists.clear();
        profiles.clear();
    }

    /** The same user logs in on another device: this device is logged out and told so. */
    public static void loginElsewhere(String userID) {
        synchronized (ImCloud.class) {
            if (userID == null || !userID.equals(loginUser)) {
                return;
            }
            loginUser = null;
        }
        final V2TIMSDKListener listener = sdkListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onKickedOffline();
                }
            });
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static int deliver(final V2TIMMessage msg, String from, String to) {
        if (msg == null || from == null || to == null || from.isEmpty() || to.isEmpty()) {
            return ERR_INVALID_PARAMETERS;
        }
        final V2TIMConversation senderSide;
        final V2TIMConversation receiverSide;
        final boolean senderNew;
        final boolean receiverNew;
        synchronized (ImCloud.class) {
            if (blacklistOf(to).contains(from)) {
                return ERR_IN_BLACKLIST;
            }
            msg.sender = from;
            msg.receiver = to;
            msg.msgID = from + "-" + (++lastId);
            msg.timestamp = System.currentTimeMillis() / 1000;
            V2TIMUserFullInfo profile = profiles.get(from);
            if (profile != null) {
                msg.nickName = profile.nickname;
                msg.faceUrl = profile.faceUrl;
            }
            senderNew = conversation(from, to) == null;
            senderSide = conversationOrNew(from, to);
            senderSide.messages.add(msg);
            receiverNew = conversation(to, from) == null;
            receiverSide = conversationOrNew(to, from);
            if (receiverSide != senderSide) {
                receiverSide.messages.add(msg);
                receiverSide.unreadCount++;
            }
        }
        if (from.equals(loginUser)) {
            notifyConversation(senderSide, senderNew);
        }
        if (to.equals(loginUser) && receiverSide != senderSide) {
            post(new Runnable() {
                @Override
                public void run() {
                    for (V2TIMAdvancedMsgListener l : msgListeners) {
                        l.onRecvNewMessage(msg);
                    }
                }
            });
            notifyConversation(receiverSide, receiverNew);
        }
        return 0;
    }

    static void notifyConversation(final V2TIMConversation conversation, final boolean isNew) {
        post(new Runnable() {
            @Override
            public void run() {
                V2TIMConversationListener l = conversationListener;
                if (l == null) {
                    return;
                }
                if (isNew) {
                    l.onNewConversation(Collections.singletonList(conversation));
                } else {
                    l.onConversationChanged(Collections.singletonList(conversation));
                }
            }
        });
    }

    static synchronized V2TIMConversation conversation(String owner, String peer) {
        Map<String, V2TIMConversation> map = conversations.get(owner);
        return map == null ? null : map.get(peer);
    }

    private static V2TIMConversation conversationOrNew(String owner, String peer) {
        Map<String, V2TIMConversation> map = conversations.get(owner);
        if (map == null) {
            map = new HashMap<>();
            conversations.put(owner, map);
        }
        V2TIMConversation c = map.get(peer);
        if (c == null) {
            c = new V2TIMConversation(peer);
            map.put(peer, c);
        }
        return c;
    }

    /** The owner's conversations, latest message first. */
    public static synchronized List<V2TIMConversation> conversationsOf(String owner) {
        List<V2TIMConversation> list = new ArrayList<>();
        Map<String, V2TIMConversation> map = conversations.get(owner);
        if (map != null) {
            list.addAll(map.values());
        }
        Collections.sort(list, (a, b) -> Long.compare(time(b), time(a)));
        return list;
    }

    private static long time(V2TIMConversation c) {
        return c.messages.isEmpty() ? 0 : c.messages.get(c.messages.size() - 1).timestamp;
    }

    /** Up to count messages older than last (all when last is null), newest first. */
    static synchronized List<V2TIMMessage> history(String owner, String peer, int count, V2TIMMessage last) {
        List<V2TIMMessage> result = new ArrayList<>();
        V2TIMConversation c = conversation(owner, peer);
        if (c == null) {
            return result;
        }
        int end = last == null ? c.messages.size() : c.messages.indexOf(last);
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(c.messages.get(i));
        }
        return result;
    }

    static synchronized V2TIMConversation markRead(String owner, String peer) {
        V2TIMConversation c = conversation(owner, peer);
        if (c == null || c.unreadCount == 0) {
            return null;
        }
        c.unreadCount = 0;
        return c;
    }

    static synchronized void delete(String owner, List<V2TIMMessage> messages) {
        for (V2TIMMessage m : messages) {
            V2TIMConversation c = conversation(owner, owner.equals(m.sender) ? m.receiver : m.sender);
            if (c != null) {
                c.messages.remove(m);
            }
        }
    }

    static synchronized Set<String> blacklistOf(String owner) {
        Set<String> set = blacklists.get(owner);
        if (set == null) {
            set = new HashSet<>();
            blacklists.put(owner, set);
        }
        return set;
    }

    static synchronized void setProfile(String owner, V2TIMUserFullInfo info) {
        profiles.put(owner, info);
    }
}
