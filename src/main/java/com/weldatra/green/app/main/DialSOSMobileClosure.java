package com.weldatra.green.app.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure for MainActivity.dialSOSMobile; the state slots must stay in the order
 * MainActivity, String, JoinPoint, as the casts below expect.
 */
public class DialSOSMobileClosure extends AroundClosure {
	public DialSOSMobileClosure(Object[] args) { 
		super(args); 
	}
	@Override
	public java.lang.Object run(Object[] args) {
		Object[] state = new Object[3];
		(state[0]) = (Object) this.state[0];
		(state[1]) = (Object) this.state[1];
		(state[2]) = (Object) this.state[2];
		// The run arguments are ignored, and null is returned because the target returns nothing.
		MainActivity.dialSOSMobile_aroundBody0((MainActivity) (state[0]),(String) (state[1]),(JoinPoint) (state[2]));
		return null;
	}
}
