package com.hjq.demo.other.event;

/**
 * A rejected task was submitted again: the audit list reloads.
 */
public final class TaskSubmitEvent {
}
