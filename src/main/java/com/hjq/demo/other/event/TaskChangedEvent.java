package com.hjq.demo.other.event;

/**
 * A task of the user changed (claimed, begun, given up, submitted): task lists reload.
 */
public final class TaskChangedEvent {
}
