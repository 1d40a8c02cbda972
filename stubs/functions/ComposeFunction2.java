// Stand-in: the obfuscated name functions.ComposeFunction2 under which the decompiled code uses kotlin.jvm.functions.Function2; it adds nothing to it.
package functions;

public interface ComposeFunction2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
