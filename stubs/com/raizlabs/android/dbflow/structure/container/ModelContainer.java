// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.structure.container.ModelContainer (kept from the first commit; unused).
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.structure.Model;

public interface ModelContainer<ModelClass extends Model, DataClass> extends Model {

    Class<ModelClass> getTable();
}
