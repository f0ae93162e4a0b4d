package com.sellarel.jlimomapprototype;

/**
 * Ids of the bindable variables, in the generated style (alphabetical, 0 for all).
 */
public class BR {
  public static final int _all = 0;

  /**
   * Ids must stay unique; renumbering breaks bindings that use these ids.
   */
  public static final int geocoderApiOrder = 1;

  public static final int placeApiOrder = 2;
}
