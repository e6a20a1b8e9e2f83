package com.solsano;

/**
 * The signed-in user's details, shared by every screen. The details themselves are those of
 * LoginInfoClass; this class only keeps the one instance.
 */
public class GlobalClass extends LoginInfoClass {

	private static GlobalClass instance;

	public static synchronized GlobalClass getInstance() {
		if (instance == null) {
			instance = new GlobalClass();
		}
		return instance;
	}
}
