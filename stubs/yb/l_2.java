// Stand-in: the obfuscated name yb.l_2 under which the decompiled code uses kotlin.jvm.functions.Function1; it adds nothing to it.
package yb;

public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
