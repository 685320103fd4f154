/*
 * Displays one comment as a page. newInstance packs the author name, a compact date string and a
 * string resource id into the fragment's arguments. onCreate copies them into fields, and
 * onViewCreated writes them into the views that onCreateView inflated. The date is reparsed from
 * UTC and shown in the device's time zone, with a placeholder when that fails.
 */
package com.norvedex.radar.mapapp22.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.norvedex.radar.mapapp22.databinding.FragmentCommentPageBinding

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class CommentPageFragment : Fragment() {
    private var name: String? = null
    private var date: String? = null
    private var commentRes: Int? = null
    /**
     * Assigned in onCreateView; onViewCreated relies on that call having run first.
     */
    private lateinit var binding: FragmentCommentPageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            name = it.getString("param1")
            date = it.getString("param2")
            // getInt returns 0 when the key is absent, so commentRes is null only when no arguments
            // were set.
            commentRes = it.getInt("param3")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommentPageBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.name.text = name
        binding.date.text = getDate(date)
        // commentRes is used as a string resource id and resolved here.
        binding.comment.text = commentRes?.let { getString(it) }
    }

    private fun getDate(ourDate: String?): String {
        // Returned as is whenever parsing fails, including a null or malformed input, because the
        // catch swallows every exception.
        var outputDate = "00-00-0000 00:00"

        try {
            val inputFormat: DateFormat = SimpleDateFormat("ddMMyyyyhhmm")
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date: Date = inputFormat.parse(ourDate)
            val outputFormat: DateFormat = SimpleDateFormat("MM.dd.yyyy HH:mm")
            // Formatting in the default zone shifts the UTC time by the device offset, so 09:30
            // UTC is shown as 11:30 at UTC+2.
            outputFormat.timeZone = TimeZone.getDefault()
            outputDate = outputFormat.format(date)
        } catch (ex: Exception) {

        }

        return outputDate
    }

    companion object {
        /**
         * The three keys must match those read in onCreate; text is a string resource id, not the
         * comment itself.
         */
        @JvmStatic
        fun newInstance(name: String, date: String, text: Int) =
            CommentPageFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", name)
                    putString("param2", date)
                    putInt("param3", text)
                }
            }
    }
}
