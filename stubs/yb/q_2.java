// Stand-in: the obfuscated name yb.q_2 under which the decompiled code uses kotlin.jvm.functions.Function3; it adds nothing to it.
package yb;

public interface q_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
