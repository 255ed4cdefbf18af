package common.core.app.action;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.hjq.demo.widget.StatusLayout;

/**
 * A page with a {@link StatusLayout}: shows a hint over its content (as when a list is empty) or
 * the content itself.
 */
public interface StatusAction {

    StatusLayout getStatusLayout();

    default void showComplete() {
        getStatusLayout().showComplete();
    }

    default void showEmpty(@DrawableRes int drawableId, @StringRes int stringId) {
        getStatusLayout().show(drawableId, stringId);
    }
}
