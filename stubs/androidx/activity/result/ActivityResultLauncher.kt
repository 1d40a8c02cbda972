// Stand-in for androidx.activity.result (an AAR, not served here): a launcher that starts the
// contract's intent for a result; the ComponentActivity stand-in hands the result back.
package androidx.activity.result

/**
 * Only launch here; androidx's launcher also has unregister and getContract.
 */
abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}
