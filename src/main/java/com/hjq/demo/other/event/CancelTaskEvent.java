package com.hjq.demo.other.event;

/**
 * A task was given up: the task screens go back to their first tab.
 */
public final class CancelTaskEvent {
}
