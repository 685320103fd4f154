/*
 * Feeds a ViewPager2 one CommentPageFragment per StoreComment, in array order, all sharing one
 * background color, with the page count equal to the array length.
 */
package com.norvedex.radar.mapapp22.purchase.comment_page

import android.content.res.ColorStateList
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommentPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val comments: Array<StoreComment>,
    private val bgColor: ColorStateList?,
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = comments.size

    override fun createFragment(position: Int): Fragment {
        return CommentPageFragment.newInstance(comments[position], bgColor)
    }
}
