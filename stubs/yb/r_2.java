// Stand-in: the obfuscated name yb.r_2 under which the decompiled code uses kotlin.jvm.functions.Function4; it adds nothing to it.
package yb;

public interface r_2 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
