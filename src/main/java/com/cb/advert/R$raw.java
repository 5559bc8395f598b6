/*
 * Holds integer identifiers for raw resource files, one constant per resource, for code that opens
 * those resources by identifier.
 */
package com.cb.advert;

public final class R$raw {
  public static final int applovin_consent_flow_gdpr = 0x7f120000;
  public static final int applovin_consent_flow_privacy_policy = 0x7f120001;
  public static final int applovin_consent_flow_terms_of_service_and_privacy_policy = 0x7f120002;
  public static final int call_ring = 0x7f120004;
  public static final int keep = 0x7f120005;
  public static final int omsdk_v_1_0 = 0x7f120007;
  public static final int ps_click_music = 0x7f120008;

  /**
   * The private constructor stops instantiation, so callers only read the static constants.
   */
  private R$raw() {}
}
