/*
 * Shows one of two approved-permission lists, followings or followers, depending on a flag passed
 * in the arguments. The lists arrive as sticky EventBus events on the main thread while the
 * fragment is started. The adapter and its listeners are built in onViewCreated, which runs before
 * onStart registers the subscriber. Each accepted list goes through loadRequests, which marks
 * mutual followers, reports the count to FollowersBridge and switches between the list and the
 * empty text. A removal reported by the adapter trims the shown list in place, and tapping a user
 * in the followings list opens the follow map for that user.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp
import com.norvedex.radar.mapapp22.location_finder.R
import com.norvedex.radar.mapapp22.location_finder.activities.LocationFinderActivity
import com.norvedex.radar.mapapp22.location_finder.adapters.ApprovedListAdapter
import com.norvedex.radar.mapapp22.location_finder.adapters.OnSuccessListener
import com.norvedex.radar.mapapp22.location_finder.adapters.OnUserClickListener
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmListBinding
import com.norvedex.radar.mapapp22.location_finder.event.PermissionListEvent
import com.norvedex.radar.mapapp22.location_finder.models.PermissionItem
import com.norvedex.radar.mapapp22.location_finder.models.PermissionRequest
import com.norvedex.radar.mapapp22.location_finder.models.PermissionStatus
import com.norvedex.radar.mapapp22.location_finder.models.PermissionType
import com.norvedex.radar.mapapp22.location_finder.models.User
import com.norvedex.radar.mapapp22.location_finder.models.UserList
import com.norvedex.radar.mapapp22.location_finder.remote.ApiClient
import com.norvedex.radar.mapapp22.location_finder.remote.RestInterface
import com.norvedex.radar.mapapp22.location_finder.utils.FollowersBridge
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LFMListFragment : Fragment() {

    private lateinit var binding: FragmentLfmListBinding
    /**
     * True for the followers list and false for followings; it decides which event type is
     * accepted, whether mutual marks are computed, which FollowersBridge counter is set and which
     * empty text is shown.
     */
    private var isFollowers = false
    /**
     * Resolves to "LFM_LFMListFragment" for this class.
     */
    private var TAG = "LFM_" + this.javaClass.simpleName

    /**
     * Created in onViewCreated only when an activity is attached; the event handler and
     * loadRequests read it without a check, so they depend on that step having run.
     */
    private lateinit var adapter: ApprovedListAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentLfmListBinding.inflate(inflater, container, false)
        // Falls back to the field's current value when there are no arguments or the key is
        // absent, so a flag set through setIsFollowers still holds.
        isFollowers = arguments?.getBoolean("isFollowers") ?: isFollowers

        return binding.root
    }

    /**
     * Because it is sticky, the last posted list is delivered as soon as onStart registers, even
     * if it was posted before this fragment existed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(permissionListEvent: PermissionListEvent) {
        if (permissionListEvent.status != PermissionStatus.APPROVED) return
        // A followers list accepts events of type to and a followings list accepts type from. Any
        // other event reaches the else branch and can only re-mark a followers list that already
        // has rows.
        if ((isFollowers && permissionListEvent.permissionType == PermissionType.to) ||
            (!isFollowers && permissionListEvent.permissionType == PermissionType.from)
        ) {
            loadRequests(permissionListEvent.requests)
        } else if (isFollowers && adapter.list.isNotEmpty()) {
            // The followings came after the followers: mark the mutual ones again.
            loadRequests(adapter.list)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration follows the started state, so nothing is delivered while stopped; the last
        // sticky event arrives again on the next onStart.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner stays up until loadRequests hides it when the first accepted event arrives.
        binding.rvRequests.visibility = View.GONE
        binding.requestLoading.visibility = View.VISIBLE

        if(activity != null) {
            adapter = ApprovedListAdapter(requireActivity())
            adapter.setSuccessListener(object :
                OnSuccessListener {
                override fun success(id: String) {
                    // Drops the row whose _id matches the id reported by the adapter. When no rows
                    // are left, the empty text is shown instead of an empty list.
                    val newList = adapter.list.filter { it._id != id }
                    if (newList.isEmpty()) {
                        setAsEmpty()
                    } else {
                        adapter.updateList(newList, isFollowers)
                    }
                }

            })

            // Only the followings list reacts to taps; it navigates to the follow map with a
            // UserList holding just the tapped user.
            if(!isFollowers)
                adapter.setItemClickListener(object : OnUserClickListener {
                    override fun userClicked(user: User) {
                        val userList = UserList()
                        userList.add(user)
                        findNavController().navigate(
                            LFMMainFragmentDirections.actionLFMMainFragmentToFollowMapFragment(userList)
                        )
                    }
                })

            binding.rvRequests.adapter = adapter
            Log.d(TAG, "$isFollowers-$activity")
            // syncFollows is called only when the host is LocationFinderActivity.
            if(activity is LocationFinderActivity) (activity as LocationFinderActivity).syncFollows()
        }

        // The design text color is applied to the empty text only when both the design and its
        // color are set.
        LocationFinderApp.mInstance.design?.let { design ->
            design.textColor?.let { color ->
                binding.noRequestText.setTextColor(color.toInt())
            }
        }
    }

    /**
     * Hides the list and shows the message for this tab; hiding the spinner is left to the caller.
     */
    private fun setAsEmpty() {
        binding.rvRequests.visibility = View.GONE
        binding.noRequestText.visibility = View.VISIBLE
        binding.noRequestText.text = activity?.getString(
            if (isFollowers) R.string.lfm_there_is_no_follower
            else R.string.lfm_there_is_no_following
        )
    }

    private fun getRequests(permissionType: PermissionType) {
        var restService: RestInterface? = null

        if (activity != null) {
            restService = ApiClient().client?.create(RestInterface::class.java)
        }
        if (restService != null) {
            val call = restService.getPermissions(
                PermissionRequest(PermissionStatus.APPROVED, permissionType)
            )
            call?.enqueue(object : Callback<List<PermissionItem>> {
                override fun onResponse(
                    call: Call<List<PermissionItem>>,
                    response: Response<List<PermissionItem>>
                ) {
                    if(response.body() != null) {
                        val list = response.body()
                        if(!list.isNullOrEmpty()) {
                            binding.requestLoading.visibility = View.GONE
                            binding.rvRequests.visibility = View.VISIBLE
                            list.let { adapter.updateList(it, isFollowers) }
                        } else {
                            binding.requestLoading.visibility = View.GONE
                            setAsEmpty()
                        }
                    }


                    for (item in response.body()!!) {
                        Log.d(TAG, item.toString())
                    }
                }

                override fun onFailure(call: Call<List<PermissionItem>>, t: Throwable) {
                    Log.d(TAG, t.message.toString())
                }
            })
        }
    }

    /**
     * Shows a list received for this tab, or the empty text for null or empty input, and publishes
     * its size, or 0, to FollowersBridge.
     */
    private fun loadRequests(requests: List<PermissionItem>?) {
        binding.requestLoading.visibility = View.GONE
        if(!requests.isNullOrEmpty()) {
            // Mutual marking casts the host to LocationFinderActivity. A follower is mutual when
            // fromPermissions holds an entry whose to equals that follower's from. Example: a
            // follower with from A and an entry with to A gets isMutual set to true. This step
            // only sets flags to true and never clears one.
            if(isFollowers) {
                // A follower that this user also follows is marked as mutual
                requests.forEach { requestItem ->
                    (activity as LocationFinderActivity).fromPermissions?.firstOrNull { permissionItem ->
                        permissionItem.to == requestItem.from
                    }?.let{
                        requestItem.isMutual = true
                    }
                }
                // The count covers every row, mutual or not.
                FollowersBridge.setFollowers(requests.size)
            } else {
                FollowersBridge.setFollowings(requests.size)
            }
            binding.noRequestText.visibility = View.GONE
            binding.rvRequests.visibility = View.VISIBLE
            adapter.updateList(requests, isFollowers)
        } else {
            setAsEmpty()
            if(isFollowers) {
                FollowersBridge.setFollowers(0)
            } else {
                FollowersBridge.setFollowings(0)
            }
        }
    }

    /**
     * The flag is kept in this field and in the arguments, which are read back on recreation.
     */
    private fun setIsFollowers(isFollowers: Boolean) {
        this.isFollowers = isFollowers
    }

    companion object {

        /**
         * LFMMainFragment passes false for the followings tab and true for the followers tab.
         */
        @JvmStatic
        fun newInstance(isFollowers: Boolean) =
            LFMListFragment().apply {
                setIsFollowers(isFollowers)
                arguments = Bundle().apply { putBoolean("isFollowers", isFollowers) }
            }
    }
}
