package cn.ralvefen.hengdehuishouyuan.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, in the order they were created.
 */
public class ActivityManager {

    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    /**
     * Does nothing for an activity that is not held.
     */
    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    public static void finishAllAcvitity() {
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivities.clear();
    }
}
