/*
 * Maps each tab id to a fragment class and its arguments, and setCurrentFragment shows that tab's
 * fragment in the container given to setUp while hiding the other registered tabs' fragments.
 * Fragments are found again through a tag built from the tab id, so while the FragmentManager
 * holds one, it is reused rather than made again. setUp must run before setCurrentFragment, which
 * reads the activity's FragmentManager.
 */
package com.peltevo.shugg.check;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * The fragments of the tab bar, one per tab id, made the first time their tab is shown and kept
 * (hidden) while another tab shows. A tab id with no fragment calls the listener instead.
 */
public class FragmentCacheManager {

    /** Called when the tab to show has no fragment. */
    public interface OnNoFragmentListener {
        void onNoFragment();
    }

    /**
     * One registered tab: the class to instantiate and the arguments it gets when made; the
     * arguments may be null.
     */
    private static final class Page {
        final Class<? extends Fragment> fragmentClass;
        final Bundle arguments;

        Page(Class<? extends Fragment> fragmentClass, Bundle arguments) {
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }
    }

    private final SparseArray<Page> pages = new SparseArray<>();
    private FragmentActivity activity;
    private int containerId;
    private OnNoFragmentListener listener;

    public void setUp(FragmentActivity activity, @IdRes int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    public void addFragmentToCache(int id, Class<? extends Fragment> fragmentClass) {
        addFragmentToCache(id, fragmentClass, null);
    }

    public void addFragmentToCache(int id, Class<? extends Fragment> fragmentClass, Bundle arguments) {
        // Registering an id again replaces its entry, but a fragment already added under that
        // tab's tag is reused, so the new class only counts once none is found.
        pages.put(id, new Page(fragmentClass, arguments));
    }

    public void setListener(OnNoFragmentListener listener) {
        this.listener = listener;
    }

    public void setCurrentFragment(int id) {
        Page page = pages.get(id);
        if (page == null) {
            if (listener != null) {
                listener.onNoFragment();
            }
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Only fragments under a registered tab's tag are hidden; others in the container are left
        // as they are.
        for (int i = 0; i < pages.size(); i++) {
            Fragment other = fm.findFragmentByTag(tag(pages.keyAt(i)));
            if (other != null && pages.keyAt(i) != id) {
                transaction.hide(other);
            }
        }
        Fragment fragment = fm.findFragmentByTag(tag(id));
        if (fragment == null) {
            // Made through the manager's FragmentFactory from the class name, so a custom factory
            // set on the manager applies.
            fragment = fm.getFragmentFactory().instantiate(activity.getClassLoader(), page.fragmentClass.getName());
            fragment.setArguments(page.arguments);
            transaction.add(containerId, fragment, tag(id));
        } else {
            transaction.show(fragment);
        }
        // Runs at once, so the new fragment is found by its tag on the next call; allowing state
        // loss keeps a call after the state is saved from throwing, though that change is not
        // kept.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Tab id 3 gives "tab_3"; this tag is the only link between an id and its fragment.
     */
    private static String tag(int id) {
        return "tab_" + id;
    }
}
