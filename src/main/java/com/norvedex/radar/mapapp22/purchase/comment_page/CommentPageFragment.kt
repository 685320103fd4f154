/*
 * Shows one store review as a pager page. newInstance packs a StoreComment and an optional
 * background color into the arguments bundle, onCreate reads them back into fields, and
 * onViewCreated fills the inflated layout with the name, formatted date, comment text, background
 * tint and star row. The fields must be set in onCreate before onViewCreated reads them, and a
 * missing comment leaves the layout exactly as inflated.
 */
package com.norvedex.radar.mapapp22.purchase.comment_page

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.norvedex.radar.mapapp22.purchase.R

/**
 * newInstance writes these keys and onCreate reads them, so a renamed key must change in both
 * places.
 */
private const val ARG_COMMENT = "param1"
private const val ARG_BG_COLOR = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [CommentPageFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CommentPageFragment : Fragment() {
    /**
     * Null when the arguments hold no comment or hold an object of another type; onViewCreated
     * then skips all binding.
     */
    private var comment: StoreComment? = null
    private var color: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments survive fragment recreation, so reading them here restores the page after a
        // configuration change too.
        arguments?.let { argument ->
            comment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The typed overload exists only from API 33; the older branch casts with as?, so
                // a wrong type yields null instead of throwing.
                argument.getSerializable(ARG_COMMENT, StoreComment::class.java)
            } else {
                @Suppress("DEPRECATION")
                argument.getSerializable(ARG_COMMENT) as? StoreComment
            }
            // No stored color when newInstance got a null bgColor: color stays null and the
            // background keeps the layout's tint.
            color = if (argument.containsKey(ARG_BG_COLOR)) argument.getInt(ARG_BG_COLOR) else null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.subs_layout_comment_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        comment?.let { storeComment ->
            view.findViewById<TextView>(R.id.subs_comment_name).text =
                storeComment.name
            view.findViewById<TextView>(R.id.subs_comment_date).text =
                storeComment.date.toFormated()
            // commentRes is a string resource id resolved against the fragment's current
            // resources, so the text follows the active locale.
            view.findViewById<TextView>(R.id.subs_comment_comment).text =
                getString(storeComment.commentRes)
            view.findViewById<LinearLayout>(R.id.subs_comment_background).backgroundTintList =
                color?.let { ColorStateList.valueOf(it) }

            val starElement1 = view.findViewById<View>(R.id.subs_comment_star1)
            val starElement2 = view.findViewById<View>(R.id.subs_comment_star2)
            val starElement3 = view.findViewById<View>(R.id.subs_comment_star3)
            val starElement4 = view.findViewById<View>(R.id.subs_comment_star4)
            val starElement5 = view.findViewById<View>(R.id.subs_comment_star5)


            // A rate from 1 to 5 shows that many leading stars and hides the rest with GONE; for
            // example, rate 3 shows stars 1 to 3 and hides 4 and 5. Any other value, such as 0 or
            // 6, falls to the empty else branch and leaves every star as the layout declares it.
            when (storeComment.rate) {
                1 -> {
                    starElement1.visibility = View.VISIBLE
                    starElement2.visibility = View.GONE
                    starElement3.visibility = View.GONE
                    starElement4.visibility = View.GONE
                    starElement5.visibility = View.GONE
                }
                2 -> {
                    starElement1.visibility = View.VISIBLE
                    starElement2.visibility = View.VISIBLE
                    starElement3.visibility = View.GONE
                    starElement4.visibility = View.GONE
                    starElement5.visibility = View.GONE
                }
                3 -> {
                    starElement1.visibility = View.VISIBLE
                    starElement2.visibility = View.VISIBLE
                    starElement3.visibility = View.VISIBLE
                    starElement4.visibility = View.GONE
                    starElement5.visibility = View.GONE
                }
                4 -> {
                    starElement1.visibility = View.VISIBLE
                    starElement2.visibility = View.VISIBLE
                    starElement3.visibility = View.VISIBLE
                    starElement4.visibility = View.VISIBLE
                    starElement5.visibility = View.GONE
                }
                5 -> {
                    starElement1.visibility = View.VISIBLE
                    starElement2.visibility = View.VISIBLE
                    starElement3.visibility = View.VISIBLE
                    starElement4.visibility = View.VISIBLE
                    starElement5.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Lets Java callers invoke CommentPageFragment.newInstance without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(comment: StoreComment, bgColor: ColorStateList?) =
            CommentPageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_COMMENT, comment)
                    // Only the state list's default color is stored as an Int, so per-state colors
                    // are lost. A null bgColor leaves the key out, which onCreate detects with
                    // containsKey.
                    bgColor?.let { color -> putInt(ARG_BG_COLOR, color.defaultColor) }
                }
            }
    }
}
