package app.kit.main.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts as shown: yuan with two decimals.
 */
public final class MoneyFormat {

    private MoneyFormat() {
    }

    /** "12.5" gives "12.50"; an empty amount gives "0.00"; cents beyond two are cut, not rounded up. */
    public static String format(String amount) {
        BigDecimal value = TextUtils.isEmpty(amount) ? BigDecimal.ZERO : new BigDecimal(amount);
        return value.setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
