/*
 * Groups unrelated static helpers: overflow-aware long arithmetic (checked add, rounding division,
 * binary GCD, saturating multiply), a drawable-to-color-list conversion, an integer
 * system-property reader, an axis read from a packed size, and three vector icon getters. The
 * arithmetic methods are pure and share no state. Each icon getter builds its icon on its first
 * call and stores it in its own static field, which later calls return directly, so the methods
 * need no particular call order.
 */
package app.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.compose.animation.core.h1_2;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.grid.r_2;
import androidx.compose.material3.o3_2;
import androidx.compose.ui.graphics.v;
import androidx.compose.ui.graphics.vector.e_2;
import androidx.compose.ui.graphics.vector.f0_2;
import androidx.compose.ui.graphics.vector.f_2;
import androidx.compose.ui.graphics.vector.l_2;
import androidx.compose.ui.graphics.vector.m_2;
import androidx.compose.ui.graphics.vector.t_2;
import androidx.compose.ui.graphics.z0_2;

import java.math.RoundingMode;
import java.util.ArrayList;

import kotlin.collections.EmptyList;

import icons.PathBuilder;

public abstract class MathIcons {

    public static long checkedAdd(long a, long b) {
        long sum = a + b;
        // Overflow is only possible when a and b share a sign and the sum's sign differs from
        // theirs; for example Long.MAX_VALUE + 1 wraps negative, so this test fails and the method
        // throws.
        if ((a ^ b) < 0 || (a ^ sum) >= 0) {
            return sum;
        }
        throw new ArithmeticException(android.support.v4.media.session.a_2.o(b, ")", o3_2.t(a, "overflow: checkedAdd(", ", ")));
    }

    public static long roundingDivide(long x, long y, RoundingMode mode) {
        long signum;
        long absResult;
        long absRemainder;
        // Throws NullPointerException for a null mode even when the division is exact; y == 0
        // throws ArithmeticException on the next line.
        mode.getClass();
        // Java division truncates toward zero, so each case below only decides whether to move
        // partial one step away from zero (by signum2); for x = -7, y = 2 partial is -3 and
        // remainder is -1.
        long partial = x / y;
        long remainder = x - (y * partial);
        if (remainder == 0) {
            return partial;
        }
        // +1 if x and y have the same sign, -1 otherwise
        int signum2 = ((int) ((x ^ y) >> 63)) | 1;
        switch (mode) {
            case UNNECESSARY:
                // Exact results already returned above, so this always passes false here.
                MathChecks.checkRoundingUnnecessary(remainder == 0);
                return partial;
            case DOWN:
                return partial;
            case FLOOR:
                // Negative quotient (signum2 = -1) moves down a step: -7 / 2 gives -4 under FLOOR,
                // while CEILING keeps -3.
                if (signum2 >= 0) {
                    return partial;
                }
                return partial + ((long) signum2);
            case CEILING:
                if (signum2 <= 0) {
                    return partial;
                }
                return partial + ((long) signum2);
            case UP:
                return partial + ((long) signum2);
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // Compares the remainder with its distance to the next multiple of y; for x = 5, y
                // = 2 both are 1, a tie, so HALF_UP gives 3, and HALF_EVEN and HALF_DOWN keep the
                // even 2.
                absResult = Math.abs(remainder);
                absRemainder = Math.abs(y) - absResult;
                signum = absResult - absRemainder;
                if (signum != 0) {
                    if (signum <= 0) {
                        return partial;
                    }
                    return partial + ((long) signum2);
                } else if (mode == RoundingMode.HALF_UP) {
                    return partial + ((long) signum2);
                } else {
                    if (mode == RoundingMode.HALF_EVEN) {
                        if ((1 & partial) == 0) {
                            return partial;
                        }
                        return partial + ((long) signum2);
                    }
                    return partial;
                }
            default:
                throw new AssertionError();
        }
    }

