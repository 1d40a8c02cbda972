/*
 * Holds the string resource id that discoverComponents reads to match metadata values.
 */
package app.startup;

public abstract class StartupResourceIds {
  public static final int androidx_startup = 2131886118;
}
