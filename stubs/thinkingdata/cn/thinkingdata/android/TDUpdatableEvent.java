// Stand-in for the ThinkingData analytics SDK's TDUpdatableEvent (not served by any registry): an
// event that a later event with the same id updates.
package cn.thinkingdata.android;

import org.json.JSONObject;

public class TDUpdatableEvent {

    final String eventName;
    final JSONObject properties;
    final String eventId;

    public TDUpdatableEvent(String eventName, JSONObject properties, String eventId) {
        this.eventName = eventName;
        this.properties = properties;
        this.eventId = eventId;
    }
}
