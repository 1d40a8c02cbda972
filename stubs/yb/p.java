// Stand-in: the obfuscated name yb.p under which the decompiled code uses kotlin.jvm.functions.Function2; it adds nothing to it.
package yb;

public interface p extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
