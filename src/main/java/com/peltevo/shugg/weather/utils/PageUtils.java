package com.peltevo.shugg.weather.utils;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.peltevo.shugg.weather.base.MGroupActivity;

/**
 * Opens a fragment page in MGroupActivity, the fragment host, for a result to the calling fragment.
 */
public class PageUtils {

    public static void openGroupActivityForResult(Fragment from, Class<? extends Fragment> page, Bundle bundle, int requestCode) {
        openGroupActivityForResult(from, page, bundle, requestCode, new int[]{});
    }

    /** flags are added to the intent. */
    public static void openGroupActivityForResult(Fragment from, Class<? extends Fragment> page, Bundle bundle, int requestCode, int[] flags) {
        Intent intent = new Intent(from.requireContext(), MGroupActivity.class);
        intent.putExtra(MGroupActivity.FRAGMENT_CLASS, page);
        if (bundle != null) {
            intent.putExtra(MGroupActivity.FRAGMENT_BUNDLE, bundle);
        }
        intent.putExtra(MGroupActivity.START_ACTIVITY_TAG, from.requireActivity().hashCode());
        for (int flag : flags) {
            intent.addFlags(flag);
        }
        from.startActivityForResult(intent, requestCode);
    }
}
