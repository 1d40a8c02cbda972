// Stand-in for Aria's IVodTsUrlConverter (Aria is not served): turns the segment lines of an HLS
// media playlist into the URLs that are downloaded.
package com.arialyy.aria.core.processor;

import java.util.List;

public interface IVodTsUrlConverter {
    List<String> convert(String m3u8Url, List<String> tsUrls);
}
