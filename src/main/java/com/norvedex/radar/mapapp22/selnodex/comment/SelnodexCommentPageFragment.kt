/*
 * Shows one store review as a card with a name, a formatted date, text taken from a string
 * resource and a row of stars, over an optional tint. newInstance packs the comment as a
 * Serializable under "param1" and the tint's default color as an int under "param2". onCreate
 * unpacks those into the two fields, and onViewCreated binds them to the inflated layout. Only the
 * default color of the ColorStateList passed in survives this round trip, because it is rebuilt
 * with ColorStateList.valueOf.
 */
package com.norvedex.radar.mapapp22.selnodex.comment

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.norvedex.radar.mapapp22.selnodex.R

import com.norvedex.radar.mapapp22.purchase.comment_page.StoreComment as Comment
import com.norvedex.radar.mapapp22.purchase.comment_page.toFormated

class SelnodexCommentPageFragment : Fragment() {

    /**
     * This stays null if the fragment has no arguments or "param1" does not hold a Comment. In
     * that case onViewCreated binds nothing and the layout shows as inflated.
     */
    private var comment: Comment? = null
    private var tintColor: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and later use the typed getSerializable. Older versions use the untyped
            // overload with a safe cast, so a value of the wrong type becomes null instead of
            // throwing.
            comment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("param1", Comment::class.java)
            } else {
                it.getSerializable("param1") as? Comment
            }
            // If newInstance got a null tint, param2 is absent and tintColor stays null, so the
            // background keeps the layout's tint.
            tintColor = if (it.containsKey("param2")) it.getInt("param2") else null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        return inflater.inflate(R.layout.selnodex_layout_comment_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        comment?.let {
            view.findViewById<TextView>(R.id.selnodex_comment_name).text = it.name
            view.findViewById<TextView>(R.id.selnodex_comment_date).text = it.date.toFormated()
            // commentRes is a string resource id, resolved through the fragment's context, so this
            // runs only while the fragment is attached.
            view.findViewById<TextView>(R.id.selnodex_comment_comment).text = getString(it.commentRes)

            // A non-null tint becomes a single-color ColorStateList, so every view state gets the
            // same color.
            view.findViewById<LinearLayout>(R.id.selnodex_comment_background).backgroundTintList = tintColor?.let { tint -> ColorStateList.valueOf(tint) }

            val star1 = view.findViewById<View>(R.id.selnodex_comment_star1)
            val star2 = view.findViewById<View>(R.id.selnodex_comment_star2)
            val star3 = view.findViewById<View>(R.id.selnodex_comment_star3)
            val star4 = view.findViewById<View>(R.id.selnodex_comment_star4)
            val star5 = view.findViewById<View>(R.id.selnodex_comment_star5)
            // A rate from 1 to 5 shows that many stars counted from star1 and hides the rest. For
            // example, 3 makes star1 to star3 VISIBLE and star4 and star5 GONE. Any other value
            // matches no branch, so all five stars keep their inflated visibility.
            when (it.rate) {
                1 -> {
                    star1.visibility = View.VISIBLE
                    star2.visibility = View.GONE
                    star3.visibility = View.GONE
                    star4.visibility = View.GONE
                    star5.visibility = View.GONE
                }

                2 -> {
                    star1.visibility = View.VISIBLE
                    star2.visibility = View.VISIBLE
                    star3.visibility = View.GONE
                    star4.visibility = View.GONE
                    star5.visibility = View.GONE
                }

                3 -> {
                    star1.visibility = View.VISIBLE
                    star2.visibility = View.VISIBLE
                    star3.visibility = View.VISIBLE
                    star4.visibility = View.GONE
                    star5.visibility = View.GONE
                }

                4 -> {
                    star1.visibility = View.VISIBLE
                    star2.visibility = View.VISIBLE
                    star3.visibility = View.VISIBLE
                    star4.visibility = View.VISIBLE
                    star5.visibility = View.GONE
                }

                5 -> {
                    star1.visibility = View.VISIBLE
                    star2.visibility = View.VISIBLE
                    star3.visibility = View.VISIBLE
                    star4.visibility = View.VISIBLE
                    star5.visibility = View.VISIBLE
                }
            }
        }

    }

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment using the provided parameters.
         *
         * @param tintColor state of background color
         * @return A new instance of fragment SelnodexCommentPageFragment.
         */
        fun newInstance(
            comment: Comment,
            tintColor: ColorStateList?
        ): SelnodexCommentPageFragment {
            return SelnodexCommentPageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("param1", comment)
                    // Only defaultColor is stored, so a list with separate pressed and default
                    // colors keeps just the default.
                    tintColor?.let { putInt("param2", tintColor.defaultColor) }
                }
            }
        }
    }
}
