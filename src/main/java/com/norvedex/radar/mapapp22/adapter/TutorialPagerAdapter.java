/*
 * Builds three tutorial pages for a ViewPager2, each a TutorialFragment created from a fixed
 * triple of integer values chosen by position.
 */
package com.norvedex.radar.mapapp22.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norvedex.radar.mapapp22.fragment.TutorialFragment;

public class TutorialPagerAdapter extends FragmentStateAdapter {


    public TutorialPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        //creating fragments on the basis of the position

        if (position == 0) {

              return new TutorialFragment(2131952385, 2131952382, 2131231381);

        } else if (position == 1) {

            return new TutorialFragment(2131952386, 2131952383, 2131231382);

        } else if (position == 2) {

            return new TutorialFragment(2131952387, 2131952384, 2131231800);

        }

        // Reached only for positions outside 0 to 2, which ViewPager2 does not request while
        // getItemCount returns 3. The -1 triple marks that case.
        return new TutorialFragment(-1,-1,-1);
    }

    /**
     * Raising this count without adding a matching branch above makes every extra page use the -1
     * fallback.
     */
    @Override
    public int getItemCount() {
        //number of fragments to be inflated
        return 3;
    }
}
