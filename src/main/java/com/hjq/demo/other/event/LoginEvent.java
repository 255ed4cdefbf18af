package com.hjq.demo.other.event;

/**
 * The user logged in: the task lists reload.
 */
public final class LoginEvent {
}
