/*
 * Binding variable ids; the mapper's InnerBrLookup maps 1 and 2 back to these names.
 */
package com.torvirel.bigboss;

public class BR {
  public static final int eventHandler = 1;

  public static final int isEnquiryView = 2;
}
