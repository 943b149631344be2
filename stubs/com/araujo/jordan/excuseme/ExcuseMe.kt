// Stand-in for the ExcuseMe runtime-permission library (com.araujo.jordan.excuseme), not served here.
// A small working replacement: grants are checked for real, and missing ones are asked through
// InvisibleActivity and the platform's requestPermissions.
package com.araujo.jordan.excuseme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.araujo.jordan.excuseme.model.PermissionStatus
import com.araujo.jordan.excuseme.view.InvisibleActivity

class ExcuseMe private constructor(private val activity: Activity) {

    fun permissionFor(vararg permission: String, completion: (PermissionStatus) -> Unit) {
        if (doWeHavePermissionFor(activity, *permission)) {
            completion(PermissionStatus(permission.toList(), emptyList()))
            return
        }
        InvisibleActivity.completion = completion
        activity.startActivity(
            Intent(activity, InvisibleActivity::class.java)
                .putExtra(InvisibleActivity.EXTRA_PERMISSIONS, permission)
        )
    }

    companion object {
        @JvmStatic
        fun couldYouGive(activity: Activity) = ExcuseMe(activity)

        @JvmStatic
        fun doWeHavePermissionFor(context: Context, vararg permission: String): Boolean =
            permission.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
    }
}
