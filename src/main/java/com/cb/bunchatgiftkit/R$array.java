/*
 * Holds resource identifiers for two array resources under the 0x7f03 prefix.
 */
package com.cb.bunchatgiftkit;

public final class R$array {
  public static final int exo_playback_speeds = 0x7f030002;
  public static final int exo_speed_multiplied_by_100 = 0x7f030003;

  private R$array() {}
}
