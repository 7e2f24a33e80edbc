/*
 * Holds creation and update timestamps, both left null by the no-argument constructor.
 */
package com.welrino.welrino.models;

import java.util.Date;

public class BaseModel {
	public Date created_at;
	public Date updated_at;

	public BaseModel(Date created_at, Date updated_at) {
		this.created_at = created_at;
		this.updated_at = updated_at;
	}

	public BaseModel() {
	}
}
