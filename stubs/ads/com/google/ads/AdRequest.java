/*
 * Stand-in for the old AdMob SDK's ad request (served nowhere): it carries nothing.
 */
package com.google.ads;

public class AdRequest {
}
