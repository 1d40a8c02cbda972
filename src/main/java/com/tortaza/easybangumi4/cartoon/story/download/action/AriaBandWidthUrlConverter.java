/*
 * Implements Aria's bandwidth URL converter by passing both strings unchanged to
 * AriaAction.convertBandWidthUrl and returning its result.
 */
package com.tortaza.easybangumi4.cartoon.story.download.action;

import com.arialyy.aria.core.processor.IBandWidthUrlConverter;

public final class AriaBandWidthUrlConverter implements IBandWidthUrlConverter {
    @Override
    public final String convert(String str, String str2) {
        return AriaAction.convertBandWidthUrl(str, str2);
    }
}
