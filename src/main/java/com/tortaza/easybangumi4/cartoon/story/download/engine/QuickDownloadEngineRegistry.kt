/*
 * Indexes quick download engines by descriptor id; the private constructor leaves create as the
 * only way in, and init rejects repeated ids before any lookup. find returns null for unknown ids.
 */
package com.tortaza.easybangumi4.cartoon.story.download.engine

class QuickDownloadEngineRegistry private constructor(engines: List<QuickDownloadEngine>) {
  private val enginesById: Map<String, QuickDownloadEngine>

  fun find(id: String): QuickDownloadEngine? = enginesById[id]

  fun getDescriptors(): List<QuickDownloadEngineDescriptor> = enginesById.values.map { it.descriptor }

  init {
    // Counts engines per id and keeps ids seen more than once, e.g. ids a, b, a yield {a}.
    val duplicates = engines.groupingBy { it.descriptor.id }.eachCount()
      .filterValues { it > 1 }
      .keys
    require(duplicates.isEmpty()) { "Duplicate quick download engine ids: ${duplicates.joinToString()}" }
    enginesById = engines.associateBy { it.descriptor.id }
  }

  companion object {
    fun create(vararg engines: QuickDownloadEngine): QuickDownloadEngineRegistry =
      QuickDownloadEngineRegistry(engines.toList())
  }
}
