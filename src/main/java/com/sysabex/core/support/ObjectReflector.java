/*
 * Entry point for reflective field writes; field returns a FieldReference bound to this non-null
 * target.
 */
package com.sysabex.core.support;

public class ObjectReflector {
	private Object target;
	
	
	public ObjectReflector(Object target) {
		if(target == null) {
			throw new IllegalArgumentException("Object can not be null.");
		}
		
		this.target = target;
	}
	
	
	public FieldReference field(String name) {
		return new FieldReference(this, target, name);
	}
}
