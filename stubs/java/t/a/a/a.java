package t.a.a;

import android.view.View;

/**
 * Stand-in for the BadgeView library (its Badge, named t.a.a.a where the app's code calls it): a
 * number badge on a view. c binds the target, t sets the gravity, E the text size (in dp when
 * true), p the text colour, h the background colour.
 */
public interface a {

    a c(View target);

    a t(int gravity);

    a E(float size, boolean dp);

    a p(int color);

    a h(int color);

    /** Shows the number (above 99 as "99+"); 0 hides the badge. */
    a setBadgeNumber(int number);
}
