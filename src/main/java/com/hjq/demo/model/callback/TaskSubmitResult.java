package com.hjq.demo.model.callback;

/**
 * The answer of a request whose content nobody reads.
 */
public class TaskSubmitResult {
}
