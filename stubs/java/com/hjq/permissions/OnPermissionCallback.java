/*
 * Stand-in for XXPermissions: the callback of XXPermissions.request. onGranted gets the
 * permissions that were granted and whether that is all of them; onDenied gets the refused ones
 * and whether any of them is refused for good ("don't ask again").
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
