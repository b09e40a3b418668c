package com.pririzo.config;

/**
 * Config of a payment service; the base payment reads no field of it.
 */
public class BasePaymentConfig {
}
