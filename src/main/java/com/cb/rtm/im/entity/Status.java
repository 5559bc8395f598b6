/*
 * ChatDb stores these values by ordinal, so their order matters.
 */
package com.cb.rtm.im.entity;

/** Where an own message is: on its way to the server, accepted, or refused / not sent. */
public enum Status {
    SENDING, SUCCESS, FAILED
}
