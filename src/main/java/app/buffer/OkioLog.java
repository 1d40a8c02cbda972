/*
 * Holds one shared java.util.logging Logger named "okio.Okio" for the package.
 */
package app.buffer;

import java.util.logging.Logger;

public abstract class OkioLog {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
