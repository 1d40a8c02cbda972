// Stand-in for Aria's IBandWidthUrlConverter (Aria, the download library, is not served): turns the
// variant line of an HLS master playlist into the URL of that variant's playlist.
package com.arialyy.aria.core.processor;

public interface IBandWidthUrlConverter {
    String convert(String m3u8Url, String bandWidthUrl);
}
