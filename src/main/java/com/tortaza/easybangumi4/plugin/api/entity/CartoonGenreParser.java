package com.tortaza.easybangumi4.plugin.api.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.s_2;
import kotlin.collections.w;
import kotlin.text.q_2;

public abstract class CartoonGenreParser {
    /**
     * Returns null, not an empty list, when genre is null or fails q_2.K.
     */
    public static List parseGenres(Cartoon cartoon) {
        String genre = cartoon.getGenre();
        if (genre == null || q_2.K(genre)) {
            return null;
        }
        // The genre is read a second time, so this check guards that read on its own.
        String genre2 = cartoon.getGenre();
        if (genre2 == null) {
            return null;
        }
        Iterable parts = q_2.V(genre2, new String[]{","});
        ArrayList arrayList = new ArrayList(s_2.D(parts));
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            arrayList.add(q_2.j0((String) it.next()).toString());
        }
        ArrayList arrayList2 = new ArrayList();
        // Each comma part must pass the same q_2.K test that can reject the whole genre.
        for (Object obj : arrayList) {
            if (!q_2.K((String) obj)) {
                arrayList2.add(obj);
            }
        }
        return w.M(arrayList2);
    }
}
