/*
 * Shows one picked phone contact in a list. When the screen is first created it opens the system
 * picker on phone rows. The returned row is read through LfmUtils.getContact and given to the
 * adapter as a one-item list. The row's Uri is kept in picked and saved to instance state, then
 * read back when the adapter is rebuilt, so a recreated fragment shows the same contact without a
 * new pick. The launcher callback, onViewCreated and onSaveInstanceState share adapter and picked,
 * and when no picker app exists a toast is shown instead.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.norvedex.radar.mapapp22.apputils.ToastUtils
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.location_finder.adapters.ContactListAdapter
import com.norvedex.radar.mapapp22.location_finder.adapters.OnSuccessListener
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmListBinding
import com.norvedex.radar.mapapp22.location_finder.utils.LfmUtils
import com.norvedex.radar.mapapp22.utils.R

class LFMContactListFragment : Fragment() {
    lateinit var binding: FragmentLfmListBinding
    /**
     * Null until the first onViewCreated with an activity. It is then kept across view rebuilds,
     * so a returning view reuses it.
     */
    var adapter: ContactListAdapter? = null
    // The phone row picked last, kept over a rotation.
    private var picked: Uri? = null

    /**
     * Registered as a field initializer, so it exists before the fragment starts, as
     * registerForActivityResult requires.
     */
    val pickContactLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (!MymUtils.isContextInvalid(this@LFMContactListFragment)) {
                val context = this@LFMContactListFragment.context ?: return@registerForActivityResult
                val uri = result.data?.data
                // A cancelled pick returns no data Uri and leaves the list untouched. picked
                // changes only when the row resolves to a contact.
                if (uri != null) {
                    LfmUtils.getContact(context, uri)?.let {
                        picked = uri
                        adapter?.updateList(arrayListOf(it))
                    }
                }
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLfmListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            // A view rebuilt on return from the back stack keeps the adapter with the contact
            // picked, and after a rotation that contact is read again.
            val isNew = adapter == null && savedInstanceState == null
            if (adapter == null) {
                adapter = ContactListAdapter(activity!!)
                // A null bundle or a missing key leaves picked null, so nothing is read and the
                // list starts empty.
                picked = savedInstanceState?.getParcelable("picked")
                picked?.let { LfmUtils.getContact(activity!!, it) }?.let { adapter?.updateList(arrayListOf(it)) }
            }
            // Selections reported by the adapter are ignored. The listener is set again on each
            // view creation.
            adapter?.setSuccessListener(NoOpContactSelectionListener())
            // Setup RecyclerView
            binding.rvRequests.adapter = adapter

            // Sets 20 dp on the left and right, converted to pixels for this display, with no top
            // or bottom padding.
            binding.rvRequests.setPadding(
                MymUtils.dpToPx(activity, 20f).toInt(), 0,
                MymUtils.dpToPx(activity, 20f).toInt(), 0
            )
            // The adapter is set up first so that the picker result has a list to fill. The
            // picker opens for a new screen only.
            if (isNew) launchContactPicker()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null picked is stored as null and comes back as null on restore.
        outState.putParcelable("picked", picked)
    }

    /**
     * Picks from phone rows, so the returned Uri points to a phone entry rather than to a whole
     * contact.
     */
    fun launchContactPicker() {
        try {
            val intent = Intent(
                Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            )
            pickContactLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            activity?.let {
                ToastUtils.showCustomToast(
                    it,
                    it.getString(R.string.mym_no_activity_found_to_handle_intent),
                    Toast.LENGTH_SHORT,
                    Gravity.CENTER,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Accepts the selected id and does nothing with it.
     */
    class NoOpContactSelectionListener : OnSuccessListener {
        override fun success(id: String) {}
    }
}
