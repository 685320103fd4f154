/*
 * Supplies a ViewPager2 with five comment pages, each built from one shared index into three
 * parallel arrays holding a name, a date string and an integer value.
 */
package com.norvedex.radar.mapapp22.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class CommentPagerAdapter extends FragmentStateAdapter {

    public CommentPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public String names[] = {"Sam T.", "Lena K.", "Omar B.", "Nina P.D.", "Felix M.H."};

    public int commentRes[] = {2131951827, 2131951828, 2131951829, 2131951830, 2131951831};

    public String dates[] = {"100820221316", "021120221642", "031020212039", "080820222318", "250720222012"};


    /**
     * The position indexes all three arrays at once, so each array must hold at least as many
     * entries as getItemCount returns. For example, position 2 pairs the third name with the third
     * date and the third value. A shorter array would throw ArrayIndexOutOfBoundsException.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        //creating fragments on the basis of the position
        return CommentPageFragment.newInstance(names[position], dates[position], commentRes[position]);
    }

    @Override
    public int getItemCount() {
        //number of fragments to be inflated
        return 5;
    }
}
