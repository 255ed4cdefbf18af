package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for the XXPermissions library (com.hjq.permissions): the answer to a permission request.
 */
public interface OnPermission {

    /** Some or all permissions are granted; all is true when every one asked for is. */
    void hasPermission(List<String> granted, boolean all);

    /** Some permissions are denied; quick is true when one of them is denied for good ("never ask"). */
    void noPermission(List<String> denied, boolean quick);
}
