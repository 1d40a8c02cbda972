// Stand-in: the obfuscated name ob.d_2 under which the decompiled code uses kotlin.Lazy; it adds nothing to it.
package ob;

public interface d_2 extends kotlin.Lazy<Object> {
}
