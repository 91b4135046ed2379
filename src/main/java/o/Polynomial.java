/*
 * Represents a polynomial over a GaloisField, with coefficients stored highest degree first so
 * that coefficients[0] is the leading term. The constructor strips leading zeros, so a zero
 * polynomial is exactly {0} and length minus one is the degree. add, multiplyByMonomial and divide
 * rely on this and test coefficients[0] == 0 to detect zero. divide runs long division by
 * repeatedly scaling the divisor with multiplyByMonomial and adding it into the remainder.
 * toString renders each coefficient as a power of a through the field's log table.
 */
package o;

final class Polynomial {

    final GaloisField field;
    /**
     * Highest degree first; after construction it is never empty and starts with 0 only when it is
     * exactly {0}.
     */
    final int[] coefficients;

    Polynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // An array of length 1, or one with a nonzero leading entry, is stored as given without
        // copying, so it is shared with the caller.
        if (length <= 1 || coefficients[0] != 0) {
            this.coefficients = coefficients;
            return;
        }
        // strip leading zero coefficients
        int firstNonZero = 1;
        while (firstNonZero < length && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        // When every entry is zero, e.g. {0,0,0}, the result is the canonical zero {0}; otherwise
        // {0,0,3,1} becomes {3,1}.
        if (firstNonZero == length) {
            this.coefficients = new int[]{0};
            return;
        }
        int[] trimmed = new int[(length - firstNonZero)];
        this.coefficients = trimmed;
        System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.length);
    }

    private Polynomial add(Polynomial other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (this.coefficients[0] == 0) {
            return other;
        } else {
            if (other.coefficients[0] == 0) {
                return this;
            } else {
                int[] smaller = this.coefficients;
                int[] larger = other.coefficients;
                if (smaller.length > larger.length) {
                    int[] swap = smaller;
                    smaller = larger;
                    larger = swap;
                }
                int[] sum = new int[larger.length];
                // The arrays are aligned at the constant term: with lengths 2 and 4, the larger
                // array's first two entries are copied and the last two are combined pairwise.
                int lengthDiff = larger.length - smaller.length;
                System.arraycopy(larger, 0, sum, 0, lengthDiff);
                for (int i = lengthDiff; i < larger.length; i++) {
                    sum[i] = GaloisField.addOrSubtract(smaller[i - lengthDiff], larger[i]);
                }
                return new Polynomial(this.field, sum);
            }
        }
    }

    final Polynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.field.zero;
        } else {
            int length = this.coefficients.length;
            // Multiplying by x^degree shifts toward higher degree, which here means degree
            // trailing zeros: {3,1} times c·x^2 gives {3c,1c,0,0}, with the products taken in the
            // field.
            int[] product = new int[(degree + length)];
            for (int i = 0; i < length; i++) {
                product[i] = this.field.multiply(this.coefficients[i], coefficient);
            }
            return new Polynomial(this.field, product);
        }
    }

    final Polynomial[] divide(Polynomial other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (!(other.coefficients[0] == 0)) {
            Polynomial quotient = this.field.zero;
            int leadingCoefficient = other.coefficients[0];
            GaloisField galoisField = this.field;
            if (leadingCoefficient == 0) {
                throw new ArithmeticException();
            }
            // multiplicative inverse of the divisor's leading coefficient
            int inverseLeading = galoisField.expTable[galoisField.size
                    - galoisField.logTable[leadingCoefficient] - 1];
            // Long division: each pass cancels the remainder's leading term until its degree drops
            // below the divisor's or it becomes zero.
            Polynomial remainder = this;
            while (true) {
                if (remainder.coefficients.length - 1 < other.coefficients.length - 1
                        || remainder.coefficients[0] == 0) {
                    return new Polynomial[]{quotient, remainder};
                }
                int degreeDifference = remainder.coefficients.length - 1 - (other.coefficients.length - 1);
                // The quotient term's coefficient is the remainder's leading coefficient times the
                // inverse of the divisor's leading coefficient, placed at degree degreeDifference.
                int scale = this.field.multiply(remainder.coefficients[0], inverseLeading);
                Polynomial term = other.multiplyByMonomial(degreeDifference, scale);
                if (degreeDifference < 0) {
                    break;
                }
                Polynomial monomial;
                if (scale == 0) {
                    monomial = this.field.zero;
                } else {
                    int[] monomialCoefficients = new int[(degreeDifference + 1)];
                    monomialCoefficients[0] = scale;
                    monomial = new Polynomial(this.field, monomialCoefficients);
                }
                quotient = quotient.add(monomial);
                // Adding term through addOrSubtract cancels the remainder's leading coefficient.
                // The constructor's trimming then shortens the remainder for the next degree
                // check.
                remainder = remainder.add(term);
            }
            throw new IllegalArgumentException();
        } else {
            throw new IllegalArgumentException("Divide by 0");
        }
    }

    public final String toString() {
        // Terms are emitted from the highest degree down, zero coefficients are skipped, and " + "
        // separates terms.
        StringBuilder sb = new StringBuilder((this.coefficients.length - 1) * 8);
        for (int degree = this.coefficients.length - 1; degree >= 0; degree--) {
            int coefficient = this.coefficients[(this.coefficients.length - 1) - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    sb.append(" - ");
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // A coefficient of 1 is omitted except on the constant term; other coefficients
                // print as 1, a or a^k, where k is the coefficient's log. For example, a leading 1
                // at degree 2 and a constant with log 3 give "x^2 + a^3".
                if (degree == 0 || coefficient != 1) {
                    GaloisField galoisField = this.field;
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int exponent = galoisField.logTable[coefficient];
                    if (exponent == 0) {
                        sb.append('1');
                    } else if (exponent == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(exponent);
                    }
                }
                if (degree == 0) {
                    continue;
                } else if (degree == 1) {
                    sb.append('x');
                } else {
                    sb.append("x^");
                    sb.append(degree);
                }
            }
        }
        return sb.toString();
    }
}
