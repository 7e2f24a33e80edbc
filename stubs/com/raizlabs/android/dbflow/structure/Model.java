// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.structure.Model (only the member the app calls).
package com.raizlabs.android.dbflow.structure;

public interface Model {

    void save();
}
