// Stand-in: the obfuscated name ob.b_2 under which the decompiled code uses kotlin.Function; it adds nothing to it.
package ob;

public interface b_2 extends kotlin.Function<Object> {
}
