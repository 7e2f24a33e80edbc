package com.b.a.a.g.b;

import com.b.a.a.g.m;

public interface a_2<ModelClass extends m, DataClass> extends m {

    Class<ModelClass> a();
}
