/*
 * Divides two BigIntegers, rounding the quotient to a whole number by the given RoundingMode.
 */
package app;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public final class BigIntegerDivision
{
    static {
        // The value is created but not kept.
        new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
    }
    
    /**
     * Scale 0 forces a whole quotient: 7/2 yields 4 under HALF_UP and 3 under FLOOR, and a zero
     * divisor throws ArithmeticException.
     */
    public static BigInteger divide(final BigInteger dividend, final BigInteger divisor, final RoundingMode roundingMode) {
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), 0, roundingMode).toBigIntegerExact();
    }
}
