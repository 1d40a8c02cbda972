/*
 * Gives each source's script its own top-level object, with the shared root as prototype, holding
 * the helper globals and everything the script defines. load must finish before hasFunction or
 * call, because both read the scope it sets. Arguments go in through toJs, results come back
 * through toKotlin, and unwrapping turns script errors into Java exceptions.
 */
package com.tortaza.easybangumi4.plugin.source.js.runtime

import org.mozilla.javascript.Context
import org.mozilla.javascript.ContextFactory
import org.mozilla.javascript.Function
import org.mozilla.javascript.NativeArray
import org.mozilla.javascript.NativeJavaObject
import org.mozilla.javascript.RhinoException
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.WrappedException

/**
 * One source's script: its own scope over the runtime's root, the helper objects it is given as
 * globals, and calls into its functions with plain Kotlin values (maps, lists, strings, numbers)
 * going in and coming out.
 */
class JSScope(
    private val name: String,
    private val script: String,
    private val globals: Map<String, Any>,
) {
    /**
     * Assigned only after the script evaluates without error; until then hasFunction and call
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var scope: Scriptable

    /** Evaluates the script; a syntax or run-time error throws with the script's line. */
    suspend fun load() = JSRuntime.runWithScope { cx, root ->
        val own = cx.newObject(root)
        own.prototype = root
        // With no parent, own is the top-level scope, so names the script declares land on it and
        // not on the shared root.
        own.parentScope = null
        globals.forEach { (key, value) -> ScriptableObject.putProperty(own, key, Context.javaToJS(value, own)) }
        // The name passed here is what error messages report, for example demo.js:12.
        unwrapping { cx.evaluateString(own, script, name, 1, null) }
        scope = own
    }

    suspend fun hasFunction(function: String): Boolean = JSRuntime.runWithScope { _, _ ->
        ScriptableObject.getProperty(scope, function) is Function
    }

    /** Calls the script's [function]; a missing function or a thrown error throws. */
    suspend fun call(function: String, vararg args: Any?): Any? = JSRuntime.runWithScope { cx, _ ->
        val fn = ScriptableObject.getProperty(scope, function) as? Function
            ?: throw IllegalStateException("$name 没有函数 $function")
        val jsArgs = args.map { toJs(cx, it) }.toTypedArray()
        toKotlin(unwrapping { fn.call(cx, scope, scope, jsArgs) })
    }

    /**
     * Maps become JS objects with string keys and lists become JS arrays, both converted
     * recursively. Strings, numbers and booleans pass as JS primitives, and anything else is
     * wrapped as a Java object.
     */
    private fun toJs(cx: Context, value: Any?): Any? = when (value) {
        null -> null
        is Map<*, *> -> cx.newObject(scope).also { obj ->
            value.forEach { (k, v) -> ScriptableObject.putProperty(obj, k.toString(), toJs(cx, v)) }
        }
        is List<*> -> cx.newArray(scope, value.map { toJs(cx, it) }.toTypedArray())
        is String, is Number, is Boolean -> value
        else -> Context.javaToJS(value, scope)
    }

    companion object {
        val contextFactory: ContextFactory by lazy(::createContextFactory)

        @JvmStatic
        fun createContextFactory(): ContextFactory = ContextFactory()

        /** A Java exception thrown inside the script (e.g. by a helper) comes out as itself. */
        private fun <T> unwrapping(block: () -> T): T = try {
            block()
        } catch (e: WrappedException) {
            throw e.wrappedException
        } catch (e: RhinoException) {
            // Other Rhino errors, including syntax errors and values thrown by JS, become
            // IllegalStateException, with the script name and line appended to the details.
            throw IllegalStateException(e.details() + " (" + e.sourceName() + ":" + e.lineNumber() + ")", e)
        }

        /**
         * Function and NativeArray are also Scriptable, so they are tested before the general
         * case. Any other object becomes a map of its enumerable ids, with values converted
         * recursively.
         */
        fun toKotlin(value: Any?): Any? = when (value) {
            null, is Undefined -> null
            is NativeJavaObject -> value.unwrap()
            is NativeArray -> value.map { toKotlin(it) }
            is CharSequence -> value.toString()
            is Function -> value
            is Scriptable -> value.ids.associate { id -> id.toString() to toKotlin(ScriptableObject.getProperty(value, id.toString())) }
            else -> value
        }
    }
}
