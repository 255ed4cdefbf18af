package app.kit.main.util;

import java.math.BigDecimal;

/**
 * Arithmetic on money amounts written as decimal text, without the errors of floating point.
 */
public final class MoneyCalculator {

    private MoneyCalculator() {
    }

    /** Below zero, zero or above zero as a is less than, equal to or more than b ("5.0" equals "5"). */
    public static int compare(String a, String b) {
        return new BigDecimal(a).compareTo(new BigDecimal(b));
    }
}
