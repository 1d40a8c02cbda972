/*
 * Holds one confirmed ad in a final, public reference.
 */
package ads;

public final class AdHolder {
  public final ConfirmedAd ad;

  public AdHolder(ConfirmedAd ad) {
    this.ad = ad;
  }
}
