// Stand-in for the AdMob ad network's ad request: it carries nothing and fetches nothing.
package com.google.ads;

public class AdRequest
{
}