    public static long gcd(long a, long b) {
        long tmp;
        long diff;
        MathChecks.checkNonNegative(a, "a");
        MathChecks.checkNonNegative(b, "b");
        if (a == 0) {
            return b;
        }
        if (b == 0) {
            return a;
        }
        // Strips the shared powers of two first; they are restored by the final shift using the
        // smaller count.
        int aTwos = Long.numberOfTrailingZeros(a);
        long oddA = a >> aTwos;
        int bTwos = Long.numberOfTrailingZeros(b);
        long oddB = b >> bTwos;
        // binary GCD: replace the larger value by the odd part of the difference
        while (oddA != oddB) {
            diff = oddA - oddB;
            // tmp is diff when diff is negative and 0 otherwise, so absDiff is |diff| and oddB
            // becomes the smaller of the two odd values; for gcd(12, 18), oddA = 3 and oddB = 9
            // give diff = -6, oddB = 3, oddA = 3, and the result is 3 << 1 = 6.
            tmp = diff >> 63 & diff;
            long absDiff = diff - tmp - tmp;
            oddB += tmp;
            oddA = absDiff >> Long.numberOfTrailingZeros(absDiff);
        }
        return oddA << Math.min(aTwos, bTwos);
    }

    public static long saturatedMultiply(long a, long b) {
        // Sum of leading zeros of a and ~a measures how many high bits are just sign copies; if
        // the two sums exceed 65 the product cannot overflow.
        int leadingZeros = Long.numberOfLeadingZeros(a) + Long.numberOfLeadingZeros(~a);
        int leadingZeros2 = Long.numberOfLeadingZeros(b) + Long.numberOfLeadingZeros(~b);
        if (leadingZeros + leadingZeros2 > 65) {
            return a * b;
        }
        // Adding 1 when the signs differ wraps Long.MAX_VALUE to Long.MIN_VALUE, the saturation
        // bound for a negative product.
        long limit = Long.MAX_VALUE + ((a ^ b) >>> 63);
        // A sum below 64 always overflows (2^32 times 2^32 gives 31 + 31 = 62, so Long.MAX_VALUE);
        // a negative a with Long.MIN_VALUE is excluded because the division check below would
        // itself overflow for a = -1.
        if ((a < 0 & (b == Long.MIN_VALUE)) | (leadingZeros + leadingZeros2 < 64)) {
            return limit;
        }
        long result = a * b;
        // Near the boundary the product is verified by dividing back.
        return (a == 0 || result / a == b) ? result : limit;
    }

    /**
     * Each icon field is null until its getter's first call stores the built icon.
     */
    public static f_2 checkIcon;
    public static f_2 nightsStayIcon;
    public static f_2 homeIcon;

