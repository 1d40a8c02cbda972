package com.tortaza.easybangumi4.plugin.api.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class CartoonGenreParser {
    /**
     * Returns null, not an empty list, when genre is null or blank.
     */
    public static List parseGenres(Cartoon cartoon) {
        String genre = cartoon.getGenre();
        if (genre == null || StringsKt.isBlank(genre)) {
            return null;
        }
        // The genre is read a second time, so this check guards that read on its own.
        String genre2 = cartoon.getGenre();
        if (genre2 == null) {
            return null;
        }
        Iterable parts = StringsKt.split(genre2, new String[]{","}, false, 0);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            arrayList.add(StringsKt.trim((CharSequence) it.next()).toString());
        }
        ArrayList arrayList2 = new ArrayList();
        // Each comma part must pass the same blank test that can reject the whole genre.
        for (Object obj : arrayList) {
            if (!StringsKt.isBlank((String) obj)) {
                arrayList2.add(obj);
            }
        }
        return CollectionsKt.toList(arrayList2);
    }
}
