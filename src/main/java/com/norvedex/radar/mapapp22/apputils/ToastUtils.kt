package com.norvedex.radar.mapapp22.apputils

import android.app.Activity
import android.os.Build
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.norvedex.radar.mapapp22.utils.R

class ToastUtils {
    companion object {
        fun showCustomToast(
            activity: Activity,
            text: String,
            toastLength: Int,
            toastGravity: Int,
            toastXOffset: Int,
            toastYOffset: Int
        ) {
            val toast = Toast.makeText(activity, text, toastLength)

            // set gravity for toast
            toast.setGravity(toastGravity, toastXOffset, toastYOffset)

            // set custom view for toast
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The custom view is applied only on API 30 and above; older versions show the
                // plain text toast. When the activity has R.id.root, it only supplies the layout
                // params; the inflated toast layout is not attached to it.
                val root = activity.findViewById<ViewGroup>(R.id.root)
                val inflater = activity.getLayoutInflater()
                val customToastView = inflater.inflate(R.layout.custom_toast, root, false)
                val customToastText = customToastView.findViewById<TextView>(R.id.text_textview)
                customToastText.setText(text)
                toast.view = customToastView
            }

            // show toast
            toast.show()
        }
    }
}
