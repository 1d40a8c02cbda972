// Stand-in: the obfuscated name functions.ComposeFunction0 under which the decompiled code uses kotlin.jvm.functions.Function0; it adds nothing to it.
package functions;

public interface ComposeFunction0 extends kotlin.jvm.functions.Function0<Object> {
}
