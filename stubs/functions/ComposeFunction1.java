// Stand-in: the obfuscated name functions.ComposeFunction1 under which the decompiled code uses kotlin.jvm.functions.Function1; it adds nothing to it.
package functions;

public interface ComposeFunction1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
