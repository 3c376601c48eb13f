/*
 * Stand-in for the private permission library cn.feichongtech.permissions: request() shows the
 * description while the system asks for the listed permissions (and, after setPermissionsSdList(true),
 * for the storage one where Android still grants it, 9 and older), then answers whether all were
 * granted. The asking is handed on to the RxPermissions stand-in.
 */
package cn.feichongtech.permissions.manager

import android.Manifest
import android.app.AlertDialog
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions

object PermissionsManager {
    private var desc = ""
    private val permissions = ArrayList<String>()
    private var sdList = false

    fun init(): PermissionsManager {
        desc = ""
        permissions.clear()
        sdList = false
        return this
    }

    fun setPermissionsData(desc: String, permissions: ArrayList<String>): PermissionsManager {
        this.desc = desc
        this.permissions.addAll(permissions)
        return this
    }

    fun setPermissionsSdList(sdList: Boolean): PermissionsManager {
        this.sdList = sdList
        return this
    }

    fun request(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        val asked = ArrayList(permissions)
        if (sdList && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            asked.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        val explain = AlertDialog.Builder(activity).setMessage(desc).show()
        RxPermissions(activity).request(*asked.toTypedArray()).subscribe { granted ->
            explain.dismiss()
            callback(granted)
        }
    }
}
