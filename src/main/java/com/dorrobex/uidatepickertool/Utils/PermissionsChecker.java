/*
 * Checks and requests Android runtime permissions through the support-library compat helpers,
 * holding the application context rather than the passed one. lacksPermissions reports true as
 * soon as any listed permission is denied and false for an empty list. requestPermissions always
 * uses request code 0, so the activity's result callback must expect that code.
 */
package com.dorrobex.uidatepickertool.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {
    private final Context mContext;

    /** 申请android读写权限 */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE } ;

    public PermissionsChecker(Context context) {
        // Taking the application context keeps this object from holding a reference to an
        // Activity.
        mContext = context.getApplicationContext();
    }
    /** 申请权限 */
    public void requestPermissions(Activity activity, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 0);
    }
    /** 判断是否缺少权限 */
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }
    /** 判断单个权限是否被拒绝 */
    private boolean lacksPermission(String permission) {
        // Only an explicit PERMISSION_DENIED counts as lacking; any other result counts as
        // granted.
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }
}
