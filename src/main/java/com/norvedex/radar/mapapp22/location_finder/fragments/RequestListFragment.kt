/*
 * Shows the list of requests passed in as a navigation argument and keeps it current from sticky
 * EventBus events whose status is PENDING and whose type is `to`. onViewCreated builds the adapter
 * and fills it from args, and the fragment listens on the bus only between onStart and onStop.
 * When the adapter reports success for an id, that item is dropped from the list. If nothing is
 * left, the activity syncs follows and an empty event is posted, which closes this screen;
 * otherwise the adapter shows the shorter list.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.location_finder.activities.LocationFinderActivity
import com.norvedex.radar.mapapp22.location_finder.adapters.OnSuccessListener
import com.norvedex.radar.mapapp22.location_finder.adapters.RequestListAdapter
import com.norvedex.radar.mapapp22.location_finder.databinding.LfmFragmentRequestListBinding
import com.norvedex.radar.mapapp22.location_finder.event.PermissionListEvent
import com.norvedex.radar.mapapp22.location_finder.models.PermissionStatus
import com.norvedex.radar.mapapp22.location_finder.models.PermissionType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RequestListFragment : Fragment() {

    private lateinit var binding: LfmFragmentRequestListBinding
    val args: RequestListFragmentArgs by navArgs()

    private lateinit var adapter: RequestListAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LfmFragmentRequestListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Because this is sticky, the last posted event is delivered as soon as onStart registers, so
     * onViewCreated must have assigned the adapter by then. An empty or null list leaves the
     * screen with one back press.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: PermissionListEvent) {
        if (event.status == PermissionStatus.PENDING && event.permissionType == PermissionType.to) {
            val requests = event.requests
            if (!requests.isNullOrEmpty()) {
                adapter.updateList(event.requests, true)
            } else {
                activity?.onBackPressed()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created only when the fragment is attached to an activity, and its
        // listener captures the activity through this scope.
        activity?.let {
            adapter = RequestListAdapter(activity!!)
            binding.rvRequests.adapter = adapter
            adapter.updateList(args.requests, true)
            adapter.setSuccessListener(object : OnSuccessListener {
                override fun success(id: String) {
                    // The adapter's list is filtered here, not changed in place. For example, with
                    // ids [a, b], success("b") gives [a], which goes to updateList; success("a")
                    // on [a] gives [], which takes the empty branch.
                    val list = adapter.getList()!!.filter {
                        it._id != id
                    }
                    if (list.isEmpty()) {
                        // The context is checked before the activity is cast to
                        // LocationFinderActivity and synced.
                        if (MymUtils.isContextInvalid(activity)) return

                        activity?.apply {
                            (this as LocationFinderActivity).syncFollows()
                        }

                        // Other subscribers learn that no pending requests remain. This screen
                        // gets it too and closes itself in onMessageEvent (one back press).
                        EventBus.getDefault().post(
                            PermissionListEvent(
                                PermissionStatus.PENDING,
                                PermissionType.to,
                                list
                            )
                        )
                    } else {
                        // Both the fragment and its context must still be valid before the adapter
                        // is updated.
                        if (MymUtils.isContextInvalid(this@RequestListFragment)) return

                        if (MymUtils.isContextInvalid(this@RequestListFragment.context)) return


                        adapter.updateList(list, true)
                    }
                }
            })
        }
    }
}
