/*
 * Shows permission items in a RecyclerView, fetching each row's user from the server when the row
 * is bound. Each row has a menu to send a follow request or remove the permission. updateList sets
 * the rows and the isFollowers flag. onBindViewHolder caches each fetched user in userList by
 * position, and the row click and sendRequest read that cache, so they act only after a fetch has
 * filled the slot. Menu actions run Retrofit calls and report results through snackbars on the
 * activity's content view or, for a delete, through the success listener, which must be set before
 * a delete can succeed.
 */
package com.norvedex.radar.mapapp22.location_finder.adapters

import android.app.Activity
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp
import com.norvedex.radar.mapapp22.location_finder.R
import com.norvedex.radar.mapapp22.location_finder.databinding.LfmItemApprovedRequestBinding
import com.norvedex.radar.mapapp22.location_finder.models.ApproveDeclineRequest
import com.norvedex.radar.mapapp22.location_finder.models.ApproveDeclineResponse
import com.norvedex.radar.mapapp22.location_finder.models.PermissionItem
import com.norvedex.radar.mapapp22.location_finder.models.PreregisterRequest
import com.norvedex.radar.mapapp22.location_finder.models.User
import com.norvedex.radar.mapapp22.location_finder.remote.ApiClient
import com.norvedex.radar.mapapp22.location_finder.remote.RestInterface
import com.norvedex.radar.mapapp22.location_finder.utils.LFMPrefs
import com.norvedex.radar.mapapp22.location_finder.utils.LfmUtils
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApprovedListAdapter(
    private val activity: Activity,
) : RecyclerView.Adapter<ApprovedListAdapter.PermissionViewHolder>() {

    /**
     * lateinit, so reading it before setSuccessListener has run throws; the only read is in
     * delete's success branch.
     */
    private lateinit var successListener: OnSuccessListener
    private var clickListener: OnUserClickListener? = null
    /**
     * Replaced whole by updateList; its positions index both the rows and the userList cache.
     */
    var list: List<PermissionItem> = emptyList()
    /**
     * Picks which side of each item identifies the row's user: true reads from, false reads to. It
     * also decides whether the send option is offered.
     */
    private var isFollowers = false
    /**
     * Keyed by adapter position, not by item id, so an entry holds whatever was last fetched for
     * that position; a null or missing entry means no user yet.
     */
    private val userList = mutableMapOf<Int, User?>()

    inner class PermissionViewHolder(val binding: LfmItemApprovedRequestBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return list.size
    }

    fun setItemClickListener(clickListener: OnUserClickListener){
        this.clickListener = clickListener
    }

    fun setSuccessListener(successListener: OnSuccessListener) {
        this.successListener = successListener
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so each refetches its user; onBindViewHolder
     * resets the cache slot of each row it binds.
     */
    fun updateList(list: List<PermissionItem>, isFollowers: Boolean) {
        this.list = list
        this.isFollowers = isFollowers
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        val context = holder.binding.root.context
        // The position's slot is emptied first, so a click or a send made before the fetch
        // returns finds no user and does nothing.
        userList[position] = null

        // Reads the cache when clicked rather than capturing a user, so a click before the fetch
        // returns does nothing.
        holder.binding.root.setOnClickListener("lfm_approved_list_item_click") {
            val user = userList[position]
            if (user != null) clickListener?.userClicked(user)
        }

        //item options
        holder.binding.approvedItemMenu.setOnClickListener("lfm_approved_list_menu_click") { view ->
            showMenu(view, holder.bindingAdapterPosition)
        }

        // A new client and service are built on every bind; if either is null, no fetch is made
        // and the row's texts stay as they were.
        val restInterface = ApiClient().client?.create(RestInterface::class.java)
        if (restInterface != null) {
            // Example: with isFollowers true, an item with from A and to B shows user A; with
            // isFollowers false the same item shows B.
            val call = restInterface.getUser(if (isFollowers) list[position].from else list[position].to)
            if (call != null) call.enqueue(object : Callback<User?> {
                override fun onFailure(call: Call<User?>, t: Throwable) {
                    Log.d(TAG, t.message.toString())
                }

                override fun onResponse(call: Call<User?>, response: Response<User?>) {
                    if (response.isSuccessful && response.code() == 200) {
                        val user = response.body()

                        // A holder recycled for another row (or detached) before the answer
                        // came is left to that row's own fetch.
                        if (holder.bindingAdapterPosition != position) return
                        if (user != null) {
                            userList[position] = user

                            // Server values are shown first; a matching contact name found below
                            // may then replace the name and the letter.
                            holder.binding.approvedItemUser.text = user.username
                            holder.binding.approvedItemNumber.text = user.phoneNumber
                            holder.binding.approvedItemLetter.text = user.username.first().toString()
                        }

                        // Runs the contact lookup on a background dispatcher. The body is read
                        // again and may be null; it is passed to getContactName as is. An empty
                        // result keeps the server username.
                        CoroutineScope(Dispatchers.Default).launch {
                            val contactUser = response.body()
                            val contactName = LfmUtils.getContactName(context, contactUser)
                            if (contactName.isNotEmpty()) {
                                // views may only be touched on the main thread
                                withContext(Dispatchers.Main) {
                                    // Checked again because the row may be rebound while the
                                    // lookup runs.
                                    if (holder.bindingAdapterPosition == position) holder.binding.apply {
                                        approvedItemUser.text = contactName
                                        approvedItemLetter.text = contactName.first().toString()
                                    }
                                }
                            }
                        }
                    } else {
                        // Other answers are only logged, and the row's texts are not updated from
                        // this fetch.
                        Log.d(TAG, "${response.code()}: ${response.message()}")
                    }
                }

            })
        }

        // Applies the design's text colour, if one is set, to the text views under the row;
        // otherwise the layout's colours remain.
        val design = LocationFinderApp.mInstance.design
        if (design != null) {
            design.textColor?.toInt()?.let { LfmUtils.setTextViewsColor(holder.binding.root, it)}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        return PermissionViewHolder(
            LfmItemApprovedRequestBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    private fun showMenu(v: View, position: Int) {
        val popupMenu = PopupMenu(v.context, v).apply { inflate(R.menu.lfm_permission_menu) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            popupMenu.setForceShowIcon(true)
        // Send is kept only in the followers list and only when isMutual isn't true, so null
        // counts as not mutual. Example: a followers row with isMutual null keeps Send, and a row
        // in the other list always loses it.
        if (!isFollowers || list[position].isMutual == true) popupMenu.menu.removeItem(R.id.permission_menu_send)

        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.permission_menu_send -> {
                    // Checked in order. At a request count of exactly 2, the "follow" dialog is
                    // shown and its callback sends. Otherwise, if canRequest allows it, the
                    // request goes straight out. Otherwise "follow_locked" is shown, and the
                    // request is sent only if hasSubscribed is true when its callback runs. With
                    // no subscription object, each branch sends at once.
                    when {
                        LFMPrefs().getRequestCount() == 2 -> {
                            val subscription = LocationFinderApp.mInstance.subscription
                            if (subscription != null) {
                                subscription.showDialog(
                                    activity,
                                    "follow",
                                    true
                                ) {
                                    sendRequest(v, position, popupMenu)
                                }
                            } else sendRequest(v, position, popupMenu)
                        }

                        LFMPrefs().canRequest() -> {
                            sendRequest(v, position, popupMenu)
                        }

                        else -> {
                            val subscription = LocationFinderApp.mInstance.subscription
                            if (subscription != null) {
                                subscription.showDialog(
                                    activity,
                                    "follow_locked",
                                    true
                                ) {
                                    if (SubscriptionUtils.hasSubscribed())
                                        sendRequest(v, position, popupMenu)
                                }
                            } else sendRequest(v, position, popupMenu)
                        }
                    }
                }

                R.id.permission_menu_delete -> { delete(v, position) }
            }
            // Returning false reports the menu item click as not consumed.
            return@setOnMenuItemClickListener false
        }

        popupMenu.show()
    }

    /**
     * Does nothing until the row's user has been fetched into the cache; the popup is dismissed on
     * every answer or failure.
     */
    private fun sendRequest(v: View, position: Int, popupMenu: PopupMenu) {
        val user = userList[position]
        if (user != null) {
            ApiClient().client?.create(RestInterface::class.java)
                ?.sendPermission(PreregisterRequest(user.phoneNumber))?.enqueue(object :
                    Callback<PermissionItem?> {
                    override fun onFailure(call: Call<PermissionItem?>, t: Throwable) {
                        popupMenu.dismiss()
                        showErrorMessageWithSnackBar()
                    }

                    override fun onResponse(
                        call: Call<PermissionItem?>,
                        response: Response<PermissionItem?>
                    ) {
                        popupMenu.dismiss()
                        if (response.isSuccessful && response.code() == 200) {
                            // Only a 200 answer raises the request count, which the next Send
                            // checks against 2.
                            LFMPrefs().increaseRequestCount()
                            // The activity may have finished before the answer arrives, so it is
                            // checked before its content view is looked up.
                            if (!MymUtils.isContextInvalid(activity))
                                LfmUtils.throwSuccessMessage(
                                    activity.findViewById(android.R.id.content),
                                    R.string.lfm_sent_request_successfully
                                )
                        } else showErrorMessageWithSnackBar()
                    }
                })
        }
    }

    /**
     * Sends the permission's _id to the server; the list is not changed here, and the id is handed
     * to the success listener on a 200 answer.
     */
    private fun delete(v: View, position: Int){
        val permission = list[position]
        ApiClient().client?.create(RestInterface::class.java)?.removePermission(ApproveDeclineRequest(permission._id))
            ?.enqueue(object : Callback<ApproveDeclineResponse?> {
                override fun onFailure(call: Call<ApproveDeclineResponse?>, t: Throwable) {
                    showErrorMessageWithSnackBar()
                }

                override fun onResponse(
                    call: Call<ApproveDeclineResponse?>,
                    response: Response<ApproveDeclineResponse?>
                ) {
                    if (response.isSuccessful && response.code() == 200) {
                        successListener.success(permission._id)
                    } else showErrorMessageWithSnackBar()
                }
            })
    }

    /**
     * Shared error path for network failures and non-200 answers from both sending and deleting.
     */
    private fun showErrorMessageWithSnackBar() {
        if (!MymUtils.isContextInvalid(activity))
            LfmUtils.throwErrorMessage(activity.findViewById(android.R.id.content))
    }

    companion object {
        private const val TAG = "LFM_ApprovedListAdapter"
    }
}
