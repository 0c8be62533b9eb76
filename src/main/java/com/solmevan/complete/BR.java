/*
 * Assigns integer ids to binding variable names; zero stands for all.
 */
package com.solmevan.complete;

public class BR {
  public static final int _all = 0;

  public static final int OnClickListener = 1;

  public static final int onClickListener = 2;
}
