// Stand-in for com.adjust.sdk.AdjustAttribution (Adjust SDK v4): the attribution of this install.
// With no Adjust backend here, it carries only the install's adid.
package com.adjust.sdk;

public class AdjustAttribution {
    public String adid;
}
