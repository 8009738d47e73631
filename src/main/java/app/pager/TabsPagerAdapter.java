/*
 * Supplies a ViewPager2 with three tutorial pages and creates each page's fragment when it is
 * requested.
 */
package app.pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TabsPagerAdapter extends FragmentStateAdapter {
    public TabsPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final int getItemCount() {
        return 3;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Position 0 gives the service page, 1 the switches page, and any other position,
        // including 2, the phone icon page.
        return position != 0 ? position != 1 ? new PhoneIconTutorialFragment() : new SwitchesTutorialFragment() : new ServiceTutorialFragment();
    }
}
