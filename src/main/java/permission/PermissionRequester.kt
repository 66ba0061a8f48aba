package permission

import android.Manifest
import androidx.core.app.ActivityCompat
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.NewMainActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.PermissionCallback

object PermissionRequester {
    /** Asks for the microphone; the answer reaches [callback] through the activity's onRequestPermissionsResult. */
    fun request(activity: NewMainActivity, requestCode: Int, callback: PermissionCallback) {
        activity.permissionCallback = callback
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), requestCode)
    }
}
