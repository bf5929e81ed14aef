// Stand-in for the app's own TUIKit (com.tencent.qcloud.tim.uikit.modules.event): EventBus event of the chat
// kit; the input bar posts "loading" before a text goes out.
package com.tencent.qcloud.tim.uikit.modules.event;

public class EventMessage {
    private final String type;

    public EventMessage(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
