/*
 * Holds two mutable static defaults: a string and a Boolean set to false.
 */
package app.settings;

public abstract class Defaults {
  public static String stringValue = "";
  public static Boolean booleanValue = false;
}