    public static ColorStateList getColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        // ColorStateListDrawable exists only from API 29, so older devices and any other drawable
        // type yield null.
        if (Build.VERSION.SDK_INT < 29 || !(drawable instanceof ColorStateListDrawable)) {
            return null;
        }
        return ((ColorStateListDrawable) drawable).getColorStateList();
    }

    public static final int readIntProperty(int defaultValue, String name) {
        String value;
        // A SecurityException is treated like an unset property, so the default is returned.
        try {
            value = System.getProperty("io.ktor.utils.io.".concat(name));
        } catch (SecurityException ignored) {
            value = null;
        }
        if (value == null) {
            return defaultValue;
        }
        Integer parsed = kotlin.text.p.y(value);
        // Unparseable text also falls back to defaultValue.
        return parsed != null ? parsed.intValue() : defaultValue;
    }

    public static final int getAxisSize(r_2 packedSize, Orientation orientation) {
        // Vertical takes the low 32 bits of the packed long and any other orientation the high 32;
        // for 0x00000064_000000C8 that is 200 vertically and 100 otherwise.
        return (int) (orientation == Orientation.Vertical ? packedSize.v & 4294967295L : packedSize.v >> 32);
    }

    public static final f_2 getFilledCheck() {
        f_2 cached = checkIcon;
        if (cached != null) {
            return cached;
        }
        e_2 builder = new e_2("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        EmptyList emptyPath = f0_2.a;
        long color = v.b;
        z0_2 fill = new z0_2(color);
        ArrayList nodes = new ArrayList(32);
        nodes.add(new m_2(9.0f, 16.17f));
        nodes.add(new l_2(4.83f, 12.0f));
        nodes.add(new t_2(-1.42f, 1.41f));
        nodes.add(new l_2(9.0f, 19.0f));
        nodes.add(new l_2(21.0f, 7.0f));
        nodes.add(new t_2(-1.41f, -1.41f));
        nodes.add(androidx.compose.ui.graphics.vector.i_2.c);
        // The node list is added as one filled path before the builder is finished.
        e_2.a(builder, nodes, 0, fill);
        f_2 b = builder.b();
        checkIcon = b;
        return b;
    }

    public static final f_2 getOutlinedHome() {
        f_2 cached = homeIcon;
        if (cached != null) {
            return cached;
        }
        e_2 builder = new e_2("Outlined.Home", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        EmptyList emptyPath = f0_2.a;
        long color = v.b;
        z0_2 fill = new z0_2(color);
        h1_2 path = new h1_2(1);
        path.o(12.0f, 5.69f);
        path.n(5.0f, 4.5f);
        path.r(18.0f);
        path.l(-2.0f);
        path.s(-6.0f);
        path.k(9.0f);
        path.s(6.0f);
        path.k(7.0f);
        path.s(-7.81f);
        path.n(5.0f, -4.5f);
        path.o(12.0f, 3.0f);
        path.m(2.0f, 12.0f);
        path.l(3.0f);
        path.s(8.0f);
        path.l(6.0f);
        path.s(-6.0f);
        path.l(2.0f);
        path.s(6.0f);
        path.l(6.0f);
        path.s(-8.0f);
        path.l(3.0f);
        path.m(12.0f, 3.0f);
        path.g();
        // Both sub-paths of the outline are accumulated in one path object and added with a single
        // fill.
        e_2.a(builder, path.a, 0, fill);
        f_2 b = builder.b();
        homeIcon = b;
        return b;
    }

    public static final f_2 getFilledNightsStay() {
        f_2 cached = nightsStayIcon;
        if (cached != null) {
            return cached;
        }
        e_2 builder = new e_2("Filled.NightsStay", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        EmptyList emptyPath = f0_2.a;
        long color = v.b;
        z0_2 fill = new z0_2(color);
        h1_2 path = PathBuilder.startAt(11.1f, 12.08f);
        path.h(8.77f, 7.57f, 10.6f, 3.6f, 11.63f, 2.01f);
        path.h(6.27f, 2.2f, 1.98f, 6.59f, 1.98f, 12.0f);
        path.i(0.0f, 0.14f, 0.02f, 0.28f, 0.02f, 0.42f);
        path.h(2.62f, 12.15f, 3.29f, 12.0f, 4.0f, 12.0f);
        path.i(1.66f, 0.0f, 3.18f, 0.83f, 4.1f, 2.15f);
        path.h(9.77f, 14.63f, 11.0f, 16.17f, 11.0f, 18.0f);
        path.i(0.0f, 1.52f, -0.87f, 2.83f, -2.12f, 3.51f);
        path.i(0.98f, 0.32f, 2.03f, 0.5f, 3.11f, 0.5f);
        path.i(3.5f, 0.0f, 6.58f, -1.8f, 8.37f, -4.52f);
        path.h(18.0f, 17.72f, 13.38f, 16.52f, 11.1f, 12.08f);
        path.g();
        e_2.a(builder, path.a, 0, fill);
        // A second path with its own fill of the same color is added before finishing, so the icon
        // holds two filled paths.
        z0_2 fill2 = new z0_2(color);
        h1_2 path2 = new h1_2(1);
        path2.o(7.0f, 16.0f);
        path2.n(-0.18f, 0.0f);
        path2.h(6.4f, 14.84f, 5.3f, 14.0f, 4.0f, 14.0f);
        path2.i(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
        path2.q(1.34f, 3.0f, 3.0f, 3.0f);
        path2.i(0.62f, 0.0f, 2.49f, 0.0f, 3.0f, 0.0f);
        path2.i(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
        path2.h(9.0f, 16.9f, 8.1f, 16.0f, 7.0f, 16.0f);
        path2.g();
        e_2.a(builder, path2.a, 0, fill2);
        f_2 b = builder.b();
        nightsStayIcon = b;
        return b;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
