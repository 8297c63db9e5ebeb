package com.alrotor.littlebattles;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
