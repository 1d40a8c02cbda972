package charmatch;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public interface CharMatcher {

    /**
     * 判断字符是否满足匹配条件
     *
     * @param c 要检查的字符
     * @return 如果字符满足匹配条件则返回 true，否则返回 false
     */
    boolean matches(char c);
}
