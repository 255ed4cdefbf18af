package q.rorbin.badgeview;

import android.view.View;

/**
 * Stand-in for the BadgeView library (its Badge): a number badge on a view. The text size is in
 * sp when the flag is true, else in pixels.
 */
public interface Badge {

    Badge bindTarget(View target);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeTextColor(int color);

    Badge setBadgeBackgroundColor(int color);

    /** Shows the number (above 99 as "99+"); 0 hides the badge. */
    Badge setBadgeNumber(int number);
}
