package com.pririzo.config;

/**
 * Config of a tracking service; the base tracker reads no field of it.
 */
public class BaseTrackConfig {
}
