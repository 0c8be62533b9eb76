/*
 * Fixed integer ids for bindable names, mapped back to strings by DataBinderMapperImpl.
 */
package com.fensavo.edit02;

public class BR {
  public static final int OnClickListener = 1;

  public static final int _all = 0;

  public static final int onClickListener = 2;
}
