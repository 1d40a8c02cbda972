/*
 * Converts a backup between its in-memory form and a zip file. writeTo writes a JSON manifest
 * holding the format, version, time and parts held. It then writes one JSON entry for the library
 * and one entry for each preferences file and each JS source. read loads every entry into memory
 * and checks the manifest's format and version. decode then rebuilds the parts the manifest
 * claims, and any failure surfaces as InvalidBackupException. Preference values keep their type
 * through a one-key wrapper object, so Int, Long and Float read back as the type they were written
 * as.
 */
package com.tortaza.easybangumi4.storage

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonTagOld
import net.lingala.zip4j.io.inputstream.ZipInputStream
import net.lingala.zip4j.io.outputstream.ZipOutputStream
import net.lingala.zip4j.model.ZipParameters
import java.io.InputStream
import java.io.OutputStream

/** What a backup holds, or what of a backup is restored. */
data class BackupParts(
    /** Favourites, watch history and tags. */
    val cartoon: Boolean = true,
    /** The app's settings, the installed JS sources and their settings. */
    val preference: Boolean = true,
)

/**
 * A backup in memory. [preferences] maps a preferences file name to its values (String, Int, Long,
 * Float, Boolean or Set<String>); [sources] maps a JS source key to its script.
 */
class Backup(
    val parts: BackupParts,
    val time: Long,
    val cartoons: List<CartoonInfo> = emptyList(),
    val tags: List<CartoonTagOld> = emptyList(),
    val preferences: Map<String, Map<String, Any>> = emptyMap(),
    val sources: Map<String, String> = emptyMap(),
) {

    /**
     * The zip file: [MANIFEST], then `cartoon.json`, one `preference/<file>.json` a preferences
     * file and one `source/<key>.js` a JS source, for the parts it holds.
     */
    fun writeTo(output: OutputStream) {
        val zip = ZipOutputStream(output)
        // Each entry is written whole from its text. Entries go into the zip in call order, with
        // the manifest first.
        fun entry(name: String, text: String) {
            zip.putNextEntry(ZipParameters().apply { fileNameInZip = name })
            // toByteArray encodes the text as UTF-8, which is what read's decodeToString expects.
            zip.write(text.toByteArray())
            zip.closeEntry()
        }
        val manifest = JsonObject().apply {
            addProperty("format", FORMAT)
            addProperty("version", VERSION)
            addProperty("time", time)
            addProperty("cartoon", parts.cartoon)
            addProperty("preference", parts.preference)
        }
        entry(MANIFEST, manifest.toString())
        if (parts.cartoon) {
            val cartoon = JsonObject().apply {
                add("cartoons", gson.toJsonTree(cartoons))
                // Only the label and order of each tag are written; read gives every tag id 0.
                add("tags", gson.toJsonTree(tags.map { mapOf("label" to it.label, "order" to it.order) }))
            }
            entry(CARTOON, cartoon.toString())
        }
        if (parts.preference) {
            // Example: file hekv with {"theme": 2} becomes preference/hekv.json holding
            // {"theme":{"int":2}}, and source key abc becomes source/abc.js.
            preferences.forEach { (file, values) -> entry("$PREFERENCE$file.json", encodeValues(values).toString()) }
            sources.forEach { (key, script) -> entry("$SOURCE$key.js", script) }
        }
        // Closing finishes the archive with its central directory; a zip cut off before this point
        // cannot be read back.
        zip.close()
    }

    companion object {
        const val MANIFEST = "backup.json"
        const val CARTOON = "cartoon.json"
        const val PREFERENCE = "preference/"
        const val SOURCE = "source/"
        const val FORMAT = "cartoon-library-backup"
        const val VERSION = 1

        private val gson = Gson()
        /**
         * Source keys allow letters, digits, '_' and '-'; preference file names also allow '.'.
         * Neither allows '/', so an entry in a nested folder is refused as a bad entry.
         */
        private val SOURCE_KEY = Regex("[A-Za-z0-9_-]+")
        private val FILE_NAME = Regex("[A-Za-z0-9_.-]+")

        /**
         * Reads a backup file whole and checks it: a file that is no zip, is damaged, or is no
         * backup of this app (or of a newer format) throws [InvalidBackupException]; nothing is
         * written here.
         */
        @JvmStatic
        fun read(input: InputStream): Backup {
            // Keyed by entry name; a later entry with the same name replaces the earlier entry's
            // bytes.
            val entries = LinkedHashMap<String, ByteArray>()
            try {
                val zip = ZipInputStream(input)
                while (true) {
                    val header = zip.nextEntry ?: break
                    // Each entry's bytes are read in full, directory entries included, and
                    // directory entries are then dropped.
                    val bytes = zip.readBytes()
                    if (!header.isDirectory) entries[header.fileName] = bytes
                }
            } catch (e: Exception) {
                // Any failure while unzipping, such as a damaged stream, becomes
                // InvalidBackupException with the cause kept.
                throw InvalidBackupException("not a readable zip file (${e.message})", e)
            }
            val manifest = entries[MANIFEST]?.let { parseObject(MANIFEST, it) }
            // A missing or unparsable manifest, or a format other than a string equal to FORMAT,
            // is refused before anything else is decoded.
            if (manifest == null || manifest.get("format")?.asStringOrNull() != FORMAT) {
                throw InvalidBackupException("not a backup file of this app")
            }
            val version = manifest.get("version")?.asIntOrNull()
            // A missing or non-numeric version, or one above VERSION, is refused, so only versions
            // up to 1 are read.
            if (version == null || version > VERSION) throw InvalidBackupException("backup format $version is not supported")
            return try {
                decode(manifest, entries)
            } catch (e: InvalidBackupException) {
                // Rethrown as it is, so its own message is not wrapped again as "damaged backup".
                throw e
            } catch (e: Exception) {
                // Anything else, such as a missing array or a value of the wrong JSON type, is
                // reported as "damaged backup".
                throw InvalidBackupException("damaged backup (${e.message})", e)
            }
        }

        private fun decode(manifest: JsonObject, entries: Map<String, ByteArray>): Backup {
            // A part counts as present only when the manifest holds true for it. If the flag is
            // missing, the part is absent and its entries are not read.
            val parts = BackupParts(
                cartoon = manifest.get("cartoon")?.asBoolean == true,
                preference = manifest.get("preference")?.asBoolean == true,
            )
            var cartoons = emptyList<CartoonInfo>()
            var tags = emptyList<CartoonTagOld>()
            if (parts.cartoon) {
                // A manifest that claims the library but has no cartoon.json is refused.
                val cartoon = parseObject(CARTOON, entries[CARTOON] ?: throw InvalidBackupException("$CARTOON is missing"))
                cartoons = cartoon.getAsJsonArray("cartoons").map { decodeCartoon(it.asJsonObject) }
                tags = cartoon.getAsJsonArray("tags").map {
                    val tag = it.asJsonObject
                    // Tags are rebuilt with id 0. A tag that lacks label or order throws, and the
                    // whole read fails.
                    CartoonTagOld(0, tag.get("label").asString, tag.get("order").asInt)
                }
            }
            val preferences = LinkedHashMap<String, Map<String, Any>>()
            val sources = LinkedHashMap<String, String>()
            if (parts.preference) {
                // Entries with any other name are ignored, including cartoon.json and the
                // manifest.
                entries.forEach { (name, bytes) ->
                    when {
                        name.startsWith(PREFERENCE) && name.endsWith(".json") -> {
                            // Example: preference/hekv.json gives the file name hekv.
                            val file = name.removePrefix(PREFERENCE).removeSuffix(".json")
                            if (!FILE_NAME.matches(file)) throw InvalidBackupException("bad entry $name")
                            preferences[file] = decodeValues(parseObject(name, bytes))
                        }
                        name.startsWith(SOURCE) && name.endsWith(".js") -> {
                            val key = name.removePrefix(SOURCE).removeSuffix(".js")
                            if (!SOURCE_KEY.matches(key)) throw InvalidBackupException("bad entry $name")
                            // Scripts are decoded as UTF-8.
                            sources[key] = bytes.decodeToString()
                        }
                    }
                }
            }
            // A backup with no time reads as time 0.
            return Backup(parts, manifest.get("time")?.asLong ?: 0L, cartoons, tags, preferences, sources)
        }

        /** A row of the backup over the defaults of [CartoonInfo], so a field an older backup lacks reads as its default. */
        private fun decodeCartoon(row: JsonObject): CartoonInfo {
            val id = row.get("id")?.asStringOrNull()
            val source = row.get("source")?.asStringOrNull()
            if (id.isNullOrEmpty() || source.isNullOrEmpty()) throw InvalidBackupException("a cartoon without id or source")
            // The defaults of CartoonInfo(id, source), turned into JSON, form the base that the
            // row's values overwrite.
            val merged = gson.toJsonTree(CartoonInfo(id, source)).asJsonObject
            // Only keys the base already holds are copied, and JSON nulls are skipped. Example: a
            // row {id, source, title: "X", extra: 1} keeps every default except title, and extra
            // is dropped.
            row.entrySet().forEach { (key, value) -> if (merged.has(key) && !value.isJsonNull) merged.add(key, value) }
            return gson.fromJson(merged, CartoonInfo::class.java)
        }

        private fun encodeValues(values: Map<String, Any>): JsonObject = JsonObject().apply {
            values.forEach { (key, value) ->
                val typed = JsonObject()
                // A value of any other type is left out of the backup; return@forEach skips only
                // that key. Set members are written as strings through toString.
                when (value) {
                    is String -> typed.addProperty("string", value)
                    is Int -> typed.addProperty("int", value)
                    is Long -> typed.addProperty("long", value)
                    is Float -> typed.addProperty("float", value)
                    is Boolean -> typed.addProperty("boolean", value)
                    is Set<*> -> typed.add("set", gson.toJsonTree(value.map { it.toString() }))
                    else -> return@forEach
                }
                add(key, typed)
            }
        }

        /**
         * single() requires exactly one type key per value, so an empty wrapper or one with
         * several keys throws, and read reports a damaged backup.
         */
        private fun decodeValues(json: JsonObject): Map<String, Any> = json.entrySet().associate { (key, element) ->
            val (type, value) = element.asJsonObject.entrySet().single()
            // Example: {"on":{"boolean":true}} gives on = true, but {"on":{"boolean":"true"}} is
            // refused because a boolean must be a JSON true or false.
            key to when (type) {
                "string" -> value.asString
                "int" -> value.asInt
                "long" -> value.asLong
                "float" -> value.asFloat
                "boolean" -> value.asJsonPrimitive.takeIf { it.isBoolean }?.asBoolean ?: throw InvalidBackupException("bad value of $key")
                "set" -> value.asJsonArray.map { it.asString }.toSet()
                else -> throw InvalidBackupException("bad value type $type of $key")
            }
        }

        /**
         * Decodes the bytes as UTF-8 text. Any parse failure, or a top level that is not an
         * object, names the entry in the error.
         */
        private fun parseObject(name: String, bytes: ByteArray): JsonObject = try {
            JsonParser.parseString(bytes.decodeToString()).asJsonObject
        } catch (e: Exception) {
            throw InvalidBackupException("$name is damaged", e)
        }

        /**
         * Returns null for anything but a JSON string, so a number in place of the format is
         * refused rather than converted.
         */
        private fun JsonElement.asStringOrNull(): String? = takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString

        /**
         * Returns null for anything but a JSON number.
         */
        private fun JsonElement.asIntOrNull(): Int? = takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt
    }
}

/** A file that is no backup this app can restore; [message] says why. */
class InvalidBackupException(message: String, cause: Throwable? = null) : Exception(message, cause)
