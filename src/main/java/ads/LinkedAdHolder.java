/*
 * Holds one confirmed ad plus a mutable link to another holder.
 */
package ads;

public final class LinkedAdHolder {
  public AdHolder next;

  public final ConfirmedAd ad;

  public LinkedAdHolder(ConfirmedAd ad) {
    this.ad = ad;
  }
}
