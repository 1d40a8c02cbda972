// Stand-in: the obfuscated name yb.s_2 under which the decompiled code uses kotlin.jvm.functions.Function5; it adds nothing to it.
package yb;

public interface s_2 extends kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object> {
}
