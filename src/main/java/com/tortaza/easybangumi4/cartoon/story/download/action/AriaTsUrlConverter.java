/*
 * Implements Aria's TS URL converter by passing the string and list unchanged to
 * AriaAction.convertTsUrls and returning its list.
 */
package com.tortaza.easybangumi4.cartoon.story.download.action;

import com.arialyy.aria.core.processor.IVodTsUrlConverter;

import java.util.List;

public final class AriaTsUrlConverter implements IVodTsUrlConverter {
    @Override
    public final List convert(String str, List list) {
        return AriaAction.convertTsUrls(str, list);
    }
}
