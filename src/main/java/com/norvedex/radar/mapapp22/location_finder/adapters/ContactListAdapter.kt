/*
 * Shows phone contacts in a RecyclerView and lets the user invite each one. Tapping a row's icon
 * starts a chain: checkUser looks the number up on the server, then either sendRequest posts a
 * permission request or showShareDialog offers to share the app. Failed calls go to
 * showErrorMessageWithSnackBar, which, like the success message, draws on the activity's content
 * view and does nothing once the activity is invalid. The list is replaced whole by setList or
 * updateList, and only updateList redraws the rows.
 */
package com.norvedex.radar.mapapp22.location_finder.adapters

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.norvedex.radar.mapapp22.core.MymUtils.isContextInvalid
import com.norvedex.radar.mapapp22.core.ShareUtils
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp
import com.norvedex.radar.mapapp22.location_finder.R
import com.norvedex.radar.mapapp22.location_finder.databinding.LfmItemApprovedRequestBinding
import com.norvedex.radar.mapapp22.location_finder.models.Contact
import com.norvedex.radar.mapapp22.location_finder.models.PermissionItem
import com.norvedex.radar.mapapp22.location_finder.models.PreregisterRequest
import com.norvedex.radar.mapapp22.location_finder.models.User
import com.norvedex.radar.mapapp22.location_finder.models.UserFindRequest
import com.norvedex.radar.mapapp22.location_finder.remote.ApiClient
import com.norvedex.radar.mapapp22.location_finder.remote.RestInterface
import com.norvedex.radar.mapapp22.location_finder.utils.LFMPrefs
import com.norvedex.radar.mapapp22.location_finder.utils.LfmUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContactListAdapter(
    private val activity: Activity
) :
    RecyclerView.Adapter<ContactListAdapter.PermissionViewHolder>() {

    private var isFollowers: Boolean = false
    /**
     * Starts empty, so no rows appear until setList or updateList supplies contacts.
     */
    private var list: List<Contact> = listOf()
    private var TAG = "LFM_ApprovedListAdapter"
    private var clickListener: OnUserClickListener? = null
    /**
     * Must be set through setSuccessListener before any read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var successListener: OnSuccessListener

    // Sends a request only if the number belongs to a registered user; otherwise offers to share the app.
    private fun checkUser(view: View, position: Int) {
        // The lookup sends a one-element list holding only this row's number.
        val numbers = ArrayList<String>()
        numbers.add(list[position].phoneNumber)
        // A fresh ApiClient and service are built on every tap; if client is null the call is
        // null, so nothing is sent and no message appears.
        val call = ApiClient().client?.create(RestInterface::class.java)
            ?.getUsers(UserFindRequest(numbers))
        call?.enqueue(object : Callback<List<User>> {
            override fun onResponse(call: Call<List<User>>, response: Response<List<User>>) {
                // Only an HTTP 200 counts as success; other 2xx codes still take the error path.
                if (response.isSuccessful && response.code() == 200) {
                    Log.d(TAG, "Permission" + response.body())
                    // A null body counts as empty, so it opens the share dialog rather than sending
                    // a request.
                    if (response.body().isNullOrEmpty()) {
                        showShareDialog(view.context)
                    } else
                        sendRequest(view, position)
                } else {
                    showErrorMessageWithSnackBar()
                }
            }

            override fun onFailure(call: Call<List<User>>, t: Throwable) {
                Log.d(TAG, "Permission" + t.message)
                showErrorMessageWithSnackBar()
            }
        })
    }

    private fun sendRequest(view: View, position: Int) {
        // Reads the contact at the position bound to the clicked row, at the moment the lookup
        // reply arrives.
        val user = list[position]
        val call = ApiClient().client?.create(RestInterface::class.java)
            ?.sendPermission(PreregisterRequest(user.phoneNumber))
        call?.enqueue(object : Callback<PermissionItem> {
            override fun onResponse(call: Call<PermissionItem>, response: Response<PermissionItem>) {
                if (response.isSuccessful && response.code() == 200) {
                    // The success message is skipped when the activity is invalid, but the request
                    // count is still increased.
                    if (!activity.isContextInvalid()) LfmUtils.throwSuccessMessage(
                        activity.findViewById<View>(
                            android.R.id.content
                        ), R.string.lfm_sent_request_successfully
                    )
                    LFMPrefs().increaseRequestCount()
                } else {
                    showErrorMessageWithSnackBar()
                }
            }

            override fun onFailure(call: Call<PermissionItem>, t: Throwable) {
                showErrorMessageWithSnackBar()
            }
        })
    }

    private fun showErrorMessageWithSnackBar() {
        // The reply can arrive after the activity has closed, so the message is skipped then.
        if (activity.isContextInvalid()) return
        LfmUtils.throwErrorMessage(activity.findViewById<View>(android.R.id.content))
    }

    private fun showShareDialog(context: Context) {
        // Both the view's context and the activity must still be valid before a dialog is
        // inflated.
        if (context.isContextInvalid()) return
        if (activity.isContextInvalid()) return
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null)
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.AlertDialogTheme))
            .setView(view)
            .setCancelable(false)
        val dialogShare = builder.create()
        dialogShare.requestWindowFeature(Window.FEATURE_NO_TITLE)
        view.findViewById<View>(R.id.btnYes).setOnClickListener("contact_list_adapter_yes_click"
        ) {
            dialogShare.dismiss()
            ShareUtils.shareApp(context, context.getString(R.string.lfm_share_text))
        }

        view.findViewById<View>(R.id.btnClose).setOnClickListener("contact_list_adapter_close_click"
        ) {
            dialogShare.dismiss()
        }
        dialogShare.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogShare.show()
        // Clearing the window background after show() leaves only the inflated layout's own
        // background visible.
        if (dialogShare.window != null) {
            dialogShare.window!!.setBackgroundDrawable(null)
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }

    fun getList(): List<Contact> {
        return list
    }

    /**
     * Does not notify the adapter, so rows already on screen stay unchanged until something
     * triggers a rebind.
     */
    fun setList(list: List<Contact>) {
        this.list = list
    }

    fun setSuccessListener(successListener: OnSuccessListener) {
        this.successListener = successListener
    }

    fun updateList(list: List<Contact>) {
        this.list = list
        // Rebinds every row, because the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        holder.binding.approvedItemMenu.setImageResource(R.drawable.lfm_ic_add_contact)
        // The lambda captures this bind's position, so the click later indexes the list with that
        // value.
        holder.binding.approvedItemMenu.setOnClickListener("contact_list_adapter_click"
        ) { checkUser(it, position) }
        holder.binding.approvedItemUser.text = list[position].name
        holder.binding.approvedItemNumber.text = list[position].phoneNumber
        // The avatar letter is the name's first character; first() needs a non-empty name.
        holder.binding.approvedItemLetter.text = list[position].name.first().toString()
        // Text color is applied to all text views in the row only when the design and its
        // textColor are both present.
        LocationFinderApp.mInstance.design?.textColor?.toInt()
            ?.let { LfmUtils.setTextViewsColor(holder.binding.root, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        return PermissionViewHolder(
            LfmItemApprovedRequestBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    inner class PermissionViewHolder(val binding: LfmItemApprovedRequestBinding) :
        RecyclerView.ViewHolder(binding.root)
}
