package com.hjq.demo.other.event;

/**
 * Another user logged in: screens showing the user reload.
 */
public final class LoginEvent2 {
}
