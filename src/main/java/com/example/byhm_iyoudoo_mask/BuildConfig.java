package com.example.byhm_iyoudoo_mask;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
