/*
 * Lets the user pick one phone entry from the device contacts and shows it as a one-item list.
 * onViewCreated builds the adapter once, restores the saved row uri and opens the picker only for
 * a fresh screen. The launcher callback reads the contact through LfmUtils.getContact and replaces
 * the adapter's list. The picked uri is the shared state: the callback writes it and
 * onSaveInstanceState stores it so the choice survives recreation. The launcher is registered in a
 * property initializer, so it exists before the fragment is created, as registerForActivityResult
 * requires.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.location_finder.adapters.ContactListAdapter
import com.norvedex.radar.mapapp22.location_finder.adapters.OnSuccessListener
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmListBinding
import com.norvedex.radar.mapapp22.location_finder.models.Contact
import com.norvedex.radar.mapapp22.location_finder.utils.LfmUtils

class ContactListFragment : Fragment() {
    private lateinit var binding: FragmentLfmListBinding
    private var adapter: ContactListAdapter? = null
    // The phone row picked last, kept over a rotation.
    private var picked: Uri? = null

    private var isFollowers = false
    private fun putBoolean(isFollowers:Boolean) {
        this.isFollowers = isFollowers
    }

    /**
     * Picks from the phone-number rows, so the returned uri names one phone row rather than a
     * whole contact; the result arrives in contactActivityResultLauncher.
     */
    fun getContacts() {
        val intent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        )
        contactActivityResultLauncher.launch(intent)
    }

    // Shows the contact picked from the phone's contact list
    private val contactActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A result that arrives while MymUtils.isContextInvalid reports this fragment is ignored
        // before anything is read.
        if (MymUtils.isContextInvalid(this)) return@registerForActivityResult

        val context = context ?: return@registerForActivityResult
        // A pick with no returned uri, as when the user backs out, leaves both the list and picked
        // unchanged.
        val uri = it?.data?.data ?: return@registerForActivityResult
        val contact = LfmUtils.getContact(context, uri) ?: return@registerForActivityResult
        // picked is set only after the row resolved to a contact, so a uri that reads as nothing
        // is never saved.
        picked = uri

        // Each pick replaces the whole list with a single item instead of appending.
        val list = ArrayList<Contact>()
        list.add(contact)
        adapter?.updateList(list)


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
        // Without an attached activity there is no adapter and the picker is not opened. A view
        // rebuilt on return from the back stack keeps the adapter with the contact picked, and
        // after a rotation that contact is read again: the picker opens for a new screen only.
        activity?.let {
            // isNew is taken before the adapter is created below, because the test depends on
            // adapter still being null.
            val isNew = adapter == null && savedInstanceState == null
            if (adapter == null) {
                adapter = ContactListAdapter(it)
                // The "picked" key must match the one written in onSaveInstanceState; renaming it
                // in one place only loses the choice on rotation.
                picked = savedInstanceState?.getParcelable("picked")
                // If the saved uri no longer resolves to a contact, the list stays empty and the
                // picker is not reopened.
                picked?.let { uri -> LfmUtils.getContact(it, uri) }?.let { c -> adapter?.updateList(arrayListOf(c)) }
            }
            adapter?.setSuccessListener(object: OnSuccessListener {
                override fun success(id: String) {

                }
            })

            // The adapter outlives the view, so it is attached again to every newly inflated
            // RecyclerView.
            binding.rvRequests.adapter = adapter
            // Left and right padding of 20 dp each, converted to pixels through MymUtils.dpToPx;
            // top and bottom stay 0.
            binding.rvRequests.setPadding(MymUtils.dpToPx(activity,20f).toInt(),
                0,  MymUtils.dpToPx(activity,20f).toInt(), 0)
            // The picker opens last, after the adapter is attached, so its result always has a
            // list to update.
            if (isNew) getContacts()
        }






    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null picked is stored too, and on restore it gives back null, so nothing is re-read.
        outState.putParcelable("picked", picked)
    }
}
