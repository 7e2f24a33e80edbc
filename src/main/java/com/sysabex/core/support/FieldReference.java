/*
 * Reflective setter for one named field of a target object; ofType chooses the class whose
 * declared fields are searched, and set resolves the field and then writes the value.
 */
package com.sysabex.core.support;

import java.lang.reflect.Field;

public class FieldReference {
	final ObjectReflector owner;
	private Object target;
	private String fieldName;
	private Class<?> type;
	
	
	public FieldReference(ObjectReflector owner, Object target, String fieldName) {
		this.owner = owner;
		this.target = target;
		this.fieldName = fieldName;
	}
	
	
	public void set(Object value) {		
		Field field = resolveField();
		
		try {
			field.set(target, value);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	
	public FieldReference ofType(Class<?> type) {
		this.type = type;
		
		return this;
	}

	
	private Field resolveField() {
		// Defaults to the target's runtime class and keeps it; getDeclaredField does not search
		// superclasses, so an inherited field needs ofType.
		if(type == null) {
			type = target.getClass();
		}
		
		Field field = null;
		
		try {
			field = type.getDeclaredField(fieldName);
			field.setAccessible(true);
		} catch (NoSuchFieldException e) {}

		return field;
	}
}
