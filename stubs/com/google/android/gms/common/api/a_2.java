// Stand-in for Play services' Api descriptor (minified); e_2 marks an Api.Client.
package com.google.android.gms.common.api;

public final class a_2 {
    public interface e_2 {
    }

    public final String name;

    public a_2(String name) {
        this.name = name;
    }
}
