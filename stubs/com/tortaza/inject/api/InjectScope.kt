// Stand-in for com.tortaza.inject (the app's DI container, served by no registry): a registry of
// singleton factories and aliases keyed by full type, and the scope the modules and callers use.
package com.tortaza.inject.api

import java.lang.reflect.Type

interface InjectRegistry {
    fun addSingletonFactory(type: Type, factory: () -> Any?)

    fun addAlias(existing: Type, alias: Type)

    fun <T> getInstance(type: Type): T
}

open class InjectScope(private val registry: InjectRegistry) : InjectRegistry by registry {

    inline fun <reified T : Any> addSingletonFactory(noinline factory: () -> T) {
        addSingletonFactory(fullType<T>().type, factory)
    }

    /** Makes [A] resolve to the instance registered for [T]. */
    inline fun <reified T : Any, reified A : Any> addAlias() {
        addAlias(fullType<T>().type, fullType<A>().type)
    }

    inline fun <reified T : Any> get(): T = getInstance(fullType<T>().type)
}

/** The registry behind a scope: each type keeps one lazily made instance; an alias reads its target's. */
class DefaultInjectRegistry : InjectRegistry {
    private val factories = HashMap<Type, Lazy<Any?>>()

    override fun addSingletonFactory(type: Type, factory: () -> Any?) {
        synchronized(factories) { factories[type] = lazy(factory) }
    }

    override fun addAlias(existing: Type, alias: Type) {
        synchronized(factories) {
            factories[alias] = lazy { getInstance<Any?>(existing) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getInstance(type: Type): T {
        val holder = synchronized(factories) { factories[type] }
            ?: throw IllegalStateException("No factory registered for $type")
        return holder.value as T
    }
}

inline fun <reified T : Any> InjectRegistry.addSingletonFactory(noinline factory: () -> T) {
    addSingletonFactory(fullType<T>().type, factory)
}

inline fun <reified T : Any> InjectRegistry.get(): T = getInstance(fullType<T>().type)

inline fun <reified T : Any> InjectRegistry.injectLazy(): Lazy<T> = lazy { get<T>() }
