/*
 * Stand-in for the vivo ad SDK's location, which VCustomController may hand it.
 */
package com.vivo.mobilead.model;

public class VLocation {
}
