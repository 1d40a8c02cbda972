// Stand-in: the obfuscated name yb.a_2 under which the decompiled code uses kotlin.jvm.functions.Function0; it adds nothing to it.
package yb;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
