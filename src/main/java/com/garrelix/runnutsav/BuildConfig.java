package com.garrelix.runnutsav;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
