/*
 * Pairs an int id with a varargs array; getParams returns that same array, not a copy.
 */
package com.event.bus;

/**
 * An EventBus message: an id saying what happened and the values that go with it.
 */
public class ZEvent {

    private final int eventId;
    private final Object[] params;

    /**
     * Called with no values, params is an empty array rather than null.
     */
    public ZEvent(int eventId, Object... params) {
        this.eventId = eventId;
        this.params = params;
    }

    public int getEventId() {
        return eventId;
    }

    public Object[] getParams() {
        return params;
    }
}
