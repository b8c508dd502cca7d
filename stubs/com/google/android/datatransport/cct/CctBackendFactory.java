// Stand-in for Google datatransport's CCT backend factory; made by reflection, it sends nothing.
package com.google.android.datatransport.cct;

public class CctBackendFactory {
    public CctBackendFactory() {
    }
}
