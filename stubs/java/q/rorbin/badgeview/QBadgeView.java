/*
 * place measures the text, keeps the badge at least as wide as it is tall, and sets it at the
 * target's corner again after each layout of the target and each gravity or number change.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the BadgeView library (its QBadgeView): a round text drawn in the overlay of the
 * target's parent, at the target's corner given by the gravity.
 */
public class QBadgeView extends TextView implements Badge {

    private View mTarget;
    private int mGravity = Gravity.END | Gravity.TOP;
    private final GradientDrawable mBackground = new GradientDrawable();

    public QBadgeView(Context context) {
        super(context);
        mBackground.setCornerRadius(100);
        mBackground.setColor(0xFFE84E40);
        setBackground(mBackground);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(View target) {
        mTarget = target;
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        place();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        setTextColor(color);
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackground.setColor(color);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        setText(number > 99 ? "99+" : String.valueOf(number));
        // A negative number hides the badge here, whereas the library's QBadgeView shows a dot for
        // it.
        setVisibility(number > 0 ? VISIBLE : GONE);
        place();
        return this;
    }

    private void place() {
        if (mTarget == null) {
            return;
        }
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int width = Math.max(getMeasuredWidth(), getMeasuredHeight());
        int height = getMeasuredHeight();
        int x = (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.START
                || (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
                ? mTarget.getLeft() : mTarget.getRight() - width;
        int y = (mGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                ? mTarget.getBottom() - height : mTarget.getTop();
        layout(x, y, x + width, y + height);
    }
}
