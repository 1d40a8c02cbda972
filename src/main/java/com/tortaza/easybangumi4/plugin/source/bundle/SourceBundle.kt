/*
 * Takes a snapshot of the source list and answers lookups from it: all loaded sources by key, and
 * the enabled ones sorted by order. Component lookups reach only enabled sources, except
 * preference and configSource, which also reach disabled ones so their settings stay editable.
 */
package com.tortaza.easybangumi4.plugin.source.bundle

import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.api.component.Component
import com.tortaza.easybangumi4.plugin.api.component.detailed.DetailedComponent
import com.tortaza.easybangumi4.plugin.api.component.page.PageComponent
import com.tortaza.easybangumi4.plugin.api.component.play.PlayComponent
import com.tortaza.easybangumi4.plugin.api.component.preference.PreferenceComponent
import com.tortaza.easybangumi4.plugin.api.component.search.SearchComponent
import com.tortaza.easybangumi4.plugin.source.ConfigSource

/**
 * The sources as the screens use them at one moment: every loaded source with its config, and
 * the enabled ones in the user's order with their components. A new bundle follows each install,
 * removal, enable and reorder.
 */
class SourceBundle(configSources: List<ConfigSource>) {

    /**
     * For a duplicate key the later entry replaces the earlier one but keeps the earlier one's
     * position.
     */
    private val all: Map<String, ConfigSource> = configSources.associateBy { it.key }
    /**
     * Example: a (order 2), b (order 0, off) and c (order 1) give enabled [c, a].
     */
    private val enabled: List<Source> = configSources
        .filter { it.config.enable }
        .sortedBy { it.config.order }
        .map { it.source }
    private val enabledKeys = enabled.map { it.key }.toSet()

    /** The enabled sources, in order. */
    fun sources(): List<Source> = enabled

    /** An enabled source by key. */
    fun source(key: String): Source? = all[key]?.source?.takeIf { it.key in enabledKeys }

    /** Every loaded source with its config, in the order given. */
    fun configSources(): List<ConfigSource> = all.values.toList()

    /** Any loaded source with its config, enabled or not (its config page opens either way). */
    fun configSource(key: String): ConfigSource? = all[key]

    fun empty(): Boolean = enabled.isEmpty()

    /**
     * The first component of type T wins; a disabled or unknown key gives null, and so does a
     * source that lacks that kind.
     */
    inline fun <reified T : Component> component(key: String): T? =
        source(key)?.components()?.firstOrNull { it is T } as T?

    inline fun <reified T : Component> components(): List<T> =
        sources().mapNotNull { source -> source.components().firstOrNull { it is T } as T? }

    fun search(key: String): SearchComponent? = component(key)
    fun detailed(key: String): DetailedComponent? = component(key)
    fun play(key: String): PlayComponent? = component(key)
    fun page(key: String): PageComponent? = component(key)

    /** The preference component of any loaded source, enabled or not. */
    fun preference(key: String): PreferenceComponent? =
        all[key]?.source?.components()?.firstOrNull { it is PreferenceComponent } as PreferenceComponent?

    fun searches(): List<SearchComponent> = components()
    /**
     * One component per enabled source, in order, skipping sources that have no page component.
     */
    fun pages(): List<PageComponent> = components()

    companion object {
        // A bundle with no sources: empty() is true and every lookup gives null or an empty list.
        val NONE = SourceBundle(emptyList())
    }
}
