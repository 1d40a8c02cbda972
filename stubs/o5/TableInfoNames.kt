// Stand-in: obfuscated names under which the decompiled CacheDatabase_Impl uses Room's TableInfo (e_2)
// and TableInfo.Column (a_2).
package o5

typealias a_2 = androidx.room.util.TableInfo.Column
typealias e_2 = androidx.room.util.TableInfo
