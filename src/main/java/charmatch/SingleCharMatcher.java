/*
 * Matches a character only when it is equal to the single char fixed at construction.
 */
package charmatch;

public final class SingleCharMatcher implements CharMatcher {

    public final char expected;

    public SingleCharMatcher(char expected) {
        this.expected = expected;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.expected;
    }
}
