// Stand-in for ExcuseMe's InvisibleActivity (com.araujo.jordan.excuseme, not served here): a see-through
// activity that asks the platform for the permissions and hands the granted/denied lists to the caller.
package com.araujo.jordan.excuseme.view

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import com.araujo.jordan.excuseme.model.PermissionStatus

class InvisibleActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestPermissions(intent.getStringArrayExtra(EXTRA_PERMISSIONS) ?: emptyArray(), REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
        val status = PermissionStatus(granted, permissions.filterNot { it in granted })
        completion?.invoke(status)
        completion = null
        finish()
    }

    companion object {
        const val EXTRA_PERMISSIONS = "permissions"
        private const val REQUEST_CODE = 7
        var completion: ((PermissionStatus) -> Unit)? = null
    }
}
