// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.structure.BaseModel: saves through the
// ModelAdapter registered in FlowManager for the model's class. Holds no fields (models are also
// Gson and Parcel objects).
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel implements Model {

    @Override
    @SuppressWarnings("unchecked")
    public void save() {
        ModelAdapter adapter = FlowManager.getModelAdapter(getClass());
        adapter.save(this);
    }
}
