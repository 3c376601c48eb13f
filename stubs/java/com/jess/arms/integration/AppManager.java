/*
 * Stand-in for MVPArms (com.jess.arms, not served): the list of live activities based on
 * com.jess.arms.base.BaseActivity, which adds and removes itself.
 */
package com.jess.arms.integration;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activityList = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public List<Activity> getActivityList() {
        return activityList;
    }
}
