package com.hjq.demo.other.event;

/**
 * The user's data changed (name, payment account): screens showing it reload.
 */
public final class UserUpdateEvent {
}
